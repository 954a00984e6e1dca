package org.cocos2dx.hellocpp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.albebex.ogre.DishAppContext;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * Starts HelloCpp as the device does: the installer has put the signing certificate in place, the
 * SIM has its identifiers and the analytics service holds the online parameter wp_point_wall = "1".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest
{
	protected byte[] cert;
	protected ActivityController<HelloCpp> controller;
	protected HelloCpp activity;

	@Before
	public void startHelloCpp() throws Exception
	{
		cert = Files.readAllBytes(Paths.get("src/test/assets/cert.der"));
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature(cert) };
		ShadowTelephonyManager sim = shadowOf(app.getSystemService(TelephonyManager.class));
		sim.setDeviceId("DEVICE-490154203237518");
		sim.setLine1Number("LINE-8613800138000");
		sim.setSimSerialNumber("SERIAL-89860012345678901234");
		sim.setSubscriberId("SUBSCRIBER-460001234567890");
		app.getSharedPreferences(com.umeng.analytics.MobclickAgent.ONLINE_CONFIG, Context.MODE_PRIVATE)
				.edit().putString("wp_point_wall", "1").commit();
		controller = Robolectric.buildActivity(HelloCpp.class).setup();
		activity = controller.get();
	}

	/** The context that HelloCpp hands to each module. */
	protected DishAppContext context() throws Exception
	{
		Field f = HelloCpp.class.getDeclaredField("mDishAppContext");
		f.setAccessible(true);
		return (DishAppContext) f.get(activity);
	}

	/** The billing stand-ins answer unpaid again after each test. */
	@After
	public void unpaid() throws Exception
	{
		setStatic(cn.egame.terminal.paysdk.EgamePay.class, "answer", "payFailed");
		setStatic(com.unicom.dcLoader.Utils.class, "resultCode", 2);
		setStatic(mm.sms.purchasesdk.SMSPurchase.class, "paid", false);
	}

	/** Sets a static field: the answer of a stand-in, or a state that a test needs. */
	protected static void setStatic(Class<?> c, String field, Object value) throws Exception
	{
		Field f = c.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	protected static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What was logged under the tag once the main looper has run, in order. */
	protected static List<String> logs(String tag)
	{
		idle();
		List<String> msgs = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			msgs.add(item.msg);
		}
		return msgs;
	}

	/** What the native game got. */
	protected static List<String> game()
	{
		return logs("boy578");
	}
}
