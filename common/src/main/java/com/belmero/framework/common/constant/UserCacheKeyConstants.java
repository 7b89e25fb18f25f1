package com.belmero.framework.common.constant;

/**
 * @Description: 此类存放前台登录用户信息的缓存key
 */
public class UserCacheKeyConstants {
    /**
     * 缓存用户所需要的信息
     */
    public static final String LOGIN_USER_INFO_KEY = "login_user_info";

    /**
     * 缓存用户所需要的Token信息
     */
    public static final String LOGIN_USER_INFO_TOKEN_KEY = "login_user_token_key";

    /**
     * 用户信息中userId
     */
    public static final String LOGIN_USER_INFO_ID_KEY = "login_user_user_id";
}
