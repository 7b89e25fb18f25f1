package com.belmero.framework.common.ecode;

/**
 * 密码加密工具
 */
public interface PasswordEncoder {
    /**
     * 密码加密
     * @param rawPassword 原始密码
     * @return
     */
    String encode(CharSequence rawPassword);

    /**
     * 校验密码
     * @param rawPassword
     * @param encodedPassword
     * @return
     */
    boolean matches(CharSequence rawPassword, String encodedPassword);

    /**
     * 升级
     * @param encodedPassword 加密密码
     * @return
     */
    default boolean upgradeEncoding(String encodedPassword) {
        // Encoded passwords are never flagged for re-encoding unless an implementation overrides
        // this.
        return false;
    }

}
