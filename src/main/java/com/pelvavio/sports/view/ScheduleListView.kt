/*
 * Shows a one-shot list of scheduled matches. It reuses the `view_match_list` layout, with its
 * leaderboard row and pull-to-refresh turned off. Construction inflates the layout, configures the
 * `RecyclerView` and starts `hitApiCall`. That method shows the loader, runs `GetScheduleApiCall`
 * through the shared `HttpRequestHandler`, and on completion hides the loader. It shows the error
 * row on failure and sets a `ScheduleAdapter` when the call's `matchList` has entries. Nothing
 * reloads the data afterwards.
 */
package com.pelvavio.sports.view

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar
import com.pelvavio.sports.R
import com.pelvavio.sports.adapter.ScheduleAdapter
import com.pelvavio.sports.network.HttpRequestHandler
import com.pelvavio.sports.network.api.ApiCall
import com.pelvavio.sports.network.apicall.GetScheduleApiCall
import com.pelvavio.sports.view.bse.BaseView

class ScheduleListView(context: Context) : BaseView(context) {

    /**
     * Uses the runtime class name, so a subclass would report its own name.
     */
    override fun getViewName(): String {
        return javaClass.name
    }

    init {

        View.inflate(context, R.layout.view_match_list, this)
        // This screen reuses the match-list layout but has no leaderboard, so that row is hidden.
        findViewById<View>(R.id.rowLeaderboard).visibility = GONE

        // Removing the listener and disabling the layout stops pull-to-refresh, since the data is
        // fetched only once, from `init`.
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(null)
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = false
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false

        findViewById<RecyclerView>(R.id.rv).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(context)
        // Row changes do not resize the list, so the layout can skip remeasuring itself.
        findViewById<RecyclerView>(R.id.rv).setHasFixedSize(true)

        // This runs last so that the list and loader views are found and configured before the
        // request starts.
        hitApiCall()
    }


    /**
     * The loader hides on every completion, even on failure, which also shows the error row. The
     * list is read anyway. An empty list sets no adapter, so no rows are shown.
     */
    private fun hitApiCall() {
        val apiCall = GetScheduleApiCall()
        findViewById<ProgressBar>(R.id.loader).visibility = VISIBLE
        HttpRequestHandler.getInstance(context).executeRequest(apiCall, object : ApiCall.OnApiCallCompleteListener {
            override fun onComplete(e: Exception?) {
                findViewById<ProgressBar>(R.id.loader).visibility = GONE
                if (e != null) findViewById<View>(R.id.llError).visibility = VISIBLE
                // `matchList` is read from the same call object the handler filled in.
                val list = apiCall.matchList
                if (!list.isEmpty()) {
                    findViewById<RecyclerView>(R.id.rv).adapter = ScheduleAdapter(list)
                }
            }
        }, true)
    }


}
