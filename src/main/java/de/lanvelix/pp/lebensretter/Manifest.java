/*
 * Two custom permission name strings, each prefixed with the app package, held as constants.
 */
package de.lanvelix.pp.lebensretter;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "de.lanvelix.pp.lebensretter.permission.C2D_MESSAGE";
    public static final String MAPS_RECEIVE = "de.lanvelix.pp.lebensretter.android.locationapi.maps.permission.MAPS_RECEIVE";
  }
}
