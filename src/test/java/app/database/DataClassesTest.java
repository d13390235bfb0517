/*
 * Robolectric tests for three units: an edit field whose input connection inserts content
 * committed by the IME, a database open helper built from OpenHelperConfig, and the $default
 * helpers that fill in left-out repository arguments. Each test builds its own objects on the test
 * application context.
 */
package app.database;

import static org.junit.Assert.*;

import android.content.ClipDescription;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

import app.input.ContentCommitConnection;
import app.notification.CompiledContinuation;
import app.notification.NotificationDefaults;
import app.notification.NotificationRepository;
import app.ui.GameClickHandler;
import app.widget.RichEditText;

import java.io.*;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The pieces of app.input, app.database and app.notification. */
@RunWith(RobolectricTestRunner.class)
public class DataClassesTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test public void contentCommittedByTheImeIsInsertedIntoTheField() {
        RichEditText field = new RichEditText(context, null);
        field.setText("ab");
        field.setSelection(1);
        InputConnection connection = field.onCreateInputConnection(new EditorInfo());
        assertTrue(connection instanceof ContentCommitConnection);
        InputContentInfo info = new InputContentInfo(Uri.parse("content://images/7"), new ClipDescription("img", new String[]{"image/png"}));
        assertTrue(connection.commitContent(info, 0, null));
        assertEquals("acontent://images/7b", field.getText().toString());
    }

    /**
     * Builds a version 1 schema callback. Its onCreate either throws the given failure or creates
     * table t with one integer column, and onUpgrade does nothing.
     */
    static OpenHelperConfig.Callback schema(RuntimeException failure) {
        return new OpenHelperConfig.Callback(1) {
            @Override public void onCreate(SQLiteDatabase db) {
                if (failure != null) throw failure;
                db.execSQL("CREATE TABLE t (a INTEGER)");
            }
            @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
        };
    }

    @Test public void openHelperCreatesTheSchemaAndWrapsCallbackFailures() {
        GameClickHandler factory = new GameClickHandler(context);
        SQLiteDatabase db = factory.create(new OpenHelperConfig("data.db", schema(null))).getWritableDatabase();
        // The database file must be created in the no-backup files directory.
        assertEquals(new File(context.getNoBackupFilesDir(), "data.db").getPath(), db.getPath());
        db.execSQL("INSERT INTO t VALUES (1), (2), (3)");
        // Of the rows 1, 2 and 3, only 2 and 3 match a > 1, so runUpdate must report 2 affected
        // rows.
        assertEquals(2, new SqliteStatementWrapper(db.compileStatement("DELETE FROM t WHERE a > 1")).runUpdate());

        IllegalStateException boom = new IllegalStateException("boom");
        try {
            // onCreate only runs when the new file is first opened, so the failure surfaces at
            // getWritableDatabase. It must arrive wrapped in a CallbackException with id 1 and the
            // original exception as cause.
            factory.create(new OpenHelperConfig("broken.db", schema(boom))).getWritableDatabase();
            fail("a failing onCreate must surface");
        } catch (CallbackException e) {
            assertEquals(1, e.callbackId);
            assertSame(boom, e.getCause());
        }
    }

    @Test public void notificationDefaultsFillLeftOutArguments() {
        List<Object> calls = new ArrayList<>();
        NotificationRepository repository = new NotificationRepository() {
            @Override public Object listNotificationsForOutstanding(List<?> exclude, CompiledContinuation<Object> c) {
                calls.add(exclude);
                return "listed";
            }
            @Override public Object markAsConsumed(int id, boolean dismissed, String group, boolean clearGroup, CompiledContinuation<Object> c) {
                calls.add(id + " " + dismissed + " " + group + " " + clearGroup);
                return "marked";
            }
        };
        // The fake repository returns at once, so this continuation is never resumed.
        CompiledContinuation<Object> continuation = new CompiledContinuation<Object>() { };
        // The int argument is a bit mask of arguments to replace with defaults. Mask 1 replaces
        // the first argument, so exclude arrives as null, while mask 0 passes the list through.
        assertEquals("listed", NotificationDefaults.listNotificationsForOutstanding$default(repository, Arrays.asList(1), continuation, 1, null));
        NotificationDefaults.listNotificationsForOutstanding$default(repository, Arrays.asList(1), continuation, 0, null);
        // Mask 12 sets bits 4 and 8, replacing the third and fourth arguments: group becomes null
        // and clearGroup true, giving "7 true null true". With mask 0, all four values arrive as
        // given.
        assertEquals("marked", NotificationDefaults.markAsConsumed$default(repository, 7, true, "grp", false, continuation, 12, null));
        NotificationDefaults.markAsConsumed$default(repository, 7, false, "grp", false, continuation, 0, null);
        assertEquals(Arrays.asList(null, Arrays.asList(1), "7 true null true", "7 false grp false"), calls);
        try {
            // A non-null last argument marks a call with a super target, which the helper refuses
            // with UnsupportedOperationException.
            NotificationDefaults.markAsConsumed$default(repository, 7, true, null, true, continuation, 0, new Object());
            fail("a super call must be refused");
        } catch (UnsupportedOperationException expected) {
        }
    }
}
