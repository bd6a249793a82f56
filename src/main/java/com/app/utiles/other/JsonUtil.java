/*
 * Converts between JSON text and objects through one shared Jackson mapper, turning read and write
 * errors into null.
 */
package com.app.utiles.other;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * JSON 与对象互转（Jackson）；解析失败返回 null
 */
public class JsonUtil {

    /**
     * Incoming properties that the target class lacks are skipped instead of failing the whole
     * parse; the configured mapper is shared by every call.
     */
    private static final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return mapper.readValue(json, type);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    public static String toJson(Object value) {
        try {
            return mapper.writeValueAsString(value);
        } catch (IOException e) {
            return null;
        }
    }
}
