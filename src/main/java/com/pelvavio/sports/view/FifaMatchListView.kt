/*
 * Shows a list of FIFA matches fetched over the network and refetched on a repeating timer. One
 * Runnable, built in setRepetitiveTask, does each fetch, and its completion callback posts it
 * again on the view's handler, so a single chain of fetches runs while the view is attached.
 * Swipe-to-refresh, a tap on the error row and onResume each run the Runnable at once, and onPause
 * removes the queued repeat. Each result is copied into matchList, which the adapter shares. An ad
 * placeholder is inserted as the third row when there are more than two matches.
 */
package com.pelvavio.sports.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View

import com.pelvavio.sports.R
import com.pelvavio.sports.adapter.FifaLeagueAdapter
import com.pelvavio.sports.model.sports.FifaMatchInfo
import com.pelvavio.sports.network.HttpRequestHandler
import com.pelvavio.sports.network.api.ApiCall
import com.pelvavio.sports.network.apicall.GetFifaMatchApiCall
import com.pelvavio.sports.utility.Constants
import com.pelvavio.sports.view.bse.BaseView
import kotlinx.android.synthetic.main.view_match_list.view.*

class FifaMatchListView(context: Context) : BaseView(context), View.OnClickListener {

    // One call object is reused for every fetch, and its result is read back after each
    // completion.
    private val apiCall: GetFifaMatchApiCall = GetFifaMatchApiCall("YOUR_API_KEY")

    // Built once and handed to the adapter on the first success, so later fetches must refill this
    // same object rather than assign a new list.
    private var matchList: MutableList<FifaMatchInfo> = mutableListOf<FifaMatchInfo>()

    // Null until setRepetitiveTask runs in init, so any earlier runnable?.run() would do nothing.
    private var runnable: Runnable? = null

    init {
        View.inflate(context, R.layout.view_match_list, this)
        rowLeaderboard.visibility = View.GONE
        swipeLayout.isRefreshing = true
        setRecyclerView()
        // Must come before the run below, because runnable is still null before this call.
        setRepetitiveTask()
        setListeners()
        runnable?.run()
    }

    private fun setListeners() {
        llError.setOnClickListener(this)

        swipeLayout.setOnRefreshListener {
            // Removing the queued post first keeps one chain. Otherwise the pending repeat and the
            // new run would both fetch and each would reschedule itself.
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
                        // The error row and spinner are cleared on every outcome, and the branches
                        // below show the error row again when needed.
                        llError.visibility = View.GONE
                        swipeLayout.isRefreshing = false
                        // Rescheduled after every completion, success or failure, an hour later.
                        // While the view is detached, handler is null and no repeat is queued.
                        handler?.postDelayed(runnable, Constants.DELAY)
                        if (null == e) {
                            // Refilled in place: the adapter keeps this list, and the call hands out
                            // a new one each time.
                            matchList.clear()
                            matchList.addAll(apiCall.result)
                            if (matchList.isNotEmpty()) {
                                llError.visibility = View.GONE
                                // With 5 matches the list becomes 6, and the ad entry sits at
                                // index 2.
                                if (matchList.size > 2) { // insert an ad row as the third item
                                    val fifaAdInfo = FifaMatchInfo()
                                    fifaAdInfo.isAD = true
                                    matchList.add(2, fifaAdInfo)
                                }
                                // The first non-empty result creates the adapter over matchList.
                                // Later results only notify, which works because the list object
                                // never changes.
                                if (null == rv.adapter) {
                                    rv.adapter = FifaLeagueAdapter(matchList)
                                } else
                                    rv.adapter.notifyDataSetChanged()
                            } else {
                                // An empty answer counts as an error, just like an exception.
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

    // Returns the runtime class name, so a subclass would report its own name.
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
        // A fetch already in flight still posts a repeat when it completes, as long as the handler
        // is non-null.
        handler?.removeCallbacks(runnable)
        Log.d("INSIDE", "MATCH LISTY VIEW ONPAUSE")
    }

    fun onResume() {
        Log.d("INSIDE", "MATCH LISTY VIEW ONRESUME")
        // Starts the chain again with an immediate fetch.
        runnable?.run()
    }
}
