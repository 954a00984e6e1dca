/*
 * Reads the wlan0 MAC address by running cat on its sysfs file and returns the first line,
 * trimmed. It returns null when no line is read or an IOException occurs.
 */
package org.cocos2dx.hellocpp.DeviceMac;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public class DeviceMac 
{
	private static Activity mActivity = null;
		
	public void init(Activity activity)
	{
		mActivity = activity;
	}
	
	public static String getMac() 
	{
		String macSerial = null;
		String str = "";

		try 
		{
			Process pp = Runtime.getRuntime().exec(
					"cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);

			// str starts as an empty string so the loop runs at least once. The loop ends after
			// the first non-null line or at end of stream.
			while (str != null) 
			{
				str = input.readLine();
				if (str != null) 
				{
					macSerial = str.trim();
					break;
				}
			}
			input.close();
			pp.destroy();
		} 
		catch (IOException ex) 
		{
			ex.printStackTrace();
		}

		System.out.println("java-->device mac address:" + macSerial);
		return macSerial;
	}
	
	public static String getDeviceMacId() 
	{
		return getMac();
	}
	
	public void destroy()
	{
		
	}
}
