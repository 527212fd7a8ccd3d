// Stand-in for the framework's JsonMap, written from this project's calls; Spring MVC writes it out as JSON.
package com.ai.ipu.data.impl;

import com.ai.ipu.data.JMap;

import java.util.HashMap;

public class JsonMap extends HashMap<String, Object> implements JMap {
    @Override
    public String getString(String key, String defaultValue) {
        Object value = get(key);
        return value == null ? defaultValue : value.toString();
    }

    @Override
    public int getInt(String key, int defaultValue) {
        Object value = get(key);
        return value == null ? defaultValue : Integer.parseInt(value.toString());
    }
}
