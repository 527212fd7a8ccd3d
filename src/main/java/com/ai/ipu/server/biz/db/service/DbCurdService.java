/*
 * Contract for CRUD on one table: select, insert, update and delete by key, their condition-based
 * variants, and fetching the next primary key for a new row.
 */
package com.ai.ipu.server.biz.db.service;

import com.ai.ipu.data.JMap;

import java.util.List;
import java.util.Map;

/**
 * 针对一张数据库表进行CRUD操作<br>
 * 如果UI页面不需要针对数据库进行操作，可以删除此接口<br>
 */
public interface DbCurdService {
    Map<String, Object> select(JMap data) throws Exception;

    JMap insert(JMap data) throws Exception;

    JMap update(JMap data) throws Exception;

    JMap delete(JMap data) throws Exception;

    List<Map<String, Object>> selectByCond(Map<String, Object> data) throws Exception;

    JMap updateByCond(JMap data, JMap condition) throws Exception;

    JMap deleteByCond(JMap data) throws Exception;

    int takePK() throws Exception;
}
