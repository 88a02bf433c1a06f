/*
 * Shows a web page in a WebView with JavaScript and DOM storage turned on, behind a loading dialog
 * and a custom toolbar whose back image closes the screen. The cinema id cached in shared
 * preferences is read once, when loading starts. Each time a page finishes, the inner
 * WebViewClient hides the dialog, writes that id into the page's localStorage under
 * "selectedCinema" and removes the elements with ids "footer" and "header-container" if they
 * exist. Links followed from the page load in the same WebView.
 */
package com.telnevio.android.reelcinemas.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.utils.SharedPrefsUtils;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;

public class CovidWebViewActivity extends AppCompatActivity{
    @BindView(R.id.toolbar_button_back)
    ImageView toolbarButtonBack;
    @BindView(R.id.toolbar_icon)
    ImageView toolbarIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    ProgressDialog mProgressDialog;
    @BindView(R.id.webView)
    WebView webView;

    String cinema;
    String webLink;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_covid_web_view);
        ButterKnife.bind(this);

        setUpToolBar();
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("loading...please wait");
        mProgressDialog.show();

        loadWebView();

    }
    /**
     * The action bar's own title and home buttons are hidden so that only the custom title view
     * and back image show; any failure during setup is printed and the screen carries on.
     */
    private void setUpToolBar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            toolbarTitle.setTypeface(UIStyleUtils.getFontTypeBold(this));
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            toolbarTitle.setText("Picture House");
            toolbarButtonBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void loadWebView(){
            try {
                // Falls back to an empty string when no cinema has been chosen, and that empty
                // value is what gets written to localStorage.
                cinema = SharedPrefsUtils.getInstance(getApplicationContext()).getValue("selectedCinemaId", "");
                webLink = "https://picturehouse.example/covid-19?h=b2Zm&f=b2Zm";
                webView = findViewById(R.id.webView);
                webView.getSettings().setJavaScriptEnabled(true);
                WebSettings webSettings = webView.getSettings();
                webSettings.setBuiltInZoomControls(true);
                webSettings.setJavaScriptEnabled(true);
                webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                String redirectHtml = "<html><head><script type='javascript'>LocalStorage.set('namespace', 'selectedCinema', " + cinema + ");window.location.replace(" + webLink + ");</script></head><body></body></html>";
                webView.loadData(redirectHtml, "text/html", null);
                // DOM storage has to be on before the main page loads, or window.localStorage is
                // not available to the scripts run in onPageFinished.
                webSettings.setDomStorageEnabled(true);
                // The client is attached before loadUrl so that the first page already gets the
                // onPageFinished handling.
                webView.setWebViewClient(new WebViewClient());
                webView.loadUrl(webLink);
            }catch (Exception ex){
                ex.printStackTrace();

        }
    }

    public class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This runs for every finished page, so the dialog from onCreate is dismissed after
            // the first load and later calls change nothing on screen.
            mProgressDialog.dismiss();
            String value = cinema;
            // evaluateJavascript exists from API 19 (KitKat) on; older devices run the same script
            // as a javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript("window.localStorage.setItem('selectedCinema','" + value +"');",null);
            }else {
                webView.loadUrl("javascript:localStorage.setItem('selectedCinema','" + value +"');");
            }
            // Each element is removed only if it is present, so pages without them are left as
            // they are.
            view.loadUrl("javascript:var footer = document.getElementById(\"footer\");" +
                    " if (footer) footer.parentNode.removeChild(footer); var header = document.getElementById(\"header-container\"); if (header) header.parentNode.removeChild(header);");
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    protected void onDestroy() {
        // A loading dialog still up when the screen goes would leak its window.
        mProgressDialog.dismiss();
        super.onDestroy();
    }
}
