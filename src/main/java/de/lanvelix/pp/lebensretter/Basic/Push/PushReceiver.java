package de.lanvelix.pp.lebensretter.Basic.Push;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;

import com.google.gson.Gson;

import de.lanvelix.pp.lebensretter.Basic.Api;
import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLog;
import de.lanvelix.pp.lebensretter.Basic.Constants;
import de.lanvelix.pp.lebensretter.Basic.RnService;
import de.lanvelix.pp.lebensretter.Basic.Sound.SoundManager;
import de.lanvelix.pp.lebensretter.ConstantsFlavor;
import de.lanvelix.pp.lebensretter.R;
import de.lanvelix.pp.lebensretter.Views.StartTabs.StartTabbarActivity;

import java.util.Iterator;
import java.util.Set;

/**
 * Handles C2DM registration results and incoming push messages.
 */
public class PushReceiver extends BroadcastReceiver {
	
	private static final String TAG = "C2DM_RECEIVER";
	
	@Override
    public void onReceive(Context context, final Intent intent) {
	 
			RnService.bufferedLog.logAdd("Push onReceive/REGISTRATION");
	            try{        
	        
					
	                // A null action throws here and ends in the catch below.
	                if(intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION")) {
                        
	                		String registrationID = intent.getStringExtra("registration_id");
	                        String error = intent.getStringExtra("error");
	                        String unregistered = intent.getStringExtra("unregistered");
                                
	                        // An error takes precedence over the other extras; error codes not
	                        // listed are ignored.
	                        if (error != null) {
                                        // Registration failed
	                        	if(error.equals("SERVICE_NOT_AVAILABLE")) {
	                        		RnService.bufferedLog.logAdd("Service not available.");
	                           
	                            } else if(error.equals("ACCOUNT_MISSING")) {
	                            	RnService.bufferedLog.logAdd("No Google account on device.");
	                                   
	                            } else if(error.equals("AUTHENTICATION_FAILED")) {
	                            	RnService.bufferedLog.logAdd("Incorrect password.");
	                                   
	                            } else if(error.equals("TOO_MANY_REGISTRATIONS")) {
	                            	RnService.bufferedLog.logAdd("Too many applications registered.");
	                                   
	                            } else if(error.equals("INVALID_SENDER")) {
	                            	RnService.bufferedLog.logAdd("Invalid sender account.");
	                                   
	                            } else if(error.equals("PHONE_REGISTRATION_ERROR")) {
	                            	RnService.bufferedLog.logAdd("Phone registration failed.");
	                            	
	                            }
	                        
	                        } else if (unregistered != null) {
					// Deregistered, start a new registration
					RnService.bufferedLog.logAdd("Phone deregistration completed successfully.");
					// After deregistration a new registration is started right away.
					RnService.pushManager.startRegistration();
				}		
	                        else if (registrationID != null) {
	                        	
	                        	
	                        	Gson gson = new Gson();
                                        
                                        
                                        RnService.bufferedLog.logAdd("JSON Settings: "+gson.toJson(RnService.settings));
	                        	if (RnService.context == null)
	                        		RnService.bufferedLog.logAdd("no context");
	                        	else
	                        		RnService.bufferedLog.logAdd("context");
	                        	
	                        	RnService.bufferedLog.logAdd("C2DM egistration ID received.");
	                            
	                        	RnService.bufferedLog.logAdd("sendRegistrationIdToBackend "+ registrationID);
	                        	// Same store-then-send sequence as
	                        	// PushManager.sendRegistrationIdToBackend.
	                        	RnService.settings.setApp_token(registrationID);
	                        	
	                            Api mcApi = new Api();
	                        	mcApi.mc_info();
	                        	mcApi.send_token(registrationID);
	                        	mcApi.request();
	                            
	                        }
	                }
	                
		         // Checked separately from REGISTRATION; an intent matches at most one of them.
		         if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {
		                	
		        	// A push with no extras throws at keySet and lands in the catch, so no alert
		        	// is shown.
		        	Bundle extras = intent.getExtras();
		        	
		        
		     		Set<String> keys = extras.keySet();
					Iterator<String> it = keys.iterator();
					while (it.hasNext())
					{
				        String k = it.next();
				        String v = extras.getString(k);
				        RnService.bufferedLog.logAdd("k: " + k + " v: " + v );
				        
				    }	
	     		 	RnService.bufferedLog.logAdd("OnPush: Action Start " + RnService.settings.getOnpush_action());
	     		 	// The configured on-push action runs for every push, before any sound, dialog
	     		 	// or notification.
	     		 	RnService.actionCheckAndDo(RnService.settings.getOnpush_action());
			    		 	
			    Intent notificationIntent = new Intent(context, StartTabbarActivity.class);
			    // Request code 0 makes every notification share the same PendingIntent.
			    PendingIntent pIntent = PendingIntent.getActivity(RnService.context, 0, notificationIntent, 0);
					
					
	                    // The default notification tone is kept unless "sound" names another file.
	                    Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				 		
					// "sound" is compared case-insensitively. If the lookup throws, the default
					// tone stays.
					if (extras.containsKey("sound") && extras.getString("sound").toLowerCase().equals("default") == false)
					{
				 		try {
					// martinshorn.wav is played with the bundled tone34.wav
					if (extras.getString("sound").toLowerCase().equals("martinshorn.wav"))
					{
						alarmSound = Uri.parse("android.resource://de.lanvelix.pp.lebensretter/" + RnService.irenaManager.getSoundFileBySystemName("tone34.wav").getResource());
					 }
					else
					{
						alarmSound = Uri.parse("android.resource://de.lanvelix.pp.lebensretter/" + RnService.irenaManager.getSoundFileBySystemName(extras.getString("sound")).getResource());
					}
						}
					catch (Exception e)
					{
						BufferedLog.lg.logAdd(e);
					}
					}
                         
	             /** If App is in foreground show a dialog 
	              * If App is in background show a Notification 
	              */
	             KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
	             
	             // Dialog path only when the app is in front and the screen is not locked;
	             // otherwise a notification is posted.
	             if ((RnService.isAppInforeground() == true) && (myKM.inKeyguardRestrictedInputMode() == false))
	                {
	                    // Display an alert to the user...
                          if (extras.containsKey("eventmsg") &&                                                           
                        		  (extras.getString("eventmsg").equalsIgnoreCase("1")))
                          {
							  // An "eventmsg" of "1" in the foreground only vibrates for 5 s, with
							  // no tone and no dialog.
							  Vibrator v = (Vibrator) RnService.context.getSystemService(Context.VIBRATOR_SERVICE);
							  v.vibrate(5000);
                          }
                          else
                          {
	                      // The new tone starts 200 ms after all running sounds are stopped.
	                      SoundManager.stopAll();
	                      Thread.sleep(200);
						  SoundManager.playSound(alarmSound, RnService.context);
						  RnService.callbackApp.showAlert(extras.getString("alert"));
                          }
	                }
	                else
	                {
	                	int icon = R.drawable.ic_launcher;
	                	
	                	// Flavor-specific small icon; all other flavors use the launcher icon.
	                	if (ConstantsFlavor.Flavor == Constants.FlavorName.LuebeckRettet)
	    				{
	                		icon = R.drawable.luebeck_logo;	
	    				}
	                	// Vibration: 0 ms delay, 500 ms on, 250 ms off, 500 ms on. Red light
	                	// blinks 1.5 s on, 1.5 s off.
	                	Notification noti = new Notification.Builder(RnService.context)
			                .setContentTitle("Mobile Retter")
			                .setVibrate(new long[]{0, 500, 250, 500})
							 .setLights(Color.RED, 1500, 1500)
					 			.setContentText(extras.getString("alert")).setSmallIcon(icon)
					 			.setContentIntent(pIntent)
					 			.build();
					 	
	        			// The notification is dismissed when tapped.
	        			noti.flags |= Notification.FLAG_AUTO_CANCEL;
                            
                          // For "eventmsg" "1", the tone is played directly at the configured
                          // maximum alert volume and the notification stays silent. Otherwise the
                          // tone is attached to the notification.
                          if (extras.containsKey("eventmsg") &&                                                           
                          		  (extras.getString("eventmsg").equalsIgnoreCase("1"))) 
                          {
                        	  SoundManager.stopAll();
								Thread.sleep(200);
							  SoundManager.playSound(alarmSound, RnService.context, RnService.settings.getAlert_max_volume());
							
							Vibrator v = (Vibrator) RnService.context.getSystemService(Context.VIBRATOR_SERVICE);
							v.vibrate(5000);
                          }
                          else
                          {
	                			noti.sound =alarmSound;        
                          }
        		 		
						NotificationManager mNotificationManager = (NotificationManager) RnService.context.getSystemService(Context.NOTIFICATION_SERVICE);
	        		
						// Fixed id 0: each new push replaces the previous notification.
						mNotificationManager.notify(0, noti); 
	                    
	                }
	                            
	                // Set only on the RECEIVE path; registration intents leave the result code
	                // unchanged.
	                setResultCode(Activity.RESULT_OK);
	                        
	            }
			    
	    	}
	    	catch(Exception ex)
	    	{
	    		RnService.bufferedLog.logAdd(ex);
	            // Failures still report RESULT_OK.
	            setResultCode(Activity.RESULT_OK); 
	    	}
    }
	 
}
