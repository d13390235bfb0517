/*
 * Runs one of several unrelated deferred actions, chosen by an integer code, so one Runnable type
 * can be posted to handlers, executors or the UI thread. The actions cover banner paging, font
 * delivery, work scheduling callbacks, subscriber updates, layout restoring, dashboard list
 * binding, navigation and a QR image upload. The caller fixes what target and payload mean through
 * the code it passes, and each branch casts both to the types it needs. Branches share nothing
 * with each other; any state lives on the target objects, which a branch reads or changes.
 */
package app.ui

import android.graphics.Typeface
import android.net.Uri
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.adapters.GameAdapter
import app.adapters.OffersAdapter
import app.adapters.ResultAdapter
import app.async.AsyncFuture
import app.async.CancelledState
import app.async.DesawarListCallback
import app.async.SPinVerifyCallback
import config.ServerConfig
import app.futures.ResolvedResult
import listeners.HistoryItemListener
import app.observers.Publisher
import app.state.RetryResult
import app.subscribers.Subscriber
import app.tasks.SerialExecutor
import app.tasks.WorkerRecord
import app.work.EventDispatcher
import app.work.WorkGenerationalId
import app.work.WorkerWrapper
import com.welrevan.app.R
import com.welrevan.app.activityclass.ContactInfoActivity
import com.welrevan.app.activityclass.DashboardActivity
import com.welrevan.app.activityclass.SPinActivity
import com.welrevan.app.activityclass.WithdrawNewActivity
import com.welrevan.app.responseclass.DataDesawarList
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.button.MaterialButton
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Each instance carries one action: type picks the branch in run, and target and payload must
 * match the types that branch casts to, or run fails with a ClassCastException.
 */
