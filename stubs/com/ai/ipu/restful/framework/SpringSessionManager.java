// Stand-in for the framework's SpringSessionManager, written from this project's calls: the IPU session
// is the request's HTTP session, kept by the project's SessionRepository (Redis).
package com.ai.ipu.restful.framework;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.session.FindByIndexNameSessionRepository;
import org.springframework.session.web.http.SessionRepositoryFilter;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class SpringSessionManager {
    public static final String ACCOUNT = "account";

    public static void createIpuSession(String account, Map<String, Object> sessionMap) {
        HttpSession session = currentRequest().getSession(true);
        sessionMap.forEach(session::setAttribute);
        session.setAttribute(ACCOUNT, account);
        session.setAttribute(FindByIndexNameSessionRepository.PRINCIPAL_NAME_INDEX_NAME, account);
    }

    public static String getAccount() {
        HttpSession session = currentRequest().getSession(false);
        return session == null ? null : (String) session.getAttribute(ACCOUNT);
    }

    /** Ends every session of the account. */
    public static void clearIpuSession(String account) {
        HttpServletRequest request = currentRequest();
        FindByIndexNameSessionRepository<?> repository = (FindByIndexNameSessionRepository<?>) request
                .getAttribute(SessionRepositoryFilter.SESSION_REPOSITORY_ATTR);
        HttpSession current = request.getSession(false);
        for (String id : repository.findByPrincipalName(account).keySet()) {
            if (current != null && id.equals(current.getId())) {
                current.invalidate();
            } else {
                repository.deleteById(id);
            }
        }
    }

    private static HttpServletRequest currentRequest() {
        return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
    }
}
