/*
 * Main Cocos2d-x activity. It loads the native library and builds one DishAppContext, which
 * onCreate hands to each module's init. It then forwards pause, resume and destroy to the modules
 * that take them. The context's Handler is created here on the main thread, so any module that
 * posts to it runs its work there.
 */
package org.cocos2dx.hellocpp;

import SignInfo.ParsePublicKey;

import Umeng.UmengAgent;

import WeiXin.WXShare;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.albebex.ogre.DishAppContext;
import org.albebex.ogre.DishHelper;

import payment.PaymentMain;

public class HelloCpp extends Cocos2dxActivity
{
	private PaymentMain mPaymentMain = null;
	private UmengAgent mUmengAgent = null;
	private DishAppContext mDishAppContext = null;
	private WXShare mWXShare = null;
	private ParsePublicKey mParsePublicKey = null;
	private DishHelper mDishHelper = null;
	
	static
	{
        // Loaded in the static initializer so the library is present before onCreate runs.
        System.loadLibrary("boy578");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		mDishAppContext = new DishAppContext();
		mDishAppContext.mHandler = new android.os.Handler();
		mDishAppContext.mActivity = this;
		mDishAppContext.mAssetManager = getAssets();
	
		mDishHelper = new DishHelper();
		mDishHelper.init(mDishAppContext);
		
		mParsePublicKey = new ParsePublicKey();
		mParsePublicKey.init(mDishAppContext);
		
		mPaymentMain = new PaymentMain();
		mPaymentMain.init(mDishAppContext);
		
		mUmengAgent = new UmengAgent();
		// getServer reads the back end that PaymentMain.init chose, so PaymentMain must be
		// initialized first or this would report -1.
		mUmengAgent.setServer(mPaymentMain.getServer());
		mUmengAgent.init(mDishAppContext);
		
		mWXShare = new WXShare();
		mWXShare.init(mDishAppContext);
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		
		mPaymentMain.destroy();
		mUmengAgent.destroy();
		mWXShare.destroy();
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		
		mPaymentMain.resume();
		mUmengAgent.onResume();
		mWXShare.resume();
		cn.egame.terminal.sdk.log.EgameAgent.onResume(this);
	}

	@Override
	public void onPause() 
	{
		super.onPause();
		
		mPaymentMain.pause();
		mUmengAgent.onPause();
		mWXShare.pause();
		cn.egame.terminal.sdk.log.EgameAgent.onPause(this);
	}

	public Cocos2dxGLSurfaceView onCreateView() 
	{
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Asks for 8 bits each of red, green, blue and alpha, a 16-bit depth buffer and an 8-bit
		// stencil buffer.
		glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 8);
		return glSurfaceView;
	}
}
