/*
 * Lazily builds one shared patchca captcha service and hands it out on later calls. The images are
 * 72 by 38 and show four-digit numeric codes in fonts sized 28 to 32. The text has one fixed
 * colour on a single-colour background and is distorted by a wobble filter. Settings are applied
 * to a local object and only then stored in the static field.
 */
package com.nordatia.base.utils;

import java.awt.Color;
import java.awt.image.BufferedImageOp;
import java.util.ArrayList;
import java.util.List;

import org.patchca.background.SingleColorBackgroundFactory;
import org.patchca.color.SingleColorFactory;
import org.patchca.filter.ConfigurableFilterFactory;
import org.patchca.filter.library.WobbleImageOp;
import org.patchca.font.RandomFontFactory;
import org.patchca.service.ConfigurableCaptchaService;
import org.patchca.text.renderer.BestFitTextRenderer;
import org.patchca.word.RandomWordFactory;

/**
 * 验证码工厂, 用于生成验证码图片
 * 
 */
public class CaptchaFactory {

  /**
   * Static, so the first call configures the service and later calls on any instance return that
   * same object. It is published only once configured.
   */
  private static volatile ConfigurableCaptchaService captchaService;

  public ConfigurableCaptchaService getCaptchaService() {
    // Two threads that both see null each build and return their own service; the field keeps
    // whichever one is assigned last.
    if (captchaService != null) {
      return captchaService;
    }

    // This local shadows the static field, so all the setters below act on an object no other
    // caller can see yet.
    ConfigurableCaptchaService captchaService = new ConfigurableCaptchaService();
    captchaService.setHeight(38);
    captchaService.setWidth(72);

    //参数
    RandomWordFactory wordFactory = new RandomWordFactory();
    wordFactory.setCharacters("1234567890");
    wordFactory.setMaxLength(4);
    // Minimum and maximum are both 4, so every code is exactly four characters drawn from the ten
    // digits.
    wordFactory.setMinLength(4);
    captchaService.setWordFactory(wordFactory);

    //字体
    RandomFontFactory fontFactory = new RandomFontFactory();
    fontFactory.setMaxSize(32);
    fontFactory.setMinSize(28);
    captchaService.setFontFactory(fontFactory);

    //画布
    BestFitTextRenderer textRenderer = new BestFitTextRenderer();
    // Three pixels are kept free above and below the text within the 38-pixel height.
    textRenderer.setBottomMargin(3);
    textRenderer.setTopMargin(3);
    captchaService.setTextRenderer(textRenderer);

    //字体颜色
    SingleColorFactory colorFactory = new SingleColorFactory(new Color(233, 112, 23));

    captchaService.setColorFactory(colorFactory);

    //背景颜色
    SingleColorBackgroundFactory backgroundFactory = new SingleColorBackgroundFactory();
    captchaService.setBackgroundFactory(backgroundFactory);

    //字幕变换
    ConfigurableFilterFactory filterFactory = new ConfigurableFilterFactory();
    List<BufferedImageOp> filters = new ArrayList<BufferedImageOp>();
    WobbleImageOp wobbleImageOp = new WobbleImageOp();
    // The wobble moves glyphs twice as far horizontally (2.0) as vertically (1.0).
    wobbleImageOp.setxAmplitude(2.0);
    wobbleImageOp.setyAmplitude(1.0);
    filters.add(wobbleImageOp);
    filterFactory.setFilters(filters);
    captchaService.setFilterFactory(filterFactory);

    CaptchaFactory.captchaService = captchaService;
    return captchaService;
  }
}
