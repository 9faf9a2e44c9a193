package com.talmetec.bronxtech.helper;

import android.content.Context;
import android.os.AsyncTask;

import com.talmetec.bronxtech.SharePreference.UserData;
import com.talmetec.bronxtech.constant.Constant;
import com.talmetec.bronxtech.helper.callBackClass.OnTaskComplete;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Calls the API off the UI thread and hands the JSON reply to the OnTaskComplete on the UI thread,
 * tagged with the caller's request code.
 */
public class Helper {

    private Context context;
    private OnTaskComplete onTaskComplete;

    public Helper(Context context, OnTaskComplete onTaskComplete) {
        this.context = context;
        this.onTaskComplete = onTaskComplete;
    }

    /**
     * Sends params as a form with the stored token. An empty method means POST. The toast flag is
     * handed back with the reply. When the server cannot be reached, the reply is built here:
     * status false and the error under Constant.errorMsg.
     */
    public void makeApiRequest(final int code, final Map<String, String> params, final String url, final String method, final boolean toast) {
        final String token = new UserData(context).getValue(Constant.token);
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... voids) {
                try {
                    return new JSONObject(request(url, method.isEmpty() ? "POST" : method, params, token));
                } catch (Exception e) {
                    Map<String, Object> error = new HashMap<>();
                    error.put("status", false);
                    error.put(Constant.errorMsg, e.getMessage());
                    return new JSONObject(error);
                }
            }

            @Override
            protected void onPostExecute(JSONObject result) {
                onTaskComplete.onCompletedApiCallBack(code, result, toast);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static String request(String url, String method, Map<String, String> params, String token) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (method.equals("POST")) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        String body = Global.readText(in);
        connection.disconnect();
        return body;
    }
}
