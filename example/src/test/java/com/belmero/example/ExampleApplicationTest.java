/*
 * Runs the example application's main against an in-memory H2 database seeded from contact.sql. It
 * checks the console output for paging, the generated code format, logical delete and tenant
 * separation.
 */
package com.belmero.example;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

@ExtendWith(OutputCaptureExtension.class)
class ExampleApplicationTest {

    @Test
    void runSavesPagesDeletesAndKeepsTenantsApart(CapturedOutput output) {
        // MODE=MySQL lets the MySQL-style script run on H2, and INIT runs the script when a
        // connection opens.
        ExampleApplication.main(new String[]{"--spring.datasource.dynamic.datasource.master.url="
                + "jdbc:h2:mem:example;MODE=MySQL;INIT=RUNSCRIPT FROM 'classpath:contact.sql'"});
        assertThat(output.getOut())
                .contains("tenant 5, page 1 (size 2) of 3 contacts:")
                .containsPattern("LC\\d{10} Alice, tenant 5, created by 1001")
                .contains("after lgDelete of Alice: 2 live contacts")
                .contains("tenant 6 sees 0 contacts");
    }
}
