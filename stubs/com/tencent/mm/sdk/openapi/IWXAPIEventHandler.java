// Stand-in for the WeChat SDK's receiver of requests and results.
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler
{
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
