/*
 * Runs one HTTP GET or POST described by an HttpIntent on an AsyncTask and reports the outcome to
 * a RequestCallback. request() starts the task, executeIntent() picks getRequest or postRequest,
 * and those methods store the body in dataString and set state to SUCCESS or FAIL. onPostExecute
 * then reads state and errorMessage to choose onSuccess or onFailed. The instance is passed to
 * onSuccess, so the caller reads the body through getDataString(). Only the POST path uses
 * AccountManager's cookie and sign key.
 */
package com.youku.gamesdk.http;

import android.os.AsyncTask;
import android.os.Build;

import com.youku.gamesdk.act.AccountManager;
import com.youku.gamesdk.act.YKPlatform;
import com.youku.gamesdk.util.DeviceUtils;
import com.youku.gamesdk.util.LogUtil;
import com.youku.gamesdk.util.SignUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public final class HttpRequestManager
	implements HttpRequest
{

	private static final String HTTPS_PROTOCOL = "HTTPS";

	/**
	 * Becomes errorMessage when postRequest turns an authentication-challenge IOException into a
	 * 401 reply.
	 */
	private static final String loginFirstMessage = "login first";
	/**
	 * Used for both the connect and the read timeout in both request methods: 10000 ms, that is 10
	 * seconds.
	 */
	private static final int TIMEOUT_MS = 10000;

	private static final String GET_METHOD = "GET";
	private static final String HTTP = "HTTP";
	private static final String POST_METHOD = "POST";
	private static final int SUCCESS = 1;
	private static final int FAIL = 2;
	/**
	 * Set as errorMessage by executeIntent when DeviceUtils reports no network, so it reaches
	 * onFailed.
	 */
	private static final String networkUnavailableMessage = "\u65E0\u7F51\u7EDC\u8FDE\u63A5\uFF0C\u8BF7\u68C0\u67E5\u540E\u91CD\u8BD5";
	/**
	 * Set as errorMessage by executeIntent whenever a request method returns null.
	 */
	private static final String networkBusyMessage = "\u7F51\u7EDC\u72B6\u6001\u4E0D\u597D\uff0c\u8BF7\u7A0D\u540E\u518D\u8BD5";

	// Delegates to the platform's default host name check
	private static final HostnameVerifier DEFAULT_HOST_VERIFIER = new HostnameVerifier() {

		public final boolean verify(String s, SSLSession sslsession)
		{
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslsession);
		}

	};
	/**
	 * Kept so cancel() can stop the running request; null until request() is called.
	 */
	private AsyncTask<Object, Integer, Object> asyncTask;
	private int retryCount;
	private boolean cancelled;
	/**
	 * Body of the last request, or null after a request method returns null.
	 */
	private String dataString;
	private int maxRetries;
	private String requestUrl;
	private String responseText;
	/**
	 * Read by onPostExecute; starts at FAIL, so only a request that reaches a success line reports
	 * success.
	 */
	private int state;
	/**
	 * Text handed to onFailed; empty until executeIntent or postRequest sets it.
	 */
	public String errorMessage;

	public HttpRequestManager()
	{
		state = FAIL;
		errorMessage = "";
	}

	/**
	 * Runs on the background thread. A null body sets FAIL and the busy message, while the 401
	 * case keeps the non-null JSON body, FAIL and the login message from postRequest.
	 */
	private String executeIntent(HttpIntent intent)
	{
		if (DeviceUtils.isNetworkAvailable())
		{
			// Any method other than exactly "GET", including a missing extra, is sent as POST.
			if (GET_METHOD.equals(intent.getStringExtra("method")))
			{
				dataString = getRequest(intent.getStringExtra("uri"),
						intent.getParams());
			}
			else
			{
				dataString = postRequest(intent.getStringExtra("uri"),
						intent.getParams());
			}
			if (dataString == null)
			{
				state = FAIL;
				errorMessage = networkBusyMessage;
			}
			return dataString;
		}
		else
		{
			// No request is made here, so the returned value is whatever dataString already held.
			state = FAIL;
			errorMessage = networkUnavailableMessage;
			return dataString;
		}
	}

	public final void cancel()
	{
		// Does nothing before request() or after a cancel; a cancelled AsyncTask skips
		// onPostExecute, so neither callback fires.
		if (asyncTask != null && !asyncTask.isCancelled())
			asyncTask.cancel(true);
	}

	public final String getDataString()
	{
		return dataString;
	}

	public final void request(final HttpIntent intent,
			final HttpRequest.RequestCallback callBack)
	{
		// Each call replaces asyncTask, so cancel() only reaches the latest request; AsyncTask
		// runs onPostExecute on the main thread.
		asyncTask = new AsyncTask<Object, Integer, Object>() {

			protected final Object doInBackground(Object... params)
			{
				return executeIntent(intent);
			}

			protected final void onPostExecute(Object result)
			{
				super.onPostExecute(result);
				// When callBack is null, both cases end without any action. FAIL then falls
				// through to default.
				switch (state)
				{
				case SUCCESS:
					if (callBack != null)
					{
						callBack.onSuccess(HttpRequestManager.this);
						return;
					}
					break;
				case FAIL:
					if (callBack != null)
					{
						LogUtil.d("HttpRequestManager.request(...).new AsyncTask() {...}#onPostExecute()", errorMessage);
						callBack.onFailed(errorMessage);
						return;
					}
				default:
					return;
				}
			}

		};
		asyncTask.execute();
	}

	public final void setTag(String s)
	{
	}

	private static String postForm(String url, List<NameValuePair> params) {
		String response="";
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		BufferedReader reader = null;
		StringBuffer strBuf = null;
		try {
			// Post提交的表单数据进行UTF-8编码
			HttpEntity formEntity = new UrlEncodedFormEntity(params, "utf-8");
			// 将表单数据设置到httpPost对象中
			httpPost.setEntity(formEntity);
			// 执行Post提交
			HttpResponse httpResponse = httpClient.execute(httpPost);
			// 判断请求是否成功，状态码为200
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// 获取返回信息中的数据, 采用BufferedReader读取返回信息中流的内容，并使用StringBuffer来追加读取的流的内容
				reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
				strBuf = new StringBuffer();
				String line = "";
				while (null != (line = reader.readLine())) {
					strBuf.append(line);
				}
			}
		
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (null != reader) {
			 try {
			 reader.close();
			 } catch(IOException e) {
			 e.printStackTrace();
			 }
			}
		}
		// 获取数据
		if (null != strBuf) {
			response = strBuf.toString();
		}
		return response;
	}

	/**
	 * Joins params as a=1&b=2 without URL-encoding, then turns spaces into underscores: (a,"x
	 * y"),(b,"2") gives "&a=x y&b=2", then "a=x y&b=2", then "a=x_y&b=2".
	 */
	private String postRequest(String strUrl, List<NameValuePair> paras)
	{
		URL url;
		String paramStr;
		HttpURLConnection connection;

		StringBuffer sbResult;

		int resCode;
		InputStream is;
		BufferedReader in;
		String strLine;
		try {
			url = new URL(strUrl);
			paramStr = "";
			for (int i = 0; i < paras.size(); i++) {
				String name = paras.get(i).getName();
				String value = paras.get(i).getValue();
				paramStr = paramStr + ("&" + name + "=" + value);
			}
			// With no params the body stays empty and no leading & has to be dropped.
			if (!paramStr.equals(""))
				paramStr = paramStr.replaceFirst("&", "");
			paramStr = paramStr.replace(" ", "_");
			// Only https URLs get the TLS setup, the hostname verifier and the signature; plain
			// http bodies go unsigned.
			if (url.getProtocol().toLowerCase().equals("https")) {
				initSslContext();
				// The signature covers the URL-decoded body and is appended as the last field, so
				// the signed text never includes the sign field itself.
				String sign = SignUtils
						.sign(URLDecoder.decode(paramStr), AccountManager.getInstance()
								.getSignKey());
				paramStr = paramStr + "&sign=" + sign;
				HttpsURLConnection httpsConnection = (HttpsURLConnection) url
						.openConnection();
				httpsConnection.setHostnameVerifier(DEFAULT_HOST_VERIFIER);
				connection = httpsConnection;
			} else {
				connection = (HttpURLConnection) url.openConnection();
			}
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Accept", "*/*");
			connection.setRequestProperty(
					"User-Agent",
					"GameSDK;" + YKPlatform.getSDKVersion() + ";Android;"
							+ Build.VERSION.RELEASE + ";" + Build.MODEL);
			connection.setRequestProperty("Charset", "UTF-8");
			// Sends the cookie held by AccountManager; a 200 reply with a set-cookie header
			// replaces it below.
			connection.setRequestProperty("Cookie", AccountManager
					.getInstance().getCookie());
			DataOutputStream out = new DataOutputStream(
					connection.getOutputStream());
			LogUtil.v(strUrl + "-----Post\u8BF7\u6C42\u53C2\u6570---" + paramStr);
			// writeBytes keeps only the low byte of each char, one byte per character.
			out.writeBytes(paramStr);
			out.flush();
			out.close();
			try {
				// getResponseCode sends the request and waits for the reply, so the timeouts above
				// apply here.
				resCode = connection.getResponseCode();
				LogUtil.v(strUrl + "-----\u8FD4\u56DE\u7801---" + resCode);
			} catch (IOException e) {
				e.printStackTrace();
				// These two exception messages are treated as an unauthenticated response. A fixed
				// 401 JSON body is returned, and state is set to FAIL.
				if (e.getMessage() != null
						&& (e.getMessage().equals(
								"Received authentication challenge is null")
								|| e.getMessage().equals(
										"No authentication challenges found"))) {
					state = FAIL;
					errorMessage = loginFirstMessage;
					return "{\"status\":\"failed\",\"code\":401,\"desc\":\"login first\"}";
				}
				return null;
			}
			// Only a 200 stores a new cookie; a 201 body is read the same way but leaves the
			// cookie unchanged.
			if (resCode == 200) {
				String cookie = connection.getHeaderField("set-cookie");
				if (cookie != null) {
					AccountManager.getInstance().setCookie(cookie);
				}
			}
			// Other codes are read from the error stream, and a non-empty error body still ends
			// with state SUCCESS.
			if (resCode == 200 || resCode == 201) {
				is = connection.getInputStream();
			} else {
				is = connection.getErrorStream();
			}
			in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			// Stays null until a line arrives, so an empty body returns null; line breaks are
			// dropped as lines are joined.
			sbResult = null;
			do {
				strLine = in.readLine();
				if (strLine == null) {
					break;
				}
				if (sbResult == null) {
					sbResult = new StringBuffer();
				}
				sbResult.append(strLine);
			} while (true);
			LogUtil.v(strUrl + "-----\u8FD4\u56DE\u503C---" + sbResult);
			is.close();
			connection.disconnect();
			if (sbResult == null) {
				return null;
			}
		} catch (Exception e) {
			state = FAIL;
			e.printStackTrace();
			return null;
		}
		// Reached only with a non-empty body.
		state = SUCCESS;
		return sbResult.toString();
	}

	/**
	 * Adds params as a query string: (a,"x y"),(b,"2") appends "?a=x_y&b=2" to the URL. Unlike
	 * postRequest it sends no cookie or signature and stores no set-cookie.
	 */
	private String getRequest(String strUrl, List<NameValuePair> paras)
	{
		StringBuffer sbResult;
		try {
			String paraStr = "";
			for (int i = 0; i < paras.size(); i++) {
				String name = paras.get(i).getName();
				String value = paras.get(i).getValue();
				paraStr = paraStr + ("&" + name + "=" + value);
			}
			paraStr = paraStr.replace(" ", "_");
			if (!paraStr.equals("")) {
				paraStr = paraStr.replaceFirst("&", "?");
				strUrl += paraStr;
			}
			LogUtil.v(strUrl);
			URL url = new URL(strUrl);
			HttpURLConnection connection;
			if (url.getProtocol().toLowerCase().equals("https")) {
				initSslContext();
				HttpsURLConnection httpsConnection = (HttpsURLConnection) url
						.openConnection();
				httpsConnection.setHostnameVerifier(DEFAULT_HOST_VERIFIER);
				connection = httpsConnection;
			} else {
				connection = (HttpURLConnection) url.openConnection();
			}
			connection.setDoInput(true);
			connection.setUseCaches(false);
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Accept", "*/*");
			connection.setRequestProperty(
					"User-Agent",
					"GameSDK;" + YKPlatform.getSDKVersion() + ";Android;"
							+ Build.VERSION.RELEASE + ";" + Build.MODEL);
			connection.setRequestProperty("Charset", "UTF-8");
			int resCode = 0;
			try {
				// An IOException here returns null without touching state; executeIntent then sets
				// FAIL.
				resCode = connection.getResponseCode();
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
			InputStream is;
			if (resCode == 200 || resCode == 201) {
				is = connection.getInputStream();
			} else {
				is = connection.getErrorStream();
			}
			BufferedReader in = new BufferedReader(new InputStreamReader(
					is,"UTF-8"));
			sbResult = null;
			do {
				String strLine = in.readLine();
				if (strLine == null) {
					break;
				}
				if (sbResult == null) {
					sbResult = new StringBuffer();
				}
				sbResult.append(strLine);
			} while (true);
			is.close();
			connection.disconnect();
			if (sbResult == null) {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			state = FAIL;
			return null;
		}
		// Reached only with a non-empty body, whatever the response code.
		state = SUCCESS;
		String result = sbResult.toString();
		LogUtil.v(result);
		return result;
	}

	// Installs a TLS socket factory backed by the platform's default trust managers
	private void initSslContext()
	{
		// Runs before every https connection; setDefaultSSLSocketFactory is static, so each call
		// swaps the factory for all later HttpsURLConnections in the process, and any failure is
		// only printed.
		try {
			SSLContext sslcontext = SSLContext.getInstance("TLS");
			sslcontext.init(null, null, new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sslcontext
					.getSocketFactory());
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

}
