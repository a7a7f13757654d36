/*
 * Runs the receive loop for a SocketClient. While the client's running flag holds, it reconnects
 * when needed, sends the encrypted login message once per new socket, then reads one frame,
 * decrypts it into the client's receivedContent and has the client post it to its handler. Any
 * failure closes and drops the socket, then waits through waitBeforeRetry, so the next pass
 * reconnects.
 */
package com.ralsadex.media.socket;

import android.util.Log;

public class ReceiveThread extends Thread{

	final SocketClient client;
	
	public ReceiveThread(SocketClient client)
	{
		super();
		this.client = client;
	}

	@Override
	public void run() {
		byte[] frame;
		// The socket that the login message went out on: the first one may come connected from the constructor.
		java.net.Socket loggedIn = null;
		while (client.running) {
			Log.i("ReceiveisRun==", "ReceiveisRun==");
			// A socket that differs from loggedIn has not yet had the login sent, so even the
			// socket the constructor already connected gets it on the first pass.
			if (client.socket == null || !client.socket.isConnected() || client.socket != loggedIn) {
				if (client.socket == null || !client.socket.isConnected()) client.connect();
				loggedIn = client.socket;
				if (client.socket != null && (client.rawOutput != null || !client.socket.isOutputShutdown())) {
					if(SocketClient.debug) Log.e("socketProtocolSecurityI", "sending login message");
					try {
						byte[] encodeBytes = client.cipher.encrypt(client.loginMessage.getBytes());
						client.writeFrame(client.rawOutput, encodeBytes);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} 
			}

			try {
				if (client.socket.isConnected()) {
					if (!client.socket.isInputShutdown()) {
						if (SocketClient.debug)Log.e("socketProtocolSecurityI", ":");
						frame = client.readFrame(client.input);
						Log.e("socketProtocolSecurityI", ""+frame.length);
						// receivedContent is the shared field dispatchContent reads, so it must be
						// set before that call.
						client.receivedContent = new String(client.cipher.decrypt(frame));

						client.dispatchContent();

					} else {
						client.socket.close();
						// Nulling the socket makes the next pass's check call connect again.
						client.socket = null;
						client.waitBeforeRetry();
					}
				}else{
					if (SocketClient.debug)Log.i("socketProtocolSecurityI",":");
				}
			} catch (Exception e) {
				e.printStackTrace();
				if(SocketClient.debug)Log.i("socketProtocolSecurityI",":");
				if (client.socket != null) {
					try {
						client.socket.close();
					} catch (Exception closeError) {
						closeError.printStackTrace();
					}
				}
				// Same reset as the shutdown branch, so any read or decrypt error leads to a fresh
				// connect and login.
				client.socket = null;
				client.waitBeforeRetry();
			}
		}
		if(SocketClient.debug)Log.i("socket==========end","socket==========end");
	}
}
