/*
 * Checks the JSON envelope strings that JsonResult builds. create is expected to emit only code
 * and msg, in that order. error is expected to use code -1 with an empty data string. success is
 * expected to use code 0 with an empty msg and the given object under data.
 */
package com.nordatia.base.entity;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

public class JsonResultTest {

    @Test
    public void createErrorAndSuccessBuildTheEnvelope() {
        assertEquals("{\"code\":4003,\"msg\":\"gone\"}", JsonResult.create(JsonResult.CODE_ERROR_BUSINESS_NOT_EXIST, "gone"));

        JSONObject error = JSON.parseObject(JsonResult.error("bad"));
        assertEquals(-1, error.getIntValue("code"));
        assertEquals("", error.getString("data"));

        JSONObject success = JSON.parseObject(JsonResult.success(JSON.parseObject("{\"id\":7}")));
        assertEquals(0, success.getIntValue("code"));
        assertEquals("", success.getString("msg"));
        assertEquals(7, success.getJSONObject("data").getIntValue("id"));
    }
}
