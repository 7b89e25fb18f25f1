package com.belmero.framework.auth.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 当前登录用户
 */
@Data
public class LoginUser implements Serializable {

    /**
     * 用户ID
     */
    private Long id;
}
