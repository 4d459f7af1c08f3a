/*
 * Static helpers shared by the app and service code. They cover date formatting and parsing,
 * ISO-8859-1 URL encoding, great-circle distance, battery level, private-file reading and writing,
 * process and service checks, exception text and the version name. Many helpers catch exceptions
 * and return a fallback such as "", -1, the current time or true instead of throwing. isService
 * caches whether the current process is the ":remote" one, and getVersionName uses that answer to
 * choose between RnService.context and RnApp.context.
 */
package de.lanvelix.pp.lebensretter.Basic;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.os.BatteryManager;
import android.os.Build;
import android.widget.DatePicker;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class Utilities {

    /**
     * An empty array serves only as a monitor; stringAppendToFile holds it while appending.
     */
    public final static Object[] DATA_LOCK = new Object[0];

    /**
     * Caches the result of isService(); null means it has not yet been determined.
     */
    private static Boolean isService = null;

    public static String getNetDate() {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe; it
        // uses the default locale and time zone.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date today = new Date();
        String netDate = df.format(today);
        return  netDate;
    }

    public static String getNetDate(Date date)
    {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String netDate = df.format(date);
        return  netDate;
    }

    /**
     * Parses the same pattern that getNetDate produces. Any parse failure returns the current
     * time, so callers cannot tell a failure from a real value.
     */
    public static Date getNetDateFromString(String str)
    {
        Date thedate;
        try {
            Calendar c = new GregorianCalendar();
            SimpleDateFormat dfm = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            thedate = dfm.parse(str);
        }
        catch (Exception ex)
        {
            thedate = new Date();
        }
        return thedate;
    }

    public static String getNetDateWithMilliseconds() {
        String netDate;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            Date today = new Date();
            netDate = df.format(today);
        } catch (Exception ex) {
            // If formatting fails, this falls back to Date.toString() with no milliseconds.
            netDate = new Date().toString();
        }
        return netDate;
    }

    public static String getGermanTime ( Date date)
    {
        // A null date gives an empty string rather than an exception.
        if ( date == null)
        {
            return "";
        }
        DateFormat df = new SimpleDateFormat("HH:mm:ss");
        String netDate = df.format(date);

        return netDate;
    }

    public static String getGermanDateTime ( Date date)
    {
        // A null date gives an empty string rather than an exception.
        if ( date == null)
        {
            return "";
        }
        DateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        return df.format(date);
    }

    public static String urlEncode (String rawValue)
    {
        String res = "";
        try {
            // URLEncoder writes spaces as '+', and this turns them back into spaces; a literal '+'
            // is already escaped as %2B. For example, "a b&c" becomes "a b%26c". Any failure
            // returns "".
            res = URLEncoder.encode(rawValue, "ISO-8859-1").replace('+', ' ');
        }
        catch (Exception ex)
        {

        }
        return res;
    }

    public static Date getDateFromDatePicker(DatePicker datePicker)
    {
        int day = datePicker.getDayOfMonth();
        int month = datePicker.getMonth();
        int year = datePicker.getYear();

        Calendar calendar = Calendar.getInstance();
        // DatePicker months are 0-based like Calendar's, so they pass straight through. Hour,
        // minute and second keep the current time because set(y, m, d) does not reset them.
        calendar.set(year, month, day);

        return calendar.getTime();
    }

    public static String urlDecode (String value)
    {
        String res = "";
        try {
            // Reverses percent-escapes using ISO-8859-1, and any '+' becomes a space. Any failure
            // returns "".
            res = URLDecoder.decode(value, "ISO-8859-1");
        }
        catch (Exception ex)
        {

        }
        return res;
    }

    public static Integer getTimeDiffInSeconds ( Date dt1, Date dt2)
    {
        // Takes the absolute difference in milliseconds, truncated to whole seconds; 2500 ms gives
        // 2. Order of the arguments does not matter.
        return convertLongToInteger(Math.abs((dt1.getTime() - dt2.getTime()) / 1000));
    }

    private static Integer convertLongToInteger(Long num)
    {
        int i = num.intValue();
        // Narrowing and comparing detects values outside the int range, roughly 68 years of
        // seconds, and throws for them.
        if (i != num.longValue())
        {
            throw new IllegalArgumentException("The long value " + num +
                    " is not within range of the int type");
        }
        return i;
    }

    public static String getSmartphoneName()
    {
        return Build.MODEL;
    }

    public static String getOsVersion()
    {
        return Build.VERSION.RELEASE;
    }

    public static Double getDistanceMeter(Location from, Location to){
        double def = -1;
        try {
            double lon1=  from.getLongitude();
            double lon2 = to.getLongitude();
            double dlon= lon1 - lon2;
            // Uses the spherical law of cosines on latitudes and the longitude difference; acos
            // then gives the central angle.
            double dist=Math.sin(convertDecimalDegreesToRadians(from.getLatitude()))*Math.sin(convertDecimalDegreesToRadians(to.getLatitude())) +
                    Math.cos(convertDecimalDegreesToRadians(from.getLatitude())) * Math.cos(convertDecimalDegreesToRadians(to.getLatitude())) *
                    Math.cos(convertDecimalDegreesToRadians(dlon));

            dist=Math.acos(dist);
            dist=convertRadiansToDecimalDegrees(dist);
            // Converts degrees to meters: 60 nautical miles per degree, ×1.1515 to statute miles,
            // ×1.609344 to km, ×1000 to m. For example, 1° gives about 111,195 m.
            dist=dist*60 * 1.1515 * 1.609344 *1000;
            return dist;
        }
        catch (Exception ex)
        {
            RnApp.bufferedLog.logAdd ( ex);
        }
        // -1 signals a failure, such as a null location.
        return def;
    }

    public static float getBatteryLevel(Context ctx)
    {
        float res = -1;

        try {
            // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns
            // its last intent without subscribing.
            Intent batteryIntent = ctx.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            if(level == -1 || scale == -1) {
                res = -1;
            }

            else {
                // Scales the level to a percentage, so level 45 on scale 100 gives 45.0. A missing
                // extra or any error leaves -1.
                res =  (((float)level / (float)scale) * 100.0f);
            }
        }
        catch (Exception ex)
        {

        }

        return res;
    }

    private static Double convertDecimalDegreesToRadians( Double deg) {
        return (deg * Math.PI / 180.0);
    }

    private static Double convertRadiansToDecimalDegrees( Double rad) {
        return (rad / Math.PI * 180.0);
    }

    public static void stringToFile(Context c, String filename, String content)
    {
        FileOutputStream fos;

        try {

            // MODE_PRIVATE replaces any existing file, so empty content leaves an empty file.
            fos = c.openFileOutput(filename, Context.MODE_PRIVATE);
            int i = 0;
            // Writes in slices of at most 10 characters, each encoded with the default charset. A
            // 12-character string is written as [0,10) and then [10,12).
            while (i < content.length())
            {
                int j = i + 10;
                if ( j >= content.length())
                {
                    j = content.length();
                }
                String cTemp = content.substring(i,j);


                fos.write(cTemp.getBytes());
                fos.flush();
                i = i +10;
            }
            fos.close();
        } catch (final Exception ex)
        {
            RnApp.bufferedLog.logAdd ( ex);
        }
    }

    public static void stringAppendToFile(Context c, String filename, String content)
    {
        FileOutputStream fos;
        try {
            synchronized (DATA_LOCK) {
                // A null context skips the write silently; write errors are logged, and the lock
                // is held for the whole append.
                if (c != null) {
                    try {
                        fos = c.openFileOutput(filename, Context.MODE_APPEND);
                        fos.write(content.getBytes());
                        fos.close();
                    } catch (final Exception ex) {
                        RnApp.bufferedLog.logAdd(ex);
                    }
                }
            }
        }
        catch (Exception ex)
        {
        }
    }

    public static String fileToString ( Context c, String filename)
    {
        try {
            File file = c.getFileStreamPath(filename);
            if (file.exists()) {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(c.openFileInput(filename)));
                StringBuffer outputBuffer = new StringBuffer();
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    // A '\n' follows every line read, so the result always ends with a newline
                    // when the file is non-empty. A missing file or a read error gives "".
                    outputBuffer.append(inputString + '\n');
                }
                inputReader.close();
                return outputBuffer.toString();
            }
            else
            {
                return "";
            }
        }
        catch (Exception ex)
        {
            BufferedLog.lg.logAdd ( ex);
            return "";
        }

    }

    public static Boolean isOnline(Context context) {
        return true;
    }

    public static Boolean isService ()
    {
        // Once determined, the answer is reused, and the process list is not queried again.
        if ( isService != null)
            return isService;

        Context c;

        if ( RnService.context != null)
        {
            c = RnService.context;
        }
        else
        {
            if ( RnApp.context != null)
            {
                c = RnApp.context;
            }
            else
            {
                c = null;
            }
        }

        if ( c != null)
        {
            String currentProcName = "";
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
            // Finds this process's name by matching its pid in the list of running app processes.
            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (processInfo.pid == pid) {
                    currentProcName = processInfo.processName;
                }
            }

            // A process name containing ":remote" counts as the service process.
            if (currentProcName.contains(":remote")) {
                isService = true;
                // is service...
            } else {
                isService = false;
                // is not service...
            }
        }
        else
        {
            // With no context from either source, the result stays null and is recomputed on the
            // next call.
            isService = null;
        }

        return isService;
    }

    public static String getExceptionText ( Exception e)
    {
        // The result is the cause's message, if there is one, followed by the full stack trace.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        StringBuilder sb = new StringBuilder();
        if ( e.getCause() != null && e.getCause().getMessage() != null)
        {
            sb.append(e.getCause().getMessage().toString() + "\n");
        }
        sb.append(sw.toString());
        return sb.toString();
    }

    public static Boolean checkGooglePlayServices(Context c)
    {
        // Returns true only for ConnectionResult.SUCCESS; every other status returns false.
        int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(c);
        if (result == ConnectionResult.SUCCESS) {
            return true;
        } else {
            return false;
        }
    }

    public static Boolean isMyServiceRunning(Class<?> serviceClass, Context c) {
        try {
            ActivityManager manager = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
            // Compares fully qualified class names against each running service.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        } catch (Exception ex) {
            BufferedLog.lg.logAdd(ex);
            // On error this reports the service as running, so Alarm.checkService schedules no
            // restart in that case.
            return true;
        }
        return false;
    }

    public static String getVersionName()
    {
        Context c;
        if ( Utilities.isService() == true)
        {
            c = RnService.context;
        }
        else
        {
            c = RnApp.context;
        }

        // "0.0.0" is returned if the package lookup fails.
        String versionName = "0.0.0";
        try
        {
            PackageInfo pInfo = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
            versionName = pInfo.versionName;
        }
        catch ( Exception ex)
        {
            BufferedLog.lg.logAdd(ex);
        }

        return versionName;
    }
}
