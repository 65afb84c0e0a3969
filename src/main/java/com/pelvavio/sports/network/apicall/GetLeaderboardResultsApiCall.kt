/*
 * Fetches leaderboard results from a fixed URL, takes the array under the first key of the
 * response's seriesData object, and parses it with Gson into the list getResult returns. A missing
 * seriesData, no keys, a value that is not an array, an empty array or a parse error each leave
 * the list as it was, initially empty.
 */
package com.pelvavio.sports.network.apicall

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvavio.sports.model.LeaderboardModel
import com.pelvavio.sports.network.NetworkUtils
import org.json.JSONArray
import org.json.JSONObject

class GetLeaderboardResultsApiCall: BaseApiCall() {

    /**
     * Only the first key that keys() yields is read; returns null when seriesData is missing, has
     * no keys or holds no array under that key.
     */
    private fun getMatchJsonArray(response: JSONObject): JSONArray? {
        val seriesDataObject = response.optJSONObject("seriesData") ?: return null
        if (seriesDataObject.keys() != null && seriesDataObject.keys().hasNext()) {
            val key = seriesDataObject.keys().next()
            return seriesDataObject.optJSONArray(key)
        }
        return null
    }

    override fun getUrl(): String {
        return NetworkUtils.GET_LEADER_BOARD_RESULTS
    }


    private  var list = emptyList<LeaderboardModel>()
    override fun getResult(): Any {
        return list
    }
    override fun populateFromResponse(response: Any?) {
        super.populateFromResponse(response)
        if (response is JSONObject) {
            val matchJsonArray = getMatchJsonArray(response)
            if (matchJsonArray != null) {
                if (matchJsonArray.length() > 0) {
                    val gson = Gson()
                    val type = object : TypeToken<List<LeaderboardModel>>() {}.type
                    try {
                        list = gson.fromJson(matchJsonArray.toString(), type)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
