/*
 * Builds a tournament's schedule URL, asks for a JSON array response, and parses that array with
 * Gson into the list getResult returns. Until populateFromResponse parses an array, getResult
 * returns the initial empty list.
 */
package com.pelvavio.sports.network.apicall

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvavio.sports.model.sports.FixtureScheduleResponse
import com.pelvavio.sports.network.NetworkUtils
import com.pelvavio.sports.network.api.ApiCall
import org.json.JSONArray

class GetFifaScheduleApiCall(private val tournamentId: String) : BaseApiCall() {

    private var list: List<FixtureScheduleResponse> = ArrayList()

    override fun getResult(): List<FixtureScheduleResponse> {
        return list
    }

    override fun getUrl(): String {
        val url = NetworkUtils.GET_FIFA_MATCH_SCHEDULE + tournamentId
        Log.d(">>><<< ", url)
        return url
    }

    override fun populateFromResponse(response: Any?) {
        super.populateFromResponse(response)
        // A response that is not a JSONArray, or a parse exception caught below, leaves list
        // unchanged.
        if (response != null && response is JSONArray) {
            val gson = Gson()
            val type = object : TypeToken<List<FixtureScheduleResponse>>() {}.type
            try {
                list = gson.fromJson(response.toString(), type)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Declares an array request so the response can pass the JSONArray check in
     * populateFromResponse.
     */
    override fun getRequestType(): ApiCall.RequestType = ApiCall.RequestType.JSON_ARRAY_REQUEST
}
