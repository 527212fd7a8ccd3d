/*
 * Reads the menu from menu.json on the classpath and lets Spring Cache keep one copy per username
 * in the cache named menu. Reads fill the cache, evictions remove one key or all entries, and
 * updateMenuCache overwrites a key with a fresh read.
 */
package com.ai.ipu.server.biz.auth.service.impl;

import com.ai.ipu.basic.file.FileUtil;
import com.ai.ipu.server.biz.auth.service.MenuService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.CachePut;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

/**
 * 菜单<br>
 * 使用Spring Cache缓存菜单
 * 
 */
@Service
public class MenuServiceImpl implements MenuService {
    private static final Logger log = LoggerFactory.getLogger(MenuServiceImpl.class);

    private static final String MENU_DATA_CONFIG = "menu.json";

    /**
     * needCache returns true, so every username's result is stored, each user holding the same
     * file content under their own key.
     */
    @Override
    @Cacheable(value = "menu", key = "#username", condition = "{#root.target.needCache(#username)}")
    public String menu(String username) throws Exception {
        // 此处模拟数据库查询动作，读取一个文件内容作为菜单
        String menuJson = FileUtil.readFile(this.getClass().getClassLoader().getResourceAsStream(MENU_DATA_CONFIG));
        return menuJson;
    }

    /**
     * Must stay public, because the cache condition invokes it through #root.target.
     */
    public boolean needCache(String username) {
        // TODO 自定义的加入缓存的条件逻辑
        return true;
    }

    @Override
    @CacheEvict(value = "menu", key = "#username")
    public void clearMenuCache(String username) throws Exception {
        // @CacheEvict removes the entry only after this method returns normally.
        log.info("清除用户({})的菜单缓存。", username);

    }

    @Override
    @CacheEvict(value = "menu", allEntries = true)
    public void clearAllMenuCaches() throws Exception {
        log.info("清除所有用户的菜单缓存。");
    }

    @Override
    @CachePut(value = "menu", key = "#username")
    public String updateMenuCache(String username) throws Exception {
        log.info("更新用户({})的菜单缓存。", username);
        // The call goes through this, so with Spring's proxy-based caching the @Cacheable on menu
        // is bypassed and the file is reread; @CachePut then stores that result.
        String menuJson = menu(username);
        return menuJson;
    }
}
