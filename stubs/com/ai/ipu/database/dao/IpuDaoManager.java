// Stand-in for the framework's IpuDaoManager, written from this project's calls.
package com.ai.ipu.database.dao;

import com.ai.ipu.database.dao.impl.CrudDao;

import java.io.IOException;

public class IpuDaoManager {
    public static CrudDao takeCrudDao(String connName) throws IOException {
        return new CrudDao(connName);
    }

    /** A DAO of that class on the connection, made through its (String connName) constructor. */
    public static Object takeDao(Class<?> daoClass, String connName) throws Exception {
        return daoClass.getConstructor(String.class).newInstance(connName);
    }
}
