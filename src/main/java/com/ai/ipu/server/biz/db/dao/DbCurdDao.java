/*
 * Custom DAO for queries outside standard single-table CRUD on the ipu_db_demo table, bound to
 * whatever connection name the constructor receives. It can read every row, or derive the next
 * primary key from the row with the highest pk.
 */
package com.ai.ipu.server.biz.db.dao;

import com.ai.ipu.database.dao.impl.AbstractBizDao;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 如果使用不是标准的单表CRUD操作，可以增加一个DAO操作数据库<br>
 * 本使用没有data block对应，可以任意指定连接实例<br>
 */
public class DbCurdDao extends AbstractBizDao {
    public DbCurdDao(String connName) throws IOException {
        super(connName);
    }

    public List<Map<String, Object>> executeSql() throws Exception {
        String sql = "SELECT * FROM ipu_db_demo";
        List<Map<String, Object>> dataResult = getBasicDao().executeSelect(sql);
        return dataResult;
    }

    public int takePK() throws Exception {
        String sql = "SELECT * FROM ipu_db_demo order by pk desc";
        Map<String, Object> dataResult = getBasicDao().executeSelectFirst(sql);
        // An empty table yields 0; otherwise the top pk plus one, e.g. a highest pk of 7 gives 8.
        int pk = 0;
        if (dataResult != null && !dataResult.isEmpty()) {
            pk = Integer.parseInt(dataResult.get("pk").toString());
            pk++;
        }
        return pk;
    }
}
