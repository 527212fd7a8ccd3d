// Stand-in for the framework's basic DAO, written from this project's calls: runs SQL on a named
// connection whose settings are in database.properties (<name>.url, .username, .password), through spring-jdbc.
package com.ai.ipu.database.dao.impl;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.springframework.core.io.support.PropertiesLoaderUtils;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class BasicDao {
    protected final NamedParameterJdbcTemplate jdbc;

    public BasicDao(String connName) throws IOException {
        Properties settings = PropertiesLoaderUtils.loadAllProperties("database.properties");
        jdbc = new NamedParameterJdbcTemplate(new DriverManagerDataSource(settings.getProperty(connName + ".url"),
                settings.getProperty(connName + ".username"), settings.getProperty(connName + ".password")));
    }

    public List<Map<String, Object>> executeSelect(String sql) {
        return jdbc.queryForList(sql, Collections.emptyMap());
    }

    /** The first row, or null where there is none. */
    public Map<String, Object> executeSelectFirst(String sql) {
        List<Map<String, Object>> rows = executeSelect(sql);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
