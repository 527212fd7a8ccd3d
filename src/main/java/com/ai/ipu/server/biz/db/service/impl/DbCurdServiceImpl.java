/*
 * Spring service that does single-table CRUD on ipu_db_demo over the "test" connection, taking a
 * CrudDao from IpuDaoManager on each call. The write methods read rows around the write, so
 * callers get the affected count under result_number together with the row contents. The delete
 * methods read before deleting, because the rows are gone afterward. takePK hands off to the
 * custom DbCurdDao for the next key.
 */
package com.ai.ipu.server.biz.db.service.impl;

import com.ai.ipu.data.JMap;
import com.ai.ipu.data.impl.JsonMap;
import com.ai.ipu.database.dao.IpuDaoManager;
import com.ai.ipu.database.dao.impl.CrudDao;
import com.ai.ipu.server.biz.db.dao.DbCurdDao;
import com.ai.ipu.server.biz.db.service.DbCurdService;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class DbCurdServiceImpl implements DbCurdService {
    /**
     * Connection instance and table shared by every method; changing either redirects all
     * operations.
     */
    private String connName = "test";
    private String tableName = "ipu_db_demo";

    @Override
    public Map<String, Object> select(JMap data) throws Exception {
        CrudDao dao = IpuDaoManager.takeCrudDao(connName);
        Map<String, Object> result = dao.select(tableName, data);
        return result;
    }

    @Override
    public JMap insert(JMap data) throws Exception {
        CrudDao dao = IpuDaoManager.takeCrudDao(connName);
        int re = dao.insert(tableName, data);
        JMap conds = new JsonMap();
        // The inserted row is re-read by pk alone, so content finds it only when data carries pk,
        // e.g. a value taken from takePK.
        conds.put("pk", data.get("pk"));
        JMap result = new JsonMap();
        result.put("result_number", re);
        result.put("content", dao.select(tableName, conds));
        return result;
    }

    @Override
    public JMap update(JMap data) throws Exception {
        CrudDao dao = IpuDaoManager.takeCrudDao(connName);
        // A snapshot taken before the update lets the response show old_content next to the new
        // content; the same data map is the lookup both times.
        Map<String, Object> oldContent = dao.select(tableName, data, false);
        int re = dao.update(tableName, data);
        JMap result = new JsonMap();
        result.put("result_number", re);
        result.put("content", dao.select(tableName, data, false));
        result.put("old_content", oldContent);
        return result;
    }

    @Override
    public JMap delete(JMap data) throws Exception {
        CrudDao dao = IpuDaoManager.takeCrudDao(connName);
        // The row is read first because it no longer exists after the delete.
        Map<String, Object> content = dao.select(tableName, data, false);
        int re = dao.delete(tableName, data);
        JMap result = new JsonMap();
        result.put("result_number", re);
        result.put("content", content);
        return result;
    }

    @Override
    public List<Map<String, Object>> selectByCond(Map<String, Object> condition) throws Exception {
        CrudDao dao = IpuDaoManager.takeCrudDao(connName);
        List<Map<String, Object>> result = dao.selectByCond(tableName, condition);
        return result;
    }

    @Override
    public JMap updateByCond(JMap data, JMap condition) throws Exception {
        CrudDao dao = IpuDaoManager.takeCrudDao(connName);
        // After the update, rows are re-selected with the same condition. If data changes a column
        // the condition tests, contents can miss rows that were updated.
        List<Map<String, Object>> oldContents = dao.selectByCond(tableName, condition);
        int re = dao.updateByCond(tableName, data, condition);
        JMap result = new JsonMap();
        result.put("result_number", re);
        result.put("contents", dao.selectByCond(tableName, condition));
        result.put("old_contents", oldContents);
        return result;
    }

    @Override
    public JMap deleteByCond(JMap data) throws Exception {
        CrudDao dao = IpuDaoManager.takeCrudDao(connName);
        List<Map<String, Object>> contents = dao.selectByCond(tableName, data);
        int re = dao.deleteByCond(tableName, data);
        JMap result = new JsonMap();
        result.put("result_number", re);
        result.put("contents", contents);
        return result;
    }

    @Override
    public int takePK() throws Exception {
        DbCurdDao bizDao = (DbCurdDao) IpuDaoManager.takeDao(DbCurdDao.class, connName);
        int pk = bizDao.takePK();
        return pk;
    }
}
