/*
 * Forwards game analytics (level start, fail and finish, payments and counters) to Umeng's
 * MobclickAgent and UMGameAgent, and passes online configuration values to native code through
 * `updateUmengNative`. The constructor fills the two static maps, and `init` must run before any
 * static report method, since each one posts a Runnable to the handler stored in the static
 * context. The SDK call therefore happens later on that handler's thread, not on the caller's.
 * `init` pushes "wp_point_wall" right away, and later configuration arrives through the listener
 * in `onCallBack`.
 */
package Umeng;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;
import com.umeng.update.UmengUpdateAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.albebex.ogre.DishAppContext;
import org.json.JSONObject;

public class UmengAgent
{
	private static String TAG = "UmengAgent";
	/**
	 * `init` passes these values to both MobclickAgent and UmengUpdateAgent, so changing Channel
	 * afterwards does not affect those calls.
	 */
	private static String Appkey = "YOUR_UMENG_APPKEY";
	private static String Channel = "MM_CHANNEL";

	private static DishAppContext mDishAppContext = null;

	/**
	 * Static but filled by each constructor call; repeated puts just overwrite the same entries.
	 */
	public static final Map<Integer, String> mChannelMap = new HashMap<Integer, String>();
	
	/**
	 * Maps the game's payment-channel code to the source id given to `UMGameAgent.pay`; codes 5 to
	 * 10 all map to 3.
	 */
	public static final Map<Integer, Integer> mUmengServerMap = new HashMap<Integer,Integer>();

	public UmengAgent(){
		initServerMap();
		initUmengServerMap();		
	}
	
	public void init(DishAppContext _dishAppContext) {
		mDishAppContext = _dishAppContext;
		MobclickAgent.onResume(mDishAppContext.mActivity, Appkey, Channel);
		// Online-parameter updates reach onCallBack.
		MobclickAgent.setOnlineConfigureListener(new UmengOnlineConfigureListener() {
			public void onDataReceived(JSONObject data) {
				onCallBack(data);
			}
		});
		MobclickAgent.updateOnlineConfig(mDishAppContext.mActivity);
		UMGameAgent.init(mDishAppContext.mActivity);
		// 友盟更新
		UmengUpdateAgent.setAppkey(Appkey);
		UmengUpdateAgent.setChannel(Channel);
        UmengUpdateAgent.update(mDishAppContext.mActivity);
        // Reads the cached value so native code has one before any online update arrives.
        String value = MobclickAgent.getConfigParams(mDishAppContext.mActivity, "wp_point_wall");
        updateUmengNative("wp_point_wall", value);
		System.out.println("UmengAgent init succeed.");
	}
	
	private void initServerMap(){
		mChannelMap.put(1, "移动MM");
		mChannelMap.put(2, "联通沃商店");
		mChannelMap.put(3, "电信爱游戏");
		mChannelMap.put(4, "苹果支付");
		mChannelMap.put(5, "豌豆荚支付");
		mChannelMap.put(6, "360支付");
		mChannelMap.put(7, "谷歌支付");
		mChannelMap.put(8, "安智支付");
		mChannelMap.put(9, "安卓支付");
		mChannelMap.put(10, "微派支付");
		mChannelMap.put(20, "移动基地");
	}
	
	public void setServer(int _server) {
		// Stores this fixed string whatever `_server` is, and it only reaches the SDK if called
		// before `init`.
		Channel = "电信爱游戏正式版";
		Log.i(TAG, "Channel:"+Channel);
	}
	
	//统计请求
	public static void startLevel(final String _levelName) {
		Runnable _runnable = new Runnable() {
			public void run() {
				Log.i(TAG, "startLevel:"+_levelName);
				UMGameAgent.startLevel(_levelName);	
			}
		};
		// Needs `init` to have stored the context, otherwise `mHandler` cannot be reached.
		mDishAppContext.mHandler.post(_runnable);
	}
	
