/*
 * Implements the scoped service on MyBatis-Plus ServiceImpl. Each scoped query first hands its
 * wrapper or query entity to a Spring bean named "dataScope", fetched at call time and invoked by
 * reflection; the bean's return value is ignored, so it must add its visibility conditions in
 * place. The amended wrapper then goes to the mapper's list, selectList, selectPage or
 * selectCount. An exception thrown inside the bean becomes IllegalStateException, while any other
 * failure of the lookup is only logged and the query runs unscoped. Deletes and reassignments
 * build untyped UpdateWrappers on fixed column names, and neighbor lookup scans the whole scoped
 * list in memory.
 */
package com.belmero.framework.mybatis.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.belmero.framework.common.constant.CommonConstant;
import com.belmero.framework.common.util.DateUtils;
import com.belmero.framework.common.util.SpringContextUtils;
import com.belmero.framework.mybatis.entity.SysBaseField;
import com.belmero.framework.mybatis.mapper.MyBaseMapper;
import com.belmero.framework.mybatis.query.QueryBaseEntity;
import com.belmero.framework.mybatis.service.MyBaseService;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.util.CollectionUtils;

/**
 * @Description: 增加数据可见性的、封装后的service
 */

public class MyBaseServiceImpl<M extends MyBaseMapper<T>, T extends SysBaseField> extends ServiceImpl<M, T>
        implements
        MyBaseService<T> {

    /**
     * 查询列表----》封装dateScope条件
     */
    @Override
    public <R extends SysBaseField, E extends QueryBaseEntity> List<R> listWithScopeVo(IPage page,
			E e) {
        // The scope is written through e, so this must run before the mapper reads e.
        assemblyDataScope(e);
        // Goes to the mapper's custom list(page, entity) query; the result is handed back as R
        // without a type check.
        return this.baseMapper.list(page, e);
    }

	@Override
	public List<T> listWith(IPage page, LambdaQueryWrapper<T> wrapper) {
		// No scope is assembled here; the wrapper reaches the mapper exactly as the caller built
		// it.
		return this.baseMapper.list(page, wrapper);
	}

	/**
     * 查询列表----》封装dateScope条件
     */
    @Override
    public <R extends SysBaseField, E extends QueryBaseEntity> List<R> listWithScopeVo(IPage page, LambdaQueryWrapper<T> wrapper
			, E e) {
        // Passes "" as the table name; the wrapper then carries the caller's conditions plus
        // whatever the bean adds.
        assemblyDataScope(wrapper, e, "");
        return this.baseMapper.list(page, wrapper);
    }

    /**
     * <p>
     * 查询列表
     * </p>
     *
     * @param wrapper cndition condition
     */
    @Override
    public <R extends SysBaseField, E extends QueryBaseEntity> List<R> pageWithScopelist(IPage page, LambdaQueryWrapper<T> wrapper) {
        // Wrapper-only scope with "" as table name, then the custom paged list query.
        assemblyDataOnlyScope(wrapper, "");
        return this.baseMapper.list(page, wrapper);
    }

    @Override
    public <R extends SysBaseField, E extends QueryBaseEntity> List<R> pageWithScopelist(IPage page, LambdaQueryWrapper<T> wrapper, String bizTabName) {
        // bizTabName is forwarded unchanged to the bean's assemblyDataOnlyWrapper.
        assemblyDataOnlyScope(wrapper, bizTabName);
        return this.baseMapper.list(page, wrapper);
    }

    /**
     * <p>
     * 查询列表
     * </p>
     *
     * @param wrapper cndition condition
     */
    @Override
    public <R extends SysBaseField> List<R> listWithScopeVo(LambdaQueryWrapper<T> wrapper) {
        // Unpaged form of the custom list query.
        assemblyDataOnlyScope(wrapper, "");
        return this.baseMapper.list(wrapper);

    }


    /**
     * <p>
     * 查询列表
     * </p>
     *
     * @param wrapper cndition condition
     */
    @Override
    public List<T> listWithScope(LambdaQueryWrapper<T> wrapper) {
        // Standard selectList, so rows come back typed as T.
        assemblyDataOnlyScope(wrapper, "");
        return this.baseMapper.selectList(wrapper);
    }




    @Override
    public List<T> listWithScope(LambdaQueryWrapper<T> wrapper, String bizTabName) {
        assemblyDataOnlyScope(wrapper, bizTabName);
        return this.baseMapper.selectList(wrapper);
    }

    @Override
    public <R extends SysBaseField> IPage<R> listWithScopeVo(IPage page, LambdaQueryWrapper<T> wrapper) {
        assemblyDataOnlyScope(wrapper, "");
        // The page holds T records from selectPage; the cast to IPage<R> is unchecked.
        return (IPage<R>) this.baseMapper.selectPage(page, wrapper);
    }

    /**
     * 查询分页----》封装dateScope单独未关联
     */
    @Override
    public IPage<T> pageWithScope(IPage page, LambdaQueryWrapper<T> wrapper) {
        assemblyDataOnlyScope(wrapper, "");
        // selectPage fills the given page with records and total and returns it.
        return this.baseMapper.selectPage(page, wrapper);
    }

    /**
     * 查询分页----》封装dateScope单独关联
     * @param wrapper cndition condition
     */
    @Override
    public IPage pageWithScope(IPage page, LambdaQueryWrapper<T> wrapper, String bizTabName) {
        // Same as the two-argument form but with the caller's table name passed to the scope bean.
        assemblyDataOnlyScope(wrapper, bizTabName);
        return this.baseMapper.selectPage(page, wrapper);
    }

    /**
     * 查询分页----》封装dateScope
     *
     * @param wrapper cndition condition
     */
    @Override
    public <E extends QueryBaseEntity> IPage<T> pageWithScope(IPage page, LambdaQueryWrapper<T> wrapper,
			E e,
            String bizTabName) {
        // Entity-aware scope: the bean gets the wrapper, the query entity and the table name
        // together.
        assemblyDataScope(wrapper, e, bizTabName);
        return this.baseMapper.selectPage(page, wrapper);
    }


    /**
     * 查询全部----》封装dateScope
     *
     * @param wrapper cndition condition
     */
    @Override
    public <E extends QueryBaseEntity> List<T> listWithScope(LambdaQueryWrapper<T> wrapper,
			E e,
            String bizTabName) {
        assemblyDataScope(wrapper, e, bizTabName);
        return this.baseMapper.selectList(wrapper);
    }

    @Override
    public <E extends QueryBaseEntity> Integer selectCount(LambdaQueryWrapper<T> wrapper, E e, String bizTabName) {
        assemblyDataScope(wrapper, e, bizTabName);
        // Counts with the same wrapper after scope assembly, so the same arguments give the count
        // of the scoped list.
        return this.baseMapper.selectCount(wrapper);
    }

    /**
     * 查询总数----》封装dateScope
     *
     * @param wrapper cndition condition
     */
    @Override
    public Integer selectCount(LambdaQueryWrapper<T> wrapper, String bizTabName) {
        assemblyDataOnlyScope(wrapper, bizTabName);
        return this.baseMapper.selectCount(wrapper);
    }

    /**
     * 根据id逻辑删除
     */
    @Override
    public Boolean lgDelete(Long id) {
        // A null id returns false with no database call.
        if (Objects.isNull(id)) {
            return false;
        } else {
            // Raw column names are used; update returns true only when at least one row changed,
            // and the row stays in the table with is_delete set and update_time refreshed.
            UpdateWrapper updateWrapper = new UpdateWrapper();
            updateWrapper.eq("id", id);
            updateWrapper.set("is_delete", CommonConstant.DEL_FLAG_1);
            updateWrapper.set("update_time", DateUtils.now());
            return update(updateWrapper);
        }
    }

	/**
	 * 根据租户id逻辑删除
	 */
	@Override
	public Boolean lgCustomerDelete(Long customerId) {
		if (Objects.isNull(customerId)) {
			return false;
		} else {
			UpdateWrapper updateWrapper = new UpdateWrapper();
			// Matches every row of the tenant, not a single record.
			updateWrapper.eq("customer_id", customerId);
			updateWrapper.set("is_delete", CommonConstant.DEL_FLAG_1);
			updateWrapper.set("update_time", DateUtils.now());
			return update(updateWrapper);
		}
	}

	/**
	 * 根据租户id逻辑删除
	 */
	@Override
	public Boolean lgCustomerListDelete(List<Long> customerIdList) {
		// A null or empty list returns false without running an update.
		if (CollectionUtils.isEmpty(customerIdList)) {
			return false;
		} else {
			UpdateWrapper updateWrapper = new UpdateWrapper();
			updateWrapper.in("customer_id", customerIdList);
			updateWrapper.set("is_delete", CommonConstant.DEL_FLAG_1);
			updateWrapper.set("update_time", DateUtils.now());
			return update(updateWrapper);
		}
	}

    /**
     * 根据id逻辑删除
     */
    @Override
    public Boolean lgDelete(List<Long> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return false;
        }
        // This overload sets only is_delete; update_time is left unchanged.
        UpdateWrapper updateWrapper = new UpdateWrapper();
        updateWrapper.in("id", ids);
        updateWrapper.set("is_delete", CommonConstant.DEL_FLAG_1);
        return update(updateWrapper);
    }

    /**
     * 根据ids获取列表数据
     */
    @Override
    public List<T> listByIds(List<Long> idList) {
        // Returns null here, unlike listByResourceIds, which returns an empty list.
        if (CollectionUtils.isEmpty(idList)) {
            return null;
        }
        QueryWrapper query = new QueryWrapper();
        query.in("id", idList);
        // ServiceImpl list; no dataScope conditions are added.
        return list(query);
    }

    /**
     * 更改租户id
     */
    @Override
    public Boolean changeCustomerId(Long id, Long newCustomerId) {
        // Either argument null gives false and no update.
        if (Objects.isNull(newCustomerId) || Objects.isNull(id)) {
            return false;
        }
        UpdateWrapper updateWrapper = new UpdateWrapper();
        // The first argument is matched against customer_id, so all rows of that tenant move: id
        // 7, newCustomerId 9 turns every customer_id 7 into 9.
        updateWrapper.eq("customer_id", id);
        updateWrapper.set("customer_id", newCustomerId);
        return update(updateWrapper);
    }


	@Override
	public boolean changeResourceTypeId(String resourcesType, Long fromResourceTypeId, Long resourceTypeId) {
		// Only the two ids are checked for null; resourcesType goes into the condition as given.
		if (Objects.isNull(resourceTypeId) || Objects.isNull(fromResourceTypeId)) {
			return false;
		}
		UpdateWrapper updateWrapper = new UpdateWrapper();
		// Both conditions must hold, so only rows of this type that have the old id are moved.
		updateWrapper.eq("resource_type", resourcesType);
		updateWrapper.eq("resource_type_id", fromResourceTypeId);
		updateWrapper.set("resource_type_id", resourceTypeId);
		return update(updateWrapper);
	}

	@Override
	public boolean deleteByResourceId(String resourcesType, Long resourceTypeId) {
		// A null id returns false without running an update.
		if (Objects.isNull(resourceTypeId)) {
			return false;
		}
		UpdateWrapper updateWrapper = new UpdateWrapper();
		updateWrapper.eq("resource_type", resourcesType);
		updateWrapper.eq("resource_type_id", resourceTypeId);
		updateWrapper.set("is_delete", CommonConstant.DEL_FLAG_1);
		return update(updateWrapper);
	}

	@Override
	public boolean deleteByResourceIds(String resourcesType, List<Long> resourceTypeIdList) {
		if (CollectionUtils.isEmpty(resourceTypeIdList)) {
			return false;
		}
		UpdateWrapper updateWrapper = new UpdateWrapper();
		updateWrapper.eq("resource_type", resourcesType);
		updateWrapper.in("resource_type_id", resourceTypeIdList);
		// Rows of this type with any listed id are flagged deleted; update_time is not set.
		updateWrapper.set("is_delete", CommonConstant.DEL_FLAG_1);
		return update(updateWrapper);
	}

	@Override
	public List<T> listByResourceId(String resourcesType, Long resourceTypeId) {
		// No null or empty checks; resourceTypeId goes into eq as given.
		QueryWrapper wrapper = new QueryWrapper();
		wrapper.eq("resource_type", resourcesType);
		wrapper.eq("resource_type_id", resourceTypeId);
		return this.baseMapper.selectList(wrapper);
	}

	@Override
	public List<T> listByResourceIds(String resourcesType, List<Long> resourceTypeIds) {
		// An empty list is returned directly, so no IN clause with no values is built.
		if (CollectionUtils.isEmpty(resourceTypeIds)) {
			return new ArrayList<>();
		}
		QueryWrapper wrapper = new QueryWrapper();
		wrapper.eq("resource_type", resourcesType);
		wrapper.in("resource_type_id", resourceTypeIds);
		return this.baseMapper.selectList(wrapper);
	}


	/**
     * 自动注入权限
     */
    private <E extends QueryBaseEntity> void assemblyDataScope(LambdaQueryWrapper<T> wrapper, E e, String bizTabName) {
        // The bean is fetched by name on every call and its method found by reflection, so this
        // class needs no compile-time type for it.
        try {
            log.error("进入assemblyDataScope---LambdaQueryWrapper");
            Object dataScope = SpringContextUtils.getBean("dataScope");
            Class<?> clazz = dataScope.getClass();
            // getMethod needs a public method with exactly these parameter types:
            // LambdaQueryWrapper, QueryBaseEntity, String.
            Method method = clazz.getMethod("assemblyDataWrapperPurview", LambdaQueryWrapper.class, QueryBaseEntity.class, String.class);
            // The return value is dropped; only changes the bean makes to wrapper or e take
            // effect.
            method.invoke(dataScope, wrapper, e, bizTabName);
        } catch (InvocationTargetException e2) {
            // An exception thrown by the bean is unwrapped and rethrown, which aborts the caller's
            // query.
            throw new IllegalStateException("数据权限注入失败", e2.getTargetException());
        } catch (Exception e2) {
            // A missing bean or method, or any other reflective failure, is only logged, and the
            // caller then queries without scope conditions.
            log.error("方法不存在", e2);
        }
    }

    /**
     * Wrapper-only variant: looks up assemblyDataOnlyWrapper(LambdaQueryWrapper, String) and has
     * the same error handling as above.
     */
    private <E extends QueryBaseEntity> void assemblyDataOnlyScope(LambdaQueryWrapper<T> wrapper, String bizTabName) {
        try {
            log.error("进入assemblyDataScope---LambdaQueryWrapper");
            Object dataScope = SpringContextUtils.getBean("dataScope");
            Class<?> clazz = dataScope.getClass();
            Method method = clazz.getMethod("assemblyDataOnlyWrapper", LambdaQueryWrapper.class, String.class);
            method.invoke(dataScope, wrapper, bizTabName);
        } catch (InvocationTargetException e2) {
            throw new IllegalStateException("数据权限注入失败", e2.getTargetException());
        } catch (Exception e2) {
            log.error("方法不存在", e2);
        }
    }

    /**
     * 自动注入权限
     */
    private <E extends QueryBaseEntity> void assemblyDataScope(E e) {
        try {
            log.error("assemblyDataScope---QueryBaseEntity");
            Object dataScope = SpringContextUtils.getBean("dataScope");
            Class<?> clazz = dataScope.getClass();
            // The bean receives only the entity, so any scope it adds must be carried on e for the
            // mapper's list query.
            Method method = clazz.getMethod("assemblyDataEntityPurview", QueryBaseEntity.class);
            method.invoke(dataScope, e);
        } catch (InvocationTargetException e2) {
            throw new IllegalStateException("数据权限注入失败", e2.getTargetException());
        } catch (Exception e2) {
            log.error("方法不存在", e2);
        }
    }


    /**
     * 获取下一条数据
     * @param currentId    当前ID
     * @param queryWrapper cndition condition
     */
    @Override
    public T getNextById(Serializable currentId, LambdaQueryWrapper<T> queryWrapper) {

		// Delegates with isNext true, i.e. the row after the current one in the scoped list.
		return findAdjacentById(currentId, queryWrapper, true);
    }

	/**
	 * 获取上一条数据
	 * @param currentId    当前ID
	 * @param queryWrapper cndition condition
	 */
	@Override
	public T getPreviousById(Serializable currentId, LambdaQueryWrapper<T> queryWrapper) {
		// Delegates with isNext false, i.e. the row before the current one.
		return findAdjacentById(currentId, queryWrapper, false);
	}


	/**
	 * 返回按条件查询结果中当前ID的下一条（isNext）或上一条记录
	 */
	private T findAdjacentById(Serializable currentId, LambdaQueryWrapper<T> queryWrapper, boolean isNext) {
		// Any exception, including a failed scope injection or id read, ends in null instead of
		// propagating.
		try {
			// Loads every scoped row matching the wrapper. Neighbors follow the wrapper's
			// ordering, and the caller's wrapper gains the scope conditions.
			List<T> allData = listWithScope(queryWrapper);
			// With no rows or a single row there can be no neighbor, so null is returned.
			if (CollectionUtils.isEmpty(allData) || allData.size() == 1) {
				return null;
			}
			for (int i = 0; i < allData.size(); i++) {
				// Ids are compared as strings, so a Long 5 matches a String "5" or an Integer 5.
				if (String.valueOf(getIdFromRecord(allData.get(i))).equals(String.valueOf(currentId))) {
					// With ids [3, 5, 8] and currentId 5, i is 1: next is index 2 (id 8) and
					// previous is index 0 (id 3); for currentId 8, next is index 3, out of range,
					// so null.
					int adjacent = isNext ? i + 1 : i - 1;
					return adjacent >= 0 && adjacent < allData.size() ? allData.get(adjacent) : null;
				}
			}
			// The current id is not among the scoped rows.
			return null;

		} catch (Exception e) {
			// 出错时返回 null
			return null;
		}
	}

	// A helper method to extract ID from a record via its getId method
	private Serializable getIdFromRecord(T record) {
		try {
			// Needs a public no-argument getId on the record's class; a non-Serializable return
			// value fails the cast and is wrapped like any other failure.
			return (Serializable) record.getClass().getMethod("getId").invoke(record);
		} catch (Exception e) {
			throw new RuntimeException("Unable to get ID from record", e);
		}
	}


	@Override
	public Class<T> getEntityClass() {
		// Takes the second type argument of the direct superclass: FooServiceImpl extends
		// MyBaseServiceImpl<FooMapper, Foo> yields Foo.class. The cast fails if the concrete
		// class's superclass is not parameterized, for example a subclass of such a service.
		return (Class<T>) ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[1];
	}

}
