/*
 * Builds identifier strings for orders, payment channels and verification codes, each from the
 * current clock plus random characters. The two CUP generators both go through getPayOrderNo and
 * the shared payOrderNoSet, redrawing until a number is new to the set. The other methods stand
 * alone. Only generateCode and generateRandom draw from SecureRandom; the other randomising
 * methods use Random, Math.random or UUID. Most formats have a fixed length, but several depend on
 * the length of a passed trade id.
 */
package com.nordatia.base.utils;

import com.google.common.collect.Sets;

import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class NoUtils {

	/** 总订单号 **/
	public static String ORDER_TYPE_MAIN = "0";
	/** 服務訂單號 **/
	public static String ORDER_TYPE_SERVICES = "1";
	/** 商品訂單號 **/
	public static String ORDER_TYPE_PRODUCT = "2";

	/**
	 * Returns 18 characters: yyyyMMdd of orderTime, then ten upper-cased hex characters from a
	 * random UUID.
	 */
	public static String generateOrderNo(Date orderTime) {

		// SimpleDateFormat instances must not be shared across threads without locking, so one is
		// made per call.
		DateFormat format = new SimpleDateFormat("yyyyMMdd");
		UUID uuid = UUID.randomUUID();
		String uuidString = uuid.toString();
		// A UUID string is 36 characters, so this takes indices 25 to 34: ten hex digits from its
		// last group, skipping the final character.
		return format.format(orderTime) + uuidString.substring(uuidString.length() - 11, uuidString.length() - 1).toUpperCase();
	}

	/**
	 * 生成银联支付单号
	 * 
	 * @return
	 */
	public static synchronized String generateCUPPayNo() {
		String no = new String();
		// Redraws until getPayOrderNo(0) yields a number not yet issued; successive draws differ
		// through the clock and the two-digit random flow part.
		while (true) {
			no = getPayOrderNo(0);
			if (!payOrderNoSet.contains(no)) {
				break;
			}
		}
		payOrderNoSet.add(no);
		return no;
	}

	/**
	 * 银联的渠道商户号
	 */
	public static final String MERID = "808080231802099";

	/**
	 * Its last five digits, taken with substring(10, 15), go into the no-card CUP numbers built by
	 * getPayOrderNo.
	 */
	public static final String MERID_NOCARD = "808080201306078";
	public static final String MERID_NOCARD_MOBILE = "898111448160783";

	/**
	 * Shared by both CUP generators, so their numbers never repeat each other within this JVM.
	 * Entries are never removed. Both generators hold the class lock while they check and add.
	 */
	private static Set<String> payOrderNoSet = Sets.newHashSet();

	/**
	 * 生成银联免密单号
	 * 
	 * @return
	 */
	public static synchronized String generateCUPNocardPayNo() {
		String no = new String();
		// Same loop as generateCUPPayNo, but type 1 embeds the last five digits of MERID_NOCARD
		// instead of MERID.
		while (true) {
			no = getPayOrderNo(1);
			if (!payOrderNoSet.contains(no)) {
				break;
			}
		}
		payOrderNoSet.add(no);
		return no;
	}

	/**
	 * 生成网页支付单号
	 * 
	 * @return
	 */
	public static String generateAlipayWebPayNo() {
		// Web, wap and app numbers share one format, so the three cannot be told apart by their
		// text.
		return generateAlipayPayNo();
	}

    /**
     * 生成wap支付单号
     * 
     * @return
     */
    public static String generateAlipayWapPayNo() {
        return generateAlipayPayNo();
    }

	/**
	 * 生成app支付单号
	 * 
	 * @return
	 */
	public static String generateAlipayAppPayNo() {
		return generateAlipayPayNo();
	}

	/**
	 * 生成支付宝支付单号
	 * 
	 * @return
	 */
	private static String generateAlipayPayNo() {
		Date date = new Date();
		String payNo = DateUtils.formatDate(date, "yyyyMMddHHmmssSSS");
		Random random = new Random();
		// nextInt(8999999) gives 0 to 8999998, so the suffix runs from 1000000 to 9999998 and is
		// always seven digits; with the 17-character timestamp the result is 24 characters.
		payNo = payNo + (random.nextInt(8999999) + 1000000);
		return payNo;
	}

	public static String generateWeixinPayNo(String tradeId) {
		Date date = new Date();
		String payNo = DateUtils.formatDate(date, "yyyyMMddHHmmss");
		// The table leaves out lower-case and upper-case a.
		String chars = "bcdefghijklmnopqrstuvwxyzBCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		// For tradeId "12345" count is 10, giving 14 + 10 + 1 + 5 = 30 characters; an id longer
		// than 15 makes count negative, the loop is skipped and the result grows past 30. A null
		// tradeId throws here.
		int count = 16 - tradeId.length() - 1;
		for (int i = 0; i < count; i++) {
			Random rd = new Random();
			payNo += chars.charAt(rd.nextInt(chars.length()));
		}
		payNo = payNo + "_" + tradeId;
		return payNo;
	}

	/**
	 * Builds 16 digits for type 0 or 1, and 11 for any other type: the first four
	 * elapsed-millisecond digits, five merchant digits, the next five elapsed digits, then a
	 * two-digit flow number.
	 */
	private static String getPayOrderNo(int orderType) {
		Date orderDate = new Date();
		// 两位随机流水号，不足10时补0
		int flowNo = (int) (Math.random() * 100);
		StringBuilder sb = new StringBuilder();
		Date flagDate = DateUtils.convertToDate("2014-01-01");
		String randomString = orderDate.getTime() - flagDate.getTime() + "";
		// Left-pads the elapsed milliseconds with zeros to 12 characters; a longer value is left
		// as is, and only its first nine characters are used.
		while (13 - randomString.length() > 1) {
			randomString = "0" + randomString;
		}
		// For an elapsed value of 123456789012 with type 0, the result is 1234, then the last five
		// digits of MERID, then 56789, then the flow number.
		sb.append(randomString.substring(0, 4));
		if (orderType == 1) {
			sb.append(NoUtils.MERID_NOCARD.substring(10, 15));
		} else if (orderType == 0) {
			sb.append(NoUtils.MERID.substring(10, 15));
		}
		sb.append(randomString.substring(4, 9));

		// flowNo is 0 to 99; values below 10 get a leading zero so the part is always two digits.
		if (flowNo < 10) {
			sb.append("0").append(flowNo);
		} else {
			sb.append(flowNo);
		}
		return sb.toString();
	}

	public static String generateABCPayNo() {
		Date date = new Date();
		String payNo = DateUtils.formatDate(date, "yyyyMMddHHmmssSSS");
		Random random = new Random();
		// Same 24-character body as the Alipay numbers behind an ABC_ prefix, 28 characters in
		// all.
		payNo = "ABC_" + payNo + (random.nextInt(8999999) + 1000000);
		return payNo;
	}

	public static String generateBaiduPayNo() {
		Date date = new Date();
		String payNo = DateUtils.formatDate(date, "yyyyMMddHHmmss");
		String chars = "bcdefghijklmnopqrstuvwxyzBCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		// A 14-character timestamp plus 16 random characters gives 30 in all, independent of any
		// input.
		int count = 16;
		for (int i = 0; i < count; i++) {
			Random rd = new Random();
			payNo += chars.charAt(rd.nextInt(chars.length()));
		}
		return payNo;
	}

	/**
	 * 生成指定位数的数字验证码
	 * 
	 * @param digits
	 * @return
	 */
	public static String generateCode(Integer digits) {
		String codeStr = "";
		String chars = "0123456789";
		// digits is unboxed in this test, so null throws NullPointerException; zero or a negative
		// count returns an empty string.
		for (int i = 0; i < digits; i++) {
			Random rd = new SecureRandom();
			codeStr += chars.charAt(rd.nextInt(chars.length()));
		}
		return codeStr;
	}

	public static String generateCreditPayNo(String tradeId) {
		Date date = new Date();
		String payNo = DateUtils.formatDate(date, "yyMMddHHmmss");

		String chars = "0123456789";
		// Like generateWeixinPayNo but with a 12-character yyMMddHHmmss stamp and digits only; for
		// "123" count is 12, giving 12 + 12 + 1 + 3 = 28 characters.
		int count = 16 - tradeId.length() - 1;
		for (int i = 0; i < count; i++) {
			Random rd = new Random();
			payNo += chars.charAt(rd.nextInt(chars.length()));
		}
		payNo = payNo + "_" + tradeId;
		return payNo;
	}
	
	/**
	 * 生成订单号：类型+距起始时间的毫秒数+4位随机数
	 * 
	 * @return
	 */
	public static String getOrderNo(String orderType) {
		Date orderDate = new Date();
		// randomNum is 0 to 9999, and the 0000 pattern pads it, so 7 becomes 0007 and the tail is
		// always four digits.
		int randomNum = (int) (Math.random() * 10000);
		// 起始时间
		Date flagDate = DateUtils.convertToDate("2014-01-01");
		// 每次时间减去起始时间(毫秒)
		String timeStr = orderDate.getTime() - flagDate.getTime() + "";
		// 用于格式化数据格式，保证输出位数相同
		DecimalFormat df = new DecimalFormat("0000");
		// The elapsed milliseconds are not padded, so the total length depends on orderType and on
		// the time elapsed since the flag date.
		return orderType + timeStr + df.format(randomNum);
	}

	/**
	 * 生成10位招行支付单号（月日+6位随机数字）
	 * 
	 * @return
	 */
	public static String generateCMBPayNo() {
		Date date = new Date();
		String payNo = DateUtils.formatDate(date, "MMdd");

		String chars = "0123456789";
		int count = 6;
		for (int i = 0; i < count; i++) {
			Random rd = new Random();
			payNo += chars.charAt(rd.nextInt(chars.length()));
		}
		return payNo;
	}

	/**
	 * 生成指定长度的随机数字或可读字符串，字母中去掉l,o等容易混淆的字符
	 * 
	 * @param numberFlag
	 * @param length
	 * @return
	 */
	public static String generateRandom(boolean numberFlag, int length) {
		String retStr = "";
		// With numberFlag false the table has 34 characters, ten digits and 24 lower-case letters;
		// a length of zero or less returns an empty string.
		String strTable = numberFlag ? "1234567890" : "1234567890abcdefghijkmnpqrstuvwxyz";
		for (int i = 0; i < length; i++) {
			Random rd = new SecureRandom();
			retStr += strTable.charAt(rd.nextInt(strTable.length()));
		}
		return retStr;
	}

	/**
	 * 前置订单号 yyyyMMddss+5位随机数字
	 * 
	 * @return
	 */
	public static String generatePrepayNo() {
		Date date = new Date();

		StringBuilder sb = new StringBuilder();
		// The pattern puts seconds of the minute right after the day, with no hour or minute,
		// giving ten characters before the five random digits.
		String now = DateUtils.formatDate(date, "yyyyMMddss");
		sb.append(now);

		String chars = "0123456789";
		int count = 5;
		for (int i = 0; i < count; i++) {
			Random rd = new Random();
			sb.append(chars.charAt(rd.nextInt(chars.length())));
		}
		return sb.toString();
	}

	public static void main(String[] args) {
		for (int i = 0; i < 10; i++) {
			// With a five-character id, each printed number is five random digits followed by
			// 25012.
			String no = NoUtils.generateCMBPayNo("25012");
			System.out.println(no);
		}
	}

	/**
	 * 生成外部商户号 前缀+yyyyMMddHHmmssSSS+左补0的交易记录号，总长29位
	 * 
	 * @return
	 */
	private static String generateOutTradeNo(String outTradeNo, String tradeRecordId) {
		int length = 30;
		String dateN = DateUtils.formatDate(new Date(), "yyyyMMddHHmmssSSS");
		// For prefix "AB" and id "123" the loop pads the id to 0000000123, so 2 + 17 + 10 = 29; an
		// id already long enough is left unchanged and the total exceeds 29.
		while (length - outTradeNo.length() - dateN.length() - tradeRecordId.length() > 1) {
			tradeRecordId = "0" + tradeRecordId;
		}

		outTradeNo = outTradeNo + dateN + tradeRecordId;
		return outTradeNo;
	}

	/**
	 * 生成10位招行单号：随机数字前缀+交易记录号
	 * 
	 * @return
	 */
	public static String generateCMBPayNo(String tradeRecordId) {
		int length = 10;
		Random random = new Random();
		// nextInt(999999999) gives at most nine digits, and %09d zero-pads them to exactly nine.
		String randomVal = String.format("%09d", random.nextInt(999999999));
		// Keeps the first 10 minus id-length digits, five for "25012". The id must be 1 to 10
		// characters: an empty id asks for ten of nine characters and a longer one gives a
		// negative end, and substring throws in both cases.
		String temp = randomVal.substring(0, (length - tradeRecordId.length()));
		return temp + tradeRecordId;
	}

}
