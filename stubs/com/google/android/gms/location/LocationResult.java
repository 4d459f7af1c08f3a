// Stand-in for Play services' LocationResult: the fix a LocationCallback gets.
package com.google.android.gms.location;

import android.location.Location;

public final class LocationResult {
    private final Location mLocation;

    LocationResult(Location location) {
        mLocation = location;
    }

    public Location getLastLocation() {
        return mLocation;
    }
}
