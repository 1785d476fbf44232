package com.belleno.mainactivity;

import com.alibaba.fastjson.JSONObject;

/**
 * One key and value of a result for Unity; toResultData wraps it with the type code into the
 * JSON string that the C# handler reads.
 */
public class Entry {
    private final String key;
    private final Object value;

    public Entry(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * A null entry gives only the type code, e.g. toResultData(5, null) is {"type":5}; a key named
     * "type" would replace the code.
     */
    public static String toResultData(int type, Entry entry) {
        JSONObject jo = new JSONObject();
        jo.put("type", type);
        if (entry != null) {
            jo.put(entry.key, entry.value);
        }
        return jo.toJSONString();
    }
}
