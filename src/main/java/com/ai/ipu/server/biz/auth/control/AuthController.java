/*
 * Exposes /login and /unlogin, which take the account from the request or the session, hand it to
 * AuthService and wrap a text message in a JsonMap. /login is excluded from the session
 * interceptor at startup, while /unlogin is not.
 */
package com.ai.ipu.server.biz.auth.control;

import com.ai.ipu.data.JMap;
import com.ai.ipu.data.impl.JsonMap;
import com.ai.ipu.restful.framework.SpringSessionManager;
import com.ai.ipu.server.biz.auth.service.AuthService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 登陆功能。
 * 
 */
@Controller
public class AuthController {
    private static final Logger log = LoggerFactory.getLogger(AuthController.class);

    @Autowired
    private AuthService authService;

    @ResponseBody
    @RequestMapping(value = "/login")
    public JMap login(JMap input) throws Exception {
        log.debug("正在登陆");
        // A request without a username is treated as the account super. A missing password stays
        // null, which the startup handler rejects.
        String username = input.getString("username", "super");
        String password = input.getString("password", null);
        // 执行登陆
        boolean success = authService.login(username, password);
        JMap result = new JsonMap();
        // Gives, for example, super登陆成功 on success.
        result.put("msg", username + (success ? "登陆成功" : "登陆失败"));
        return result;
    }

    @ResponseBody
    @RequestMapping(value = "/unlogin")
    public JMap unlogin(JMap input) throws Exception {
        log.debug("正在注销");
        // The account comes from the current session, not from the input.
        String username = SpringSessionManager.getAccount();
        // 执行注销操作
        authService.unlogin(username);
        JMap result = new JsonMap();
        result.put("msg", username + "注销成功");
        return result;
    }
}
