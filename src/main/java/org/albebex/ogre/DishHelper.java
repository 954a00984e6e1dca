/*
 * Caches application, package and path details of the host activity in static fields, so static
 * getters can return them to any caller without an instance. init must run once before any getter,
 * as HelloCpp does in onCreate. Until then the getters return null, and getActivity and
 * getAssetManager throw because they read through the stored DishAppContext. The package lookup
 * asks for signing certificates so that the first one can be kept.
 */
package org.albebex.ogre;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.util.Log;

import java.util.Locale;

public class DishHelper
{
    private static String TAG = "DishHelper";
    private static String mPackageName          = null;
    private static String mFileDirectory        = null;
    private static String mApkPath              = null;
    private static ApplicationInfo mApplicationInfo = null;
    private static PackageManager mPackageManager   = null;
    private static PackageInfo mPackageInfo     = null;
    private static Signature mSignature         = null;
    private static DishAppContext mDishAppContext = null;
    
    public void init(DishAppContext _dishAppContext)
    {
    	mDishAppContext = _dishAppContext;
        mApplicationInfo = mDishAppContext.mActivity.getApplicationInfo();
        mPackageName = mApplicationInfo.packageName;
        // getFilesDir is the app's private internal storage directory, and this is the path
        // getWritablePath returns.
        mFileDirectory = mDishAppContext.mActivity.getFilesDir().getAbsolutePath();
        mApkPath = mApplicationInfo.sourceDir;
        Log.d(TAG, "mPackageName    :" + mPackageName);
        Log.d(TAG, "mFileDirectory  :" + mFileDirectory);
        Log.d(TAG, "mApkPath        :" + mApkPath);
        Log.d(TAG, "DishHelper initialize succeed.");
        
        mPackageManager = mDishAppContext.mActivity.getPackageManager();

		// If the lookup throws, mPackageInfo stays null, and the check below then leaves
		// mSignature null as well.
		try 
		{
			mPackageInfo = mPackageManager.getPackageInfo(mPackageName,PackageManager.GET_SIGNATURES);
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
		}
		
		if(mPackageInfo != null)
		{
			// Only the first signing certificate is kept.
			mSignature = mPackageInfo.signatures[0];
		}
    }
    
    public static ApplicationInfo getApplicationInfo()
    {
    	return mApplicationInfo;
    }
    
    public static PackageManager getPackageManager()
    {
    	return mPackageManager;
    }
    
    public static PackageInfo getPackageInfo()
    {
    	return mPackageInfo;
    }
    
    public static Signature getSignature()
    {
    	return mSignature;
    }
    
    public static Activity getActivity()
    {
        return mDishAppContext.mActivity;
    }

    public static String getPackageName() 
    {
        return mPackageName;
    }
    
    public static String getApkPath()
    {
    	return mApkPath;
    }

    public static String getWritablePath()
    {
        return mFileDirectory;
    }
    
    /**
     * Returns the language code of the default locale, such as "en". It is read on each call
     * rather than cached in init.
     */
    public static String getCurrentLanguage()
    {
        return Locale.getDefault().getLanguage();
    }
    
    public static String getDeviceModel()
    {
        return android.os.Build.MODEL;
    }
    
    /**
     * Returns the context's mAssetManager, the activity's assets as HelloCpp sets them.
     */
    public static AssetManager getAssetManager()
    {
        return mDishAppContext.mAssetManager;
    }
    
    public static void terminateProcess()
    {
        // Kills the current process at once, skipping normal activity shutdown.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
