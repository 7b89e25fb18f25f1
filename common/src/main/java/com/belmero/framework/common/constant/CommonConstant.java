/*
 * Shared constants for record and user status, delete flags, response codes, token and cache key
 * prefixes, and goods status; the numeric values are boxed Integer, not int.
 */
package com.belmero.framework.common.constant;

/**
 * @Description: 常量池
 */
public interface CommonConstant {

	/** 正常 */
	Integer STATUS_NORMAL = 1;
	/**
	 * Status -1, with no label of its own, beside normal (1) and disabled (0).
	 */
	Integer STATUS_NOT_ADOPT = -1;
	/** 禁用 */
	Integer STATUS_DISABLE = 0;

	/** 未删除 */
	Integer DEL_FLAG_0 = 0;

	/** 已删除 */
	Integer DEL_FLAG_1 = 1;
	/** 500：系统错误 */
	Integer SC_INTERNAL_SERVER_ERROR_500 = 500;
	/** 200：等同于200响应成功 */
	Integer SC_OK_200 = 200;
	//约定 1900开头为业务异常
	Integer BUSSINESS_COMM_ERROR = 19000;

	/** 510：error | 校验失败有令牌但是权限不足提示 */
	Integer SC_JEECG_NO_AUTHZ = 510;
	/** Shiro权限缓存前缀 */
	String PREFIX_USER_SHIRO_CACHE = "shiro:cache:com.belmero.sales.modules.shiro.authc.ShiroRealm.authorizationCache:";
	/** 用户登录token前缀 */
	String PREFIX_USER_TOKEN = "prefix_user_token_";
	/** 用户冻结 */
	Integer USER_FREEZE = 2;
	/**
	 * Appended to a field name, so 'status' becomes 'status_dictText'.
	 */
	String DICT_TEXT_SUFFIX = "_dictText";
	/** 缓存用户信息 */
	String USER_CACHE = "userCache";
	/** 缓存验证码信息*/
	String CAPCHA_CACHE = "capchaCache";


	/**业务断言：字符串超出长度*/
	String LENGTH_EXCEEDS_THE_LIMIT = "length exceeds the limit";
	/**
	 * 货品状态：已提货
	 */
	Integer STATUS_WITH_DRAW = 2;
	/**
	 * 货品状态：待开票
	 */
	Integer STATUS_NOT_ISSUED = 3;
	/**
	 * 货品状态：已开票
	 */
	Integer STATUS_ISSUED = 4;
	/**
	 * 货品状态：已完成
	 */
	Integer STATUS_COMPLETE = 5;


}
