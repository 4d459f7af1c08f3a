// Stand-in for the support library's NavUtils: hands on to the platform's Activity.navigateUpTo.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public final class NavUtils {
    public static void navigateUpTo(Activity sourceActivity, Intent upIntent) {
        // Always the platform call; below API 16 the support library starts the intent with
        // FLAG_ACTIVITY_CLEAR_TOP and finishes.
        sourceActivity.navigateUpTo(upIntent);
    }
}
