/*
 * Uploads the user's icon file to ApiConstants.fileUploadUrl as a multipart POST on its own
 * thread, then asks the ZQJSerivce to update user info when the server accepts it. StorageUtil
 * supplies the file path for the name userId plus ".jpg", and the file's MD5 is sent in a
 * "fileMd5" header.
 */
package com.ralsadex.media.app.server;

import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.device.SessionHolder;
import com.ralsadex.media.app.util.FileMd5Utils;
import com.ralsadex.media.app.util.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

class IconUploadThread extends Thread {
		final ZQJSerivce service;

		IconUploadThread(ZQJSerivce service) {
			this.service = service;
		}

		@Override
		public void run() {
			HttpClient httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter("http.protocol.content-charset", Charset.forName("UTF-8"));
			// Both the connection and the read time out after 5000 ms, which surfaces as an
			// IOException below.
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);

			HttpPost httpPost = new HttpPost(ApiConstants.fileUploadUrl);

			System.out.println("uploadurl=="+ApiConstants.fileUploadUrl);
			MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, Charset.forName("UTF-8"));

			try {

				// For a user id of 42 this is the stored file "42.jpg"; if that file is absent,
				// nothing is sent and updateUserInfo is not called.
				File file = new File(StorageUtil.getFilePath(SessionHolder.userId+".jpg"));
				if (file.exists()) {

					FileBody fileBody = null;
					String hashStr = FileMd5Utils.getMd5(file);

					// The part is named after the file itself, for example "42.jpg".
					reqEntity.addPart(file.getName(), (ContentBody) (fileBody = new FileBody(file)));

					httpPost.setHeader("fileMd5", hashStr);
					
					httpPost.setEntity(reqEntity);

					
					HttpResponse response = httpClient.execute(httpPost);

					if (response.getStatusLine().getStatusCode() == 200) {
						HttpEntity resEntity = response.getEntity();
						// Only status 200 with a body of exactly "SUCCESSFUL" counts as success.
						if ("SUCCESSFUL".equals(EntityUtils.toString(resEntity))) {
							// SUCCESS
							System.out.println("UPLoad Ok");
							service.updateUserInfo();
						} else {
							System.out.println("UPLoad error 1");
						}
					} else {
						System.out.println("UPLoad error 1");
					}
				}
			} catch (ClientProtocolException e) {
				System.out.println("UPLoad error 2");
				e.printStackTrace();
			} catch (IOException e) {
				System.out.println("UPLoad error 3");
				e.printStackTrace();
			} finally {
				// Runs on every path and releases expired pooled connections.
				httpClient.getConnectionManager().closeExpiredConnections();
			}
		}
	}
