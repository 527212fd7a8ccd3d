// Stand-in for the framework's CrudDao, written from this project's calls: single-table CRUD by the
// table's primary key (read from the database's metadata) or by conditions of column = value.
package com.ai.ipu.database.dao.impl;

import java.io.IOException;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.ConnectionCallback;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

public class CrudDao extends BasicDao {

    public CrudDao(String connName) throws IOException {
        super(connName);
    }

    /** The row with data's primary key; an error where there is none. */
    public Map<String, Object> select(String table, Map<String, Object> data) {
        return select(table, data, true);
    }

    /** The row with data's primary key; where there is none, an error if required, else null. */
    public Map<String, Object> select(String table, Map<String, Object> data, boolean required) {
        Map<String, Object> key = keyOf(table, data);
        List<Map<String, Object>> rows = selectByCond(table, key);
        if (rows.isEmpty() && required) {
            throw new EmptyResultDataAccessException("No row of " + table + " has the key " + key, 1);
        }
        return rows.isEmpty() ? null : rows.get(0);
    }

    public int insert(String table, Map<String, Object> data) {
        return jdbc.update("INSERT INTO " + table + " (" + String.join(", ", data.keySet()) + ") VALUES (:"
                + String.join(", :", data.keySet()) + ")", data);
    }

    /** Sets data's other columns on the row with data's primary key. */
    public int update(String table, Map<String, Object> data) {
        Map<String, Object> key = keyOf(table, data);
        Map<String, Object> values = new LinkedHashMap<>(data);
        values.keySet().removeAll(key.keySet());
        return updateByCond(table, values, key);
    }

    public int delete(String table, Map<String, Object> data) {
        return deleteByCond(table, keyOf(table, data));
    }

    public List<Map<String, Object>> selectByCond(String table, Map<String, Object> cond) {
        MapSqlParameterSource params = new MapSqlParameterSource();
        return jdbc.queryForList("SELECT * FROM " + table + where(cond, params), params);
    }

    public int updateByCond(String table, Map<String, Object> data, Map<String, Object> cond) {
        MapSqlParameterSource params = new MapSqlParameterSource();
        String set = join(data, "set_", new StringJoiner(", ", " SET ", ""), params);
        return jdbc.update("UPDATE " + table + set + where(cond, params), params);
    }

    public int deleteByCond(String table, Map<String, Object> cond) {
        MapSqlParameterSource params = new MapSqlParameterSource();
        return jdbc.update("DELETE FROM " + table + where(cond, params), params);
    }

    private static String where(Map<String, Object> cond, MapSqlParameterSource params) {
        return join(cond, "where_", new StringJoiner(" AND ", " WHERE ", "").setEmptyValue(""), params);
    }

    /** "column = :prefix_column" for each column, joined; the values go into params. */
    private static String join(Map<String, Object> columns, String prefix, StringJoiner joiner,
            MapSqlParameterSource params) {
        columns.forEach((column, value) -> {
            joiner.add(column + " = :" + prefix + column);
            params.addValue(prefix + column, value);
        });
        return joiner.toString();
    }

    /** data's values of the table's primary key columns. */
    private Map<String, Object> keyOf(String table, Map<String, Object> data) {
        List<String> columns = jdbc.getJdbcTemplate().execute((ConnectionCallback<List<String>>) connection -> {
            List<String> names = new ArrayList<>();
            try (ResultSet rs = connection.getMetaData().getPrimaryKeys(connection.getCatalog(), null, table)) {
                while (rs.next()) {
                    names.add(rs.getString("COLUMN_NAME"));
                }
            }
            return names;
        });
        Map<String, Object> key = new LinkedHashMap<>();
        columns.forEach(column -> key.put(column, data.get(column)));
        return key;
    }
}
