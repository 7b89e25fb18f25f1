/*
 * Keeps the Spring ApplicationContext in a static field so that code Spring does not manage can
 * fetch beans by name. Spring must call setApplicationContext before any getBean call.
 */
package com.belmero.framework.common.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 持有 Spring 上下文，供非托管代码按名称获取 bean
 */
@Component
public class SpringContextUtils implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) {
        applicationContext = context;
    }

    /**
     * 按名称获取 bean
     */
    public static Object getBean(String name) {
        // Throws a NullPointerException if Spring has not yet set the context.
        return applicationContext.getBean(name);
    }
}
