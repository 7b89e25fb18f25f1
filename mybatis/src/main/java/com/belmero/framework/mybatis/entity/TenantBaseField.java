/*
 * Extends the system base entity with a tenant_id column that is filled only on insert.
 * MyMetaObjectHandler takes the value from the tenant context when the entity leaves it null.
 */
package com.belmero.framework.mybatis.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.experimental.Accessors;
import lombok.extern.log4j.Log4j2;

@Data
@Accessors(chain = true)
@Log4j2
public class TenantBaseField extends SysBaseField {


    /**
     * 租户（企业）ID
     * <pre>
     *     插入填充字段
     *     mybatis-plus配置MetaObjectHandler,自动填充
     * </pre>
     */
    @ApiModelProperty(value = "租户（企业）ID")
    @TableField(value = "tenant_id", fill = FieldFill.INSERT)
    private Long tenantId;

}
