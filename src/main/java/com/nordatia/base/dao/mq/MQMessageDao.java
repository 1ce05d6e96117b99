/*
 * Spring Data repository for MQMessage rows whose findByMessageKey query is built from its name:
 * null when no row matches, an exception when several do.
 */
package com.nordatia.base.dao.mq;

import com.nordatia.base.entity.mq.MQMessage;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface MQMessageDao extends PagingAndSortingRepository<MQMessage,Long>,JpaSpecificationExecutor<MQMessage> {
    /**
     * 检索本地消息
     * @param messageKey
     */
    MQMessage findByMessageKey(String messageKey);
}
