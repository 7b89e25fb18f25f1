/*
 * Registers four custom Aviator functions once for the class. It then evaluates expressions
 * against a fixed environment to check that each function answers both true and false.
 */
package com.belmero.framework.common.aviator;

import static org.assertj.core.api.Assertions.assertThat;

import com.googlecode.aviator.AviatorEvaluator;

import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AviatorFunctionsTest {

    @BeforeAll
    static void register() {
        // addFunction registers on the global AviatorEvaluator, so every later expression in this
        // class can call these names.
        AviatorEvaluator.addFunction(new EqualsFunction());
        AviatorEvaluator.addFunction(new IndexOfFunction());
        AviatorEvaluator.addFunction(new NoIndexOfFunction());
        AviatorEvaluator.addFunction(new MapKeyExistsFunction());
    }

    private Object eval(String expression) {
        // The environment has status = 'approved' and row = {amount: 5}. This makes 'rov' a
        // substring of status, 'x' absent from it, and 'amount' the only key of row.
        return AviatorEvaluator.execute(expression, Map.of("status", "approved", "row", Map.of("amount", 5)));
    }

    @Test
    void functionsAnswerTrueAndFalse() {
        // Some calls use getFunctionName() and others use literal names, so the test also pins the
        // registered names to myequals, myIndexOf and myNoIndexOf.
        assertThat(eval(EqualsFunction.getFunctionName() + "(status, 'approved')")).isEqualTo(true);
        assertThat(eval("myequals(status, 'rejected')")).isEqualTo(false);
        assertThat(eval(IndexOfFunction.getFunctionName() + "(status, 'rov')")).isEqualTo(true);
        assertThat(eval("myIndexOf(status, 'x')")).isEqualTo(false);
        assertThat(eval(NoIndexOfFunction.getFunctionName() + "(status, 'x')")).isEqualTo(true);
        assertThat(eval("myNoIndexOf(status, 'rov')")).isEqualTo(false);
        assertThat(eval("containsKey(row, 'amount')")).isEqualTo(true);
        assertThat(eval("containsKey(row, 'price')")).isEqualTo(false);
    }
}
