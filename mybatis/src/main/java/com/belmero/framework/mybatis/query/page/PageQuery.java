/*
 * Query-side page object; adds no members of its own to Page.
 */
package com.belmero.framework.mybatis.query.page;

import com.belmero.framework.mybatis.page.Page;

/**
 * 查询分页对象
 */
public class PageQuery extends Page {

	private static final long serialVersionUID = -5677282722081493575L;

}