class ActionRunnable(
    val type: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {
    override fun run() {
        // Codes 0 to 13 each have their own branch; every other code falls to the else branch,
        // which uploads an image.
        when (type) {
            0 -> {
                val fragment = target as HomeFragment
                // The index wraps before it is used, so once it reaches the payload length the
                // pager goes back to the first page; with three banners and an index of 3, page 0
                // is shown and the index becomes 1.
                if (fragment.bannerIndex == (payload as Array<*>).size) {
                    fragment.bannerIndex = 0
                }
                // Post-increment shows the current index and leaves the next one ready for the
                // following run.
                fragment.bannerPager.setCurrentItem(fragment.bannerIndex++, true)
            }
            1 -> {
                (target as ResourcesCompat.FontCallback).onFontRetrieved(payload as Typeface)
            }
            2 -> {
                (target as EventDispatcher).dispatch(payload as WorkGenerationalId, false)
            }
            3 -> {
                val workerWrapper = target as WorkerWrapper
                val asyncFuture = payload as AsyncFuture
                // If the wrapper's result future is cancelled, that cancellation is passed on to
                // the given future; any other state leaves it alone.
                val state = workerWrapper.resultFuture.value
                if (state is CancelledState) {
                    asyncFuture.cancel(true)
                }
            }
            4 -> {
                (target as JobInfoSchedulerService)
                    .jobFinished(payload as android.app.job.JobParameters, false)
            }
            5 -> {
                val targetSubs = target as List<Subscriber>
                val publisher = payload as Publisher
                // The publisher state is read again for each subscriber, so each one gets the
                // value current at its turn; the stored value is set before the listener hears of
                // it, so a listener reading currentValue sees the same value.
                for (next in targetSubs) {
                    val value = publisher.state
                    next.currentValue = value
                    next.notifyListener(next.listener, value)
                }
            }
            6 -> {
                val workerRecord = target as WorkerRecord
                val asyncFuture = payload as AsyncFuture
                val state = workerRecord.future.value
                // Unless the record's future is cancelled, the given future is chained to the
                // worker's foreground info future; a cancelled record cancels it instead.
                if (state !is CancelledState) {
                    asyncFuture.setFuture(workerRecord.worker.getForegroundInfoAsync())
                } else {
                    asyncFuture.cancel(true)
                }
            }
            7 -> {
                val worker = target as ConstraintTrackingWorker
                val future = payload as ResolvedResult
                // The lock keeps the constraint check and the setting of the future together, so
                // another thread holding the lock cannot change areConstraintsUnmet between them;
                // with unmet constraints the future gets a RetryResult and the resolved result is
                // dropped.
                synchronized(worker.lock) {
                    if (worker.areConstraintsUnmet) {
                        worker.future.set(RetryResult())
                    } else {
                        worker.future.setFuture(future)
                    }
                }
            }
            8 -> {
                restoreLayout(target as MaterialButton, payload as Runnable)
            }
            9 -> {
                DispatchQueue.enqueueDispatched(target as DispatchQueue, payload as Runnable)
            }
            10 -> {
                val runnable = payload as Runnable
                val serialExecutor = target as SerialExecutor
                // scheduleNext sits in finally, so the serial executor moves on to its next task
                // even when this task throws; without it the queue would stall.
                try {
                    runnable.run()
                } finally {
                    serialExecutor.scheduleNext()
                }
            }
            11 -> {
                target as ContactInfoActivity
                payload as String
                // The payload string is parsed as HTML before it is shown in the rates text.
                target.ratesText.setText(android.text.Html.fromHtml(payload, 0))
            }
            12 -> {
                val callback = target as DesawarListCallback
                val manager = callback.dashboard.getSupportFragmentManager()
                val tag = "android:switcher:2131297401:0"
                // The home fragment is found by a fixed tag; if it is missing or not attached, the
                // delivered list is ignored.
                val fragment = manager.findFragmentByTag(tag) as HomeFragment?
                if (fragment != null && fragment.isAdded) {
                    // Only games with isPlay set go into the games list; the offers list further
                    // down gets the full list, open or not.
                    val list = payload as List<DataDesawarList.Data.GaliDesawarGame>
                    fragment.updateLiveCount(list)
                    val playableGames = java.util.ArrayList<DataDesawarList.Data.GaliDesawarGame>()
                    for (t in list) {
                        if (t.isPlay) {
                            playableGames.add(t)
                        }
                    }
                    val context = fragment.requireContext()
                    // The games adapter is rebuilt on every delivery, with the playable games and
                    // a click handler bound to this fragment, and takes the fragment's night mode
                    // as its theme flag.
                    val clickHandler = ActionHandler(fragment, 0)
                    fragment.gamesAdapter = GameAdapter(context, playableGames, clickHandler)
                    fragment.gamesAdapter?.useLightTheme = fragment.nightMode
                    fragment.gamesAdapter?.notifyDataSetChanged()
                    // gamesRecycler is reached through HomeFragment itself, not through this
                    // fragment instance.
                    val recyclerView = HomeFragment.gamesRecycler
                    fragment.requireContext()
                    recyclerView.setLayoutManager(LinearLayoutManager(fragment.requireContext(), 1, false))
                    HomeFragment.gamesRecycler.setAdapter(fragment.gamesAdapter)
                    fragment.updateLiveCount(list)
                    val winnersRecycler = fragment.winnersRecycler
                    val winners = java.util.ArrayList<DataDesawarList.Data.GaliDesawarGame>()
                    for (t2 in list) {
                        if (t2 != null && t2.isPlay) {
                            winners.add(t2)
                        }
                    }
                    // The winners list is only touched when the fragment has a winners recycler.
                    if (winnersRecycler != null) {
                        for (t3 in list) {
                            if (t3 != null && t3.isPlay) {
                                winners.add(t3)
                            }
                        }
                        // Only the first open game is shown in the winners list
                        if (winners.size > 1) {
                            val galiDesawarGame = winners[0]
                            winners.clear()
                            winners.add(galiDesawarGame)
                        }
                        // The main layout is shown or hidden together with the winners list; when
                        // the fragment has no view, that step is skipped.
                        val mainLayout = if (fragment.view != null) fragment.view?.findViewById<View>(R.id.main_layout) else null
                        // With no open game, both views are hidden and no adapter is set.
                        if (winners.isEmpty()) {
                            winnersRecycler.setVisibility(View.GONE)
                            mainLayout?.setVisibility(View.GONE)
                        } else {
                            mainLayout?.setVisibility(View.VISIBLE)
                            winnersRecycler.setVisibility(View.VISIBLE)
                            winnersRecycler.setNestedScrollingEnabled(false)
                            fragment.requireContext()
                            winnersRecycler.setLayoutManager(LinearLayoutManager(fragment.requireContext(), 1, false))
                            fragment.resultAdapter = ResultAdapter(winners)
                            fragment.resultAdapter?.lightTheme = fragment.nightMode
                            fragment.resultAdapter?.notifyDataSetChanged()
                            winnersRecycler.setAdapter(fragment.resultAdapter)
                        }
                    }
                    if (fragment.offersRecycler != null) {
                        // An empty list hides the offers recycler; otherwise the recycler gets a
                        // vertical layout and a new adapter over every game.
                        if (list.isEmpty()) {
                            fragment.offersRecycler.setVisibility(View.GONE)
                        } else {
                            fragment.offersRecycler.setVisibility(View.VISIBLE)
                            fragment.requireContext()
                            fragment.offersRecycler.setLayoutManager(
                                LinearLayoutManager(
                                    fragment.requireContext(), 1, false
                                )
                            )
                            fragment.offersAdapter = OffersAdapter(list)
                            fragment.offersAdapter?.lightTheme = fragment.nightMode
                            fragment.offersAdapter?.notifyDataSetChanged()
                            fragment.offersRecycler.setAdapter(fragment.offersAdapter)
                        }
                    }
                }
            }
            13 -> {
                val appForegroundMonitor = target as SPinVerifyCallback
                val sPinActivity = payload as SPinActivity
                // The intent is built with the SPin activity as its context, but it is started
                // from the callback's screen, which is then finished so it leaves the back stack.
                val intent = android.content.Intent(sPinActivity, DashboardActivity::class.java).apply {
                    flags = 268468224
                }
                val activity = appForegroundMonitor.screen
                activity.startActivity(intent)
                activity.finish()
            }
            else -> {
                target as WithdrawNewActivity
                // Reads the picked image URI in full and posts it as a multipart form field named
                // image to the upload script on the configured base URL.
                val uri = payload as Uri
                try {
                    val openInputStream = target.contentResolver.openInputStream(uri)
                    val byteArrayOutputStream = java.io.ByteArrayOutputStream()
                    val bArr = ByteArray(4096)
                    // The stream is read in 4096-byte chunks until read returns -1; a 10000-byte
                    // image takes reads of 4096, 4096 and 1808 bytes.
                    while (true) {
                        val bArrRead = openInputStream!!.read(bArr, 0, 4096)
                        if (bArrRead == -1) {
                            break
                        }
                        byteArrayOutputStream.write(bArr, 0, bArrRead)
                    }
                    openInputStream.close()
                    val byteArray = byteArrayOutputStream.toByteArray()
                    val okHttpClient = okhttp3.OkHttpClient()
                    val requestBodyCreate = byteArray.toRequestBody("image/jpeg".toMediaTypeOrNull())
                    val requestBodyBuild = okhttp3.MultipartBody.Builder()
                        .setType(okhttp3.MultipartBody.FORM)
                        .addFormDataPart("image", "qr.jpg", requestBodyCreate)
                        .build()
                    val requestBuild = okhttp3.Request.Builder()
                        .url(ServerConfig.getBaseUrl() + "upload_qr.php")
                        .post(requestBodyBuild)
                        .build()
                    // execute blocks until the response arrives, so this branch has to run off the
                    // main thread; the UI is updated afterwards through runOnUiThread.
                    val string = okHttpClient.newCall(requestBuild).execute().body!!.string()
                    val jSONObject = JSONObject(string)
                    // Only a status of success stores the returned URL and posts the follow-up UI
                    // action; any other status leaves the activity unchanged.
                    if (jSONObject.getString("status") == "success") {
                        target.qrImageUrl = jSONObject.getString("url")
                        target.runOnUiThread(HistoryItemListener(target, 27))
                    }
                } catch (e: Exception) {
                    // Any failure, from reading the URI to parsing the JSON, is printed and
                    // swallowed, so the caller gets no signal.
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {
        // Runs the pending change, then puts back the saved layout params
        private fun restoreLayout(button: MaterialButton, action: Runnable) {
            action.run()
            // Restoring only happens when saved params exist; after that the saved params are
            // cleared and originalWidth is reset to Int.MIN_VALUE, so a second call only runs the
            // action and requests layout.
            val params = button.originalLayoutParams
            if (params != null) {
                button.setLayoutParams(params)
                button.originalLayoutParams = null
                button.originalWidth = Int.MIN_VALUE.toFloat()
            }
            button.requestLayout()
        }
    }
}
