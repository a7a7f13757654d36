/*
 * Android Handler that turns messages from the socket side into ResponseListener calls on its
 * Looper's thread. Message 1 carries response text under "content", and its extracted action is
 * stored on the client first.
 */
package com.ralsadex.media.socket;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.ByteArrayInputStream;

class MessageHandler extends Handler	
{
	final SocketClient client;

	MessageHandler(SocketClient client)
	{
		super();
		this.client = client;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			if(client.listener != null) 
			{
				String content = msg.getData().getString("content");
				client.action = client.extractActContent(content);
				if(SocketClient.debug) Log.i("respance", content);
				client.listener.onResponse(client.action, new ByteArrayInputStream(content.getBytes()));
			}
			break;
		// With no break, message 2 also runs case 3, so the listener gets error 2 and then error
		// 1.
		case 2:
			if(client.listener != null){
				client.listener.onError(null, 2);
			}
		case 3:
			if(client.listener != null) {
				client.listener.onError(null, 1);
			}
			break;
		}
	}
}
