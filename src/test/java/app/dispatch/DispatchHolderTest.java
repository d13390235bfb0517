/*
 * Exercises the roles one DispatchHolder class takes on, each chosen by the constructor overload
 * used. The roles are a grouped least-recently-used map, an int position table with span items, a
 * Gson object-constructor factory, a preference DAO, an operation-state holder, an insets-bounds
 * formatter, a Glide fetcher callback, bitmap decode hooks and an OkHttp-to-Retrofit bridge. Each
 * test builds one holder and reads the role's state back through the shared primary and secondary
 * fields or its own methods. Robolectric supplies the Android classes and the main looper.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.*;
import android.os.Looper;
import android.view.*;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.FullSpanItem;
import androidx.work.impl.WorkDatabase_Impl;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.ExceptionCatchingInputStream;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;

import decode.MarkableStream;
import engine.*;
import future.ResultFuture;
import pool.PoolableKey;
import state.*;

import java.io.*;
import java.lang.reflect.Type;
import java.util.*;
import java.util.concurrent.*;

import okhttp3.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import retrofit2.SkipCallbackExecutor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class DispatchHolderTest {
    /** A pooled key that counts its releases. */
    static final class Key implements PoolableKey {
        /**
         * Equality and hashing go by this name alone, so two Key objects with the same name land
         * in the same group of the map.
         */
        final String name;
        /**
         * Counts release calls so the tests can see when the map hands a key back to its pool.
         */
        int released;
        Key(String name) { this.name = name; }
        @Override public void release() { released++; }
        @Override public boolean equals(Object o) { return o instanceof Key && ((Key) o).name.equals(name); }
        @Override public int hashCode() { return name.hashCode(); }
        @Override public String toString() { return name; }
    }

    @Test public void groupedMapGivesValuesByKeyAndLeastRecentlyUsedFirst() {
        // The int argument picks the grouped-map role.
        DispatchHolder map = new DispatchHolder(6);
        Key a = new Key("a"), b = new Key("b"), c = new Key("c"), a2 = new Key("a");
        map.addToList(a, "a1");
        map.addToList(b, "b1");
        // a2 equals the existing key a, so its value joins a's group and the map releases a2
        // instead of storing a second key, which is why a2 shows one release.
        map.addToList(a2, "a2");
        map.addToList(c, "c1");
        assertEquals(1, a2.released);
        // get returns the value added last to the group, so "a2" comes back and "a1" stays. The
        // get also moves group a to the most recently used end.
        assertEquals("a2", map.get(new Key("a")));
        // New keys join at the least recently used end; get moves a key to the other end.
        assertEquals("GroupedLinkedMap( {a:1}, {b:1}, {c:1} )", map.toString());
        // removeLast takes from the least recently used end. After the get that is c, then b.
        // Emptying a group releases its key, as the counts on c, b and a show.
        assertEquals("c1", map.removeLast());
        assertEquals("b1", map.removeLast());
        assertEquals(1, c.released);
        // A key with no group yields null and leaves the order unchanged.
        assertNull(map.get(new Key("z")));
        assertEquals("a1", map.removeLast());
        assertEquals(1, b.released);
        // Group a still held "a1" after its earlier get, and emptying it now returns null and
        // releases key a.
        assertNull(map.removeLast());
        assertEquals(1, a.released);
        assertEquals("GroupedLinkedMap(  )", map.toString());
    }

    @Test public void positionMapMovesHolderPositions() {
        // The (int, boolean) overload picks the position-table role.
        DispatchHolder lookup = new DispatchHolder(2, false);
        // Before any capacity is ensured the table is absent, and shifting positions must not
        // create it.
        lookup.insertGap(0, 2);
        assertNull(lookup.primary);
        lookup.ensureCapacity(3);
        int[] slots = (int[]) lookup.primary;
        // A request for 3 slots yields 11; the later request for 30 yields 44.
        assertEquals(11, slots.length);
        for (int i = 0; i < slots.length; i++) slots[i] = i;
        FullSpanItem before = new FullSpanItem(1), inside = new FullSpanItem(3), after = new FullSpanItem(6);
        lookup.secondary = new ArrayList<>(Arrays.asList(before, inside, after));

        // Slots from index 2 move up by 3 and the gap is filled with -1. Values past the end drop
        // off: 8, 9 and 10 are lost from the 11-slot table. Span items at or after position 2
        // shift by 3 (3 to 6, 6 to 9), while the one at 1 stays.
        lookup.insertGap(2, 3);
        assertArrayEquals(new int[]{0, 1, -1, -1, -1, 2, 3, 4, 5, 6, 7}, (int[]) lookup.primary);
        assertEquals(1, before.position);
        assertEquals(6, inside.position);
        assertEquals(9, after.position);

        // Removing 2 slots at index 5 drops values 2 and 3, slides the rest left and pads the tail
        // with -1. The span item at 6 lies inside [5, 7) and is removed, and the one at 9 moves
        // back to 7.
        lookup.removeRange(5, 2);
        assertArrayEquals(new int[]{0, 1, -1, -1, -1, 4, 5, 6, 7, -1, -1}, (int[]) lookup.primary);
        assertEquals(Arrays.asList(before, after), lookup.secondary);
        assertEquals(7, after.position);

        // Growth keeps the existing values and fills new slots with -1, as the last index shows.
        lookup.ensureCapacity(30);
        assertEquals(44, ((int[]) lookup.primary).length);
        assertEquals(-1, ((int[]) lookup.primary)[43]);
        // clear resets every slot to -1 and drops the span item list entirely.
        lookup.clear();
        assertEquals(-1, ((int[]) lookup.primary)[0]);
        assertNull(lookup.secondary);
    }

    static class Hidden {
        final String tag;
        private Hidden() { tag = "made"; }
    }

    static class NoDefault {
        final String tag;
        NoDefault(String tag) { this.tag = tag; }
    }

    enum Color { RED }

    static Object make(DispatchHolder factory, Type type) {
        // Asks the factory for a constructor for the resolved type and runs it once.
        return factory.createFactory(TypeToken.get(type)).construct();
    }

    @Test public void factoryBuildsByConstructorThenCollectionKindThenWithoutConstructor() throws Exception {
        // A map of registered creators picks the object-constructor role; empty here, so only the
        // built-in strategies apply.
        DispatchHolder factory = new DispatchHolder(new HashMap<>());
        // A private no-argument constructor is still used, which the "made" tag proves.
        assertEquals("made", ((Hidden) make(factory, Hidden.class)).tag);
        // Each interface type maps to the concrete class at the same index in made. Maps keyed by
        // Integer give LinkedHashMap, while maps keyed by String give Gson's LinkedTreeMap.
        Type[] types = {List.class, SortedSet.class, Set.class, Queue.class, ConcurrentNavigableMap.class, ConcurrentMap.class,
                SortedMap.class, Holder.class.getDeclaredField("intKeys").getGenericType(), Holder.class.getDeclaredField("stringKeys").getGenericType()};
        Class<?>[] made = {ArrayList.class, TreeSet.class, LinkedHashSet.class, ArrayDeque.class, ConcurrentSkipListMap.class,
                ConcurrentHashMap.class, TreeMap.class, LinkedHashMap.class, com.google.gson.internal.LinkedTreeMap.class};
        for (int i = 0; i < types.length; i++) {
            assertEquals(made[i], make(factory, types[i]).getClass());
        }
        // An EnumSet field type yields an empty set of the element enum taken from its generic
        // argument.
        assertEquals(EnumSet.noneOf(Color.class), make(factory, Holder.class.getDeclaredField("colors").getGenericType()));
        // With no usable no-argument constructor the instance is made without running one, so the
        // final field stays null.
        assertNull(((NoDefault) make(factory, NoDefault.class)).tag);
        // A creator registered for the type comes first
        Map<Object, Object> creators = new HashMap<>();
        creators.put(List.class, (ObjectConstructor<Object>) () -> "registered");
        assertEquals("registered", make(new DispatchHolder(creators), List.class));
    }

    static class Holder {
        Map<Integer, String> intKeys;
        Map<String, Integer> stringKeys;
        EnumSet<Color> colors;
    }

    @Test public void preferenceReadsBackWhatWasStoredOffTheMainThread() throws Exception {
        // Wrapping a WorkDatabase over an in-memory SQLite database picks the preference DAO role.
        DispatchHolder dao = new DispatchHolder(new WorkDatabase_Impl(SQLiteDatabase.create(null)));
        // All DAO calls run on a worker thread because the DAO refuses the main thread. The get
        // with a timeout keeps a hang from stalling the test.
        Object[] read = Executors.newSingleThreadExecutor().submit(() -> {
            dao.insertPreference(new Preference("last_id", 42L));
            // A key stored with a null value reads back as null, the same as a key never stored.
            dao.insertPreference(new Preference("cleared", null));
            // Inserting an existing key replaces its value, so "last_id" reads 43.
            dao.insertPreference(new Preference("last_id", 43L));
            return new Object[]{dao.getLongValue("last_id"), dao.getLongValue("cleared"), dao.getLongValue("unknown")};
        }).get(10, TimeUnit.SECONDS);
        assertArrayEquals(new Object[]{43L, null, null}, read);
        // The test thread is the main looper thread, so a read here must throw
        // IllegalStateException.
        try {
            dao.getLongValue("last_id");
            fail("main thread must be refused");
        } catch (IllegalStateException expected) {
        }
    }

    @Test public void operationStateSucceedsOrFailsItsFuture() {
        // The int overload with 0 picks the operation-state role: a LiveData in primary and a
        // ResultFuture in secondary.
        DispatchHolder ok = new DispatchHolder(0);
        // The initial state is posted to the main looper, so the looper must be idled before it
        // can be read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertSame(TrackedOperation.INITIAL, ((MutableLiveData) ok.primary).getValue());
        assertTrue(!((ResultFuture) ok.secondary).isDone());
        OperationSuccess done = new OperationSuccess();
        // A success state goes to both the LiveData and the future, which completes with that same
        // object.
        ok.postState(done);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertSame(done, ((MutableLiveData) ok.primary).getValue());
        assertSame(done, ((ResultFuture) ok.secondary).join());

        DispatchHolder failed = new DispatchHolder(0);
        // A failure state completes the future exceptionally instead of with a value.
        failed.postState(new OperationFailure(new IllegalStateException("x")));
        assertTrue(((ResultFuture) failed.secondary).isCompletedExceptionally());
    }

    @Test public void boundsText() {
        // Lower and upper insets are printed in that order inside one Bounds text.
        DispatchHolder bounds = new DispatchHolder(new WindowInsetsAnimation.Bounds(Insets.of(1, 2, 3, 4), Insets.of(5, 6, 7, 8)));
        assertEquals("Bounds{lower=Insets{left=1, top=2, right=3, bottom=4} upper=Insets{left=5, top=6, right=7, bottom=8}}", bounds.toString());
    }

    /**
     * The callback forwards events only while its request is the loader's active load. Remote data
     * under the AUTOMATIC strategy is kept as pending data with a reschedule, and a null result or
     * a failure goes straight to the listener.
     */
    @Test public void fetcherCallbacksCacheOrDeliverAndIgnoreStaleLoads() {
        List<String> seen = new ArrayList<>();
        FetchListener listener = new FetchListener() {
            public void reschedule() { seen.add("reschedule"); }
            public void onFetchReady(com.bumptech.glide.load.Key k, Object d, DataFetcher f, DataSource s, ResourceKey a) { seen.add("ready " + k + " " + d + " " + s + " " + a); }
            public void onFetchFailed(ResourceKey a, Exception e, DataFetcher f, DataSource s) { seen.add("failed " + a + " " + e.getMessage() + " " + s); }
        };
        DataFetcher fetcher = new DataFetcher() {
            public void loadData(Priority p, DataCallback c) { }
            public void cleanup() { }
            public void cancel() { }
            public Class getDataClass() { return Object.class; }
            public DataSource getDataSource() { return DataSource.REMOTE; }
        };
        SourceLoader loader = new SourceLoader(DiskCacheStrategy.AUTOMATIC, listener, new ResourceKey("orig"));
        ModelLoader.LoadData request = new ModelLoader.LoadData(new ObjectKey("src"), fetcher);
        DispatchHolder callback = new DispatchHolder(1, request, loader);
        // The loader has no active load yet, so both calls count as stale and the listener sees
        // nothing.
        callback.onDataReady("stale");
        callback.onLoadFailed(new Exception("stale"));
        assertTrue(seen.isEmpty());
        loader.activeLoad = request;
        // The data is held on the loader and only a reschedule is reported.
        callback.onDataReady("data");
        assertEquals("data", loader.pendingData);
        // Null data skips caching and goes to onFetchReady with the request's key, the loader's
        // original key and the fetcher's REMOTE source.
        callback.onDataReady(null);
        callback.onLoadFailed(new Exception("e"));
        assertEquals(Arrays.asList("reschedule", "ready ObjectKey{object=src} null REMOTE orig", "failed orig e REMOTE"), seen);
    }

    @Test public void bitmapFinishReturnsBitmapToPoolOnReadError() {
        // The stream buffers 64 bytes; mark(5) sets a small mark limit that onObtainBounds later
        // widens.
        MarkableStream marked = new MarkableStream(new ByteArrayInputStream(new byte[100]), 64);
        marked.mark(5);
        ExceptionCatchingInputStream failing = ExceptionCatchingInputStream.obtain(new InputStream() {
            @Override public int read() throws IOException { throw new IOException("bad"); }
        });
        DispatchHolder hooks = new DispatchHolder(1, marked, failing);
        // Obtaining bounds raises the mark limit to the 64-byte buffer size.
        hooks.onObtainBounds();
        assertEquals(64, marked.markLimit);
        List<Bitmap> pool = new ArrayList<>();
        BitmapPool bitmapPool = new BitmapPoolAdapter() {
            @Override public void put(Bitmap bitmap) { pool.add(bitmap); }
        };
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // No read error has happened yet, so the decoded bitmap is kept and nothing goes to the
        // pool.
        hooks.onDecodeComplete(bitmapPool, bitmap);
        assertTrue(pool.isEmpty());
        // The wrapping stream catches the IOException and returns -1, recording the error for
        // later.
        assertEquals(-1, failing.read());
        try {
            // Once an error is recorded, finishing the decode puts the bitmap back in the pool and
            // rethrows that error.
            hooks.onDecodeComplete(bitmapPool, bitmap);
            fail("the read error must be rethrown");
        } catch (Exception e) {
            assertEquals("bad", e.getMessage());
        }
        assertEquals(Arrays.asList(bitmap), pool);
    }

    interface Api {
        // Skipping the callback executor leaves Retrofit's own OkHttpCall, the call this role parses with.
        @GET("x") @SkipCallbackExecutor retrofit2.Call<Map<String, Object>> x();
    }

    /**
     * Builds a canned 200 application/json reply carrying the given body, as OkHttp would deliver
     * it.
     */
    static okhttp3.Response raw(String body) {
        return new okhttp3.Response.Builder().request(new Request.Builder().url("http://127.0.0.1/x").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }

    @Test public void okHttpReplyReachesRetrofitCallbackParsed() {
        // Gson converts the reply body into the declared map type.
        retrofit2.Call<Map<String, Object>> call = new Retrofit.Builder().baseUrl("http://127.0.0.1/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class).x();
        List<String> seen = new ArrayList<>();
        retrofit2.Callback callback = new retrofit2.Callback() {
            public void onResponse(retrofit2.Call c, retrofit2.Response r) {
                seen.add(r.code() + " " + r.body());
                throw new IllegalStateException("thrown by the callback");
            }
            public void onFailure(retrofit2.Call c, Throwable t) { seen.add("failure " + t.getClass().getSimpleName()); }
        };
        // The (call, callback, int, boolean) overload picks the bridge role, which hands raw
        // OkHttp results to the Retrofit callback.
        DispatchHolder bridge = new DispatchHolder(call, callback, 2, false);
        // The JSON object parses into {a=b} and reaches onResponse. The callback then throws, and
        // the test goes on, so the bridge keeps that exception from reaching this caller.
        bridge.onResponse((okhttp3.Call) null, raw("{\"a\":\"b\"}"));
        // A JSON array where a map is expected fails in parsing, and the second entry shows it
        // reaching onFailure as IllegalStateException.
        bridge.onResponse((okhttp3.Call) null, raw("[1]"));
        bridge.onFailure((okhttp3.Call) null, new IOException("down"));
        assertEquals(Arrays.asList("200 {a=b}", "failure IllegalStateException", "failure IOException"), seen);
    }
}
