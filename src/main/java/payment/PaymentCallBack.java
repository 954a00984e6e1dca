/*
 * Contract through which a payment back end reports an outcome and a message, with each ErrorCode
 * carrying the integer sent onward.
 */
package payment;

public interface PaymentCallBack 
{
	public enum ErrorCode 
	{
		err_succeed(0),
		err_fail(1),
		err_validate_failuer(2),
		err_unknow(3);
		
		private int index;
	    
	    ErrorCode(int index)
	    {
	        this.index = index;
	    }
	    
	    public int getIndex() 
	    {
	        return this.index;
	    }
	}
	
	void resultCallBack(ErrorCode _errorcode,String _msg);
}
