/*
 * Runs one encrypted XML post in the background and hands the outcome to whichever callback is
 * set. A task is built either from a ProtocolRequest plus ResultCallback, or with the no-argument
 * constructor and a ResponseCallback set before execute. runRequest encrypts the XML with
 * DefaultCipher and posts it through HttpPostClient. It keeps the raw response bytes in a field
 * that handleResult reads later on the UI thread. When both routes are set, the ResponseCallback
 * wins.
 */
package com.ralsadex.media.app.net;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

import com.ralsadex.crypto.Cipher;
import com.ralsadex.crypto.DefaultCipher;
import com.ralsadex.media.app.util.StorageUtil;
import com.ralsadex.media.app.util.LogUtil;

/**
 * Posts encrypted request XML and reports a status code. 4 means success with a body. 5 means an
 * empty or unreadable body. 7 goes to the connect-error callbacks. Other codes come from
 * HttpPostClient.
 */
public class AuthorApi extends AsyncTask<String, Void, Integer> {

    final String logTag = "devlog";
    /**
     * Kept so onCancelled can cancel the post in flight.
     */
    HttpPostClient response;
    private ProtocolRequest request;
    private ResultCallback resultCallback;

    private String action; //请求动作
    ResponseCallback callback;
    /**
     * Written by runRequest and read by handleResult; it can be null when the post returns no
     * body.
     */
    byte[] responseBytes;

    Cipher cipher;

    /**
     * Default target; call setUrl before execute to change it.
     */
    String url = "http://server.example/SweetOrangeInvoker/action.tdo";

    /**
     * 构造方法，采用请求参数的方式
     *
     * @param request
     * @param resultCallback
     */
    public AuthorApi(ProtocolRequest request, ResultCallback resultCallback) {
        super();
        this.request = request;
        this.resultCallback = resultCallback;
    }


    /**
     * 构造方法，采用URL字符串的方式
     */
    public AuthorApi() {
        super();
    }

    /**
     * 外部通过URL方式获取Http Stream回应
     *
     * @param callback
     */
    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the action of the current run, which stays null until runRequest has started.
     */
    public String onConnectError() {
        return action;
    }

    @Override
    protected Integer doInBackground(String... urls) {
        return runRequest(urls);
    }

    /**
     * 发送请求
     *
     * @param urls
     *         action, requestXml
     * @return 以int值的方式，返回状态码
     */
    protected Integer runRequest(String... urls) {
        System.out.println("AppProtocolTask doInBackground");
        String requestXml;// 请求参数xml
        int state;
        // With a ProtocolRequest the action is its action plus its key, and urls[0] is ignored;
        // without one, urls[0] supplies the action.
        if (request != null) {
            action = request.getAction() + request.getKey();
        } else {
            action = urls[0]; // 请求动作
        }
        // urls[1] is read on both paths, so execute always needs at least two arguments.
        requestXml = urls[1];

        Log.d(logTag, "Request " + action + " = " + requestXml);
        System.out.println("Request " + action + " = " + requestXml);
        response = new HttpPostClient();

        cipher = new DefaultCipher();
        byte[] content = null;
        try {
            content = cipher.encrypt(requestXml.getBytes("UTF-8")); //加密xml
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 服务器返回状态码
        Log.e(logTag, "*********************888888888" + url);
        Object[] result = response.post(url, content);
        // The client reply is read as an array of status code then body bytes; the casts depend on
        // that layout.
        state = (Integer) result[0];
        Log.d(logTag, "Response state = " + state);
        System.out.println("Response state = " + state);
        responseBytes = (byte[]) result[1];

        if (state == 4) {
            // A success code with no bytes is turned into 5, so callbacks never receive 4 with an
            // empty body.
            if (responseBytes == null || responseBytes.length == 0) {
                return 5;
            }
            // 转换成String
            String s = null;
            try {
                // Decoded with the platform default charset, which on Android is UTF-8.
                s = new String(responseBytes);
                System.out.println("responce==================" + s);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (s == null || s.length() == 0) {
                return 5;
            }
            // 代表需要本地请求页面缓存
            if (action.equals("loginpage")) {
                StorageUtil.saveXmlBytes(s.getBytes(), action);
            }
        }

        // Codes other than 4 from the client are returned unchanged.
        return state;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Integer result) {
        handleResult(result);
    }

    /**
     * 结束方法
     */
    protected void handleResult(Integer result) {
        if (responseBytes != null) {
            LogUtil.log("TAG", "返回结果" + new String(responseBytes));
        }
        // The ResponseCallback gets 4 as a stream over the stored bytes, 7 as a connect error, and
        // every other code as a request error.
        if (callback != null) {
            switch (result) {
                case 4:
                    callback.onStream(new ByteArrayInputStream(responseBytes));
                    break;
                case 7:
                    callback.onConnectError();
                    break;
                default:
                    callback.onRequestError();
            }
        } else if (request != null && resultCallback != null) {
            // The body is attached to the request before either callback runs, so receivers read
            // it from the request. Every code other than 4 and 7 is reported as 5.
            request.setBody(responseBytes);

            switch (result) {
                case 4:
                    resultCallback.onSuccess(request);
                    break;
                case 7:
                    resultCallback.onResultCode(request, 7);
                    break;
                default:
                    resultCallback.onResultCode(request, 5);
                    break;
            }

        }

        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    public void onCancelled() {
        // response is set only once runRequest has started, so an earlier cancel only cancels the
        // task itself.
        if (response != null) {
            response.cancel();
        }
        super.onCancelled();
    }

}
