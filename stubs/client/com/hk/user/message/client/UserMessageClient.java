package com.hk.user.message.client;

import com.hk.wxs.api.pub.EnumWXPublic;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plain stand-in for the client of the platform's user-message service (not served by any
 * registry). It sends nothing: it refuses a message without a template or a recipient, as the
 * service does, and logs the ones it accepts.
 */
public class UserMessageClient {

    private static Logger logger = LoggerFactory.getLogger(UserMessageClient.class);

    public void sendPhone(String templateName, String phone, Map<String, String> params) {
        check(templateName, phone);
        logger.info("phone message accepted: template={}, phone={}, params={}", templateName, phone, params);
    }

    public void sendWX(String templateName, String toUsers, Map<String, String> params, EnumWXPublic wxPublic) {
        check(templateName, toUsers);
        if (wxPublic == null) {
            throw new IllegalArgumentException("no public account");
        }
        logger.info("WeChat message accepted: template={}, toUsers={}, params={}, public={}", templateName, toUsers, params, wxPublic);
    }

    private void check(String templateName, String recipient) {
        if (StringUtils.isBlank(templateName) || StringUtils.isBlank(recipient)) {
            throw new IllegalArgumentException("template and recipient are required");
        }
    }
}
