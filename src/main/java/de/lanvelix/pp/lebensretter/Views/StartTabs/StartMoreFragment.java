package de.lanvelix.pp.lebensretter.Views.StartTabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.R;

/**
 * Tab "Mehr": zeigt die Seite des Servers, ein versendetes Feedback schickt die Logs mit
 */
public class StartMoreFragment extends Fragment {

    private RelativeLayout rl;
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RnApp.fa = super.getActivity();
        ((StartTabbarActivity) super.getActivity()).startMoreFragment = this;
        rl = (RelativeLayout) inflater.inflate(R.layout.fragment_start_more, container, false);

        webView = (WebView) rl.findViewById(R.id.webViewMore);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Antwortseite des Feedback-Formulars: prüfen und Logs mitsenden
                if (url != null && url.contains("feedback.php")) {
                    RnApp.bufferedLog.logAdd("StartMoreFragment: Feedback-Seite geladen " + url);
                    new RetreiveHTMLTask().execute(url);
                }
            }
        });
        return rl;
    }

    /**
     * Lädt die Seite "Mehr" unter der Adresse der Server-API (beim Auswählen des Tabs)
     */
    public void setWebviewUrl() {
        try {
            String url = RnApp.backgroundService.apiGetBaseUrl() + "mehr.php";
            RnApp.bufferedLog.logAdd("StartMoreFragment setWebviewUrl: " + url);
            webView.loadUrl(url);
        } catch (Exception ex) {
            RnApp.bufferedLog.logAdd(ex);
        }
    }
}
