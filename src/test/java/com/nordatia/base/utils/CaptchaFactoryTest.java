/*
 * Checks that the patchca service from CaptchaFactory challenges with four digits on a 72 by 38
 * pixel image, and that separate factories hand out one shared service.
 */
package com.nordatia.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.Test;
import org.patchca.service.Captcha;

public class CaptchaFactoryTest {

    @Test
    public void drawsFourDigitsOnA72By38Image() {
        Captcha captcha = new CaptchaFactory().getCaptchaService().getCaptcha();
        assertTrue(captcha.getChallenge(), captcha.getChallenge().matches("\\d{4}"));
        BufferedImage image = captcha.getImage();
        assertEquals(72, image.getWidth());
        assertEquals(38, image.getHeight());
        // assertSame across two new factories means the service is not held per factory instance.
        assertSame(new CaptchaFactory().getCaptchaService(), new CaptchaFactory().getCaptchaService());
    }
}
