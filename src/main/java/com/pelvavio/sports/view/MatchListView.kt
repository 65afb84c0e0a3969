/*
 * Shows the match list fetched over the network and refetched on a repeating timer. One Runnable
 * does each fetch, and its completion callback posts it again on the view's handler.
 * Swipe-to-refresh, error-row taps and onResume run it at once, and onPause removes the queued
 * repeat. Each successful result is assigned to matchList, and the adapter is created from the
 * first non-empty one.
 */
package com.pelvavio.sports.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View

import com.pelvavio.sports.R
import com.pelvavio.sports.adapter.LeagueAdapter
import com.pelvavio.sports.model.MatchModel
import com.pelvavio.sports.network.HttpRequestHandler
import com.pelvavio.sports.network.api.ApiCall
import com.pelvavio.sports.network.apicall.GetMatchListApiCall
import com.pelvavio.sports.utility.Constants
import com.pelvavio.sports.view.bse.BaseView
import kotlinx.android.synthetic.main.view_match_list.view.*

class MatchListView(context: Context) : BaseView(context), View.OnClickListener {

    private val apiCall: GetMatchListApiCall = GetMatchListApiCall()

    // Reassigned from the call's result on each successful fetch, so this reference changes after
    // every success.
    private var matchList: List<MatchModel> = arrayListOf<MatchModel>()

    // Null until setRepetitiveTask runs in init, which must happen before the first run.
    private var runnable: Runnable? = null

    init {
        View.inflate(context, R.layout.view_match_list, this)
        rowLeaderboard.visibility = View.GONE
        swipeLayout.isRefreshing = true
        setRecyclerView()
        setRepetitiveTask()
        setListeners()
        runnable?.run()
    }

    private fun setListeners() {
        llError.setOnClickListener(this)

        swipeLayout.setOnRefreshListener {
            // Removing first keeps a single pending repeat, so a swipe never doubles the fetch
            // chain.
            handler?.removeCallbacks(runnable)
            runnable?.run()
        }
    }

    private fun setRecyclerView() {
        rv.layoutManager = LinearLayoutManager(context)
        rv.setHasFixedSize(true)
    }

    private fun setRepetitiveTask() {
        runnable = Runnable {
            context.let {
                HttpRequestHandler.getInstance(it).executeRequest(apiCall, object : ApiCall.OnApiCallCompleteListener {
                    override fun onComplete(e: Exception?) {
                        llError.visibility = View.GONE
                        swipeLayout.isRefreshing = false
                        // Posted before the result is examined, so a failure or an empty list
                        // still schedules the next try after Constants.DELAY.
                        handler?.postDelayed(runnable, Constants.DELAY)
                        if (null == e) {
                            matchList = apiCall.result as List<MatchModel>
                            if (matchList.isNotEmpty()) {
                                // The first non-empty result creates the adapter, and every later
                                // one only calls notifyDataSetChanged.
                                if (null == rv.adapter) {
                                    rv.adapter = LeagueAdapter(matchList)
                                } else
                                    rv.adapter.notifyDataSetChanged()
                            } else {
                                // An empty list is shown as an error, the same way as an
                                // exception.
                                llError.visibility = View.VISIBLE
                            }
                        } else {
                            llError.visibility = View.VISIBLE
                        }
                    }
                }, false)
            }
        }

    }

    override fun getViewName() = this.javaClass.name

    override fun onClick(v: View?) {
        when (v?.id ?: return) {
            R.id.llError -> {
                llError.visibility = View.GONE
                // Drops the queued repeat first, as a swipe does.
                handler?.removeCallbacks(runnable)
                runnable?.run()
            }
        }
    }

    fun onPause() {
        // A fetch already running still reposts when it completes, as long as the handler is
        // non-null.
        handler?.removeCallbacks(runnable)
        Log.d("INSIDE", "MATCH LISTY VIEW ONPAUSE")
    }

    fun onResume() {
        Log.d("INSIDE", "MATCH LISTY VIEW ONRESUME")
        // Starts the chain again with an immediate fetch.
        runnable?.run()
    }
}
