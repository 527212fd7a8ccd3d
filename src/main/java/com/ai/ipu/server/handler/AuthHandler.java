/*
 * Abstract credential check that decides whether a user id and password pair is valid.
 */
package com.ai.ipu.server.handler;

public abstract class AuthHandler {
    public abstract boolean checkValid(String userId, String password) throws Exception;
}
