package com.belmero.framework.common.constant;

/**
 * @Description: Redis KEY 常量
 */
public class RedisKeySaltConstant {

    /***存入redis中的key的前缀，代表是验证码是后台管理系统的的表单验证码***/
    public final  static  String API_CODE_REDIS = "api_code_redis_key_";
    /***存入redis中的key的前缀，代表是记录登录人提交的验证码***/
    public final  static  String REDIS_API_CODE_SERVICE_CODE_KEY = "api_code_redis_key_user_service_code";
    /***存入redis中的key的前缀，代表是记录前台登录的验证码***/
    public final  static  String REDIS_LOGIN_VALID_CODE_KEY = "redis_login_valid_code_key_";
}
