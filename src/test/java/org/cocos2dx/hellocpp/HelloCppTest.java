/*
 * Checks what one HelloCpp start does across its modules: it logs the certificate MD5, tells the
 * game payment service 3 first, initialises analytics, update, telecom billing and WeChat, and
 * sets a Cocos2dxGLSurfaceView as the content. Further tests check that lifecycle calls reach each
 * analytics agent and that a start without a SIM operator picks no back end.
 */
package org.cocos2dx.hellocpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import payment.PaymentMain;

public class HelloCppTest extends AppTest
{
	@Test
	public void startRunsEveryModuleInit() throws Exception
	{
		// %032x keeps the leading zeros that BigInteger drops, so a digest whose first byte is
		// 0x0a gives "0a…".
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(cert)));
		assertTrue(logs("ParsePublicKey").contains("_md5:[" + md5 + "]"));
		// The payment service must be the first thing the game hears of.
		assertEquals("paymentServiceNative(3)", game().get(0));
		assertTrue(game().contains("updateUmengNative(wp_point_wall, 1)"));
		assertTrue(logs("EgamePay").contains("init(HelloCpp)"));
		assertTrue(logs("UmengUpdateAgent").contains("update(HelloCpp)"));
		assertTrue(logs("WXAPI").contains("registerApp(YOUR_WEIXIN_APP_ID)"));
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// No log line may carry any SIM identifier that AppTest set, that is, one of its prefixes
		// followed by digits.
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
		{
			assertFalse(item.msg, item.msg.matches(".*(DEVICE|LINE|SERIAL|SUBSCRIBER)-\\d+.*"));
		}
	}

	@Test
	public void startWithoutSimOperatorRunsWithoutPaymentBackEnd() throws Exception
	{
		// A fresh process, where no back end has been chosen yet.
		setStatic(PaymentMain.class, "mMobileService", null);
		// With both statics cleared, the new start has to choose a back end again, and the null
		// SIM operator leaves it none.
		setStatic(PaymentMain.class, "mPaymentInterface", null);
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator(null);
		// The count before the new start lets the check show that the start added no service
		// message. pause() shows that lifecycle calls still run without a back end.
		int told = Collections.frequency(game(), "paymentServiceNative(3)");
		Robolectric.buildActivity(HelloCpp.class).setup().pause();
		assertTrue(logs("PaymentMain error").contains("错误，没有服务商。"));
		assertEquals(told, Collections.frequency(game(), "paymentServiceNative(3)"));
	}

	@Test
	public void lifecycleReachesEveryModule()
	{
		// setup has already resumed once, so each tag's last four lines are resume, pause, resume,
		// pause. stop and destroy add none.
		controller.pause().resume().pause().stop().destroy();
		for (String tag : Arrays.asList("MobclickAgent", "UMGameAgent", "EgameAgent"))
		{
			List<String> got = logs(tag);
			assertEquals(tag, Arrays.asList("onResume(HelloCpp)", "onPause(HelloCpp)", "onResume(HelloCpp)", "onPause(HelloCpp)"),
					got.subList(got.size() - 4, got.size()));
		}
		assertTrue(activity.isDestroyed());
	}
}
