// Stand-in for the China Mobile SMS billing SDK. There is no billing service here: init answers
// INIT_OK and every order answers ORDER_FAILED, after the call returns. Only code among the tests
// sets paid, and then an order answers ORDER_OK with its Paycode and a new TradeID.
package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public class SMSPurchase
{
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 1001;
	public static final int ORDER_FAILED = 1002;
	private static final String TAG = "SMSPurchase";
	private static final SMSPurchase mInstance = new SMSPurchase();
	private static boolean paid = false;
	private static int mTradeCount = 0;

	public static SMSPurchase getInstance()
	{
		return mInstance;
	}

	public static String getReason(int code)
	{
		switch (code)
		{
			case INIT_OK: return "初始化成功";
			case ORDER_OK: return "订购成功";
			case ORDER_FAILED: return "订购失败，未付费";
			default: return "未知结果：" + code;
		}
	}

	public void setAppInfo(String appId, String appKey, int mode)
	{
		Log.i(TAG, "setAppInfo(" + appId + ", " + appKey + ", " + mode + ")");
	}

	public void smsInit(Context context, final OnSMSPurchaseListener listener)
	{
		Log.i(TAG, "smsInit(" + context.getClass().getSimpleName() + ")");
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				listener.onInitFinish(INIT_OK);
			}
		});
	}

	public void smsOrder(Context context, final String paycode, final OnSMSPurchaseListener listener, String data)
	{
		Log.i(TAG, "smsOrder(" + paycode + ", " + data + ")");
		final HashMap<String, String> orderInfo = new HashMap<String, String>();
		if (paid)
		{
			orderInfo.put("Paycode", paycode);
			orderInfo.put("TradeID", "T" + (++mTradeCount));
		}
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				listener.onBillingFinish(orderInfo.isEmpty() ? ORDER_FAILED : ORDER_OK, orderInfo);
			}
		});
	}
}
