/*
 * Drives AddCoinActivity against the test server with 300 coins through each page-based gateway.
 * Each page the app starts is opened, and the test checks which return URLs close it and which
 * links it may open. Returning unpaid must add nothing, while a paid IMB order adds the 300 coins;
 * the page-less UPI gateway comes last. The second test covers the amount checks and a failed
 * order call. request feeds URLs to the WebResourceRequest overload of shouldOverrideUrlLoading.
 */
package com.welrevan.app.activityclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrevan.app.AppTestBase;
import com.welrevan.app.R;
import com.welrevan.app.shareprefclass.AppPreferences;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AddCoinActivityTest extends AppTestBase {
    @Test
    public void eachGatewayMakesAnOrderAndOnlyAPaidOneAddsCoins() {
        logIn(1000);
        AddCoinActivity add = launch(AddCoinActivity.class);
        add.amountInput.setText("300");
        // buttons, pages and gateways are parallel: index i names a button, the screen it must
        // start, and the gateway name the server records on its order.
        int[] buttons = {R.id.gateway_payindia_button, R.id.gateway_pay0_button, R.id.gateway_imb_button};
        Class<?>[] pages = {WebViewActivityqr.class, Pay0WebView.class, ImbPaymentActivity.class};
        String[] gateways = {"createPayIndiaOrder", "create_pay0_payment", "create_imb_order"};
        for (int i = 0; i < 3; i++) {
            add.findViewById(buttons[i]).performClick();
            Intent page = nextStarted(add);
            // The order already exists on the server once the page starts, so its id gives the pay
            // URL the page must load.
            String id = server.lastOrderId();
            assertEquals(gateways[i], server.orders.get(id).gateway);
            assertEquals(pages[i].getName(), page.getComponent().getClassName());
            Activity shown = launch(pages[i].asSubclass(Activity.class), page);
            WebView web = shown.findViewById(R.id.web_view);
            assertEquals(server.baseUrl() + "pay/" + id, shadowOf(web).getLastLoadedUrl());
            if (i == 0) {
                // The PayIndia page closes itself with the result when the gateway reaches its success page
                shadowOf(web).getWebViewClient().onPageFinished(web, server.baseUrl() + "payment-success.php?order_id=" + id);
                assertTrue(shown.isFinishing());
                assertEquals("success", shadowOf(shown).getResultIntent().getStringExtra("status"));
            } else {
                // "success" in a query is no payment, and a page's intent link opens no component it names
                WebViewClient client = shadowOf(web).getWebViewClient();
                String back = server.baseUrl() + "pay/" + id + "?next=payment-success";
                // The two other pages are probed through different callbacks: Pay0WebView on page
                // finish, ImbPaymentActivity on URL override.
                if (i == 1) {
                    client.onPageFinished(web, back);
                } else {
                    client.shouldOverrideUrlLoading(web, request(back));
                }
                assertFalse(shown.isFinishing());
                String link = "intent://pay?pa=x#Intent;scheme=upi;component=com.welrevan.app/" + DashboardActivity.class.getName() + ";end";
                // Pay0WebView gets the string overload and ImbPaymentActivity the request
                // overload. True means the client handled the link itself, and the started intent
                // has the upi scheme but no component, so DashboardActivity named in the link is
                // not opened.
                assertTrue(i == 1 ? client.shouldOverrideUrlLoading(web, link) : client.shouldOverrideUrlLoading(web, request(link)));
                Intent opened = shadowOf(shown).getNextStartedActivity();
                assertEquals("upi", opened.getScheme());
                assertNull(opened.getComponent());
            }
            // Leaving the page unpaid: the server is asked and nothing is added
            shown.finish();
            Intent result = shadowOf(shown).getResultIntent();
            ShadowToast.reset();
            // The page's own result code and intent are delivered to AddCoinActivity's result
            // handling. The toast is reset first so waitForToast sees only the new one.
            shadowOf(add).receiveResult(page, shadowOf(shown).getResultCode(), result);
            waitForToast("Payment pending");
            assertEquals("1000", AppPreferences.getStringOrEmpty(add, AppPreferences.COINS));
            // Only the IMB order is paid, so the 300 coins are added once: 1000 + 300 gives 1300
            // in preferences and on the server. The UPI step after the loop must leave it at 1300.
            if (i == 2) {
                server.pay(id);
                ShadowToast.reset();
                shadowOf(add).receiveResult(page, shadowOf(shown).getResultCode(), result);
                waitForToast("Payment successful");
                assertEquals("1300", AppPreferences.getStringOrEmpty(add, AppPreferences.COINS));
                assertEquals(1300, server.coins(PHONE));
            }
        }
        // The UPI gateway has no page: its order is checked at once
        ShadowToast.reset();
        add.findViewById(R.id.gateway_upi_button).performClick();
        waitForToast("Payment pending");
        assertEquals("create_payment", server.orders.get(server.lastOrderId()).gateway);
        assertEquals("1300", AppPreferences.getStringOrEmpty(add, AppPreferences.COINS));
    }

    @Test
    public void refusedOrFailedOrdersSayWhy() {
        logIn(1000);
        AppPreferences.saveLimit(context(), "minAddamountPoints", "100");
        AddCoinActivity add = launch(AddCoinActivity.class);
        add.amountInput.setText("12345678901");
        // An eleven-digit amount gets 'Enter amount' rather than a range message.
        add.findViewById(R.id.gateway_pay0_button).performClick();
        waitForToast("Enter amount");
        add.amountInput.setText("50");
        add.findViewById(R.id.gateway_pay0_button).performClick();
        waitForToast("Minimum deposit is 100");
        // The server's own limit, when none is stored
        AppPreferences.saveLimit(context(), "minAddamountPoints", "");
        add.findViewById(R.id.gateway_pay0_button).performClick();
        waitForToast("Amount must be between 100 and 50000");
        add.amountInput.setText("300");
        // failNext makes the IMB order call answer 500, so the toast starts with 'IMB Error : '
        // and no order is recorded.
        server.failNext("ApiController/create_imb_order", 500);
        add.findViewById(R.id.gateway_imb_button).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("IMB Error : "));
        assertEquals(null, server.lastOrderId());
    }

    private static WebResourceRequest request(String url) {
        // The request has fixed answers: main frame, redirect, no gesture, GET and no headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
