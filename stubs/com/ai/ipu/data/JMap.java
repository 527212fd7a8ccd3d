// Stand-in for the framework's JMap, written from this project's calls: a String-keyed map with typed reads.
package com.ai.ipu.data;

import java.util.Map;

public interface JMap extends Map<String, Object> {
    String getString(String key, String defaultValue);

    int getInt(String key, int defaultValue);
}
