/*
 * Forwards info-level messages unchanged to an SLF4J logger named "business", so logging
 * configuration can route these events apart from class-named loggers; the overloads mirror
 * SLF4J's own placeholder forms.
 */
package com.nordatia.base.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 业务日志
 **/
public class BusinessLogger {

    private static Logger businessLogger = LoggerFactory.getLogger("business");

    public static void info(String msg) {
        businessLogger.info(msg);
    }

    public static void info(String format, Object arg) {
        businessLogger.info(format, arg);
    }

    public static void info(String format, Object arg1, Object arg2) {
        businessLogger.info(format, arg1, arg2);
    }

    public static void info(String format, Object... arguments) {
        businessLogger.info(format, arguments);
    }
}
