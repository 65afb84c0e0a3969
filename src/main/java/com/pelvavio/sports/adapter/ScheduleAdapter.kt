/*
 * Lists scheduled matches in a RecyclerView, with one row of a single type per MatchModel,
 * inflated from schedule_item. Each bind writes the formatted start date, the match number, both
 * teams' short names and their jersey images. It also gives the row a background colour that
 * alternates by position.
 */
package com.pelvavio.sports.adapter

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pelvavio.sports.R
import com.pelvavio.sports.model.MatchModel
import com.pelvavio.sports.utility.Constants
import com.pelvavio.sports.utility.DateUtil
import com.pelvavio.sports.view.AsyncImageView

class ScheduleAdapter(private val matchList: List<MatchModel>) :
    RecyclerView.Adapter<ScheduleAdapter.MyViewHolder>() {

    override fun getItemCount(): Int {
        return matchList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bindView(matchList[position])

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.schedule_item, parent, false)
        )
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The colour comes from adapterPosition at bind time: even positions such as 0 and 2 get
         * white, and odd ones such as 1 get back_grey. It is set on every bind, so a recycled row
         * does not keep its old colour.
         */
        fun bindView(matchModel: MatchModel) {
            itemView.findViewById<TextView>(R.id.tvDate).text =
                DateUtil.convertMillistoDate(matchModel.startTime, Constants.DAY_MMM_DATE);
            itemView.findViewById<TextView>(R.id.tvMatchNo).text = matchModel.matchNumber

            // Teams are read with safe calls, so a missing team leaves the name blank instead of
            // throwing.
            itemView.findViewById<TextView>(R.id.tvNameA).text = matchModel.teamA?.shortName
            itemView.findViewById<TextView>(R.id.tvNameB).text = matchModel.teamB?.shortName

            // A missing team passes a null URI to setImageUri, with the launcher icon resource as
            // the second argument.
            itemView.findViewById<AsyncImageView>(R.id.ivTeamImgA)
                .setImageUri(matchModel.teamA?.jerseyUrl, R.mipmap.ic_launcher)
            itemView.findViewById<AsyncImageView>(R.id.ivTeamImgB)
                .setImageUri(matchModel.teamB?.jerseyUrl, R.mipmap.ic_launcher)

            // Alternate row background colours
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (adapterPosition % 2 == 0) R.color.white else R.color.back_grey
                )
            )
        }
    }
}
