/*
 * Shows a list of matches interleaved with ad rows, choosing the row kind from each entry's isAD
 * flag. Match rows inflate a scorecard layout. On every bind they fill the background image,
 * status line, date and time, both teams and the score, then decide which of the score, versus
 * label, call-to-action text and play icon are visible. Tapping the call-to-action text or the
 * play icon starts PlayerActivity for the tapped entry. Ad rows inflate a native ad layout and
 * receive no binding.
 */
package com.pelvavio.sports.adapter

import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvavio.sports.R
import com.pelvavio.sports.activity.PlayerActivity
import com.pelvavio.sports.model.sports.FifaMatchInfo
import com.pelvavio.sports.model.sports.FifaTeam
import com.pelvavio.sports.utility.Constants
import com.pelvavio.sports.utility.Util
import com.pelvavio.sports.view.AsyncImageView
import com.pelvavio.sports.view.SportsTeamView

class FifaLeagueAdapter(private val matchList: List<FifaMatchInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = matchList.size

    // 1 marks an ad row, 0 a match row
    override fun getItemViewType(position: Int): Int {
        return if (matchList[position].isAD)
            1 else 0
    }

    /**
     * The safe cast skips ad holders, so only match rows receive data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? MatchViewHolder)?.bindView(matchList[position])
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Mirrors getItemViewType: 0 gives a match row, and any other value gives an ad row.
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_scorecard_fifa, parent, false)
            MatchViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.native_ad_layout, parent, false)
            AdViewHolder(view)
        }
    }

    inner class MatchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Listeners are attached once per holder and read matchList[adapterPosition] only when
         * tapped, so a recycled holder opens whichever match it currently shows.
         */
        init {
            itemView.findViewById<AppCompatTextView>(R.id.tvCta).setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(view: View) {
                            itemView.context
                                    .startActivity(PlayerActivity
                                            .getActivityIntent(
                                                    itemView.context,
                                                    matchList[adapterPosition]))
                        }

                    })

            itemView.findViewById<AppCompatImageView>(R.id.playIcon)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            itemView.context
                                    .startActivity(PlayerActivity
                                            .getActivityIntent(
                                                    itemView.context,
                                                    matchList[adapterPosition]))
                        }

                    })
        }

        private fun checkVisibilities(fifaMatchInfo: FifaMatchInfo, itemView: View) {
            // The score and the versus label use opposite conditions, so exactly one of them is
            // visible: a match that is not upcoming shows the score, and an upcoming one shows the
            // versus label.
            itemView.findViewById<AppCompatTextView>(R.id.tvScore).visibility =
                    if (!fifaMatchInfo.fifaInfo.isUpcomingMatch())
                        View.VISIBLE else View.GONE
            itemView.findViewById<AppCompatTextView>(R.id.versusView).visibility =
                    if (fifaMatchInfo.fifaInfo.isUpcomingMatch())
                        View.VISIBLE else View.GONE

            // This text and the play icon both need a non-null, non-empty streamUrls and differ
            // only on isLiveMatch, so at most one of them shows. For example, a live match with
            // one stream URL shows this text and hides the icon, while any match with no URLs
            // hides both.
            itemView.findViewById<AppCompatTextView>(R.id.tvCta).visibility =
                    if (fifaMatchInfo
                            .fifaInfo.isLiveMatch() &&
                            fifaMatchInfo.streamUrls != null &&
                            !fifaMatchInfo.streamUrls!!.isEmpty())
                        View.VISIBLE else View.GONE

            itemView.findViewById<AppCompatImageView>(R.id.playIcon).visibility =
                    if (fifaMatchInfo.fifaInfo.isLiveMatch().not() &&
                            fifaMatchInfo.streamUrls != null &&
                            !fifaMatchInfo.streamUrls!!.isEmpty())
                        View.VISIBLE else View.GONE
        }

        fun bindView(fifaMatchInfo: FifaMatchInfo) {
            itemView.findViewById<AsyncImageView>(R.id.backImage)
                    .setImageUri(matchList[adapterPosition].bgUrl)
            itemView.findViewById<AppCompatTextView>(R.id.tvStatus).text = fifaMatchInfo.equation
            itemView.findViewById<AppCompatTextView>(R.id.tvCta).text = fifaMatchInfo.fifaInfo.getCta()
            // Joins the start date in DAY_MMM_DATE form and the start time in TIME12 form
            // directly, with no separator added here.
            itemView.findViewById<AppCompatTextView>(R.id.meta).text =
                    "${Util.getDate(fifaMatchInfo.fifaInfo.matchStartTime,
                            Constants.DAY_MMM_DATE)}${Util.getDate(fifaMatchInfo.fifaInfo.matchStartTime,
                            Constants.TIME12)}"
            // Indexes 0 and 1 must exist and be FifaTeam, as the casts here and in the score below
            // require.
            itemView.findViewById<SportsTeamView>(R.id.teamA)
                    .updateTeam(fifaMatchInfo.fifaInfo.teams[0] as FifaTeam)
            itemView.findViewById<SportsTeamView>(R.id.teamB)
                    .updateTeam(fifaMatchInfo.fifaInfo.teams[1] as FifaTeam)

            // Both team scores are passed as format arguments to the fifa_match_score string
            // resource.
            itemView.findViewById<AppCompatTextView>(R.id.tvScore).text =
                    itemView.context.getString(R.string.fifa_match_score,
                            (fifaMatchInfo.fifaInfo.teams[0] as FifaTeam).score,
                            (fifaMatchInfo.fifaInfo.teams[1] as FifaTeam).score)
            // Runs last, after all texts are set, and recomputes every visibility on each bind so
            // a recycled row does not keep the previous match's state.
            checkVisibilities(fifaMatchInfo, itemView)
        }
    }

    /**
     * Has no members; ad rows stay as inflated because onBindViewHolder skips them.
     */
    inner class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
