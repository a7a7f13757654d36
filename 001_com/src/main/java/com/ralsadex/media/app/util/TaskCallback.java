/*
 * Passes LoadTask results back to RequestManager and the caller. On either outcome it first asks
 * the manager to drop the task listed under action plus key, then passes the action and the
 * request's object to the request's TaskListener.
 */
package com.ralsadex.media.app.util;

import android.util.Log;

import com.ralsadex.media.app.net.ProtocolCallback;
import com.ralsadex.media.app.net.ProtocolRequest;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

class TaskCallback implements ProtocolCallback {
	final RequestManager manager;

	TaskCallback(RequestManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(ProtocolRequest protocolRequest) {
		if (protocolRequest != null) {
			Log.d("task", "onProtocolFinished action= " + protocolRequest.getAction() + "  url= " + protocolRequest.getUrl());
			manager.cancelTask(protocolRequest.getAction()+protocolRequest.getKey());
			// The body is wrapped in a new in-memory stream on each call; with no listener or a
			// null body, the success is not passed on.
			if (protocolRequest.getListener() != null && protocolRequest.getBody() != null) {
				InputStream stream = new ByteArrayInputStream(protocolRequest.getBody());
				protocolRequest.getListener().onSuccess(protocolRequest.getAction(), protocolRequest.getObject(), stream);
			}
		}
	}

	@Override
	public void onError(ProtocolRequest protocolRequest, int errorCode) {
		if (protocolRequest != null) {
			Log.d("task", "onProtocolError action= " + protocolRequest.getAction() + "  errorCode= " + errorCode
					+ "  url= " + protocolRequest.getUrl());
			manager.cancelTask(protocolRequest.getAction()+protocolRequest.getKey());
			// Errors are passed on whenever a listener exists, with the code given by the task.
			if (protocolRequest.getListener() != null) {
				protocolRequest.getListener().onError(protocolRequest.getAction(), protocolRequest.getObject(),
						errorCode);
			}
		}
	}
}
