/*
 * Background task that POSTs to the first given URL and reads the whole response as text. When the
 * response contains "feedback_send_flag", it has RnApp.bufferedLog send the logs. Failures are
 * only logged, the result is always null and onPostExecute does nothing.
 */
package de.lanvelix.pp.lebensretter.Views.StartTabs;

import android.os.AsyncTask;

import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLog;
import de.lanvelix.pp.lebensretter.Basic.RnApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class RetreiveHTMLTask extends AsyncTask<String, Void, Void>
{
    @Override
    protected Void doInBackground(final String... urls)
    {
        String outstring;
        InputStreamReader instrm;
        HttpURLConnection connection = null;

        // Only the first argument is used; any further URLs are ignored.
        final String sendUrl = urls[0];
        BufferedLog.lg.logAdd("Scanning HTML auf \"Fedback versendet\", url=" + sendUrl);
        try
        {
            URL url = new URL(sendUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("USER-AGENT", "Mozilla/5.0");
            connection.setRequestProperty("ACCEPT-LANGUAGE", "en-US,en;0.5");
            connection.setDoOutput(true);
            // getInputStream sends the request and waits for the response; an HTTP error status
            // surfaces as an IOException handled below.
            instrm = new InputStreamReader(connection.getInputStream());
            BufferedReader buffReader = new BufferedReader(instrm);
            StringBuilder responseOutput = new StringBuilder();

            // Lines are appended without separators, so the marker is searched in the joined text.
            for(String line; (line = buffReader.readLine()) != null;)
            {
                responseOutput.append(line);
            }
            buffReader.close();
            outstring = responseOutput.toString();
            connection.disconnect();

            // Enthält die Antwort das Flag, werden die Logs mitgesendet
            if (outstring.contains("feedback_send_flag"))
            {
                BufferedLog.lg.logAdd("Logs werden mitgesendet!");
                // Runs on the task's worker thread, not on the UI thread.
                RnApp.bufferedLog.logSend();
            }
        }
        catch (MalformedURLException ue)
        {
            BufferedLog.lg.logAdd("Malformed Url: " + ue.getMessage());
        }
        catch (IOException ioe)
        {
            BufferedLog.lg.logAdd("I/O: " + ioe.getMessage());
        }
        catch (Exception e)
        {
            // Catches any other runtime error so the task still ends normally with null.
            BufferedLog.lg.logAdd("Error: " + e.getMessage());
        }
        finally
        {
            // Auch nach einem Fehler die Verbindung schließen
            if (connection != null)
            {
                connection.disconnect();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void param)
    {
    }
}
