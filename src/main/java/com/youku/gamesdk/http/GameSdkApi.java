/*
 * Wraps the SDK's account, update and payment HTTP calls. Each instance method collects game and
 * device fields from the AccountManager singleton, plus DeviceUtils.getNetwork(), into an
 * HttpIntent, sends it through a new HttpRequestManager, and turns the JSON reply into a
 * YKCallBack result. Every reply handled here has the same shape: a status of "failed" sends the
 * desc text to onFailed, and any other status counts as success, with fields copied into a
 * LoginAccount, VersionInfo or SessionToken, or null when nothing is returned. The three static
 * methods send requests with no callback and ignore the reply. Apart from the singleton reference,
 * no state is kept between calls.
 */
package com.youku.gamesdk.http;

import com.youku.gamesdk.act.AccountManager;
import com.youku.gamesdk.act.YKCallBack;
import com.youku.gamesdk.data.LoginAccount;
import com.youku.gamesdk.data.SessionToken;
import com.youku.gamesdk.data.VersionInfo;
import com.youku.gamesdk.http.HttpRequest.RequestCallback;
import com.youku.gamesdk.util.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class GameSdkApi {
    /**
     * Created lazily by getInstance and then reused. The class has no other fields, so all callers
     * share only this reference.
     */
    private static GameSdkApi instance = null;

    private GameSdkApi() {

    }

    /**
     * Synchronized so that two threads racing on the first call cannot each build an instance.
     * Later calls still take the lock but only return the cached object.
     */
    public synchronized static GameSdkApi getInstance() {
        if (instance == null) {
            instance = new GameSdkApi();
        }
        return instance;
    }

    /**
     * Logs in with the account's name and password. On success it fills session, uid and the
     * isyouku flag into the same LoginAccount object that was passed in, then hands that object
     * back.
     */
    public final void login(final LoginAccount user,
            final YKCallBack callBack) {
        // Parameter keys are added in ascending order of their names, here and in every other
        // request in this class, so keep that order when inserting a new key.
        HttpIntent httpIntent = new HttpIntent(
                "https://sdk.user.gamex.mobile.youku.com/game/login", "POST");
        httpIntent.addParameter("account", user.getUserName());
        httpIntent.addParameter("appkey", AccountManager.getInstance()
                .getAppKey());
        httpIntent.addParameter("gameid", AccountManager.getInstance()
                .getGameId());
        httpIntent.addParameter("gamever",
                AccountManager.getInstance().getGameVersion() + "");
        httpIntent.addParameter("guid", AccountManager.getInstance().getGuid());
        // Only an empty string is skipped. "".equals(null) is false, so a null imei still reaches
        // addParameter.
        if (!"".equals(AccountManager.getInstance().getImei())) {
            httpIntent.addParameter("imei", AccountManager.getInstance()
                    .getImei());
        }
        httpIntent.addParameter("mac", AccountManager.getInstance().getMac());
        httpIntent.addParameter("network", DeviceUtils.getNetwork());
        // Same rule as imei: the operator key is left out only when the value is exactly the empty
        // string.
        if (!"".equals(AccountManager.getInstance().getOperator())) {
            httpIntent.addParameter("operator", AccountManager.getInstance()
                    .getOperator());
        }
        httpIntent.addParameter("password", user.getPassword());

        // A new manager is created per call, so concurrent requests never share a request object.
        HttpRequestManager httpRequest = new HttpRequestManager();
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            final public void onSuccess(HttpRequestManager httpRequestManager) {

                // The whole response body is parsed as one JSON object. A body that is not JSON
                // throws and ends in the catch below.
                String result = httpRequestManager.getDataString();
                try {
                    JSONObject json = new JSONObject(result);
                    String status = json.getString("status");
                    // Only the exact status "failed" is treated as failure. A missing status key
                    // throws JSONException instead, and any other value falls to the success
                    // branch.
                    if ("failed".equals(status)) {
                        String desc = json.getString("desc");
                        callBack.onFailed(desc);
                    } else {
                        // These getString calls throw if uid, isyouku or sessionid is absent, so a
                        // success status with a partial body still reports failure through the
                        // catch.
                        String uid = json.getString("uid");
                        String isYoukuAccount = json.getString("isyouku");
                        String session = json.getString("sessionid");
                        // Mutates the caller's object before onSuccess runs, so the caller sees
                        // the new session even if it ignores the callback argument.
                        user.setSession(session);
                        user.setUid(uid);
                        user.setYoukuAccount(isYoukuAccount);
                        callBack.onSuccess(user);
                    }

                } catch (JSONException e) {
                    // The parse error is dropped and a fixed message is reported. refreshSession
                    // reports the same message.
                    callBack.onFailed("登录失败");
                }
            }

            @Override
            final public void onFailed(final String failReason) {
                // Transport-level failures from the request manager are forwarded unchanged.
                callBack.onFailed(failReason);
            }
        };
        httpRequest.request(httpIntent, requestCallback);
    }

    /**
     * Description: 刷新用户session
     * 
     * @param user
     * @param callBack
     */
    public final void refreshSession(final LoginAccount user,
            final YKCallBack callBack) {
        // Sends the same identity fields as login but no password. The reply is expected to carry
        // only a new sessionid.
        HttpIntent httpIntent = new HttpIntent(
                "https://sdk.user.gamex.mobile.youku.com/user/refresh/session",
                "POST");
        httpIntent.addParameter("account", user.getUserName());
        httpIntent.addParameter("appkey", AccountManager.getInstance()
                .getAppKey());
        httpIntent.addParameter("gameid", AccountManager.getInstance()
                .getGameId());
        httpIntent.addParameter("gamever",
                AccountManager.getInstance().getGameVersion() + "");
        httpIntent.addParameter("guid", AccountManager.getInstance().getGuid());
        if (!"".equals(AccountManager.getInstance().getImei())) {
            httpIntent.addParameter("imei", AccountManager.getInstance()
                    .getImei());
        }
        httpIntent.addParameter("mac", AccountManager.getInstance().getMac());
        httpIntent.addParameter("network", DeviceUtils.getNetwork());
        if (!"".equals(AccountManager.getInstance().getOperator())) {
            httpIntent.addParameter("operator", AccountManager.getInstance()
                    .getOperator());
        }
        HttpRequestManager httpRequest = new HttpRequestManager();
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            final public void onSuccess(HttpRequestManager httpRequestManager) {

                String result = httpRequestManager.getDataString();
                try {
                    JSONObject json = new JSONObject(result);
                    String status = json.getString("status");
                    if ("failed".equals(status)) {
                        String desc = json.getString("desc");
                        callBack.onFailed(desc);
                    } else {
                        String session = json.getString("sessionid");
                        // Only the session is replaced; uid and the other fields keep whatever the
                        // object already held.
                        user.setSession(session);
                        callBack.onSuccess(user);
                    }

                } catch (JSONException e) {
                    callBack.onFailed("登录失败");
                }
            }

            @Override
            final public void onFailed(final String failReason) {
                callBack.onFailed(failReason);
            }
        };
        httpRequest.request(httpIntent, requestCallback);
    }

    /**
     * Completes a login with a verification code. The account's user name is sent as the phone
     * number, and on success uid and session are written into the passed-in account.
     */
    public final void verifyLogin(final LoginAccount user, String verifyNo,
            final YKCallBack callBack) {
        HttpIntent httpIntent = new HttpIntent(
                "https://sdk.user.gamex.mobile.youku.com/game/verify/login",
                "POST");
        httpIntent.addParameter("appkey", AccountManager.getInstance()
                .getAppKey());
        httpIntent.addParameter("gameid", AccountManager.getInstance()
                .getGameId());
        httpIntent.addParameter("gamever",
                AccountManager.getInstance().getGameVersion() + "");
        httpIntent.addParameter("guid", AccountManager.getInstance().getGuid());
        if (!"".equals(AccountManager.getInstance().getImei())) {
            httpIntent.addParameter("imei", AccountManager.getInstance()
                    .getImei());
        }
        httpIntent.addParameter("mac", AccountManager.getInstance().getMac());
        httpIntent.addParameter("network", DeviceUtils.getNetwork());
        if (!"".equals(AccountManager.getInstance().getOperator())) {
            httpIntent.addParameter("operator", AccountManager.getInstance()
                    .getOperator());
        }
        // The key is "phone" here, while login sends the same getUserName() value under "account".
        httpIntent.addParameter("phone", user.getUserName());
        httpIntent.addParameter("verify_code", verifyNo);
        HttpRequestManager httpRequest = new HttpRequestManager();
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            final public void onSuccess(HttpRequestManager httpRequestManager) {

                String result = httpRequestManager.getDataString();
                try {
                    JSONObject json = new JSONObject(result);
                    String status = json.getString("status");
                    if ("failed".equals(status)) {
                        String desc = json.getString("desc");
                        callBack.onFailed(desc);
                    } else {
                        String uid = json.getString("uid");
                        String session = json.getString("sessionid");
                        user.setSession(session);
                        // Unlike login, the isyouku flag is not read, so the account keeps its
                        // previous value for that field.
                        user.setUid(uid);
                        callBack.onSuccess(user);
                    }

                } catch (JSONException e) {
                    // A parse failure reports a null reason, so YKCallBack implementations must
                    // accept a null message.
                    callBack.onFailed(null);
                }
            }

            @Override
            final public void onFailed(final String failReason) {
                callBack.onFailed(failReason);
            }
        };
        httpRequest.request(httpIntent, requestCallback);
    }

    /**
     * Asks the server to start one-button registration for a phone number. Success carries no
     * data.
     */
    public final void registerOneButton(String phoneNO, final YKCallBack callBack) {
        HttpIntent httpIntent = new HttpIntent(
                "https://sdk.user.gamex.mobile.youku.com/onebutton/register",
                "POST");
        httpIntent.addParameter("appkey", AccountManager.getInstance()
                .getAppKey());
        httpIntent.addParameter("gameid", AccountManager.getInstance()
                .getGameId());
        httpIntent.addParameter("gamever",
                AccountManager.getInstance().getGameVersion() + "");
        httpIntent.addParameter("guid", AccountManager.getInstance().getGuid());
        if (!"".equals(AccountManager.getInstance().getImei())) {
            httpIntent.addParameter("imei", AccountManager.getInstance()
                    .getImei());
        }
        httpIntent.addParameter("mac", AccountManager.getInstance().getMac());
        httpIntent.addParameter("network", DeviceUtils.getNetwork());
        if (!"".equals(AccountManager.getInstance().getOperator())) {
            httpIntent.addParameter("operator", AccountManager.getInstance()
                    .getOperator());
        }
        httpIntent.addParameter("phone", phoneNO);
        HttpRequestManager httpRequest = new HttpRequestManager();
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            final public void onSuccess(HttpRequestManager httpRequestManager) {

                String result = httpRequestManager.getDataString();
                try {
                    JSONObject json = new JSONObject(result);
                    String status = json.getString("status");
                    if ("failed".equals(status)) {
                        String desc = json.getString("desc");
                        callBack.onFailed(desc);
                    } else {
                        // The success result is null. Consumers must not dereference it.
                        callBack.onSuccess(null);
                    }

                } catch (JSONException e) {
                    // This fixed fallback message differs from the one used by login and
                    // refreshSession.
                    callBack.onFailed("请求失败");
                }
            }

            @Override
            public final void onFailed(String failReason) {
                callBack.onFailed(failReason);
            }
        };
        httpRequest.request(httpIntent, requestCallback);
    }

    /**
     * Description: 极速注册
     * 
     * @param verifyNo
     *            验证码
     * @param mobile
     *            手机号
     * @param callBack
     */
    public final void register(String verifyNo, final String mobile,
            final YKCallBack callBack) {
        // Registers by phone number and the code sent to it. The code goes under "phone_verify",
        // while verifyLogin uses "verify_code".
        HttpIntent httpIntent = new HttpIntent(
                "https://sdk.user.gamex.mobile.youku.com/game/register",
                "POST");
        httpIntent.addParameter("appkey", AccountManager.getInstance()
                .getAppKey());
        httpIntent.addParameter("gameid", AccountManager.getInstance()
                .getGameId());
        httpIntent.addParameter("gamever",
                AccountManager.getInstance().getGameVersion() + "");
        httpIntent.addParameter("guid", AccountManager.getInstance().getGuid());
        if (!"".equals(AccountManager.getInstance().getImei())) {
            httpIntent.addParameter("imei", AccountManager.getInstance()
                    .getImei());
        }
        httpIntent.addParameter("mac", AccountManager.getInstance().getMac());
        httpIntent.addParameter("network", DeviceUtils.getNetwork());
        if (!"".equals(AccountManager.getInstance().getOperator())) {
            httpIntent.addParameter("operator", AccountManager.getInstance()
                    .getOperator());
        }
        httpIntent.addParameter("phone", mobile);
        httpIntent.addParameter("phone_verify", verifyNo);
        HttpRequestManager httpRequest = new HttpRequestManager();
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            final public void onSuccess(HttpRequestManager httpRequestManager) {

                String result = httpRequestManager.getDataString();
                try {
                    JSONObject json = new JSONObject(result);
                    String status = json.getString("status");
                    if ("failed".equals(status)) {
                        String desc = json.getString("desc");
                        callBack.onFailed(desc);
                    } else {
                        // A new LoginAccount is built with user name, uid and session only. No
                        // password is set because none was sent.
                        LoginAccount user = new LoginAccount();
                        String uid = json.getString("uid");
                        String session = json.getString("sessionid");
                        user.setSession(session);
                        user.setUserName(mobile);
                        user.setUid(uid);
                        callBack.onSuccess(user);
                    }
                } catch (JSONException e) {
                    // As in verifyLogin, a malformed reply yields a null failure reason.
                    callBack.onFailed(null);
                }
            }

            @Override
            public final void onFailed(String failReason) {
                callBack.onFailed(failReason);
            }
        };
        httpRequest.request(httpIntent, requestCallback);
    }

    /**
     * Sets a new password using a phone verification code. The reply also logs the user in,
     * returning uid and session.
     */
    public final void resetPassword(final String phone, String verifyNo,
            final String pwd, final YKCallBack callBack) {
        HttpIntent httpIntent = new HttpIntent(
                "https://sdk.user.gamex.mobile.youku.com/game/reset/password",
                "POST");
        httpIntent.addParameter("appkey", AccountManager.getInstance()
                .getAppKey());
        httpIntent.addParameter("gameid", AccountManager.getInstance()
                .getGameId());
        httpIntent.addParameter("gamever",
                AccountManager.getInstance().getGameVersion() + "");
        httpIntent.addParameter("guid", AccountManager.getInstance().getGuid());
        if (!"".equals(AccountManager.getInstance().getImei())) {
            httpIntent.addParameter("imei", AccountManager.getInstance()
                    .getImei());
        }
        httpIntent.addParameter("mac", AccountManager.getInstance().getMac());
        httpIntent.addParameter("network", DeviceUtils.getNetwork());
        if (!"".equals(AccountManager.getInstance().getOperator())) {
            httpIntent.addParameter("operator", AccountManager.getInstance()
                    .getOperator());
        }
        httpIntent.addParameter("password", pwd);
        httpIntent.addParameter("phone", phone);
        httpIntent.addParameter("phone_verify", verifyNo);
        HttpRequestManager httpRequest = new HttpRequestManager();
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public final void onSuccess(HttpRequestManager httpRequestManager) {
                String result = httpRequestManager.getDataString();
                try {
                    JSONObject json = new JSONObject(result);
                    String status = json.getString("status");
                    if ("failed".equals(status)) {
                        String desc = json.getString("desc");
                        callBack.onFailed(desc);
                    } else {
                        // The returned account carries the phone as user name and the password
                        // just submitted, together with the uid and session from the reply.
                        LoginAccount user = new LoginAccount();
                        user.setUserName(phone);
                        user.setPassword(pwd);
                        String uid = json.getString("uid");
                        String session = json.getString("sessionid");
                        user.setSession(session);
                        user.setUid(uid);
                        callBack.onSuccess(user);
                    }
                } catch (JSONException e) {
                    // A null failure reason here means the reply could not be parsed or lacked a
                    // field, as distinct from a server-side "failed" status.
                    callBack.onFailed(null);
                }
            }

            @Override
            public final void onFailed(String failReason) {
                callBack.onFailed(failReason);
            }
        };
        httpRequest.request(httpIntent, requestCallback);

    }

    /**
     * Endpoint for the update check. It is the only URL held in a constant, and it points at a
     * different host from the account calls.
     */
    private static final String CHECK_UPDATE_URL = "https://sdk.api.gamex.mobile.youku.com/game/initial";

    /**
     * Asks the server whether a newer game version exists and reports the answer as a VersionInfo.
     * Unlike the other methods, it builds the callback before the intent, which is harmless
     * because the request is sent last.
     */
    public final void checkUpdate(final YKCallBack callBack) {
        HttpRequestManager httpRequest = new HttpRequestManager();
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public final void onSuccess(HttpRequestManager httpRequestManager) {
                String resultStr = httpRequestManager.getDataString();

                try {
                    JSONObject json = new JSONObject(resultStr);
                    // Allocated before the status check and simply discarded when the status is
                    // "failed".
                    VersionInfo versionInfo = new VersionInfo();
                    String status = json.getString("status");
                    if ("failed".equals(status)) {
                        String desc = json.getString("desc");
                        callBack.onFailed(desc);
                    } else {
                        // The flag is derived from two fields. For example, is_update true with
                        // force_update "0" gives "can", true with force_update "1" gives "must",
                        // and is_update false gives "no" whatever force_update holds.
                        if (json.getBoolean("is_update")) {
                            // force_update is compared as a string, so any value other than "0",
                            // such as "1" or "yes", means a forced update.
                            if ("0".equals(json.getString("force_update"))) {
                                versionInfo.setUpdateFlag("can");
                            } else {
                                versionInfo.setUpdateFlag("must");
                            }
                        } else {
                            versionInfo.setUpdateFlag("no");
                        }
                        // version_code must be a JSON number or numeric value. It is read with
                        // getInt and stored as its decimal string, so 12 becomes "12".
                        versionInfo.setVersionCode(json.getInt("version_code")
                                + "");
                        // optString is the only lenient read here. A missing version_name gives an
                        // empty string instead of failing, while the getString calls below throw
                        // when their keys are absent.
                        versionInfo.setVersionName(json.optString("version_name"));
                        versionInfo
                                .setVersionDetail(json.getString("update_info"));
                        versionInfo.setUpdateUrl(json
                                .getString("download_link"));
                        callBack.onSuccess(versionInfo);
                    }
                } catch (JSONException e) {
                    // This is the only callback in the class that passes the exception text itself
                    // as the failure reason.
                    e.printStackTrace();
                    callBack.onFailed(e.toString());
                }
            }

            @Override
            public final void onFailed(String failReason) {
                callBack.onFailed(failReason);
            }
        };

        // The single-argument constructor passes no method, so the HTTP method is whatever
        // HttpIntent uses by default.
        HttpIntent httpIntent = new HttpIntent(CHECK_UPDATE_URL);
        httpIntent.addParameter("appkey", AccountManager.getInstance()
                .getAppKey());
        httpIntent.addParameter("gameid", AccountManager.getInstance()
                .getGameId());
        httpIntent.addParameter("gamever",
                AccountManager.getInstance().getGameVersion() + "");
        httpIntent.addParameter("guid", AccountManager.getInstance().getGuid());
        if (!"".equals(AccountManager.getInstance().getImei())) {
            httpIntent.addParameter("imei", AccountManager.getInstance()
                    .getImei());
        }
        httpIntent.addParameter("mac", AccountManager.getInstance().getMac());
        httpIntent.addParameter("network", DeviceUtils.getNetwork());
        if (!"".equals(AccountManager.getInstance().getOperator())) {
            httpIntent.addParameter("operator", AccountManager.getInstance()
                    .getOperator());
        }
        // ver_code carries the same value as gamever, sent under a second key.
        httpIntent.addParameter("ver_code", AccountManager.getInstance()
                .getGameVersion() + "");
        httpRequest.request(httpIntent, requestCallback);
    }

    /**
     * Requests a verification code for a password reset. Success carries no data.
     */
    public final void requestResetCode(String phone, final YKCallBack callBack) {
        HttpIntent httpIntent = new HttpIntent(
                "https://sdk.user.gamex.mobile.youku.com/reset/password/verifycode",
                "POST");
        httpIntent.addParameter("appkey", AccountManager.getInstance()
                .getAppKey());
        httpIntent.addParameter("gameid", AccountManager.getInstance()
                .getGameId());
        httpIntent.addParameter("gamever",
                AccountManager.getInstance().getGameVersion() + "");
        httpIntent.addParameter("guid", AccountManager.getInstance().getGuid());
        if (!"".equals(AccountManager.getInstance().getImei())) {
            httpIntent.addParameter("imei", AccountManager.getInstance()
                    .getImei());
        }
        httpIntent.addParameter("mac", AccountManager.getInstance().getMac());
        httpIntent.addParameter("network", DeviceUtils.getNetwork());
        if (!"".equals(AccountManager.getInstance().getOperator())) {
            httpIntent.addParameter("operator", AccountManager.getInstance()
                    .getOperator());
        }
        httpIntent.addParameter("phone", phone);
        HttpRequestManager httpRequest = new HttpRequestManager();
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public final void onSuccess(HttpRequestManager httpRequestManager) {
                String result = httpRequestManager.getDataString();
                try {
                    JSONObject json = new JSONObject(result);
                    String status = json.getString("status");
                    if ("failed".equals(status)) {
                        String desc = json.getString("desc");
                        callBack.onFailed(desc);
                    } else {
                        // The result is null on success, as in registerOneButton.
                        callBack.onSuccess(null);
                    }
                } catch (JSONException e) {
                    callBack.onFailed(null);
                }
            }

            @Override
            public final void onFailed(String failReason) {
                callBack.onFailed(failReason);
            }
        };
        httpRequest.request(httpIntent, requestCallback);

    }

    /**
     * Creates a payment order and returns the server's channel parameters wrapped in a
     * SessionToken. The amount, order ID and callback URL are sent exactly as given, with no
     * formatting or checks.
     */
    public final void pay(String amount, String orderID, String callBackUrl,
            final YKCallBack callBack) {
        HttpIntent httpIntent = new HttpIntent(
                "https://sdk.user.gamex.mobile.youku.com/game/do_pay", "POST");
        httpIntent.addParameter("amount", amount);
        httpIntent.addParameter("appkey", AccountManager.getInstance()
                .getAppKey());
        httpIntent.addParameter("apporderID", orderID);
        httpIntent.addParameter("gameCallbackUrl", callBackUrl);
        httpIntent.addParameter("gameid", AccountManager.getInstance()
                .getGameId());
        httpIntent.addParameter("gamever",
                AccountManager.getInstance().getGameVersion() + "");
        httpIntent.addParameter("guid", AccountManager.getInstance().getGuid());
        if (!"".equals(AccountManager.getInstance().getImei())) {
            httpIntent.addParameter("imei", AccountManager.getInstance()
                    .getImei());
        }
        httpIntent.addParameter("mac", AccountManager.getInstance().getMac());
        httpIntent.addParameter("network", DeviceUtils.getNetwork());
        if (!"".equals(AccountManager.getInstance().getOperator())) {
            httpIntent.addParameter("operator", AccountManager.getInstance()
                    .getOperator());
        }
        // Channel value fixed at "100" for every payment made through this method.
        httpIntent.addParameter("pay_channel", "100");
        // getLoginAccount() is dereferenced without a check, so call pay only after AccountManager
        // holds a logged-in account.
        httpIntent.addParameter("uid", AccountManager.getInstance()
                .getLoginAccount().getUid());
        HttpRequestManager httpRequest = new HttpRequestManager();
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public final void onSuccess(HttpRequestManager httpRequestManager) {
                String result = httpRequestManager.getDataString();
                try {
                    JSONObject json = new JSONObject(result);
                    String status = json.getString("status");
                    if ("failed".equals(status)) {
                        String desc = json.getString("desc");
                        callBack.onFailed(desc);
                    } else {
                        // The success reply must nest channel_params inside a results object. The
                        // string is passed on as-is for the caller to use.
                        String params = json.getJSONObject("results")
                                .getString("channel_params");
                        SessionToken payBean = new SessionToken();
                        payBean.setToken(params);
                        callBack.onSuccess(payBean);
                    }
                } catch (JSONException e) {
                    // A parse error, including a missing "results" object, ends here with a null
                    // reason.
                    callBack.onFailed(null);
                }
            }

            @Override
            public final void onFailed(String failReason) {
                callBack.onFailed(failReason);
            }
        };
        httpRequest.request(httpIntent, requestCallback);

    }

    /**
     * Sends a one-key-registration event with no callback, so the reply and any failure are
     * ignored. Being static, it can be called without getInstance.
     */
    public static void oneKeyRegister(String phone, String type) {
        HttpRequestManager httpRequest = new HttpRequestManager();
        HttpIntent httpIntent = new HttpIntent(
                "http://statis.api.3g.youku.com/openapi-wireless/statis/games/one_key_reg",
                "POST");
        httpIntent.addParameter("gameid", AccountManager.getInstance()
                .getGameId());

        httpIntent.addParameter("gamever",
                AccountManager.getInstance().getGameVersion() + "");
        httpIntent.addParameter("guid", AccountManager.getInstance().getGuid());
        if (!"".equals(AccountManager.getInstance().getImei())) {
            httpIntent.addParameter("imei", AccountManager.getInstance()
                    .getImei());
        }

        httpIntent.addParameter("mac", AccountManager.getInstance().getMac());
        httpIntent.addParameter("network", DeviceUtils.getNetwork());
        if (!"".equals(AccountManager.getInstance().getOperator())) {
            httpIntent.addParameter("operator", AccountManager.getInstance()
                    .getOperator());
        }

        // phone is optional. A null phone omits the key, whereas type is always added even when
        // null.
        if (phone != null) {
            httpIntent.addParameter("phone", phone);
        }

        httpIntent.addParameter("type", type);

        // Passing null as the callback means nothing here observes the outcome.
        httpRequest.request(httpIntent, null);
    }

    /**
     * Same request as oneKeyRegister except for the endpoint path, with the same optional phone
     * rule.
     */
    public static void quickRegister(String phone, String type) {
        HttpRequestManager httpRequest = new HttpRequestManager();
        HttpIntent httpIntent = new HttpIntent(
                "http://statis.api.3g.youku.com/openapi-wireless/statis/games/quick_reg",
                "POST");
        httpIntent.addParameter("gameid", AccountManager.getInstance()
                .getGameId());

        httpIntent.addParameter("gamever",
                AccountManager.getInstance().getGameVersion() + "");
        httpIntent.addParameter("guid", AccountManager.getInstance().getGuid());
        if (!"".equals(AccountManager.getInstance().getImei())) {
            httpIntent.addParameter("imei", AccountManager.getInstance()
                    .getImei());
        }

        httpIntent.addParameter("mac", AccountManager.getInstance().getMac());
        httpIntent.addParameter("network", DeviceUtils.getNetwork());
        if (!"".equals(AccountManager.getInstance().getOperator())) {
            httpIntent.addParameter("operator", AccountManager.getInstance()
                    .getOperator());
        }

        if (phone != null) {
            httpIntent.addParameter("phone", phone);
        }

        httpIntent.addParameter("type", type);

        httpRequest.request(httpIntent, null);
    }

    /**
     * Sends a login event with no callback. Unlike phone in the two methods above, account and uid
     * are added without a null check.
     */
    public static void cookieLogin(String account, String uid, String type) {
        HttpRequestManager httpRequest = new HttpRequestManager();
        HttpIntent httpIntent = new HttpIntent(
                "http://statis.api.3g.youku.com/openapi-wireless/statis/games/cookie_login",
                "POST");
        httpIntent.addParameter("account", account);
        httpIntent.addParameter("gameid", AccountManager.getInstance()
                .getGameId());

        httpIntent.addParameter("gamever",
                AccountManager.getInstance().getGameVersion() + "");
        httpIntent.addParameter("guid", AccountManager.getInstance().getGuid());
        if (!"".equals(AccountManager.getInstance().getImei())) {
            httpIntent.addParameter("imei", AccountManager.getInstance()
                    .getImei());
        }

        httpIntent.addParameter("mac", AccountManager.getInstance().getMac());
        httpIntent.addParameter("network", DeviceUtils.getNetwork());
        if (!"".equals(AccountManager.getInstance().getOperator())) {
            httpIntent.addParameter("operator", AccountManager.getInstance()
                    .getOperator());
        }
        httpIntent.addParameter("type", type);
        httpIntent.addParameter("uid", uid);

        // Like the other static senders, the reply is not read.
        httpRequest.request(httpIntent, null);
    }
}
