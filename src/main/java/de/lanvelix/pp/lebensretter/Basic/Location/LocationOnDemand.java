/*
 * Runs one GPS session on demand. start() registers a location listener on the GPS provider with
 * no minimum time or distance, a GPS status listener that only logs, and a stop timer. Each fix
 * increments currentGpsTries. After the configured number of skipped fixes, the first fix that is
 * accurate enough, or any fix once the maximum tries are reached, is handed to checkPosition. The
 * session ends through locationOnDemandStop or the timer. Callbacks and the timer reach the state
 * through RnService.location.locationOnDemand, using the public getters and setters.
 */
package de.lanvelix.pp.lebensretter.Basic.Location;

import android.content.Context;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLog;
import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Basic.RnService;
import de.lanvelix.pp.lebensretter.Basic.Utilities;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

public class LocationOnDemand {
	private Context context;
	public LocationListener locationListener;
    private LocationManager locationManager;
    public GpsStatus.Listener gpsStatusListener;
	private GpsStatus gpsStatus;
	/**
	 * running guards start() against a second registration. firstGpsCoord makes sure the
	 * accuracy-based hand-off happens at most once per session.
	 */
	private Boolean running;
	private Boolean firstGpsCoord;
	private Date gpsStartDate;
	private Thread killTimer;
	/**
	 * Counts fixes received in the current session. It is reset to 0 by start() and read by the
	 * stop timer to judge whether any usable signal arrived.
	 */
	private Integer currentGpsTries;
	
	public void setCurrentGpsTries(Integer c) {currentGpsTries = c;};
	public Integer getCurrentGpsTries() {return currentGpsTries;};
	public Boolean getRunning() {return running;};
	public void setRunning(Boolean running) {this.running = running;};
	public Boolean getFirstGpsCoord() {return firstGpsCoord;};
	public void setFirstGpsCoord(Boolean firstGpsCoord) {this.firstGpsCoord = firstGpsCoord;};
	public Date getGpsStartDate() {return gpsStartDate;};
	public void setGpsStartDate(Date gpsStartDate) {this.gpsStartDate = gpsStartDate;};
	
	public LocationOnDemand(Context c) {
		context = c;		
		currentGpsTries = 0;
		running = false;
	}
	
	/**
	 * The listeners are only removed when location permission is held. running becomes false in
	 * every case, so the callbacks and the timer stop acting.
	 */
	public void stop() {
		BufferedLog.lg.logAdd("GPS-OD stop");
		if(RnService.checkLocationPermission()) {
			locationManager.removeUpdates(locationListener);
			try {
				locationManager.removeGpsStatusListener(gpsStatusListener);
			}
			catch(UnsupportedOperationException ex) {} // no GpsStatus listeners on this Android: start() added none
		}
		running = false;
	}
	
