/*
 * Checks FastJsonUtils. Reading JSON into a class, which takes Jackson's DeserializationFeature
 * values, ignores unknown properties by default. Writing an object back goes through fastjson and
 * changes its output with serializer features.
 */
package com.nordatia.base.utils;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.serializer.SerializerFeature;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.util.List;

import org.junit.Test;

public class FastJsonUtilsTest {

    /**
     * Public fields with getters, so both the reading and the writing side see name and tags.
     */
    public static class Item {
        public String name;
        public List<String> tags;

        public String getName() {
            return name;
        }

        public List<String> getTags() {
            return tags;
        }
    }

    @Test
    public void jsonToObjectAndBack() throws Exception {
        Item item = FastJsonUtils.convertjsonToObject("{\"name\":\"x\",\"unknown\":1}", Item.class);
        assertEquals("x", item.name);

        item.tags = null;
        // convertListToJson writes a null list as [], while convertObjectToJson with
        // WriteMapNullValue writes it as null.
        assertEquals("{\"name\":\"x\",\"tags\":[]}", FastJsonUtils.convertListToJson(item));
        assertEquals("{\"name\":\"x\",\"tags\":null}", FastJsonUtils.convertObjectToJson(item, SerializerFeature.WriteMapNullValue));
    }

    @Test(expected = JsonMappingException.class)
    public void anUnknownPropertyFailsWhenAnotherFeatureIsOff() throws Exception {
        // With a feature passed in, unknown properties are no longer ignored, so the read fails
        // with JsonMappingException.
        FastJsonUtils.convertjsonToObject("{\"unknown\":1}", DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES, Item.class);
    }
}
