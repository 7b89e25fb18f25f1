/*
 * Declares a service contract on top of IService that adds scope-filtered list, page and count
 * queries, logical deletes that flag rows instead of removing them, tenant and resource-type
 * reassignment, and neighbor lookup by id. Scoped methods take a LambdaQueryWrapper, and sometimes
 * a QueryBaseEntity and a business table name, which the implementation amends with visibility
 * conditions before the query runs. Several overloads return a caller-chosen R bounded by
 * SysBaseField, so the element type of the result is not checked against T.
 */
package com.belmero.framework.mybatis.service;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.belmero.framework.mybatis.entity.SysBaseField;
import com.belmero.framework.mybatis.query.QueryBaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 增加数据可见性的、封装后的service接口
 */
public interface MyBaseService<T> extends IService<T> {
    /**
     * 查询列表----》封装dateScope条件
     */
    <R extends SysBaseField,E extends QueryBaseEntity> List<R> listWithScopeVo(IPage page, E e);

    /**
     * 查询列表
     */
    List<T> listWith(IPage page, LambdaQueryWrapper<T> wrapper);

    /**
     * 查询列表----》封装dateScope条件
     */
    <R extends SysBaseField,E extends QueryBaseEntity> List<R> listWithScopeVo(IPage page, LambdaQueryWrapper<T> wrapper, E e );

    /**
     * 查询列表----》封装dateScope单独
     */
    <R extends SysBaseField,E extends QueryBaseEntity> List<R> pageWithScopelist(IPage page, LambdaQueryWrapper<T> wrapper);

    /**
     * 查询列表----》封装dateScope单独
     */
    <R extends SysBaseField,E extends QueryBaseEntity> List<R> pageWithScopelist(IPage page, LambdaQueryWrapper<T> wrapper, String bizTabName);

    /**
     * 查询列表----》封装dateScope单独
     */
    <R extends SysBaseField> List<R> listWithScopeVo(LambdaQueryWrapper<T> wrapper);

    /**
     * 查询列表----》封装dateScope单独
     * @param wrapper cndition condition
     */
    List<T> listWithScope(LambdaQueryWrapper<T> wrapper);



    /**
     * 查询列表----》封装dateScope单独
     */
    List<T> listWithScope(LambdaQueryWrapper<T> wrapper, String bizTabName);

    /**
     * 查询列表----》封装dateScope单独未关联
     */
    <R extends SysBaseField> IPage<R> listWithScopeVo(IPage page, LambdaQueryWrapper<T> wrapper);

    /**
     * 查询分页----》封装dateScope单独未关联
     */
    IPage<T> pageWithScope(IPage page, LambdaQueryWrapper<T> wrapper);

    /**
     * 查询分页----》封装dateScope单独关联
     */
    IPage<T> pageWithScope(IPage page, LambdaQueryWrapper<T> wrapper, String bizTabName);


    /**
     * 查询分页----》封装dateScope
     */
    <E extends QueryBaseEntity>  IPage<T> pageWithScope(IPage page, LambdaQueryWrapper<T> wrapper,
			E vo,
            String bizTabName);

    <E extends QueryBaseEntity> List<T> listWithScope(LambdaQueryWrapper<T> wrapper,
			E vo,
            String bizTabName);

	<E extends QueryBaseEntity> Integer selectCount(LambdaQueryWrapper<T> wrapper, E entity, String bizTabName);

    /**
     * 查询总数----》封装dateScope单独
     */
    Integer selectCount(LambdaQueryWrapper<T> wrapper, String bizTabName);

    /**
     * 根据id逻辑删除
     */
    Boolean lgDelete(Long id);


	/**
	 * 根据租户id逻辑删除
	 */
	Boolean lgCustomerDelete(Long customerId);

	/**
	 * 根据租户id逻辑删除
	 */
	Boolean lgCustomerListDelete(List<Long> customerIdList);

	/**
	 * 根据id逻辑删除
	 */
	Boolean lgDelete(List<Long> idList);


	/**
	 * Fetches records whose id is in the list; the base implementation returns null, not an empty
	 * list, for a null or empty list.
	 */
	List<T> listByIds(List<Long> idList);

	/**
	 * 更改租户id
	 */
	Boolean changeCustomerId(Long id, Long newCustomerId);

	/**
	 * 根据当前id查找下一条数据
	 */
	T getNextById(Serializable currentId, LambdaQueryWrapper<T> wrapper);

	/**
	 * 根据当前id查找上一条数据
	 */
	T getPreviousById(Serializable currentId, LambdaQueryWrapper<T> wrapper);


	/**
	 * Gives the runtime entity class; the base implementation reads it from the concrete
	 * subclass's generic superclass, so it depends on how that subclass is declared.
	 */
	Class<T> getEntityClass();

	/**
	 * Reassigns rows of one resource type from one resource type id to another; in the base
	 * implementation a null id on either side returns false without touching the database.
	 */
	boolean changeResourceTypeId(String resourcesType, Long fromResourceTypeId, Long resourceTypeId);

	/**
	 * Logically deletes rows of one resource type with the given resource type id by flagging
	 * is_delete.
	 */
	boolean deleteByResourceId(String resourcesType, Long resourceTypeId);

	/**
	 * Same flagging as the single-id form, over a list of resource type ids; an empty list returns
	 * false.
	 */
	boolean deleteByResourceIds(String resourcesType, List<Long> resourceTypeIdList);

	/**
	 * Lists rows by resource type and a single resource type id, with no scope conditions applied.
	 */
	List<T> listByResourceId(String resourcesType, Long resourceTypeId);

	/**
	 * List form of the lookup above; the base implementation returns an empty list for empty
	 * input.
	 */
	List<T> listByResourceIds(String resourcesType, List<Long> resourceTypeIds);


}
