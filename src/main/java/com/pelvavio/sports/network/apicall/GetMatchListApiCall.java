/*
 * Turns a score response into one flat list of match rows grouped under section headers.
 * populateFromResponse takes the array under the first key of "matchData" and parses it with Gson
 * into MatchModel objects. transform then gives each match a MatchState, sorts it into live,
 * starting-soon, finished or upcoming groups, and appends every non-empty group after a header
 * row. getResult hands back that list, and getUrl names the score endpoint it comes from.
 */
package com.pelvavio.sports.network.apicall;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavio.sports.model.MatchModel;
import com.pelvavio.sports.network.NetworkUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetMatchListApiCall extends BaseApiCall {

    /**
     * Rebuilt on each populateFromResponse call; header rows and matches sit side by side, and
     * getResult returns this same instance.
     */
    private ArrayList<MatchModel> matchList = new ArrayList<>();

    // Returns the array stored under the first key of "matchData".
    private JSONArray getMatchJsonArray(JSONObject jsonObject) {
        JSONObject matchDataObject = jsonObject.optJSONObject("matchData");
        JSONArray array = null;
        if (matchDataObject == null) {
            return null;
        }
        // Only the first key the iterator yields is used; any further keys under "matchData" are
        // ignored.
        Iterator<String> iterator = matchDataObject.keys();
        if (iterator != null && iterator.hasNext()) {
            array = matchDataObject.optJSONArray(iterator.next());
        }
        return array;
    }

    private void transform(ArrayList<MatchModel> matches) {
        List<MatchModel> upComingMatches = new ArrayList<>();
        List<MatchModel> liveMatches = new ArrayList<>();
        List<MatchModel> matchFinished = new ArrayList<>();
        for (MatchModel match : matches) {
            // getLive is a Boolean, so the null check avoids an unboxing exception; a null flag
            // counts as not live.
            if (match.getLive() != null && match.getLive()) {
                if (TextUtils.isEmpty(match.getTossDecision())) {
                    match.setMatchState(MatchModel.MatchState.PRE_MATCH);
                } else if (match.getScores() != null && match.getScores().size() == 1) {
                    match.setMatchState(MatchModel.MatchState.MATCH_FIRST_INNINGS);
                } else if (match.getScores() != null && match.getScores().size() > 1) {
                    if (TextUtils.isEmpty(match.getWinningStatus())) {
                        match.setMatchState(MatchModel.MatchState.MATCH_SECOND_INNINGS);
                    } else {
                        match.setMatchState(MatchModel.MatchState.MATCH_POST_CEREMONY);
                    }
                }
                liveMatches.add(match);
            } else if (TextUtils.isEmpty(match.getWinningTeam())) {
                match.setMatchState(MatchModel.MatchState.UPCOMING);
                upComingMatches.add(match);
            } else {
                match.setMatchState(MatchModel.MatchState.MATCH_ENDED);
                matchFinished.add(match);
            }
        }
        Collections.sort(liveMatches, (matchModel, matchModel2) -> Long.compare(matchModel.getStartTime(), matchModel2.getStartTime()));
        Collections.sort(upComingMatches, (matchModel, matchModel2) -> Long.compare(matchModel.getStartTime(), matchModel2.getStartTime()));
        // Swapped arguments sort results newest first, while live and upcoming run earliest first.
        Collections.sort(matchFinished, (matchModel, matchModel2) -> Long.compare(matchModel2.getStartTime(), matchModel.getStartTime()));
        // Upcoming matches starting within the next hour are shown as "Live Shortly".
        List<MatchModel> liveShortlyMatchList = new ArrayList<>();
        // Walking backwards keeps remove(i) from shifting unvisited entries. A start 30 minutes
        // ahead gives 1,800,000 ms, within 3,600,000, so it moves; starts already past give a
        // negative gap and move too. The moved list ends up latest first.
        for (int i = upComingMatches.size() - 1; i >= 0; i--) {
            if (upComingMatches.get(i).getStartTime() - System.currentTimeMillis() <= (60 * 60 * 1000)) {
                liveShortlyMatchList.add(upComingMatches.get(i));
                upComingMatches.remove(i);
            }

        }

        // A header row is a bare MatchModel with type 1 and the section title in league; sections
        // follow in the order Live, Live Shortly, Results, Upcoming, and empty groups get no
        // header.
        if (liveMatches.size() > 0) {
            MatchModel liveModel = new MatchModel();
            liveModel.setLeague("Live");
            liveModel.setType(1);
            matchList.add(liveModel);
            matchList.addAll(liveMatches);
        }

        if (liveShortlyMatchList.size() > 0) {
            MatchModel liveShortlyModel = new MatchModel();
            liveShortlyModel.setLeague("Live Shortly");
            liveShortlyModel.setType(1);
            matchList.add(liveShortlyModel);
            matchList.addAll(liveShortlyMatchList);
        }

        if (matchFinished.size() > 0) {
            MatchModel resultsModel = new MatchModel();
            resultsModel.setLeague("Results");
            resultsModel.setType(1);
            matchList.add(resultsModel);
            matchList.addAll(matchFinished);
        }

        if (upComingMatches.size() > 0) {
            MatchModel upcomingModel = new MatchModel();
            upcomingModel.setLeague("Upcoming");
            upcomingModel.setType(1);
            matchList.add(upcomingModel);
            matchList.addAll(upComingMatches);
        }
    }

    @Override
    public void populateFromResponse(Object response) {

        // Clearing before every early return means a null, non-JSON or empty response yields an
        // empty result instead of the previous one.
        matchList.clear();
        super.populateFromResponse(response);

        if (response == null || !(response instanceof JSONObject)) {
            return;
        }

        JSONArray jsonArray = getMatchJsonArray((JSONObject) response);
        if (jsonArray == null || jsonArray.length() <= 0) {
            return;
        }


        Gson gson = new Gson();
        Type listType = new TypeToken<List<MatchModel>>() {
        }.getType();
        try {
            // If parsing throws, the trace is printed and the list stays empty.
            ArrayList<MatchModel> matchModels = gson.fromJson(jsonArray.toString(), listType);
            if (matchModels != null && matchModels.size() > 0) {
                transform(matchModels);
            } else {
                matchList.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public final String getUrl() {
        return NetworkUtils.GET_MATCHES_URL;
    }

    @Override
    public Object getResult() {
        return this.matchList;
    }
}
