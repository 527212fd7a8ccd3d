package com.ai.ipu.server.biz.auth.service;

/**
 * 菜单服务
 * 
 */
public interface MenuService {
    /**
     * 获取菜单<br>
     * 先从缓存中拿菜单，没有的话，就到数据库中取，放进缓存
     * 
     * @param account 用户账号（必要）
     * @return 菜单，json格式
     * @throws Exception 执行逻辑抛出的异常
     */
    String menu(String account) throws Exception;

    /**
     * 清除指定用户的菜单缓存
     * 
     * @param account 系统账号
     * @throws Exception 执行逻辑抛出的异常
     */
    void clearMenuCache(String account) throws Exception;

    /**
     * 清除所有用户的菜单缓存
     * 
     * @throws Exception 执行逻辑抛出的异常
     */
    void clearAllMenuCaches() throws Exception;

    /**
     * 更新用户的菜单缓存
     * 
     * @param account 系统账号
     * @return 菜单，json格式
     * @throws Exception 执行逻辑抛出的异常
     */
    String updateMenuCache(String account) throws Exception;
}