	public void start() {
		if(running == false) {
			if(RnService.checkLocationPermission()) {
				
				// running is set before anything is registered, so a repeated start() during a
				// session does nothing.
				running = true;
				firstGpsCoord = false;
				currentGpsTries = 0;
				gpsStartDate = new Date();
				RnApp.bufferedLog.logAdd("GPS-OD start");
				locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		        // A fresh listener is created for each session. stop() removes the one stored in
		        // the field, which is this latest one.
		        locationListener = new LocationListener() {
		        	private String gpsType = "GPS-OD ";
		        	
        			@Override
        			public void onLocationChanged(android.location.Location location) {
        				try {
        					// State is read and written through
        					// RnService.location.locationOnDemand rather than the enclosing
        					// object. Fixes that arrive after stop() has cleared running are
        					// ignored.
        					if(RnService.location.locationOnDemand.getRunning()) {
        						Integer maxOfTries = RnService.settings.getGps_max_tries();
        						Integer acc = RnService.settings.getGps_accuracy();
        	        			
        	        			// Fixes numbered 0 up to the skip count are ignored for the
        	        			// hand-off. For example, with getGps_skip_tries() 2, acc 20 and
        	        			// max 10: fixes 0 to 2 are skipped, fix 3 at 35 m is rejected, and
        	        			// fix 4 at 15 m is passed on and sets firstGpsCoord. An acc of 0
        	        			// accepts the first eligible fix whatever its accuracy.
        	        			if(RnService.location.locationOnDemand.getCurrentGpsTries() > RnService.settings.getGps_skip_tries()) {
        	        				if(!RnService.location.locationOnDemand.getFirstGpsCoord() && ((acc == 0) || (RnService.location.locationOnDemand.getCurrentGpsTries() >= maxOfTries) || (location.getAccuracy() <= acc))) {
        	        					RnService.location.locationOnDemand.setFirstGpsCoord(true);
        	        					RnService.location.checkPosition(location);
        	        				}
        	        			}
        	        			
        	        			// Measures elapsed time from gpsStartDate. Once it exceeds
        	        			// getGps_stop_seconds(), the session is stopped and
        	        			// backgroundCheck runs. The current fix is then passed to
        	        			// checkPosition even if an earlier one already was.
        	        			Integer diff = Utilities.getTimeDiffInSeconds(RnService.location.locationOnDemand.getGpsStartDate(), new Date());
        	        			
        	        			if(diff > RnService.settings.getGps_stop_seconds()) {
        	        				RnService.location.locationOnDemandStop();
        	        				RnService.backgroundCheck();
		        					RnService.location.checkPosition(location);
        	        			}
        	        			
        	        			// The check uses the count before this fix's increment. The action
        	        			// therefore runs on the fix whose count equals the maximum. For
        	        			// example, with max 10, that is the 11th fix. That fix also goes
        	        			// to checkPosition.
        	        			if(RnService.location.locationOnDemand.getCurrentGpsTries().equals(maxOfTries)) {
        	        				RnService.bufferedLog.logAdd("GPS-OD: reached max tries(" + RnService.location.locationOnDemand.getCurrentGpsTries() + "/" + maxOfTries + "), Action: " + RnService.settings.getGps_max_tries_action());
        	        				RnService.location.checkPosition(location);
        	        				RnService.actionCheckAndDo(RnService.settings.getGps_max_tries_action());
        	            		}
        	        			
        	        			// The session ends at the maximum tries. Any fix that is still
        	        			// delivered afterwards is ignored, because running is now false.
        	        			if(RnService.location.locationOnDemand.getCurrentGpsTries() >= maxOfTries) {
        	        				RnService.location.locationOnDemandStop();
        	        			}
        	        			
        	        			// Incremented last, so every check above sees the number of fixes
        	        			// received before this one.
        	        			RnService.location.locationOnDemand.setCurrentGpsTries(RnService.location.locationOnDemand.getCurrentGpsTries() + 1);
        					}
        				}
        				catch(Exception ex) {
        					BufferedLog.lg.logAdd(ex);
        				}
        			}

        			@Override
        			public void onProviderDisabled(String provider) {
        				RnService.bufferedLog.logAdd(gpsType + "onProviderDisabled");
        			}

        			@Override
        			public void onProviderEnabled(String provider) {
        				RnService.bufferedLog.logAdd(gpsType + "onProviderEnabled pro: " + provider);
        			}

        			@Override
        			public void onStatusChanged(String provider, int status, Bundle extras) {
        				try {
    	    				String s = "";
    	    		        switch (status) {
    	    		           case LocationProvider.OUT_OF_SERVICE:
    	    		              s = "Out of Service";
    	    		              break;
    	    		           case LocationProvider.TEMPORARILY_UNAVAILABLE:
    	    		              s = "Temporarily Unavailable";
    	    		              break;
    	    		           case LocationProvider.AVAILABLE:
    	    		              s = "Available";
    	    		              break;
    	    		        }
    	    		        
    	    		        // A null extras bundle is treated as empty, so the status line is
    	    		        // still logged with no key/value pairs.
    	    		        Set<String> keys = extras != null ? extras.keySet() : Collections.<String>emptySet();
    	    		        Iterator<String> i = keys.iterator();
    	    		        String ext = "";
    	    		        
    	    		        while(i.hasNext()) {
    	    		        	// A key that throws is skipped, and the remaining keys are still
    	    		        	// appended.
    	    		        	try {
    		    		            String k = i.next();
    		    		            ext += " k: "+ k;
    		    		            ext += " v: "+ extras.getString(k);
    	    		        	}
    	    		        	catch(Exception ex) {}
    	    		        }
    						RnService.bufferedLog.logAdd(gpsType + "onStatusChanged pro:" + provider + " status: " + s + " extras:" + ext);
        				}
        				catch(Exception ex) {}
        			}
        		};

        		gpsStatusListener = new GpsStatus.Listener() {
        			private String gpsType = "GPS-OD ";
        			private Integer lastInUseCount = -1;
        			private Integer lastCount = -1;
		        	
        			@Override
        			public void onGpsStatusChanged(int event) {
        				try {
        					// Passing the previous GpsStatus lets the location manager fill that
        					// existing object instead of making a new one. Only the start, stop
        					// and first-fix events are logged.
        					gpsStatus = locationManager.getGpsStatus(gpsStatus);
        					
        					switch (event) {
		                        case GpsStatus.GPS_EVENT_STARTED:
		                        	RnService.bufferedLog.logAdd(gpsType + "GPS_EVENT_STARTED");
		                            break;
		                        case GpsStatus.GPS_EVENT_STOPPED:
		                        	RnService.bufferedLog.logAdd(gpsType + "GPS_EVENT_STOPPED");
		                            break;
		                        case GpsStatus.GPS_EVENT_FIRST_FIX:
		                        	RnService.bufferedLog.logAdd(gpsType + "GPS_EVENT_FIRST_FIX");
		                            break;
		                        default:
		                            break;
		                    }
						}
        				catch(Exception ex) {
        					BufferedLog.lg.logAdd(ex);
        				}
        			}
		        };

				String provider = LocationManager.GPS_PROVIDER;
	        	if(provider != null && provider.length() >= 1) {
	        		if(RnService.checkLocationPermission()) {
	        			// Zero minimum time and distance asks for every fix the provider produces.
	        			// This is what makes the try counting above count every delivered fix.
	        			locationManager.requestLocationUpdates(provider, 0, 0, locationListener);
	        			locationManager.addGpsStatusListener(gpsStatusListener);
	        		}
	        		RnService.bufferedLog.logAdd("GPS-OD: best provider: " + provider);
	        		
	        		// The timer is armed even when the permission check just above failed and
	        		// nothing was registered.
	        		timerStopGps();
	        	} 
	        	else { 
	        		BufferedLog.lg.logAdd("GPS-OD: no gps provider found, cannot request for location updates");
        		}
			}
		}
	}
	
