package com.belmero.framework.common.dto.page;

import java.io.Serializable;

/**
 * 查询DTO的分页部分
 */
public class PageDTO implements Serializable {
}
