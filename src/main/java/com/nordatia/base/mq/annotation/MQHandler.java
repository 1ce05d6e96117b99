/*
 * Marks a class as the receiver for one MQMessageType, and runtime retention lets reflection read
 * it.
 */
package com.nordatia.base.mq.annotation;

import com.nordatia.base.entity.mq.MQMessageType;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Title: MQHandler<br>
 * Description: 标记:消息队列接收消息类<br>
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface MQHandler {

    // The single message type the marked class handles.
    public MQMessageType value();
}
