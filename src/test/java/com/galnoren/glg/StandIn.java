package com.galnoren.glg;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.youku.gamesdk.act.AccountManager;
import com.youku.gamesdk.act.YKCallBack;
import com.youku.gamesdk.act.YKInit;
import com.youku.gamesdk.act.YKPlatform;
import com.youku.gamesdk.data.Bean;
import com.youku.gamesdk.http.GameSdkApi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test and start helper: runs the account-server stand-in (stubs/server) in a process of its own,
 * reads what it printed, and drives the app's main looper while background requests finish.
 */
public final class StandIn {
	static final File LOG = new File("target/standin/server.log");
	private static Process server;
	private static String settings = "";

	/** The stand-in up, offering no update to this app (version 1). */
	public static void up() {
		up(1, 1);
	}

	public static synchronized void up(int latest, int minimum) {
		String wanted = latest + " " + minimum;
		if (server != null && server.isAlive() && wanted.equals(settings)) {
			return;
		}
		down();
		String java = System.getProperty("java.home") + "/bin/java";
		ProcessBuilder builder = new ProcessBuilder(java, "stubs/server/StandInServer.java",
				"src/main/AndroidManifest.xml", "target/standin/server.p12", "standin", "" + latest, "" + minimum);
		builder.redirectErrorStream(true);
		builder.redirectOutput(LOG);
		try {
			server = builder.start();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		settings = wanted;
		long deadline = System.currentTimeMillis() + 60000;
		while (!log().contains("stand-in ready")) {
			if (!server.isAlive() || System.currentTimeMillis() > deadline) {
				fail("stand-in server did not start:\n" + log());
			}
			sleep();
		}
	}

	public static synchronized void down() {
		if (server != null) {
			server.destroy();
			try {
				server.waitFor();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			server = null;
		}
	}

	public static String log() {
		try {
			return new String(Files.readAllBytes(LOG.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return "";
		}
	}

	/** The last code the stand-in "sent by SMS" to the phone. */
	public static String sms(String phone) {
		return log().lines().filter(line -> line.startsWith("SMS " + phone + " "))
				.reduce((first, last) -> last).map(line -> line.substring(line.lastIndexOf(' ') + 1)).orElse(null);
	}

	/** A callback that records what it was given. */
	public static final class Result implements YKCallBack {
		public Bean bean;
		public String failReason;
		public boolean done;

		public void onSuccess(Bean bean) {
			this.bean = bean;
			done = true;
		}

		public void onFailed(String failReason) {
			this.failReason = failReason;
			done = true;
		}

		public Result await() {
			StandIn.await(() -> done);
			return this;
		}
	}

	/** An account with a password on the stand-in, made through the SDK's own requests. */
	public static void account(String phone, String password) {
		up();
		YKPlatform.init(RuntimeEnvironment.getApplication());
		Result code = new Result();
		GameSdkApi.getInstance().registerOneButton(phone, code);
		code.await();
		Result registered = new Result();
		GameSdkApi.getInstance().register(sms(phone), phone, registered);
		registered.await();
		Result resetCode = new Result();
		GameSdkApi.getInstance().requestResetCode(phone, resetCode);
		resetCode.await();
		Result reset = new Result();
		GameSdkApi.getInstance().resetPassword(phone, sms(phone), password, reset);
		if (reset.await().bean == null) {
			fail("no account " + phone + ": " + reset.failReason);
		}
	}

	/**
	 * An activity with the SDK prepared as the app's start does it (YKInit, with the update check),
	 * after a cold start: the SDK's singleton, which outlives a test in Robolectric, is dropped.
	 */
	public static Activity activity() {
		up();
		try {
			Field instance = AccountManager.class.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Result init = new Result();
		new YKInit(activity).init(init);
		init.await();
		return activity;
	}

	/** A view of the showing dialog shown last that has one of that id. */
	@SuppressWarnings("unchecked")
	public static <T extends View> T view(int id) {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
				return (T) dialogs.get(i).findViewById(id);
			}
		}
		return null;
	}

	public static String text(int id) {
		TextView view = view(id);
		return view == null ? null : view.getText().toString();
	}

	/** An SMS arriving as the phone network delivers it: SMS_RECEIVED with one GSM PDU in UCS2. */
	public static void receiveSms(String body) {
		byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		// no SMSC; SMS-DELIVER from 10690000; UCS2; a time stamp; the length of the text
		pdu.writeBytes(new byte[] {0x00, 0x04, 0x08, (byte) 0x81, 0x01, (byte) 0x96, 0x00, 0x00, 0x00, 0x08,
				0x62, 0x21, 0x61, 0x31, 0x00, 0x00, 0x00, (byte) text.length});
		pdu.writeBytes(text);
		Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
		intent.putExtra("pdus", new Object[] {pdu.toByteArray()});
		intent.putExtra("format", "3gpp");
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void click(int id) {
		view(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void type(int id, String text) {
		((TextView) view(id)).setText(text);
	}

	/** Runs the main looper until the condition holds, as the app would while it waits. */
	public static void await(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 20000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				fail("timed out");
			}
			sleep();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void sleep() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
