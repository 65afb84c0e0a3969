/*
 * Shows a FIFA schedule in the shared match-list layout. The init block hides the leaderboard row,
 * disables pull-to-refresh, sets up the RecyclerView and then starts a single request. On
 * completion the callback hides the loader, shows the error row on failure and, when results
 * exist, turns them into fixtures for the adapter before scrolling to
 * DetailFixtureModel.scrollPos.
 */
package com.pelvavio.sports.view.bse

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar

import com.pelvavio.sports.R
import com.pelvavio.sports.adapter.FiFaScheduleAdapter
import com.pelvavio.sports.model.sports.DetailFixtureModel
import com.pelvavio.sports.network.HttpRequestHandler
import com.pelvavio.sports.network.api.ApiCall
import com.pelvavio.sports.network.apicall.GetFifaScheduleApiCall

class FifaScheduleListView(context: Context) : BaseView(context) {

    init {
        View.inflate(context, R.layout.view_match_list, this)

        findViewById<View>(R.id.rowLeaderboard).visibility = View.GONE

        // With the listener cleared and the layout disabled, swiping never reloads the list.
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(null)

        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = false

        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false

        findViewById<RecyclerView>(R.id.rv)
                .addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))

        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(context)

        findViewById<RecyclerView>(R.id.rv).setHasFixedSize(true)

        // The request starts only after inflation, because the callback looks up the loader, the
        // error row and the list.
        hitApiCall()
    }

    /**
     * This only uses the class name, so it works when BaseView calls it before this class has
     * initialised.
     */
    override fun getViewName(): String = javaClass.name

    private fun hitApiCall() {
        val scheduleApiCall = GetFifaScheduleApiCall("bkvkz42omnou98nkjgb3dh0b9")
        findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
        HttpRequestHandler.getInstance(context)
                .executeRequest(scheduleApiCall, object : ApiCall.OnApiCallCompleteListener {
                    // The loader is hidden either way; a failure shows the error row, and an
                    // empty result leaves the list without an adapter.
                    override fun onComplete(e: Exception?) {
                        findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                        if (e != null) findViewById<View>(R.id.llError).visibility = View.VISIBLE
                        // The result is read even after an error, so an error with an empty result
                        // shows only the error row.
                        val list = scheduleApiCall.result
                        if (list.isEmpty()) {
                            return
                        }

                        findViewById<RecyclerView>(R.id.rv)
                                .adapter = FiFaScheduleAdapter(context, DetailFixtureModel.getDetailFixtureListFromResponse(list))

                        // Any exception from scrolling is ignored, which leaves the list at its
                        // current position.
                        try {
                            findViewById<RecyclerView>(R.id.rv).scrollToPosition(DetailFixtureModel.scrollPos)
                        } catch (e1: Exception) {
                        }
                    }
                }, true)
    }
}
