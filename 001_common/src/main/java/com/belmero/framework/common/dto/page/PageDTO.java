package com.belmero.framework.common.dto.page;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 查询DTO的分页参数
 */
@Data
public class PageDTO implements Serializable {

    /**
     * 当前页
     */
    @ApiModelProperty("当前页")
    private Long current = 1L;

    /**
     * 每页条数
     */
    @ApiModelProperty("每页条数")
    private Long size = 10L;
}
