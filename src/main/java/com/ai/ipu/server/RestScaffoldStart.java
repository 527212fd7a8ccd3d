/*
 * Boots the REST server after three pieces of global setup: a username/password check used at
 * login, the message resource for error codes, and a session interceptor with its excluded paths.
 * main runs the registrations first and only then calls IpuRestApplication.start, so all of them
 * are in place before the server starts.
 */
package com.ai.ipu.server;

import com.ai.ipu.basic.util.IpuBaseException;
import com.ai.ipu.restful.boot.IpuRestApplication;
import com.ai.ipu.restful.interceptor.InterceptorManager;
import com.ai.ipu.restful.interceptor.SessionInterceptor;
import com.ai.ipu.server.handler.AuthHandler;
import com.ai.ipu.server.handler.HandlerManager;

import org.springframework.core.io.support.PropertiesLoaderUtils;

/**
 * restful脚手架启动类
 * 
 */
public class RestScaffoldStart {

    public static void main(String[] args) {
        // 注册自定义认证处理逻辑
        registerDefineHandler();
        // 注册错误提示信息
        registerExceptionCode();
        // 注册拦截器
        registerInterceptor();
        // 启动server服务
        IpuRestApplication.start(args);
    }

    /**
     * 注册自定义的认证处理类进管理器
     * 
     */
    private static void registerDefineHandler() {
        // Looks up the username as a key in the accounts.properties resources on the classpath,
        // reloaded on each call. For example, an entry super=abc lets super/abc pass, while an
        // unknown user or a null password yields false.
        AuthHandler handler = new AuthHandler() {
            @Override
            public boolean checkValid(String username, String password) throws Exception {
                // 用户名和密码须与accounts.properties里登记的账号一致
                String registered = PropertiesLoaderUtils.loadAllProperties("accounts.properties").getProperty(username);
                return registered != null && registered.equals(password);
            }
        };

        HandlerManager.registerAuthHandler(handler);
    }

    /**
     * 注册错误提示信息到系统
     * 
     */
    private static void registerExceptionCode() {
        IpuBaseException.registerCode("exception_messages");
    }

    /**
     * 注册自定义拦截器和拦截规则
     * 
     */
    private static void registerInterceptor() {
        // 注册所有请求url都拦截器，拦截器为SessionInterceptor
        InterceptorManager.registerHandlerInterceptor("/**", new SessionInterceptor());
        // 注册登录和调用路由不拦截
        InterceptorManager.registerExcludePath("/**", new String[] { "/login", "/portal/**" });
    }
}
