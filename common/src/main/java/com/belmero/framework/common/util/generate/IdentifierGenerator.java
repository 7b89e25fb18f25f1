/*
 * Contract for id sources: implementers supply numeric ids, and UUID strings come from IdWorker by
 * default.
 */
package com.belmero.framework.common.util.generate;

public interface IdentifierGenerator {

    /**
     * 下一个id
     */
    Long nextId();

    /**
     * 生成 32 位 UUID
     */
    default String nextUUID() {
        return IdWorker.get32UUID();
    }
}
