/*
 * Collects the SDK's fixed values in one class: screen titles, a request code, server hosts and
 * the endpoint URLs built from them, HTTP timeouts, bundle and preference keys, a download folder
 * name, numbered states and screen labels. Every value is a static field set once when the class
 * is initialized.
 */
package com.youku.gamesdk.lib;

/**
 * @Description: 声明常量信息
 */
public final class SdkConstants {

	// sdk标题
	private static String USER_LOGIN_TITLE = "示例游戏用户登录";
	private static String USER_REGISTER_TITLE = "示例游戏用户注册";
	private static String FIND_PASSWORD_TITLE = "找回密码";

	// sdk请求code码
	private static int SDK_REQUEST_CODE = 31000;

	// sdk主机信息
	private static String APP_ID = "YOUR_APP_ID";
	/**
	 * The URLs below are built by concatenating these hosts when the class is initialized, so the
	 * hosts must stay declared above them. API_HOST is given an http prefix and USER_HOST an https
	 * prefix, while STATIS_HOST already carries its scheme.
	 */
	private static String API_HOST = "api.gamesdk.example";
	private static String USER_HOST = "user.gamesdk.example";
	private static String STATIS_HOST = "http://stats.gamesdk.example";

	// 后台接口
	private static String INIT_URL = "http://" + API_HOST + "/game/initial";
	// 校验token的接口。返回userid、islogin、free
	private static String VERIFY_LOGIN_URL = "https://" + USER_HOST + "/game/verify/login";
	// onebutton注册接口
	private static String ONE_BUTTON_REGISTER_URL = "https://" + USER_HOST + "/onebutton/register";
	// 注册接口
	private static String REGISTER_URL = "https://" + USER_HOST + "/game/register";
	// 获取忘记密码接口
	private static String RESET_PASSWORD_VERIFY_CODE_URL = "https://" + USER_HOST + "/reset/password/verifycode";
	// 重置密码接口
	private static String RESET_PASSWORD_URL = "https://" + USER_HOST + "/game/reset/password";
	// 登录接口
	private static String LOGIN_URL = "https://" + USER_HOST + "/game/login";
	 // 充值接口
	private static String PAY_URL = "https://" + USER_HOST + "/game/do_pay";
	// 刷新cookie接口
	private static String REFRESH_SESSION_URL = "https://" + USER_HOST + "/user/refresh/session";
	
	// 统计接口
	private static String ONE_KEY_REG_STATIS_URL = STATIS_HOST + "/openapi-wireless/statis/games/one_key_reg";
	/**
	 * Each statistics URL is STATIS_HOST with a path appended, so all of them use the scheme
	 * written into that host.
	 */
	private static String QUICK_REG_STATIS_URL = STATIS_HOST + "/openapi-wireless/statis/games/quick_reg";
	private static String COOKIE_LOGIN_STATIS_URL = STATIS_HOST + "/openapi-wireless/statis/games/cookie_login";

	// 软件服务条款
	private static String AGREEMENT_URL = "http://www.gamesdk.example/service/agreement.shtml ";

	// http连接超时
	private static int CONNECT_TIMEOUT = 60000;// 60s
	/**
	 * Both timeouts are in milliseconds: 60000 allows a minute to connect and 30000 allows half a
	 * minute to read.
	 */
	private static int READ_TIMEOUT = 30000;// 30s

	// 注册短信提示
	private static String REGISTER_NOTICE_MESSAGE = "尊敬的用户，本条信息用于注册示例游戏帐号。";

	// bundle
	private static String BUNDLE_KEY_USER = "MSG_BUNDLE_KEY_USER";
	/**
	 * Each key string equals its field name, so a bundle is read back only with exactly the same
	 * string.
	 */
	private static String BUNDLE_KEY_FAIL_MSG = "MSG_BUNDLE_KEY_FAIL_MSG";

	// setting name and key
	private static String PREF_FILE_USER = "PREF_FILE_USER";
	/**
	 * These keys name entries stored alongside one another; entries are found by the string
	 * values, not the field names.
	 */
	private static String PREF_FILE_USER_NAME = "PREF_FILE_USER_NAME";
	private static String PREF_FILE_USER_PWD = "PREF_FILE_USER_PWD";
	private static String PREF_FILE_USER_UID = "PREF_FILE_USER_UID";
	/**
	 * This key's string is spelled differently from its field name, so code must match the string
	 * value.
	 */
	private static String PREF_FILE_USER_IS_YOUKU_ACCOUNT = "PREF_FILE_USER_IS_YOUKUACCOUNT";	
	private static String PREF_FILE_CP_ICON_ID = "PREF_FILE_CP_ICON_ID";
	
	// 更新相关
	private static String PREF_FILE_UPDATE_LOAD = "PREF_FILE_UPDATE_LOAD";
    private static String PREF_FILE_UPDATE_LOAD_URL = "PREF_FILE_UPDATE_LOAD_URL";
    /**
     * The word in this key's string is spelled differently from the field name, and stored data is
     * found only by that string.
     */
    private static String PREF_FILE_UPDATE_INSTALL_FILE_NAME = "PREF_FILE_UPDATE_INSTLL_FILE_NAME";
    private static String PREF_FILE_UPDATE_APP_NAME = "PREF_FILE_UPDATE_APP_NAME";
    
	private static String PREF_FILE_COOKIE = "PREF_FILE_COOKIE";

	// 下载目录
	private static String DOWNLOAD_DIR_NAME = "youkuGames";

	// state
	// 无状态
	private static int STATE_NONE = 0;
	/**
	 * STATE_NONE to STATE_THREE are consecutive ints from 0 to 3 and carry no further meaning
	 * within this class.
	 */
	private static int STATE_ONE = 1;
	private static int STATE_TWO = 2;
	private static int STATE_THREE = 3;

	// label
	private static String REGISTER_USER_LABEL = "用户注册";
	/**
	 * IDENTITY_VERIFY_LABEL and VERIFY_IDENTITY_LABEL are two separate labels whose words come in
	 * reverse order.
	 */
	private static String IDENTITY_VERIFY_LABEL = "身份验证";
	private static String VERIFY_IDENTITY_LABEL = "验证身份";
	private static String ACCOUNT_REGISTER_LABEL = "账号注册";
	private static String FIND_PASSWORD_LABEL = "找回密码";

}
