/*
 * Receives the SMS purchase SDK's init and billing results and forwards each as text to an
 * IAPHandler, using message code 10000 for init and 10001 for billing. Billing results also go to
 * the PaymentCallBack when one is set. The callback field is static, so setCallBack on any
 * instance changes it for all instances.
 */
package payment.yidong;

import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

import payment.PaymentCallBack;

public class IAPListener implements OnSMSPurchaseListener {
	private final String TAG = "IAPListener";
	
	private IAPHandler iapHandler = null;
	
	private static PaymentCallBack mPaymentCallBack = null;
	
	/* 构造方法传递参数 */
	public IAPListener(IAPHandler iapHandler) {
		this.iapHandler = iapHandler;
	}
	public void setCallBack(PaymentCallBack _callBack) {
		mPaymentCallBack = _callBack;
	}
	
	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		Message message = iapHandler.obtainMessage(10000);
		String result = "初始化结果：" + SMSPurchase.getReason(code);
		message.obj = result;
		iapHandler.sendMessage(message);
	}

	@Override
	public void onBillingFinish(int code, HashMap orderInfo) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：订购成功";
		Message message = iapHandler.obtainMessage(10001);
		String tradeID = null;
		// Only status 1001 counts as success; any other code is reported as err_fail with the
		// SDK's reason text.
		if (code == 1001) {
			// 情况1，订购成功，返回订单信息orderInfo
			if (orderInfo != null) {
				// The pay code and trade ID are appended only when they are non-blank, so pay code
				// "P1" alone gives "订购结果：订购成功,订购代码 ： P1".
				String paycode = (String) orderInfo.get("Paycode"); // 订购代码
				if (paycode != null && paycode.trim().length() != 0)
					result += ",订购代码 ： " + paycode;

				tradeID = (String) orderInfo.get("TradeID");
				// tradeID
				if (tradeID != null && tradeID.trim().length() != 0)
					result += ",tradeID:" + tradeID;
			}
			if (mPaymentCallBack != null) {
				mPaymentCallBack.resultCallBack(PaymentCallBack.ErrorCode.err_succeed, result);
			}
		
		} else {
			result = "订购结果：" + SMSPurchase.getReason(code);
			if (mPaymentCallBack != null) {
				Log.d("payment info", "Trade_id："+tradeID);
				mPaymentCallBack.resultCallBack(PaymentCallBack.ErrorCode.err_fail, result);
			}
		}
		System.out.println(result);
		// The handler receives the result text whether or not a callback is set.
		message.obj = result;
		iapHandler.sendMessage(message);
	}
}
