/*
 * Shares plain text to the timeline through the IWXAPI SDK. init stores the activity, then creates
 * and registers the shared API. sendTextToWX only queues the text on a static Handler.
 * handleMessage drops the text if init has not run or if the text is null or empty. Otherwise it
 * builds and sends the request through sendTextToWXImpl on the handler's thread.
 */
package WeiXin;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

import org.albebex.ogre.DishAppContext;

public class WXShare 
{
	private static IWXAPI mWeiXinAPI = null;
	private static String LogTag = "WXShare java";
	private static Activity mActivity = null;
	
	public void init(DishAppContext _dishAppContext)
	{
		mActivity = _dishAppContext.mActivity;
		mWeiXinAPI = WXAPIFactory.createWXAPI(mActivity,"YOUR_WEIXIN_APP_ID",true);
		mWeiXinAPI.registerApp("YOUR_WEIXIN_APP_ID");
		Log.i(LogTag,"WXShare init succeed.");
	}
	
	public void destroy()
	{
		
	}
	
	public void resume()
	{
		
	}
	
	public void pause()
	{
		
	}
	
	private static String buildTransaction(final String type) 
	{
	    // Appends the current time in milliseconds to form a time-based transaction id. "text" at
	    // 12345 ms gives "text12345", and a null type gives just "12345".
	    return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	public static void sendTextToWXImpl(String _text)
	{
		WXTextObject textObj = new WXTextObject();
		textObj.text = _text;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.description = _text;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("text");
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;

		mWeiXinAPI.sendReq(req);
	}
	
	public static void sendTextToWX(String _text)
	{
		Message message = new Message();
		message.what = 0;
		message.obj = _text;
		mHandler.sendMessage(message);
	}
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that initializes WXShare. In
	 * HelloCpp that is the main thread, in onCreate. Only message what 0 is acted on, and any
	 * other value is ignored.
	 */
	static Handler mHandler = new Handler() 
	{  
		@Override  
	    public void handleMessage(Message msg) 
		{  
			if(mWeiXinAPI == null)
			{
				return;
			}
			
			switch (msg.what)
			{
	          	case 0:
	          	{
					String _text = (String)msg.obj;
					if(_text == null || _text.length() == 0)
					{
						break;
					}
					
					Log.i(LogTag,"WXShare java sendTextToWX:" + _text);
					sendTextToWXImpl(_text);
	             	break;
	          	}
	         	default:
	         		break;
			}
	    }
	};
}
