/*
 * Sends text and voice notifications by issuing HTTP GET requests to one of three gateways and
 * turning each gateway's plain-text reply into a boolean. Every public method follows the same
 * path. It puts the message (and, for the cloud and voice gateways, a numeric type code) into a
 * map, lets RequestUtils attach them to a base URL, fetches the body through HttpRequestUtils, and
 * then parses a success flag. The plain gateway signals success through an errid field. The cloud
 * and voice gateways answer with result=...!!phone=... and succeed only when the result value is
 * 0. Blank replies and IOExceptions are logged on the class logger and returned as false, while
 * successes go to the business logger; static state is limited to the loggers and the gateway URLs
 * read once at class load.
 */
package com.nordatia.base.utils.notice;

import com.nordatia.base.utils.HttpRequestUtils;
import com.nordatia.base.utils.RequestUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/***
 * 短信发送工具类
 */
public class SMSSenderUtils {
    /**
     * Receives every failure line, including the stack trace when an IOException was thrown.
     */
    private static Logger logger = LoggerFactory.getLogger(SMSSenderUtils.class);
    /**
     * A named logger rather than the class logger; only successful sends are written here, keeping
     * them apart from failures on the class logger.
     */
    private static Logger businessLogger = LoggerFactory.getLogger("business");
    // 网关地址可由系统属性 sms.url、sms.cloud.url、sms.audio.url 指定
    private static String SMS_URL = System.getProperty("sms.url", "http://203.0.113.10/send/gsend.asp?name=SMS_USER_NAME&pwd=SMS_PASSWORD");
    /**
     * Base for every cloud template message. Callers append ?tel= directly to it, so a base that
     * already had a query would end up containing two question marks.
     */
    private static String CLOUD_SMS_URL = System.getProperty("sms.cloud.url", "http://sms-gateway.example/MessageApi/SendTemplateSMS.php");
    /**
     * Used only by sendAudioCode, which appends ?tel= the same way the cloud methods do and
     * expects the same result=...!!phone=... reply.
     */
    private static String AUDIO_VALIDATE_CODE_URL = System.getProperty("sms.audio.url", "http://voice-gateway.example/voip/service/sendyzm.asmx/sendyzmResult");

    /**
     * Type codes are sent as the decimal text of the type parameter, built with + "", so 9 travels
     * as "9". The sequence has gaps (7, 12, 19, 20 and others), so a code cannot be derived by
     * counting.
     */
    public static final int TYPE_VALIDATE_CODE = 1;//短信验证码
    public static final int TYPE_ORDER_SUCCESS_OLD = 2;//（旧版） 订单创建成功
    public static final int TYPE_ORDER_STATUS_CHANGE_OLD = 3;//（旧版） 订单受理成功
    public static final int TYPE_ORDER_CANCEL_OLD = 4;//（旧版） 订单撤单
    public static final int TYPE_CREIT_LINE_OPEN = 5;//信用类授信成功
    public static final int TYPE_VALET_ORDER_SUCCESS = 6;//代客下单成功
    public static final int TYPE_CREDIT_REPAY_BILL = 8;//信用类还款提醒
    public static final int TYPE_ORDER_SUCCESS = 9;//服务类订单创建成功
    public static final int TYPE_BEFORE_ORDER_SERVE = 10;//订单服务前的评价提醒
    public static final int TYPE_FINISHED_ORDER_SERVE = 11;//订单服务完成的评价提醒
    public static final int TYPE_ORDER_CANCEL = 13;//订单撤单
    public static final int TYPE_ORDER_CHANGE_TIME = 14;//订单改时间
    public static final int TYPE_ORDER_CHANGE_ADDRESS = 15;//订单改地址
    public static final int TYPE_ORDER_CHANGE_CONTACT = 16;//订单改联系人
    public static final int TYPE_ORDER_STAR_SUCCESS = 17;//签约类订单下单成功
    public static final int TYPE_ORDER_STAR_SIGNED = 18;//签约成功
    public static final int TYPE_ORDER_CREDIT_SIGNED = 29;//授信签约成功
    public static final int TYPE_CURRENT_REPAY_SEVEN_DAYS_BEFORE = 21;//信用类还款提前7天提醒
    public static final int TYPE_CURRENT_REPAY_THREE_DAYS_BEFORE = 22;//信用类还款提前3天提醒
    public static final int TYPE_CURRENT_REPAY_ONE_DAYS_BEFORE = 23;//信用类还款提前1天提醒
    public static final int TYPE_OUT_OF_DATE_SMS = 23;//逾期还款提醒短信
    public static final int TYPE_COMBOB_CTY_SUCCESS = 31;//初体验类订单下单成功
    /**
     * Used only by sendAudioCode, and sent to the voice gateway rather than the cloud one.
     */
    public static final int TYPE_AUDIO_VALIDATE_CODE = 32;//语音短信

