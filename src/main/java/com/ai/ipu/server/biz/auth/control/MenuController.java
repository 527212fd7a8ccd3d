/*
 * Serves per-user menu JSON through MenuService and lets callers drop or refresh the cached copy
 * for one user, or drop it for everyone. Each per-user endpoint takes username from the request
 * and falls back to the session account, so the same key reaches the service's cache for read,
 * evict and refresh.
 */
package com.ai.ipu.server.biz.auth.control;

import com.ai.ipu.data.JMap;
import com.ai.ipu.data.impl.JsonMap;
import com.ai.ipu.restful.framework.SpringSessionManager;
import com.ai.ipu.server.biz.auth.service.MenuService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 菜单
 * 
 */
@Controller
public class MenuController {
    private static final Logger log = LoggerFactory.getLogger(MenuController.class);

    @Autowired
    private MenuService menuService;

    @ResponseBody
    @RequestMapping(value = "/menu")
    public JMap takeMenu(JMap input) throws Exception {
        log.debug("获取菜单");
        // getAccount runs even when username is supplied, because Java evaluates the default
        // argument before getString is called.
        String username = input.getString("username", SpringSessionManager.getAccount());
        String menuJson = menuService.menu(username);
        JMap result = new JsonMap();
        result.put("menu", menuJson);
        return result;
    }

    @ResponseBody
    @RequestMapping(value = "/clearMenuCache")
    public JMap clearMenuCache(JMap input) throws Exception {
        log.debug("清除缓存");
        String username = input.getString("username", SpringSessionManager.getAccount());
        menuService.clearMenuCache(username);
        JMap result = new JsonMap();
        // Returns an empty map; the eviction itself happens inside the service call.
        return result;
    }

    @ResponseBody
    @RequestMapping(value = "/clearAllMenuCache")
    public JMap clearAllMenuCache() throws Exception {
        log.debug("清除缓存");
        menuService.clearAllMenuCaches();
        JMap result = new JsonMap();
        return result;
    }

    @ResponseBody
    @RequestMapping(value = "/updateMenuCache")
    public JMap updateMenuCache(JMap input) throws Exception {
        log.debug("更新缓存里的菜单");
        String username = input.getString("username", SpringSessionManager.getAccount());
        String menuJson = menuService.updateMenuCache(username);
        JMap result = new JsonMap();
        // The JSON that was just written to the cache is returned to the caller.
        result.put("menu", menuJson);
        return result;
    }
}
