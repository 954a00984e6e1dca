/*
 * Connects the eGame pay SDK to PaymentInterface. init stores the app context in a static field
 * and initializes the SDK. pay wraps the pay code in a parameter map and reports the SDK's
 * success, failure or cancel to the registered PaymentCallBack. exitGame passes the activity to
 * CheckTool with a callback that finishes it. init must run before pay, exitGame or event 3, and
 * setCallBack before any result arrives, because those paths use the static fields without checks.
 */
package payment.dianxin;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import java.util.HashMap;
import java.util.Map;

import org.albebex.ogre.DishAppContext;

import payment.PaymentCallBack;
import payment.PaymentInterface;

public class DXPayment implements PaymentInterface{

	public static final String egameAppPackageName = "com.egame";
	
	private static DishAppContext mDishAppContext=null;
	private static PaymentCallBack mPaymentCallBack = null;
	
	/**		 退出回调			**/
	final ExitCallBack mExitCallBack = new ExitCallBack(){
		@Override
		public void cancel() {
		}
		@Override
		public void exit() {
			// Confirming exit finishes the activity; cancel() leaves the game running.
			mDishAppContext.mActivity.finish();
		}
	};
	
	@Override
	public void init(DishAppContext _dishAppContext) {
		try{
			mDishAppContext = _dishAppContext;
			EgamePay.init(mDishAppContext.mActivity);
			Log.d("DXPayment init succeed.", "");
		}catch(Exception e1){
			e1.printStackTrace();
		}
	}

	@Override
	public void destroy() {

	}

	@Override
	public void resume() {
		
	}
	
	@Override
	public void pause() {
		
	}

	@Override
	public void firePlatformEvent(String _s_evt, int _i_evt) {
		Log.i(_s_evt, "more game init.......");
		// 3: open the egame app, or its web page if it cannot be launched
		if(_i_evt == 3){
			try{
				// If launching the eGame package throws, the catch opens the fixed web address in
				// a viewer instead.
				Intent intent = mDishAppContext.mActivity.getPackageManager().getLaunchIntentForPackage(egameAppPackageName);
				mDishAppContext.mActivity.startActivity(intent);
			}catch(Exception ex){
				Intent intent = new Intent("android.intent.action.VIEW");  
				intent.setData(Uri.parse("http://play.cn/"));  
				mDishAppContext.mActivity.startActivity(intent); 
			}
		}
		Log.i(_s_evt, "more game init success");
	}

	@Override
	public void loginGame() {

	}

	@Override
	public void pay(String _paycode,int _payCount,String _userdata) {
		// Only the pay code reaches the SDK, under the key "toolsAlias"; _payCount and _userdata
		// are not passed on.
		HashMap payParams = new HashMap();
		payParams.put("toolsAlias", _paycode);
		Pay(payParams);
	}

	@Override
	public void setCallBack(PaymentCallBack _callBack) {
		mPaymentCallBack = _callBack;
	}
	
	@Override
	public void exitGame() {
		CheckTool.exit(mDishAppContext.mActivity, mExitCallBack);
	}
	
	public void Pay(HashMap payParams){
		EgamePay.pay(mDishAppContext.mActivity, payParams, 
				new EgamePayListener() {
					public void paySuccess(Map params) {
						// Each outcome becomes a fixed message: success is err_succeed, failure is
						// err_fail with the SDK's error number appended, and cancel is err_unknow
						// rather than err_fail.
						mPaymentCallBack.resultCallBack(PaymentCallBack.ErrorCode.err_succeed,"支付成功");
					}
					public void payFailed(Map params, int errorInt) {
						mPaymentCallBack.resultCallBack(PaymentCallBack.ErrorCode.err_fail,"支付失败：错误代码：" + errorInt );
					}
					public void payCancel(Map params) {
						mPaymentCallBack.resultCallBack(PaymentCallBack.ErrorCode.err_unknow,"支付已取消");
					}
				}
		);
	}
}
