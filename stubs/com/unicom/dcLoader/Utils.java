// Stand-in for the unicom billing SDK. There is no billing service here: after the call returns,
// every payment answers resultCode, which is 2 (failed); only code among the tests changes it.
package com.unicom.dcLoader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Utils
{
	public interface UnipayPayResultListener
	{
		void PayResult(String paycode, int resultCode, String resultMsg);
	}

	private static final String TAG = "Utils";
	private static final Utils mInstance = new Utils();
	private static int resultCode = 2;

	public static Utils getInstances()
	{
		return mInstance;
	}

	public void initSDK(Context context, int mode)
	{
		Log.i(TAG, "initSDK(" + context.getClass().getSimpleName() + ", " + mode + ")");
	}

	public void pay(Context context, final String paycode, final UnipayPayResultListener listener)
	{
		Log.i(TAG, "pay(" + paycode + ")");
		final int code = resultCode;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				listener.PayResult(paycode, code, "resultCode=" + code);
			}
		});
	}
}
