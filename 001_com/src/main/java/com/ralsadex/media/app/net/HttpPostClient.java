/*
 * Sends one POST with a binary body over HttpURLConnection and returns a two-element array holding
 * the final state code and the reply after cipher.decrypt. post runs connectTo, writeBody and
 * readResponse in that order and checks the shared state field between them, so a cancel from
 * another thread stops it early. On an exception it retries once with the proxy choice flipped,
 * and on a null decryption it resends once with the same settings.
 */
package com.ralsadex.media.app.net;

import com.ralsadex.media.app.util.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * HTTP （POST）的调用工具类。
 */
public class HttpPostClient {

    /**
     * When true, requests go through getProxy; post flips it before its one exception retry.
     */
    private boolean useProxy = false;

    /** 系统没有代理设置时使用的代理地址和端口 */
    public static String defaultProxyHost = "10.0.0.172";
    public static int defaultProxyPort = 80;

    /**
     * State codes are stored in state and returned as element 0 of post's result; LoadTask tests
     * 4, 5 and 7 by their raw values.
     */
    public static final int REQ_WAITING = 1;
    public static final int REQ_SENDING = 2;
    public static final int REQ_RECEIVING = 3;
    public static final int REQ_FINISH = 4;
    public static final int REQ_EXCEPTION = 5;
    public static final int REQ_CANCEL = 6;
    public static final int REQ_ERROR = 7;
    public static final int REQ_REDIRECT = 8;

    /**
     * Allows one resend when decryption yields null; that resend clears it, and the exception
     * retry sets it again.
     */
    boolean retryAllowed = true;
    /**
     * Set once the exception retry has run and never cleared, so a second exception on this
     * instance ends in REQ_ERROR or REQ_EXCEPTION.
     */
    private boolean retried;
    HttpURLConnection connection;
    com.ralsadex.crypto.Cipher cipher = new com.ralsadex.crypto.DefaultCipher();

    /**
     * Once set to REQ_CANCEL it is never reset, so every later post call returns at once.
     */
    private int state;

    /**
     * useProxy is turned on only when the last network type contains "wap" but not "uniwap".
     */
    public HttpPostClient() {
        if (NetworkUtil.getLastNetworkType().indexOf("wap") != -1) {
            useProxy = NetworkUtil.getLastNetworkType().indexOf("uniwap") != -1 ? false : true;
        }
    }

    /**
     * Only sets the flag; post and the read loop in readResponse see it at their next check.
     */
    public void cancel() {
        state = REQ_CANCEL;
    }

    /**
     * Data is non-null only with REQ_FINISH. Trace: a first exception flips useProxy, sets retried
     * and recurses; if that attempt throws too, the result is REQ_ERROR when NetworkUtil reports
     * no network type, else REQ_EXCEPTION.
     */
    public Object[] post(String url, byte[] param) {
        // 判断调用线程 的状态是否为取消操作
        if (state == REQ_CANCEL) {
            return new Object[]{state, null};
        }

        try {
            // 开始等待请求
            state = REQ_WAITING;
            connectTo(url);
            // 判断调用线程 的状态是否为取消操作
            if (state == REQ_CANCEL) {
                return new Object[]{state, null};
            }

            state = REQ_SENDING;
            writeBody(param);
            // 判断调用线程 的状态是否为取消操作
            if (state == REQ_CANCEL) {
                return new Object[]{state, null};
            }
            state = REQ_RECEIVING;
            System.out.println("11111111111111111");
            byte[] responseBytes = readResponse();
            /* ---解密返回数据--- */
            byte[] decryption = cipher.decrypt(responseBytes);
            // 判断调用线程 的状态是否为取消操作
            if (state == REQ_CANCEL) {
                return new Object[]{state, null};
            }
            // 表示返回内容为空 重新请求
            if (decryption == null) {
                System.out.println("22222222222222");
                if (retryAllowed) {
                    retryAllowed = false;
                    return post(url, param);
                } else {
                    // After the one resend, a still-null result returns the current state, for
                    // example REQ_REDIRECT or REQ_EXCEPTION set by readResponse, with no data.
                    return new Object[]{state, null};
                }
            } else {
                // 请求完成
                System.out.println("444444444444444444444");
                state = REQ_FINISH;
                return new Object[]{state, decryption};
            }
        } catch (Exception e) {
            System.out.println("3333333333333");
            e.printStackTrace();
            if (retried) {// 表示已经重新请求过了
                // 表示网络异常
                if (NetworkUtil.getLastNetworkType().equals("")) {
                    state = REQ_ERROR;
                    return new Object[]{state, null};
                } else { // 请求其他异常
                    state = REQ_EXCEPTION;
                    return new Object[]{state, null};
                }
            } else {// 切换联网方式重新请求一次
                useProxy = !useProxy;
                retried = true;
                retryAllowed = true;
                return post(url, param);
            }
        }
    }