    /**
     * URL-encodes the phone number as UTF-8, because tel is concatenated straight into the query
     * string instead of going through the parameter map. A null number passes through as null
     * without encoding.
     */
    private static String encodeTel(String tel) {
        if (tel == null) {
            return null;
        }
        try {
            // Every Java platform must support UTF-8, so this checked exception cannot occur in
            // practice. It is wrapped in an unchecked IllegalStateException so callers need no
            // throws clause.
            return URLEncoder.encode(tel, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }


    /**
     * Convenience overload that passes an empty suffix, so failure log lines end with nothing
     * extra.
     */
    public static boolean sendSMS(String phone, String msg) {
        return sendSMS(phone, msg, "");
    }

    /**
     * 发送短信
     *
     * @param phone  手机
     * @param msg    短信内容
     * @param errLog 发送失败时附加到日志的内容
     * @return 是否发送成功
     */
    public static boolean sendSMS(String phone, String msg, String errLog) {
        // Unlike the cloud methods, the phone goes into the map as dst, the text is carried as
        // msg, and no type code is sent.
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("dst", phone);
        paramsMap.put("msg", msg);
        // This gateway uses fillGetParams, while the cloud and voice methods use fillUTF8GetParams
        // and add tel themselves.
        String smsUrl = RequestUtils.fillGetParams(SMS_URL, paramsMap);

        String resultCode = "";
        try {
            resultCode = HttpRequestUtils.readContentFromGet(smsUrl);
            // A null or whitespace-only body counts as failure. The raw code is still logged so an
            // empty reply is visible.
            if (StringUtils.isBlank(resultCode)) {
                logger.error("短信发送失败,phone:【" + phone + "】,msg:【" + msg + "】,结果码为:【" + resultCode + "】" + errLog);
                return false;
            }
            // 取 "errid=" 后的一位作为结果标志
            String flag = StringUtils.left(StringUtils.substringAfter(resultCode, "errid="), 1);
            // flag cannot be null here, because resultCode is non-blank and both StringUtils calls
            // return non-null for non-null input.
            if (flag.equals("0")) {
                businessLogger.info("短信发送成功,phone:【" + phone + "】,msg:【" + msg + "】");
                return true;
            } else {
                logger.error("短信发送失败,phone:【" + phone + "】,msg:【" + msg + "】,结果码为:【" + resultCode + "】" + errLog);
                return false;
            }
        } catch (IOException e) {
            // The exception is the last argument, so SLF4J logs its stack trace after the message.
            logger.error("短信发送失败,phone:【" + phone + "】,msg:【" + msg + "】" + errLog, e);
            return false;
        }
    }

    /**
     * 发送云通讯短信验证码
     *
     * @param tel  手机
     * @param code 验证码
     * @return 是否发送成功
     */
    public static boolean sendCodeSMS(String tel, String code) {
        // The verification code travels as content, the same parameter other cloud methods use for
        // message text, with TYPE_VALIDATE_CODE (1) as the type.
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("content", code);
        paramsMap.put("type", TYPE_VALIDATE_CODE + "");
        // The phone is encoded by encodeTel and placed in the URL directly; content and type are
        // then filled in by RequestUtils.fillUTF8GetParams.
        String smsUrl = RequestUtils.fillUTF8GetParams(CLOUD_SMS_URL + "?tel=" + encodeTel(tel), paramsMap);
        try {
            String result = HttpRequestUtils.readContentFromGet(smsUrl);
            if (StringUtils.isBlank(result)) {
                logger.error("短信【验证码】发送失败,phone:【" + tel + "】");
                return false;
            }
            //返回：result=0!!phone=手机号
            String[] resultArray = result.split("!!");
            // Worked reply: result=0!!phone=X splits on "!!" into ["result=0", "phone=X"]. The
            // first part split on "=" gives ["result", "0"], and index 1 is compared with "0". A
            // reply such as result=2!!phone=X is a failure.
            String resultString = resultArray[0].split("=")[1];
            // Both branches log resultArray[1], the whole second segment including its phone=
            // prefix as echoed by the gateway, rather than the tel argument.
            if (resultString.equals("0")) {
                //成功
                businessLogger.info("短信【验证码】发送成功,phone:【" + resultArray[1] + "】,result:【" + result + "】");
                return true;
            } else {
                logger.error("短信【验证码】发送失败,phone:【" + resultArray[1] + "】,result:【" + result + "】");
                return false;
            }
        } catch (IOException e) {
            // The tel argument is logged here because no reply was received to parse.
            logger.error("短信【验证码】发送失败,phone:【" + tel + "】", e);
            return false;
        }
    }

    /**
     * 发送字符串验证码，使用语音短信
     *
     * @param tel  手机
     * @param code 验证码
     * @return 是否发送成功
     */
    public static boolean sendAudioCode(String tel, String code) {
        // Same flow as sendCodeSMS, but against AUDIO_VALIDATE_CODE_URL with
        // TYPE_AUDIO_VALIDATE_CODE (32) as the type.
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("content", code);
        paramsMap.put("type", TYPE_AUDIO_VALIDATE_CODE + "");
        String smsUrl = RequestUtils.fillUTF8GetParams(AUDIO_VALIDATE_CODE_URL + "?tel=" + encodeTel(tel), paramsMap);
        try {
            String result = HttpRequestUtils.readContentFromGet(smsUrl);
            if (StringUtils.isBlank(result)) {
                logger.error("【语音验证码】发送失败,phone:【" + tel + "】");
                return false;
            }
            //返回：result=0!!phone=手机号
            String[] resultArray = result.split("!!");
            // Parsed exactly like the cloud reply; only a result value of "0" counts as success.
            String resultString = resultArray[0].split("=")[1];
            // Unlike the cloud senders, both branches log the tel argument, so resultArray[1] is
            // never read in this method.
            if (resultString.equals("0")) {
                //成功
                businessLogger.info("【语音验证码】发送成功,phone:【" + tel + "】,result:【" + result + "】");
                return true;
            } else {
                logger.error("【语音验证码】发送失败,phone:【" + tel + "】,result:【" + result + "】");
                return false;
            }
        } catch (IOException e) {
            logger.error("【语音验证码】发送失败,phone:【" + tel + "】", e);
            return false;
        }
    }


    /**
     * 发送云通讯短信,服务类订单下单成功
     *
     * @param tel     手机
     * @param content 短信内容
     * @return 是否发送成功
     */
    public static boolean sendServiceOrderSuccessSMS(String tel, String content) {
        // Sends caller-composed content with TYPE_ORDER_SUCCESS (9); the text is not built here,
        // so the caller controls its wording. Reply parsing matches sendCodeSMS, with content
        // added to every log line.
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("content", content);
        paramsMap.put("type", TYPE_ORDER_SUCCESS + "");
        String smsUrl = RequestUtils.fillUTF8GetParams(CLOUD_SMS_URL + "?tel=" + encodeTel(tel), paramsMap);
        try {
            String result = HttpRequestUtils.readContentFromGet(smsUrl);
            if (StringUtils.isBlank(result)) {
                logger.error("短信【服务类订单下单成功】发送失败,phone:【" + tel + "】,content:【" + content + "】");
                return false;
            }
            //返回：result=0!!phone=手机号
            String[] resultArray = result.split("!!");
            String resultString = resultArray[0].split("=")[1];
            if (resultString.equals("0")) {
                //成功
                businessLogger.info("短信【服务类订单下单成功】发送成功,phone:【" + resultArray[1] + "】,result:【" + result + "】,content:【" + content + "】");
                return true;
            } else {
                logger.error("短信【服务类订单下单成功】发送失败,phone:【" + resultArray[1] + "】,result:【" + result + "】,content:【" + content + "】");
                return false;
            }
        } catch (IOException e) {
            logger.error("短信【服务类订单下单成功】发送失败,phone:【" + tel + "】,content:【" + content + "】", e);
            return false;
        }
    }

    /**
     * 发送云通讯短信,引导客户评价服务
     *
     * @param tel     手机
     * @param content 短信内容
     * @return 是否发送成功
     */
    public static boolean sendFinishedOrderSMS(String tel, String content) {
        // Same request and reply handling as sendServiceOrderSuccessSMS, differing only in the
        // type, TYPE_FINISHED_ORDER_SERVE (11), and the log label.
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("content", content);
        paramsMap.put("type", TYPE_FINISHED_ORDER_SERVE + "");
        String smsUrl = RequestUtils.fillUTF8GetParams(CLOUD_SMS_URL + "?tel=" + encodeTel(tel), paramsMap);
        try {
            String result = HttpRequestUtils.readContentFromGet(smsUrl);
            if (StringUtils.isBlank(result)) {
                logger.error("短信【服务完成评价】发送失败,phone:【" + tel + "】,content:【" + content + "】");
                return false;
            }
            //返回：result=0!!phone=手机号
            String[] resultArray = result.split("!!");
            String resultString = resultArray[0].split("=")[1];
            if (resultString.equals("0")) {
                //成功
                businessLogger.info("短信【服务完成评价】发送成功,phone:【" + resultArray[1] + "】,result:【" + result + "】,content:【" + content + "】");
                return true;
            } else {
                logger.error("短信【服务完成评价】发送失败,phone:【" + resultArray[1] + "】,result:【" + result + "】,content:【" + content + "】");
                return false;
            }
        } catch (IOException e) {
            logger.error("短信【服务完成评价】发送失败,phone:【" + tel + "】,content:【" + content + "】", e);
            return false;
        }
    }

    /**
     * 签约类订单下单成功
     *
     * @param tel     手机
     * @param content 短信内容
     * @return 是否发送成功
     */
    public static boolean sendSignOrderSuccessSMS(String tel, String content) {
        // Uses TYPE_ORDER_STAR_SUCCESS (17). It returns false on a blank reply, a non-zero result
        // or an IOException, like the other cloud template senders.
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("content", content);
        paramsMap.put("type", TYPE_ORDER_STAR_SUCCESS + "");
        String smsUrl = RequestUtils.fillUTF8GetParams(CLOUD_SMS_URL + "?tel=" + encodeTel(tel), paramsMap);
        try {
            String result = HttpRequestUtils.readContentFromGet(smsUrl);
            if (StringUtils.isBlank(result)) {
                logger.error("短信【签约类订单下单成功】发送失败,phone:【" + tel + "】,content:【" + content + "】");
                return false;
            }
            //返回：result=0!!phone=手机号
            String[] resultArray = result.split("!!");
            String resultString = resultArray[0].split("=")[1];
            if (resultString.equals("0")) {
                //成功
                businessLogger.info("短信【签约类订单下单成功】发送成功,phone:【" + resultArray[1] + "】,result:【" + result + "】,content:【" + content + "】");
                return true;
            } else {
                logger.error("短信【签约类订单下单成功】发送失败,phone:【" + resultArray[1] + "】,result:【" + result + "】,content:【" + content + "】");
                return false;
            }
        } catch (IOException e) {
            logger.error("短信【签约类订单下单成功】发送失败,phone:【" + tel + "】,content:【" + content + "】", e);
            return false;
        }
    }

    /**
     * 发送初体验类订单下单成功
     *
     * @param tel     手机
     * @param content 短信内容
     * @return 是否发送成功
     */
    public static boolean sendCombobCTYSuccessSMS(String tel, String content) {
        // Uses TYPE_COMBOB_CTY_SUCCESS (31), with the same encode, fill, fetch and parse steps as
        // the other cloud senders.
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("content", content);
        paramsMap.put("type", TYPE_COMBOB_CTY_SUCCESS + "");
        String smsUrl = RequestUtils.fillUTF8GetParams(CLOUD_SMS_URL + "?tel=" + encodeTel(tel), paramsMap);
        try {
            String result = HttpRequestUtils.readContentFromGet(smsUrl);
            if (StringUtils.isBlank(result)) {
                logger.error("短信【初体验下单成功】发送失败,phone:【" + tel + "】,content:【" + content + "】");
                return false;
            }
            //返回：result=0!!phone=手机号
            String[] resultArray = result.split("!!");
            String resultString = resultArray[0].split("=")[1];
            if (resultString.equals("0")) {
                //成功
                businessLogger.info("短信【初体验下单成功】发送成功,phone:【" + resultArray[1] + "】,result:【" + result + "】,content:【" + content + "】");
                return true;
            } else {
                logger.error("短信【初体验下单成功】发送失败,phone:【" + resultArray[1] + "】,result:【" + result + "】,content:【" + content + "】");
                return false;
            }
        } catch (IOException e) {
            logger.error("短信【初体验下单成功】发送失败,phone:【" + tel + "】,content:【" + content + "】", e);
            return false;
        }
    }

    /**
     * 发送代客下单成功
     *
     * @param tel     手机
     * @param content 短信内容
     * @return 是否发送成功
     */
    public static boolean sendValetOrderSuccessSMS(String tel, String content) {
        // Uses TYPE_VALET_ORDER_SUCCESS (6); the content is passed through unchanged and the reply
        // is parsed as in sendCodeSMS.
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("content", content);
        paramsMap.put("type", TYPE_VALET_ORDER_SUCCESS + "");
        String smsUrl = RequestUtils.fillUTF8GetParams(CLOUD_SMS_URL + "?tel=" + encodeTel(tel), paramsMap);
        try {
            String result = HttpRequestUtils.readContentFromGet(smsUrl);
            if (StringUtils.isBlank(result)) {
                logger.error("短信【代客下单成功】发送失败,phone:【" + tel + "】,content:【" + content + "】,content:【" + content + "】");
                return false;
            }
            //返回：result=0!!phone=手机号
            String[] resultArray = result.split("!!");
            String resultString = resultArray[0].split("=")[1];
            if (resultString.equals("0")) {
                //成功
                businessLogger.info("短信【代客下单成功】发送成功,phone:【" + resultArray[1] + "】,result:【" + result + "】,content:【" + content + "】");
                return true;
            } else {
                logger.error("短信【代客下单成功】发送失败,phone:【" + resultArray[1] + "】,result:【" + result + "】,content:【" + content + "】");
                return false;
            }
        } catch (IOException e) {
            logger.error("短信【代客下单成功】发送失败,phone:【" + tel + "】,content:【" + content + "】,content:【" + content + "】", e);
            return false;
        }
    }

    /**
     * 发送取消订单短信
     *
     * @param tel     手机
     * @param content 短信内容
     * @return 是否发送成功
     */
    public static boolean sendOrderCancelSMS(String tel, String content) {
        // Uses TYPE_ORDER_CANCEL (13), not the older TYPE_ORDER_CANCEL_OLD code 4.
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("content", content);
        paramsMap.put("type", TYPE_ORDER_CANCEL + "");
        String smsUrl = RequestUtils.fillUTF8GetParams(CLOUD_SMS_URL + "?tel=" + encodeTel(tel), paramsMap);
        try {
            String result = HttpRequestUtils.readContentFromGet(smsUrl);
            if (StringUtils.isBlank(result)) {
                logger.error("短信【取消订单】发送失败,phone:【" + tel + "】,content:【" + content + "】,content:【" + content + "】");
                return false;
            }
            //返回：result=0!!phone=手机号
            String[] resultArray = result.split("!!");
            String resultString = resultArray[0].split("=")[1];
            if (resultString.equals("0")) {
                //成功
                businessLogger.info("短信【取消订单】发送成功,phone:【" + resultArray[1] + "】,result:【" + result + "】,content:【" + content + "】");
                return true;
            } else {
                logger.error("短信【取消订单】发送失败,phone:【" + resultArray[1] + "】,result:【" + result + "】,content:【" + content + "】");
                return false;
            }
        } catch (IOException e) {
            logger.error("短信【取消订单】发送失败,phone:【" + tel + "】,content:【" + content + "】,content:【" + content + "】", e);
            return false;
        }
    }

    /**
     * 发送信用类授信已经开通
     *
     * @param tel     手机
     * @param content 短信内容
     * @return 是否发送成功
     */
    public static boolean sendCreditLineOpenSMS(String tel, String content) {
        // Uses TYPE_CREIT_LINE_OPEN (5). The reply format and failure handling match the other
        // cloud senders.
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("content", content);
        paramsMap.put("type", TYPE_CREIT_LINE_OPEN + "");
        String smsUrl = RequestUtils.fillUTF8GetParams(CLOUD_SMS_URL + "?tel=" + encodeTel(tel), paramsMap);
        try {
            String result = HttpRequestUtils.readContentFromGet(smsUrl);
            if (StringUtils.isBlank(result)) {
                logger.error("短信【授信成功】发送失败,phone:【" + tel + "】,content:【" + content + "】,content:【" + content + "】");
                return false;
            }
            //返回：result=0!!phone=手机号
            String[] resultArray = result.split("!!");
            String resultString = resultArray[0].split("=")[1];
            if (resultString.equals("0")) {
                //成功
                businessLogger.info("短信【授信成功】发送成功,phone:【" + resultArray[1] + "】,result:【" + result + "】,content:【" + content + "】");
                return true;
            } else {
                logger.error("短信【授信成功】发送失败,phone:【" + resultArray[1] + "】,result:【" + result + "】,content:【" + content + "】");
                return false;
            }
        } catch (IOException e) {
            logger.error("短信【授信成功】发送失败,phone:【" + tel + "】,code:【" + content + "】", e);
            return false;
        }
    }

    /**
     * 发送信用类授信提前还款提醒,提前7天,3天,1天
     *
     * @param day     还款日到本日的天数
     * @param tel     手机
     * @param content 短信内容
     * @return 是否发送成功
     */
    public static boolean sendRepayInformSMS(int day, String tel, String content) {
        // Chooses the type from day first, then follows the shared cloud flow with content passed
        // through unchanged.
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("content", content);
        // The seven-day code is the starting value, so any day other than 1 or 3 ends up as type
        // 21. For example, day=1 gives 23 and day=3 gives 22, while day=7, day=5 or day=0 all give
        // 21.
        String type = TYPE_CURRENT_REPAY_SEVEN_DAYS_BEFORE + "";
        switch (day) {
            case 1:
                type = TYPE_CURRENT_REPAY_ONE_DAYS_BEFORE + "";
                break;
            case 3:
                type = TYPE_CURRENT_REPAY_THREE_DAYS_BEFORE + "";
                break;
            case 7:
                type = TYPE_CURRENT_REPAY_SEVEN_DAYS_BEFORE + "";
                break;
            default:
                break;
        }
        // Only the type depends on day; the request URL is otherwise built exactly as in the other
        // cloud senders.
        paramsMap.put("type", type);
        String smsUrl = RequestUtils.fillUTF8GetParams(CLOUD_SMS_URL + "?tel=" + encodeTel(tel), paramsMap);
        try {
            String result = HttpRequestUtils.readContentFromGet(smsUrl);
            if (StringUtils.isBlank(result)) {
                logger.error("短信【授信成功】发送失败,phone:【" + tel + "】,content:【" + content + "】,content:【" + content + "】");
                return false;
            }
            //返回：result=0!!phone=手机号
            String[] resultArray = result.split("!!");
            // Same split as sendCodeSMS: for result=0!!phone=X the value compared is "0".
            String resultString = resultArray[0].split("=")[1];
            if (resultString.equals("0")) {
                //成功
                businessLogger.info("短信【授信成功】发送成功,phone:【" + resultArray[1] + "】,result:【" + result + "】,content:【" + content + "】");
                return true;
            } else {
                logger.error("短信【授信成功】发送失败,phone:【" + resultArray[1] + "】,result:【" + result + "】,content:【" + content + "】");
                return false;
            }
        } catch (IOException e) {
            logger.error("短信【授信成功】发送失败,phone:【" + tel + "】,code:【" + content + "】", e);
            return false;
        }
    }

    /**
     * 发送信用类授信逾期长期没还款短信
     *
     * @param tel     手机
     * @param content 短信内容
     * @return 是否发送成功
     */
    public static boolean sendOutOfDateRepaySMS(String tel, String content) {
        // Sends TYPE_OUT_OF_DATE_SMS as the type, with the same encode, fill, fetch and parse
        // steps as the other cloud senders.
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("content", content);
        paramsMap.put("type", TYPE_OUT_OF_DATE_SMS + "");
        String smsUrl = RequestUtils.fillUTF8GetParams(CLOUD_SMS_URL + "?tel=" + encodeTel(tel), paramsMap);
        try {
            String result = HttpRequestUtils.readContentFromGet(smsUrl);
            if (StringUtils.isBlank(result)) {
                logger.error("短信【授信成功】发送失败,phone:【" + tel + "】,content:【" + content + "】,content:【" + content + "】");
                return false;
            }
            //返回：result=0!!phone=手机号
            String[] resultArray = result.split("!!");
            // As in the other cloud senders, anything other than a first segment ending in "=0"
            // leads to the failure branch and a false result.
            String resultString = resultArray[0].split("=")[1];
            if (resultString.equals("0")) {
                //成功
                businessLogger.info("短信【授信成功】发送成功,phone:【" + resultArray[1] + "】,result:【" + result + "】,content:【" + content + "】");
                return true;
            } else {
                logger.error("短信【授信成功】发送失败,phone:【" + resultArray[1] + "】,result:【" + result + "】,content:【" + content + "】");
                return false;
            }
        } catch (IOException e) {
            logger.error("短信【授信成功】发送失败,phone:【" + tel + "】,code:【" + content + "】", e);
            return false;
        }
    }

}
