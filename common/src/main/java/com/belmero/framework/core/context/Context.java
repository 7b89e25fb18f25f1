/*
 * Holds request attributes for each thread in a ThreadLocal. Callers build a Context, fill it with
 * setAttribute and install it with setContext. Calling setContext(null) afterwards stops a pooled
 * thread from carrying it into the next request.
 */
package com.belmero.framework.core.context;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求上下文：按线程保存本次请求的属性（登录用户、JSON请求参数等），由调用方填充
 */
public class Context {

    private static final ThreadLocal<Context> CURRENT = new ThreadLocal<>();

    private final Map<String, Object> attributes = new HashMap<>();

    /**
     * 当前线程的上下文，未设置时为 null
     */
    public static Context getContext() {
        return CURRENT.get();
    }

    /**
     * 设置当前线程的上下文，传 null 清除
     */
    public static void setContext(Context context) {
        // remove() drops the thread's entry entirely rather than storing null in it.
        if (context == null) {
            CURRENT.remove();
        } else {
            CURRENT.set(context);
        }
    }

    public <T> T getAttribute(String name, Class<T> type) {
        // A missing name gives null, and a value of another type throws ClassCastException.
        return type.cast(attributes.get(name));
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }
}
