/*
 * Enables binding of the module default datasource properties so the aspect can inject them.
 */
package com.belmero.framework.mybatis.datasource;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(ModuleDefaultDataSourceProperties.class)
public class ModuleDefaultDataSourceConfiguration {
}