    /**
     * 开始联网进行等待连接。
     */
    private void connectTo(String url) throws IOException {
        connection = createConnection(url);
        configureConnection(connection);
    }

    /**
     * 写出body数据
     *
     * @param param byte[] 写出body数据。
     * @throws IOException 抛出异常。
     */

    private void writeBody(byte[] param) throws IOException {

        OutputStream outputStream = connection.getOutputStream();
        outputStream.write(param);
        outputStream.flush();
        outputStream.close();
    }

    /**
     * 读取服务器返回的数据。
     *
     * @return 返回数据
     * @throws IOException 抛出异常。
     */
    public byte[] readResponse() throws IOException {

        // Returns null for a WML reply, for a 302 (state REQ_REDIRECT) and for any status other
        // than 200 (state REQ_EXCEPTION).
        byte[] data = null;
        connection.connect();

        if (!isWmlContentType(connection.getContentType())) {

            int respCode = connection.getResponseCode();

            System.out.println("state===" + respCode);

            if (respCode == 302) {
                state = REQ_REDIRECT;
            } else if (respCode == 200) {
                InputStream intputStream = connection.getInputStream();
                // 获取下载文件的大小
                int contentLength = connection.getContentLength();
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                int length = 0;
                int readLength = 0;
                byte[] buffer = new byte[1024];
                // Reads chunks of up to 1024 bytes until Content-Length bytes have arrived, the
                // stream ends, or a cancel is seen; a cancel returns the bytes read so far.
                // Example: a length of 2500 reads 1024, 1024, then 452. With an unknown length
                // (-1), only end of stream stops the loop.
                while (state != REQ_CANCEL) {
                    if (contentLength >= 0 && length >= contentLength) {
                        break;
                    }
                    int toRead = contentLength >= 0 ? Math.min(buffer.length, contentLength - length) : buffer.length;
                    // 读取数据
                    readLength = intputStream.read(buffer, 0, toRead);
                    if (readLength == -1) {
                        break;
                    }
                    output.write(buffer, 0, readLength);
                    length += readLength;
                }
                data = output.toByteArray();
            } else {
                state = REQ_EXCEPTION;
            }
        }
        return data;
    }

    /**
     * 创建连接请求。
     *
     * @param url String 请求的地址。
     * @return 返回http连接。
     * @throws IOException 抛出异常。
     */
    private HttpURLConnection createConnection(String url) throws IOException {
        return (useProxy) ? (HttpURLConnection) new URL(url).openConnection(getProxy()) :
                (HttpURLConnection) new URL(url).openConnection();
    }

    /**
     * 获得代理。
     *
     * @return 代理以及端口。
     */
    private Proxy getProxy() {
        // The system default proxy is used when both its host and port are set; otherwise the
        // static defaults are used.
        String host = android.net.Proxy.getDefaultHost();
        int port = android.net.Proxy.getDefaultPort();
        if (host != null && port != -1) {
            return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
        }

        return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(defaultProxyHost, defaultProxyPort));
    }

    /**
     * 配置链接参数。
     *
     * @param connection 链接信息。
     * @throws ProtocolException 抛出异常。
     */
    private void configureConnection(HttpURLConnection connection) throws ProtocolException {

        DefaultHttpClient httpclient = new DefaultHttpClient();
        httpclient.getConnectionManager().shutdown();
        connection.disconnect();
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        // Connect and read waits are each capped at 30 seconds; a timeout throws and goes to
        // post's retry path.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        // Asking for no content encoding keeps Content-Length equal to the byte count readResponse
        // compares against.
        connection.setRequestProperty("Accept-Encoding", "identity");
    }

    /**
     * 判断是否为wml文件。
     *
     * @param contentType String 相应类型。
     * @return boolean 是否为wml的文件。
     */
    private boolean isWmlContentType(String contentType) {
        return contentType != null && contentType.toLowerCase().startsWith("text/vnd.wap.wml");
    }

}
