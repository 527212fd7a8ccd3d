/*
 * Spring configuration that registers the primary session repository. It stores HTTP sessions in
 * Redis through the injected RedisOperations bean and expires idle sessions after the configured
 * timeout.
 */
package com.ai.ipu.server.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.data.redis.core.RedisOperations;
import org.springframework.session.data.redis.RedisOperationsSessionRepository;

@Configuration
public class RedisSessionConfig {

    /** 设置session过期时间,单位：秒 */
    @Value("${define.session.timeout}")
    private int sessionTimeout = 1800;

    @Bean
    @Primary
    public RedisOperationsSessionRepository sessionRepository(RedisOperations<Object, Object> springStringRedisCache,
            ApplicationEventPublisher applicationEventPublisher) {
        RedisOperationsSessionRepository sessionRepository = new RedisOperationsSessionRepository(springStringRedisCache);
        // Connects the publisher so session lifecycle events reach the application context.
        sessionRepository.setApplicationEventPublisher(applicationEventPublisher);
        sessionRepository.setDefaultMaxInactiveInterval(sessionTimeout);
        return sessionRepository;
    }
}
