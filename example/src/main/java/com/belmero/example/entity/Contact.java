/*
 * Maps a row of the contact table, adding code, name, customer and linked-resource columns to the
 * inherited tenant base fields; Lombok generates accessors whose setters return this, so calls can
 * be chained.
 */
package com.belmero.example.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.belmero.framework.mybatis.entity.TenantBaseField;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 联系人
 */
@Data
@Accessors(chain = true)
@TableName("contact")
public class Contact extends TenantBaseField {

    @ApiModelProperty(value = "联系人编号")
    private String code;

    @ApiModelProperty(value = "姓名")
    private String name;

    @ApiModelProperty(value = "客户ID")
    private Long customerId;

    @ApiModelProperty(value = "关联资源类型")
    private String resourceType;

    @ApiModelProperty(value = "关联资源ID")
    private Long resourceTypeId;

    /**
     * Compared by live() against the not-deleted constant.
     */
    @ApiModelProperty(value = "是否删除：0 否，1 是")
    private Integer isDelete;
}
