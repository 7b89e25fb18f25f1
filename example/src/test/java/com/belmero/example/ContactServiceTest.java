/*
 * Runs ContactService inside a Spring Boot context against the application's database. It checks
 * tenant isolation, audit-field filling, paging, logical deletes, customer and resource changes,
 * lookups, and data-scope narrowing. Each test starts from an empty contact table, with user 1001
 * logged in through Context and tenant 5 set in TenantContext. Each test ends by clearing both
 * thread-locals so nothing leaks into the next test. A test configuration registers a bean named
 * dataScope, and the scope-aware service methods call into it.
 */
package com.belmero.example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.belmero.example.entity.Contact;
import com.belmero.example.service.ContactService;
import com.belmero.framework.auth.vo.LoginUser;
import com.belmero.framework.common.constant.UserCacheKeyConstants;
import com.belmero.framework.core.context.Context;
import com.belmero.framework.core.tenant.TenantContext;
import com.belmero.framework.mybatis.query.QueryBaseEntity;
import com.belmero.framework.mybatis.tenant.TenantProperties;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest
class ContactServiceTest {

    /**
     * 应用方提供的 dataScope：业务表 vip 与查询实体只看客户 1，业务表 broken 注入失败
     */
    public static class VipDataScope {
        /**
         * The wrapper is narrowed by business table name: 'vip' appends customer_id = 1, 'broken'
         * throws, and any other name leaves the wrapper unchanged.
         */
        public void assemblyDataOnlyWrapper(LambdaQueryWrapper<?> wrapper, String bizTabName) {
            if ("vip".equals(bizTabName)) {
                wrapper.apply("customer_id = 1");
            }
            if ("broken".equals(bizTabName)) {
                throw new IllegalArgumentException("no rights");
            }
        }

        /**
         * Entity-based queries get the same customer-1 condition as raw SQL, whatever the entity
         * holds.
         */
        public void assemblyDataEntityPurview(QueryBaseEntity e) {
            e.setDataScopeSql("customer_id = 1");
        }
    }

    @TestConfiguration
    static class DataScopeConfig {
        /**
         * Registered under the bean name dataScope, which the scope-aware methods in
         * dataScopeBeanNarrowsListWithScope rely on.
         */
        @Bean("dataScope")
        VipDataScope dataScope() {
            return new VipDataScope();
        }
    }

    @Autowired
    private ContactService contacts;

    @Autowired
    private TenantProperties tenantProperties;

    @Autowired
    private JdbcTemplate jdbc;

    @BeforeEach
    void callerContext() {
        // Wipes rows through plain JDBC, outside MyBatis, so neither the tenant condition nor
        // logical delete limits the delete.
        jdbc.update("DELETE FROM contact");
        login(1001L);
        // Tenant 5 is the default; tests that need another tenant switch to it themselves.
        TenantContext.setTenantId(5L);
    }

    @AfterEach
    void clear() {
        // JUnit may run the next test on the same thread, so the user context, tenant ID and
        // ignore flag all have to be reset here.
        Context.setContext(null);
        TenantContext.setTenantId(null);
        TenantContext.setIgnoreTenantLine(false);
    }

    private void login(Long userId) {
        LoginUser user = new LoginUser();
        user.setId(userId);
        Context context = new Context();
        // The audit fill reads the logged-in user from this key, which is why the tests expect
        // 1001 (or 2002 after re-login) in the user columns.
        context.setAttribute(UserCacheKeyConstants.LOGIN_USER_INFO_KEY, user);
        Context.setContext(context);
    }

    private Contact add(String name, Long customerId) {
        Contact contact = new Contact().setName(name).setCustomerId(customerId);
        contacts.save(contact);
        return contact;
    }

    private static List<String> names(List<Contact> list) {
        return list.stream().map(Contact::getName).sorted().collect(Collectors.toList());
    }

    private static LambdaQueryWrapper<Contact> byName() {
        return new LambdaQueryWrapper<Contact>().orderByAsc(Contact::getName);
    }

    private List<String> liveNames() {
        // Keeps only rows whose is_delete flag is 0, that is, rows not logically deleted.
        return names(contacts.list(new LambdaQueryWrapper<Contact>().eq(Contact::getIsDelete, 0)));
    }

    @Test
    void eachTenantSeesAndChangesOnlyItsOwnRows() {
        // Row a is written under tenant 5, and row b under tenant 6.
        Contact a = add("a", 1L);
        TenantContext.setTenantId(6L);
        add("b", 1L);
        // Tenant 6's list contains b only, even though both rows share customer 1.
        assertThat(names(contacts.list(null))).containsExactly("b");
        // Deleting a from tenant 6 matches no row, so it returns false and a stays live.
        assertThat(contacts.lgDelete(a.getId())).isFalse();
        TenantContext.setTenantId(5L);
        assertThat(names(contacts.list(null))).containsExactly("a");
        // Raw JDBC shows the insert filled tenant_id from TenantContext, even though the entity
        // was saved without it.
        assertThat(jdbc.queryForObject("SELECT tenant_id FROM contact WHERE name = 'a'", Long.class)).isEqualTo(5L);
    }

