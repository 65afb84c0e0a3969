/*
 * Shows a list of matches in a RecyclerView, with league header rows mixed in among match rows.
 * Each MatchModel's type decides its row kind: getItemViewType returns it, onCreateViewHolder
 * picks the holder from it, and onBindViewHolder passes the same model to that holder's bindView.
 * Match rows fill in the status, both team scores, the venue and the meta details. They also offer
 * a watch button that opens PlayerActivity for the bound match.
 */
package com.pelvavio.sports.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pelvavio.sports.R
import com.pelvavio.sports.activity.PlayerActivity
import com.pelvavio.sports.model.MatchModel
import com.pelvavio.sports.utility.Util
import com.pelvavio.sports.view.MatchMetaDetailView
import com.pelvavio.sports.view.ScoreView

class LeagueAdapter(private val matchList: List<MatchModel>) :
    RecyclerView.Adapter<LeagueAdapter.MyViewHolder>() {

    override fun getItemCount() = matchList.size

    /**
     * The model's type is used directly as the view type, so it must agree with the zero-or-not
     * check in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return matchList[position].type

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bindView(matchList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Only type 0 gets a match row. Any other value, for example 1, gets a header row that
        // shows the match's league name.
        return if (viewType == 0) {
            ItemHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.match_view, parent, false)
            )

        } else {
            HeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.header_view, parent, false)
            )

        }
    }

    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        open fun bindView(matchModel: MatchModel) {

        }
    }

    class ItemHolder(itemView: View) : MyViewHolder(itemView) {
        override fun bindView(matchModel: MatchModel) {
            super.bindView(matchModel)
            itemView.findViewById<TextView>(R.id.tvMatchStatus).text =
                Util.getMatchStatus(matchModel)
            // Both teams are force-unwrapped, so a match row with a null teamA or teamB throws a
            // NullPointerException on bind.
            itemView.findViewById<ScoreView>(R.id.teamA).setScore(matchModel.teamA!!, matchModel)
            itemView.findViewById<ScoreView>(R.id.teamB).setScore(matchModel.teamB!!, matchModel)
            itemView.findViewById<TextView>(R.id.venue).text = matchModel.venue
            itemView.findViewById<MatchMetaDetailView>(R.id.matchMetaDetailView).setMeta(matchModel)

            // The watch button is only usable for live matches that have streams
            itemView.findViewById<TextView>(R.id.match_cta).visibility =
                if (matchModel.live == true && matchModel.streamUrls != null && matchModel.streamUrls!!.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            // The enabled state repeats the visibility test. INVISIBLE rather than GONE keeps the
            // button's space, so rows keep the same layout whether or not a stream exists.
            itemView.findViewById<TextView>(R.id.match_cta).isEnabled =
                matchModel.live == true && matchModel.streamUrls != null && matchModel.streamUrls!!.isNotEmpty()
            // The listener is set again on every bind and replaces the one from the holder's
            // previous match, so a recycled row opens the match it currently shows.
            itemView.findViewById<TextView>(R.id.match_cta)
                .setOnClickListener {
                    itemView.context.startActivity(
                        PlayerActivity.getActivityIntent(
                            itemView.context,
                            matchModel
                        )
                    )
                }
            itemView.setOnClickListener {

            }
        }
    }

    class HeaderViewHolder(itemView: View) : MyViewHolder(itemView) {
        override fun bindView(matchModel: MatchModel) {
            itemView.findViewById<TextView>(R.id.tvheader).text = matchModel.league
        }
    }
}
