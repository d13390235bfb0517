/*
 * Packs several unrelated roles into one object: a grouped linked map from pooled keys to value
 * lists, a position table for full-span items, a reflective object-constructor lookup, inset
 * bounds, a preference store over a WorkDatabase, a LiveData-plus-future state tracker, and
 * callbacks for Retrofit, OkHttp, Glide loads and bitmap decoding. The constructor used and the
 * kind field decide what the two untyped slots, primary and secondary, hold. Each method casts
 * those slots to its own role's types, so a method must only be called on a holder built for that
 * role. kind also picks the branch taken in the Retrofit callbacks and in toString.
 */
package app.dispatch;

import access.ReflectionAccessor;
import app.api.ApiClient;
import app.async.AppDetailsCallback;
import construct.FallbackFactory;
import construct.TypedFactory;
import decode.MarkableStream;
import listeners.ConformClickListener;
import engine.FetchListener;
import engine.ResourceKey;
import engine.SourceLoader;
import factory.DefaultFactory;
import future.ResultFuture;
import util.InputValidator;
import pool.LinkedEntry;
import pool.PoolableKey;
import query.BoundQuery;
import shared.ValueHolder;
import state.OperationFailure;
import state.OperationState;
import state.OperationSuccess;
import state.TrackedOperation;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Choreographer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsetsAnimation;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.core.graphics.Insets;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.FullSpanItem;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.util.ExceptionCatchingInputStream;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.welrevan.app.activityclass.AuthActivity;
import com.welrevan.app.activityclass.DesawarBPActivity;
import com.welrevan.app.activityclass.PlayingActivity;
import com.welrevan.app.activityclass.WelcomeActivity;
import com.welrevan.app.responseclass.DataMain;
import com.welrevan.app.responseclass.DataPlayTraining;
import com.welrevan.app.shareprefclass.AppPreferences;
import com.welrevan.app.shareprefclass.YourService;

import java.io.IOException;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Callback;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.OkHttpCallAccess;

/** Shared holder whose behaviour depends on {@code kind}. */
public class DispatchHolder implements TrackedOperation, DataFetcher.DataCallback, Downsampler.DecodeCallbacks, Callback, ConformClickListener, retrofit2.Callback {
    /**
     * Fixed at construction. The Retrofit callbacks treat 13 as the play-screen bid reply and
     * every other value as the welcome-screen reply; toString gives its own output only for 1, 3
     * and 6.
     */
    public final int kind;
    /**
     * Meaning depends on the role, for example the head sentinel of the grouped list, the int
     * position table, the creator map, the lower insets, the database, the LiveData or a request.
     */
    public Object primary;
    /**
     * Companion to primary in the same role, for example the key-to-entry HashMap, the full-span
     * item list, the reflection accessor, the upper insets, the inserter, the future or an owning
     * activity.
     */
    public Object secondary;

