package com.belmero.framework.mybatis.mapper;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Constants;
import com.belmero.framework.mybatis.entity.SysBaseField;
import com.belmero.framework.mybatis.query.QueryBaseEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @param <T> 数据库实体对象类型
 */
public interface MyBaseMapper<T> extends BaseMapper<T> {

    /**
     * 按查询实体分页查询，结果映射为自定义返回对象
     *
     * @param page 分页参数
     * @param quc 实体封装
     * @param <C> 自定义查询实体
     * @param <R> 自定义传递对象
     */
    <R extends SysBaseField, C extends QueryBaseEntity> List<R> list(IPage page, C quc);


    /**
     * 按查询条件分页查询，结果映射为自定义返回对象
     *
     * @param page 分页参数
     * @param queryWrapper 实体对象封装操作类
     */
    <R extends SysBaseField> List<R> list(IPage page, @Param(Constants.WRAPPER) LambdaQueryWrapper<T> queryWrapper);

    <R extends SysBaseField, C extends QueryBaseEntity> List<R> list(C queryEntity);

    <R extends SysBaseField> List<R> list(@Param(Constants.WRAPPER) LambdaQueryWrapper<T> queryWrapper);

}
