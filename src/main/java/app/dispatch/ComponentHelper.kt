/*
 * Bundles several unrelated roles in one class: the kind field picks a branch, and primary and
 * secondary hold the objects that role works on. Each constructor fills those fields for one role,
 * and callers then use the matching entry point. The roles are a dependency query on a WorkManager
 * database, window-inset dispatch for a ViewPager, a wrapping Flow, a Glide bitmap encoder,
 * provider factories, Retrofit callbacks that update activity screens and a ConstraintSet XML
 * loader. Most methods cast primary and secondary to the types their role expects, so calling one
 * on an instance built for another role throws ClassCastException or works on null.
 */
package app.dispatch

import app.adapters.WinHistoryAdapter
import app.api.ApiClient
import app.async.CountdownTimer
import app.persistence.EventStoreConfig
import app.persistence.EventStoreSetup
import app.persistence.SchemaManager
import app.transport.CreationContextFactory
import app.transport.DaggerFactory
import app.transport.DaggerInstanceFactory
import app.transport.MetadataBackendRegistry
import app.transport.TransportClock
import listeners.ConformClickListener
import tasks.SignInResultTask
import util.InputValidator

import android.content.Context
import android.content.Intent
import android.content.res.XmlResourceParser
import android.database.Cursor
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import android.util.Xml
import android.view.View
import android.widget.Toast

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl

import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.load.resource.bitmap.BitmapResource

import com.welrevan.app.activityclass.AuthActivity
import com.welrevan.app.activityclass.PlayingActivity
import com.welrevan.app.activityclass.TCoinActivity
import com.welrevan.app.activityclass.WonHistoryActivity
import com.welrevan.app.responseclass.DataDisawarWin
import com.welrevan.app.responseclass.DataMain
import com.welrevan.app.shareprefclass.AppPreferences
import com.welrevan.app.shareprefclass.YourService

import java.io.File
import java.io.IOException
import java.util.Locale

import javax.inject.Provider

import kotlin.math.min

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.xmlpull.v1.XmlPullParserException

