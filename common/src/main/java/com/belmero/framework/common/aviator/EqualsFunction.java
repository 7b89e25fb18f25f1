/*
 * Aviator custom function that compares its two arguments as strings and returns an Aviator
 * boolean; expressions call it by the name getName returns.
 */
package com.belmero.framework.common.aviator;

import com.googlecode.aviator.runtime.function.AbstractFunction;
import com.googlecode.aviator.runtime.function.FunctionUtils;
import com.googlecode.aviator.runtime.type.AviatorBoolean;
import com.googlecode.aviator.runtime.type.AviatorObject;

import java.util.Map;

public class EqualsFunction extends AbstractFunction {
    @Override
    public AviatorBoolean call(Map<String, Object> env, AviatorObject arg1, AviatorObject arg2) {
        String num1 = FunctionUtils.getStringValue(arg1, env);
        String num2 = FunctionUtils.getStringValue(arg2, env);
        // Exact, case-sensitive text match, so myequals('A','a') gives false.
        return AviatorBoolean.valueOf(num1.equals(num2));
    }

    @Override
    public String getName() {
        return "myequals";
    }

    /**
     * Static copy of the function name, which must stay equal to the literal in getName.
     */
    public static String getFunctionName(){
        return "myequals";
    }
}
