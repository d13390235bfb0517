/*
 * Serves as one shared implementation of several unrelated callbacks: a permission result, game
 * clicks, tooltips, window insets, rich content from an input method, list deletion and
 * pull-to-refresh, plus an HTTP upload routine and database jobs run as critical sections. Each
 * instance holds a host object and a kind code fixed at construction. Every callback casts the
 * host to the type it needs, so an instance must only be registered for callbacks that match its
 * host, or the cast throws ClassCastException. The kind code is read only by execute and
 * onRefresh, where it picks the branch.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.ContentInfoCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.OnGameClickListener;
import app.content.ContentWrapper;
import app.input.InputContentInfoApi;
import app.insets.InsetsGroup;
import app.insets.InsetsTracker;
import app.logging.Logging;
import app.metrics.DropReason;
import app.metrics.MetricsBuilder;
import app.persistence.CursorHandler;
import app.persistence.EventStore;
import app.query.QueryFunction;
import app.scheduling.SchedulingInitializer;
import app.scheduling.UploadScheduler;
import app.sync.CriticalSection;
import app.transport.BackendRequest;
import app.transport.BackendResponse;
import app.transport.ServerResponse;
import app.transport.TransportBackend;
import app.transport.TransportTarget;
import app.util.Errors;
import app.view.ContentBuilder;
import app.view.InsetsImpl;
import app.view.InsetsListener;
import app.view.ReceivedContent;
import app.view.SimpleContentBuilder;
import app.view.ViewContentHelper;
import app.view.WindowInsetsHolder;
import app.widget.IconHelper;
import app.widget.IconHolder;
import app.widget.RichEditText;
import app.widget.TooltipUpdater;

import com.welrevan.app.R;
import com.welrevan.app.activityclass.BidHistoryActivity;
import com.welrevan.app.activityclass.DishawarappActivity;
import com.welrevan.app.activityclass.NotificationPermissionActivity;
import com.welrevan.app.responseclass.DataDesawarList;
import com.welrevan.app.activityclass.DashboardActivity;
import com.welrevan.appm.appm.activityclass.SPDPActivity;
import com.welrevan.appm.appm.adapterclass.SPDPAdapter;
import com.google.firebase.encoders.EncodingException;

import shared.ValueHolder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class ActionHandler implements OnGameClickListener, TooltipUpdater, InsetsListener, CriticalSection, SPDPAdapter.OnItemChangeListener, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback
{

    /**
     * Branch selector read only by execute (2, 3, 4 or any other value) and onRefresh (9 or any
     * other value); set once by the constructor.
     */
    public final int kind;


    /**
     * Host that each callback casts to its own expected type, such as an activity, fragment, event
     * store or transport backend; never reassigned.
     */
    public final Object target;

    public ActionHandler(Object host, int size)
    {
        kind = size;
        target = host;
    }

    @Override
    public void onActivityResult(Object result)
    {
        // The launcher result is expected to be a Boolean; a null result would throw on unboxing
        // in the if below.
        Boolean granted = (Boolean) result;

        NotificationPermissionActivity notificationPermissionActivity = (NotificationPermissionActivity) target;
        // Granted calls back into the activity; denied while shouldShowRequestPermissionRationale
        // is false opens the app details screen; denied with a rationale available does nothing
        // here.
        if (granted)
            notificationPermissionActivity.onPermissionGranted();
        else if (!notificationPermissionActivity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS"))
        {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", notificationPermissionActivity.getPackageName(), null));
            notificationPermissionActivity.startActivity(intent);
        }
    }

    @Override
    public void onGameClick(DataDesawarList.Data.GaliDesawarGame result, View view)
    {
        HomeFragment homeFragment = (HomeFragment)target;

        // Playable games open DishawarappActivity with the game id (under a key from string
        // resources), name and remaining seconds; other games show a result dialog instead.
        if (result.isPlay())
        {
            Intent intent = new Intent(homeFragment.requireContext(), DishawarappActivity.class);
            intent.putExtra(homeFragment.getString(R.string.key_games_id), result.getId());
            intent.putExtra("game_name", result.getName());
            intent.putExtra("remaining_seconds", result.getRemainingSeconds());
            homeFragment.startActivity(intent);

        }
        else
        {
            // Skips the dialog when the fragment has no activity or the activity is finishing, so
            // no dialog is attached to a window that is going away.
            if (homeFragment.getActivity() != null && !homeFragment.getActivity().isFinishing())
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(homeFragment.getActivity(), R.style.TransparentDialog);
                View dialogView = homeFragment.getLayoutInflater().inflate(R.layout.dialog_game_result, null);
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                // Back presses and outside touches leave the dialog open; the OK button gets a
                // listener built with the dialog.
                dialog.setCancelable(false);
                TextView okButton = dialogView.findViewById(R.id.okButton);
                okButton.setOnClickListener(new ClickDispatcher(dialog, 2));
                dialog.show();
                // Styling runs after show(); width is 85 percent of the screen width in pixels,
                // e.g. 1080 px gives 918 px.
                if (dialog.getWindow() != null)
                {
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    params.width = (int) (homeFragment.getResources().getDisplayMetrics().widthPixels * 0.85);
                    dialog.getWindow().setAttributes(params);
                }
            }
        }
    }

    @Override
    public void updateTooltip()
    {
        IconHolder iconHolder = (IconHolder)target;
        IconHelper.updateTooltip(iconHolder.iconButton, iconHolder.longClickListener, iconHolder.iconButton.getContentDescription());
    }

    /**
     * Posts one gzip-compressed JSON body and reduces the outcome to a BackendResponse: send
     * failures become status 500 or 400, redirects carry the Location URL, other non-200 codes
     * carry only the status, and a 200 carries the next-request delay parsed from the body.
     * IOExceptions raised after the body is sent, such as while reading the status, propagate to
     * the caller.
     */
    public BackendResponse sendRequest(Object request) throws IOException {

        BackendRequest backendRequest = (BackendRequest)request;

        TransportBackend transportBackend = (TransportBackend)target;

        URL url = backendRequest.url;

        int readTimeout = transportBackend.readTimeout;

        String LOG_TAG = Logging.getTag("CctTransportBackend");

        if (Log.isLoggable(LOG_TAG, 4))
        {
            Log.i(LOG_TAG, String.format("Making request to: %s", url));
        }

        // openConnection does not connect yet; the network is first touched by getOutputStream
        // inside the try below, which is why connection failures are caught there.
        HttpURLConnection connection = (HttpURLConnection) backendRequest.url.openConnection();
        // Connect timeout is a fixed 30 seconds while the read timeout comes from the backend;
        // redirects are not followed, so 301, 302 and 307 reach the check below.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(readTimeout);
        connection.setDoOutput(true);
        connection.setInstanceFollowRedirects(false);

        connection.setRequestMethod("POST");

        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");

        connection.setRequestProperty("Content-Encoding", "gzip");

        connection.setRequestProperty("Content-Type", "application/json");

        connection.setRequestProperty("Accept-Encoding", "gzip");

        // The API key header is sent only when the request carries a key.
        if (backendRequest.apiKey != null)
        {
            connection.setRequestProperty("X-Goog-Api-Key", backendRequest.apiKey);
        }

        try (OutputStream out = connection.getOutputStream())
        {
            try (GZIPOutputStream out2 = new GZIPOutputStream(out))
            {
                // The writer itself is not closed; closing the gzip stream finishes the body
                transportBackend.dataEncoder.encode(backendRequest.requestBody, new BufferedWriter(new OutputStreamWriter(out2)));
            }
        }
        catch (ConnectException | UnknownHostException e)
        {
            // ConnectException and UnknownHostException are IOException subclasses, so this clause
            // must stay before the general one; they map to status 500 with zero delay.
            Logging.e(e, "CctTransportBackend", "Couldn't open connection, returning with 500");
            return new BackendResponse(500, null, 0L);
        }
        catch (EncodingException | IOException e2)
        {
            // Any other encoding or I/O failure while sending the body maps to 400 with no
            // redirect and zero delay.
            Logging.e(e2, "CctTransportBackend", "Couldn't encode request, returning with 400");
            return new BackendResponse(400, null, 0L);
        }

        int statusCode = connection.getResponseCode();

        LOG_TAG = Logging.getTag("CctTransportBackend");
        if (Log.isLoggable(LOG_TAG, 4))
        {
            Log.i(LOG_TAG, String.format("Status Code: %d", Integer.valueOf(statusCode)));
        }
        // Both headers are only logged at debug level; the encoding is read again below to decide
        // decompression.
        String headerField = connection.getHeaderField("Content-Type");
        Logging.d("CctTransportBackend", "Content-Type: %s", headerField);
        headerField = connection.getHeaderField("Content-Encoding");
        Logging.d("CctTransportBackend", "Content-Encoding: %s", headerField);
        // Redirect statuses return the Location header as a URL; a missing header would make new
        // URL(null) throw.
        if (statusCode == 302 || statusCode == 301 || statusCode == 307) {
            String location = connection.getHeaderField("Location");
            return new BackendResponse(statusCode, new URL(location), 0L);
        }
        // Any other non-200 status, including other 2xx codes, returns only the status with zero
        // delay.
        if (statusCode != 200)
        {
            return new BackendResponse(statusCode, null, 0L);
        }
        try(InputStream stream = connection.getInputStream())
        {
            InputStream inputStream = stream;
            // The response is unwrapped only when the server declares gzip; otherwise the raw
            // stream is parsed.
            if ("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
                inputStream = new GZIPInputStream(stream);
            }

            try (BufferedReader buffReader = new BufferedReader(new InputStreamReader(inputStream)))
            {
                long nextrequest = ServerResponse.parse(buffReader).nextRequestMillis;
                return new BackendResponse(statusCode, null, nextrequest);
            }
        }

    }

    @Override
    public WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder insets)
    {
        // Combines two inset type masks by per-side maximum, e.g. left 0 and 24 give 24, both for
        // current visibility and ignoring visibility.
        InsetsTracker tracker = (InsetsTracker)target;

        InsetsImpl insetsImpl = insets.impl;

        int valueForTypes = 519;

        int valueToApply = 64;

        Insets ownPaddings = Insets.max(insetsImpl.getInsets(valueForTypes), insetsImpl.getInsets(valueToApply));

        Insets imePaddings = Insets.max(insetsImpl.getInsetsIgnoringVisibility(valueForTypes), insetsImpl.getInsetsIgnoringVisibility(valueToApply));

        // The tracker is written only when either combined value differs, so repeated identical
        // dispatches leave it untouched.
        if (!ownPaddings.equals(tracker.insets) || !imePaddings.equals(tracker.stableInsets)) {
            tracker.insets = ownPaddings;
            tracker.stableInsets = imePaddings;

            ArrayList arrayList = tracker.groups;
            // Walks groups from last to first; a group with one or more listeners makes
            // Errors.forElement build an exception that is thrown with the last index, so the walk
            // ends normally only when every listener list is empty.
            for (int i = arrayList.size() - 1; i >= 0; i--) {
                ArrayList arrayList2 = ((InsetsGroup) arrayList.get(i)).listeners;
                int size = arrayList2.size() - 1;
                if (size >= 0) {
                    throw Errors.forElement(size, arrayList2);
                }
            }
        }
        return insets;

    }

    @Override
    public Object execute()
    {
        Cursor cursor = null;

        Object metricsReport = null;

        Object object = this.target;
        // Runs one database job chosen by kind, each inside a transaction committed only if its
        // body finishes; kind 2 and kind 3 return a value, kind 4 and the default return null.
        switch(this.kind)
        {
            case 2:
                // Kind 2 reads every dropped-event row, handing the hash map and a builder with
                // empty source metrics and namespace to the cursor handler, and returns whatever
                // tryWithCursor yields.
                EventStore metricsStore = (EventStore)object;

                MetricsBuilder builder = new MetricsBuilder();
                builder.timeWindow = null;
                builder.sourceMetrics = new ArrayList();
                builder.globalMetrics = null;
                builder.appNamespace = "";
                HashMap hashMap = new HashMap();

                SQLiteDatabase database = metricsStore.getDatabase();
                database.beginTransaction();
                try
                {
                    cursor = database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]);
                    metricsReport = EventStore.tryWithCursor(cursor, new CursorHandler(metricsStore, hashMap, builder, 3));
                    database.setTransactionSuccessful();
                }
                finally {
                    // endTransaction in finally rolls back when the query or handler threw before
                    // setTransactionSuccessful.
                    database.endTransaction();
                }
                return metricsReport;
            case 3:
                EventStore eventStore = (EventStore)object;
                // Kind 3 purges old events. Example: clock 1,000,000 ms and age 600,000 ms give
                // cutoff 400,000, so rows with timestamp_ms below 400,000 go.
                long cutoff = eventStore.clock.getTime() - eventStore.config.eventCleanUpAge;

                SQLiteDatabase database2 = eventStore.getDatabase();
                database2.beginTransaction();
                try
                {
                    String[] cutoffArgs = {String.valueOf(cutoff)};

                    String query = "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name";

                    cursor = database2.rawQuery(query, cutoffArgs);
                    try {
                        // Before deleting, each transport's count of expiring rows is passed to
                        // recordDropped with MESSAGE_TOO_OLD.
                        while (cursor.moveToNext()) {
                            int droppedCount = cursor.getInt(0);
                            String transportName = cursor.getString(1);

                            eventStore.recordDropped(droppedCount, DropReason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        cursor.close();
                    }
                    // Same condition and cutoff as the count query, in the same transaction; the
                    // deleted row count is returned boxed as an Integer.
                    int delete = database2.delete("events", "timestamp_ms < ?", cutoffArgs);
                    database2.setTransactionSuccessful();
                    return delete;
                } finally {
                    database2.endTransaction();
                }


            case 4:
                // Kind 4 clears all dropped counts and stores the current clock time as the last
                // metrics upload, using the scheduler's metrics store.
                EventStore eventStore2 = ((UploadScheduler) object).metricsStore;
                SQLiteDatabase database3 = eventStore2.getDatabase();
                database3.beginTransaction();
                try
                {
                    database3.compileStatement("DELETE FROM log_event_dropped").execute();
                    database3.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore2.clock.getTime()).execute();
                    database3.setTransactionSuccessful();
                    // break still runs the finally block, ending the transaction, then leaves the
                    // switch and returns null.
                    break;
                }
                finally
                {
                    database3.endTransaction();
                }
            default:
                // Any other kind asks the store, inside a transaction, for the targets produced by
                // QueryFunction 6 and schedules each one with 1 and false.
                SchedulingInitializer initializer = (SchedulingInitializer) object;

                Iterable<TransportTarget> iterable = (Iterable<TransportTarget>) initializer.store.inTransaction(new QueryFunction(6));
                for (TransportTarget transportTarget : iterable)
                {
                    initializer.scheduler.schedule(transportTarget, 1, false);
                }
                break;
        }
        return null;
    }

    public boolean onCommitContent(ValueHolder inputInfoCompat, int flag, Bundle bundle)
    {
        boolean handled = false;
        // On API 25 and above with bit 1 of flag set, permission for the content is requested
        // first; if that throws, nothing is delivered and false is returned.
        if (Build.VERSION.SDK_INT >= 25 && (flag & 1) != 0)
        {
            try {
                ((InputContentInfoApi)inputInfoCompat.impl).requestPermission();
            }
            catch (Exception e)
            {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((InputContentInfoApi)inputInfoCompat.impl).unwrap();
            // The framework object goes into a copy of the extras so the caller's bundle is not
            // modified; a null bundle becomes a new empty one.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }

        InputContentInfoApi input = (InputContentInfoApi)inputInfoCompat.impl;

        ClipDescription description = input.getDescription();

        ClipData.Item item = new ClipData.Item(input.getContentUri());

        ClipData clipData = new ClipData(description, item);

        ContentBuilder builder;
        // API 31 and above use ContentWrapper; older versions fill a SimpleContentBuilder's fields
        // directly; both mark the source as an input method.
        if (Build.VERSION.SDK_INT >= 31)
        {
            builder = new ContentWrapper(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        }
        else
        {
            SimpleContentBuilder simpleBuilder = new SimpleContentBuilder();
            builder = simpleBuilder;
            simpleBuilder.clip = clipData;
            simpleBuilder.source = ContentInfoCompat.SOURCE_INPUT_METHOD;
        }
        builder.setLinkUri(input.getLinkUri());
        // Extras may still be null here when the permission step did not run and the caller passed
        // null.
        builder.setExtras(bundle);

        ReceivedContent content = builder.build();

        RichEditText editText = (RichEditText)target;

        // Returns true only when performReceiveContent returns null; any returned remainder counts
        // as not handled.
        ReceivedContent remaining = ViewContentHelper.performReceiveContent(editText, content);

        if (remaining == null) {
            handled = true;
        }
        return handled;
    }

    @Override
    public void onItemDeleted(int position)
    {
        SPDPActivity.removeItem((SPDPActivity) target, position);
    }

    @Override
    public void onRefresh()
    {
        Object object = target;

        // Kind 9 refreshes the dashboard; every other kind treats the host as BidHistoryActivity
        // and reloads its history.
        switch (kind)
        {
            case 9:
                DashboardActivity.refreshData((DashboardActivity) object);
                return;

            default:

                ((BidHistoryActivity) object).loadHistory();
                return;

        }
    }

}
