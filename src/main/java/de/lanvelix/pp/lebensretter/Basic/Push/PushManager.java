package de.lanvelix.pp.lebensretter.Basic.Push;

import android.os.AsyncTask;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import de.lanvelix.pp.lebensretter.Basic.Api;
import de.lanvelix.pp.lebensretter.Basic.RnService;

/**
 * Gets a push token and reports it to the backend.
 */
public class PushManager 
{
	private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	/**
	 * Runs on an AsyncTask because getToken blocks and must stay off the main thread.
	 */
	public void startRegistration()
	{
		(new RegisterBackground()).execute();
		
	}
	
	class RegisterBackground extends AsyncTask<String,String,String> 
	{
		 @Override
         protected String doInBackground(String... params) 
         {
			 try {
				 // Waits 5 s on the background thread before requesting the token.
				 Thread.sleep(5000);
			 
			   RnService.bufferedLog.logAdd("startRegistration");
               InstanceID instanceID = InstanceID.getInstance(RnService.context);
                String regid = instanceID.getToken(SENDER_ID, GoogleCloudMessaging.INSTANCE_ID_SCOPE,null);
              
               RnService.bufferedLog.logAdd("reqID: " + regid);

               if (regid.equals(""))
               {
                    GCMRegistrar.register(RnService.context, SENDER_ID);
                    RnService.bufferedLog.logAdd("Register...");
               }
               else
               {
                    // The token is sent on every run; isRegisteredOnServer only chooses the log
                    // line.
                    sendRegistrationIdToBackend(regid);
                    if(GCMRegistrar.isRegisteredOnServer(RnService.context) == true)
                    {
                         RnService.bufferedLog.logAdd("Already registered");
                    }
                    else
                    {
                         RnService.bufferedLog.logAdd("Send register");
                    }
               }
          }
          catch(Exception ex)
          {
               RnService.bufferedLog.logAdd(ex);
          }
		 	
			// The result is not used by the caller.
			return "";
			 
			 
		 }
		
		
		
		private void sendRegistrationIdToBackend(String RegistrationID){
			RnService.bufferedLog.logAdd("sendRegistrationIdToBackend "+ RegistrationID);
			// The token is stored in settings before the request, so it is kept even if sending
			// fails.
			RnService.settings.setApp_token(RegistrationID);
			
             Api mcApi = new Api();
          
			mcApi.mc_info();
		 	mcApi.send_token(RegistrationID);
		 	mcApi.request();
		 	
		}
	}
}
