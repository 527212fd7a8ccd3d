package com.ai.ipu.server;

import com.ai.ipu.basic.util.IpuBaseException;
import com.ai.ipu.restful.boot.IpuRestApplication;
import com.ai.ipu.restful.interceptor.InterceptorManager;
import com.ai.ipu.restful.interceptor.SessionInterceptor;
import com.ai.ipu.server.handler.AuthHandler;
import com.ai.ipu.server.handler.HandlerManager;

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
        AuthHandler handler = new AuthHandler() {
            @Override
            public boolean checkValid(String username, String password) throws Exception {
                // TODO 请完成认证处理逻辑
                return true;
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
