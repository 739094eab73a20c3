/*
 * Gives callers a one-call Jackson conversion over the shared mapper without checked exceptions.
 */
package com.sellalio.app.hzr.m.usercenter.utils;

/**
 * Jackson helpers over ObjectMapperFactory; both return null when the conversion fails.
 */
public class JSONUtil {

    /**
     * A null return is ambiguous, because the JSON text null also parses to null.
     */
    public static <T> T parseJSONString(String json, Class<T> clazz) {
        try {
            return ObjectMapperFactory.getInstance().readValue(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Serializes with the same mapper instance that parsing uses, so both directions share its
     * settings.
     */
    public static String writeEntityToJSONString(Object entity) {
        try {
            return ObjectMapperFactory.getInstance().writeValueAsString(entity);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
