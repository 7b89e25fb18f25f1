/*
 * Builds the MyBatis-Plus session factory: a pagination interceptor carrying a tenant SQL parser
 * is made as a bean, then injected as the only plugin of the session factory. The tenant parser
 * adds the tenant condition through BelmeroTenantHandler, but skips inserts that already name the
 * tenant column. Mapper XML files are gathered from classpath mapper/ folders, per
 * auto-configuration base package and globally. The factory also gets an XML scripting driver and
 * a global config whose meta-object handler fills entity fields.
 */
package com.belmero.framework.mybatis.interceptor;

import com.baomidou.mybatisplus.autoconfigure.SpringBootVFS;
import com.baomidou.mybatisplus.core.MybatisConfiguration;
import com.baomidou.mybatisplus.core.MybatisXMLLanguageDriver;
import com.baomidou.mybatisplus.core.config.GlobalConfig;
import com.baomidou.mybatisplus.core.parser.ISqlParser;
import com.baomidou.mybatisplus.extension.plugins.PaginationInterceptor;
import com.baomidou.mybatisplus.extension.plugins.tenant.TenantSqlParser;
import com.baomidou.mybatisplus.extension.spring.MybatisSqlSessionFactoryBean;
import com.belmero.framework.mybatis.handler.MyMetaObjectHandler;
import com.belmero.framework.mybatis.tenant.BelmeroTenantHandler;
import com.belmero.framework.mybatis.tenant.TenantProperties;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import lombok.extern.log4j.Log4j2;

import net.sf.jsqlparser.statement.insert.Insert;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.plugin.Interceptor;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.autoconfigure.AutoConfigurationPackages;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.io.Resource;

/**
 * MybatisPlus配置文件
 */
@Configuration
@MapperScan(value = "com.belmero.*.mapper")
@EnableConfigurationProperties({TenantProperties.class})
@Log4j2
public class MybatisPlusConfig {

    /**
     * MybatisPlus的分页插件
     * @param tenantProperties 配置
     * @return PaginationInterceptor
     */
    @Bean
    public PaginationInterceptor paginationInterceptor(TenantProperties tenantProperties) {
        // In MyBatis-Plus a negative limit leaves the page size uncapped, so large pages are not
        // cut down.
        PaginationInterceptor interceptor = new PaginationInterceptor().setLimit(-1);
        // Anonymous subclass so that only insert handling changes; all other statements keep the
        // library's tenant rewriting.
        TenantSqlParser tenantSqlParser = new TenantSqlParser() {
            /**
             * 租户列已由 MyMetaObjectHandler 填充的 insert 不再重复追加
             */
            @Override
            public void processInsert(Insert insert) {
                // Relies on setTenantHandler below having run before any statement is parsed.
                String tenantIdColumn = getTenantHandler().getTenantIdColumn();
                // Case-insensitive match: with tenant column "tenant_id", an insert listing
                // TENANT_ID is left alone, so the column is not added a second time.
                if (insert.getColumns().stream().noneMatch(c -> c.getColumnName().equalsIgnoreCase(tenantIdColumn))) {
                    super.processInsert(insert);
                }
            }
        };
        tenantSqlParser.setTenantHandler(new BelmeroTenantHandler(tenantProperties));

        // The list holds only the tenant parser, so it is the only SQL rewriting this interceptor
        // performs.
        List<ISqlParser> sqlParserList = new ArrayList<>();
        sqlParserList.add(tenantSqlParser);

        interceptor.setSqlParserList(sqlParserList);

        return interceptor;
    }

    // Marked primary so this factory is chosen when more than one session factory bean could be
    // injected.
    @Primary
    @Bean
    public MybatisSqlSessionFactoryBean sqlSessionFactory(DataSource dataSource,
            ApplicationContext appContext, PaginationInterceptor paginationInterceptor) throws Exception{
        log.error("sqlSessionFactory--先走");
        MybatisSqlSessionFactoryBean mybatisPlus = new MybatisSqlSessionFactoryBean();
        mybatisPlus.setDataSource(dataSource);
        // Spring Boot's VFS lets MyBatis scan classes and resources packed inside a Boot jar.
        mybatisPlus.setVfs(SpringBootVFS.class);

        Resource[] maps = mapperLocations(appContext);

        mybatisPlus.setMapperLocations(maps);

        // The injected interceptor is the bean defined above, so every statement through this
        // factory passes the pagination and tenant logic.
        Interceptor[] plugins = { paginationInterceptor};
        mybatisPlus.setPlugins(plugins);

        // MyBatis-Plus needs its own configuration subclass for its injected CRUD methods.
        MybatisConfiguration mc = new MybatisConfiguration();
        mc.setDefaultScriptingLanguage(MybatisXMLLanguageDriver.class);
        mybatisPlus.setConfiguration(mc);

        GlobalConfig globalConfig = new GlobalConfig();
        // This handler fills fields such as the tenant column on insert, which is why the tenant
        // parser skips inserts that already list it.
        globalConfig.setMetaObjectHandler(new MyMetaObjectHandler());
        mybatisPlus.setGlobalConfig(globalConfig);
        return mybatisPlus;
    }

    private Resource[] mapperLocations(ApplicationContext appContext) throws IOException {
        final String[] basePackages = getBasePackages(appContext);

        List<Resource> resources = new ArrayList<>();
        for (String basePackage: basePackages) {
            final String packageDir = StringUtils.replace(basePackage, ".", "/");
            System.out.println("packageDir = " + packageDir);
            final Resource[] resourcesArray = appContext.getResources("classpath*:mapper/" + packageDir + "/**/*.xml");
            resources.addAll(Arrays.asList(resourcesArray));

            final Resource[] resourcesArray2 = appContext.getResources("classpath*:mapper/" + packageDir + "/*.xml");
            resources.addAll(Arrays.asList(resourcesArray2));

        }
        resources.addAll(Arrays.asList(appContext.getResources("classpath*:mapper/**/*.xml")));
        resources.addAll(Arrays.asList(appContext.getResources("classpath*:mapper/*.xml")));

        return resources.toArray(new Resource[resources.size()]);
    }

    private String[] getBasePackages(ApplicationContext appContext) {
        // The packages are the ones registered for auto-configuration, normally the package of the
        // Boot application class.
        List<String> basePackages = AutoConfigurationPackages.get(appContext);
        return basePackages.toArray(new String[basePackages.size()]);
    }
}
