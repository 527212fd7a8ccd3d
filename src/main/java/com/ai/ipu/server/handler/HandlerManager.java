/*
 * Static registry of handlers keyed by class; takeAuthHandler returns the registered AuthHandler,
 * or a permissive fallback when none is registered.
 */
package com.ai.ipu.server.handler;

import java.util.HashMap;
import java.util.Map;

public class HandlerManager {
    private static Map<Class, Object> handlersMap = new HashMap<>();

    public static AuthHandler takeAuthHandler() {
        AuthHandler handler = (AuthHandler) handlersMap.get(AuthHandler.class);
        if (handler == null) {
            synchronized (AuthHandler.class) {
                // 缺省实现不判断userId/password是否合法，可以根据需要自己实现具体逻辑
                handler = new AuthHandler() {
                    @Override
                    public boolean checkValid(String userId, String password) throws Exception {
                        return true;
                    }
                };
            }
        }
        return handler;
    }

    public static void registerAuthHandler(AuthHandler handler) {
        handlersMap.put(AuthHandler.class, handler);
    }

}