	/**
	 * Starts a thread that acts as a watchdog for the session. Any timer still alive from an
	 * earlier call is interrupted first. Its sleep then throws InterruptedException, which its own
	 * catch logs, so only the newest timer can stop a session.
	 */
	public void timerStopGps() {
		try {
			if((killTimer != null) && (killTimer.isAlive())) {
				killTimer.interrupt();
			}
			
			killTimer = new Thread() {
	            public void run() {
	            	try {
	            		RnService.bufferedLog.logAdd("GPS-OD-StopTimer: Start");
		            
		            	// Sleeps 5 seconds past the stop limit. For example, getGps_stop_seconds()
		            	// 60 means 65000 ms. The listener's own time check needs an incoming fix,
		            	// so the timer is what ends a session that receives no fixes.
		            	Thread.sleep((RnService.settings.getGps_stop_seconds() + 5) * 1000);
		            	
		            	RnService.bufferedLog.logAdd("GPS-OD DEBUG: r" + RnService.location.locationOnDemand.getRunning() + " tries: " + String.valueOf(RnService.location.locationOnDemand.currentGpsTries) + " skip tries " + RnService.settings.getGps_skip_tries());
		            	
		            	if(RnService.location.locationOnDemand.getRunning()) {
		            		try {
		            			// Treats the session as having no signal when no fix beyond the
		            			// skip count arrived. For example, with skip 2, a session with 2
		            			// fixes qualifies. The no-signal action then runs and the app is
		            			// told to refresh.
		            			if((RnService.location.locationOnDemand.currentGpsTries == 0) || (RnService.location.locationOnDemand.currentGpsTries <= RnService.settings.getGps_skip_tries())) {
			            			RnService.bufferedLog.logAdd("GPS-OD-StopTimer: Run StopWithoutSigAction: " + RnService.settings.getGps_stop_without_sig_action());
			            			RnService.actionCheckAndDo(RnService.settings.getGps_stop_without_sig_action());
			            			RnService.callbackApp.refreshStartStandBy();
		            			}
		            		}
		            		catch(Exception ex) {
		            			BufferedLog.lg.logAdd(ex);
		            		}
		            		finally {
		            			RnService.bufferedLog.logAdd("GPS-OD-StopTimer: Stop GPS OnDemand");
			            		RnService.location.locationOnDemand.stop();
		            		}
		            	}
	            	}
	            	catch(Exception ex) {
	            		BufferedLog.lg.logAdd(ex);
	            	}
	            }
			};
			killTimer.start();
        }
        catch (Exception e) {
        	// Covers failures while creating or starting the thread. Those whose cause message
        	// mentions InterruptedException are not logged.
        	if(e.getCause().getMessage().contains("java.lang.InterruptedException")) {
        		
        	}
        	else {
        		RnService.bufferedLog.logAdd(e);
        	}
        }
	}
}
