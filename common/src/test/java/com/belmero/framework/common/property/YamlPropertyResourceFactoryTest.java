/*
 * Checks that YamlPropertyResourceFactory, used through @PropertySource, loads a .yml classpath
 * file into the Spring Environment. It also checks that a resource named with another extension
 * gives an empty property source that keeps the given name.
 */
package com.belmero.framework.common.property;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.support.EncodedResource;

class YamlPropertyResourceFactoryTest {

    /**
     * Reads belmero-sample.yml from the test classpath, which must define belmero.sample.name as
     * from-yaml for the first test to pass.
     */
    @Configuration
    @PropertySource(value = "classpath:belmero-sample.yml", factory = YamlPropertyResourceFactory.class)
    static class YamlConfig {
    }

    @Test
    void ymlFileKeysReachTheEnvironment() {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(YamlConfig.class)) {
            assertThat(context.getEnvironment().getProperty("belmero.sample.name")).isEqualTo("from-yaml");
        }
    }

    @Test
    void otherFileNamesGiveAnEmptySource() throws Exception {
        // The content is a valid properties line, so an empty result shows that the factory
        // decides by the resource name, not by the content.
        ByteArrayResource resource = new ByteArrayResource("belmero.sample.name=x".getBytes());
        org.springframework.core.env.PropertySource<?> source =
                new YamlPropertyResourceFactory().createPropertySource("sample.properties", new EncodedResource(resource));
        assertThat(source.getName()).isEqualTo("sample.properties");
        assertThat(source.containsProperty("belmero.sample.name")).isFalse();
    }
}
