/*
 * Collects static configuration constants: numeric and string IDs and keys grouped by push,
 * crash-reporting and analytics provider, plus the string keys that the plugin classes use for
 * method names and Paper storage.
 */
package com.teltetor.xidongquan.constant;

public class Constants {

    public static final long OPPO_PUSH_BUZID = 0;
    public static final long XM_PUSH_BUZID = 0;
    public static final long MZ_PUSH_BUZID = 0;
    public static final long VIVO_PUSH_BUZID = 0;
    public static final long HW_PUSH_BUZID = 0;
    public static final long GOOGLE_FCM_PUSH_BUZID = 0;


    //Bugly数据
    public static final String BUGLY_APPID = "";
    public static final String BUGLY_KEY = "YOUR_BUGLY_KEY";

    //小米插
    public static final String XM_APP_ID = "YOUR_XM_APP_ID";
    public static final String XM_APP_KEY = "YOUR_XM_APP_KEY";

    public static final String XM_PUSH_APPID = "";
    public static final String XM_PUSH_APPKEY = "";

    //魅族插
    public static final String MZ_PUSH_APPID = "";
    public static final String MZ_PUSH_APPKEY = "";

    //华为插
    public static final String HW_PUSH_APPID = "";

    //OPPO插
    public static final String OPPO_PUSH_APPID = "YOUR_OPPO_PUSH_APPID";
    public static final String OPPO_PUSH_APPKEY = "YOUR_OPPO_PUSH_APPKEY";
    public static final String OPPO_PUSH_APPSECRET = "YOUR_OPPO_PUSH_APPSECRET";

    //VIVO插
    public static final String VIVO_PUSH_APPID = "";
    public static final String VIVO_PUSH_APPKEY = "";

    //友盟
    public static final String UMENG_KEY = "YOUR_UMENG_KEY";

    /**
     * ThirdPartyPluginApi uses this as the Paper key for the stored initialize value and returns
     * it as its reply to Dart.
     */
    public static final String ON_INITIALIZING = "onInitializing";

    /**
     * ImPluginApi reads the register ID from Paper under this key and falls back to an empty
     * string when the key is absent.
     */
    public static final String REGISTER_ID = "register_id";

    public static final String PRIVATE = "private";

}
