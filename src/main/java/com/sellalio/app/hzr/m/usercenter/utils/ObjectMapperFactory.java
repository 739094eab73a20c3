/*
 * Lazily builds one shared Jackson ObjectMapper that ignores unknown JSON properties, writes
 * numbers as strings and uses minute-precision dates.
 */
package com.sellalio.app.hzr.m.usercenter.utils;

import java.text.SimpleDateFormat;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Jackson ObjectMapper Factory
 */
public class ObjectMapperFactory {

    private static ObjectMapper mapper = null;

    public static ObjectMapper getInstance() {

        if (mapper == null) {
            mapper = new ObjectMapper();
            // ignore unknown properties when deserializing
            DeserializationConfig config = mapper.getDeserializationConfig();
            // without returns a new config rather than changing this one, so the result must be
            // reassigned and set back on the mapper.
            config = config.without(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES);
            mapper.setDeserializationConfig(config);
            // Numbers are written as JSON strings, so 5 becomes "5".
            mapper.configure(JsonGenerator.Feature.WRITE_NUMBERS_AS_STRINGS, true);

            // Dates are formatted without seconds. For example, 14:05:59 is written as 14:05.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            mapper.setDateFormat(format);
            
        }
        return mapper;
    }
}
