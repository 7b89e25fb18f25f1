/*
 * Wraps an HTTP request so that JSON data stored in the per-request Context under
 * "httpJsonRequestParam" (a map) and "httpJsonRequestListParam" (a list) appears both as a
 * replayable body and as ordinary servlet parameters. The constructor serialises the stored data
 * to UTF-8 bytes once, and getInputStream and getReader replay those bytes. When nothing was
 * stored, they fall back to the container stream. The parameter methods read the map from the
 * Context on each call, so a JSON value wins over a query or form value of the same name.
 */
package com.belmero.framework.web.wrapper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belmero.framework.core.context.Context;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * Request wrapper that serves JSON body parameters from the request context as regular parameters.
 */
public class JsonRequestWrapper extends HttpServletRequestWrapper {
    /**
     * Stays null when neither context attribute holds data, which makes getInputStream delegate to
     * the wrapped request.
     */
    private byte[] body;//主要用于重新注入数据
    public JsonRequestWrapper(HttpServletRequest request) {
        super(request);
        try{
            Map map = Context.getContext().getAttribute("httpJsonRequestParam", Map.class);
            if(map != null){
                body = JSONObject.toJSON(map).toString().getBytes(Charset.forName("UTF-8"));
            }
            // Checked after the map, so a non-empty list replaces the map's bytes as the body,
            // while an empty list leaves the map body in place.
            List list = Context.getContext().getAttribute("httpJsonRequestListParam", List.class);
            if(!CollectionUtils.isEmpty(list)){
                body = JSONObject.toJSON(list).toString().getBytes(Charset.forName("UTF-8"));
            }
        }catch (Exception e){
            // Failures are only printed, leaving body as it was set before the exception, possibly
            // null.
            System.out.println("JsonRequestWrapper"+e.getMessage());
        }
    }

    @Override
    public BufferedReader getReader() throws IOException {
        // Decodes the replayed bytes as UTF-8, matching the encoding used in the constructor.
        return new BufferedReader(new InputStreamReader(getInputStream(), Charset.forName("UTF-8")));
    }

    @Override
    public ServletInputStream getInputStream() throws IOException {
        if (body == null) {
            return super.getInputStream();
        }
        // A new stream is built on each call, so every caller reads the body from its first byte.
        final ByteArrayInputStream bais = new ByteArrayInputStream(body);
        return new ServletInputStream() {
            @Override
            public int read () throws IOException {
                // Returns -1 once the bytes are used up, as ByteArrayInputStream does.
                return bais.read();
            }

            @Override
            public boolean isFinished() {
                return false;
            }

            @Override
            public boolean isReady() {
                return false;
            }

            @Override
            public void setReadListener(ReadListener readListener) {

            }
        };
    }

    @Override
    public String getParameter(String name) {
        String[] values = getParameterValues(name);
        if (values != null) {
            // Only the first value is returned; for a JSON list this is the single comma-joined
            // string.
            return values[0];
        }
        return null;
    }

    @Override
    public String[] getParameterValues(String name) {
        Map<String,Object> jsonParamMap = Context.getContext().getAttribute("httpJsonRequestParam", Map.class);
        Object value = jsonParamMap == null ? null : jsonParamMap.get(name);
        if (value == null) {
            return super.getParameterValues(name);
        }
        if (value instanceof List) {
            // A list becomes one value joined by commas, so [1,2] gives the single value "1,2".
            return toArray(StringUtils.join((List) value, ","));
        }else if (value instanceof Map) {
            // A nested object is passed on as its JSON text.
            return toArray(JSON.toJSONString(value));
        }
        return toArray(value);//其它类型
    }



    @Override
    public Map<String, String[]> getParameterMap() {
        // The Servlet spec makes the container's map immutable, so its entries are copied into a
        // new HashMap before the JSON values are added.
        Map<String, String[]> parameterMap = super.getParameterMap();
        Map<String, String[]> newParameterMap = new HashMap<String, String[]>();
        if (parameterMap != null) {
            for (Map.Entry<String, String[]> entry : parameterMap.entrySet()) {
                newParameterMap.put(entry.getKey(), entry.getValue());
            }
        }
        Map<String,Object> jsonParamMap = Context.getContext().getAttribute("httpJsonRequestParam", Map.class);
        if (jsonParamMap != null) {
            for (Map.Entry<String,Object> m : jsonParamMap.entrySet()){
                // Overwrites any request parameter with the same key, turning each JSON value into
                // a one-element array through toString().
                newParameterMap.put(m.getKey(), toArray(m.getValue()));
            }
        }
        return newParameterMap;
    }

    @Override
    public Enumeration<String> getParameterNames() {
        Enumeration<String> enumeration = super.getParameterNames();
        Vector<String> vector = new Vector<String>();
        // JSON keys are listed first, followed by the container's parameter names.
        Map<String,Object> jsonParamMap = Context.getContext().getAttribute("httpJsonRequestParam", Map.class);
        if (jsonParamMap != null) {
            for (Map.Entry<String,Object> m : jsonParamMap.entrySet()){
                vector.add(m.getKey());
            }
        }
        while (enumeration.hasMoreElements()) {
            String name = enumeration.nextElement();
            vector.add(name);
        }
        return vector.elements();
    }

    /**
     * This overload is picked for String arguments such as the joined list; a null input yields
     * null so the parameter reads as absent.
     */
    private String[] toArray(String value) {
        if (value == null) {
            return null;
        }
        return new String[] {value};
    }

    private String[] toArray(Object value) {
        if (value == null) {
            return null;
        }
        return new String[] {value.toString()};
    }

}
