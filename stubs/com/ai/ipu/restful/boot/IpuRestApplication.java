// Stand-in for the framework's application starter, written from this project's calls: a Spring Boot
// application over com.ai.ipu, with caching, HTTP sessions from the project's SessionRepository bean,
// the interceptors of InterceptorManager and JMap controller parameters filled from the request.
package com.ai.ipu.restful.boot;

import com.ai.ipu.data.JMap;
import com.ai.ipu.data.impl.JsonMap;
import com.ai.ipu.restful.interceptor.InterceptorManager;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.Bean;
import org.springframework.core.MethodParameter;
import org.springframework.session.config.annotation.web.http.EnableSpringHttpSession;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerAdapter;

@SpringBootApplication(scanBasePackages = "com.ai.ipu")
@EnableCaching
@EnableSpringHttpSession
public class IpuRestApplication implements WebMvcConfigurer {

    public static void start(String[] args) {
        SpringApplication.run(IpuRestApplication.class, args);
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        InterceptorManager.addTo(registry);
    }

    /** Puts the JMap resolver ahead of MapMethodProcessor, which would otherwise take a JMap parameter as a plain Map. */
    @Bean
    public static BeanPostProcessor jmapArgumentResolverFirst() {
        return new BeanPostProcessor() {
            @Override
            public Object postProcessAfterInitialization(Object bean, String beanName) {
                if (bean instanceof RequestMappingHandlerAdapter) {
                    RequestMappingHandlerAdapter adapter = (RequestMappingHandlerAdapter) bean;
                    List<HandlerMethodArgumentResolver> resolvers = new ArrayList<>();
                    resolvers.add(new JMapArgumentResolver());
                    resolvers.addAll(adapter.getArgumentResolvers());
                    adapter.setArgumentResolvers(resolvers);
                }
                return bean;
            }
        };
    }

    /** A JMap parameter gets the request's parameters, the first value of each. */
    static class JMapArgumentResolver implements HandlerMethodArgumentResolver {
        @Override
        public boolean supportsParameter(MethodParameter parameter) {
            return JMap.class.isAssignableFrom(parameter.getParameterType());
        }

        @Override
        public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
                NativeWebRequest request, WebDataBinderFactory binderFactory) {
            JMap input = new JsonMap();
            request.getParameterMap().forEach((name, values) -> input.put(name, values[0]));
            return input;
        }
    }
}
