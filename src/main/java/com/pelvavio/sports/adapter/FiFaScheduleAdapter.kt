/*
 * Turns a flat list of fixture models into a schedule list with three row kinds, each model
 * choosing its row kind through its own type value. onCreateViewHolder inflates a header, ad or
 * fixture layout for that type. onBindViewHolder hands the position to the holder's bindViewHolder
 * override, which reads the model back from the same shared fixtureList. Headers show a group
 * title, fixture rows show two teams and a start time, and ad rows bind nothing.
 */
package com.pelvavio.sports.adapter

import android.content.Context
import android.graphics.Typeface
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pelvavio.sports.R
import com.pelvavio.sports.model.sports.DetailFixtureModel
import com.pelvavio.sports.model.sports.FifaTeam
import com.pelvavio.sports.utility.Constants
import com.pelvavio.sports.utility.Util
import com.pelvavio.sports.view.SportsTeamView

class FiFaScheduleAdapter(private val context: Context,
                          private val fixtureList: List<DetailFixtureModel>)
    : RecyclerView.Adapter<FiFaScheduleAdapter.BaseViewHolder>() {
    /**
     * Row type codes compared with each model's type value.
     */
    private val ITEM = 1
    private val HEADER = 0
    private val AD = 2

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so both cases give "".
     */
    private fun getShortName(team: FifaTeam) = if (TextUtils.isEmpty(team.shortName)) "" else team.shortName

    override fun getItemCount() = fixtureList.size

    override fun getItemViewType(position: Int) = fixtureList[position].type

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bindViewHolder(position)
    }

    /**
     * HEADER (0) and AD (2) get their own layouts; every other type, such as 1, falls through to
     * the fixture row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            : BaseViewHolder = when (viewType) {
        HEADER -> {
            val view = LayoutInflater.from(context)
                    .inflate(R.layout.fifa_schedule_list_header, parent, false)
            HeaderViewHolder(view)
        }
        AD -> {
            val view = LayoutInflater.from(context).inflate(R.layout.banner_ad_view, parent, false)
            AdViewHolder(view)
        }
        else -> {
            val view = LayoutInflater.from(context).inflate(R.layout.fifa_schedule_list_item, parent, false)
            ItemViewHolder(view)
        }
    }

    open class BaseViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        /**
         * The default does nothing, so a subclass that does not override it leaves its row as
         * inflated.
         */
        open fun bindViewHolder(position: Int) {}
    }

    inner class HeaderViewHolder(itemView: View) : BaseViewHolder(itemView) {
        override fun bindViewHolder(position: Int) {
            itemView.findViewById<TextView>(R.id.title).text = fixtureList[position].groupTitle
        }
    }

    inner class ItemViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private fun bindFixtureItem(position: Int) {
            val model = fixtureList[position]
            // Expects at least two entries, both FifaTeam; fewer entries or another type throws on
            // the index or the cast below.
            val teams = model.teams

            itemView.findViewById<SportsTeamView>(R.id.teamA)
                    .updateTeam(teams[0] as FifaTeam)
            itemView.findViewById<SportsTeamView>(R.id.teamB)
                    .updateTeam(teams[1] as FifaTeam)
            val state = itemView.findViewById<AppCompatTextView>(R.id.state)
            // Set on every bind so the state label always shows normal sans-serif.
            state.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
            // Shows the match start time formatted with the TIME12 pattern.
            itemView.findViewById<AppCompatTextView>(R.id.state).text = Util.getDate(
                    model.matchStartTime,
                    Constants.TIME12)
        }

        override fun bindViewHolder(position: Int) {
            bindFixtureItem(position)
        }
    }

    inner class AdViewHolder(itemView: View) : BaseViewHolder(itemView) {
        override fun bindViewHolder(position: Int) {}
    }
}
