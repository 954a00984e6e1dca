/*
 * Chooses a payment back end at startup and relays calls between it and native code. init stores
 * the context and stores itself as the static instance. When the SIM operator is known it picks
 * DXPayment and reports the service index to paymentServiceNative. It then initializes the back
 * end with itself as the callback. The static ...Static entry points forward to that instance, and
 * its pay, firePlatformEvent, exitGame and loginGame post the back-end call to the context
 * Handler. Results return through resultCallBack, which posts resultCallBackNative the same way.
 * init must run before any static entry point, since each one dereferences mPaymentMain.
 */
package payment;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.albebex.ogre.DishAppContext;

import payment.dianxin.DXPayment;

public class PaymentMain implements PaymentCallBack,PaymentInterface 
{
	private static String          TAG = "PaymentMain";
	private static DishAppContext  mDishAppContext = null;
	private static PaymentMain     mPaymentMain = null;
	private static PaymentInterface mPaymentInterface = null;
	/**
	 * These are service ids sent to native code through getIndex, not ordinal. The numbering
	 * starts at -1 and jumps from 10 to 20.
	 */
	private enum MobileService
	{
		ms_none(-1),
		ms_zgyd(1),
		ms_zglt(2),
		ms_zgdx(3),
		ms_iphone(4),
		ms_wandoujia(5),
		ms_360(6),
		ms_google(7),
		ms_AnZhi(8),
		ms_AnZhuo(9),
		ms_WeiPai(10),
		ms_MobileBase(20);
		
		private int index;
	    
	    MobileService(int index)
	    {
	        this.index = index;
	    }
	    
	    public int getIndex() 
	    {
	        return this.index;
	    }
	};
	private static MobileService   mMobileService = null;
	
	@Override
	public void init(DishAppContext _dishAppContext)
	{
		mDishAppContext = _dishAppContext;
		mPaymentMain = this;
		
		TelephonyManager tm = (TelephonyManager) mDishAppContext.mActivity.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm.getSimOperator();
		Log.d("PaymentMain info", "operator：" + operator);
		
		// Any non-null SIM operator string selects ms_zgdx and DXPayment. A null operator leaves
		// no back end, and getServer then gives ms_none.
		if (operator != null) 
		{
			mMobileService = MobileService.ms_zgdx;
			Log.d("PaymentMain info", "服务商:中国电信");
			mPaymentInterface = new DXPayment();
			// Native code learns the chosen service, 3 for ms_zgdx, before the back end is
			// initialized.
			paymentServiceNative(mMobileService.getIndex());
		}
		
		if(mPaymentInterface != null)
		{
			mPaymentInterface.init(mDishAppContext);
			mPaymentInterface.setCallBack(this);
		}
		else
		{
			Log.d("PaymentMain error","错误，没有服务商。");
		}
	}

	@Override
	public void destroy() 
	{
		if(mPaymentInterface != null)
		{
			mPaymentInterface.destroy();
		}
	}
	
	public int getServer()
	{
		// With no back end chosen this gives -1 from ms_none, and after the DXPayment path it
		// gives 3.
		return mMobileService == null ? MobileService.ms_none.getIndex() : mMobileService.getIndex();
	}

	/**
	 * Ignores its argument: PaymentMain registers itself as the back end's callback in init and
	 * passes results on to native code.
	 */
	@Override
	public void setCallBack(PaymentCallBack _callBack) 
	{

	}

	public static void payStatic(String _paycode,int _payCount,String _userdata) 
	{
		mPaymentMain.pay(_paycode,_payCount,_userdata);
	}
	
	@Override
	public void pay(final String _paycode,final int _payCount,final String _userdata) 
	{
		Runnable _runnable = new Runnable() 
		{   
	        @Override    
	        public void run() 
	        {   
				mPaymentInterface.pay(_paycode,_payCount,_userdata);
				Log.d(TAG,"pay");
	        }  
		};
		// Posting runs the back-end call on the Handler's thread, which is the main thread as
		// HelloCpp sets it, whatever thread called pay. The runnable needs mPaymentInterface to be
		// non-null by the time it runs.
		mDishAppContext.mHandler.post(_runnable);
	}
	
	@Override
	public void resume()
	{
		if(mPaymentInterface != null)
		{
			mPaymentInterface.resume();
		}
	}
	
	@Override
	public void pause()
	{
		if(mPaymentInterface != null)
		{
			mPaymentInterface.pause();
		}
	}
	
	@Override
	public void firePlatformEvent(final String _s_evt,final int _i_evt) 
	{
		Runnable _runnable = new Runnable() 
		{   
	        @Override    
	        public void run() 
	        {   
				mPaymentInterface.firePlatformEvent(_s_evt,_i_evt);
				Log.d(TAG,"firePlatformEvent _s_evt：" + _s_evt + "，_i_evt：" + _i_evt);
	        }  
		};
		mDishAppContext.mHandler.post(_runnable);
	}
	
	public static void firePlatformEventStatic(String _s_evt,int _i_evt)
	{
		mPaymentMain.firePlatformEvent(_s_evt,_i_evt);
	}
	
	@Override
	public void resultCallBack(final ErrorCode _errorcode, final String _msg) 
	{
		Runnable _runnable = new Runnable() 
		{   
	        @Override    
	        public void run() 
	        {   
	    		resultCallBackNative(_errorcode.getIndex(),_msg);
				Log.d(TAG,"返回码：" + _errorcode.name() + "，描述：" + _msg);
	        }  
		};
		// This is posted too, so native code gets the result on the Handler's thread. The code
		// sent is the ErrorCode index, for example 2 for err_validate_failuer.
		mDishAppContext.mHandler.post(_runnable);
	}

	@Override
	public void exitGame() 
	{
		Runnable _runnable = new Runnable() 
		{   
	        @Override    
	        public void run() 
	        {   
	            mPaymentInterface.exitGame();
				Log.d(TAG,"exitGame.");
	        }  
		};
		mDishAppContext.mHandler.post(_runnable);
	}

	public static void exitGameStatic()
	{
		mPaymentMain.exitGame();
	}
	
	public static void loginGameStatic()
	{
		mPaymentMain.loginGame();
	}
	
	@Override
	public void loginGame() 
	{
		Runnable _runnable = new Runnable() 
		{   
	        @Override    
	        public void run() 
	        {   
	        	mPaymentInterface.loginGame();
				Log.d(TAG,"loginGame.");
	        }  
		};
		mDishAppContext.mHandler.post(_runnable);
	}
	
	private static native void resultCallBackNative(int code,String msg);
	private static native void paymentServiceNative(int service);
}
