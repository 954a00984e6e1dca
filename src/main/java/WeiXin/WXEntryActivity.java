/*
 * Receives results that the IWXAPI SDK delivers to this activity and passes them on to native code
 * as one integer. onCreate and onNewIntent each hand the incoming intent to a shared IWXAPI. The
 * API then calls back onReq or onResp on this handler, and onResp maps the SDK error code to a
 * WXResp index for weiXinRespNative.
 */
package WeiXin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler 
{
	private static IWXAPI mWeiXinAPI = null;
	private static String LogTag = "WXEntryActivity java";
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mWeiXinAPI = WXAPIFactory.createWXAPI(this,"YOUR_WEIXIN_APP_ID",false);
		mWeiXinAPI.handleIntent(this.getIntent(),this);
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest intent. handleIntent relies on the
		// static API that onCreate creates, so onCreate must have run first.
		setIntent(intent);
		mWeiXinAPI.handleIntent(intent,this);
	}
	
	/**
	 * These are the values passed to weiXinRespNative. Native code receives only the index, never
	 * the enum.
	 */
	private enum WXResp
	{
		 err_unknow(-1),
		 err_succeed(0),
		 err_fail(1)	;
		 
	    private int index;
	    
	    WXResp(int index)
	    {
	        this.index = index;
	    }
	    public int getIndex() {
	        return this.index;
	    }
	}
	
	private static native void weiXinRespNative(int code);

	@Override
	public void onReq(BaseReq req) 
	{
		switch (req.getType()) 
		{
		 	default:
		 		Log.i(LogTag,"onReq.");
		 		break;
		}
	}
	
	@Override
	public void onResp(BaseResp resp) 
	{
	    // Denied authorization and user cancellation both report 1. Any code not listed here
	    // reports -1.
	    switch (resp.errCode) 
	    {
		    case BaseResp.ErrCode.ERR_OK:
		    	weiXinRespNative(WXResp.err_succeed.getIndex());
		        break;
		    case BaseResp.ErrCode.ERR_AUTH_DENIED:
		    	weiXinRespNative(WXResp.err_fail.getIndex());
		        break;
		    case BaseResp.ErrCode.ERR_USER_CANCEL:
		    	weiXinRespNative(WXResp.err_fail.getIndex());
		        break;
		    default:
		    	weiXinRespNative(WXResp.err_unknow.getIndex());
		        break;
	    }
	    Log.i(LogTag,"onResp.");
	}
}
