/*
 * Hands out one shared Jackson ObjectMapper, created on first use, that ignores unknown JSON
 * fields, writes numbers as strings and uses a minute-precision date format.
 */
package com.sellalio.app.hzr.s.usercenter.utils;

import java.text.SimpleDateFormat;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class ObjectMapperFactory {
	private static ObjectMapper mapper = null;
	public static ObjectMapper getInstance(){
		// Configured only while the field is null, so later calls reuse the same instance.
		if(mapper == null)
		{
			mapper =  new ObjectMapper();
			DeserializationConfig config = mapper.getDeserializationConfig(); 
			DeserializationConfig newConfig =config.without(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES);
			mapper.setDeserializationConfig(newConfig);
			mapper.configure(JsonGenerator.Feature.WRITE_NUMBERS_AS_STRINGS, true);
			//统一全局的DateFormat
			mapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm"));
		}
		return mapper;
	}
}
