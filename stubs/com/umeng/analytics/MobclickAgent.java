// Stand-in for the Umeng analytics SDK's MobclickAgent: each call logs what it was given. The
// online parameters are the analytics service's data; here they are kept in the app's
// SharedPreferences file ONLINE_CONFIG.
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.util.Map;

import org.json.JSONObject;

public class MobclickAgent
{
	public static final String ONLINE_CONFIG = "umeng_online_config";
	private static final String TAG = "MobclickAgent";
	private static UmengOnlineConfigureListener mOnlineConfigureListener = null;

	public static void onResume(Context context, String appkey, String channel)
	{
		Log.i(TAG, "onResume(" + context.getClass().getSimpleName() + ", " + appkey + ", " + channel + ")");
	}

	public static void onResume(Context context)
	{
		Log.i(TAG, "onResume(" + context.getClass().getSimpleName() + ")");
	}

	public static void onPause(Context context)
	{
		Log.i(TAG, "onPause(" + context.getClass().getSimpleName() + ")");
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener)
	{
		mOnlineConfigureListener = listener;
	}

	/** Hands the stored parameters to the registered listener, null when there are none. */
	public static void updateOnlineConfig(Context context)
	{
		Map<String, ?> params = onlineConfig(context).getAll();
		Log.i(TAG, "updateOnlineConfig(" + params + ")");
		if (mOnlineConfigureListener != null)
		{
			mOnlineConfigureListener.onDataReceived(params.isEmpty() ? null : new JSONObject(params));
		}
	}

	public static String getConfigParams(Context context, String key)
	{
		return onlineConfig(context).getString(key, "");
	}

	private static SharedPreferences onlineConfig(Context context)
	{
		return context.getSharedPreferences(ONLINE_CONFIG, Context.MODE_PRIVATE);
	}
}
