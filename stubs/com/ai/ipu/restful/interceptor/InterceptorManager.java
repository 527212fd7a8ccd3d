// Stand-in for the framework's InterceptorManager, written from this project's calls: keeps what is
// registered before the start and hands it to Spring MVC.
package com.ai.ipu.restful.interceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;

public class InterceptorManager {
    private static final List<Map.Entry<String, HandlerInterceptor>> INTERCEPTORS = new ArrayList<>();
    private static final Map<String, String[]> EXCLUDE_PATHS = new HashMap<>();

    public static void registerHandlerInterceptor(String pathPattern, HandlerInterceptor interceptor) {
        INTERCEPTORS.add(Map.entry(pathPattern, interceptor));
    }

    /** Paths left out of the interceptors registered under pathPattern. */
    public static void registerExcludePath(String pathPattern, String[] excludePaths) {
        EXCLUDE_PATHS.put(pathPattern, excludePaths);
    }

    public static void addTo(InterceptorRegistry registry) {
        for (Map.Entry<String, HandlerInterceptor> entry : INTERCEPTORS) {
            registry.addInterceptor(entry.getValue()).addPathPatterns(entry.getKey())
                    .excludePathPatterns(EXCLUDE_PATHS.getOrDefault(entry.getKey(), new String[0]));
        }
    }
}
