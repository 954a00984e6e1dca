/*
 * Connects the dcLoader Utils pay SDK to PaymentInterface. init stores the context and initializes
 * the SDK. pay starts one purchase at a time, guarded by the static flag bPay. A single shared
 * listener turns the SDK's numeric result code into a PaymentCallBack error code, shows a toast,
 * and clears the flag. The lifecycle, event, login and exit hooks do nothing. init and setCallBack
 * must run before pay, because the listener uses both static fields without checks.
 */
package payment.liantong;

import android.widget.Toast;

import com.unicom.dcLoader.Utils;

import org.albebex.ogre.DishAppContext;

import payment.PaymentCallBack;
import payment.PaymentInterface;

public class LTPayment implements PaymentInterface {

	private static DishAppContext mDishAppContext = null;
	private static PaymentCallBack mPaymentCallBack = null;
	private static boolean bPay = false;
	
	
	/**
	 * Codes 1, 9 and 15 map to err_succeed, codes 2 and 3 to err_fail, and 6, 7 and every other
	 * code to err_unknow. Listed codes also show a toast; unlisted ones do not, and their message
	 * carries the raw number, so paycode "A" with code 4 gives "A:4:msg".
	 */
	private static Utils.UnipayPayResultListener mUnipayPayResultListener = new Utils.UnipayPayResultListener() {
		@Override
		public void PayResult(String paycode, int resultCode, String resultMsg) {
			if (resultCode==1){
				Toast.makeText(mDishAppContext.mActivity,paycode+":"+"成功"+":"+resultMsg, Toast.LENGTH_SHORT).show();
				mPaymentCallBack.resultCallBack(PaymentCallBack.ErrorCode.err_succeed, paycode+":"+"成功"+":"+resultMsg);
			} else if (resultCode==2){
				Toast.makeText(mDishAppContext.mActivity,paycode+":"+"失败"+":"+resultMsg, Toast.LENGTH_SHORT).show();
				mPaymentCallBack.resultCallBack(PaymentCallBack.ErrorCode.err_fail, paycode+":"+"失败"+":"+resultMsg);
			} else if (resultCode==3){
				Toast.makeText(mDishAppContext.mActivity,paycode+":"+"取消"+":"+resultMsg, Toast.LENGTH_SHORT).show();
				mPaymentCallBack.resultCallBack(PaymentCallBack.ErrorCode.err_fail, paycode+":"+"取消"+":"+resultMsg);
			} else if (resultCode==7){
				Toast.makeText(mDishAppContext.mActivity,paycode+":"+"ALIPAY_WAP"+":"+resultMsg, Toast.LENGTH_SHORT).show();
				mPaymentCallBack.resultCallBack(PaymentCallBack.ErrorCode.err_unknow, paycode+":"+"ALIPAY_WAP"+":"+resultMsg);
			} else if (resultCode==6){
				Toast.makeText(mDishAppContext.mActivity,paycode+":"+"其他支付"+":"+resultMsg, Toast.LENGTH_SHORT).show();
				mPaymentCallBack.resultCallBack(PaymentCallBack.ErrorCode.err_unknow, paycode+":"+"其他支付"+":"+resultMsg);
			}else if(resultCode==9) {
				Toast.makeText(mDishAppContext.mActivity,paycode+":"+"SUCCESS_SMS"+":"+resultMsg, Toast.LENGTH_SHORT).show();
				mPaymentCallBack.resultCallBack(PaymentCallBack.ErrorCode.err_succeed, paycode+":"+"SUCCESS_SMS"+":"+resultMsg);
			}else if(resultCode==15) {
				Toast.makeText(mDishAppContext.mActivity,paycode+":"+"SUCCESS_3RDPAY"+":"+resultMsg, Toast.LENGTH_SHORT).show();
				mPaymentCallBack.resultCallBack(PaymentCallBack.ErrorCode.err_succeed, paycode+":"+"SUCCESS_3RDPAY"+":"+resultMsg);
			}else {
				mPaymentCallBack.resultCallBack(PaymentCallBack.ErrorCode.err_unknow, paycode+":"+resultCode+":"+resultMsg);
			}
			// Clearing the flag after any result lets pay run again; if the listener is never
			// called, bPay stays true and every later pay returns at once.
			bPay = false;
		}
	};
	

	@Override
	public void init(DishAppContext _dishAppContext) {
		mDishAppContext = _dishAppContext;
		Utils.getInstances().initSDK(mDishAppContext.mActivity, 1);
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
	public void pay(String _paycode,int _payCount,String _userdata) {
		// ignore new requests while a payment is still running
		if(bPay){
			return;
		}
		// The flag is set before the SDK call, so a second pay made while this one is pending is
		// dropped without any callback.
		bPay = true;
		// Only the pay code is sent; _payCount and _userdata are ignored.
		Utils.getInstances().pay(mDishAppContext.mActivity, _paycode, mUnipayPayResultListener);	
	}

	@Override
	public void setCallBack(PaymentCallBack _callBack) {
		mPaymentCallBack = _callBack;
		
	}
}
