package com.lorravia.common.config;

/**
 * App-wide constants: the os tag of every request, the local broadcast actions and the
 * SharedPreferences keys. Each key is a distinct string and is always stored with one type
 * (noted beside it).
 */
public class Constant {
    /** Sent as the os field of every request. */
    public static final String OS = "android";

    /** The setting that holds the address of WeChat's sign-in service. */
    public static final String WX_API_PROPERTY = "lorravia.wxapi";

    /** WeChat's sign-in service, or where the setting points it. */
    public static String wxApi() {
        return System.getProperty(WX_API_PROPERTY, "https://api.weixin.qq.com/");
    }

    /** Time of the last back press on the main screen, for the double-back exit. */
    public static long TOUCH_TIME = 0;

    // Local broadcast actions
    public static final String BROAD_IM_CONNECT = "com.lorravia.BROAD_IM_CONNECT";
    public static final String BROAD_CHANGE_PAGER = "com.lorravia.BROAD_CHANGE_PAGER";
    public static final String BROAD_START_PALY = "com.lorravia.BROAD_START_PALY";
    public static final String BROAD_START_PALY_PAUSE = "com.lorravia.BROAD_START_PALY_PAUSE";
    public static final String BROAD_START_PALY_RESTART = "com.lorravia.BROAD_START_PALY_RESTART";

    // The signed-in user's profile
    public static final String USER_ID = "USER_ID";             // int, -1 when logged out
    public static final String icard = "icard";                 // String
    public static final String iconUrl = "iconUrl";             // String
    public static final String mobile = "mobile";               // String
    public static final String name = "name";                   // String
    public static final String nickname = "nickname";           // String
    public static final String token = "token";                 // String, the IM token
    public static final String cell = "cell";                   // int, the role in the family
    public static final String fid = "fid";                     // int
    public static final String isMaster = "isMaster";           // int
    public static final String userType = "userType";           // int
    public static final String online = "online";               // int, 1 for a paying member
    public static final String nuseryId = "nuseryId";           // int
    public static final String openid = "openid";               // String
    public static final String latitude = "latitude";           // String
    public static final String longtitude = "longtitude";       // String

    // Nursery, baby and IM group
    public static final String nuseryBabyId = "nuseryBabyId";           // int, -1 for none
    public static final String updateDefaultBaby = "updateDefaultBaby"; // boolean
    public static final String defaultBabyJson = "defaultBabyJson";     // String
    public static final String intoGroupId = "intoGroupId";             // int
    public static final String intoGroupName = "intoGroupName";         // String
    public static final String msgkeepSilence = "msgkeepSilence";       // boolean

    // Courses and the player
    public static final String courseTabPostion = "courseTabPostion";             // int
    public static final String courseTabPostionC = "courseTabPostionC";           // int
    public static final String courseAllFirstPosition = "courseAllFirstPosition"; // int
    public static final String courseId = "courseId";                             // int
    public static final String playStatus = "playStatus";                         // String
    public static final String playMpsInfo = "playMpsInfo";                       // String
    public static final String playMpsInfo_icon = "playMpsInfo_icon";             // String
    public static final String playMpsInfo_title = "playMpsInfo_title";           // String
    public static final String courseDetailActivity = "courseDetailActivity";     // boolean
}
