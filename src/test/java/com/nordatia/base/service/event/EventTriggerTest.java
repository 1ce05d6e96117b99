/*
 * Starts a bare annotation context holding SpringUtil and three @EventDispacher listeners, then
 * fires events through the static EventTrigger.fire. It checks which listeners ran by the entries
 * their duang methods append to a shared list. Two listeners are bound to CreateOrder and one to
 * CancelOorder. The context must be open while fire runs and is closed afterwards.
 */
package com.nordatia.base.service.event;

import static org.junit.Assert.assertEquals;

import com.nordatia.base.annotation.event.EventDispacher;
import com.nordatia.base.utils.SpringUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class EventTriggerTest {

    /**
     * Static, so the listener instances that the context creates and the test method write to and
     * read the same list; each entry is a label followed by the params passed to fire.
     */
    static final List<String> calls = new ArrayList<String>();

    @EventDispacher(type = EventType.CreateOrder)
    public static class OrderCreated implements AbstractEvent {
        public void duang(Object params) {
            calls.add("created " + params);
        }
    }

    @EventDispacher(type = EventType.CreateOrder)
    public static class OrderCreatedToo implements AbstractEvent {
        public void duang(Object params) {
            calls.add("created too " + params);
        }
    }

    @EventDispacher(type = EventType.CancelOorder)
    public static class OrderCancelled implements AbstractEvent {
        public void duang(Object params) {
            calls.add("cancelled " + params);
        }
    }

    @Test
    public void fireReachesTheListenersOfThatTypeOnly() {
        // The context is closed in the finally block, so a failed assertion does not leave it
        // open.
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(
                SpringUtil.class, OrderCreated.class, OrderCreatedToo.class, OrderCancelled.class);
        try {
            calls.clear();
            // Exactly two entries are expected, one from each CreateOrder listener. contains is
            // used because the order in which the listeners run is not checked.
            EventTrigger.fire(42, EventType.CreateOrder);
            assertEquals(2, calls.size());
            assertEquals(true, calls.contains("created 42") && calls.contains("created too 42"));

            calls.clear();
            // No listener here is bound to this type, so the list must stay empty; in particular
            // the CancelOorder listener must not run.
            EventTrigger.fire(7, EventType.PAYSUCCESS_TRADE_TYPE_SERVICE);
            assertEquals(0, calls.size());
        } finally {
            context.close();
        }
    }
}