    @Test
    void ignoreFlagNoTenantAndIgnoredTableSeeAllRows() {
        add("a", 1L);
        TenantContext.setTenantId(6L);
        add("b", 1L);
        // Three ways to see both tenants' rows are checked in turn: the ignore flag, no tenant ID,
        // and the table in the ignore list.
        TenantContext.setIgnoreTenantLine(true);
        assertThat(contacts.count(null)).isEqualTo(2);
        TenantContext.setIgnoreTenantLine(false);
        // With a null tenant ID no tenant condition is added, so the count covers both tenants.
        TenantContext.setTenantId(null);
        assertThat(contacts.count(null)).isEqualTo(2);
        TenantContext.setTenantId(6L);
        // The entry is upper-case and back-quoted, yet it still makes table contact ignored.
        tenantProperties.getIgnoreTables().add("`CONTACT`");
        try {
            assertThat(contacts.count(null)).isEqualTo(2);
        } finally {
            // TenantProperties is a shared bean for the whole context, so the list is cleared in
            // finally even if the assertion fails.
            tenantProperties.getIgnoreTables().clear();
        }
    }

    @Test
    void insertAndUpdateFillAuditFields() {
        Contact contact = new Contact().setName("a");
        // An update time set before insert survives: epoch 0 is kept, so the insert fill does not
        // overwrite a non-null updateTime.
        Date old = new Date(0);
        contact.setUpdateTime(old);
        contacts.save(contact);
        Contact row = contacts.getById(contact.getId());
        assertThat(row.getCreateTime()).isNotNull();
        assertThat(row.getUpdateTime()).isEqualTo(old);
        // createBy, updateBy and ownerBy all take the logged-in user 1001, and tenant_id takes 5.
        assertThat(List.of(row.getCreateBy(), row.getUpdateBy(), row.getOwnerBy())).containsOnly(1001L);
        assertThat(row.getTenantId()).isEqualTo(5L);

        // After re-login as 2002, the update refreshes updateTime past epoch 0 and sets updateBy
        // to 2002, while createBy stays 1001.
        login(2002L);
        contacts.updateById(row.setName("b"));
        row = contacts.getById(contact.getId());
        assertThat(row.getUpdateTime()).isAfter(old);
        assertThat(row.getUpdateBy()).isEqualTo(2002L);
        assertThat(row.getCreateBy()).isEqualTo(1001L);
    }

    @Test
    void withoutContextTheTimesAndTenantAreFilledButNoUser() {
        // With no Context there is no logged-in user, so the three user columns stay null while
        // the tenant and both times are still filled.
        Context.setContext(null);
        Contact row = contacts.getById(add("a", 1L).getId());
        assertThat(row.getTenantId()).isEqualTo(5L);
        assertThat(row.getCreateTime()).isNotNull();
        assertThat(row.getUpdateTime()).isNotNull();
        assertThat(row.getCreateBy()).isNull();
        assertThat(row.getUpdateBy()).isNull();
        assertThat(row.getOwnerBy()).isNull();
    }

    @Test
    void pageWithScopeAndListWithHonourPageSizeAndTotal() {
        for (String name : new String[]{"a", "b", "c", "d", "e"}) {
            add(name, 1L);
        }
        // Page 2 of size 2 over a..e, ordered by name, holds c and d; the total still counts all 5
        // rows.
        IPage<Contact> page = contacts.pageWithScope(new Page<>(2, 2), byName());
        assertThat(page.getTotal()).isEqualTo(5);
        assertThat(page.getRecords()).extracting(Contact::getName).containsExactly("c", "d");

        // Page 3 holds only the leftover row e, and listWith writes the total of 5 back into the
        // Page passed in.
        Page<Contact> last = new Page<>(3, 2);
        assertThat(contacts.listWith(last, byName())).extracting(Contact::getName).containsExactly("e");
        assertThat(last.getTotal()).isEqualTo(5);
    }

