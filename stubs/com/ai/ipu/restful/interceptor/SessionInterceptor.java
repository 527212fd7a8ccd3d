// Stand-in for the framework's SessionInterceptor, written from this project's calls: lets through only
// requests whose session holds an account from login.
package com.ai.ipu.restful.interceptor;

import com.ai.ipu.restful.framework.SpringSessionManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.HandlerInterceptor;

public class SessionInterceptor implements HandlerInterceptor {
    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler)
            throws Exception {
        if (SpringSessionManager.getAccount() != null) {
            return true;
        }
        response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
        response.setContentType("application/json;charset=UTF-8");
        response.getWriter().write("{\"msg\":\"会话不存在或已失效，请先登陆\"}");
        return false;
    }
}
