package de.lanvelix.pp.lebensretter.Basic.Location;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLog;
import de.lanvelix.pp.lebensretter.Basic.RnService;
import de.lanvelix.pp.lebensretter.Basic.Utilities;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Region-based location tracking: asks for low-power, coarse updates and, on each fix, runs the
 * configured region action and passes the fix on to the on-demand listener.
 */
public class LocationRegionBased {
	
	 private Context context;
	 private LocationManager locationManager;  
	 private LocationListener locationListener;
	 private Integer minGpsUpdateWaitTime;
	 private Integer minGpsTravelDistance;
	 public LocationRegionBased(Context c)
	 {
		 try {
		 // context and the 50 m distance are set before the settings read that can throw, so the
		 // fallback path keeps them.
		 context         = c;
		 minGpsTravelDistance = 50;
		 // The setting is in seconds and is converted to milliseconds, e.g. 30 becomes 30000.
		 minGpsUpdateWaitTime = RnService.settings.getGps_region_min_seconds().intValue()*1000; //Sec -> MSek
		 } catch (Exception e)
		 {
			 BufferedLog.lg.logAdd(e);
			 // If the settings are unavailable or throw, updates are limited to at most one every
			 // 15 s.
			 minGpsUpdateWaitTime = 15*1000;
		 }
			 
		 
	 }
	 
	 
		//###################################################################
		public void stop()
		{
			
			RnService.bufferedLog.logAdd("GPS-RB stop");
			// Removes only the listener created by the most recent start().
			if (RnService.checkLocationPermission() == true)
			locationManager.removeUpdates(locationListener);    //STOP!!
		}
		//###################################################################
		public void start()
		{
			 
			RnService.bufferedLog.logAdd("GPS-RB start"); 
			try{
				 
				// Each start() builds a new listener and overwrites the previous reference.
				locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
				
				// Define a listener that responds to location updates
				locationListener = new LocationListener() {
					private String gpsType = "GPS-RB "; 
					public void onLocationChanged(android.location.Location location) 
					{
						// Every failure inside the callback is logged here, so none leaves the
						// location callback.
						try {
						
						
							RnService.bufferedLog.logAdd("BatteryLevel: " + Float.toString(Utilities.getBatteryLevel(RnService.context)) + "% ");
							RnService.bufferedLog.logAdd(gpsType + "update, accuracy: " +  location.getAccuracy() + " cord: " + location.getLatitude() +"|"+ location.getLongitude() + " pro: " + location.getProvider());
												
							RnService.bufferedLog.logAdd("GPS-RB: Finish-Action: " + RnService.settings.getGps_region_based_action());
							RnService.actionCheckAndDo(RnService.settings.getGps_region_based_action());

							// Region fixes are also fed to the on-demand listener, so it sees
							// these positions too.
							RnService.location.locationOnDemand.locationListener.onLocationChanged(location);
							RnService.backgroundCheck();
						} catch (Exception ex){RnService.bufferedLog.logAdd(ex);}
						
					}
				  
					public void onProviderDisabled(String provider){
					RnService.bufferedLog.logAdd(gpsType + "onProviderDisabled");
					}
				  
					public void onProviderEnabled(String provider){
					  
					    RnService.bufferedLog.logAdd(gpsType + "onProviderEnabled pro: " + provider);
					}
				  
					public void onStatusChanged(String provider, int status, Bundle extras){
						
						try {
							 
							// A status code outside the three known ones leaves state empty.
							String state = "";
							switch (status)
							{
								case LocationProvider.OUT_OF_SERVICE:
										state = "Out of Service";
								break;
								case LocationProvider.TEMPORARILY_UNAVAILABLE:
									state = "Temporarily Unavailable";
								break;
								case LocationProvider.AVAILABLE:
									state = "Available";
								break;
								
							}
							
								// extras may be null; an empty set makes the loop below do
								// nothing.
								Set<String> keys = extras != null ? extras.keySet() : Collections.<String>emptySet();
								Iterator<String> it = keys.iterator();
								String ext = "";
								while (it.hasNext())
								{
									// A failure on one key skips only that key; the others are
									// still logged.
									try {
								        String k = it.next();
								        ext += " k: " + k;
								        ext += " v: " + extras.getString(k);
									}catch (Exception e) {}
								}
							
							RnService.bufferedLog.logAdd(gpsType + "onStatusChanged pro:" + provider + " status: " + state + "extras: " + ext);
						} catch (Exception e) {}
						 
					}
				  };
	 
					// Register the listener with the Location Manager to receive location updates
				 
					Criteria criteria = new Criteria();			
					// Low power, coarse accuracy and no cost keep region tracking cheap, at the
					// price of precision.
					criteria.setPowerRequirement(Criteria.POWER_LOW);
					criteria.setAccuracy(Criteria.ACCURACY_COARSE);
					criteria.setAltitudeRequired(false); 
					criteria.setBearingRequired(false); 
					criteria.setCostAllowed(false); 
					criteria.setSpeedRequired(false); 
					
					// Passing true limits the choice to enabled providers; null comes back when
					// none matches.
					String locationProvider = locationManager.getBestProvider(criteria, true);
				 				 
					  // With no usable provider, nothing is registered and only a log line is
					  // written.
					  if (locationProvider != null && locationProvider.length() >= 1)
						{	
						 
							  // Updates arrive at most every minGpsUpdateWaitTime ms and only
							  // after moving 50 m. The provider is logged even when permission is
							  // missing and nothing was requested.
							  if (RnService.checkLocationPermission() == true)
							  locationManager.requestLocationUpdates(locationProvider, minGpsUpdateWaitTime, minGpsTravelDistance, locationListener); 
							RnService.bufferedLog.logAdd("GPS-RB: best provider: " + locationProvider);	
						}
		
		
					  else
							BufferedLog.lg.logAdd("GPS-RB: no gps provider found, cannot request for region based updates");
			} catch (Exception e) {RnService.bufferedLog.logAdd(e); }
					
			 
		}
		
}
