/*
 * Binds the belmero.datasource settings: an on/off switch that defaults to enabled, and a list of
 * rules that each map package prefixes to one datasource key.
 */
package com.belmero.framework.mybatis.datasource;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 模块默认数据源配置.
 */
@Data
@ConfigurationProperties(prefix = "belmero.datasource")
public class ModuleDefaultDataSourceProperties {

    private boolean moduleDefaultEnabled = true;

    private List<ModuleDefaultRule> moduleDefaults = new ArrayList<>();

    @Data
    public static class ModuleDefaultRule {

        /**
         * Prefixes are compared at package boundaries, and the longest match across all rules
         * wins.
         */
        private List<String> packages = new ArrayList<>();

        private String datasource;
    }
}
