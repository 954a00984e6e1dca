/*
 * Each test builds one back end with HelloCpp's context and a callback that records "code message"
 * lines. It then pays and runs the main looper so that results posted by Utils or SMSPurchase
 * arrive. The tests cover unicom's result-code table, unicom's rule against overlapping pays, and
 * the SMS wait dialog.
 */
package payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.unicom.dcLoader.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mm.sms.purchasesdk.SMSPurchase;

import org.cocos2dx.hellocpp.AppTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import payment.liantong.LTPayment;
import payment.yidong.YDPayment;

/** The unicom and China Mobile back ends, made and driven through PaymentInterface. */
public class BackEndTest extends AppTest
{
	/**
	 * JUnit makes a new instance for each test, so the list starts empty each time.
	 */
	private final List<String> got = new ArrayList<String>();

	/**
	 * init comes before setCallBack. The idle lets posted init results, such as the SMS init
	 * toast, land before any pay.
	 */
	private PaymentInterface start(PaymentInterface backEnd) throws Exception
	{
		backEnd.init(context());
		backEnd.setCallBack(new PaymentCallBack()
		{
			public void resultCallBack(ErrorCode code, String msg)
			{
				got.add(code + " " + msg);
			}
		});
		idle();
		return backEnd;
	}

	@Test
	public void unicomPayAnswersWithToastAndCallBack() throws Exception
	{
		start(new LTPayment()).pay("P1", 1, "");
		idle();
		// Utils answers resultCode 2 by default, which is expected as err_fail labelled 失败. The
		// message is paycode:label:resultMsg, and the same text is toasted.
		assertEquals(Arrays.asList("err_fail P1:失败:resultCode=2"), got);
		assertEquals("P1:失败:resultCode=2", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unicomResultCodeTable() throws Exception
	{
		PaymentInterface lt = start(new LTPayment());
		// idle after each pay lets each result arrive before the next pay, since a pending pay
		// blocks the next one. 1, 9 and 15 count as success, 3 as failure, and 6, 7 and the
		// unlisted 4 as unknown, with 4 shown as its number.
		for (int code : new int[] { 1, 9, 15, 3, 6, 7, 4 })
		{
			setStatic(Utils.class, "resultCode", code);
			lt.pay("P", 1, "");
			idle();
		}
		assertEquals(Arrays.asList("err_succeed P:成功:resultCode=1", "err_succeed P:SUCCESS_SMS:resultCode=9",
				"err_succeed P:SUCCESS_3RDPAY:resultCode=15", "err_fail P:取消:resultCode=3",
				"err_unknow P:其他支付:resultCode=6", "err_unknow P:ALIPAY_WAP:resultCode=7",
				"err_unknow P:4:resultCode=4"), got);
	}

	@Test
	public void unicomDropsASecondPayUntilTheResult() throws Exception
	{
		PaymentInterface lt = start(new LTPayment());
		lt.pay("P1", 1, "");
		// P2 comes before P1's result is handled and is dropped. After idle, P3 goes through, so
		// only two results arrive.
		lt.pay("P2", 1, "");
		idle();
		lt.pay("P3", 1, "");
		assertEquals(Arrays.asList("initSDK(HelloCpp, 1)", "pay(P1)", "pay(P3)"), logs("Utils"));
		assertEquals(2, got.size());
	}

	@Test
	public void smsOrderUnpaidShowsAndHidesTheWaitDialog() throws Exception
	{
		PaymentInterface yd = start(new YDPayment());
		assertEquals("初始化结果：初始化成功", ShadowToast.getTextOfLatestToast());
		yd.pay("30000", 1, "data");
		// After one main-looper task the wait dialog must be showing. idle() then runs the posted
		// order result, which IAPHandler's 10001 case uses to dismiss the dialog.
		shadowOf(Looper.getMainLooper()).runOneTask();
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		idle();
		assertFalse(wait.isShowing());
		assertEquals(Arrays.asList("err_fail 订购结果：订购失败，未付费"), got);
		assertEquals("订购结果：订购失败，未付费", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void smsOrderPaidGivesPaycodeAndTradeId() throws Exception
	{
		// With paid set, SMSPurchase fills Paycode and a TradeID "T" plus a static count. The
		// count keeps growing across tests, hence \d+.
		setStatic(SMSPurchase.class, "paid", true);
		start(new YDPayment()).pay("30000", 1, "data");
		idle();
		assertTrue(got.get(0), got.get(0).matches("err_succeed 订购结果：订购成功,订购代码 ： 30000,tradeID:T\\d+"));
	}
}
