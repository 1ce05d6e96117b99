/*
 * Marks a method as the handler for one MQMessageAction, and runtime retention lets reflection
 * read it.
 */
package com.nordatia.base.mq.annotation;

import com.nordatia.base.entity.mq.MQMessageAction;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Title: MQHandlerAction<br>
 * Description: 标记处理方法<br>
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MQHandlerAction {

    // The single action the marked method handles.
    public MQMessageAction value();
}
