/*
 * Looks up a string resource by a case-insensitive name, using reflection on the generated
 * R$string class; for example, "Title" reads the field title. Any failure, such as a missing
 * field, is printed and returns an empty string.
 */
package com.galnoren.glg;

import java.lang.reflect.Field;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Language {

	public static String getLocalizedString(String path) {
		String localizedStr = "";

		String objName = "com.galnoren.glg.R$string";

		String txtID = path.toLowerCase(Locale.ENGLISH);
		try {
			Class<?> stringClass = Class.forName(objName);

			Field field = stringClass.getField(txtID);
			android.content.res.Resources rs = Cocos2dxActivity.getContext()
					.getResources();
			localizedStr = rs.getString(field.getInt(null));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return localizedStr;
	}
}
