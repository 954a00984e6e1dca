// Stand-in for the Umeng game analytics SDK: each call logs what it was given.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent
{
	private static final String TAG = "UMGameAgent";

	public static void init(Context context)
	{
		Log.i(TAG, "init(" + context.getClass().getSimpleName() + ")");
	}

	public static void onResume(Context context)
	{
		Log.i(TAG, "onResume(" + context.getClass().getSimpleName() + ")");
	}

	public static void onPause(Context context)
	{
		Log.i(TAG, "onPause(" + context.getClass().getSimpleName() + ")");
	}

	public static void startLevel(String level)
	{
		Log.i(TAG, "startLevel(" + level + ")");
	}

	public static void failLevel(String level)
	{
		Log.i(TAG, "failLevel(" + level + ")");
	}

	public static void finishLevel(String level)
	{
		Log.i(TAG, "finishLevel(" + level + ")");
	}

	public static void pay(double money, double coin, int source)
	{
		Log.i(TAG, "pay(" + money + ", " + coin + ", " + source + ")");
	}

	public static void pay(double money, String item, int number, double price, int source)
	{
		Log.i(TAG, "pay(" + money + ", " + item + ", " + number + ", " + price + ", " + source + ")");
	}

	/**
	 * The context is ignored and nothing is recorded or sent, unlike the Umeng SDK, which counts
	 * the event.
	 */
	public static void onEvent(Context context, String event)
	{
		Log.i(TAG, "onEvent(" + event + ")");
	}
}