	public static void failLevel(final String _levelName) {
		Runnable _runnable = new Runnable() {
			public void run() {
				Log.i(TAG, "failLevel:"+_levelName);
				UMGameAgent.failLevel(_levelName);	
			}
		};
		mDishAppContext.mHandler.post(_runnable);
	}
	
	public static void finishLevel(final String _levelName) {
		Runnable _runnable = new Runnable() {
			public void run() {
				Log.i(TAG, "finishLevel:"+_levelName);
				UMGameAgent.finishLevel(_levelName);	
			}
		};
		mDishAppContext.mHandler.post(_runnable);
	}
	
	public static void pay(final double money,final double coin, final int server){
		Runnable _runnable = new Runnable() {
			public void run() {
				// For example, server 4 is reported as source 1.
				int _ums = getServerId(server);
				Log.i(TAG, "pay money:"+money+" paypoint:"+coin+" server:"+server);
				UMGameAgent.pay(money, coin, _ums);	
			}
		};
		mDishAppContext.mHandler.post(_runnable);
	}
	
	public static void pay(final double money,final int item,final int number,final double price, final int server){
		Runnable _runnable = new Runnable() {
			public void run() {
				int _ums = getServerId(server);
				Log.i(TAG, "pay money:"+money+" item:"+item+" number:"+number+" price:"+price+" server:"+server);
				// The SDK takes the item id as a string, so 12 becomes "12".
				String _item_s = ""+item;
				UMGameAgent.pay(money, _item_s, number, price, _ums);	
			}
		};
		mDishAppContext.mHandler.post(_runnable);
	}
	
	public static void fireCounter(final String _counterName) {
		Runnable _runnable = new Runnable() {
			public void run() {
				Log.i(TAG, "fireCounter:"+_counterName);
				UMGameAgent.onEvent(mDishAppContext.mActivity,_counterName);	
			}
		};
		mDishAppContext.mHandler.post(_runnable);
	}
	
	private void initUmengServerMap() {
		mUmengServerMap.put(1,5);
		mUmengServerMap.put(2,6);
		mUmengServerMap.put(3,7);
		mUmengServerMap.put(4,1);
		mUmengServerMap.put(5,3);
		mUmengServerMap.put(6,3);
		mUmengServerMap.put(7,3);
		mUmengServerMap.put(8,3);	
		mUmengServerMap.put(9,3);	
		mUmengServerMap.put(10,3);	
		mUmengServerMap.put(20,5);	

	}
	
	/**
	 * The map value is unboxed, so a code with no entry, such as 11, throws a
	 * NullPointerException.
	 */
	public static int getServerId(int _server) {
		return mUmengServerMap.get(_server);
	}
	
	public void onCallBack(final JSONObject data) {
		// The listener may call this off the handler's thread, so the work is posted.
		Runnable _runnable = new Runnable() {
			public void run() {
				if (data!=null){
					System.out.println(" umeng updating");
					Iterator<String> iter = data.keys();
					while (iter.hasNext()) {
						String key = iter.next();
							// Each key's value is read back from MobclickAgent rather than taken
							// from `data`.
							String value = MobclickAgent.getConfigParams(mDishAppContext.mActivity, key);
							updateUmengNative(key, value);
					}
				} else {
					System.out.println(" umeng no update");
				}
			}
		};
		mDishAppContext.mHandler.post(_runnable);
	}
	
	public void destroy() {
	}
	
	/**
	 * Must be paired with the activity's own `onPause` so both agents close the session.
	 */
	public void onPause() {
        MobclickAgent.onPause(mDishAppContext.mActivity);
        UMGameAgent.onPause(mDishAppContext.mActivity);
	}

	public void onResume() {
        // This one-argument form is used after `init` has already supplied the key and channel.
        MobclickAgent.onResume(mDishAppContext.mActivity);
        UMGameAgent.onResume(mDishAppContext.mActivity);
	}
	
	/**
	 * Its native library must be loaded before the first call, or an UnsatisfiedLinkError is
	 * thrown.
	 */
	private static native void updateUmengNative(String _key,String _value);
}
