// Stand-in for the WeChat SDK's factory. There is no WeChat app here: registerApp and sendReq log
// what they got and answer true; handleIntent turns what WeChat put in the intent (see BaseResp
// and BaseReq) into a call of the handler and answers whether it found one.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class WXAPIFactory
{
	private static final String TAG = "WXAPI";

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature)
	{
		return new IWXAPI()
		{
			public boolean registerApp(String id)
			{
				Log.i(TAG, "registerApp(" + id + ")");
				return true;
			}

			public boolean sendReq(BaseReq req)
			{
				SendMessageToWX.Req send = (SendMessageToWX.Req) req;
				Log.i(TAG, "sendReq(" + send.transaction + ", " + send.scene + ", "
						+ ((WXTextObject) send.message.mediaObject).text + ")");
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler)
			{
				if (intent != null && intent.hasExtra(BaseResp.EXTRA_ERR_CODE))
				{
					BaseResp resp = new BaseResp();
					resp.errCode = intent.getIntExtra(BaseResp.EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
					handler.onResp(resp);
					return true;
				}
				if (intent != null && intent.hasExtra(BaseReq.EXTRA_TYPE))
				{
					BaseReq req = new BaseReq();
					req.type = intent.getIntExtra(BaseReq.EXTRA_TYPE, 0);
					handler.onReq(req);
					return true;
				}
				return false;
			}
		};
	}
}
