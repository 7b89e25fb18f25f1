/*
 * Mapper for Contact rows, inheriting its data access from the framework base mapper.
 */
package com.belmero.example.mapper;

import com.belmero.example.entity.Contact;
import com.belmero.framework.mybatis.mapper.MyBaseMapper;

public interface ContactMapper extends MyBaseMapper<Contact> {
}
