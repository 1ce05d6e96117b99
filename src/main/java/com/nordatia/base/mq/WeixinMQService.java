/*
 * Publishes three kinds of events to one message queue topic: a subscribe, a scan and a group
 * purchase success. Each method builds a fresh MQMessage, sets its type and action, serializes a
 * parameter map to JSON as the body, and hands it to the injected producer client. Any exception
 * during this is logged and turned into a false return, so callers get a boolean instead of an
 * exception.
 */
package com.nordatia.base.mq;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;
import com.nordatia.base.entity.mq.MQMessage;
import com.nordatia.base.entity.mq.MQMessageAction;
import com.nordatia.base.entity.mq.MQMessageType;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Title: WeixinMQService<br>
 * Description: 微信消息服务<br>
 */
@Service
public class WeixinMQService {

    /**
     * Used only by the catch blocks to record failed sends, passing the exception as the last
     * argument so its stack trace is logged.
     */
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Resolved from the baseProp properties bean; every message sent by this class goes to this
     * topic.
     */
    @Value("#{baseProp['ons.topic.common']}")
    private String topic;

    /**
     * Does the actual sending; all three methods share it.
     */
    @Autowired
    private MQProducerClient mqProducerClient;

    /**
     * 关注
     * <p/>
     *
     * @param openid
     * @param qrcode
     * @return
     */
    public boolean subscribe(String openid, Integer qrcode) {
        try {
            MQMessage mqMessage = new MQMessage();
            mqMessage.setTopic(topic);
            mqMessage.setType(MQMessageType.Weixin);
            mqMessage.setAction(MQMessageAction.WeixinSubscribe);
            //设置参数
            Map<String, Object> params = Maps.newHashMap();
            // The keys set here become the JSON field names a consumer reads, so renaming one
            // changes the message format.
            params.put("openid", openid);
            params.put("qrcode", qrcode);
            // HashMap does not keep key order, so the field order in the JSON body is not fixed.
            mqMessage.setBody(JSON.toJSONString(params));
            // A true result only means this call returned without throwing.
            mqProducerClient.sendMessage(mqMessage);
            return true;
        } catch (Exception e) {
            logger.error("[消息队列]发送失败[微信关注更新信息]：openid={},qrcode={}", openid, qrcode, e);
            return false;
        }
    }

    /**
     * 扫描
     * <p/>
     *
     * @param qrcodeId
     * @param ists
     * @param openid
     * @return
     */
    public boolean scan(Long qrcodeId, Integer ists, String openid) {
        try {
            MQMessage mqMessage = new MQMessage();
            // Same topic as subscribe; the action value is what tells the two messages apart.
            mqMessage.setTopic(topic);
            mqMessage.setType(MQMessageType.Weixin);
            mqMessage.setAction(MQMessageAction.WeixinScan);
            //设置参数
            Map<String, Object> params = Maps.newHashMap();
            params.put("qrcodeId", qrcodeId);
            params.put("ists", ists);
            params.put("openid", openid);
            mqMessage.setBody(JSON.toJSONString(params));
            mqProducerClient.sendMessage(mqMessage);
            return true;
        } catch (Exception e) {
            logger.error("[消息队列]发送失败[微信扫描]：qrcodeId={},ists={},openid={}", qrcodeId, ists,openid, e);
            return false;
        }
    }

    /**
     * 拼团成功
     *
     * <p/>
     *
     * @param openid
     * @param joinId
     * @return
     */
    public boolean informGroupPurchaseSuccess(String openid, Long joinId) {
        try {
            MQMessage mqMessage = new MQMessage();
            mqMessage.setTopic(topic);
            // This message is tagged with the OrderServices type instead of Weixin, so a consumer
            // keyed on type receives it with other order messages.
            mqMessage.setType(MQMessageType.OrderServices);
            mqMessage.setAction(MQMessageAction.GroupPurchaseSuccess);
            Map<String, Object> params = Maps.newHashMap();
            params.put("openid", openid);
            params.put("joinId", joinId);
            mqMessage.setBody(JSON.toJSONString(params));
            mqProducerClient.sendMessage(mqMessage);
            return true;
        } catch (Exception e) {
            logger.error("[消息队列]发送失败[拼团成功]：toUserId={},joinId={}", openid, joinId, e);
            return false;
        }
    }
}
