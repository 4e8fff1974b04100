/*
 * Shows one section of HTML text in a WebView with a progress bar. newInstance stores the markup
 * as the section_data argument, and onCreateView reads it back, configures the WebView and loads
 * it against the app's asset folder. A WebViewClient shows the progress bar when a page starts,
 * hides it when the page finishes, and keeps taps on links from navigating away.
 */
package com.bratedex.app.en.entenses.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.bratedex.app.en.entenses.R;

public class WebContentFragment extends Fragment {

    ProgressBar progressBar;

    /**
     * onCreateView overwrites this with the argument, which is null when the key is missing.
     */
    String sectionData = "";

    WebView webView;

    public static WebContentFragment newInstance(String data) {

        WebContentFragment fragment = new WebContentFragment();

        Bundle args = new Bundle();
        args.putString("section_data", data);

        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle args = getArguments();
        sectionData = args.getString("section_data");
        System.out.println(sectionData);

        View rootView = inflater.inflate(R.layout.tab_content_layout, container, false);


        progressBar = rootView
                .findViewById(R.id.progress_bar);


        webView = (WebView) rootView.findViewById(R.id.itemView);
        // Zoom and overview mode let the user scale the page, and enabling JavaScript lets scripts
        // in the section HTML run.
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);


        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The bar stays visible from the page start until the load completes.
                progressBar.setVisibility(View.GONE);

            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            // Returning true tells the WebView that the URL is handled here, so the tapped link is
            // never loaded.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Ignore all link navigation
                return true;
            }
        });

        System.out.println(sectionData);
        // The asset base URL lets relative paths in the HTML resolve to files in the app's assets;
        // "" + sectionData turns a null section into the literal text "null".
        webView.loadDataWithBaseURL("file:///android_asset/", "" + sectionData, "text/html",
                "UTF-8", "");

        return rootView;
    }

}
