/*
 * Fetches the match schedule from a fixed URL, takes the array under the first key of the
 * response's matchData object, and parses it with Gson into matchList. Callers read the result
 * from the public matchList after populateFromResponse runs.
 */
package com.pelvavio.sports.network.apicall

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvavio.sports.model.MatchModel
import com.pelvavio.sports.network.NetworkUtils
import org.json.JSONArray
import org.json.JSONObject

class GetScheduleApiCall: BaseApiCall() {
    /**
     * Returns the array under the first key that keys() yields, or null when matchData is missing,
     * has no keys or holds no array under that key.
     */
    private fun getMatchJsonArray(response: JSONObject): JSONArray? {
        val matchDataObject = response.optJSONObject("matchData") ?: return null
        if (matchDataObject.keys() != null && matchDataObject.keys().hasNext()) {
            val key = matchDataObject.keys().next()
            return matchDataObject.optJSONArray(key)
        }
        return null
    }

    override fun getUrl(): String {
        return NetworkUtils.GET_SCHEDULE
    }


    var matchList = emptyList<MatchModel>()

    override fun populateFromResponse(response: Any?) {
        super.populateFromResponse(response)
        if (response is JSONObject) {
            val matchJsonArray = getMatchJsonArray(response)
            if (matchJsonArray != null) {
                // An empty array is skipped, so matchList keeps its earlier value instead of being
                // reset.
                if (matchJsonArray.length() > 0) {
                    val gson = Gson()
                    val type = object : TypeToken<List<MatchModel>>() {}.type
                    try {
                        matchList = gson.fromJson(matchJsonArray.toString(), type)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

    }
}
