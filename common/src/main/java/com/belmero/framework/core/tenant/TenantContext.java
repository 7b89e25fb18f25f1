/*
 * Keeps the current tenant ID and an ignore-tenant-condition flag in two separate ThreadLocals,
 * which callers set and read on the same thread.
 */
package com.belmero.framework.core.tenant;

/**
 * 租户上下文：按线程保存当前租户ID与是否忽略租户条件，由调用方设置
 */
public class TenantContext {

    private static final ThreadLocal<Long> TENANT_ID = new ThreadLocal<>();

    private static final ThreadLocal<Boolean> IGNORE_TENANT_LINE = new ThreadLocal<>();

    public static Long getTenantId() {
        return TENANT_ID.get();
    }

    public static void setTenantId(Long tenantId) {
        TENANT_ID.set(tenantId);
    }

    /**
     * 是否忽略租户条件（不拼 tenant_id）
     */
    public static boolean isIgnoreTenantLine() {
        // A flag that was never set (null) reads as false.
        return Boolean.TRUE.equals(IGNORE_TENANT_LINE.get());
    }

    public static void setIgnoreTenantLine(boolean ignore) {
        IGNORE_TENANT_LINE.set(ignore);
    }
}
