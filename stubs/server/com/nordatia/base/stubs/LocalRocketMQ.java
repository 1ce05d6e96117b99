package com.nordatia.base.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.UUID;

import org.apache.rocketmq.broker.BrokerController;
import org.apache.rocketmq.client.producer.DefaultMQProducer;
import org.apache.rocketmq.common.BrokerConfig;
import org.apache.rocketmq.common.TopicConfig;
import org.apache.rocketmq.common.message.Message;
import org.apache.rocketmq.common.namesrv.NamesrvConfig;
import org.apache.rocketmq.namesrv.NamesrvController;
import org.apache.rocketmq.remoting.netty.NettyClientConfig;
import org.apache.rocketmq.remoting.netty.NettyServerConfig;
import org.apache.rocketmq.store.config.MessageStoreConfig;
import org.springframework.core.io.support.PropertiesLoaderUtils;

/**
 * Stand-in for the Aliyun ONS server, which can't be had here: starts Apache RocketMQ's name
 * server and broker on this machine, creates the topics that base.properties names, and serves the
 * name server's address over HTTP, as an ONS address server does, setting the system property
 * com.aliyun.openservices.ons.addr.internal to that URL. Start it before the Spring context.
 */
public class LocalRocketMQ {

    private static String nameServerAddress;

    /**
     * Starts the servers once per JVM and waits until each topic takes a message; returns the name
     * server's address ("127.0.0.1:port").
     */
    public static synchronized String start() throws Exception {
        if (nameServerAddress != null) {
            return nameServerAddress;
        }
        File home = Files.createTempDirectory("rocketmq").toFile();
        System.setProperty("rocketmq.home.dir", home.getPath());
        System.setProperty("user.home", home.getPath());

        NamesrvConfig namesrvConfig = new NamesrvConfig();
        namesrvConfig.setRocketmqHome(home.getPath());
        namesrvConfig.setKvConfigPath(new File(home, "kvConfig.json").getPath());
        NettyServerConfig namesrvNetty = new NettyServerConfig();
        namesrvNetty.setListenPort(freePort());
        final NamesrvController namesrv = new NamesrvController(namesrvConfig, namesrvNetty);
        namesrv.initialize();
        namesrv.start();
        String address = "127.0.0.1:" + namesrvNetty.getListenPort();

        BrokerConfig brokerConfig = new BrokerConfig();
        brokerConfig.setRocketmqHome(home.getPath());
        brokerConfig.setBrokerName("base-broker");
        brokerConfig.setBrokerIP1("127.0.0.1");
        brokerConfig.setNamesrvAddr(address);
        NettyServerConfig brokerNetty = new NettyServerConfig();
        brokerNetty.setListenPort(freePort());
        MessageStoreConfig storeConfig = new MessageStoreConfig();
        storeConfig.setHaListenPort(freePort());
        storeConfig.setStorePathRootDir(new File(home, "store").getPath());
        storeConfig.setStorePathCommitLog(new File(home, "store/commitlog").getPath());
        storeConfig.setMappedFileSizeCommitLog(64 * 1024 * 1024);
        storeConfig.setMappedFileSizeConsumeQueue(60000 * 20);
        final BrokerController broker = new BrokerController(brokerConfig, brokerNetty, new NettyClientConfig(), storeConfig);
        if (!broker.initialize()) {
            throw new IllegalStateException("the RocketMQ broker did not initialize");
        }
        broker.start();

        Properties settings = PropertiesLoaderUtils.loadAllProperties("base.properties");
        String[] topics = {settings.getProperty("ons.topic.common"), settings.getProperty("ons.topic.inform"),
                settings.getProperty("ons.topic.order")};
        for (String topic : topics) {
            broker.getTopicConfigManager().updateTopicConfig(new TopicConfig(topic, 4, 4, 6));
        }
        broker.registerBrokerAll(true, false, true);
        waitForRoutes(address, topics);

        final HttpServer addressServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final byte[] body = address.getBytes(StandardCharsets.UTF_8);
        addressServer.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        addressServer.start();
        System.setProperty("com.aliyun.openservices.ons.addr.internal",
                "http://127.0.0.1:" + addressServer.getAddress().getPort() + "/rocketmq/nsaddr");

        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            addressServer.stop(0);
            broker.shutdown();
            namesrv.shutdown();
        }));
        nameServerAddress = address;
        return address;
    }

    /** The routes of new topics reach clients some seconds after the broker starts. */
    private static void waitForRoutes(String address, String[] topics) throws Exception {
        DefaultMQProducer producer = new DefaultMQProducer("PID_LOCAL_ROCKETMQ_CHECK");
        producer.setNamesrvAddr(address);
        producer.setInstanceName(UUID.randomUUID().toString());
        producer.start();
        try {
            for (String topic : topics) {
                for (int attempt = 0; ; attempt++) {
                    try {
                        producer.send(new Message(topic, "check", new byte[]{0}));
                        break;
                    } catch (Exception e) {
                        if (attempt >= 60) {
                            throw e;
                        }
                        Thread.sleep(1000);
                    }
                }
            }
        } finally {
            producer.shutdown();
        }
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
