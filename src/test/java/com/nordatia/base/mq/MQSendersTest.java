/*
 * Integration tests that call each message-sending service, consume whatever reaches the local
 * RocketMQ broker, and match every delivered message to the MQMessage record the library stored
 * for it. One push consumer subscribed to the common, inform and order topics collects messages
 * into a shared list. assertDelivered polls that list for a body containing a value unique to the
 * call, checks the topic, tag, record type, action, status 0 and body, then removes the message.
 */
package com.nordatia.base.mq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatia.base.ContextTestBase;
import com.nordatia.base.entity.mq.MQMessage;
import com.nordatia.base.entity.mq.MQMessageAction;
import com.nordatia.base.entity.mq.MQMessageType;
import com.nordatia.base.service.mq.MQMessageService;
import com.nordatia.base.stubs.LocalRocketMQ;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.rocketmq.client.consumer.DefaultMQPushConsumer;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import org.apache.rocketmq.client.consumer.listener.MessageListenerConcurrently;
import org.apache.rocketmq.common.consumer.ConsumeFromWhere;
import org.apache.rocketmq.common.message.MessageExt;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.support.PropertiesLoaderUtils;

public class MQSendersTest extends ContextTestBase {

    /**
     * Written by the consumer's threads and read by test threads; the copy-on-write list allows
     * iteration while messages arrive, and removing matched messages causes no
     * ConcurrentModificationException.
     */
    private static final List<MessageExt> received = new CopyOnWriteArrayList<MessageExt>();
    /**
     * Maps the ons.topic.* keys from base.properties to the configured topic names, so assertions
     * compare real topic names.
     */
    private static Properties topics;
    private static DefaultMQPushConsumer consumer;

    @Autowired
    private InformMQService inform;
    @Autowired
    private OrderMQService order;
    @Autowired
    private OrderServicesMQService orderServices;
    @Autowired
    private CommonMQService common;
    @Autowired
    private WeixinMQService weixin;
    @Autowired
    private MQMessageService messages;

    @BeforeClass
    public static void startConsumer() throws Exception {
        topics = PropertiesLoaderUtils.loadAllProperties("base.properties");
        // A fresh group name on each run has no stored offsets, so with CONSUME_FROM_FIRST_OFFSET
        // the consumer reads each topic from its start, including messages from earlier runs that
        // the unique markers then pass over.
        consumer = new DefaultMQPushConsumer("CID_BASE_TEST_" + System.nanoTime());
        // JUnit runs the superclass @BeforeClass first, so the queue has already started by this
        // point; this call supplies the name server address.
        consumer.setNamesrvAddr(LocalRocketMQ.start());
        consumer.setConsumeFromWhere(ConsumeFromWhere.CONSUME_FROM_FIRST_OFFSET);
        for (String topic : new String[]{"ons.topic.common", "ons.topic.inform", "ons.topic.order"}) {
            consumer.subscribe(topics.getProperty(topic), "*");
        }
        // Acknowledges every batch at once, so nothing is redelivered and matching is left
        // entirely to assertDelivered.
        consumer.registerMessageListener((MessageListenerConcurrently) (batch, context) -> {
            received.addAll(batch);
            return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
        });
        consumer.start();
    }

    @AfterClass
    public static void stopConsumer() {
        consumer.shutdown();
    }

