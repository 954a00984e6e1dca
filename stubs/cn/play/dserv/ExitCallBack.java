// Stand-in for the telecom SDK's exit-confirm callback.
package cn.play.dserv;

public interface ExitCallBack
{
	void exit();

	void cancel();
}