    /**
     * Stores both slots exactly as given; nothing checks that their types match what the methods
     * for this kind will cast them to.
     */
    public DispatchHolder(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Leaves both slots null and ignores flag. The span-lookup methods accept this: clear,
     * insertGap and removeRange skip a null table, and ensureCapacity allocates one.
     */
    public DispatchHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Same as the three-argument form with the arguments reordered; flag is ignored.
     */
    public DispatchHolder(Object secondary, Object primary, int kind, boolean flag) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Database role: insertPreference and getLongValue both use the database in primary; the
     * inserter is used only by insertPreference.
     */
    public DispatchHolder(WorkDatabase_Impl database) {
        // kind 0 matches no toString case, so this holder prints the plain Object form.
        this.kind = 0;
        this.primary = database;
        this.secondary = new DatabaseAdapter(database, 1);
    }

    /**
     * Builds fresh state for a bare kind. Any kind not listed, including 0 and 13, gets the
     * LiveData-and-future pair.
     */
    public DispatchHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                // A sentinel head with a null key; addToList, get and removeLast keep every group
                // in a circular doubly linked list through it.
                this.primary = new LinkedEntry(null);
                this.secondary = new HashMap<>();
                return;
            case 7:
                // Captures the Choreographer and Looper of the constructing thread;
                // Choreographer.getInstance requires that thread to have a Looper.
                this.primary = Choreographer.getInstance();
                this.secondary = Looper.myLooper();
                return;
            case 9:
                this.primary = new AtomicReference<>();
                this.secondary = new ArrayMap(0);
                return;
            default:
                this.primary = new MutableLiveData<>();
                this.secondary = new ResultFuture();
                // Posting at once gives the LiveData a state from the start, before any work
                // reports progress.
                postState(TrackedOperation.INITIAL);
                return;
        }
    }

    /**
     * Constructor lookup for typed deserialization: creators maps a Type or raw Class to an
     * ObjectConstructor, and the default accessor opens non-public no-arg constructors.
     */
    public DispatchHolder(Map creators) {
        this.kind = 1;
        this.secondary = ReflectionAccessor.DEFAULT;
        this.primary = creators;
    }

    /**
     * Converts the platform bounds to AndroidX Insets, lower into primary and upper into
     * secondary, which toString prints in that order.
     */
    public DispatchHolder(WindowInsetsAnimation.Bounds bounds) {
        this.kind = 3;
        this.primary = Insets.toCompatInsets(bounds.getLowerBound());
        this.secondary = Insets.toCompatInsets(bounds.getUpperBound());
    }

    /**
     * Throws any Throwable, checked or not, without declaring it. T is inferred as an unchecked
     * type at the call site and the cast is erased, so the original exception propagates
     * unchanged. The RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Appends value to the group for key. A new group is linked just before the head, which is
     * where removeLast starts scanning; get later moves a group to just after the head. If the
     * group already exists, the passed key is a duplicate and is released, and the stored key is
     * kept.
     */
    public void addToList(PoolableKey key, Object value) {
        HashMap entries = (HashMap) this.secondary;
        LinkedEntry entry = (LinkedEntry) entries.get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            entry.prev = entry;
            LinkedEntry head = (LinkedEntry) this.primary;
            // Splices the entry between the old tail and the head; the last step points the old
            // tail forward to the new entry.
            entry.prev = head.prev;
            entry.next = head;
            head.prev = entry;
            entry.prev.next = entry;
            entries.put(key, entry);
        } else {
            key.release();
        }
        // Created lazily, so a group made only by get has no list and counts as size 0.
        if (entry.values == null) {
            entry.values = new ArrayList<>();
        }
        entry.values.add(value);
    }

    /**
     * Resets every position slot to -1 but keeps the table's length, and drops the full-span item
     * list.
     */
    public void clear() {
        int[] lookup = (int[]) this.primary;
        if (lookup != null) {
            Arrays.fill(lookup, -1);
        }
        this.secondary = null;
    }

    /**
     * After the registry checks, it tries the class's own no-arg constructor, then a default
     * collection or map factory chosen by interface, and finally FallbackFactory.
     */
    public ObjectConstructor createFactory(TypeToken handle) {
        Map creators = (Map) this.primary;
        Type type = handle.getType();
        // A creator registered for the type, or else for its raw class, makes the instances.
        if (creators.get(type) != null) {
            return (ObjectConstructor) creators.get(type);
        }
        Class rawType = handle.getRawType();
        if (creators.get(rawType) != null) {
            return (ObjectConstructor) creators.get(rawType);
        }
        ObjectConstructor factory = null;
        ValueHolder holder = null;
        try {
            // A null parameter array asks for the no-arg constructor; a class without one throws
            // NoSuchMethodException, which leaves holder null.
            AccessibleObject declaredConstructor = rawType.getDeclaredConstructor(null);
            // Non-public constructors are opened through the accessor before being wrapped, so
            // creating an instance doesn't fail on access checks.
            if (!declaredConstructor.isAccessible()) {
                ((ReflectionAccessor) this.secondary).makeAccessible(declaredConstructor);
            }
            holder = new ValueHolder(declaredConstructor, 1);
        } catch (NoSuchMethodException ignored) {
            // no no-arg constructor; fall back to the collection factories below
        }
        if (holder != null) {
            return holder;
        }
        l1: {
            // More specific interfaces are tested first, for example SortedSet before Set. EnumSet
            // gets a TypedFactory that receives the full type, since an EnumSet can only be
            // created for a known element class.
            if (Collection.class.isAssignableFrom(rawType)) {
                if (SortedSet.class.isAssignableFrom(rawType)) {
                    factory = new DefaultFactory(8);
                } else if (EnumSet.class.isAssignableFrom(rawType)) {
                    factory = new TypedFactory(0, type);
                } else if (Set.class.isAssignableFrom(rawType)) {
                    factory = new DefaultFactory(9);
                } else if (Queue.class.isAssignableFrom(rawType)) {
                    factory = new DefaultFactory(10);
                } else {
                    factory = new DefaultFactory(11);
                }
            } else if (Map.class.isAssignableFrom(rawType)) {
                // ConcurrentNavigableMap is tested before ConcurrentMap and SortedMap because it
                // extends both.
                if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                    factory = new DefaultFactory(12);
                } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                    factory = new DefaultFactory(4);
                } else if (SortedMap.class.isAssignableFrom(rawType)) {
                    factory = new DefaultFactory(5);
                } else {
                    // A plain map gets factory 6 only when it is parameterized with a non-String
                    // key; String keys and raw maps get factory 7. Example: Map<Integer, V> gives
                    // 6, while Map<String, V> or a raw Map gives 7.
                    if (type instanceof ParameterizedType) {
                        Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
                        keyType.getClass();
                        Type canonicalKey = $Gson$Types.canonicalize(keyType);
                        Class keyClass = $Gson$Types.getRawType(canonicalKey);
                        canonicalKey.hashCode();
                        if (!String.class.isAssignableFrom(keyClass)) {
                            factory = new DefaultFactory(6);
                            // Leaves the labelled block so the String-key default below is
                            // skipped.
                            break l1;
                        }
                    }
                    factory = new DefaultFactory(7);
                }
            }
        }
        if (factory != null) {
            return factory;
        }
        // Reached when there is no registered creator and no no-arg constructor, and the type is
        // neither a Collection nor a Map.
        return new FallbackFactory(rawType, type);
    }

    /**
     * Makes index position valid in the position table. A new table gets max(position, 10) + 1
     * slots; an existing one doubles until its length exceeds position. Example: length 11 and
     * position 30 go 11, 22, 44. Added slots hold -1.
     */
    public void ensureCapacity(int position) {
        int[] lookup = (int[]) this.primary;
        if (lookup == null) {
            int[] created = new int[Math.max(position, 10) + 1];
            this.primary = created;
            Arrays.fill(created, -1);
        } else if (position >= lookup.length) {
            int length;
            for (length = lookup.length; length <= position; length *= 2) {}
            // The copy fills the front of the new array, and the fill below starts at the old
            // length, so existing positions keep their values.
            System.arraycopy(lookup, 0, this.primary = new int[length], 0, lookup.length);
            int[] grown = (int[]) this.primary;
            Arrays.fill(grown, lookup.length, grown.length, -1);
        }
    }

    @Override
    public void onDecodeComplete(BitmapPool bitmapPool, Bitmap bitmap) {
        try {
            IOException error = ((ExceptionCatchingInputStream) this.secondary).getException();
            if (error != null) {
                if (bitmap != null) {
                    bitmapPool.put(bitmap);
                }
                throw error;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Finds or creates the group for key, moves it just after the head and pops its last value,
     * returning null when the group is empty. A duplicate key is released as in addToList.
     * Example: values [a, b] return b and leave [a].
     */
    public Object get(PoolableKey key) {
        HashMap entries = (HashMap) this.secondary;
        LinkedEntry entry = (LinkedEntry) entries.get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            entries.put(key, entry);
        } else {
            key.release();
        }
        // Unlinking and then relinking after the head marks the group as most recently used, so
        // removeLast reaches it last.
        LinkedEntry previous = entry.prev;
        previous.next = entry.next;
        entry.next.prev = previous;
        (entry.next = (entry.prev = (LinkedEntry) this.primary).next).prev = entry;
        entry.prev.next = entry;
        ArrayList values = entry.values;
        int size;
        if (values != null) {
            size = values.size();
        } else {
            size = 0;
        }
        Object value;
        if (size > 0) {
            ArrayList current = entry.values;
            size--;
            value = current.remove(size);
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Opens count slots at start: later entries shift right by count, the gap is filled with -1,
     * and full-span items at or after start move up by count. Example: start 2, count 3 moves slot
     * 2 to slot 5. Does nothing if there is no table or start is past its end.
     */
    public void insertGap(int start, int count) {
        int[] lookup = (int[]) this.primary;
        if (lookup != null && start < lookup.length) {
            int end = start + count;
            // Grows the table so index end exists; the shift copies length minus end entries, so
            // the last count slots fall off the end.
            this.ensureCapacity(end);
            int[] resized = (int[]) this.primary;
            System.arraycopy(resized, start, resized, end, resized.length - start - count);
            Arrays.fill((int[]) this.primary, start, end, -1);
            List items = (ArrayList) this.secondary;
            if (items != null) {
                for (int index = items.size() - 1; index >= 0; index--) {
                    FullSpanItem item = (FullSpanItem) ((ArrayList) this.secondary).get(index);
                    int position = item.position;
                    if (position >= start) {
                        item.position = position + count;
                    }
                }
            }
        }
    }

    /**
     * insert runs between beginTransaction() and endTransaction(); setTransactionSuccessful() is
     * reached only if insert returns normally, and endTransaction() runs regardless.
     */
    public void insertPreference(Preference preference) {
        // The check runs before the transaction begins, so a rejected main-thread call leaves no
        // transaction open.
        WorkDatabase database = (WorkDatabase_Impl) this.primary;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            ((DatabaseAdapter) this.secondary).insert(preference);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void onConformClick() {
        DesawarBPActivity activity = (DesawarBPActivity) this.secondary;
        if (YourService.isNetworkAvailable(activity)) {
            activity.progressBar.setVisibility(View.VISIBLE);
            ApiClient.getApiService()
                    .galiDesawarPlaceBid(activity.getSharedPreferences("appName", 0).getString("SignInToken", null),
                    (String) this.primary).enqueue(new ActivityCallback(activity, activity, 12));
        } else {
            Toast.makeText(activity, activity.getString(2131886152), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDataReady(Object data) {
        SourceLoader loader = (SourceLoader) this.secondary;
        ModelLoader.LoadData request = (ModelLoader.LoadData) this.primary;
        ModelLoader.LoadData activeLoad = loader.activeLoad;
        if (activeLoad != null && activeLoad == request) {
            SourceLoader currentLoader = (SourceLoader) this.secondary;
            ModelLoader.LoadData currentRequest = (ModelLoader.LoadData) this.primary;
            DiskCacheStrategy cacheStrategy = currentLoader.config.diskCacheStrategy;
            if (data != null && cacheStrategy.isDataCacheable(currentRequest.fetcher.getDataSource())) {
                currentLoader.pendingData = data;
                currentLoader.listener.reschedule();
            } else {
                FetchListener listener = currentLoader.listener;
                Key sourceKey = currentRequest.sourceKey;
                DataFetcher fetcher = currentRequest.fetcher;
                listener.onFetchReady(sourceKey, data, fetcher, fetcher.getDataSource(), currentLoader.originalKey);
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        switch (this.kind) {
            case 13:
                {
                    PlayingActivity playingActivity = (PlayingActivity) this.secondary;
                    Toast.makeText(playingActivity.getApplicationContext(), playingActivity.getString(2131886403), Toast.LENGTH_LONG).show();
                    InputValidator.printWithCause("Placed Bid OnFailure ", throwable, System.out);
                    playingActivity.progressBar.setVisibility(View.GONE);
                    return;
                }
            default:
                {
                    WelcomeActivity welcomeActivity = (WelcomeActivity) this.secondary;
                    String message = welcomeActivity.getString(2131886403);
                    Toast.makeText((WelcomeActivity) this.primary, message, Toast.LENGTH_SHORT).show();
                    welcomeActivity.progressBar.setVisibility(View.GONE);
                    welcomeActivity.continueToApp();
                    return;
                }
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException iOException) {
        try {
            ((retrofit2.Callback) this.primary).onFailure((Call) this.secondary, iOException);
        } catch (Throwable throwable) {
            OkHttpCallAccess.throwIfFatal(throwable);
            throwable.printStackTrace();
        }
    }

    @Override
    public void onLoadFailed(Exception exception) {
        SourceLoader loader = (SourceLoader) this.secondary;
        ModelLoader.LoadData request = (ModelLoader.LoadData) this.primary;
        ModelLoader.LoadData activeLoad = loader.activeLoad;
        if (activeLoad != null && activeLoad == request) {
            SourceLoader currentLoader = (SourceLoader) this.secondary;
            ModelLoader.LoadData currentRequest = (ModelLoader.LoadData) this.primary;
            FetchListener listener = currentLoader.listener;
            ResourceKey originalKey = currentLoader.originalKey;
            DataFetcher fetcher = currentRequest.fetcher;
            listener.onFetchFailed(originalKey, exception, fetcher, fetcher.getDataSource());
        }
    }

    @Override
    public void onResponse(Call call, retrofit2.Response result) {
        switch (this.kind) {
            case 13:
                {
                    boolean successful = result.raw().isSuccessful();
                    PlayingActivity playingActivity = (PlayingActivity) this.secondary;
                    if (successful) {
                        DataMain body = (DataMain) result.body();
                        // Code "505" ends the session: preferences are logged out and the auth
                        // screen replaces this one. This returns before the progress bar line
                        // below.
                        if (body.getCode().equalsIgnoreCase("505")) {
                            PlayingActivity context = (PlayingActivity) this.primary;
                            AppPreferences.logout(context);
                            Toast.makeText(context, body.getMessage(), Toast.LENGTH_SHORT).show();
                            playingActivity.startActivity(new Intent(context, AuthActivity.class));
                            playingActivity.finish();
                            return;
                        }
                        // On success, the title bar text is saved as the coin count, pending bids
                        // are cleared and a success dialog is shown. The reply message is toasted
                        // whatever the status.
                        if (body.getStatus().equals("success")) {
                            AppPreferences.saveCoins(playingActivity, playingActivity.titleBar.getTitle().toString());
                            playingActivity.bidItems.clear();
                            playingActivity.bidAdapter.notifyDataSetChanged();
                            playingActivity.bidSummaryView.setVisibility(View.GONE);
                            AlertDialog.Builder builder = new AlertDialog.Builder(playingActivity);
                            builder.setView(LayoutInflater.from(playingActivity).inflate(2131492944, null));
                            (playingActivity.successDialog = builder.create()).show();
                            playingActivity.successDialog.getWindow().setBackgroundDrawableResource(2131165940);
                            // 700 pixels wide; -2 is WRAP_CONTENT for the height.
                            playingActivity.successDialog.getWindow().setLayout(700, -2);
                        }
                        Toast.makeText(playingActivity, body.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        // An unsuccessful HTTP status shows a fixed string instead of reading the
                        // body.
                        Toast.makeText(playingActivity, playingActivity.getString(2131886463), Toast.LENGTH_SHORT).show();
                    }
                    // The progress bar is hidden on every path but a session end.
                    playingActivity.progressBar.setVisibility(View.GONE);
                    return;
                }
            default:
                {
                    boolean successful = result.raw().isSuccessful();
                    WelcomeActivity welcomeActivity = (WelcomeActivity) this.secondary;
                    if (successful) {
                        DataPlayTraining body = (DataPlayTraining) result.body();
                        System.out.println(body.getCode());
                        // Code "100" turns developerMode off and continues into the app. Any other
                        // code stores the body data as the token, turns developerMode on and
                        // requests the app info. Example: code "200" saves the token and enqueues
                        // getAppInfo.
                        boolean equals = body.getCode().equals("100");
                        WelcomeActivity context = (WelcomeActivity) this.primary;
                        if (equals) {
                            AppPreferences.saveFlag(context, "developerMode", false);
                            welcomeActivity.continueToApp();
                        } else {
                            AppPreferences.saveToken(context, body.getData());
                            AppPreferences.saveFlag(context, "developerMode", true);
                            welcomeActivity.progressBar.setVisibility(View.VISIBLE);
                            // AppDetailsCallback hides the progress bar when the app info arrives.
                            ApiClient.getApiService().getAppInfo("").enqueue(new AppDetailsCallback(welcomeActivity, welcomeActivity));
                            return;
                        }
                    }
                    // Reached after code "100" or an unsuccessful HTTP status; only the "100" path
                    // has already continued into the app.
                    welcomeActivity.progressBar.setVisibility(View.GONE);
                    return;
                }
        }
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) {
        retrofit2.Callback callback = (retrofit2.Callback) this.primary;
        Call okHttpCall = (Call) this.secondary;
        retrofit2.Response parsed;
        try {
            parsed = OkHttpCallAccess.parseResponse(okHttpCall, response);
        } catch (Throwable throwable) {
            OkHttpCallAccess.throwIfFatal(throwable);
            try {
                callback.onFailure(okHttpCall, throwable);
            } catch (Throwable throwable2) {
                OkHttpCallAccess.throwIfFatal(throwable2);
                throwable2.printStackTrace();
            }
            return;
        }
        try {
            callback.onResponse(okHttpCall, parsed);
        } catch (Throwable throwable) {
            OkHttpCallAccess.throwIfFatal(throwable);
            throwable.printStackTrace();
        }
    }

    /**
     * Every state is posted to the LiveData. OperationSuccess completes the future and
     * OperationFailure fails it; any other state leaves it pending.
     */
    public void postState(OperationState state) {
        ((MutableLiveData) this.primary).postValue(state);
        boolean succeeded = state instanceof OperationSuccess;
        ResultFuture future = (ResultFuture) this.secondary;
        if (succeeded) {
            future.complete((OperationSuccess) state);
        } else if (state instanceof OperationFailure) {
            future.fail(((OperationFailure) state).error);
        }
    }

    /**
     * Scans groups from the tail toward the head and returns the last value of the first group
     * that has one. Each empty group passed on the way is unlinked, removed from the map and has
     * its key released. Returns null on reaching the head. Example: an empty tail group followed
     * by a group holding [x] drops the empty group and returns x.
     */
    public Object removeLast() {
        LinkedEntry head = (LinkedEntry) this.primary;
        LinkedEntry entry = head.prev;
        while (true) {
            boolean equals = entry.equals(head);
            Object value = null;
            if (equals) {
                return null;
            }
            ArrayList values = entry.values;
            int size;
            if (values != null) {
                size = values.size();
            } else {
                size = 0;
            }
            if (size > 0) {
                ArrayList current = entry.values;
                size--;
                value = current.remove(size);
            }
            if (value != null) {
                return value;
            }
            LinkedEntry previous = entry.prev;
            previous.next = entry.next;
            entry.next.prev = previous;
            HashMap entries = (HashMap) this.secondary;
            PoolableKey key = entry.key;
            entries.remove(key);
            key.release();
            // entry.prev still points at the neighbour toward the head, because unlinking only
            // rewrote the neighbours' links.
            entry = entry.prev;
        }
    }

    /**
     * Deletes count slots from start: later entries shift left and the freed tail fills with -1.
     * Full-span items inside [start, start + count) are removed and later ones move down by count.
     * Example: start 4, count 2 removes an item at 5 and moves an item at 9 to 7.
     */
    public void removeRange(int start, int count) {
        int[] lookup = (int[]) this.primary;
        if (lookup != null && start < lookup.length) {
            int end = start + count;
            // Makes sure index end exists so the copy that starts at end stays in bounds.
            this.ensureCapacity(end);
            int[] resized = (int[]) this.primary;
            System.arraycopy(resized, end, resized, start, resized.length - start - count);
            int[] shifted = (int[]) this.primary;
            Arrays.fill(shifted, shifted.length - count, shifted.length, -1);
            List items = (ArrayList) this.secondary;
            if (items != null) {
                // Iterates backwards so that removing an index doesn't skip the item after it.
                for (int index = items.size() - 1; index >= 0; index--) {
                    FullSpanItem item = (FullSpanItem) ((ArrayList) this.secondary).get(index);
                    int position = item.position;
                    if (position >= start) {
                        if (position < end) {
                            ((ArrayList) this.secondary).remove(index);
                        } else {
                            item.position = position - count;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onObtainBounds() {
        // Sets the mark limit to the current buffer length while holding the stream's own monitor.
        MarkableStream stream = (MarkableStream) this.primary;
        synchronized (stream) {
            stream.markLimit = stream.buffer.length;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return ((Map) this.primary).toString();
            case 3:
                return "Bounds{lower=" + this.primary + " upper=" + this.secondary + "}";
            case 6:
                {
                    // Prints each group from the front as {key:count}, for example
                    // GroupedLinkedMap( {k1:2}, {k2:0} ). The trailing comma and space are trimmed
                    // only if at least one group was printed.
                    StringBuilder stringBuilder = new StringBuilder("GroupedLinkedMap( ");
                    LinkedEntry head = (LinkedEntry) this.primary;
                    LinkedEntry current = head.next;
                    int appended = 0;
                    while (!current.equals(head)) {
                        stringBuilder.append('{');
                        stringBuilder.append(current.key);
                        stringBuilder.append(':');
                        ArrayList values = current.values;
                        stringBuilder.append(values != null ? values.size() : 0);
                        stringBuilder.append("}, ");
                        current = current.next;
                        appended = 1;
                    }
                    if (appended != 0) {
                        stringBuilder.delete(stringBuilder.length() - 2, stringBuilder.length());
                    }
                    return stringBuilder.append(" )").toString();
                }
            default:
                return super.toString();
        }
    }

    public Long getLongValue(String key) {
        // Returns long_value for the matching key, or null when there is no row or the column is
        // null. The single argument is bound at index 1. The cursor is closed and the query
        // released even if reading throws.
        BoundQuery query = BoundQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        query.bindString(1, key);
        WorkDatabase database = (WorkDatabase_Impl) this.primary;
        database.assertNotMainThread();
        Cursor cursor = database.query(query, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