    /** Waits for the message whose body holds the marker and checks it against its record. */
    private JSONObject assertDelivered(String marker, String topic, MQMessageType type, MQMessageAction action) throws InterruptedException {
        // Up to 600 rounds with 50 ms sleeps gives about 30 seconds for delivery before the method
        // fails with AssertionError.
        for (int i = 0; i < 600; i++) {
            for (MessageExt message : received) {
                String body = new String(message.getBody(), StandardCharsets.UTF_8);
                // Markers come from unique(), so a substring match on the raw body picks out the
                // message this call sent.
                if (body.contains(marker)) {
                    assertEquals(topics.getProperty(topic), message.getTopic());
                    assertEquals(action.name(), message.getTags());
                    // The broker message key is looked up as the record's key; status 0 is the
                    // recorded state from MQMessage's field note, and the stored body must equal
                    // the delivered one.
                    MQMessage record = messages.getMqMessage(message.getKeys());
                    assertEquals(type, record.getType());
                    assertEquals(action, record.getAction());
                    assertEquals(0, record.getStatus().intValue());
                    assertEquals(body, record.getBody());
                    // Only the timeout action is expected to carry the delivery-time user
                    // property; every other action must arrive for immediate delivery.
                    if (action != MQMessageAction.OrderMainTimeout) {
                        assertNull(message.getUserProperty("__STARTDELIVERTIME"));
                    }
                    received.remove(message);
                    // The delivery time is added to the parsed body so callers can check the
                    // delay; it is null for immediate messages.
                    return JSON.parseObject(body).fluentPut("startDeliverTime", message.getUserProperty("__STARTDELIVERTIME"));
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message with " + marker);
    }

    @Test
    public void informMessages() throws Exception {
        String code = String.valueOf(unique());
        assertTrue(inform.sendValidateCode("13800000000", code));
        assertEquals("13800000000", assertDelivered(code, "ons.topic.inform", MQMessageType.InformSms, MQMessageAction.InformSmsValidateCode).getString("phone"));
        code = String.valueOf(unique());
        assertTrue(inform.sendAudioValidateCode("13800000000", code));
        assertDelivered(code, "ons.topic.inform", MQMessageType.InformSms, MQMessageAction.InformSmsAudioValidateCode);
        long groupId = unique();
        assertTrue(inform.sendGroupMq("13800000000", MQMessageAction.GroupSuccess, groupId, "combo-a8"));
        // The package code combo-a8 is expected to arrive translated into its display name under
        // buyType.
        assertEquals("星级家·A8品质生活", assertDelivered(String.valueOf(groupId), "ons.topic.inform", MQMessageType.InformSms, MQMessageAction.GroupSuccess).getString("buyType"));

        // A null package code is expected to make sendGroupMq return false; buyType knows only
        // some codes, returning an empty string for A4 and a name for cty-a4.
        assertFalse(inform.sendGroupMq("13800000000", MQMessageAction.GroupSuccess, unique(), null));
        assertEquals("", inform.buyType("A4"));
        assertEquals("星级家·初体验包月", inform.buyType("cty-a4"));
    }

    @Test
    public void orderMessagesAndTheDelayedTimeout() throws Exception {
        long id = unique();
        assertTrue(order.sendOrdersOfPay(id));
        // The order id serves as the marker and must come back as ordersId in the body.
        assertEquals(id, assertDelivered(String.valueOf(id), "ons.topic.order", MQMessageType.OrderMain, MQMessageAction.OrderMainPay).getLongValue("ordersId"));
        String jdOrderId = "JD" + unique();
        assertTrue(order.sendOrdersOfJDOrderId(jdOrderId));
        assertDelivered(jdOrderId, "ons.topic.order", MQMessageType.OrderMain, MQMessageAction.JDGroup);
        id = unique();
        assertTrue(order.sendOrdersOfCancel(id, "reason-" + id));
        assertEquals("reason-" + id, assertDelivered(String.valueOf(id), "ons.topic.order", MQMessageType.OrderMain, MQMessageAction.OrderMainCancel).getString("reason"));
        id = unique();
        assertTrue(order.sendOrdersOfCancelAndRefund(id, "r"));
        assertDelivered(String.valueOf(id), "ons.topic.order", MQMessageType.OrderMain, MQMessageAction.OrderMainCancelAndRefund);

        id = unique();
        // sent is taken before the call, so the window below allows for the time the send itself
        // takes.
        long sent = System.currentTimeMillis();
        assertTrue(order.sendOrdersOfTimeout(id));
        long deliverAt = assertDelivered(String.valueOf(id), "ons.topic.order", MQMessageType.OrderMain, MQMessageAction.OrderMainTimeout).getLongValue("startDeliverTime");
        // The delivery time must lie 1800 seconds (30 minutes) after some moment between sending
        // and now: a send at t ms yields a value from t + 1800000 to now + 1800000.
        assertTrue(deliverAt >= sent + 1800 * 1000L && deliverAt <= System.currentTimeMillis() + 1800 * 1000L);
    }

    @Test
    public void serviceOrderMessagesCarryTheCallersMap() throws Exception {
        String id = String.valueOf(unique());
        // The caller's map is expected to become the body, so its servicesId also serves as the
        // marker.
        assertTrue(orderServices.pushServiceStart(Collections.singletonMap("servicesId", id)));
        assertEquals(id, assertDelivered(id, "ons.topic.order", MQMessageType.OrderServices, MQMessageAction.OrderServicesServicing).getString("servicesId"));
        id = String.valueOf(unique());
        assertTrue(orderServices.pushServiceComplete(Collections.singletonMap("servicesId", id)));
        assertDelivered(id, "ons.topic.order", MQMessageType.OrderServices, MQMessageAction.OrderServicesComplete);
    }

    @Test
    public void commonMessages() throws Exception {
        long id = unique();
        assertTrue(common.sendCouponActivate(id, 2L, 3L));
        // The first argument is the marker; the second argument is expected back as couponCardId
        // and the third as userId.
        JSONObject body = assertDelivered(String.valueOf(id), "ons.topic.common", MQMessageType.CouponCard, MQMessageAction.CouponCardActivate);
        assertEquals(3L, body.getLongValue("userId"));
        assertEquals(2L, body.getLongValue("couponCardId"));
        id = unique();
        assertTrue(common.sendCouponUse(id, 2L));
        assertDelivered(String.valueOf(id), "ons.topic.common", MQMessageType.CouponCard, MQMessageAction.CouponCardUse);
        id = unique();
        assertTrue(common.sendComboToHks(id));
        assertEquals(id, assertDelivered(String.valueOf(id), "ons.topic.common", MQMessageType.Combo, MQMessageAction.ComboSign).getLongValue("id"));
    }

    @Test
    public void weixinMessages() throws Exception {
        String openid = "o" + unique();
        // The openid marks each message; the integer passed to subscribe is expected back as
        // qrcode, and scan's first argument as qrcodeId.
        assertTrue(weixin.subscribe(openid, 5));
        assertEquals(5, assertDelivered(openid, "ons.topic.common", MQMessageType.Weixin, MQMessageAction.WeixinSubscribe).getIntValue("qrcode"));
        openid = "o" + unique();
        assertTrue(weixin.scan(9L, 1, openid));
        assertEquals(9L, assertDelivered(openid, "ons.topic.common", MQMessageType.Weixin, MQMessageAction.WeixinScan).getLongValue("qrcodeId"));
        openid = "o" + unique();
        assertTrue(weixin.informGroupPurchaseSuccess(openid, 4L));
        // The group-purchase notice is expected on the common topic under type OrderServices, not
        // type Weixin.
        assertDelivered(openid, "ons.topic.common", MQMessageType.OrderServices, MQMessageAction.GroupPurchaseSuccess);
    }
}
