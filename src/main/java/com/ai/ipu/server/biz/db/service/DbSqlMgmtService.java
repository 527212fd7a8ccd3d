/*
 * Contract for running managed SQL statements on a connection: a conditional select that returns
 * rows and an insert that returns a count.
 */
package com.ai.ipu.server.biz.db.service;

import java.util.List;
import java.util.Map;

/**
 * 如果使用不是标准的单表CRUD操作，可以增加一个Service操作sql mgmt目录下的文件<br>
 * 本使用没有data block对应，可以任意指定连接实例<br>
 */
public interface DbSqlMgmtService {
    List<Map<String, Object>> select(Map<String, Object> condition) throws Exception;

    int insert(Map<String, Object> content) throws Exception;
}
