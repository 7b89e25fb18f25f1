/*
 * Spring service for contacts that inherits save, paging, counting and lgDelete from the base
 * service, bound to ContactMapper.
 */
package com.belmero.example.service;

import com.belmero.example.entity.Contact;
import com.belmero.example.mapper.ContactMapper;
import com.belmero.framework.mybatis.service.impl.MyBaseServiceImpl;

import org.springframework.stereotype.Service;

@Service
public class ContactService extends MyBaseServiceImpl<ContactMapper, Contact> {
}
