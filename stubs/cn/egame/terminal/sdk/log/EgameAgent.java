// Stand-in for the telecom SDK's session log: each call logs what it was given.
package cn.egame.terminal.sdk.log;

import android.content.Context;
import android.util.Log;

public class EgameAgent
{
	private static final String TAG = "EgameAgent";

	public static void onResume(Context context)
	{
		Log.i(TAG, "onResume(" + context.getClass().getSimpleName() + ")");
	}

	public static void onPause(Context context)
	{
		Log.i(TAG, "onPause(" + context.getClass().getSimpleName() + ")");
	}
}
