package de.lanvelix.pp.lebensretter.Views.OperationTabs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;

import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLog;
import de.lanvelix.pp.lebensretter.Basic.Maps.GetDirectionsAsyncTask;
import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Basic.RnService;
import de.lanvelix.pp.lebensretter.Irena.IrenaManager;
import de.lanvelix.pp.lebensretter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//======================================================================================================================
//
public class OperationMapFragment extends Fragment implements OnMapReadyCallback
{

    //==================================================================================================================
    //
    private ListView listViewAnswer;

    private RelativeLayout rl = null;

    private GoogleMap map = null;

    MapView mMapView = null;
    private static View view;

    private String title;

    private LatLng dest ;
    private LatLng source;
    private Polyline newPolyline;

    private LatLngBounds latlngBounds;
    private int width, height;

    // ==================================================================================================================
    // ==================================================================================================================
    // ==================================================================================================================
    /**
     * Creates a new instance of this Fragment
     *
     */
    public OperationMapFragment ()
    {
    }

    // ==================================================================================================================
    // ==================================================================================================================
    // ==================================================================================================================
    /**
     * Sets the Destination
     *
     */
    public void setDest (LatLng _dest, String _title)
    {
        dest = _dest;
        title = _title;
    } // end of method setDest

    // ==================================================================================================================
    // ==================================================================================================================
    // ==================================================================================================================
    /**
     * OnStart
     *
     */
    public void onStart()
    {
        super.onStart();
        EditText editTextNav = (EditText)getActivity().findViewById(R.id.editTextNav);
        if(editTextNav!=null)
        {
            editTextNav.setText(title);
        } // end of editTextNav != null
    } // end of method onStart

    // ==================================================================================================================
    // ==================================================================================================================
    // ==================================================================================================================
    /**
     * Inflates the layout and sets up the map view
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_operation_map, container, false);

        mMapView = (MapView) v.findViewById(R.id.mapView);
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();

        mMapView.getMapAsync(this);

        try
        {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        RnApp.fa = super.getActivity();

        return v;

    } // end of method onCreateView

    // ==================================================================================================================
    // ==================================================================================================================
    // ==================================================================================================================
    /**
     * Returns new instance of the OperationMapFragment
     *
     */
    public static OperationMapFragment newInstance ()
    {
        return new OperationMapFragment();
    } // end of method newInstance

    // ==================================================================================================================
    // ==================================================================================================================
    // ==================================================================================================================
    /**
     * OnResume
     *
     */
    public void onResume ()
    {
        super.onResume();
        mMapView.onResume();

        try
        {
            refresh();
        }
        catch (Exception e)
        {
            RnApp.bufferedLog.logAdd(e);
        }
    } // end of method onResume

    // ==================================================================================================================
    // ==================================================================================================================
    // ==================================================================================================================
    /**
     * OnMapReady
     *
     */
    @Override
    public void onMapReady (GoogleMap _map)
    {
        BufferedLog.lg.logAdd("onMapReady");
        map = _map;

        refresh();
    }

    // ==================================================================================================================
    // ==================================================================================================================
    // ==================================================================================================================
    /**
     * OnPause
     *
     */
    @Override
    public void onPause ()
    {
        super.onPause();

        mMapView.onPause();
    } // end of method onPause

    // ==================================================================================================================
    // ==================================================================================================================
    // ==================================================================================================================
    /**
     * OnDestroy
     *
     */
    @Override
    public void onDestroy ()
    {
        super.onDestroy();
        mMapView.onDestroy();
    } // end of method onDestroy

    // ==================================================================================================================
    // ==================================================================================================================
    // ==================================================================================================================
    /**
     * OnLowMemory
     *
     */
    @Override
    public void onLowMemory ()
    {
        super.onLowMemory();
        mMapView.onLowMemory();
    } // end of method onLowMemory

