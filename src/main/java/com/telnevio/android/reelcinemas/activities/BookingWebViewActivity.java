/*
 * Builds a booking address from the intent's extras and loads it in a WebView, with the bound
 * toolbar standing in for the action bar. onCreate binds the views first, then sets up the
 * toolbar, then loads the page, and both steps use the bound views. The inner WebViewClient keeps
 * followed links inside the same WebView and toggles the shared progress bar as pages start and
 * finish.
 */
package com.telnevio.android.reelcinemas.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;

import java.net.URLEncoder;

/**
 * Shows the booking page for one performance in a WebView. The page's address is the
 * "reelcinemas.booking.url" system property, with the intent's extras added as query parameters.
 */
public class BookingWebViewActivity extends AppCompatActivity {
    @BindView(R.id.toolbar_button_back)
    ImageView toolbarButtonBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * The full address last built by loadWebView, query string included.
     */
    String webLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_web_view);
        // Must run before setUpToolBar and loadWebView, since both read the bound views.
        ButterKnife.bind(this);

        setUpToolBar();
        loadWebView();
    }

    /**
     * The bound back image and title view take the place of the action bar's own title and home
     * button. The title is the cinema_name extra (the movie's name).
     */
    private void setUpToolBar() {
        // Any exception here is only printed; the page still loads afterwards, with the toolbar
        // set up only as far as it got.
        try {
            setSupportActionBar(toolbar);
            toolbarTitle.setTypeface(UIStyleUtils.getFontTypeBold(this));
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            toolbarTitle.setText(getIntent().getStringExtra("cinema_name"));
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

    /**
     * CINEMA, PERF_CODE and SCREEN_ID are always sent; cust_name and email only when the caller
     * passed them (the guest path does not).
     */
    void loadWebView() {
        try {
            StringBuilder link = new StringBuilder(System.getProperty("reelcinemas.booking.url", "http://127.0.0.1:8080/booking"));
            // Each value is URL-encoded, so a CINEMA of "A B" is sent as "?CINEMA=A+B", and a
            // missing extra becomes an empty value, "?CINEMA=".
            link.append("?CINEMA=").append(encode(getIntent().getStringExtra("CINEMA")));
            link.append("&PERF_CODE=").append(encode(getIntent().getStringExtra("PERF_CODE")));
            link.append("&SCREEN_ID=").append(encode(getIntent().getStringExtra("SCREEN_ID")));
            // The null check leaves the parameter out entirely when the extra is absent, rather
            // than sending it empty.
            if (getIntent().getStringExtra("cust_name") != null) {
                link.append("&cust_name=").append(encode(getIntent().getStringExtra("cust_name")));
            }
            if (getIntent().getStringExtra("email") != null) {
                link.append("&email=").append(encode(getIntent().getStringExtra("email")));
            }
            webLink = link.toString();
            WebSettings webSettings = webView.getSettings();
            // JavaScript and DOM storage are switched on so the loaded page's scripts and web
            // storage can run.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            // Installs the inner client, which handles followed links and drives the progress bar.
            webView.setWebViewClient(new WebViewClient());
            // Shown before loadUrl, so it stays visible until onPageFinished hides it.
            progressBar.setVisibility(View.VISIBLE);
            webView.loadUrl(webLink);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private String encode(String value) throws Exception {
        // A null value yields "" rather than an exception from URLEncoder.
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }

    /**
     * Being a non-static inner class, it reaches the activity's progressBar directly.
     */
    public class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the url here and returning true keeps each followed link in this WebView
            // instead of handing it elsewhere.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hidden after each finished page; the next onPageStarted shows it again.
            progressBar.setVisibility(View.GONE);
        }
    }
}
