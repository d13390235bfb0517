/*
 * Drives the roles of ActionHandler, each chosen by the object handed to its constructor and,
 * where needed, an int kind. Those roles are an HTTP sender for a transport backend, event-store
 * jobs, a window-insets listener, an input-content committer and a tooltip updater. Each test
 * wires real collaborators: a local HTTP server, an in-memory SQLite event store, built
 * WindowInsets, a rich edit text and a plain view. It then checks the state they end in.
 */
package app.ui;

import static org.junit.Assert.*;

import android.content.ClipDescription;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.*;
import android.net.Uri;
import android.view.*;

import app.input.InputContentInfoWrapper;
import app.insets.*;
import app.metrics.*;
import app.persistence.EventStore;
import app.persistence.EventStoreConfig;
import app.scheduling.*;
import app.transport.*;
import app.view.ReceivedContent;
import app.view.WindowInsetsHolder;
import app.widget.IconHolder;
import app.widget.RichEditText;

import com.google.firebase.encoders.DataEncoder;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import shared.ValueHolder;

@RunWith(RobolectricTestRunner.class)
public class ActionHandlerTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Posts the encoded event gzipped as JSON and turns each reply into a status code. A 200 also
     * yields its wait hint, a 302 its redirect target, and an unreachable host maps to 500.
     */
    @Test public void sendRequestPostsGzipJsonAndMapsTheStatus() throws Exception {
        // Only the writer form of encode is used by the sender, so the string form can return
        // null.
        DataEncoder encoder = new DataEncoder() {
            @Override public void encode(Object o, Writer w) throws IOException { w.write("{\"event\":\"" + o + "\"}"); w.flush(); }
            @Override public String encode(Object o) { return null; }
        };
        List<String> received = new ArrayList<>();
        // Port 0 lets the system pick a free port, read back for the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The request body is gunzipped before recording, which shows the sender compresses
            // it, and the Content-Type and API key headers are kept alongside.
            received.add(new String(new GZIPInputStream(ex.getRequestBody()).readAllBytes()) + " "
                    + ex.getRequestHeaders().getFirst("Content-Type") + " " + ex.getRequestHeaders().getFirst("X-Goog-Api-Key"));
            String path = ex.getRequestURI().getPath();
            if (path.equals("/ok")) {
                // The reply is itself gzipped, so the sender must decompress it before reading
                // nextRequestWaitMillis.
                ex.getResponseHeaders().add("Content-Encoding", "gzip");
                ex.sendResponseHeaders(200, 0);
                try (OutputStream out = new GZIPOutputStream(ex.getResponseBody())) {
                    out.write("{\"nextRequestWaitMillis\":1234}".getBytes());
                }
            } else if (path.equals("/moved")) {
                ex.getResponseHeaders().add("Location", "http://127.0.0.1/elsewhere");
                ex.sendResponseHeaders(302, -1);
            } else {
                ex.sendResponseHeaders(path.equals("/bad") ? 400 : 500, -1);
            }
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        ActionHandler sender = new ActionHandler(new TransportBackend(encoder, 5000), 0);
        try {
            BackendResponse ok = sender.sendRequest(new BackendRequest(new URL(base + "/ok"), "open", "KEY"));
            assertEquals(200, ok.code);
            assertEquals(1234, ok.nextRequestMillis);
            assertEquals("{\"event\":\"open\"} application/json KEY", received.get(0));
            BackendResponse moved = sender.sendRequest(new BackendRequest(new URL(base + "/moved"), "open", null));
            assertEquals(302, moved.code);
            assertEquals("http://127.0.0.1/elsewhere", moved.redirectUrl.toString());
            // With a null key the header is never sent, so the server reads null.
            assertEquals("{\"event\":\"open\"} application/json null", received.get(1));
            assertEquals(400, sender.sendRequest(new BackendRequest(new URL(base + "/bad"), "x", null)).code);
            assertEquals(500, sender.sendRequest(new BackendRequest(new URL(base + "/fail"), "x", null)).code);
        } finally {
            server.stop(0);
        }
        // Opening and closing a socket yields a port nothing listens on.
        ServerSocket socket = new ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        // The connection failure is reported as code 500 rather than thrown.
        assertEquals(500, sender.sendRequest(new BackendRequest(new URL("http://127.0.0.1:" + closedPort + "/ok"), "x", null)).code);
    }

    @Test public void eventStoreJobsPurgeReportResetAndSchedule() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // A one-element array lets the lambda clock be moved forward later in the test.
        long[] now = {1_000_000};
        EventStore store = new EventStore(db, () -> now[0], new EventStoreConfig(10L * 1024 * 1024, 200, 10000, 600_000, 80 * 1024), "pkg");
        db.execSQL("INSERT INTO events (transport_name, timestamp_ms) VALUES ('t1', 100), ('t1', 200), ('t2', 300), ('t2', 500000)");
        db.execSQL("INSERT INTO transport_contexts (backend_name, priority, extras) VALUES ('cct', 0, NULL), ('cct', 1, 'e')");

        // Kind 3 purges old events. With the clock at 1,000,000 the rows stamped 100, 200 and 300
        // are deleted and the row at 500,000 stays, so the job returns 3.
        assertEquals(3, new ActionHandler(store, 3).execute());
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "events"));

        // Kind 2 builds a metrics report under the namespace "pkg". The purge was recorded per
        // transport as MESSAGE_TOO_OLD drops: two for t1 and one for t2.
        MetricsReport report = (MetricsReport) new ActionHandler(store, 2).execute();
        assertEquals("pkg", report.appNamespace);
        List<String> dropped = new ArrayList<>();
        for (Object o : report.sourceMetrics) {
            MetricsReport.SourceMetrics source = (MetricsReport.SourceMetrics) o;
            dropped.add(source.logSource + " " + source.dropped.get(0).reason + " " + source.dropped.get(0).count);
        }
        // The report's source order is not fixed, so entries are sorted before comparing.
        dropped.sort(null);
        assertEquals(Arrays.asList("t1 MESSAGE_TOO_OLD 2", "t2 MESSAGE_TOO_OLD 1"), dropped);

        now[0] = 2_000_000;
        // Kind 4 on the upload scheduler resets the drop counters and returns null. The next
        // report has no sources and its window starts at the new clock value of 2,000,000.
        assertNull(new ActionHandler(new UploadScheduler(store), 4).execute());
        report = (MetricsReport) new ActionHandler(store, 2).execute();
        assertEquals(0, report.sourceMetrics.size());
        assertEquals(2_000_000, report.timeWindow[0]);

        List<String> scheduled = new ArrayList<>();
        // Kind 0 schedules an upload for each stored transport context, here both rows of
        // transport_contexts, with attempt 1 and no force.
        new ActionHandler(new SchedulingInitializer(store, (t, attempt, force) -> scheduled.add(t + " " + attempt + " " + force)), 0).execute();
        assertEquals(Arrays.asList("TransportTarget(cct, 0, null) 1 false", "TransportTarget(cct, 1, e) 1 false"), scheduled);
    }

    @Test public void insetsAreStoredOnlyWhenTheyChange() {
        WindowInsets insets = new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 50, 0, 0))
                .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 20))
                .setInsets(WindowInsets.Type.tappableElement(), Insets.of(0, 0, 0, 30))
                .setInsetsIgnoringVisibility(WindowInsets.Type.statusBars(), Insets.of(0, 60, 0, 0))
                .build();
        InsetsTracker tracker = new InsetsTracker();
        ActionHandler handler = new ActionHandler(tracker, 0);
        WindowInsetsHolder holder = new WindowInsetsHolder(insets);
        // The listener returns the insets it was given unchanged.
        assertSame(holder, handler.onApplyWindowInsets(null, holder));
        // The stored bottom is 30, matching the tappable-element inset rather than the navigation
        // bar's 20. Stable insets take the 60 set while ignoring visibility.
        assertEquals(androidx.core.graphics.Insets.of(0, 50, 0, 30), tracker.insets);
        assertEquals(androidx.core.graphics.Insets.of(0, 60, 0, 0), tracker.stableInsets);
        // Unchanged insets leave the tracker and its groups alone.
        InsetsGroup group = new InsetsGroup();
        group.listeners.add(new Object());
        tracker.groups.add(group);
        handler.onApplyWindowInsets(null, new WindowInsetsHolder(insets));
        assertEquals(androidx.core.graphics.Insets.of(0, 50, 0, 30), tracker.insets);
    }

    @Test public void committedContentReachesTheEditText() {
        RichEditText view = new RichEditText(context, null);
        view.setText("ab");
        view.setSelection(1);
        ReceivedContent[] offered = new ReceivedContent[1];
        view.contentListener = (v, content) -> offered[0] = content;
        Uri uri = Uri.parse("content://images/1");
        ValueHolder info = new ValueHolder(new InputContentInfoWrapper(uri, new ClipDescription("img", new String[]{"image/png"}), null), 10);
        // Committing the content inserts its URI text at the cursor, so "ab" with the cursor at 1
        // becomes "a", the URI, then "b".
        assertTrue(new ActionHandler(view, 0).onCommitContent(info, 1, null));
        assertEquals("acontent://images/1b", view.getText().toString());
        assertEquals(uri, offered[0].clip.getItemAt(0).getUri());
        // The content reaches the view's listener with source 2 and the original content info
        // under the extras key shown.
        assertEquals(2, offered[0].source);
        assertNotNull(offered[0].extras.getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
    }

    @Test public void tooltipFollowsTheDescriptionUnlessALongClickListenerIsSet() {
        View icon = new View(context);
        icon.setContentDescription("Clear text");
        IconHolder holder = new IconHolder(icon);
        // With no long-click listener the tooltip is taken from the content description.
        new ActionHandler(holder, 0).updateTooltip();
        assertEquals("Clear text", icon.getTooltipText());
        List<View> longClicked = new ArrayList<>();
        holder.longClickListener = v -> longClicked.add(v);
        // Once a long-click listener is set, updating routes long clicks to that listener.
        new ActionHandler(holder, 0).updateTooltip();
        icon.performLongClick();
        assertEquals(Arrays.asList(icon), longClicked);
    }
}
