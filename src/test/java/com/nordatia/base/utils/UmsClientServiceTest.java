/*
 * Checks that UmsClientService answers true when a phone or WeChat message is accepted and false,
 * rather than throwing, when sending fails.
 */
package com.nordatia.base.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hk.wxs.api.pub.EnumWXPublic;
import com.nordatia.base.ContextTestBase;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class UmsClientServiceTest extends ContextTestBase {

    @Autowired
    private UmsClientService service;

    @Test
    public void trueWhenTheClientAcceptsFalseWhenItThrows() {
        Map<String, String> params = Collections.singletonMap("code", "1234");
        assertTrue(service.sendPhoneMessage("13800000000", UmsClientService.VALIDATE_CODE_GST, params));
        // An empty phone number gives false, not an exception.
        assertFalse(service.sendPhoneMessage("", UmsClientService.VALIDATE_CODE_GST, params));
        assertTrue(service.sendWXMessage(UmsClientService.WX_PAY_ORDER_SUCCESS, "openid-1", params, EnumWXPublic.MAIN));
        // A null public account makes the WeChat send fail, and that also comes back as false.
        assertFalse(service.sendWXMessage(UmsClientService.WX_PAY_ORDER_SUCCESS, "openid-1", params, null));
    }
}
