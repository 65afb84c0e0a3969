package com.pelvavio.sports.network.api;

/**
 * One request to the score server: where it goes, which JSON kind comes back, and what is made of
 * the answer.
 */
public interface ApiCall {

    enum RequestType {
        JSON_OBJECT_REQUEST, JSON_ARRAY_REQUEST
    }

    interface OnApiCallCompleteListener {
        /**
         * Called on the main thread once the answer is handed to the call; e is null on success.
         */
        void onComplete(Exception e);
    }

    String getUrl();

    RequestType getRequestType();

    void populateFromResponse(Object response);

    Object getResult();
}
