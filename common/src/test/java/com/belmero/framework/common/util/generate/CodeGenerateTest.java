/*
 * Checks the three CodeGenerate forms: each code is the prefix, the current yyMM, then 6, 8 or 10
 * digits. Two calls in a row must differ.
 */
package com.belmero.framework.common.util.generate;

import static org.assertj.core.api.Assertions.assertThat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

class CodeGenerateTest {

    @Test
    void eachFormIsPrefixMonthAndTheLastDigitsOfAnId() {
        String month = new SimpleDateFormat("yyMM").format(new Date());
        // The number in each method name counts the 4 month digits plus the trailing digits. With
        // prefix LC, generate10Code gives 2 + 4 + 6 = 12 characters.
        Map<Integer, Function<String, String>> forms = Map.of(
                6, CodeGenerate::generate10Code,
                8, CodeGenerate::generate12Code,
                10, CodeGenerate::generate14Code);
        forms.forEach((digits, form) -> {
            String first = form.apply("LC");
            assertThat(first).matches("LC" + month + "\\d{" + digits + "}");
            assertThat(form.apply("LC")).isNotEqualTo(first);
        });
    }
}
