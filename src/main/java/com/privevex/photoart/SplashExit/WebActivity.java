/*
 * Shows AppData.privacyLink in a WebView with JavaScript and script-opened windows enabled, with
 * SplashWebClient as its client.
 */
package com.privevex.photoart.SplashExit;

import callbacks.SplashWebClient;

import data.AppData;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.privevex.photoart.R;

import androidx.appcompat.app.AppCompatActivity;

public class WebActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public void onBackPressed() {
        // Back closes the screen instead of stepping through the WebView's history.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView =  findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new SplashWebClient(this));
        webView.loadUrl(AppData.privacyLink);
    }
}
