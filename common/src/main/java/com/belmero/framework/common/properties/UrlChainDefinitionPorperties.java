/*
 * Spring configuration bean for request-filter settings: a context path and the URL patterns
 * exempt from authentication. Lombok's @Data generates getters and setters, so both defaults can
 * be replaced at runtime. The class carries no property-binding annotation of its own, so the
 * defaults below stay in effect unless a setter is called.
 */
package com.belmero.framework.common.properties;

import lombok.Data;

import org.springframework.context.annotation.Configuration;

 /**
 * 过滤等配置
 *
 */
@Data
@Configuration
public class UrlChainDefinitionPorperties {

     /**
      * The patterns below carry no /api prefix of their own, so this base path is kept as a
      * separate value.
      */
     private String contextPath = "/api";

     private String[] authWhitelist = new String[]{"/", "/lingcun/common/view/**", "/lingcun/common/download/**", "/lingcun/common/pdf/**", "/generic/**", "/doc.html",
            "/**/*.js", "/**/*.css", "/**/*.html", "/**/*.svg", "/**/*.pdf", "/**/*.jpg", "/**/*.png",
            "/**/*.ico", "/actuator/health", "/app/**", "/h5/**",
            "/**/*.ttf", "/**/*.woff", "/swagger-ui.html", "/**/swagger-ui", "/swagger**/**",
            "/webjars/**", "/v2/**", "/xwork/**", "/lingcun/getPhoneCode", "/lingcun/loginByMobile",
            "/lingcun/login", "/sys/auth/external_login", "/lingcun/phone-login", "/sys/auth/login",
            "/sys/auth/tenant/login", "/sys/auth/redirect",
             "/sys/common/403", "/sys/common/403",
            "/reward/resource", "/xwork/login", "/xwork/code-login", "/view/thumbnail", "/sys/custom/settings/get",
             "/tenant/license/getLicenseCode", "/analysis-report/edit", "/gpt/chatWebSocket/**",
            //刷新token
             "/sys/user/exchangeToken",
            //获取所有的菜单
             "/sys/menu/allMenulist",
            //获取字典
             "/sys/dict/pageDict",
             "/mail/file/images",
             "/mail/file/cache_image_file",
             "/sys/test/receive_mail_test",
            "/mail/list.json",
            "/mail/listUrl",
            "/mail/v1/file/content",
            "/ram/oss/get_post_signature_for_oss_upload",
            "/sys/permission/getUserAccessResourceTest",
            "/mail/draft_download_url",
             "/mail/download_url",
            //公众号菜单
            "/wxapi/wxclientmenu/**",
            "/wxapi/wxclientmenu/*",
            "/wxapi/getauth",
            "/account/auth/system/login",
            "/account/auth/tenant/login"
    };


}
