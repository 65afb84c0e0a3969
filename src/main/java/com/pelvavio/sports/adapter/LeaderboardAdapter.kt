/*
 * Shows a leaderboard in a RecyclerView, one row per LeaderboardModel in the given list. The
 * adapter inflates every row from row_leaderboard as an ItemHolder. onBindViewHolder passes the
 * model at each position to the holder's bindView, which writes the rank, flag image, team name
 * and numeric columns into the row's views.
 */
package com.pelvavio.sports.adapter

import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvavio.sports.R
import com.pelvavio.sports.model.LeaderboardModel
import com.pelvavio.sports.view.AsyncImageView

/**
 * The list is read by index on every bind, and its size is the item count. The adapter keeps no
 * other state.
 */
class LeaderboardAdapter(private val list: List<LeaderboardModel>) :
    RecyclerView.Adapter<LeaderboardAdapter.MyViewHolder>() {

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bindView(list[position])
    }

    /**
     * viewType is ignored because getItemViewType is not overridden, so every row is an
     * ItemHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        ItemHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_leaderboard, parent, false)
        )

    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        open fun bindView(leaderboardModel: LeaderboardModel) {

        }
    }

    /**
     * Views are looked up with findViewById on each bind rather than kept in fields.
     */
    class ItemHolder(itemView: View) : MyViewHolder(itemView) {
        override fun bindView(leaderboardModel: LeaderboardModel) {
            super.bindView(leaderboardModel)
            itemView.findViewById<AppCompatTextView>(R.id.tvRank).text =
                "%d".format(leaderboardModel.position)
            itemView.findViewById<AsyncImageView>(R.id.ivFlag)
                .setImageUri(leaderboardModel.team.jerseyUrl)
            itemView.findViewById<AppCompatTextView>(R.id.tvName).text =
                leaderboardModel.team.shortName
            itemView.findViewById<AppCompatTextView>(R.id.tvPlayed).text =
                "%d".format(leaderboardModel.matchesPlayed)
            itemView.findViewById<AppCompatTextView>(R.id.tvWon).text =
                "%d".format(leaderboardModel.won)
            itemView.findViewById<AppCompatTextView>(R.id.tvLost).text =
                "%d".format(leaderboardModel.lost)
            itemView.findViewById<AppCompatTextView>(R.id.tvPts).text =
                "%d".format(leaderboardModel.points)
            // Net run rate is rounded to two decimals, so 0.456 shows as 0.46.
            itemView.findViewById<AppCompatTextView>(R.id.tvNrr).text =
                "%.2f".format(leaderboardModel.runrate)
        }
    }

    class HeaderViewHolder(itemView: View) : MyViewHolder(itemView) {

    }
}