import query.BoundQuery

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ComponentHelper : DaggerFactory<Any>, OnApplyWindowInsetsListener, Flow<Any?>, ResourceEncoder<BitmapDrawable>, Callback<Any?>, ConformClickListener {
    // Selects which of the merged behaviours this instance performs.
    @JvmField
    val kind: Int

    /**
     * Its type depends on kind and on the constructor used. Examples are the WorkDatabase_Impl for
     * kind 0, the reused Rect for kind 5, the upstream Flow for collect, the BitmapPool for encode
     * and the phone number String for kind 12 replies.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Partner object to primary. Examples are the ViewPager for kind 5, the predicate for collect,
     * the BitmapEncoder for encode and the activity whose views a Retrofit callback updates.
     */
    @JvmField
    var secondary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(secondary: Any?, kind: Int) {
        this.kind = kind
        this.secondary = secondary
    }

    constructor(secondary: Any?, primary: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Kind 0 role: primary is the database that getDependentWorkSpecIds queries, and secondary
     * wraps that same database.
     */
    constructor(database: WorkDatabase_Impl) {
        this.kind = 0
        this.primary = database
        this.secondary = DatabaseAdapter(database, 0)
    }

    /**
     * Kind 5 role for onApplyWindowInsets. The Rect is made once here and overwritten on every
     * inset pass, so one instance serves one ViewPager.
     */
    constructor(c2: ViewPager) {
        this.kind = 5
        this.secondary = c2
        this.primary = Rect()
    }

    /**
     * Kind 4 gets two empty SparseIntArrays. Any other kind starts with both fields null, and they
     * must be set before any method that reads them.
     */
    constructor(i: Int) {
        this.kind = i
        when (i) {
            4 -> {
                this.primary = SparseIntArray()
                this.secondary = SparseIntArray()
            }
            else -> {
                this.primary = null
                this.secondary = null
            }
        }
    }

    /**
     * Returns the work_spec_id of each dependency row whose prerequisite_id equals the argument,
     * in cursor order, with SQL NULL ids kept as null entries. assertNotMainThread runs before the
     * query, so callers must be off the main thread.
     */
    fun getDependentWorkSpecIds(prerequisiteId: String?): ArrayList<String?> {
        val query = BoundQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        // Index 1 is the single ? placeholder, bound either as NULL or as the given string.
        if (prerequisiteId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, prerequisiteId)
        }
        val database: WorkDatabase = primary as WorkDatabase_Impl
        database.assertNotMainThread()
        val cursor: Cursor = database.query(query, null)
        val ids: ArrayList<String?>
        try {
            // Capacity is taken from the row count, so the list does not have to grow while it
            // fills.
            ids = ArrayList(cursor.getCount())
            while (cursor.moveToNext()) {
                ids.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
        } finally {
            // Closing the cursor and releasing the query sit in finally, so both happen even when
            // reading a row throws.
            cursor.close()
            query.release()
        }
        return ids
    }

    /**
     * Tells Glide to write the transformed resource, not the source data, when it caches through
     * this encoder.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        return EncodeStrategy.TRANSFORMED
    }

    /**
     * Only valid on a kind 4 instance. It empties primary and leaves secondary as it is.
     */
    fun clear() {
        (primary as SparseIntArray).clear()
    }

    /**
     * Passes the same insets to every ViewPager child and returns, for each side, the smallest
     * inset that the parent or any child reports. Example: the system left inset is 48 and one
     * child returns 0 while another returns 48, so the result has left 0.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val applied: WindowInsetsCompat = ViewCompat.onApplyWindowInsets(view, windowInsets)
        // Insets the view itself consumed are returned untouched, and no child sees them.
        if (applied.isConsumed()) {
            return applied
        }
        val rect = primary as Rect
        rect.left = applied.getSystemWindowInsetLeft()
        rect.top = applied.getSystemWindowInsetTop()
        rect.right = applied.getSystemWindowInsetRight()
        rect.bottom = applied.getSystemWindowInsetBottom()
        val viewPager = secondary as ViewPager

        var index = 0
        val childCount = viewPager.getChildCount()
        while (index < childCount) {
            // Each child receives the parent's insets, not the previous child's result, so
            // children do not affect one another.
            val childInsets: WindowInsetsCompat = ViewCompat.dispatchApplyWindowInsets(viewPager.getChildAt(index), applied)
            rect.left = min(childInsets.getSystemWindowInsetLeft(), rect.left)
            rect.top = min(childInsets.getSystemWindowInsetTop(), rect.top)
            rect.right = min(childInsets.getSystemWindowInsetRight(), rect.right)
            rect.bottom = min(childInsets.getSystemWindowInsetBottom(), rect.bottom)
            index++
        }
        // The Rect now holds the per-side minimums, and the next call overwrites it.
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * Collects the upstream Flow in primary through a wrapper built from the predicate in
     * secondary and the downstream collector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val upstream = primary as Flow<*>
        // The wrapper is kept in a local so the catch below can compare the exception's owner with
        // it by identity.
        val abortingCollector = TakeWhileCollector(secondary as (Any?) -> Boolean, collector)
        try {
            upstream.collect(abortingCollector)
        } catch (abort: AbortFlowException) {
            // Only swallow the abort raised by this collector.
            if (abort.owner !== abortingCollector) {
                // An abort raised by some other collector, such as a nested wrapper, is rethrown
                // so it reaches that collector's own collect call.
                throw abort
            }
        }
    }

    /**
     * Reads the first id attribute of the tag the parser is on, then parses the rest of the
     * document into one ConstraintSet. The set is stored in the SparseArray in secondary under
     * that id. The outer loop breaks after the first id attribute, so later attributes are
     * ignored.
     */
    fun loadConstraintSet(context: Context, parser: XmlResourceParser) {
        val constraintSet = constraintset.ConstraintSet()
        val attributeCount = parser.getAttributeCount()
        for (i in 0 until attributeCount) {
            val attributeName = parser.getAttributeName(i)
            val attributeValue = parser.getAttributeValue(i)
            if (attributeName == null || attributeValue == null || "id" != attributeName) {
                continue
            }
            var identifier: Int
            // A value such as "@+id/header" is resolved from the text after the first '/', so
            // "header" is looked up as an id resource in this package.
            if (attributeValue.contains("/")) {
                val substring = attributeValue.substring(attributeValue.indexOf('/') + 1)
                identifier = context.getResources().getIdentifier(substring, "id", context.getPackageName())
            } else {
                // A value without '/' gets -1 so that the numeric fallback below runs.
                identifier = -1
            }
            if (identifier == -1) {
                // The fallback drops the first character and parses the rest as an int, so "x12"
                // gives 12; a non-numeric rest throws NumberFormatException. A one-character value
                // only logs an error, and -1 is then still used as the key.
                if (attributeValue.length > 1) {
                    identifier = attributeValue.substring(1).toInt()
                } else {
                    Log.e("ConstraintLayoutStates", "error in parsing id")
                }
            }
            try {
                var eventType = parser.getEventType()
                var constraint: constraintset.Constraint? = null
                // Event codes follow the XmlPullParser constants: 0 START_DOCUMENT, 1
                // END_DOCUMENT, 2 START_TAG, 3 END_TAG. Reading starts at the parser's current
                // event and stops at the end of the document or at a closing constraintset tag.
                while (eventType != 1) {
                    if (eventType == 0) {
                        parser.getName()
                    } else if (eventType != 2) {
                        if (eventType == 3) {
                            // Closing tag names are lowercased before matching, while opening tag
                            // names below must match exactly.
                            when (parser.getName().lowercase(Locale.ROOT)) {
                                "constraintset" -> break
                                "constraint", "constraintoverride", "guideline" -> {
                                    // A closing constraint tag files the pending constraint under
                                    // its viewId and clears it.
                                    constraintSet.constraints.put(constraint!!.viewId, constraint)
                                    constraint = null
                                }
                            }
                        }
                    } else {
                        // Constraint, ConstraintOverride, Guideline and Barrier each start a new
                        // pending constraint, and the nested tags after them fill in its parts.
                        when (parser.getName()) {
                            "Constraint" -> {
                                constraint = constraintset.ConstraintSet.fillFromAttributeList(context, Xml.asAttributeSet(parser), false)
                            }
                            "ConstraintOverride" -> {
                                constraint = constraintset.ConstraintSet.fillFromAttributeList(context, Xml.asAttributeSet(parser), true)
                            }
                            "Guideline" -> {
                                constraint = constraintset.ConstraintSet.fillFromAttributeList(context, Xml.asAttributeSet(parser), false)
                                constraint.layout.isGuideline = true
                            }
                            "Barrier" -> {
                                constraint = constraintset.ConstraintSet.fillFromAttributeList(context, Xml.asAttributeSet(parser), false)
                                constraint.layout.helperType = 1
                            }
                            "PropertySet" -> {
                                // The nested tags need an open constraint; outside one they throw
                                // with the parser's line number.
                                if (constraint == null) {
                                    throw RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber())
                                }
                                constraint.propertySet.fillFromAttributeList(context, Xml.asAttributeSet(parser))
                            }
                            "Transform" -> {
                                if (constraint == null) {
                                    throw RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber())
                                }
                                constraint.transform.fillFromAttributeList(context, Xml.asAttributeSet(parser))
                            }
                            "Layout" -> {
                                if (constraint == null) {
                                    throw RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber())
                                }
                                constraint.layout.fillFromAttributeList(context, Xml.asAttributeSet(parser))
                            }
                            "Motion" -> {
                                if (constraint == null) {
                                    throw RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber())
                                }
                                constraint.motion.fillFromAttributeList(context, Xml.asAttributeSet(parser))
                            }
                            "CustomAttribute", "CustomMethod" -> {
                                if (constraint == null) {
                                    throw RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber())
                                }
                                constraintset.ConstraintAttribute.parse(context, parser, constraint.customConstraints)
                            }
                        }
                    }
                    eventType = parser.next()
                }
            } catch (e: XmlPullParserException) {
                Log.e("ConstraintSet", "Error parsing XML resource", e)
            } catch (e2: IOException) {
                Log.e("ConstraintSet", "Error parsing XML resource", e2)
            }
            (secondary as SparseArray<constraintset.ConstraintSet>).put(identifier, constraintSet)
            break
        }
    }

    /**
     * Builds a new object on every call, because each branch calls get() on its Provider again.
     * Kind 2 builds a MetadataBackendRegistry from the context and a CreationContextFactory; any
     * other kind builds an EventStoreSetup.
     */
    override fun get(): Any {
        when (kind) {
            2 -> {
                val context = (primary as DaggerInstanceFactory).instance as Context
                val metadata = (secondary as Provider<*>).get()
                return MetadataBackendRegistry(context, metadata as CreationContextFactory)
            }
            else -> {
                val firstClock = TransportClock(20)
                val secondClock = TransportClock(19)
                val config = EventStoreConfig.DEFAULT
                val schema = (primary as Provider<*>).get()
                // primary's Provider is resolved here, while the Provider in secondary is passed
                // on unresolved.
                return EventStoreSetup(firstClock, secondClock, config, schema as SchemaManager, secondary as Provider<*>)
            }
        }
    }

    /**
     * Sends the offer request for the String in primary only when the network is available.
     * Otherwise it shows a toast from a string resource and sends nothing.
     */
    override fun onConformClick() {
        val playingActivity = secondary as PlayingActivity
        if (YourService.isNetworkAvailable(playingActivity)) {
            playingActivity.loadingView.setVisibility(View.VISIBLE)
            // Sends the stored SignInToken (null if absent) with primary. DispatchHolder of kind 13
            // handles the reply.
            ApiClient.getApiService().makeoffer(
                playingActivity
                    .getSharedPreferences("appName", 0)
                    .getString("SignInToken", null),
                primary as String?
            )
                .enqueue(DispatchHolder(playingActivity, playingActivity, 13, false) as Callback<DataMain>)
            return
        }
        Toast.makeText(playingActivity, playingActivity.getString(2131886152), Toast.LENGTH_SHORT)
            .show()
    }

    override fun onFailure(
        call: Call<Any?>,
        t: Throwable
    ) {
        when (kind) {
            // Kind 10 does not handle the failure here. It posts a SignInResultTask with the
            // Callback in primary, the error and 5 to the executor of the call in secondary;
            // onResponse does the same with the response and 4.
            10 -> {
                (secondary as retrofit2.ExecutorCallbackCall<*>).callbackExecutor.execute(SignInResultTask(this, primary as Callback<*>, t, 5))
            }
            12 -> {
                // Kind 12 resets the sign-in screen for a retry: otpSent is cleared, the progress
                // bar hidden and the button re-enabled.
                val activity = secondary as AuthActivity
                activity.otpSent = false
                activity.progressBar.setVisibility(View.GONE)
                activity.actionButton.setEnabled(true)
                Toast.makeText(activity, "Network error. Please try again.", Toast.LENGTH_SHORT).show()
            }
            14 -> {
                InputValidator.printError("transferPoints Error ", t, System.out)
                // Kind 14 takes the string and the progress bar from secondary and uses primary as
                // the toast's context.
                val activity = secondary as TCoinActivity
                val message = activity.getString(2131886403)
                Toast.makeText(primary as TCoinActivity, message, Toast.LENGTH_SHORT).show()
                activity.progressBar.setVisibility(View.GONE)
            }
            else -> {
                // Any other kind targets the win history screen; on failure it only stops the
                // refresh indicator and shows a toast.
                val activity = secondary as WonHistoryActivity
                activity.swipeRefresh.setRefreshing(false)
                println("bidHistory error " + t)
                val message = activity.getString(2131886403)
                Toast.makeText(primary as WonHistoryActivity, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResponse(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        when (kind) {
            10 -> {
                (secondary as retrofit2.ExecutorCallbackCall<*>).callbackExecutor.execute(SignInResultTask(this, primary as Callback<*>, response, 4))
            }
            12 -> {
                val activity = secondary as AuthActivity
                activity.otpSent = false
                activity.progressBar.setVisibility(View.GONE)
                activity.actionButton.setEnabled(true)
                // A reply counts only if the HTTP status is successful and a body was parsed;
                // anything else shows "Server error".
                if (response.raw().isSuccessful && response.body() != null) {
                    val mainData = response.body() as DataMain
                    // A "success" status in any letter case stores the phone number from primary
                    // and moves to the OTP step. Any running resend timer is cancelled before a
                    // new one starts, so only one counts down.
                    if ("success".equals(mainData.getStatus(), ignoreCase = true)) {
                        activity.phoneNumber = primary as String?
                        activity.setOtpStep(true)
                        activity.resendText.setEnabled(false)
                        if (activity.resendTimer != null) {
                            activity.resendTimer!!.cancel()
                        }
                        activity.resendTimer = CountdownTimer(activity)
                        activity.resendTimer!!.start()
                        Toast.makeText(activity, mainData.getMessage(), Toast.LENGTH_SHORT).show()
                        return
                    }
                    Toast.makeText(activity, mainData.getMessage(), Toast.LENGTH_SHORT).show()
                    return
                }
                Toast.makeText(activity, "Server error", Toast.LENGTH_SHORT).show()
            }
            14 -> {
                val successful = response.raw().isSuccessful
                val caller = primary as TCoinActivity
                val activity = secondary as TCoinActivity
                if (successful) {
                    val dataMain = response.body() as DataMain
                    // Code "505" ends the session: AppPreferences.logout runs, AuthActivity opens
                    // and this activity finishes. The method returns before the progress bar is
                    // hidden.
                    if (dataMain.getCode().equals("505", ignoreCase = true)) {
                        AppPreferences.logout(caller)
                        Toast.makeText(caller, dataMain.getMessage(), Toast.LENGTH_SHORT).show()
                        activity.startActivity(Intent(caller, AuthActivity::class.java))
                        activity.finish()
                        return
                    }
                    // On a matching status the new balance is worked out locally, not read from
                    // the reply. With walletBalance 500 and transferAmount 120, 380 is saved and
                    // shown. The server message is shown for any status.
                    if (dataMain.getStatus().equals(activity.getString(2131886484), ignoreCase = true)) {
                        activity.recipientInput.setText("")
                        activity.amountInput.setText("")
                        AppPreferences.saveCoins(caller, (activity.walletBalance - activity.transferAmount).toString())
                        activity.showBalance(activity.walletBalance - activity.transferAmount)
                        activity.successView.setVisibility(View.VISIBLE)
                    }
                    Toast.makeText(activity, dataMain.getMessage(), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(caller, activity.getString(2131886463), Toast.LENGTH_SHORT)
                        .show()
                }
                // The progress bar is hidden whatever the outcome, unless the session ended.
                activity.progressBar.setVisibility(View.GONE)
            }
            else -> {
                val successful = response.raw().isSuccessful
                val caller = primary as WonHistoryActivity
                val activity = secondary as WonHistoryActivity
                if (successful) {
                    val dataDisawarWin = response.body() as DataDisawarWin
                    // Same session-end handling as kind 14, returning before the refresh indicator
                    // is stopped.
                    if (dataDisawarWin.getCode().equals("505", ignoreCase = true)) {
                        AppPreferences.logout(caller)
                        Toast.makeText(caller, dataDisawarWin.getMessage(), Toast.LENGTH_SHORT)
                            .show()
                        activity.startActivity(Intent(caller, AuthActivity::class.java))
                        activity.finish()
                        return
                    }
                    // A matching status shows the list through a new vertical adapter over the
                    // returned items; any other status hides the list and shows the banner.
                    if (dataDisawarWin.getStatus().equals(activity.getString(2131886484), ignoreCase = true)) {
                        val linearLayoutManager = LinearLayoutManager(caller, 1, false)
                        activity.winItems = dataDisawarWin.getData()
                        activity.recyclerView.setLayoutManager(linearLayoutManager)
                        val adapter = WinHistoryAdapter(caller, activity.winItems)
                        activity.recyclerView.setAdapter(adapter)
                        activity.recyclerView.setVisibility(View.VISIBLE)
                        activity.bannerImage.setVisibility(View.GONE)
                    } else {
                        activity.recyclerView.setVisibility(View.GONE)
                        activity.bannerImage.setVisibility(View.VISIBLE)
                    }
                    Toast.makeText(caller, dataDisawarWin.getMessage(), Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(caller, activity.getString(2131886463), Toast.LENGTH_SHORT).show()
                }
                // Stops the refresh indicator on every response but a session end.
                activity.swipeRefresh.setRefreshing(false)
            }
        }
    }

    /**
     * Takes the Bitmap out of the drawable and wraps it with the pool in primary. It then encodes
     * it with the BitmapEncoder in secondary, so a BitmapDrawable is written the same way as a
     * plain Bitmap.
     */
    override fun encode(data: Resource<BitmapDrawable>, file: File, options: Options): Boolean {
        val bitmapResource = BitmapResource(
            data.get().bitmap,
            primary as BitmapPool
        )
        return (secondary as BitmapEncoder).encode(bitmapResource, file, options)
    }

    override fun toString(): String {
        when (kind) {
            11 -> {
                // Kind 11 only. goalStrengthVector must have at least nine entries, or the
                // indexing below throws.
                val row = primary as solver.GoalVariable?
                var str = "[ "
                if (row != null) {
                    // Prints entries 0 through 8 of goalStrengthVector. A null row gives "[ ] null".
                    for (i in 0..8) {
                        str = str + row.goalStrengthVector[i] + " "
                    }
                }
                return str + "] " + row
            }
            else -> {
                return super.toString()
            }
        }
    }

    companion object {
        /**
         * Counts full groups of i2 among i items by stepping a counter and resetting it when it
         * reaches i2. For i2 of 1 or more the counter ends below i2, so the final check never adds
         * one and the result is i / i2 rounded down; 7 and 3 give 2 with the counter ending at 1.
         * For i2 of 0 or less every step counts a group and the final check adds one, giving i +
         * 1.
         */
        @JvmStatic
        fun countChunks(i: Int, i2: Int): Int {
            var i3 = 0
            var i4 = 0
            for (i5 in 0 until i) {
                i3++
                if (i3 == i2) {
                    i3 = 0
                    i4++
                } else if (i3 > i2) {
                    i3 = 1
                    i4++
                }
            }
            return if (i3 + 1 > i2) i4 + 1 else i4
        }
    }
}
