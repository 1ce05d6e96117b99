package com.nordatia.base.utils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class FastJsonUtils {
	
	/**
	 * json转成object, 忽略未知属性
	 * 
	 * @param jsonStr
	 * @param cls
	 * @return
	 * @throws JsonParseException
	 * @throws JsonMappingException
	 * @throws IOException
	 */
	public static <T> T convertjsonToObject(String jsonStr, Class<T> cls) throws JsonParseException,
			JsonMappingException, IOException {
		// FAIL_ON_UNKNOWN_PROPERTIES is the feature switched off, so unknown JSON fields are
		// ignored. Parsing uses Jackson, not fastjson.
		return convertjsonToObject(jsonStr, DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, cls);
	}
	
	/**
	 * json转成object, 关闭指定的反序列化特性
	 * 
	 * @param jsonStr
	 * @param type
	 * @param cls
	 * @return
	 * @throws JsonParseException
	 * @throws JsonMappingException
	 * @throws IOException
	 */
	public static <T> T convertjsonToObject(String jsonStr, DeserializationFeature type, Class<T> cls)
			throws JsonParseException, JsonMappingException, IOException {
		// A new mapper per call keeps the disabled feature limited to this call.
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(type, false);
		return mapper.readValue(jsonStr, cls);
	}
	
	/**
	 * Object转为json, 空list 不为null
	 * 
	 * @param object
	 * @return
	 */
	public static String convertListToJson(Object object) {
		// WriteNullListAsEmpty makes fastjson write null List fields as [] instead of null.
		return convertObjectToJson(object, SerializerFeature.WriteNullListAsEmpty);
	}

	/**
	 * Object转为json
	 * 
	 * @param object
	 * @return
	 */
	public static String convertObjectToJson(Object object, SerializerFeature type) {
		return JSONObject.toJSONString(object, type);
	}
}
