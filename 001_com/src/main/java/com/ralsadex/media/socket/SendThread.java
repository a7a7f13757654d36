/*
 * While the client is running, polls its request queue every 200 ms. When the socket output is
 * open, it encrypts the oldest request and writes it as one frame.
 */
package com.ralsadex.media.socket;

import android.util.Log;

public class SendThread extends Thread{
	final SocketClient client;
	
	public SendThread(SocketClient client)
	{
		super();
		this.client = client;
	}

	@Override
	public void run() {
		while (client.running) {
			if (client.requestQueue.size() != 0 && client.rawOutput != null && client.socket != null && !client.socket.isOutputShutdown()) {
				String request = client.requestQueue.get(0);
				try {
					if(SocketClient.debug)Log.e("request", request);
					byte[] encodeBytes = client.cipher.encrypt(request.getBytes());
					client.writeFrame(client.rawOutput, encodeBytes);
					// The request is removed only after a successful write, so a failed send is
					// retried on the next pass.
					client.requestQueue.remove(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
