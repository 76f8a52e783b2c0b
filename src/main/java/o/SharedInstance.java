/*
 * Lazily builds a single NotificationHandlerImpl under a class lock, so the first call's argument
 * is used and later arguments are ignored.
 */
package o;

public class SharedInstance
{
	private static NotificationHandler instance;
	
	//cannot be initialized 
	private SharedInstance()
	{
		
	}
	
	public static NotificationHandler getInstance(PushNotification pushNotification)
	{
		synchronized (SharedInstance.class) 
		{
			
			if(instance==null)
			{
				instance= new NotificationHandlerImpl(pushNotification);
			}	
			
			return  instance;
		}
	}
}
