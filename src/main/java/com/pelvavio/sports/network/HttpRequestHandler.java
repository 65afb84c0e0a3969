package com.pelvavio.sports.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.pelvavio.sports.network.api.ApiCall;

/**
 * Runs every API call through one Volley queue; Volley answers on the main thread.
 */
public class HttpRequestHandler {

    private static HttpRequestHandler instance;

    private final RequestQueue requestQueue;

    private HttpRequestHandler(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized HttpRequestHandler getInstance(Context context) {
        if (instance == null) {
            instance = new HttpRequestHandler(context);
        }
        return instance;
    }

    /**
     * GETs the call's URL; the answer goes to populateFromResponse, then the listener hears
     * onComplete(null). A failure reaches the listener as the error.
     */
    public void executeRequest(final ApiCall apiCall, final ApiCall.OnApiCallCompleteListener listener, boolean shouldCache) {
        Response.Listener<Object> onResponse = response -> {
            apiCall.populateFromResponse(response);
            listener.onComplete(null);
        };
        Response.ErrorListener onError = listener::onComplete;
        Request<?> request = apiCall.getRequestType() == ApiCall.RequestType.JSON_ARRAY_REQUEST
                ? new JsonArrayRequest(Request.Method.GET, apiCall.getUrl(), null, onResponse::onResponse, onError)
                : new JsonObjectRequest(Request.Method.GET, apiCall.getUrl(), null, onResponse::onResponse, onError);
        request.setShouldCache(shouldCache);
        requestQueue.add(request);
    }
}
