package de.lanvelix.pp.lebensretter.Basic.Location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import de.lanvelix.pp.lebensretter.Basic.Api;
import de.lanvelix.pp.lebensretter.Basic.Events.cs_info;
import de.lanvelix.pp.lebensretter.Basic.RnService;
import de.lanvelix.pp.lebensretter.Basic.Settings;
import de.lanvelix.pp.lebensretter.Basic.Utilities;

/**
 * Ortung des Service: GPS-OnDemand, Region-Based, Google Play services (fused) und permanentes GPS im Vordergrund.
 * Wird vor dem Context angelegt, die Teile entstehen beim Start.
 */
public class Location {

    public LocationOnDemand locationOnDemand;
    private LocationRegionBased locationRegionBased;
    private FusedLocationProviderClient fusedClient;
    private LocationCallback googleCallback;
    private LocationManager gpsPermanentManager;
    private LocationListener gpsPermanentListener;

    private android.location.Location lastLocation;
    private android.location.Location lastSentLocation;

    private Boolean init() {
        if (RnService.context == null) {
            RnService.bufferedLog.logAdd("Location: no context");
            return false;
        }
        if (locationOnDemand == null) {
            locationOnDemand = new LocationOnDemand(RnService.context);
        }
        return true;
    }

    // LocationManager braucht einen Looper: Aufrufe aus Timer-/HTTP-Threads laufen auf dem Main-Thread
    private void onMainThread(Runnable r) {
        if (Looper.myLooper() != null) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    public void locationOnDemandStart() {
        if (!init()) return;
        onMainThread(new Runnable() {
            public void run() {
                try {
                    locationOnDemand.start();
                } catch (Exception ex) {
                    // Neuere Android-Versionen kennen keine GpsStatus-Listener mehr: die Ortung laeuft trotzdem
                    RnService.bufferedLog.logAdd(ex);
                }
            }
        });
    }

    public void locationOnDemandStop() {
        if (locationOnDemand != null && locationOnDemand.getRunning()) {
            locationOnDemand.stop();
        }
    }

    public void locationRegionBasedStart() {
        if (!init()) return;
        locationRegionBasedStop();
        final LocationRegionBased regionBased = new LocationRegionBased(RnService.context);
        locationRegionBased = regionBased;
        onMainThread(new Runnable() {
            public void run() {
                regionBased.start();
            }
        });
    }

    public void locationRegionBasedStop() {
        try {
            if (locationRegionBased != null) {
                locationRegionBased.stop();
                locationRegionBased = null;
            }
        } catch (Exception ex) {
            RnService.bufferedLog.logAdd(ex);
        }
    }

    public void locationGoogleApiStart() {
        if (!init()) return;
        try {
            Settings s = RnService.settings;
            if (Boolean.FALSE.equals(s.getApp_active()) || !RnService.checkLocationPermission()) {
                RnService.bufferedLog.logAdd("GPS-GG: not started (app inactive or no permission)");
                return;
            }
            locationGoogleApiStop();
            if (Utilities.checkGooglePlayServices(RnService.context)) {
                if (fusedClient == null) {
                    fusedClient = LocationServices.getFusedLocationProviderClient(RnService.context);
                }
                LocationRequest request = LocationRequest.create()
                        .setInterval(s.getAndroid_gg_update_interval())
                        .setFastestInterval(s.getAndroid_gg_fastest_interval())
                        .setSmallestDisplacement(s.getAndroid_gg_displacement())
                        .setPriority(s.getAndroid_gg_priority_battery());
                googleCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult result) {
                        android.location.Location l = result.getLastLocation();
                        if (l == null) return;
                        RnService.bufferedLog.logAdd("GPS-GG update, accuracy: " + l.getAccuracy() + " cord: " + l.getLatitude() + "|" + l.getLongitude());
                        checkPositionDiff(l);
                    }
                };
                fusedClient.requestLocationUpdates(request, googleCallback, Looper.getMainLooper());
                RnService.bufferedLog.logAdd("GPS-GG start, interval: " + s.getAndroid_gg_update_interval() + " priority: " + s.getAndroid_gg_priority_battery());
            } else {
                RnService.bufferedLog.logAdd("GPS-GG: Google Play services not available");
            }
            if (Boolean.TRUE.equals(s.getGps_region_based_on())) {
                locationRegionBasedStart();
            }
        } catch (Exception ex) {
            RnService.bufferedLog.logAdd(ex);
        }
    }

    public void locationGoogleApiStop() {
        try {
            if (fusedClient != null && googleCallback != null) {
                fusedClient.removeLocationUpdates(googleCallback);
                RnService.bufferedLog.logAdd("GPS-GG stop");
            }
            googleCallback = null;
        } catch (Exception ex) {
            RnService.bufferedLog.logAdd(ex);
        }
    }

    // Permanentes GPS, solange die App im Vordergrund ist
    public void locationGpsPermanentStart() {
        if (!init() || gpsPermanentListener != null || !RnService.checkLocationPermission()) return;
        try {
            gpsPermanentManager = (LocationManager) RnService.context.getSystemService(Context.LOCATION_SERVICE);
            gpsPermanentListener = new LocationListener() {
                @Override
                public void onLocationChanged(android.location.Location l) {
                    checkPositionDiff(l);
                }
                @Override
                public void onProviderDisabled(String provider) {}
                @Override
                public void onProviderEnabled(String provider) {}
                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {}
            };
            gpsPermanentManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, gpsPermanentListener, Looper.getMainLooper());
            RnService.bufferedLog.logAdd("GPS-PERM start");
        } catch (Exception ex) {
            gpsPermanentListener = null;
            RnService.bufferedLog.logAdd(ex);
        }
    }

    public void locationGpsPermanentStop() {
        try {
            if (gpsPermanentListener != null) {
                gpsPermanentManager.removeUpdates(gpsPermanentListener);
                RnService.bufferedLog.logAdd("GPS-PERM stop");
            }
        } catch (Exception ex) {
            RnService.bufferedLog.logAdd(ex);
        }
        gpsPermanentListener = null;
    }

    // letzte Position, nie null (ohne Fix 0/0)
    public android.location.Location getLastLocationOnDemand() {
        return lastLocation != null ? lastLocation : new android.location.Location("none");
    }

    // von Api.mc_newpos: Bezug fuer die pos_diff-Pruefung
    public void setLastSentLocation(android.location.Location l) {
        lastSentLocation = l;
    }

    /**
     * Fix aus GPS-OnDemand: Positionsaenderung pruefen, gps_ondemand_action ausfuehren und eine
     * ausstehende Position (fsg) senden, falls keine Aktion sie gesendet hat
     */
    public void checkPosition(android.location.Location l) {
        try {
            checkPositionDiff(l);
            RnService.bufferedLog.logAdd("GPS-OD: Finish-Action: " + RnService.settings.getGps_ondemand_action());
            RnService.actionCheckAndDo(RnService.settings.getGps_ondemand_action());
            if (RnService.irenaManager.getPendingNewPos() && lastSentLocation != l) {
                RnService.bufferedLog.logAdd("GPS-OD: send pending position");
                Api api = new Api();
                api.mc_newpos();
                api.request();
            }
        } catch (Exception ex) {
            RnService.bufferedLog.logAdd(ex);
        }
    }

    // Fix merken; pos_diff_action, wenn weiter als pos_diff_max_meter bewegt oder dem Einsatzort um pos_diff_nearer_meter naeher
    private void checkPositionDiff(android.location.Location l) {
        try {
            lastLocation = l;
            Settings s = RnService.settings;
            Boolean send = (lastSentLocation == null);
            if (!send) {
                Double dist = Utilities.getDistanceMeter(lastSentLocation, l);
                int nomove = s.getPos_diff_nomove_meter() == null ? 0 : s.getPos_diff_nomove_meter();
                int nearer = s.getPos_diff_nearer_meter() == null ? 0 : s.getPos_diff_nearer_meter();
                send = dist > nomove && dist >= s.getPos_diff_max_meter();
                cs_info cs = RnService.irenaManager.getCs_info();
                if (!send && dist > nomove && nearer > 0 && cs != null && cs.getLatitude() != null) {
                    android.location.Location target = new android.location.Location("case");
                    target.setLatitude(Double.parseDouble(cs.getLatitude()));
                    target.setLongitude(Double.parseDouble(cs.getLongitude()));
                    send = Utilities.getDistanceMeter(lastSentLocation, target) - Utilities.getDistanceMeter(l, target) >= nearer;
                }
                RnService.bufferedLog.logAdd("GPS pos diff: " + dist.intValue() + "m, send: " + send);
            }
            if (send) {
                RnService.bufferedLog.logAdd("GPS pos diff action: " + s.getPos_diff_action());
                RnService.actionCheckAndDo(s.getPos_diff_action());
            }
        } catch (Exception ex) {
            RnService.bufferedLog.logAdd(ex);
        }
    }
}
