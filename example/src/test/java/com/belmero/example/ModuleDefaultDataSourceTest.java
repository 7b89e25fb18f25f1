/*
 * Checks that a service's datasource is chosen by the longest matching configured package.
 * com.belmero.example.service maps to sales, which beats com.belmero.example mapping to master.
 * The test reads both H2 databases directly through DynamicRoutingDataSource and empties both
 * before each test. It also checks that a method-level @DS wins over the package default, and that
 * turning defaults off sends saves to master.
 */
package com.belmero.example;

import static org.assertj.core.api.Assertions.assertThat;

import com.baomidou.dynamic.datasource.DynamicRoutingDataSource;
import com.belmero.example.entity.Contact;
import com.belmero.example.service.ContactService;
import com.belmero.example.service.PinnedContactService;
import com.belmero.framework.mybatis.datasource.ModuleDefaultDataSourceProperties;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * DB_CLOSE_DELAY=-1 keeps the in-memory sales database alive after its last connection closes, so
 * the rows survive between calls.
 */
@SpringBootTest(properties = {
        "spring.datasource.dynamic.datasource.sales.url=jdbc:h2:mem:sales;MODE=MySQL;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:contact.sql'",
        "spring.datasource.dynamic.datasource.sales.driver-class-name=org.h2.Driver",
        "spring.datasource.dynamic.datasource.sales.username=sa",
        "belmero.datasource.module-defaults[0].packages=com.belmero.example.service",
        "belmero.datasource.module-defaults[0].datasource=sales",
        "belmero.datasource.module-defaults[1].packages=com.belmero.example",
        "belmero.datasource.module-defaults[1].datasource=master"})
class ModuleDefaultDataSourceTest {

    @Autowired
    private ContactService contacts;

    @Autowired
    private PinnedContactService pinned;

    @Autowired
    private ModuleDefaultDataSourceProperties properties;

    @Autowired
    private DataSource dataSource;

    private JdbcTemplate jdbc(String datasource) {
        // Picks the named underlying DataSource, so these checks query one database directly
        // instead of going through routing.
        return new JdbcTemplate(((DynamicRoutingDataSource) dataSource).getDataSource(datasource));
    }

    private int liveRows(String datasource, String name) {
        return jdbc(datasource).queryForObject("SELECT COUNT(*) FROM contact WHERE name = ? AND is_delete = 0", Integer.class, name);
    }

    @BeforeEach
    void empty() {
        jdbc("master").update("DELETE FROM contact");
        jdbc("sales").update("DELETE FROM contact");
    }

    @Test
    void longestConfiguredPackageChoosesTheDatasourceInheritedMethodsToo() {
        Contact contact = new Contact().setName("s");
        // ContactService sits in com.belmero.example.service, so the save lands in sales and not
        // in master.
        contacts.save(contact);
        assertThat(liveRows("sales", "s")).isEqualTo(1);
        assertThat(liveRows("master", "s")).isZero();
        // lgDelete is inherited from the base service, yet it is routed to sales too, since the
        // row it clears is the one in sales.
        assertThat(contacts.lgDelete(contact.getId())).isTrue();
        assertThat(liveRows("sales", "s")).isZero();
    }

    @Test
    void dsAnnotationAndDisabledDefaultsLeaveItAlone() {
        // PinnedContactService sits in the same package, yet its @DS("master") method writes to
        // master.
        pinned.saveOnMaster(new Contact().setName("pinned"));
        assertThat(liveRows("master", "pinned")).isEqualTo(1);
        assertThat(liveRows("sales", "pinned")).isZero();

        // The properties bean is shared across the context, so it is switched back on in finally.
        properties.setModuleDefaultEnabled(false);
        try {
            contacts.save(new Contact().setName("off"));
        } finally {
            properties.setModuleDefaultEnabled(true);
        }
        // With module defaults off, the save lands in master.
        assertThat(liveRows("master", "off")).isEqualTo(1);
        assertThat(liveRows("sales", "off")).isZero();
    }
}
