// Stand-in for the framework's ISqlMgmtDao, written from this project's calls: runs named statements
// of a SQL file, binding their :name parameters from params.
package com.ai.ipu.sql.mgmt;

import java.util.List;
import java.util.Map;

public interface ISqlMgmtDao {
    List<Map<String, Object>> executeSelect(String namespace, String sqlName, Map<String, Object> params)
            throws Exception;

    int executeInsert(String namespace, String sqlName, Map<String, Object> params) throws Exception;
}
