/*
 * Starts the Spring context, acts as user 1001 in tenant 5, saves three contacts for customer 7,
 * then reads them back through a page query and two counts. All of these queries share the
 * not-deleted filter built by live(). The caller identity and tenant id are set in thread context
 * before any service call. Switching the tenant id near the end changes only the context in which
 * the last count runs.
 */
package com.belmero.example;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.belmero.example.entity.Contact;
import com.belmero.example.service.ContactService;
import com.belmero.framework.auth.vo.LoginUser;
import com.belmero.framework.common.constant.CodeGenerateInterface;
import com.belmero.framework.common.constant.CommonConstant;
import com.belmero.framework.common.constant.UserCacheKeyConstants;
import com.belmero.framework.common.util.generate.CodeGenerate;
import com.belmero.framework.core.context.Context;
import com.belmero.framework.core.tenant.TenantContext;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * 示例应用：以调用方身份填充上下文，保存、分页、逻辑删除联系人，并展示租户隔离
 */
@SpringBootApplication(scanBasePackages = "com.belmero")
public class ExampleApplication {

    public static void main(String[] args) {
        // Try-with-resources closes the application context when the demo finishes or throws.
        try (ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class, args)) {
            ContactService contacts = context.getBean(ContactService.class);
            LoginUser user = new LoginUser();
            user.setId(1001L);
            Context request = new Context();
            // The user is stored under the login-user key of a new Context, which is then bound as
            // current; this and the tenant id are set before the saves so those calls run with
            // them.
            request.setAttribute(UserCacheKeyConstants.LOGIN_USER_INFO_KEY, user);
            Context.setContext(request);
            TenantContext.setTenantId(5L);

            for (String name : new String[]{"Alice", "Bob", "Chen"}) {
                contacts.save(new Contact().setName(name).setCustomerId(7L)
                        .setCode(CodeGenerate.generate10Code(CodeGenerateInterface.LIAISON_CODE)));
            }
            // Page 1 with size 2 returns at most two records, while getTotal counts every live
            // match; for example, three live rows give a total of 3 and two records.
            IPage<Contact> page = contacts.pageWithScope(new Page<>(1, 2), live());
            System.out.println("tenant 5, page 1 (size 2) of " + page.getTotal() + " contacts:");
            // Tenant id and createBy are never set on Contact here, so any values printed come
            // from the save path.
            page.getRecords().forEach(c -> System.out.println("  " + c.getCode() + " " + c.getName()
                    + ", tenant " + c.getTenantId() + ", created by " + c.getCreateBy()));

            // Takes the first record of the page, so an empty page would throw an
            // IndexOutOfBoundsException here.
            contacts.lgDelete(page.getRecords().get(0).getId());
            System.out.println("after lgDelete of " + page.getRecords().get(0).getName() + ": "
                    + contacts.count(live()) + " live contacts");

            TenantContext.setTenantId(6L);
            System.out.println("tenant 6 sees " + contacts.count(live()) + " contacts");
        }
    }

    /**
     * A new wrapper on each call keeps conditions from piling up across the queries that reuse
     * this filter.
     */
    private static LambdaQueryWrapper<Contact> live() {
        return new LambdaQueryWrapper<Contact>().eq(Contact::getIsDelete, CommonConstant.DEL_FLAG_0);
    }
}
