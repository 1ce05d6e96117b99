/*
 * Drives InformSMSService and the static SMSSenderUtils.sendSMS against a local SmsGatewayStub,
 * and inspects the requests the stub recorded. The stub is started once for the class. Each
 * recorded request is a map from field name to value that also holds the request path. The refused
 * set lists phone numbers for which the stub reports a failed send. Both collections are emptied
 * before every test, so request indexes count from the start of that test. The three tests cover
 * the type code and content each notice sends, refusal of blank or missing input without any
 * request, and a false result when the gateway refuses.
 */
package com.nordatia.base.service.inform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nordatia.base.stubs.SmsGatewayStub;
import com.nordatia.base.utils.notice.SMSSenderUtils;

import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class InformSMSServiceTest {

    private static SmsGatewayStub gateway;
    private final InformSMSService service = new InformSMSService();

    @BeforeClass
    public static void startGateway() throws Exception {
        gateway = new SmsGatewayStub().start();
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    @Before
    public void clear() {
        // Clearing here is what makes absolute indexes such as get(1) and get(13) and the size
        // checks refer only to this test's sends.
        gateway.requests.clear();
        gateway.refused.clear();
    }

    private void assertSent(int type, String content) {
        // Looks only at the most recent request, so it must be called right after the send it
        // verifies.
        Map<String, String> last = gateway.requests.get(gateway.requests.size() - 1);
        assertEquals("13800000000", last.get("tel"));
        assertEquals(String.valueOf(type), last.get("type"));
        assertEquals(content, last.get("content"));
    }

    @Test
    public void eachNoticeReachesTheGatewayWithItsTypeAndContent() {
        String tel = "13800000000";
        assertTrue(service.sendValidateCodeSMS(tel, "1234"));
        assertSent(SMSSenderUtils.TYPE_VALIDATE_CODE, "1234");
        assertTrue(service.sendAudioValidateCode(tel, "5678"));
        assertSent(SMSSenderUtils.TYPE_AUDIO_VALIDATE_CODE, "5678");
        // Index 1 is the audio code request, the second send in this test; only this notice's path
        // is asserted.
        assertEquals("/voip/service/sendyzm.asmx/sendyzmResult", gateway.requests.get(1).get("path"));
        // Notices with two values join them with an underscore: the values 保洁 and 10:00 become
        // 保洁_10:00.
        assertTrue(service.sendServiceOrderSuccessSMS(tel, "保洁", "10:00"));
        assertSent(SMSSenderUtils.TYPE_ORDER_SUCCESS, "保洁_10:00");
        assertTrue(service.sendFinishedOrderSMS(tel, "保洁"));
        assertSent(SMSSenderUtils.TYPE_FINISHED_ORDER_SERVE, "保洁");
        assertTrue(service.sendSignOrderSuccessSMS(tel, "月嫂"));
        assertSent(SMSSenderUtils.TYPE_ORDER_STAR_SUCCESS, "月嫂");
        assertTrue(service.sendCombobCTYSuccessSMS(tel, "初体验"));
        assertSent(SMSSenderUtils.TYPE_COMBOB_CTY_SUCCESS, "初体验");
        assertTrue(service.sendValetOrderSuccessSMS(tel, "保洁", "11:00"));
        assertSent(SMSSenderUtils.TYPE_VALET_ORDER_SUCCESS, "保洁_11:00");
        assertTrue(service.sendOrderCancelSMS(tel, "保洁", "12:00"));
        assertSent(SMSSenderUtils.TYPE_ORDER_CANCEL, "保洁_12:00");
        // The int 5000 arrives as the text 5000.0.
        assertTrue(service.sendCreditLineOpenSMS(tel, 5000));
        assertSent(SMSSenderUtils.TYPE_CREIT_LINE_OPEN, "5000.0");
        // The first argument chooses the type. 1 selects the one-day notice, 3 the three-day one,
        // and 5 the seven-day one. The amount and date join as amount_date, e.g. 1.0 and d give
        // 1.0_d.
        assertTrue(service.sendRepayInformSMS(1, tel, 300.5, "2020-01-05"));
        assertSent(SMSSenderUtils.TYPE_CURRENT_REPAY_ONE_DAYS_BEFORE, "300.5_2020-01-05");
        assertTrue(service.sendRepayInformSMS(3, tel, 1.0, "d"));
        assertSent(SMSSenderUtils.TYPE_CURRENT_REPAY_THREE_DAYS_BEFORE, "1.0_d");
        assertTrue(service.sendRepayInformSMS(5, tel, 1.0, "d"));
        assertSent(SMSSenderUtils.TYPE_CURRENT_REPAY_SEVEN_DAYS_BEFORE, "1.0_d");
        assertTrue(service.sendOutOfDateRepaySMS(tel, 99.0));
        assertSent(SMSSenderUtils.TYPE_OUT_OF_DATE_SMS, "99.0");
        // Thirteen sends above, each producing exactly one request.
        assertEquals(13, gateway.requests.size());

        // Plain sendSMS uses its own path and fields dst and msg. The ampersand text must arrive
        // whole in msg while dst stays the given number, so message text cannot add or override a
        // field.
        assertTrue(SMSSenderUtils.sendSMS(tel, "您的订单 HK1 已受理&dst=1"));
        Map<String, String> plain = gateway.requests.get(13);
        assertEquals("/send/gsend.asp", plain.get("path"));
        assertEquals(tel, plain.get("dst"));
        assertEquals("您的订单 HK1 已受理&dst=1", plain.get("msg"));
    }

    @Test
    public void missingFieldsAreRefusedWithoutARequest() {
        // A blank service name, a null name, a zero amount, and a blank or null phone each make
        // the call return false.
        assertFalse(service.sendServiceOrderSuccessSMS("13800000000", " ", "10:00"));
        assertFalse(service.sendFinishedOrderSMS("13800000000", null));
        assertFalse(service.sendCreditLineOpenSMS("13800000000", 0));
        assertFalse(service.sendRepayInformSMS(1, " ", 1.0, "d"));
        assertFalse(service.sendOutOfDateRepaySMS(null, 1.0));
        // None of the five refused calls reached the stub.
        assertEquals(0, gateway.requests.size());
    }

    @Test
    public void aGatewayThatDoesNotSendGivesFalse() {
        // The stub rejects this number, yet each of the three calls below still records one
        // request, so the false result comes from the gateway's reply, not from a local check.
        gateway.refused.add("13900000000");
        assertFalse(service.sendValidateCodeSMS("13900000000", "1234"));
        assertFalse(service.sendAudioValidateCode("13900000000", "1234"));
        assertFalse(SMSSenderUtils.sendSMS("13900000000", "hello"));
        assertEquals(3, gateway.requests.size());
    }
}
