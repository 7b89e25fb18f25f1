/*
 * Response codes modeled on HTTP status meanings, each pairing an int code with a message, and
 * Lombok's @Getter generates getCode and getMsg.
 */
package com.belmero.framework.common.enums;

import lombok.Getter;

/**
 * 响应码枚举，参考HTTP状态码的语义
 *
 */
@Getter
public enum ResultCode {
    /**
     * 成功
     */
    SUCCESS(200, "操作成功"),
    /**
     * 失败
     */
    FAILED(-1, "处理失败"),

    /**
     * 服务器错误
     */
    ERROR_500(500, "500"),

    /**
     * 鉴权失败
     */
    LOGIN_FAIL(401, "未登录"),

    /**
     * 禁止访问
     */
    FORBIDDEN(403, "权限不足"),
    /**
     * 校验失败
     */
    RULES_FAILED(1002, "规则校验失败"),
    /**
     * 参数校验失败
     */
    VALIDATE_FAILED(1003, "参数校验失败"),
    /**
     * 缺少必传参数
     */
    PARAM_IS_NEEDED(1004, "缺少必传参数"),

    /**
     * 验证码失效或不存在
     */
    SMS_CHECK_IS_NEEDED(1005, "验证码失效或不存在,请先验证短信验证码"),

    /**
     * 未知错误
     */
    ERROR(5000, "未知错误");

    /**
     * These fields are public and not final, and each constant is one shared instance, so an
     * assignment through a constant changes it for every user.
     */
    public int code;
    public String msg;

    ResultCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

}
