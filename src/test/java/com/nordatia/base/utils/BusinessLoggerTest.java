/*
 * Checks that each BusinessLogger.info overload, from a plain message to three arguments, goes to
 * the logback logger named "business" with its {} placeholders filled in. A ListAppender attached
 * to that logger keeps the events in memory so they can be read back.
 */
package com.nordatia.base.utils;

import static org.junit.Assert.assertEquals;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import org.junit.Test;
import org.slf4j.LoggerFactory;

public class BusinessLoggerTest {

    @Test
    public void messagesGoToTheBusinessLogger() {
        // The cast to logback's Logger is needed to attach an appender, and it only works while
        // logback is the SLF4J binding; otherwise it throws ClassCastException.
        Logger logger = (Logger) LoggerFactory.getLogger("business");
        ListAppender<ILoggingEvent> appender = new ListAppender<ILoggingEvent>();
        appender.start();
        logger.addAppender(appender);
        try {
            BusinessLogger.info("plain");
            BusinessLogger.info("one {}", 1);
            BusinessLogger.info("two {} {}", 1, 2);
            BusinessLogger.info("three {} {} {}", 1, 2, 3);
        } finally {
            // Detaching in finally stops the appender from collecting events of later tests, even
            // when a call throws.
            logger.detachAppender(appender);
        }
        assertEquals(4, appender.list.size());
        assertEquals("plain", appender.list.get(0).getFormattedMessage());
        assertEquals("one 1", appender.list.get(1).getFormattedMessage());
        assertEquals("two 1 2", appender.list.get(2).getFormattedMessage());
        assertEquals("three 1 2 3", appender.list.get(3).getFormattedMessage());
        assertEquals("business", appender.list.get(3).getLoggerName());
    }
}
