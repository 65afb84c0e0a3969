/*
 * Shows leaderboard results, fetched once on creation and again on each swipe-to-refresh or tap on
 * the error row, with no timer. hitApiCall drives every fetch: it turns the spinner on and runs
 * the shared call object. On completion it either sets a fresh adapter over the result or shows
 * the error row. The match-list layout is reused, with the team container made INVISIBLE, so it
 * still takes up space, and the team label shown.
 */
package com.pelvavio.sports.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.pelvavio.sports.R
import com.pelvavio.sports.adapter.LeaderboardAdapter
import com.pelvavio.sports.model.LeaderboardModel
import com.pelvavio.sports.network.HttpRequestHandler
import com.pelvavio.sports.network.api.ApiCall
import com.pelvavio.sports.network.apicall.GetLeaderboardResultsApiCall
import com.pelvavio.sports.view.bse.BaseView
import kotlinx.android.synthetic.main.view_match_list.view.*

class LeaderBoardView(context: Context) : BaseView(context), View.OnClickListener {

    // Reused for every fetch, and its result is read back in the completion callback.
    private val apiCall: GetLeaderboardResultsApiCall = GetLeaderboardResultsApiCall()

    init {
        View.inflate(context, R.layout.view_match_list, this)
        llTeamCon.visibility = View.INVISIBLE
        tvTeam.visibility = View.VISIBLE
        setRecyclerView()
        hitApiCall()
        setListeners()
    }

    private fun hitApiCall() {
        // Set here so that a retry from the error row also shows progress, not just a swipe.
        swipeLayout.isRefreshing = true
        context.let {
            // Unlike the match lists, this request passes true as its last argument.
            HttpRequestHandler.getInstance(it).executeRequest(apiCall, object : ApiCall.OnApiCallCompleteListener {
                override fun onComplete(e: Exception?) {
                    swipeLayout.isRefreshing = false
                    llError.visibility = View.GONE
                    if (null == e) {
                        val list = apiCall.result as List<LeaderboardModel>
                        // An empty list and an exception both end with the error row visible, and
                        // tapping it retries.
                        if (list.isNotEmpty()) {
                            // A new adapter each time: the call hands out a new list per answer.
                            rv.adapter = LeaderboardAdapter(list)
                        } else {
                            llError.visibility = View.VISIBLE
                        }
                    } else {
                        llError.visibility = View.VISIBLE
                    }
                }
            }, true)

        }
    }

    private fun setListeners() {
        llError.setOnClickListener(this)

        swipeLayout.setOnRefreshListener {
            hitApiCall()
        }
    }

    private fun setRecyclerView() {
        rv.layoutManager = LinearLayoutManager(context)
        rv.setHasFixedSize(true)
    }

    override fun getViewName() = this.javaClass.name

    override fun onClick(v: View?) {
        when (v?.id ?: return) {
            R.id.llError -> {
                // Hidden before refetching, and the completion callback shows it again if the
                // retry fails.
                llError.visibility = View.GONE
                hitApiCall()
            }
        }
    }
}
