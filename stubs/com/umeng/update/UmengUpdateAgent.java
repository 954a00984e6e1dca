// Stand-in for the Umeng update SDK: each call logs what it was given; no update is looked for.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent
{
	private static final String TAG = "UmengUpdateAgent";

	public static void setAppkey(String appkey)
	{
		Log.i(TAG, "setAppkey(" + appkey + ")");
	}

	public static void setChannel(String channel)
	{
		Log.i(TAG, "setChannel(" + channel + ")");
	}

	public static void update(Context context)
	{
		Log.i(TAG, "update(" + context.getClass().getSimpleName() + ")");
	}
}
