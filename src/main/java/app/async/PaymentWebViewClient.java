/*
 * Watches page loads in the payment WebViews and turns certain URLs into results. kind picks the
 * host: 0 is ImbPaymentActivity, 2 is Pay0WebView, 3 is WebViewActivityqr, and 1 is a
 * PayChromeClient whose host is a Pay0WebView. UPI-style links are handed to an installed app
 * through an intent instead of being loaded. URLs or paths that match success or failure words
 * finish the host with a result carrying the order id and amount. Kinds 0 and 3 show the host's
 * loadingView when a page starts, and only kind 3 hides it again when the page finishes.
 */
package app.async;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.welrevan.app.activityclass.ImbPaymentActivity;
import com.welrevan.app.activityclass.Pay0WebView;
import com.welrevan.app.activityclass.WebViewActivityqr;

public final class PaymentWebViewClient extends WebViewClient {
    public final int kind;
    /**
     * Cast per kind in each method, so it must match the kind given.
     */
    public final Object target;

    public PaymentWebViewClient(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        switch (this.kind) {
            case 1:
            default:
                super.onPageFinished(webView, str);
                return;
            case 2:
                super.onPageFinished(webView, str);
                // Only the page's path counts, so "success" in a query parameter is no success.
                String page = String.valueOf(Uri.parse(str).getPath());
                // For example, "/order/success?id=5" has path "/order/success" and matches, while
                // "/pay?status=success" has path "/pay" and does not.
                if (page.contains("success") || page.contains("payment-success") || page.contains("payment_success")) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("success", true);
                    Pay0WebView pay0WebView = (Pay0WebView) this.target;
                    resultIntent.putExtra("order_id", pay0WebView.orderId);
                    resultIntent.putExtra("amount", pay0WebView.amount);
                    // The caller receives RESULT_OK with success true, order_id and amount.
                    pay0WebView.setResult(Activity.RESULT_OK, resultIntent);
                    pay0WebView.finish();
                    return;
                }
                return;

            case 3:
                WebViewActivityqr webViewActivityqr = (WebViewActivityqr) this.target;
                webViewActivityqr.loadingView.setVisibility(View.GONE);

                // Only for the "payupi" gateway, matched ignoring case. The whole URL string is
                // searched for the success page name, not just its path.
                if ("payupi".equalsIgnoreCase(webViewActivityqr.gatewayType) && str.contains("payment-success.php")) {
                    String orderId = webViewActivityqr.orderId;
                    String amount = webViewActivityqr.amount;

                    // Unlike kind 2, the result uses the keys "status" and "payment_amount".
                    Intent intent = new Intent();
                    intent.putExtra("status", "success");
                    intent.putExtra("payment_amount", amount);
                    intent.putExtra("order_id", orderId);
                    webViewActivityqr.setResult(Activity.RESULT_OK, intent);
                    webViewActivityqr.finish();
                }
                return;
        }
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        switch (this.kind) {
            case 0:
                ((ImbPaymentActivity) this.target).loadingView.setVisibility(View.VISIBLE);
                Log.d("ImbPaymentActivity", "onPageStarted: " + str);
                super.onPageStarted(webView, str, bitmap);
                return;
            case 1:
            default:
                super.onPageStarted(webView, str, bitmap);
                return;
            case 2:
                super.onPageStarted(webView, str, bitmap);
                return;
            case 3:
                ((WebViewActivityqr) this.target).loadingView.setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        switch (this.kind) {
            case 1:
                return Pay0WebView.handlePaymentUrl(((PayChromeClient) this.target).host, str);
            case 2:
                return Pay0WebView.handlePaymentUrl((Pay0WebView) this.target, str);
            case 3:
                if (!str.startsWith("upi://") && !str.startsWith("phonepe://") && !str.startsWith("paytmmp://") && !str.startsWith("gpay://")) {
                    return false;
                }
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(str));
                    ((WebViewActivityqr) this.target).startActivity(intent);
                } catch (Exception e) {
                    // When no app takes the link, startActivity throws and the toast is shown.
                    // True is still returned so the WebView never tries to load the scheme.
                    Toast.makeText((WebViewActivityqr) this.target, "No UPI app found", Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                return super.shouldOverrideUrlLoading(webView, str);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String str;
        Uri url;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                url = webResourceRequest.getUrl();
                str = url.toString();
                Log.d("ImbPaymentActivity", "Redirected to: " + str);
                boolean startsWith = str.startsWith("upi:");
                ImbPaymentActivity imbPaymentActivity = (ImbPaymentActivity) obj;
                if (startsWith || str.startsWith("paytmmp:") || str.startsWith("phonepe:") || str.startsWith("gpay:") || str.startsWith("intent:")) {
                    try {
                        // URI_INTENT_SCHEME turns an "intent:" URI into the intent it describes.
                        // Other schemes become a VIEW intent with the URI as data.
                        Intent parseUri = Intent.parseUri(str, Intent.URI_INTENT_SCHEME);
                        // The page may name any component; only an app that takes the link may open it.
                        parseUri.setComponent(null);
                        parseUri.setSelector(null);
                        // setFlags replaces any flags carried in the URI with NEW_TASK alone.
                        parseUri.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        imbPaymentActivity.startActivity(parseUri);
                    } catch (Exception e) {
                        Log.e("ImbPaymentActivity", "UPI Intent failed: " + e.getMessage());
                    }
                    // Returned even when the launch failed, so the scheme is never loaded in the
                    // page.
                    return true;
                }
                String lowerCase = str.toLowerCase();
                String lowerPath = String.valueOf(url.getPath()).toLowerCase();
                // Once resultHandled is true, later URLs are only loaded and never judged again.
                if (!imbPaymentActivity.resultHandled) {
                    Log.d("ImbPaymentActivity", "Checking URL: " + lowerCase);
                    // A URL containing the gateway's domain counts as success. This test runs
                    // first, so such a URL is never judged as failed even when its path says
                    // cancel.
                    if (lowerCase.equals("https://imbpayment.com/") || lowerCase.startsWith("https://imbpayment.com") || lowerCase.contains("imbpayment.com")) {
                        Log.d("ImbPaymentActivity", "Detected IMB success redirect to imbpayment.com");
                        imbPaymentActivity.finishPayment(imbPaymentActivity.orderId, imbPaymentActivity.amount, true);
                    } else if (lowerPath.contains("success") || lowerPath.contains("payment-success") || lowerPath.contains("completed") || lowerPath.contains("thankyou") || lowerPath.contains("paymentdone")) {
                        Log.d("ImbPaymentActivity", "Detected success URL keywords: " + str);
                        imbPaymentActivity.finishPayment(imbPaymentActivity.orderId, imbPaymentActivity.amount, true);
                    } else if (lowerPath.contains("fail") || lowerPath.contains("failed") || lowerPath.contains("cancel")) {
                        Log.d("ImbPaymentActivity", "Detected failed/cancel URL: " + str);
                        imbPaymentActivity.finishPayment(imbPaymentActivity.orderId, imbPaymentActivity.amount, false);
                    }
                }
                // Every non-app URL, matched or not, is loaded here with true returned, so this
                // method decides all navigation for kind 0.
                webView.loadUrl(str);
                return true;
            case 1:
                url = webResourceRequest.getUrl();
                str = url.toString();
                return Pay0WebView.handlePaymentUrl(((PayChromeClient) obj).host, str);
            case 2:
                url = webResourceRequest.getUrl();
                return Pay0WebView.handlePaymentUrl((Pay0WebView) obj, url.toString());
            default:
                return shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
        }
    }
}
