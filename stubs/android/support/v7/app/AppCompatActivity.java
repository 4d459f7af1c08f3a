// Stand-in for the support library's AppCompatActivity: a FragmentActivity whose action bar can be a Toolbar, handed on to the platform.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {

    /** The platform takes a Toolbar as action bar only if the theme brings none; otherwise the Toolbar just shows the title. */
    public void setSupportActionBar(Toolbar toolbar) {
        if (getActionBar() == null) {
            setActionBar(toolbar);
        } else if (toolbar != null) {
            toolbar.setTitle(getTitle());
        }
    }
}
