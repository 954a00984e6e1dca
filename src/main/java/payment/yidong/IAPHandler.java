package payment.yidong;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Shows the SMS purchase results that IAPListener sends. Message 10000 carries the init result
 * text, 10001 the order result text; an order result also hides the wait dialog that the order
 * showed.
 */
public class IAPHandler extends Handler {
	private Activity mActivity = null;
	private ProgressDialogListener mProgressDialogListener = null;

	public IAPHandler(Activity _activity, ProgressDialogListener _listener) {
		super(Looper.getMainLooper());
		mActivity = _activity;
		mProgressDialogListener = _listener;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10001:
			mProgressDialogListener.onDismissProgressDialog();
			// fall through: the order text is shown like the init text
		case 10000:
			Toast.makeText(mActivity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
