package com.belmero.framework.mybatis.page;

import java.io.Serializable;

/**
 * 查询实体的分页部分（分页对象 IPage 另行传给 mapper）
 */
public class Page implements Serializable {
}
