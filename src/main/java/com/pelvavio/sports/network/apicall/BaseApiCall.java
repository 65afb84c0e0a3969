package com.pelvavio.sports.network.apicall;

import com.pelvavio.sports.network.api.ApiCall;

/**
 * Asks for a JSON object unless a call says otherwise, and keeps the raw answer as its result
 * until a subclass makes something of it.
 */
public abstract class BaseApiCall implements ApiCall {

    private Object response;

    @Override
    public RequestType getRequestType() {
        return RequestType.JSON_OBJECT_REQUEST;
    }

    @Override
    public void populateFromResponse(Object response) {
        this.response = response;
    }

    @Override
    public Object getResult() {
        return response;
    }
}
