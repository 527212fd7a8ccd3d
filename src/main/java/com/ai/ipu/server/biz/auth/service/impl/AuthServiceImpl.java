/*
 * Checks credentials with the AuthHandler held by HandlerManager. Only when they pass does it open
 * an IPU session keyed by the username; logout clears that session.
 */
package com.ai.ipu.server.biz.auth.service.impl;

import com.ai.ipu.restful.framework.SpringSessionManager;
import com.ai.ipu.server.biz.auth.service.AuthService;
import com.ai.ipu.server.handler.AuthHandler;
import com.ai.ipu.server.handler.HandlerManager;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 认证用户合法性
 * 
 */
@Service
public class AuthServiceImpl implements AuthService {

    @Override
    public boolean login(String username, String password) throws Exception {
        // 用认证处理器去校验用户名和密码
        AuthHandler authHandler = HandlerManager.takeAuthHandler();
        if (!authHandler.checkValid(username, password)) {
            // 认证失败
            return false;
        }

        // 认证成功，初始化session信息
        Map<String, Object> ipuSessionMap = new HashMap<String, Object>();
        // The session map holds only the account entry, so further per-user data would be added
        // here before the session is created.
        ipuSessionMap.put("account", username);

        // 建立IPU会话
        SpringSessionManager.createIpuSession(username, ipuSessionMap);
        // 返回结果
        return true;
    }

    @Override
    public boolean unlogin(String username) throws Exception {
        // 注销,清除session
        SpringSessionManager.clearIpuSession(username);
        // Reports success unconditionally; a failure can only surface as an exception from
        // clearIpuSession.
        return true;
    }

}
