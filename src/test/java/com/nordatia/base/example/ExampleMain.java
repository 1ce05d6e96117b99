/*
 * Runnable walkthrough that starts the local RocketMQ name server and builds the context from
 * ExampleConfig. It then saves a cooperator and reads it back both by API key and by a paged
 * EQ_code search. Finally it sends an order-paid message, reads back its stored record and prints
 * an order number.
 */
package com.nordatia.base.example;

import com.nordatia.base.entity.mq.MQMessage;
import com.nordatia.base.entity.third.ThirdCooperator;
import com.nordatia.base.mq.OrderMQService;
import com.nordatia.base.service.mq.MQMessageService;
import com.nordatia.base.service.third.ThirdCooperatorService;
import com.nordatia.base.stubs.LocalRocketMQ;
import com.nordatia.base.utils.NoUtils;

import java.util.Collections;
import java.util.Map;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;

/**
 * Wires the library as a caller does and uses a few of its jobs:
 * mvn -q test-compile exec:java (after scripts/start-servers.sh).
 */
public class ExampleMain {

    public static void main(String[] args) throws Exception {
        // Started before the Spring context is built, just as ContextTestBase starts it before its
        // tests' context.
        System.out.println("local RocketMQ name server: " + LocalRocketMQ.start());
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(ExampleConfig.class);
        try {
            ThirdCooperatorService cooperators = context.getBean(ThirdCooperatorService.class);
            ThirdCooperator cooperator = new ThirdCooperator();
            // The current milliseconds make the code new on each run, and the API key is derived
            // from it, so both lookups find this row.
            cooperator.setCode("EX" + System.currentTimeMillis());
            cooperator.setApiKey("api-" + cooperator.getCode());
            cooperator.setStatus(0);
            cooperators.save(cooperator);
            System.out.println("cooperator by apiKey: id=" + cooperators.getThirdCooperator(cooperator.getApiKey()).getId());

            // EQ_code parses into an equality condition on the code property, so one row is
            // expected.
            Map<String, Object> search = Collections.<String, Object>singletonMap("EQ_code", cooperator.getCode());
            Page<ThirdCooperator> page = cooperators.findPage(search, new PageRequest(0, 10));
            System.out.println("page search EQ_code: " + page.getTotalElements() + " found");

            boolean sent = context.getBean(OrderMQService.class).sendOrdersOfPay(42L);
            // Sorting by id descending with a page size of 1 picks the most recently recorded
            // OrderMainPay message, which may come from an earlier run if this send stored
            // nothing.
            Page<MQMessage> messages = context.getBean(MQMessageService.class)
                    .findPage(Collections.<String, Object>singletonMap("EQ_action", "OrderMainPay"), new PageRequest(0, 1, Sort.Direction.DESC, "id"));
            MQMessage last = messages.getContent().isEmpty() ? null : messages.getContent().get(0);
            System.out.println("order paid message sent: " + sent + ", recorded: "
                    + (last == null ? "none" : last.getMessageKey() + " " + last.getBody() + " status " + last.getStatus()));

            System.out.println("order no: " + NoUtils.getOrderNo(NoUtils.ORDER_TYPE_MAIN));
        } finally {
            // Closing runs destroy methods such as the memcached client's shutdown, even when a
            // step above throws.
            context.close();
        }
        System.exit(0);
    }
}
