/*
 * Builds a tournament's match URL, parses the JSON object response with Gson into a map keyed by
 * the object's field names, and returns that map's values as a list. populateFromResponse has to
 * run before getResult returns any matches.
 */
package com.pelvavio.sports.network.apicall

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvavio.sports.model.sports.FifaMatchInfo
import com.pelvavio.sports.network.NetworkUtils
import org.json.JSONObject

class GetFifaMatchApiCall(private val tournamentId: String) : BaseApiCall() {
    /**
     * LinkedHashMap keeps the key order of the response, so getResult lists matches in that order.
     */
    private var map: LinkedHashMap<String, FifaMatchInfo> = LinkedHashMap()

    override fun getResult(): List<FifaMatchInfo> {
        return map.values.toMutableList()
    }

    override fun getUrl(): String {
        val url = NetworkUtils.GET_FIFA_MATCH + tournamentId
        Log.d(">>><<< ", url)
        return url
    }

    override fun populateFromResponse(response: Any?) {
        super.populateFromResponse(response)
        if (response != null && response is JSONObject) {
            val gson = Gson()
            val type = object : TypeToken<LinkedHashMap<String, FifaMatchInfo>>() {}.type
            try {
                map = gson.fromJson(response.toString(), type)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
