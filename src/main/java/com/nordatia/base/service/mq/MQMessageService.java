/*
 * Persists MQ message records and moves them through a status lifecycle. recordMessage stamps
 * sendTime and sets status 0. handleComplete or handleError then stamp endTime and set status 10
 * or 11, taking either the entity or its message key. Lookup, delete and paged search delegate to
 * MQMessageDao, and all public methods run in a transaction from the class-level annotation.
 */
package com.nordatia.base.service.mq;

import com.nordatia.base.dao.mq.MQMessageDao;
import com.nordatia.base.entity.mq.MQMessage;
import com.nordatia.base.entity.mq.MQMessageAction;
import com.nordatia.base.entity.mq.MQMessageType;
import com.nordatia.base.utils.springside.DynamicSpecifications;
import com.nordatia.base.utils.springside.SearchFilter;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * MQ业务处理层
 *
 */
@Service
@Transactional
public class MQMessageService {
	
	@Autowired
	private MQMessageDao mqMessageDao;
	
	@Autowired
    private JdbcTemplate jt;
	
	public void save(MQMessage mqMessage) {
		mqMessageDao.save(mqMessage);
	}
	
	public void delete(MQMessage mqMessage) {
		mqMessageDao.delete(mqMessage);
	}
	
	public void delete(List<MQMessage> mqMessages) {
		mqMessageDao.delete(mqMessages);
	}
	
	public MQMessage getMqMessage(Long id) {
		return mqMessageDao.findOne(id);
	}
	
	/**
	 * Looks up by message key rather than primary id; the key-based handleComplete and handleError
	 * use this form.
	 */
	public  MQMessage getMqMessage(String messageKey){
		return mqMessageDao.findByMessageKey(messageKey);
	}
	
	public Page<MQMessage> findPage(Map<String, Object> searchParams, PageRequest pageRequest){
		// Request parameters become SearchFilter objects and then a JPA Specification, which the
		// DAO pages with pageRequest.
		Map<String, SearchFilter> filters = SearchFilter.parse(searchParams);
		Specification<MQMessage> spec = DynamicSpecifications.bySearchFilter(filters.values(), MQMessage.class);
		return mqMessageDao.findAll(spec, pageRequest);
	}
	
	/**
     * 持久化消息，状态置为 0
     *
     * @param topic      主题
     * @param type       消息类型
     * @param action     操作类型
     * @param key        消息 KEY
     * @param delay      延迟时间
     */
    @Transactional
    public void recordMessage(String topic, MQMessageType type, MQMessageAction action,
                              String key, Long delay){
        // Status and sendTime are set after construction so every new record starts as status 0
        // with the current time.
        MQMessage mqMessage = new MQMessage(topic, type, action, key, delay);
        mqMessage.setSendTime(new Date());
        mqMessage.setStatus(0);
        this.save(mqMessage);
    }
    
	@Transactional
    public void recordMessage(MQMessage mqMessage) {
        // Overwrites any sendTime and status already on the passed message before saving it.
        mqMessage.setSendTime(new Date());
        mqMessage.setStatus(0);
        this.save(mqMessage);
    }

    /**
     * 消息完成状态
     *
     * @param messageKey
     */
	@Transactional
    public void handleComplete(String messageKey) {
        MQMessage mqMessage = getMqMessage(messageKey);
        handleComplete(mqMessage);
    }

    /**
     * 消息完成状态
     *
     * @param mqMessage
     */
    @Transactional
    public void handleComplete(MQMessage mqMessage) {
        // A null message, for example from an unknown key, is ignored, so callers cannot tell a
        // missing record from an updated one.
        if (mqMessage != null) {
            mqMessage.setEndTime(new Date());
            mqMessage.setStatus(10);
            this.save(mqMessage);
        }
    }

    /**
     * 消息异常状态
     *
     * @param messageKey
     */
    @Transactional
    public void handleError(String messageKey) {
        MQMessage mqMessage = getMqMessage(messageKey);
        handleError(mqMessage);
    }

    /**
     * 消息异常状态
     *
     * @param mqMessage
     */
    @Transactional
    public void handleError(MQMessage mqMessage) {
        // Same null handling as handleComplete; status 11 marks the failure while endTime still
        // records when handling stopped.
        if (mqMessage != null) {
            mqMessage.setEndTime(new Date());
            mqMessage.setStatus(11);
            this.save(mqMessage);
        }
    }
}
