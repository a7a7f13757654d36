/*
 * Uploads one local file as a multipart POST in the background and reports the HTTP outcome to a
 * StatusCallback on the UI thread. execute takes the URL, then the file path. The file's MD5 is
 * computed before sending, sent in a fileMd5 header, and kept in a field so the success callback
 * can return it. The listener must be set before execute for any result to be delivered.
 */
package com.ralsadex.media.app.net;

import android.os.AsyncTask;

import java.io.File;
import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import com.ralsadex.media.app.util.LogUtil;
import com.ralsadex.media.app.util.FileMd5Utils;

public class FileUploadTask extends AsyncTask<String, Integer, Integer> {
	private HttpPost httpPost;
	private String logTag = "FileTask";
	private String fileMd5;
    private StatusCallback listener;

	@Override
	protected Integer doInBackground(String... urls) {
		return upload(urls);
	}
	
	
	protected Integer upload(String... urls) {
		// A non-200 response gives its HTTP status. A 200 without the success marker, or no response, gives 400.
		int result = HttpStatus.SC_OK;
		// Both arguments are read before the try block, so a missing one throws out of
		// doInBackground rather than giving 400.
		String url = urls[0];
		String filePath = urls[1];
		// 400 is reported when the file is missing, the request throws, or the success marker is absent.
		int status = 400;
		LogUtil.log(logTag, "url::" + url + " filePath::" + filePath);

		HttpClient httpclient = new DefaultHttpClient();
		httpclient.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET,
				Charset.forName("UTF-8"));
		// Connect and read timeouts are both five seconds.
		httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
		httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);
		// With a null URL httpPost stays null. If the file exists, the header call then throws
		// into the generic catch, giving 400.
		if (null != url) {
			httpPost = new HttpPost(url);
		}
		MultipartEntity multipartEntity = new MultipartEntity(
				HttpMultipartMode.BROWSER_COMPATIBLE, null,
				Charset.forName(HTTP.UTF_8));
		try {
			File file = new File(filePath);
			if (file.exists()) {
				fileMd5 = FileMd5Utils.getMd5(file);
				FileBody fileBody = new FileBody(file);
				// The multipart part is named after the file itself.
				multipartEntity.addPart(file.getName(), fileBody);
				
				httpPost.setHeader("fileMd5", fileMd5); //添加自定义头部信息
				
				httpPost.setEntity(multipartEntity);
				HttpResponse response = httpclient.execute(httpPost);
				int code = response.getStatusLine().getStatusCode();
				if (code != HttpStatus.SC_OK) {
					result = code;
				} else if (!"SUCCESSFUL".equals(EntityUtils.toString(response.getEntity()))) {
					result = status;
				}
			} else {
				result = status;
			}
		} catch (ClientProtocolException e) {
			result = status;
			LogUtil.log(logTag, "UPLoad error 2");
			e.printStackTrace();
		} catch (Exception e) {
			result = status;
			LogUtil.log(logTag, "UPLoad error 3");
			e.printStackTrace();
		} finally {
			// Only expired connections are closed here; the client is not shut down.
			httpclient.getConnectionManager().closeExpiredConnections();
		}
		return result;
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleResult(result);
	}
	
	/**
	 * 结束方法
	 */
	protected void handleResult(Integer result) {
		LogUtil.log(logTag, "result--::" + result);
		if (listener != null) {
			// Only 200 counts as success; every other value, including 400 from local failures,
			// goes to onUploadError.
			switch (result) {
			case HttpStatus.SC_OK:
				listener.onUploadSuccess(result, fileMd5);
				
				break;
			default:
				listener.onUploadError(result);
			}
		}
		super.onPostExecute(result);
	}

	/** 结果回调 */
	public void setListener(StatusCallback result) {
		listener = result;
	}
}
