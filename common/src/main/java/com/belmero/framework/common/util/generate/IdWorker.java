/*
 * Hands out IDs built by hutool: snowflake longs from nextId and 32-character UUIDs without dashes
 * from get32UUID.
 */
package com.belmero.framework.common.util.generate;

import cn.hutool.core.util.IdUtil;

/**
 * 编号工具：雪花ID与32位UUID，交由 hutool 生成
 */
public class IdWorker {

    /**
     * 下一个雪花ID
     */
    public static Long nextId() {
        return IdUtil.getSnowflakeNextId();
    }

    /**
     * 不带横线的32位UUID
     */
    public static String get32UUID() {
        return IdUtil.simpleUUID();
    }
}
