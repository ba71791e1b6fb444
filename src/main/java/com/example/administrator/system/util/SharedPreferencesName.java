/*
 * Key names for values saved through SharedPreferencesHelper; in the code shown, UserUtils reads
 * USER and USER_PERMISSIONS and PhotoBumAdapter reads TOKEN. Changing a value leaves data saved
 * under the old key unread.
 */
package com.example.administrator.system.util;

/**
 * SharedPreferences 中保存的键名
 */
public class SharedPreferencesName {
    public static final String TOKEN = "token";
    public static final String USER = "user";
    public static final String USER_LOGIN_LIST = "user_login_list";
    public static final String USER_PERMISSIONS = "user_permissions";
    public static final String LOGIN_SUCCESS = "login_success";
    public static final String AD_INFO = "ad_info";
    public static final String AD_INFO_INDEX = "ad_info_index";
    public static final String MENU_DATA = "menu_data";
    public static final String MENU_DELETE = "menu_delete";
    public static final String VERSION_CODE = "version_code";
    public static final String LINKMAN_HISTORICAL_SEARCH_RECORD = "linkman_historical_search_record";
    public static final String TURN_ON = "turn_on";
}
