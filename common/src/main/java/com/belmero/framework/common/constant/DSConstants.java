/*
 * Data source names used to pick a connection, with master as the default.
 */
package com.belmero.framework.common.constant;

import lombok.Data;

/**   
 * @ClassName:  DSConstants
 * @Description: 数据源常量
 */
@Data
public class DSConstants {
    /**
     * 默认数据源
     */
    public static final String DATASOURCE_MASTER = "master";
    /**
     * Plain string keys, each distinct from master and from one another.
     */
    public static final String DATASOURCE_SALES = "sales";
    public static final String DATASOURCE_OA = "oa";
    public static final String DATASOURCE_MANAGEMENT = "management";
}
