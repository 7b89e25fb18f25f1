/*
 * Query input that adds search, scope, condition and ordering settings on top of the paging fields
 * inherited from PageDTO; Lombok @Data generates its accessors.
 */
package com.belmero.framework.common.dto.query;

import com.belmero.framework.common.dto.page.PageDTO;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * By Lombok default, the generated equals and hashCode compare only this class's fields, not
 * PageDTO's; commonScope is never set to its documented 0, so it stays null until assigned.
 */
@Data
public class QueryBaseDTO extends PageDTO {

    /**
     * 搜索框参数
     */
    @ApiModelProperty("搜索参数")
    private String blurry;

    /**
     * 菜单Id
     */
    @ApiModelProperty("菜单Id")
    private Long scopeMenuId;

    /**
     * 数据权限范围sql
     */
    @ApiModelProperty("数据权限范围sql")
    private String dataScopeSql;

    /**
     * 通用查询条件
     */
    @ApiModelProperty("通用查询条件")
    private String commonQueryCondition;
    /**
     * 通用排序
     */
    @ApiModelProperty("通用排序")
    private String commonQueryOrderBy;
    /**
     * 排序方式
     */
    @ApiModelProperty("排序方式")
    private String sortMethod;

    /**
     * 默认0： 0 不是 ，1 是公共几口
     */
    @ApiModelProperty("默认0： 0 不是 ，1 是公共几口")
    private Integer commonScope;
}
