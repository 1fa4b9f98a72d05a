/*
 * Stand-in for the native game library libcocos2dcpp.so: the purchase result the Java side hands
 * to the game is printed as "purchaseResult <feeName> <code>", and also appended to the file that
 * COCOS2DCPP_LOG names, where set.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

JNIEXPORT void JNICALL Java_com_galnoren_glg_PurchaseHelper_purchaseResult(JNIEnv *env, jclass cls,
		jstring feeName, jint code) {
	const char *name = feeName == NULL ? NULL : (*env)->GetStringUTFChars(env, feeName, NULL);
	const char *logName = getenv("COCOS2DCPP_LOG");
	printf("purchaseResult %s %d\n", name == NULL ? "null" : name, (int) code);
	fflush(stdout);
	if (logName != NULL) {
		FILE *log = fopen(logName, "a");
		if (log != NULL) {
			fprintf(log, "purchaseResult %s %d\n", name == NULL ? "null" : name, (int) code);
			fclose(log);
		}
	}
	if (name != NULL) {
		(*env)->ReleaseStringUTFChars(env, feeName, name);
	}
}
