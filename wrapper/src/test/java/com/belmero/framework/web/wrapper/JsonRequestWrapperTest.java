/*
 * Checks that JsonRequestWrapper exposes JSON held in the current Context both as servlet
 * parameters and as the request body. A map under httpJsonRequestParam adds its entries beside the
 * real parameters and is re-serialised as the body. A list under httpJsonRequestListParam becomes
 * a JSON-array body, and an empty list falls back to the real body.
 */
package com.belmero.framework.web.wrapper;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.belmero.framework.core.context.Context;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.util.StreamUtils;

class JsonRequestWrapperTest {

    private final MockHttpServletRequest request = new MockHttpServletRequest("POST", "/contact");

    private final Context context = new Context();

    @AfterEach
    void clear() {
        Context.setContext(null);
    }

    /**
     * Installs the Context on this thread before wrapping, because the wrapper takes its JSON from
     * the current Context.
     */
    private JsonRequestWrapper wrap(String attribute, Object value) {
        context.setAttribute(attribute, value);
        Context.setContext(context);
        return new JsonRequestWrapper(request);
    }

    @Test
    void jsonValuesServeAsParametersBesideTheRequestOnes() throws Exception {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("name", "Tom");
        json.put("age", 30);
        json.put("tags", List.of("a", "b"));
        json.put("address", Map.of("city", "Lyon"));
        request.addParameter("page", "2");
        JsonRequestWrapper wrapper = wrap("httpJsonRequestParam", json);

        assertThat(wrapper.getParameter("name")).isEqualTo("Tom");
        // Values come back as strings: numbers as their text, lists joined with commas, and nested
        // maps as JSON.
        assertThat(wrapper.getParameter("age")).isEqualTo("30");
        assertThat(wrapper.getParameter("tags")).isEqualTo("a,b");
        assertThat(wrapper.getParameter("address")).isEqualTo("{\"city\":\"Lyon\"}");
        assertThat(wrapper.getParameter("page")).isEqualTo("2");
        // A name found in neither the JSON nor the real parameters gives null.
        assertThat(wrapper.getParameter("missing")).isNull();

        assertThat(Collections.list(wrapper.getParameterNames())).containsExactlyInAnyOrder("name", "age", "tags", "address", "page");
        assertThat(wrapper.getParameterMap()).containsKeys("name", "age", "tags", "address", "page");
        assertThat(wrapper.getParameterMap().get("name")).containsExactly("Tom");

        String body = StreamUtils.copyToString(wrapper.getInputStream(), StandardCharsets.UTF_8);
        // The body is compared as parsed JSON, so key order and spacing do not matter.
        assertThat(JSON.parseObject(body)).isEqualTo(JSON.toJSON(json));
    }

    @Test
    void listParamIsReadAsJsonArray() throws Exception {
        JsonRequestWrapper wrapper = wrap("httpJsonRequestListParam", List.of(1, 2, "é名"));
        // The non-ASCII element checks that the reader decodes the JSON body without losing
        // characters.
        assertThat(wrapper.getReader().readLine()).isEqualTo("[1,2,\"é名\"]");
    }

    @Test
    void withoutJsonTheRequestBodyIsRead() throws Exception {
        request.setContent("plain".getBytes(StandardCharsets.UTF_8));
        // An empty list does not count as JSON input, so the reader returns the original request
        // content.
        JsonRequestWrapper wrapper = wrap("httpJsonRequestListParam", List.of());
        assertThat(wrapper.getReader().readLine()).isEqualTo("plain");
    }
}
