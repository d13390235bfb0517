/*
 * Runs ActionRunnable with each int kind, where the kind picks what the runnable does with its two
 * arguments. The work branches pass results or cancellation between futures, dispatch a work event
 * and keep a serial executor moving. The UI branches apply a font, publish a value, restore button
 * layout and queue a dispatch, and one branch finishes a scheduled job. Every case builds the
 * runnable, calls run once and checks the observable result.
 */
package app.ui;

import static org.junit.Assert.*;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.*;
import android.os.Parcel;
import android.view.*;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.DispatchQueue;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.async.*;
import app.futures.ResolvedResult;
import app.observers.Publisher;
import app.state.RetryResult;
import app.subscribers.Subscriber;
import app.tasks.*;
import app.work.*;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.button.MaterialButton;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnableTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test public void workBranchesPassOnResultsAndCancellation() {
        EventDispatcher dispatcher = new EventDispatcher();
        List<Object> events = new ArrayList<>();
        dispatcher.listeners.add((event, reschedule) -> events.add(event.workSpecId + " " + reschedule));
        // Kind 2 sends the generational id's work spec to each listener with reschedule false.
        new ActionRunnable(2, dispatcher, new WorkGenerationalId("w1", 1)).run();
        assertEquals(Arrays.asList("w1 false"), events);

        WorkerWrapper holder = new WorkerWrapper();
        AsyncFuture dependent = new AsyncFuture();
        // Kind 3 copies the holder's result future into the dependent. While that future is
        // pending nothing happens, and after it is cancelled a second run cancels the dependent.
        new ActionRunnable(3, holder, dependent).run();
        assertFalse(dependent.isDone());
        holder.resultFuture.cancel(false);
        new ActionRunnable(3, holder, dependent).run();
        assertTrue(dependent.isCancelled());

        WorkerRecord live = new WorkerRecord(() -> new ResolvedResult("info"));
        AsyncFuture waiting = new AsyncFuture();
        // Kind 6 asks the live record for its result and completes the waiting future with it.
        new ActionRunnable(6, live, waiting).run();
        assertEquals("info", waiting.getNow());
        WorkerRecord cancelled = new WorkerRecord(() -> { throw new AssertionError("not asked"); });
        cancelled.future.cancel(true);
        AsyncFuture waiting2 = new AsyncFuture();
        // A record whose future is already cancelled cancels the waiting future without asking the
        // supplier, which would throw.
        new ActionRunnable(6, cancelled, waiting2).run();
        assertTrue(waiting2.isCancelled());

        ConstraintTrackingWorker unmet = new ConstraintTrackingWorker();
        unmet.areConstraintsUnmet = true;
        // Kind 7 turns unmet constraints into a retry result and otherwise passes the given result
        // through.
        new ActionRunnable(7, unmet, new ResolvedResult("done")).run();
        assertEquals(new RetryResult(), unmet.future.getNow());
        ConstraintTrackingWorker met = new ConstraintTrackingWorker();
        new ActionRunnable(7, met, new ResolvedResult("done")).run();
        assertEquals("done", met.future.getNow());

        // Kind 10 wraps each task of the serial executor: a task that throws still lets the next run.
        List<String> order = new ArrayList<>();
        List<Runnable> pending = new ArrayList<>();
        // The serial executor hands only one task at a time to the backing executor, here a list,
        // so two submits leave one pending entry.
        SerialExecutor serial = new SerialExecutor(pending::add);
        serial.execute(() -> { order.add("1"); throw new IllegalStateException(); });
        serial.execute(() -> order.add("2"));
        assertEquals(1, pending.size());
        try {
            // The first task's exception reaches the caller of the wrapped task.
            pending.get(0).run();
            fail("the task's error must reach the executor");
        } catch (IllegalStateException expected) {
        }
        // Even though the first task threw, the next task was queued behind it and now runs.
        pending.get(1).run();
        assertEquals(Arrays.asList("1", "2"), order);
    }

    @Test public void uiBranchesApplyFontValueLayoutAndQueue() {
        TextView text = new TextView(context);
        ResourcesCompat.FontCallback fontCallback = new ResourcesCompat.FontCallback() {
            @Override public void onFontRetrieved(Typeface typeface) {
                text.setTypeface(typeface);
            }

            @Override public void onFontRetrievalFailed(int reason) {
            }
        };
        // Kind 1 hands the typeface to the font callback.
        new ActionRunnable(1, fontCallback, Typeface.MONOSPACE).run();
        assertSame(Typeface.MONOSPACE, text.getTypeface());

        List<Object> seen = new ArrayList<>();
        Subscriber first = new Subscriber(seen::add);
        Subscriber second = new Subscriber(seen::add);
        // Kind 5 delivers the publisher's value to each subscriber in the list, and each
        // subscriber records it once.
        new ActionRunnable(5, Arrays.asList(first, second), new Publisher("v")).run();
        assertEquals("v", second.currentValue);
        assertEquals(Arrays.asList("v", "v"), seen);

        context.setTheme(com.google.android.material.R.style.Theme_MaterialComponents);
        MaterialButton button = new MaterialButton(context);
        ViewGroup.LayoutParams saved = new ViewGroup.LayoutParams(10, 20);
        MaterialButtonLayoutKt.setOriginalLayoutParams(button, saved);
        List<String> ran = new ArrayList<>();
        // Kind 8 puts back the saved layout params, clears the saved copy, resets the saved width
        // to Integer.MIN_VALUE and then runs the change.
        new ActionRunnable(8, button, (Runnable) () -> ran.add("change")).run();
        assertSame(saved, button.getLayoutParams());
        assertNull(MaterialButtonLayoutKt.getOriginalLayoutParams(button));
        assertEquals(Integer.MIN_VALUE, MaterialButtonLayoutKt.getOriginalWidth(button), 0f);
        // With nothing saved any more, the change still runs.
        new ActionRunnable(8, button, (Runnable) () -> ran.add("again")).run();
        assertEquals(Arrays.asList("change", "again"), ran);

        DispatchQueue queue = new DispatchQueue();
        List<String> dispatched = new ArrayList<>();
        // Kind 9 queues the runnable; the queue holds it until resumed.
        new ActionRunnable(9, queue, (Runnable) () -> dispatched.add("x")).run();
        assertTrue(dispatched.isEmpty());
        // Resuming runs the held runnable, and later runs dispatch at once.
        queue.resume();
        new ActionRunnable(9, queue, (Runnable) () -> dispatched.add("y")).run();
        assertEquals(Arrays.asList("x", "y"), dispatched);
    }

    @Test public void uploadJobIsReportedFinished() {
        JobInfoSchedulerService service = Robolectric.buildService(JobInfoSchedulerService.class).create().get();
        Parcel parcel = Parcel.obtain();
        JobParameters params = JobParameters.CREATOR.createFromParcel(parcel);
        // Kind 4 reports the job finished to its service without asking for a reschedule.
        new ActionRunnable(4, service, params).run();
        assertTrue(Shadows.shadowOf(service).getIsJobFinished());
        assertFalse(Shadows.shadowOf(service).getIsRescheduleNeeded());
    }
}
