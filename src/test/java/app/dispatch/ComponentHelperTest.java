/*
 * Robolectric tests for ComponentHelper, whose constructor arguments select unrelated roles: a
 * chunk counter, a dependency DAO over a WorkManager database, a ViewPager insets listener, a
 * takeWhile flow, a constraint set loader, and two dependency providers. One more test checks how
 * Retrofit's ExecutorCallbackCall hands replies to an executor. Each test builds the helper in the
 * role it checks and asserts only on its outputs.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.*;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;
import android.view.*;

import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.WorkDatabase_Impl;

import app.persistence.EventStoreConfig;
import app.persistence.EventStoreSetup;
import app.persistence.SchemaManager;
import app.transport.CreationContextFactory;
import app.transport.DaggerInstanceFactory;
import app.transport.MetadataBackendRegistry;

import java.io.*;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.*;

import kotlin.Unit;
import kotlin.coroutines.*;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.xmlpull.v1.XmlPullParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ComponentHelperTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test public void countChunksCountsFullChunks() {
        // Only full chunks count, as in floor division for positive sizes: 5 by 2 and 4 by 2 both
        // give 2, and 2 by 3 gives 0. A chunk size of zero is pinned at 6.
        assertEquals(2, ComponentHelper.countChunks(5, 2));
        assertEquals(2, ComponentHelper.countChunks(4, 2));
        assertEquals(0, ComponentHelper.countChunks(2, 3));
        assertEquals(6, ComponentHelper.countChunks(5, 0));
    }

    @Test public void dependencyDaoListsDependentsOfAPrerequisite() throws Exception {
        ComponentHelper dao = new ComponentHelper(new WorkDatabase_Impl(SQLiteDatabase.create(null)));
        DatabaseAdapter rows = (DatabaseAdapter) dao.secondary;
        // The pair a, p goes in twice, and a null id is also linked to p. Row b depends on q and
        // must not appear.
        rows.insert(new Dependency("a", "p"));
        rows.insert(new Dependency("a", "p"));
        rows.insert(new Dependency(null, "p"));
        rows.insert(new Dependency("b", "q"));
        // The query runs on its own single-thread executor, and the test waits at most ten seconds
        // for the answer.
        Object ids = Executors.newSingleThreadExecutor().submit(() -> dao.getDependentWorkSpecIds("p")).get(10, TimeUnit.SECONDS);
        // The repeated pair comes back once, and the null id is kept.
        assertEquals(Arrays.asList("a", null), ids);
    }

    @Test public void viewPagerInsetsKeepTheSmallestSideOfItsChildren() {
        ViewPager pager = new ViewPager(context);
        View plain = new View(context);
        View consuming = new View(context);
        // This child answers with its own insets (left 0, top 10, right 30, bottom 0), while the
        // plain child returns the applied ones unchanged.
        consuming.setOnApplyWindowInsetsListener((v, in) -> in.replaceSystemWindowInsets(0, 10, 30, 0));
        pager.addView(plain);
        pager.addView(consuming);
        WindowInsets applied = new WindowInsets.Builder().setSystemWindowInsets(android.graphics.Insets.of(24, 12, 30, 40)).build();
        // For each side, the smaller of the two children's answers is kept: left min(24,0)=0, top
        // min(12,10)=10, right 30, bottom min(40,0)=0.
        WindowInsetsCompat out = new ComponentHelper(pager).onApplyWindowInsets(pager, WindowInsetsCompat.toWindowInsetsCompat(applied));
        assertEquals(Arrays.asList(0, 10, 30, 0), Arrays.asList(out.getSystemWindowInsetLeft(), out.getSystemWindowInsetTop(),
                out.getSystemWindowInsetRight(), out.getSystemWindowInsetBottom()));
    }

    @Test public void flowStopsAtTheFirstValueThePredicateRefuses() throws Throwable {
        List<Object> got = new ArrayList<>();
        // Built with a flow and a predicate, the helper acts as takeWhile: values pass only while
        // they are below 3.
        ComponentHelper takeWhile = new ComponentHelper(7, FlowKt.flowOf(1, 2, 3, 1), (Function1<Object, Boolean>) v -> ((Integer) v) < 3);
        takeWhile.collect(new FlowCollector<Object>() {
            @Override public Object emit(Object value, Continuation<? super Unit> c) {
                got.add(value);
                return Unit.INSTANCE;
            }
        }, new Continuation<Unit>() {
            // The collector never suspends, so this continuation needs no real context and ignores
            // its result.
            @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            @Override public void resumeWith(Object o) { }
        });
        // The value 3 fails the predicate and ends collection, so the final 1 after it is never
        // emitted.
        assertEquals(Arrays.asList(1, 2), got);
    }

    @Test public void constraintSetXmlIsStoredUnderItsId() throws Exception {
        String xml = "<ConstraintSet xmlns:android='http://schemas.android.com/apk/res/android' android:id='x12'>"
                + "<Constraint android:id='@7'><Layout android:layout_width='10'/>"
                + "<CustomAttribute attributeName='alpha' customFloatValue='0.5'/></Constraint>"
                + "<Guideline android:id='@8'/></ConstraintSet>";
        // next moves the pull parser onto the root ConstraintSet start tag, where loading begins.
        XmlPullParser pull = Xml.newPullParser();
        pull.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        pull.setInput(new StringReader(xml));
        pull.next();
        AttributeSet attrs = Xml.asAttributeSet(pull);
        // A resource parser over the text: parser calls go to the pull parser, the rest to its attribute set.
        XmlResourceParser parser = (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{XmlResourceParser.class}, (proxy, m, args) -> {
                    // close is swallowed. Every other call is tried on XmlPullParser first and
                    // falls back to AttributeSet, which serves the attribute lookups.
                    if (m.getName().equals("close")) return null;
                    try {
                        return XmlPullParser.class.getMethod(m.getName(), m.getParameterTypes()).invoke(pull, args);
                    } catch (NoSuchMethodException e) {
                        return AttributeSet.class.getMethod(m.getName(), m.getParameterTypes()).invoke(attrs, args);
                    }
                });
        SparseArray<constraintset.ConstraintSet> sets = new SparseArray<>();
        // The loader puts the parsed set into the array given to the constructor. The test expects
        // key 12 for the set and keys 7 and 8 for its constraints, taken from the id attributes.
        new ComponentHelper(3, null, sets).loadConstraintSet(context, parser);
        constraintset.ConstraintSet set = sets.get(12);
        assertEquals(2, set.constraints.size());
        // Layout values are kept as strings keyed by attribute name without the android prefix.
        // Custom attributes are keyed by their attributeName.
        assertEquals("10", set.constraints.get(7).layout.values.get("layout_width"));
        assertEquals("0.5", set.constraints.get(7).customConstraints.get("alpha").value);
        assertTrue(set.constraints.get(8).layout.isGuideline);
    }

    @Test public void providersBuildRegistryAndEventStore() {
        CreationContextFactory creation = new CreationContextFactory(context);
        // The registry must keep the same application context and the creation factory the
        // provider returned.
        MetadataBackendRegistry registry = (MetadataBackendRegistry) new ComponentHelper(2, new DaggerInstanceFactory(context), (javax.inject.Provider<Object>) () -> creation).get();
        assertSame(context, registry.applicationContext);
        assertSame(creation, registry.creationContextFactory);
        SchemaManager schema = new SchemaManager(context, "events.db", 1);
        // The event store takes the schema from the first provider, and its config falls back to
        // EventStoreConfig.DEFAULT.
        EventStoreSetup store = (EventStoreSetup) new ComponentHelper(1, (javax.inject.Provider<Object>) () -> schema, (javax.inject.Provider<String>) () -> "pkg").get();
        assertSame(schema, store.schemaManager);
        assertSame(EventStoreConfig.DEFAULT, store.config);
        assertEquals(20, store.wallClock.kind);
        assertEquals(19, store.monotonicClock.kind);
    }

    @Test public void executorCallbackDeliversOnTheExecutor() {
        List<Runnable> posted = new ArrayList<>();
        Callback<Object>[] inner = new Callback[1];
        boolean[] canceled = {false};
        @SuppressWarnings("unchecked")
        Call<Object> delegate = (Call<Object>) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Call.class}, (proxy, m, args) -> {
            if (m.getName().equals("enqueue")) inner[0] = (Callback<Object>) args[0];
            return m.getName().equals("isCanceled") ? canceled[0] : null;
        });
        // The executor only collects runnables, so the test decides when each delivery runs.
        retrofit2.ExecutorCallbackCall<Object> call = new retrofit2.ExecutorCallbackCall<>(posted::add, delegate);
        List<Object> seen = new ArrayList<>();
        call.enqueue(new Callback<Object>() {
            // The user callback receives the wrapping call rather than the delegate, as the
            // expected list shows.
            public void onResponse(Call<Object> c, Response<Object> r) { seen.add(c); seen.add(r.body()); }
            public void onFailure(Call<Object> c, Throwable t) { seen.add(c); seen.add(t.getMessage()); }
        });
        inner[0].onResponse(delegate, Response.success("ok"));
        // A reply from the delegate is not delivered directly; it waits in the executor queue
        // until run.
        assertTrue(seen.isEmpty());
        posted.get(0).run();
        inner[0].onFailure(delegate, new IllegalStateException("down"));
        posted.get(1).run();
        canceled[0] = true;
        // Once the call reports canceled, a late success is delivered as onFailure with the
        // message "Canceled" instead of the body.
        inner[0].onResponse(delegate, Response.success("late"));
        posted.get(2).run();
        assertEquals(Arrays.asList(call, "ok", call, "down", call, "Canceled"), seen);
    }
}
