/*
 * Stand-in for the game SDK's account, payment-order, update and statistics server, a sign-in
 * service that can't be had here. It serves the https hosts sdk.user.gamex.mobile.youku.com and
 * sdk.api.gamex.mobile.youku.com on 127.0.0.1:443 and the statistics host on 127.0.0.1:80 (the
 * build's hosts file points those names here). Accounts, sessions and codes are kept in memory;
 * each code it would send by SMS is printed as "SMS <phone> <code>", each report as
 * "report <name> <body>". It stops when its standard input closes.
 *
 * java stubs/server/StandInServer.java <manifest> <keystore.p12> <storepass> <latest> <minimum>
 * The update check offers version <latest> to older apps, and forces it below <minimum>.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Each request to the https host is accepted only when the text after the last "&sign=" equals the
 * hex HMAC-SHA1, keyed by the manifest's YK_SIGN_KEY, of the URL-decoded body before it; the pairs
 * are then split on "&" and "=" without decoding and dispatched by path. A "yksession" cookie
 * names the session, and each sign-in drops the account's older sessions, so only the newest
 * cookie serves refresh and payment. An SMS code is held per phone until a matching register,
 * verified login or reset uses it, and new accounts, keyed by phone, get uids counting up from
 * 10001. Every reply is HTTP 200, with failure shown only in the JSON status.
 */
public class StandInServer {
	static final class Account {
		String uid;
		String password;
	}

	private static final SecureRandom random = new SecureRandom();
	private static final Map<String, Account> accounts = new HashMap<>();
	private static final Map<String, String> sessions = new HashMap<>();
	private static final Map<String, String> codes = new HashMap<>();
	private static final Map<String, String> resetCodes = new HashMap<>();
	private static String signKey;
	private static int latest;
	private static int minimum;
	private static int orders = 0;

	public static void main(String[] args) throws Exception {
		String manifest = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
		Matcher m = Pattern.compile("android:name=\"YK_SIGN_KEY\"\\s+android:value=\"([^\"]*)\"").matcher(manifest);
		if (!m.find()) {
			throw new IllegalStateException("no YK_SIGN_KEY in " + args[0]);
		}
		signKey = m.group(1);
		latest = Integer.parseInt(args[3]);
		minimum = Integer.parseInt(args[4]);

		char[] pass = args[2].toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(args[1])) {
			keyStore.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, pass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", StandInServer::account);
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/openapi-wireless/statis/games/", StandInServer::report);
		https.start();
		http.start();
		System.out.println("stand-in ready, latest " + latest + ", minimum " + minimum);
		while (System.in.read() >= 0) {
			// runs until the standard input closes
		}
		System.exit(0);
	}

	private static void report(HttpExchange ex) throws java.io.IOException {
		String path = ex.getRequestURI().getPath();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		String query = ex.getRequestURI().getRawQuery();
		System.out.println("report " + path.substring(path.lastIndexOf('/') + 1) + " " + body + (query == null ? "" : query));
		answer(ex, "{\"status\":\"success\"}", null);
	}

