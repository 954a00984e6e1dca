package org.cocos2dx.hellocpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;

public class HelloCppTest extends AppTest
{
	@Test
	public void startRunsEveryModuleInit() throws Exception
	{
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(cert)));
		assertTrue(logs("ParsePublicKey").contains("_md5:[" + md5 + "]"));
		assertEquals("paymentServiceNative(3)", game().get(0));
		assertTrue(game().contains("updateUmengNative(wp_point_wall, 1)"));
		assertTrue(logs("EgamePay").contains("init(HelloCpp)"));
		assertTrue(logs("UmengUpdateAgent").contains("update(HelloCpp)"));
		assertTrue(logs("WXAPI").contains("registerApp(YOUR_WEIXIN_APP_ID)"));
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
	}

	@Test
	public void lifecycleReachesEveryModule()
	{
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
