package payment.yidong;

/**
 * Requests to show or hide a progress dialog, implemented by YDPayment.
 */
public interface ProgressDialogListener {
	public void onShowProgressDialog();
	public void onDismissProgressDialog();
}