	private static void account(HttpExchange ex) throws java.io.IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		String path = ex.getRequestURI().getPath();
		int signAt = body.lastIndexOf("&sign=");
		if (signAt < 0 || !sign(URLDecoder.decode(body.substring(0, signAt), StandardCharsets.UTF_8))
				.equals(body.substring(signAt + 6))) {
			System.out.println("refused " + path + ": bad signature");
			answer(ex, failed("签名错误"), null);
			return;
		}
		Map<String, String> p = new HashMap<>();
		for (String pair : body.substring(0, signAt).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		String sessionAccount = sessions.get(cookieSession(ex.getRequestHeaders().getFirst("Cookie")));
		String phone = p.get("phone");
		switch (path) {
		case "/game/initial": {
			int version = Integer.parseInt(p.get("ver_code"));
			answer(ex, "{\"status\":\"success\",\"is_update\":" + (version < latest) + ",\"force_update\":\""
					+ (version < minimum ? 1 : 0) + "\",\"version_code\":" + latest + ",\"version_name\":\"" + latest
					+ ".0\",\"update_info\":\"版本" + latest + "更新\",\"download_link\":\"https://sdk.api.gamex.mobile.youku.com/apk/" + latest
					+ ".apk\"}", null);
			return;
		}
		case "/game/login": {
			Account account = accounts.get(p.get("account"));
			if (account == null || account.password == null || !account.password.equals(p.get("password"))) {
				answer(ex, failed("用户名或密码错误"), null);
			} else {
				signIn(ex, p.get("account"), "\"isyouku\":\"0\",");
			}
			return;
		}
		case "/user/refresh/session":
			if (p.get("account") == null || !p.get("account").equals(sessionAccount)) {
				answer(ex, failed("会话已过期"), null);
			} else {
				signIn(ex, sessionAccount, "");
			}
			return;
		case "/onebutton/register":
		case "/reset/password/verifycode":
			if (phone == null || !phone.matches("1\\d{10}")) {
				answer(ex, failed("手机号格式错误"), null);
			} else if (path.startsWith("/reset") && !accounts.containsKey(phone)) {
				answer(ex, failed("该手机号未注册"), null);
			} else {
				String code = String.format("%06d", random.nextInt(1000000));
				(path.startsWith("/reset") ? resetCodes : codes).put(phone, code);
				System.out.println("SMS " + phone + " " + code);
				answer(ex, "{\"status\":\"success\"}", null);
			}
			return;
		case "/game/register":
		case "/game/verify/login": {
			String code = path.equals("/game/register") ? p.get("phone_verify") : p.get("verify_code");
			if (phone == null || code == null || !code.equals(codes.get(phone))) {
				answer(ex, failed("验证码错误"), null);
			} else {
				codes.remove(phone);
				accounts.computeIfAbsent(phone, k -> newAccount());
				signIn(ex, phone, "");
			}
			return;
		}
		case "/game/reset/password":
			if (phone == null || !accounts.containsKey(phone) || !String.valueOf(p.get("phone_verify"))
					.equals(resetCodes.get(phone))) {
				answer(ex, failed("验证码错误"), null);
			} else {
				resetCodes.remove(phone);
				accounts.get(phone).password = p.get("password");
				signIn(ex, phone, "");
			}
			return;
		case "/game/do_pay": {
			Account account = sessionAccount == null ? null : accounts.get(sessionAccount);
			if (account == null || !account.uid.equals(p.get("uid"))) {
				answer(ex, "{\"status\":\"failed\",\"code\":401,\"desc\":\"login first\"}", null);
			} else {
				String order = "order_no=" + (++orders) + "&app_order=" + p.get("apporderID") + "&amount="
						+ p.get("amount") + "&notify_url=" + p.get("gameCallbackUrl") + "&uid=" + account.uid;
				answer(ex, "{\"status\":\"success\",\"results\":{\"channel_params\":\"" + order + "\"}}", null);
			}
			return;
		}
		default:
			answer(ex, failed("未知请求"), null);
		}
	}

	private static Account newAccount() {
		Account account = new Account();
		account.uid = String.valueOf(10001 + accounts.size());
		return account;
	}

	/** Starts a new session for the account: uid, sessionid and its cookie. */
	private static void signIn(HttpExchange ex, String name, String extra) throws java.io.IOException {
		String session = String.format("%032x", new java.math.BigInteger(128, random));
		sessions.values().removeIf(name::equals);
		sessions.put(session, name);
		answer(ex, "{\"status\":\"success\"," + extra + "\"uid\":\"" + accounts.get(name).uid + "\",\"sessionid\":\""
				+ session + "\"}", "yksession=" + session + "; Path=/");
	}

	private static String cookieSession(String cookie) {
		if (cookie != null) {
			Matcher m = Pattern.compile("yksession=([0-9a-f]+)").matcher(cookie);
			if (m.find()) {
				return m.group(1);
			}
		}
		return "";
	}

	private static String failed(String desc) {
		return "{\"status\":\"failed\",\"desc\":\"" + desc + "\"}";
	}

	private static String sign(String text) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(signKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
			StringBuilder hex = new StringBuilder();
			for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void answer(HttpExchange ex, String json, String cookie) throws java.io.IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		if (cookie != null) {
			ex.getResponseHeaders().set("Set-Cookie", cookie);
		}
		ex.sendResponseHeaders(200, bytes.length);
		ex.getResponseBody().write(bytes);
		ex.close();
	}
}
