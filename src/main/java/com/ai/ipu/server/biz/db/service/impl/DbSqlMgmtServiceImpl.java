/*
 * Spring service that runs the statements named select and insert from the ipu.demo.ipu-db-demo
 * entry of file-managed SQL on the "test" connection. It creates a new DAO on each call.
 */
package com.ai.ipu.server.biz.db.service.impl;

import com.ai.ipu.basic.util.IpuUtility;
import com.ai.ipu.server.biz.db.service.DbSqlMgmtService;
import com.ai.ipu.server.util.RestScaffoldConstant;
import com.ai.ipu.sql.mgmt.ISqlMgmtDao;
import com.ai.ipu.sql.mgmt.SqlMgmtDaoFactory;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class DbSqlMgmtServiceImpl implements DbSqlMgmtService {
    private String connName = "test";

    @Override
    public List<Map<String, Object>> select(Map<String, Object> param) throws Exception {
        ISqlMgmtDao dao = SqlMgmtDaoFactory.createFileSqlMgmtDao(connName);
        List<Map<String, Object>> dataResult = dao.executeSelect("ipu.demo.ipu-db-demo", "select", param);
        return dataResult;
    }

    @Override
    public int insert(Map<String, Object> param) throws Exception {
        ISqlMgmtDao dao = SqlMgmtDaoFactory.createFileSqlMgmtDao(connName);
        // Stays 0 when executeInsert throws; the failure is then reported through
        // IpuUtility.errorCode with SCAFFOLD_CODE_003 instead of the original exception.
        int num = 0;
        try {
            num = dao.executeInsert("ipu.demo.ipu-db-demo", "insert", param);
        } catch (Exception e) {
            IpuUtility.errorCode(RestScaffoldConstant.SCAFFOLD_CODE_003);
        }
        return num;
    }
}
