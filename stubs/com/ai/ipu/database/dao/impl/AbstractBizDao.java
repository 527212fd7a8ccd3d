// Stand-in for the framework's AbstractBizDao, written from this project's calls: the base of a
// project DAO on one named connection.
package com.ai.ipu.database.dao.impl;

import java.io.IOException;

public abstract class AbstractBizDao {
    private final BasicDao basicDao;

    public AbstractBizDao(String connName) throws IOException {
        basicDao = new BasicDao(connName);
    }

    public BasicDao getBasicDao() {
        return basicDao;
    }
}
