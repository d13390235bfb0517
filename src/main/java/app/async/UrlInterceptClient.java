/*
 * Controls WebView navigation by mode: mode 1 cancels every request-based navigation, mode 0 loads
 * each string URL in the same WebView itself, and all other cases keep the default behaviour.
 */
package app.async;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlInterceptClient extends WebViewClient {
    public final int mode;

    public UrlInterceptClient(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (mode) {
            default: {
                // The base request version passes the URL on to the string version, so mode 0
                // still reaches loadUrl below.
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
            case 1: {
                return true;
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        switch (mode) {
            default: {
                return super.shouldOverrideUrlLoading(webView, str);
            }
            case 0: {
                webView.loadUrl(str);
                return true;
            }
        }
    }
}
