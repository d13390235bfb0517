package app.async;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.welrevan.app.activityclass.Pay0WebView;

/**
 * Chrome client of the Pay0 page. A window the page opens (often a UPI app link) gets its own
 * web view whose addresses go through Pay0WebView.handlePaymentUrl (PaymentWebViewClient kind 1).
 */
public final class PayChromeClient extends WebChromeClient {
    public final Pay0WebView host;

    public PayChromeClient(Pay0WebView host) {
        this.host = host;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // A fresh view with JavaScript on, so the page opened in the new window can run its
        // scripts.
        WebView window = new WebView(view.getContext());
        window.getSettings().setJavaScriptEnabled(true);
        window.setWebViewClient(new PaymentWebViewClient(this, 1));
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(window);
        resultMsg.sendToTarget();
        // Returning true tells WebView that a window was created.
        return true;
    }
}
