/*
 * Aviator function that gives the opposite of myIndexOf: true when the second string argument does
 * not occur in the first.
 */
package com.belmero.framework.common.aviator;

import com.googlecode.aviator.runtime.function.AbstractFunction;
import com.googlecode.aviator.runtime.function.FunctionUtils;
import com.googlecode.aviator.runtime.type.AviatorBoolean;
import com.googlecode.aviator.runtime.type.AviatorObject;

import java.util.Map;

/**
 * 自定义函数：表达式判断
 */
public class NoIndexOfFunction extends AbstractFunction {
        @Override
        public AviatorBoolean call(Map<String, Object> env, AviatorObject arg1, AviatorObject arg2) {
            String num1 = FunctionUtils.getStringValue(arg1, env);
            String num2 = FunctionUtils.getStringValue(arg2, env);
            // myNoIndexOf('abc','x') finds -1, so true; an empty second argument is found at 0, so
            // the result is always false.
            return AviatorBoolean.valueOf(num1.indexOf(num2) < 0);
        }

        @Override
        public String getName() {
            return "myNoIndexOf";
        }

        public static String getFunctionName(){
            return "myNoIndexOf";
        }
}
