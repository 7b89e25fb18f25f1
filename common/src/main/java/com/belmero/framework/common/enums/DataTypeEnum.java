/*
 * Lists six value kinds, each pairing a numeric code, 0 to 5 in declaration order, with a display
 * label.
 */
package com.belmero.framework.common.enums;

/**
 * 数据类型
 *
 */
public enum DataTypeEnum {

    /**
     * 字符串
     */
    STRING(0,"字符串"),

    /**
     * 整数
     */
    INTEGER(1,"整数"),

    /**
     * 小数
     */
    DOUBLE(2,"小数"),

    /**
     * 金额
     */
    BIGDECIMAL(3,"金额"),

    /**
     * 时间
     */
    TIME(4,"时间"),

    /**
     * 日期
     */
    DATE(5,"日期");

    private Integer code;

    private String desc;

    /**
     * Codes are set by hand, so they equal ordinal() only while the declaration order stays as it
     * is.
     */
    DataTypeEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
