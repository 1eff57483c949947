/*
 * Immutable outcome of an API call: a success flag and a message, which on failure holds the HTTP
 * status or exception text.
 */
package com.dalroto.android.api;

public class Response {

    private final boolean mSuccess;
    private final String mMessage;

    public Response(boolean success, String message) {
        mSuccess = success;
        mMessage = message;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public String getMessage() {
        return mMessage;
    }

}
