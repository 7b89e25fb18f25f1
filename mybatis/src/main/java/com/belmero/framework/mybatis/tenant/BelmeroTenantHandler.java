/*
 * Feeds MyBatis-Plus tenant-line rewriting: the current tenant id from TenantContext becomes a
 * long SQL literal on the configured column, and tables are exempted by name. When the context
 * asks to ignore tenants or holds no id, every table is skipped.
 */
package com.belmero.framework.mybatis.tenant;

import com.baomidou.mybatisplus.extension.plugins.tenant.TenantHandler;
import com.belmero.framework.core.tenant.TenantContext;

import java.util.Locale;

import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.LongValue;

public class BelmeroTenantHandler implements TenantHandler {

    private final TenantProperties properties;

    public BelmeroTenantHandler(TenantProperties properties) {
        this.properties = properties;
    }

    @Override
    public Expression getTenantId() {
        if (TenantContext.isIgnoreTenantLine()) {
            return null;
        }
        Long id = TenantContext.getTenantId();
        if (id == null) {
            return null;
        }
        return new LongValue(String.valueOf(id));
    }

    @Override
    public String getTenantIdColumn() {
        return properties.getColumnName();
    }

    @Override
    public boolean doTableFilter(String tableName) {
        // With no tenant id, the tenant condition is skipped for every table.
        if (tableName == null || getTenantId() == null) {
            return true;
        }
        // Backticks are removed and case folded on both sides, so `Sys_User` matches sys_user;
        // null entries are ignored.
        String normalized = tableName.replace("`", "").toLowerCase(Locale.ROOT);
        for (String raw : properties.getIgnoreTables()) {
            if (raw == null) {
                continue;
            }
            String t = raw.replace("`", "").toLowerCase(Locale.ROOT);
            if (t.equals(normalized)) {
                return true;
            }
        }
        return false;
    }
}
