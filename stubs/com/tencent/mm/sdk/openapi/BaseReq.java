// Stand-in for the WeChat SDK's request. A request that WeChat hands the app comes in an intent
// whose extra EXTRA_TYPE holds its type.
package com.tencent.mm.sdk.openapi;

public class BaseReq
{
	public static final String EXTRA_TYPE = "_wxapi_basereq_type";

	public String transaction;
	int type;

	public int getType()
	{
		return type;
	}
}