    // ==================================================================================================================
    // ==================================================================================================================
    // ==================================================================================================================
    /**
     * Refreshs the fields with the current values
     *
     */
    public void refresh ()
    {
        try
        {
            // Load the current Operation
            Gson gson = new Gson();
            IrenaManager im = gson.fromJson(RnApp.backgroundService.irenaManagerGetJson(), IrenaManager.class);

            if(map == null)
            {
                RnApp.bufferedLog.logAdd("Map is null, setting map Object");
                return;
            }
            else
            {
                map.clear();
            }

            getScreenDimensions();

            if(RnService.checkLocationPermission())
            {
                map.setMyLocationEnabled(true);
            }

            LocationManager locationManager = (LocationManager) RnApp.context.getSystemService(Context.LOCATION_SERVICE);

            String[] lastLoc = RnApp.backgroundService.getLastLocation().split(";");

            if(lastLoc.length == 2 && lastLoc[0].length()>0 && lastLoc[1].length()>0)
            {
                RnApp.bufferedLog.logAdd("lastLoc" + lastLoc[0] + "|" + lastLoc[1]);
                source = new LatLng(Double.parseDouble(lastLoc[0]), Double.parseDouble(lastLoc[1]) );

                if( Double.parseDouble(lastLoc[0]) == 0 || Double.parseDouble(lastLoc[1]) == 0)
                {
                    Criteria criteria = new Criteria();
                    String provider = locationManager.getBestProvider(criteria, true);
                    Location location = null;

                    if (RnService.checkLocationPermission())
                    {
                        location = locationManager.getLastKnownLocation(provider);
                    }
                    int tries = 0;
                    do
                    {
                        if (location == null)
                        {
                            if (Looper.myLooper() != Looper.getMainLooper())
                            {
                                Thread.sleep(1000); // the UI thread must not wait
                            }
                            tries++;
                            if (RnService.checkLocationPermission())
                            {
                                location = locationManager.getLastKnownLocation(provider);
                            }
                        } else
                        {
                            source = new LatLng(location.getLatitude(), location.getLongitude());
                            break;
                        }
                    } while (tries != 10 || location != null);

                    if (tries == 10 && location == null)
                    {
                        Toast.makeText(RnApp.context, "Der aktuelle Standort konnte nicht bestimmt werden.", Toast.LENGTH_LONG).show();
                        return;
                    }
                }


                MarkerOptions mo = new MarkerOptions();
                mo.position(source);

                mo.position(dest);

                map.addMarker(mo);

                findDirections(source.latitude, source.longitude, dest.latitude, dest.longitude, "driving");
            }
            else
            {
                Toast.makeText(RnApp.context, "Der aktuelle Standort konnte nicht bestimmt werden.", Toast.LENGTH_LONG).show();
                return;
            }

        }
        catch (Exception e)
        {
            try
            {
                if (RnApp.operationTabbarActivity.tabLayout.getTabCount() > 3 && RnApp.operationTabbarActivity.tabLayout.getTabAt(3).isSelected())
                {
                    RnApp.showAlert("Die Karte kann nicht angezeigt werden: Bitte Losfahren senden oder GPS aktivieren.");
                    BufferedLog.lg.logAdd("Operation-Map error message shown");
                }
            }
            catch (Exception ex)
            {
                BufferedLog.lg.logAdd("Map Error: ", ex);
            }

            RnApp.bufferedLog.logAdd(e);
        }
    } // end of method refresh

    // ==================================================================================================================
    // ==================================================================================================================
    // ==================================================================================================================
    /**
     * HandleGetDirectionsResult
     *
     * @param directionPoints
     */
    public void handleGetDirectionsResult(ArrayList<LatLng> directionPoints)
    {
        PolylineOptions rectLine = new PolylineOptions().width(5).color(Color.RED);

        for(int i = 0 ; i < directionPoints.size() ; i++)
        {
            rectLine.add(directionPoints.get(i));
        }
        if (newPolyline != null)
        {
            newPolyline.remove();
        }
        newPolyline = map.addPolyline(rectLine);

        latlngBounds = createLatLngBoundsObject( source, dest);

        map.animateCamera(CameraUpdateFactory.newLatLngBounds(latlngBounds, width, height, 150));
    }

    // ==================================================================================================================
    // ==================================================================================================================
    // ==================================================================================================================
    /**
     * Gets the screen dimensions
     *
     */
    private void getScreenDimensions()
    {
        Display display =  RnApp.fa.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    } // end of method getScreenDimensions

    // ==================================================================================================================
    // ==================================================================================================================
    // ==================================================================================================================
    /**
     * Creates a new LatLngBound object
     *
     * @param firstLocation
     * @param secondLocation
     * @return LatLngBounds
     */
    public LatLngBounds createLatLngBoundsObject (LatLng firstLocation, LatLng secondLocation)
    {
        if (firstLocation != null && secondLocation != null)
        {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(firstLocation).include(secondLocation);

            return builder.build();
        }
        return null;
    } // end of method createLatLngBoundsObject

    // ==================================================================================================================
    // ==================================================================================================================
    // ==================================================================================================================
    /**
     * Starts a GetDirectionsAsyncTask for the route
     *
     * @param fromPositionDoubleLat
     * @param fromPositionDoubleLong
     * @param toPositionDoubleLat
     * @param toPositionDoubleLong
     * @param mode
     */
    public void findDirections(double fromPositionDoubleLat, double fromPositionDoubleLong, double toPositionDoubleLat, double toPositionDoubleLong, String mode)
    {
        Map<String, String> hMap = new HashMap<String, String>();

        hMap.put("user_current_lat", String.valueOf(fromPositionDoubleLat));
        hMap.put("user_current_long", String.valueOf(fromPositionDoubleLong));
        hMap.put("destination_lat", String.valueOf(toPositionDoubleLat));
        hMap.put("destination_long", String.valueOf(toPositionDoubleLong));
        hMap.put("directions_mode", mode);

        GetDirectionsAsyncTask asyncTask = new GetDirectionsAsyncTask(this);
        asyncTask.execute(hMap);

    } // end of method findDirections

    // ==================================================================================================================
    // ==================================================================================================================
    // ==================================================================================================================
    /**
     * Starts the navigation to the destination
     *
     * @param view
     */
    public void textFieldStartNavigationOnclick (View view)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("google.navigation:q="+dest.latitude+","+dest.longitude));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        catch (Exception e)
        {
            RnApp.bufferedLog.logAdd(e);
        }
    } // end of method textFieldStartNavigationOnclick

    // ==================================================================================================================
} // end of class OperationMapFragment
