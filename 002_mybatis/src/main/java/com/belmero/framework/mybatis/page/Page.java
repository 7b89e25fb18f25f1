package com.belmero.framework.mybatis.page;

import com.baomidou.mybatisplus.annotation.TableField;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 查询实体的分页参数（分页对象 IPage 另行传给 mapper）
 */
@Data
public class Page implements Serializable {

    @TableField(exist = false)
    @ApiModelProperty(value = "当前页")
    private Long current = 1L;

    @TableField(exist = false)
    @ApiModelProperty(value = "每页条数")
    private Long size = 10L;
}
