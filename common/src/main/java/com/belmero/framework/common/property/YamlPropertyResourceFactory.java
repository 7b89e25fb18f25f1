/*
 * Lets a property-source declaration load YAML. .yml and .yaml resources are parsed with Spring
 * Boot's YamlPropertySourceLoader, and any other name yields an empty properties source.
 */
package com.belmero.framework.common.property;

import java.io.IOException;
import java.util.List;
import java.util.Optional;
import java.util.Properties;

import org.springframework.boot.env.YamlPropertySourceLoader;
import org.springframework.core.env.PropertiesPropertySource;
import org.springframework.core.env.PropertySource;
import org.springframework.core.io.support.EncodedResource;
import org.springframework.core.io.support.PropertySourceFactory;
import org.springframework.lang.Nullable;

/**
 * 用于对YML文件的解析
 */
public class YamlPropertyResourceFactory implements PropertySourceFactory {

    @Override
    public PropertySource<?> createPropertySource(@Nullable String name, EncodedResource encodedResource) throws IOException {
        // A given name wins over the file name, and the extension check runs on that name. So a
        // name "config" given for app.yml returns empty properties.
        String sourceName = Optional.ofNullable(name).orElse(encodedResource.getResource().getFilename());

        if (!sourceName.endsWith(".yml") && !sourceName.endsWith(".yaml")) {
            return new PropertiesPropertySource(sourceName, new Properties());
        } else {
            List<PropertySource<?>> sources = new YamlPropertySourceLoader().load(sourceName, encodedResource.getResource());
            // Only the first document is returned, so later documents after a --- separator are
            // dropped. An empty file gives an empty list, and get(0) then throws.
            return sources.get(0);
        }
    }
}
