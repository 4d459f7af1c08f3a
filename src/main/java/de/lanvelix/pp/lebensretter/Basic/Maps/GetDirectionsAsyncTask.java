package de.lanvelix.pp.lebensretter.Basic.Maps;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLog;
import de.lanvelix.pp.lebensretter.Views.OperationTabs.OperationMapFragment;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

/**
 * Fragt den Directions-Dienst nach der Route und gibt die Punkte an das Karten-Fragment
 */
public class GetDirectionsAsyncTask extends AsyncTask<Map<String, String>, Object, ArrayList<LatLng>> {

    private OperationMapFragment fragment;

    public GetDirectionsAsyncTask(OperationMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected ArrayList<LatLng> doInBackground(Map<String, String>... params) {
        try {
            Map<String, String> p = params[0];
            String url = System.getProperty("lebensretter.directions.url", "https://maps.googleapis.com/maps/api/directions/json")
                    + "?origin=" + p.get("user_current_lat") + "," + p.get("user_current_long")
                    + "&destination=" + p.get("destination_lat") + "," + p.get("destination_long")
                    + "&mode=" + p.get("directions_mode") + "&sensor=false";
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setConnectTimeout(25000);
            con.setReadTimeout(30000);
            JsonObject res;
            try (InputStreamReader in = new InputStreamReader(con.getInputStream(), "UTF-8")) {
                res = JsonParser.parseReader(in).getAsJsonObject();
            } finally {
                con.disconnect();
            }
            if (!"OK".equals(res.get("status").getAsString())) {
                BufferedLog.lg.logAdd("Directions status: " + res.get("status").getAsString());
                return null;
            }
            // Startpunkte aller Schritte und der Endpunkt des letzten
            ArrayList<LatLng> points = new ArrayList<LatLng>();
            JsonObject last = null;
            for (JsonElement step : res.getAsJsonArray("routes").get(0).getAsJsonObject().getAsJsonArray("legs").get(0).getAsJsonObject().getAsJsonArray("steps")) {
                last = step.getAsJsonObject();
                points.add(toLatLng(last.getAsJsonObject("start_location")));
            }
            if (last != null) {
                points.add(toLatLng(last.getAsJsonObject("end_location")));
            }
            return points;
        } catch (Exception ex) {
            BufferedLog.lg.logAdd("Directions Error: ", ex);
            return null;
        }
    }

    private static LatLng toLatLng(JsonObject o) {
        return new LatLng(o.get("lat").getAsDouble(), o.get("lng").getAsDouble());
    }

    @Override
    protected void onPostExecute(ArrayList<LatLng> result) {
        if (result != null) {
            fragment.handleGetDirectionsResult(result);
        }
    }
}
