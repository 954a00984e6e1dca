// Stand-in for the Umeng analytics SDK's listener of online-parameter updates.
package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener
{
	void onDataReceived(JSONObject data);
}
