/*
 * A base entity with the primary key and audit columns, mapped by mybatis-plus annotations, whose
 * chained setters return the entity. createTime, createBy and ownerBy are filled on insert only.
 * updateTime and updateBy are filled on both insert and update.
 */
package com.belmero.framework.mybatis.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 实体基类：主键与审计字段
 * <pre>
 *     审计字段由 mybatis-plus 的 MetaObjectHandler 自动填充
 * </pre>
 */
@Data
@Accessors(chain = true)
public class SysBaseField implements Serializable {

    @ApiModelProperty(value = "主键ID")
    @TableId("id")
    private Long id;

    @ApiModelProperty(value = "创建时间")
    @TableField(value = "create_time", fill = FieldFill.INSERT)
    private Date createTime;

    @ApiModelProperty(value = "更新时间")
    @TableField(value = "update_time", fill = FieldFill.INSERT_UPDATE)
    private Date updateTime;

    @ApiModelProperty(value = "创建人")
    @TableField(value = "create_by", fill = FieldFill.INSERT)
    private Long createBy;

    @ApiModelProperty(value = "更新人")
    @TableField(value = "update_by", fill = FieldFill.INSERT_UPDATE)
    private Long updateBy;

    /**
     * Filled on insert only, so updates by another user never change the owner through auto-fill.
     */
    @ApiModelProperty(value = "负责人")
    @TableField(value = "owner_by", fill = FieldFill.INSERT)
    private Long ownerBy;
}
