/*
 * Runs HTTP requests for screens that implement OnJSONResponseListener. makeHttpRequest starts an
 * AsyncTask whose background step calls request, which encodes the parameters with encode, sends
 * them and reads the reply. onPostExecute then passes the body, or null on any failure, to the
 * listener on the main thread along with the caller's request number.
 */
package com.peldeDor.loaders;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a form-encoded request off the main thread and hands the reply body, or null when the
 * request failed, to the context's getJSONResponseResult on the main thread, with the caller's
 * request number.
 */
public class JSONFunctions {

    public interface OnJSONResponseListener {
        void getJSONResponseResult(String response, int url_no);
    }

    private final OnJSONResponseListener listener;

    public JSONFunctions(Context context) {
        // This throws ClassCastException unless the context implements OnJSONResponseListener.
        listener = (OnJSONResponseListener) context;
    }

    public static boolean isInternetOn(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null info; otherwise the network must report itself connected.
        return info != null && info.isConnected();
    }

    public void makeHttpRequest(String url, String method, int url_no) {
        // No parameters are sent, so a GET goes to the URL unchanged.
        makeHttpRequest(url, method, new HashMap<String, String>(), false, url_no);
    }

    public void makeHttpRequest(final String url, final String method, final HashMap<String, String> params,
                                boolean unused, final int url_no) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... nothing) {
                return request(url, method, params);
            }

            @Override
            protected void onPostExecute(String response) {
                listener.getJSONResponseResult(response, url_no);
            }
        }.execute();
    }

    private static String request(String url, String method, HashMap<String, String> params) {
        HttpURLConnection conn = null;
        try {
            String query = encode(params);
            boolean post = method.equalsIgnoreCase("POST");
            // For a GET with {student_id=42} the URL becomes url?student_id=42. A POST keeps the
            // URL and sends that same text as the body.
            conn = (HttpURLConnection) new URL(post || query.isEmpty() ? url : url + "?" + query).openConnection();
            // The limits are fifteen seconds to connect and thirty to read. Running past either
            // raises an IOException, which yields null.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod(post ? "POST" : "GET");
            if (post) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(query.getBytes("UTF-8"));
                out.close();
            }
            // Any status other than 200, other 2xx codes included, gives null just as a failed
            // request does.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The reply is copied in 4096-byte chunks until read reports end of stream with -1.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            // This runs on every path, whether success, a null return or an exception, so the
            // connection is disconnected each time.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** A null value, such as a push token not yet received, is sent empty. */
    private static String encode(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // An ampersand goes only between pairs. The order of the pairs follows the HashMap and
            // is unspecified.
            if (sb.length() > 0) {
                sb.append('&');
            }
            // URLEncoder turns a space into + and & into %26, so {"a b"="x&y"} becomes a+b=x%26y.
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
}
