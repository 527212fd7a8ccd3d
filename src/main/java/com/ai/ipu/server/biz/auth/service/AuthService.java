package com.ai.ipu.server.biz.auth.service;

/**
 * 认证用户合法性
 * 
 */
public interface AuthService {
    /**
     * 登陆,执行认证和建立IPU会话时调用
     * 
     * @param username 用户名
     * @param password 密码,认证凭据
     * @return true - 成功
     * @throws Exception 执行逻辑抛出的异常
     */
    boolean login(String username, String password) throws Exception;

    /**
     * 注销登陆,清除session
     * 
     * @param username 用户名
     * @return true - 成功
     * @throws Exception 执行逻辑抛出的异常
     */
    boolean unlogin(String username) throws Exception;
}
