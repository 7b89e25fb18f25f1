/*
 * Aviator function, called as containsKey in expressions, that tests whether a map argument holds
 * a given key.
 */
package com.belmero.framework.common.aviator;

import com.googlecode.aviator.runtime.function.AbstractFunction;
import com.googlecode.aviator.runtime.type.AviatorBoolean;
import com.googlecode.aviator.runtime.type.AviatorObject;

import java.util.Map;

public class MapKeyExistsFunction extends AbstractFunction {
    @Override
    public AviatorBoolean call(Map<String, Object> env, AviatorObject arg1, AviatorObject arg2) {
        // A first argument whose value is not a Map fails this cast with ClassCastException.
        Map<?, ?> map = (Map<?, ?>) arg1.getValue(env); // 获取第一个参数，且这个参数应该是一个 map 对象
        String key = arg2.stringValue(env);  // 获取第二个参数 key 值，且归类为 String 类型
        // Since the key is always a String, a map keyed by other types reports false.
        return AviatorBoolean.valueOf(map.containsKey(key));  // 判断 map 是否包含 key，将结果转换为一个 AviatorBoolean 对象
    }

    @Override
    public String getName() {
        return "containsKey";
    }
}
