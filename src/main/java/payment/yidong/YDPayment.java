/*
 * Connects the SMS purchase SDK to PaymentInterface. init stores this instance, the context, the
 * SDK instance and an IAPListener in static fields, registers the app info, starts SMS init and
 * builds a progress dialog. pay posts an order to the app handler, which calls smsOrder and shows
 * the dialog. Results return through IAPListener, which holds the PaymentCallBack. init must run
 * before setCallBack and pay, since both use the listener and context that init creates.
 */
package payment.yidong;

import android.app.ProgressDialog;
import android.util.Log;

import mm.sms.purchasesdk.SMSPurchase;

import org.albebex.ogre.DishAppContext;

import payment.PaymentCallBack;
import payment.PaymentInterface;

public class YDPayment implements ProgressDialogListener, PaymentInterface {

	private static String TAG = "YDPayment";
	
	private final static String APPID = "YOUR_MM_APP_ID";
	private final static String APPKEY = "YOUR_MM_APP_KEY";
	
	private static YDPayment mMMPayment = null;

	private static PaymentCallBack mPaymentCallBack = null;
	private static SMSPurchase mPurchase = null;
	private static DishAppContext mDishAppContext = null;
	private static IAPListener mListener = null;
	
	private ProgressDialog mProgressDialog = null;
	

	@Override
	public void init(DishAppContext _dishAppContext) {
		// order is static and reaches the instance through this field to show the dialog, so the
		// most recent init wins.
		mMMPayment = this;
		mDishAppContext = _dishAppContext;
		mPurchase = SMSPurchase.getInstance();
		IAPHandler iapHandler = new IAPHandler(mDishAppContext.mActivity, mMMPayment);
		mListener = new IAPListener(iapHandler);
		try{
			mPurchase.setAppInfo(APPID, APPKEY, 2);
			mPurchase.smsInit(mDishAppContext.mActivity, mListener);
			Log.i(TAG, "YDPayment init succeed.");
		}catch(Exception e1){
			// A failed setAppInfo or smsInit is only printed; the dialog is still built and later
			// orders are still posted.
			e1.printStackTrace();
		}
		
		mProgressDialog = new ProgressDialog(mDishAppContext.mActivity);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("请稍候...");
	}

	@Override
	public void destroy() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void firePlatformEvent(String _s_evt, int _i_evt) {
		
	}

	@Override
	public void loginGame() {
		
	}

	@Override
	public void exitGame() {
		
	}

	@Override
	public void onShowProgressDialog() {
		// A missing dialog is rebuilt here on demand, so showing it does not depend on init having
		// built one.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(mDishAppContext.mActivity);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing())
			mProgressDialog.show();
	}

	@Override
	public void onDismissProgressDialog() {
		// Returns quietly when no dialog exists.
		if (mProgressDialog == null) {
			return;
		}
		if (mProgressDialog.isShowing())
			mProgressDialog.dismiss();
	}
	
	
	@Override
	public void pay(String _paycode,int _payCount,String _userdata) {
		// order ignores both orderCount and nextCycle, so only the pay code and user data reach
		// the SDK.
		order(_paycode, _payCount, _userdata, true);
	}

	@Override
	public void setCallBack(PaymentCallBack _callBack) {
		mPaymentCallBack = _callBack;
		// mListener is created in init, so init must run first; the listener is what reports
		// billing results to this callback.
		mListener.setCallBack(mPaymentCallBack);
	}
	
	
	/**
	 * paycode:计费代码
	 */
	public static void order(final String paycode, int orderCount, final String data, boolean nextCycle) {
		Runnable _runnable = new Runnable() {
			@Override
			public void run() {
				mPurchase.smsOrder(mDishAppContext.mActivity, paycode, mListener, data);
				mMMPayment.onShowProgressDialog();
				Log.i(TAG, "order paycode:" + paycode);
			}
		};
		// Posting runs smsOrder and the dialog on the thread of mDishAppContext.mHandler, not on
		// the caller's thread.
		mDishAppContext.mHandler.post(_runnable);
	}
	
	public static void query(String paycode) {
	}

	public static void unsubscribe(String paycode) {
	}
	
}
