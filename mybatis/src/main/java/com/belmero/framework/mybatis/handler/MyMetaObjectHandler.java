/*
 * Fills audit and tenant columns when MyBatis-Plus inserts or updates an entity. On insert, the
 * create time, update time and tenant id are set only where they are still null, and the creator,
 * owner and updater come from the login user held in the context. On update, the current time is
 * always written and the updater is set when a login user exists. Without a context, the user
 * fields are left as they are.
 */
package com.belmero.framework.mybatis.handler;

import cn.hutool.core.date.DateTime;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.belmero.framework.auth.vo.LoginUser;
import com.belmero.framework.common.constant.UserCacheKeyConstants;
import com.belmero.framework.core.context.Context;
import com.belmero.framework.core.tenant.TenantContext;

import java.util.Objects;

import lombok.extern.slf4j.Slf4j;

import org.apache.ibatis.reflection.MetaObject;

@Slf4j
public class MyMetaObjectHandler implements MetaObjectHandler {

    @Override
    public void insertFill(MetaObject metaObject) {
        Object createTime = getFieldValByName("createTime", metaObject);
        if (Objects.isNull(createTime)) {
            DateTime time = new DateTime();
            setInsertFieldValByName("createTime", time, metaObject);
        }
        Object updateTime = getFieldValByName("updateTime", metaObject);
        if (Objects.isNull(updateTime)) {
            DateTime time = new DateTime();
            setUpdateFieldValByName("updateTime", time, metaObject);
        }
        // Only entities with a tenantId property are touched. A value the caller has already set
        // is kept, and nothing is filled when the tenant context holds no id.
        if (metaObject.hasSetter("tenantId")) {
            Object tenantIdVal = getFieldValByName("tenantId", metaObject);
            if (Objects.isNull(tenantIdVal)) {
                Long tid = TenantContext.getTenantId();
                if (Objects.nonNull(tid)) {
                    setInsertFieldValByName("tenantId", tid, metaObject);
                }
            }
        }
        // Times and tenant do not depend on the context, so they are filled before this early
        // return.
        if (Objects.isNull(Context.getContext())) {
            return;
        }
        LoginUser loginUser = Context.getContext().getAttribute(UserCacheKeyConstants.LOGIN_USER_INFO_KEY, LoginUser.class);
        Object createBy = getFieldValByName("createBy", metaObject);
        // Each user field is filled only when both the field is still null and a login user is
        // present.
        if (Objects.isNull(createBy) && Objects.nonNull(loginUser)) {
            setInsertFieldValByName("createBy", loginUser.getId(), metaObject);
        }
        Object ownerBy = getFieldValByName("ownerBy", metaObject);
        if (Objects.isNull(ownerBy) && Objects.nonNull(loginUser)) {
            setInsertFieldValByName("ownerBy", loginUser.getId(), metaObject);
        }
        Object updateBy = getFieldValByName("updateBy", metaObject);
        if (Objects.isNull(updateBy) && Objects.nonNull(loginUser)) {
            setInsertFieldValByName("updateBy", loginUser.getId(), metaObject);
        }
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        // There is no null check here, so the current time is set on each update.
        DateTime time = new DateTime();
        setUpdateFieldValByName("updateTime", time, metaObject);
        if (Objects.isNull(Context.getContext())) {
            return;
        }
        LoginUser loginUser = Context.getContext().getAttribute(UserCacheKeyConstants.LOGIN_USER_INFO_KEY, LoginUser.class);
        if (Objects.nonNull(loginUser)) {
            setInsertFieldValByName("updateBy", loginUser.getId(), metaObject);
        }
    }
}
