/*
 * Returns the current time as a Date, using hutool's DateUtil.
 */
package com.belmero.framework.common.util;

import cn.hutool.core.date.DateUtil;

import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 当前时间
     */
    public static Date now() {
        return DateUtil.date();
    }
}
