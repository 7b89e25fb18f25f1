package com.belmero.framework.mybatis.mapper;

import com.belmero.framework.mybatis.entity.SysBaseField;

/**
 * <p>
 *  Mapper 接口
 * </p>
 *
 */
public interface SysBaseFieldMapper extends MyBaseMapper<SysBaseField> {
}
