/*
 * Operations shared by PaymentMain and the payment back end it selects: setup, lifecycle, pay,
 * platform events, login and exit.
 */
package payment;

import org.albebex.ogre.DishAppContext;

public interface PaymentInterface 
{
	void init(DishAppContext _dishAppContext);
	
	void setCallBack(PaymentCallBack _callBack);
	
	void destroy();
	
	void pay(String _paycode,int _payCount,String _userdata);
	
	void resume();
	
	void pause();
	
	void firePlatformEvent(String _s_evt,int _i_evt);
	
	void exitGame();
	
	void loginGame();
}
