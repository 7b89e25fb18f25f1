/*
 * Token parameter name and Authorization header name, held in non-final static fields.
 */
package com.belmero.framework.common.constant;

public class DefContants {
    /**
     * 令牌自定义标识
     */
    public static String ACCESS_TOKEN = "token";

    /**
     * 前端令牌存储标识
     */
    public static String AUTHORIZATION = "Authorization";

}
