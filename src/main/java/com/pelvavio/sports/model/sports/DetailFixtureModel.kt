package com.pelvavio.sports.model.sports

import com.pelvavio.sports.utility.Constants
import com.pelvavio.sports.utility.Util

/**
 * One flattened list row: type selects header, match item or ad; header rows carry groupTitle and
 * day, item rows carry the copied match fields.
 */
class DetailFixtureModel : FifaInfo() {
    var type: Int = FixtureItemTYpe.ITEM.type
    var groupTitle: String = ""
    var day: String = ""

    companion object {
        /**
         * Written by each build: the index just before today's header, counted over headers and
         * items only, so the ad row is not counted, or 0 with no group for today. It is shared by
         * every caller.
         */
        var scrollPos = 0
        /**
         * Example: group A has 2 fixtures and today's group B follows. B's header has position 3,
         * so scrollPos is 2. The list is A header, two A items, ad, B header.
         */
        fun getDetailFixtureListFromResponse(fixtureScheduleResponse: List<FixtureScheduleResponse>): List<DetailFixtureModel> {
            scrollPos = 0
            val fixtureList = mutableListOf<DetailFixtureModel>()

            var position = 0
            var ad: DetailFixtureModel? = null

            for (fixture in fixtureScheduleResponse) {
                val headerItem = DetailFixtureModel()
                headerItem.type = FixtureItemTYpe.HEADER.type
                headerItem.groupTitle = fixture.groupTitle
                headerItem.day = fixture.day

                val today = Util.getDate(System.currentTimeMillis(), Constants.MMM_DATE)

                // The date check is case-sensitive, and no digit may follow, so the 1st does not
                // match the 10th. Only the first matching group gets the ad, because ad is created
                // just once.
                if (Regex(Regex.escape(today) + "(?!\\d)").containsMatchIn(headerItem.groupTitle)) {
                    scrollPos = (if (position > 0) position - 1 else position)
                    if (ad == null) {
                        ad = DetailFixtureModel()
                        ad.type = FixtureItemTYpe.AD.type
                        fixtureList.add(ad)
                    }
                }
                fixtureList.add(headerItem)
                position++

                for (info in fixture.fixtures) {
                    val fixtureItem = DetailFixtureModel()
                    fixtureItem.type = FixtureItemTYpe.ITEM.type
                    fixtureItem.matchStartDay = info.matchStartDay
                    fixtureItem.stageName = info.stageName
                    fixtureItem.teams = info.teams
                    fixtureItem.matchState = info.matchState
                    fixtureItem.tournamentId = info.tournamentId
                    fixtureItem.matchId = info.matchId
                    fixtureItem.matchStartTime = info.matchStartTime
                    fixtureItem.venue = info.venue
                    fixtureItem.sportsDetail = info.sportsDetail
                    fixtureList.add(fixtureItem)

                    position++
                }
            }
            return fixtureList
        }
    }


}
