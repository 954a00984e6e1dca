/*
 * Checks that the game's analytics calls, online-parameter updates, WeChat shares and WeChat
 * results reach the Umeng agents, the WeChat API and the native game, read back through the log
 * tags that AppTest collects. Each test runs after AppTest has started HelloCpp, so the logs
 * already hold start-up lines. That is why the assertions compare only the tail of a log or use
 * contains.
 */
package org.cocos2dx.hellocpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import Umeng.UmengAgent;
import WeiXin.WXEntryActivity;
import WeiXin.WXShare;

public class AnalyticsWeChatTest extends AppTest
{
	@Test
	public void analyticsEventsReachTheGameAgent()
	{
		// Only the last six UMGameAgent lines are compared, because start-up lines come first. The
		// agent is expected to get source 1 for the 4 passed here and source 5 for the 20 passed
		// below, and fireCounter arrives as onEvent.
		UmengAgent.startLevel("level1");
		UmengAgent.failLevel("level1");
		UmengAgent.finishLevel("level1");
		UmengAgent.pay(6.0, 60.0, 4);
		UmengAgent.pay(6.0, 3, 2, 3.0, 20);
		UmengAgent.fireCounter("share");
		List<String> got = logs("UMGameAgent");
		assertEquals(Arrays.asList("startLevel(level1)", "failLevel(level1)", "finishLevel(level1)", "pay(6.0, 60.0, 1)",
				"pay(6.0, 3, 2, 3.0, 5)", "onEvent(share)"), got.subList(got.size() - 6, got.size()));
	}

	@Test
	public void onlineParameterUpdatesReachTheGame()
	{
		// This is the file that MobclickAgent reads as the online parameters. AppTest already
		// stored wp_point_wall = "1", so after the update both pairs are expected to reach the
		// game.
		SharedPreferences params = activity.getSharedPreferences(MobclickAgent.ONLINE_CONFIG, Context.MODE_PRIVATE);
		params.edit().putString("gift", "5").commit();
		MobclickAgent.updateOnlineConfig(activity);
		assertTrue(game().containsAll(Arrays.asList("updateUmengNative(gift, 5)", "updateUmengNative(wp_point_wall, 1)")));

		// With the file empty, MobclickAgent hands its listener null, and the game side is
		// expected to print "umeng no update". System.out is restored in finally so that a failure
		// cannot leave it captured.
		params.edit().clear().commit();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try
		{
			MobclickAgent.updateOnlineConfig(activity);
			// Runs any work posted to the main looper while output is still captured.
			idle();
		}
		finally
		{
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("umeng no update"));
	}

	@Test
	public void shareSendsOneTextToTheTimeline()
	{
		WXShare.sendTextToWX("hello");
		List<String> sent = logs("WXAPI");
		// Entry 0 is the registerApp from start-up. Entry 1 must carry a transaction "text" plus
		// digits, scene 1 (WXSceneTimeline) and the text; a size of 2 proves that one request was
		// sent.
		assertTrue(sent.get(1), sent.get(1).matches("sendReq\\(text\\d+, 1, hello\\)"));
		assertEquals(2, sent.size());
	}

	@Test
	public void shareDropsEmptyTextAndSendsBeforeInit() throws Exception
	{
		WXShare.sendTextToWX("");
		// With the API handle cleared, sending must neither reach WeChat nor throw. Together with
		// the empty text above, it leaves only the start-up registerApp in the log.
		setStatic(WXShare.class, "mWeiXinAPI", null);
		WXShare.sendTextToWX("hello");
		assertEquals(Arrays.asList("registerApp(YOUR_WEIXIN_APP_ID)"), logs("WXAPI"));
	}

	/**
	 * Builds an intent as WeChat would send it; WXAPIFactory's handleIntent checks EXTRA_ERR_CODE
	 * before EXTRA_TYPE.
	 */
	private static Intent fromWeChat(String extra, int value)
	{
		return new Intent(Intent.ACTION_VIEW).putExtra(extra, value);
	}

	@Test
	public void weChatResultsReachTheGame()
	{
		// setup delivers the first intent at creation and newIntent delivers the later ones.
		// ERR_OK is expected to reach the game as 0 and ERR_USER_CANCEL as 1, while a request only
		// logs "onReq.".
		ActivityController<WXEntryActivity> entry =
				Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(BaseResp.EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK)).setup();
		entry.newIntent(fromWeChat(BaseResp.EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL));
		entry.newIntent(fromWeChat(BaseReq.EXTRA_TYPE, 3));
		List<String> game = game();
		assertEquals(Arrays.asList("weiXinRespNative(0)", "weiXinRespNative(1)"), game.subList(game.size() - 2, game.size()));
		assertTrue(logs("WXEntryActivity java").contains("onReq."));
	}

	@Test
	public void weChatErrCodeRule()
	{
		// Each code starts a fresh activity. ERR_AUTH_DENIED (-4) is expected to give 1, like a
		// cancel, and -5, which is none of the ErrCode constants, to give -1.
		for (int code : new int[] { BaseResp.ErrCode.ERR_AUTH_DENIED, -5 })
		{
			Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(BaseResp.EXTRA_ERR_CODE, code)).setup();
		}
		List<String> game = game();
		assertEquals(Arrays.asList("weiXinRespNative(1)", "weiXinRespNative(-1)"), game.subList(game.size() - 2, game.size()));
	}
}