    @Test
    void logicalDeletesByIdAndByCustomer() {
        Contact a = add("a", 1L);
        Contact b = add("b", 1L);
        add("c", 2L);
        add("d", 3L);
        add("e", 4L);
        // Null IDs, empty lists and a null customer all return false.
        assertThat(contacts.lgDelete((Long) null)).isFalse();
        assertThat(contacts.lgDelete(Collections.<Long>emptyList())).isFalse();
        assertThat(contacts.lgCustomerDelete(null)).isFalse();
        assertThat(contacts.lgCustomerListDelete(Collections.emptyList())).isFalse();

        // After a and b are deleted by ID, and customers 2 and 3 by customer, only e (customer 4)
        // stays live.
        assertThat(contacts.lgDelete(a.getId())).isTrue();
        assertThat(contacts.lgDelete(List.of(b.getId()))).isTrue();
        assertThat(contacts.lgCustomerDelete(2L)).isTrue();
        assertThat(contacts.lgCustomerListDelete(List.of(3L))).isTrue();
        assertThat(liveNames()).containsExactly("e");
    }

    @Test
    void customerAndResourceChanges() {
        contacts.save(new Contact().setName("a").setCustomerId(1L).setResourceType("order").setResourceTypeId(10L));
        contacts.save(new Contact().setName("b").setCustomerId(2L).setResourceType("order").setResourceTypeId(11L));
        contacts.save(new Contact().setName("c").setCustomerId(1L).setResourceType("quote").setResourceTypeId(10L));

        // A null source customer returns false; moving customer 1 to 9 changes both a and c.
        assertThat(contacts.changeCustomerId(null, 9L)).isFalse();
        assertThat(contacts.changeCustomerId(1L, 9L)).isTrue();
        assertThat(names(contacts.list(new LambdaQueryWrapper<Contact>().eq(Contact::getCustomerId, 9L)))).containsExactly("a", "c");

        assertThat(contacts.changeResourceTypeId("order", null, 12L)).isFalse();
        // Only rows of type order with ID 10 move to 12, so a moves while c (type quote, ID 10)
        // keeps its ID.
        assertThat(contacts.changeResourceTypeId("order", 10L, 12L)).isTrue();
        assertThat(names(contacts.listByResourceId("order", 12L))).containsExactly("a");
        assertThat(names(contacts.listByResourceIds("order", List.of(11L, 12L)))).containsExactly("a", "b");
        // An empty ID list gives an empty result.
        assertThat(contacts.listByResourceIds("order", Collections.emptyList())).isEmpty();

        assertThat(contacts.deleteByResourceId("order", null)).isFalse();
        assertThat(contacts.deleteByResourceIds("order", Collections.emptyList())).isFalse();
        // Deleting order 12 (a) and order 11 (b) leaves only c, the quote row.
        assertThat(contacts.deleteByResourceId("order", 12L)).isTrue();
        assertThat(contacts.deleteByResourceIds("order", List.of(11L))).isTrue();
        assertThat(liveNames()).containsExactly("c");
    }

    @Test
    void lookupsCountsAndNeighbour() {
        Contact a = add("a", 1L);
        Contact b = add("b", 1L);
        add("c", 2L);
        assertThat(names(contacts.listByIds(List.of(a.getId(), b.getId())))).containsExactly("a", "b");
        // Unlike listByResourceIds, an empty ID list here gives null rather than an empty list.
        assertThat(contacts.listByIds(Collections.<Long>emptyList())).isNull();
        // The second argument is passed as an empty string, and both customer-1 rows are counted.
        assertThat(contacts.selectCount(new LambdaQueryWrapper<Contact>().eq(Contact::getCustomerId, 1L), "")).isEqualTo(2);
        // Neighbours follow the wrapper's order by name: after b comes c, before b comes a, and
        // before a there is nothing (null).
        assertThat(contacts.getNextById(b.getId(), byName()).getName()).isEqualTo("c");
        assertThat(contacts.getPreviousById(b.getId(), byName()).getName()).isEqualTo("a");
        assertThat(contacts.getPreviousById(a.getId(), byName())).isNull();
        assertThat(contacts.getEntityClass()).isEqualTo(Contact.class);
    }

    @Test
    void dataScopeBeanNarrowsListWithScope() {
        add("a", 1L);
        add("b", 2L);
        // 'vip' narrows the list to customer 1 through the dataScope bean, while an empty table
        // name adds no condition.
        assertThat(names(contacts.listWithScope(byName(), "vip"))).containsExactly("a");
        assertThat(names(contacts.listWithScope(byName(), ""))).containsExactly("a", "b");
        // The entity variant takes its condition from assemblyDataEntityPurview, so it also
        // returns only a.
        assertThat(names(contacts.listWithScopeVo(new Page<>(1, 10), new QueryBaseEntity()))).containsExactly("a");
        // The bean's exception arrives wrapped, so only the root cause message is checked.
        assertThatThrownBy(() -> contacts.listWithScope(byName(), "broken")).hasRootCauseMessage("no rights");
    }
}
