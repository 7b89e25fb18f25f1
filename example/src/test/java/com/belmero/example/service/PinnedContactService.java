/*
 * A test service whose saveOnMaster pins the inherited save to the master datasource with @DS,
 * overriding any package default.
 */
package com.belmero.example.service;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.belmero.example.entity.Contact;
import com.belmero.example.mapper.ContactMapper;
import com.belmero.framework.mybatis.service.impl.MyBaseServiceImpl;

import org.springframework.stereotype.Service;

/**
 * 测试用：方法上以 @DS 固定数据源的业务 service
 */
@Service
public class PinnedContactService extends MyBaseServiceImpl<ContactMapper, Contact> {

    @DS("master")
    public boolean saveOnMaster(Contact contact) {
        return save(contact);
    }
}
