// Stand-in for the framework's IpuBaseException, written from this project's calls:
// an error whose message is the text registered for its code.
package com.ai.ipu.basic.util;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.EncodedResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;

public class IpuBaseException extends RuntimeException {
    private static final Properties MESSAGES = new Properties();

    public IpuBaseException(String code) {
        super(MESSAGES.getProperty(code, code));
    }

    /** Loads the message bundle {@code <bundle>.properties} (UTF-8) from the classpath. */
    public static void registerCode(String bundle) {
        try {
            MESSAGES.putAll(PropertiesLoaderUtils.loadProperties(
                    new EncodedResource(new ClassPathResource(bundle + ".properties"), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
