/*
 * Drives PaymentMain's static entry points as the native game calls them and checks what reaches
 * EgamePay, the game and the activity. EgamePay answers payFailed unless a test changes its
 * answer, which AppTest resets after each test. The expected codes to the game are 0 for paid, 1
 * for failed and 3 for cancelled.
 */
package org.cocos2dx.hellocpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import cn.egame.terminal.paysdk.EgamePay;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import payment.PaymentMain;

public class PaymentMainTest extends AppTest
{
	@Test
	public void payReachesTheGameInOrder()
	{
		PaymentMain.payStatic("TOOL1", 1, "a");
		PaymentMain.payStatic("TOOL2", 1, "b");
		// Index 0 is the init from start-up. Each pay must pass its alias as toolsAlias, in call
		// order.
		assertEquals(Arrays.asList("pay({toolsAlias=TOOL1})", "pay({toolsAlias=TOOL2})"), logs("EgamePay").subList(1, 3));
		List<String> game = game();
		// EgamePay reports a failure with PAY_FAILED (-1), so each pay is expected to give code 1
		// with -1 in the message.
		assertEquals(Arrays.asList("resultCallBackNative(1, 支付失败：错误代码：-1)", "resultCallBackNative(1, 支付失败：错误代码：-1)"),
				game.subList(game.size() - 2, game.size()));
	}

	@Test
	public void paidAndCancelledResults() throws Exception
	{
		setStatic(EgamePay.class, "answer", "paySuccess");
		PaymentMain.payStatic("TOOL1", 1, "");
		assertTrue(game().contains("resultCallBackNative(0, 支付成功)"));
		setStatic(EgamePay.class, "answer", "payCancel");
		PaymentMain.payStatic("TOOL1", 1, "");
		assertTrue(game().contains("resultCallBackNative(3, 支付已取消)"));
	}

	@Test
	public void platformEventOpensTheEgameAppOrItsPage()
	{
		// With no app of package com.egame installed, type 3 opens the play.cn page. Type 1 opens
		// nothing, and once a launcher exists in com.egame, type 3 starts that activity instead.
		// Each idle() runs posted work before the check.
		PaymentMain.firePlatformEventStatic("more", 3);
		idle();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://play.cn/", page.getDataString());

		PaymentMain.firePlatformEventStatic("more", 1);
		idle();
		assertNull(shadowOf(activity).getNextStartedActivity());

		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = "com.egame";
		launcher.activityInfo.name = "com.egame.Main";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.egame"), launcher);
		PaymentMain.firePlatformEventStatic("more", 3);
		idle();
		assertEquals("com.egame.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void exitConfirmFinishesOnlyWhenConfirmed()
	{
		PaymentMain.exitGameStatic();
		idle();
		// CheckTool's dialog maps its negative button to cancel and its positive button to exit.
		// Only exit may finish the activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());
		PaymentMain.exitGameStatic();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void loginReachesTheBackEnd()
	{
		// Login is only expected to reach the back end, which logs "loginGame.".
		PaymentMain.loginGameStatic();
		assertTrue(logs("PaymentMain").contains("loginGame."));
	}
}
