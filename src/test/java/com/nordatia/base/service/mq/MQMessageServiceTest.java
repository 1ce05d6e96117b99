/*
 * Walks stored MQ message records through their status life cycle using MQMessageService in a
 * Spring test context. A record is stored with status 0 and moves to 10 after handleComplete or to
 * 11 after handleError. It can then be found by key, by id or by page filter, and finally deleted.
 * Recording through the overload that takes an entity stores status 0 even when the entity carries
 * 10.
 */
package com.nordatia.base.service.mq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.nordatia.base.ContextTestBase;
import com.nordatia.base.entity.mq.MQMessage;
import com.nordatia.base.entity.mq.MQMessageAction;
import com.nordatia.base.entity.mq.MQMessageType;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;

public class MQMessageServiceTest extends ContextTestBase {

    @Autowired
    private MQMessageService service;

    @Test
    public void messagesAreRecordedThenCompletedOrFailed() {
        String key = "K" + unique();
        // The arguments are topic, type, action, key and a delay of 1800. The stored record gets
        // status 0, that delay and a send time.
        service.recordMessage("HKO_ORDER", MQMessageType.OrderMain, MQMessageAction.OrderMainTimeout, key, 1800L);
        MQMessage recorded = service.getMqMessage(key);
        assertEquals(0, recorded.getStatus().intValue());
        assertEquals(MQMessageAction.OrderMainTimeout, recorded.getAction());
        assertEquals(1800L, recorded.getDelay().longValue());
        assertNotNull(recorded.getSendTime());
        // Looking up by the numeric id yields the same record as looking up by key.
        assertEquals(key, service.getMqMessage(recorded.getId()).getMessageKey());

        service.handleComplete(key);
        // Completion also stamps an end time on the record.
        assertEquals(10, service.getMqMessage(key).getStatus().intValue());
        assertNotNull(service.getMqMessage(key).getEndTime());

        MQMessage other = new MQMessage();
        other.setMessageKey("K" + unique());
        other.setType(MQMessageType.Combo);
        other.setAction(MQMessageAction.ComboSign);
        // This preset status is not kept: the record is stored with status 0.
        other.setStatus(10);
        service.recordMessage(other);
        assertEquals(0, service.getMqMessage(other.getMessageKey()).getStatus().intValue());
        service.handleError(other.getMessageKey());
        assertEquals(11, service.getMqMessage(other.getMessageKey()).getStatus().intValue());

        // Completing a key that was never recorded must not throw. The lookup on the next line
        // uses yet another fresh key and gets null.
        service.handleComplete("K" + unique());
        assertNull(service.getMqMessage("K" + unique()));
        // Filter keys take the form OP_field with string values, e.g. EQ_status 10. All three
        // conditions must hold, leaving the one completed record.
        assertEquals(1, service.findPage(params("EQ_messageKey", key, "EQ_status", "10", "EQ_type", "OrderMain"), new PageRequest(0, 10)).getTotalElements());
        service.delete(service.getMqMessage(key));
        assertNull(service.getMqMessage(key));
    }
}
