package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import de.lanvelix.pp.lebensretter.Views.StartTabs.StartTabbarActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "Mehr" tab shows the service's page; once a feedback is sent the app sends its logs along. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

    @After
    public void stopServer() {
        Host.server.stop();
    }

    @Test
    public void moreTabLoadsServicePageAndFeedbackSendsLogs() {
        StartTabbarActivity start = (StartTabbarActivity) ResponderSteps.login();
        start.mTabLayout.getTabAt(1).select();
        WebView web = start.findViewById(R.id.webViewMore);
        // The server's port changes between runs, so the expected URL is built from it.
        String base = "http://127.0.0.1:" + Host.server.port() + "/";
        assertEquals(base + "mehr.php", shadowOf(web).getLastLoadedUrl());

        // the user sends the page's feedback form: the WebView finishes loading the answer page
        shadowOf(web).getWebViewClient().onPageFinished(web, base + "feedback.php");
        assertTrue(Host.waitFor(() -> Host.server.logs().stream().anyMatch(l -> l.contains("Logs werden mitgesendet!")), 15000));
    }
}
