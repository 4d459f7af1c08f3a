package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import de.lanvelix.pp.lebensretter.Basic.Events.cs_info;
import de.lanvelix.pp.lebensretter.Basic.RnService;

import de.lanvelix.pp.lebensretter.Views.OperationTabs.OperationTabbarActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ID tab of an accepted operation shows the control centre with its logo (mc_ccid download), case and responder. */
@RunWith(RobolectricTestRunner.class)
public class IdentificationTest {

    @After
    public void stopServer() {
        Host.server.stop();
    }

    @Test
    public void idTabShowsControlCentreLogoCaseAndResponder() throws Exception {
        OperationTabbarActivity op = ResponderSteps.acceptOperation();
        // Tab 2 is "ID" in the order Anfrage, Details, ID, Karte.
        op.tabLayout.getTabAt(2).select();
        // Passing the screen dump as the message shows what was on screen when the wait times out.
        assertTrue(Host.screen(op), Host.waitFor(() -> Host.screen(op).contains("Anna Berger"), 5000));
        assertEquals("Leitstelle Kreis Gütersloh", text(op, R.id.ccName));
        assertEquals("Anna Berger", text(op, R.id.mcName));
        assertEquals("Selbsttest - RD 2 Bewusstlose Person", text(op, R.id.csStichwort));
        assertEquals("Mehrfamilienhaus, 2. OG", text(op, R.id.csObjekt));
        assertEquals("Strengerstraße", text(op, R.id.csStrasse));
        assertEquals("33330 Gütersloh", text(op, R.id.csOrt));
        // The report time changes on every run, so only its date-time shape is checked.
        assertTrue(text(op, R.id.csMeldung).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        Bitmap logo = ((BitmapDrawable) ((ImageView) op.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        assertEquals(96, logo.getWidth()); // the server's logo: red with a white cross
        // (10, 48) lies in the red field left of the cross. (48, 48) is the centre of the 96-pixel
        // logo, inside the white cross.
        assertEquals(0xffc62828, logo.getPixel(10, 48));
        assertEquals(0xffffffff, logo.getPixel(48, 48));

        // a case field that came empty is shown once the control centre fills it
        String cs = new Gson().toJson(RnService.irenaManager.getCs_info());
        new Gson().fromJson(cs.replace("Mehrfamilienhaus, 2. OG", ""), cs_info.class).process();
        // The fragment is redrawn by hand from the processed data before the screen is read.
        op.mOperationIdentificationFragment.refresh();
        assertFalse(Host.screen(op), Host.screen(op).contains("Mehrfamilienhaus"));
        new Gson().fromJson(cs, cs_info.class).process();
        op.mOperationIdentificationFragment.refresh();
        assertTrue(Host.screen(op), Host.screen(op).contains("Mehrfamilienhaus, 2. OG"));
    }

    /**
     * The view must be a TextView, or the cast throws ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
