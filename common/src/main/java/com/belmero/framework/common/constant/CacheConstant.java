/*
 * Shared cache key names; most share the colon-separated sys:cache prefix.
 */
package com.belmero.framework.common.constant;

/**
 * 缓存相关常量池
 */
public interface CacheConstant {

    /**
     * 系统用户缓存
     */
    String SYS_USERS_CACHE = "sys:cache:user";

    /**
     * 系统部门缓存
     */
    String SYS_DEPARTS_CACHE = "sys:cache:depart:alldata";

    /**
     * 部门IDS
     */
    String SYS_DEPART_IDS_CACHE = "sys:cache:depart:allids";


    /**
     * The one key outside the sys:cache prefix.
     */
    String TEST_DEMO_CACHE = "test:demo";


}
