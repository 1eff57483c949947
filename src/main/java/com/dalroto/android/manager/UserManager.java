/*
 * Fetches API resources by HTTP GET and hands them to typed listeners on the main thread. getAbout
 * and getAccountLog build a path and cast get's untyped data into an About or a JSONArray. get
 * runs each request on a new thread, parses the body as a JSON object with success, message and
 * data fields, and posts the outcome to the main looper, so listeners may touch views. Calls share
 * no state and may overlap.
 */
package com.dalroto.android.manager;

import android.os.Handler;
import android.os.Looper;

import com.dalroto.android.BuildConfig;
import com.dalroto.android.api.About;
import com.dalroto.android.api.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BiConsumer;

public class UserManager {

    public interface OnGetAboutFinishedListener {
        void onGetAboutFinished(Response response, About about);
    }

    public interface OnGetAccountLogFinishedListener {
        void onGetAccountLogFinished(Response response, JSONArray logs);
    }

    public void getAbout(OnGetAboutFinishedListener listener) {
        get("/api/about", (response, data) ->
                listener.onGetAboutFinished(response, new About((JSONObject) data)));
    }

    public void getAccountLog(String type, OnGetAccountLogFinishedListener listener) {
        get("/api/account_log/" + type, (response, data) ->
                listener.onGetAccountLogFinished(response, (JSONArray) data));
    }

    private void get(String path, BiConsumer<Response, Object> listener) {
        // The api.host system property, which the tests set, overrides the built-in host; it is
        // read when get is called, not inside the thread.
        String url = System.getProperty("api.host", BuildConfig.HOST) + path;
        new Thread(() -> {
            Response response;
            Object data = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int code = connection.getResponseCode();
                // Any status other than 200 fails with code and reason, for example "404 Not
                // Found", and leaves data null.
                if (code != HttpURLConnection.HTTP_OK) {
                    response = new Response(false, code + " " + connection.getResponseMessage());
                } else {
                    // The \A delimiter makes next() return the whole body as one token; an empty
                    // body throws and lands in the catch below.
                    JSONObject json = new JSONObject(
                            new Scanner(connection.getInputStream()).useDelimiter("\\A").next());
                    response = new Response(json.optBoolean("success"), json.optString("message"));
                    data = json.opt("data");
                }
            } catch (Exception e) {
                // Connection, read and JSON parse errors all become a failed Response whose
                // message is the exception text.
                response = new Response(false, e.toString());
            }
            // Effectively final copies let the posted lambda capture the results.
            Response finalResponse = response;
            Object finalData = data;
            new Handler(Looper.getMainLooper()).post(() -> listener.accept(finalResponse, finalData));
        }).start();
    }

}
