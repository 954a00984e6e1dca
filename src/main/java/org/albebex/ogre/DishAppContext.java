package org.albebex.ogre;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceView;

/**
 * Holder of shared state passed to each module's init. The caller fills the fields. HelloCpp sets
 * mActivity, mHandler and mAssetManager.
 */
public class DishAppContext 
{
	public Activity mActivity = null;
	public Handler mHandler = null;
	public SurfaceView mSurfaceView = null;
	public Surface mLastSurface = null;
	public Runnable mRenderer = null;
	public boolean mIsInitialize = false;
	public AssetManager mAssetManager = null;
	public boolean mIsWindwosCreate = false;
	public Runnable mInitRunnable = null;
	public boolean mPaused = false;
}
