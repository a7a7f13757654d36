/*
 * Uploads one local file as a multipart POST on a background thread and reports an integer result
 * to an UploadListener. upload takes the URL and the file path, sends the file's digest in a
 * fileMd5 header, and returns 200 only when the server answers 200 with the body SUCCESSFUL.
 * handleResult then passes that digest on success, or the code on failure.
 */
package com.ralsadex.media.app.net;

import android.os.AsyncTask;

import com.ralsadex.media.app.util.FileMd5Utils;
import com.ralsadex.media.app.util.LogUtil;

import java.io.File;
import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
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

/**
 *@desc:文件上传任务
 */
public class UploadTask extends AsyncTask<String, Void, Integer> {

	private UploadListener listener;
	private HttpPost uploadRequest;
	private String logTag="FileTask";
	/**
	 * Set by upload when the file exists and handed to onSuccess; it stays null when the file is
	 * missing.
	 */
	private String fileMd5;
	@Override
	protected Integer doInBackground(String... args) {
		return upload(args);
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleResult(result);
	}

	
	protected Integer upload(String... args) {
		String urlPath = args[0];
		String filePath = args[1];
		// Default result, so a missing file skips the request and returns 400.
		int result = 400;
		LogUtil.log(logTag, "url::"+urlPath+" filePath::"+filePath);
		HttpClient client = new DefaultHttpClient();
		client.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, Charset.forName("UTF-8"));
		client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
		client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);
		if(urlPath!=null){
			uploadRequest = new HttpPost(urlPath);
		}
		MultipartEntity mpe = new MultipartEntity(
				HttpMultipartMode.BROWSER_COMPATIBLE, null,
				Charset.forName("UTF-8"));
		try {
			final File  file = new File(filePath);
			if(file.exists()){
				fileMd5 = FileMd5Utils.getMd5(file);
				// The part is named after the file itself, e.g. /sdcard/a.mp4 gives a part named
				// a.mp4.
				mpe.addPart(file.getName(),
						new FileBody(file));
				uploadRequest.setHeader("fileMd5", fileMd5);
				uploadRequest.setEntity(mpe);
				HttpResponse response = client.execute(uploadRequest);
				// A non-200 status such as 500 is returned as is and so reaches onFailure(500).
				result = response.getStatusLine().getStatusCode();
				if(response.getStatusLine().getStatusCode()==200){
					// The body must be exactly SUCCESSFUL; any other body on a 200 response
					// becomes 400.
					if("SUCCESSFUL".equals(EntityUtils.toString(response.getEntity()))){
						result = 200;
					} else {
						result = 400;
					}
				}
				
			}
		} catch (ClientProtocolException e) {
			LogUtil.log(logTag, "UPLoad error 2");
			e.printStackTrace();
		} catch (Exception e) {
			LogUtil.log(logTag, "UPLoad error 3");
			e.printStackTrace();
		} finally {
			// Only expired connections are closed here; the client itself is not shut down.
			client.getConnectionManager().closeExpiredConnections();
		}
		return result;
	}

	/**
	 * Runs on the UI thread and does nothing when no listener is set.
	 */
	protected void handleResult(Integer result) {
		LogUtil.log(logTag, "result--::"+result);
		if(listener!=null){
			switch (result) {
			case 200:
				listener.onSuccess(result, fileMd5);
				break;
			default:
				listener.onFailure(result);
				break;
			}
		}
		super.onPostExecute(result);
	}

	public void setListener(UploadListener listener) {
		this.listener = listener;
	}
}
