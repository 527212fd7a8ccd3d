// Stand-in for the framework's file-based ISqlMgmtDao, written from this project's calls: the statements
// of namespace a.b.c are the entries of the classpath file a/b/c.properties (name=statement).
package com.ai.ipu.sql.mgmt;

import com.ai.ipu.database.dao.impl.BasicDao;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.springframework.core.io.support.PropertiesLoaderUtils;

class FileSqlMgmtDao extends BasicDao implements ISqlMgmtDao {

    FileSqlMgmtDao(String connName) throws IOException {
        super(connName);
    }

    @Override
    public List<Map<String, Object>> executeSelect(String namespace, String sqlName, Map<String, Object> params)
            throws IOException {
        return jdbc.queryForList(statement(namespace, sqlName), params);
    }

    @Override
    public int executeInsert(String namespace, String sqlName, Map<String, Object> params) throws IOException {
        return jdbc.update(statement(namespace, sqlName), params);
    }

    private static String statement(String namespace, String sqlName) throws IOException {
        return PropertiesLoaderUtils.loadAllProperties(namespace.replace('.', '/') + ".properties").getProperty(sqlName);
    }
}
