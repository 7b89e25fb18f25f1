/*
 * Binds belmero.tenant settings: the tenant column, tenant_id by default, and the tables exempt
 * from the tenant condition, none by default.
 */
package com.belmero.framework.mybatis.tenant;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties(prefix = "belmero.tenant")
public class TenantProperties {

    /** 租户字段名 */
    private String columnName = "tenant_id";
    /** 忽略租户的表（无需拼 tenant_id） */
    private List<String> ignoreTables = new ArrayList<>();
}
