// Stand-in for the telecom billing SDK. There is no billing service here: after the call returns,
// every payment answers payFailed with PAY_FAILED. The answer is the field answer, which only code
// among the tests changes.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

public class EgamePay
{
	public static final int PAY_FAILED = -1;
	private static final String TAG = "EgamePay";
	private static String answer = "payFailed";

	public static void init(Activity activity)
	{
		Log.i(TAG, "init(" + activity.getClass().getSimpleName() + ")");
	}

	public static void pay(Activity activity, final Map params, final EgamePayListener listener)
	{
		Log.i(TAG, "pay(" + params + ")");
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				if (answer.equals("paySuccess"))
					listener.paySuccess(params);
				else if (answer.equals("payCancel"))
					listener.payCancel(params);
				else
					listener.payFailed(params, PAY_FAILED);
			}
		});
	}
}
