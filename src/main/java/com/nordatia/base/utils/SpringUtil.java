/*
 * Spring calls setApplicationContext when it creates this component, and the context is kept in a
 * static field so that static callers can look up annotated beans. Any call before that point
 * fails with NullPointerException, and if several contexts start, the last one to start replaces
 * the earlier ones.
 */
package com.nordatia.base.utils;

import java.lang.annotation.Annotation;
import java.util.Map;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 持有 ApplicationContext，扫描 com.nordatia.base 时自动注册
 */
@Component
public class SpringUtil implements ApplicationContextAware {

	private static ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext context) {
		applicationContext = context;
	}

	public static Map<String, Object> getBeansWithAnnotation(Class<? extends Annotation> annotationType) {
		return applicationContext.getBeansWithAnnotation(annotationType);
	}
}
