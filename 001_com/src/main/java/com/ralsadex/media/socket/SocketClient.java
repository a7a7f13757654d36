/*
 * Holds one TCP connection to a configured host and port, plus the state its two worker threads
 * share. The start method launches a ReceiveThread and a SendThread over this object, and stop
 * clears the volatile running flag both loops poll, then closes the socket and streams. The
 * constructor connects at once, and the receive thread encrypts loginMessage on its first pass, so
 * setLoginMessage should come before start. Received text is posted to the handler as what=1 with
 * a "content" bundle entry, while connection problems post 2 or 3.
 */
package com.ralsadex.media.socket;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ralsadex.crypto.Cipher;
import com.ralsadex.crypto.DefaultCipher;
import com.ralsadex.media.app.util.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SocketClient{
	public static boolean debug = true;
	/** 聊天服务器地址 */
	public static String serverHost = "chat-server.example";
	public static int serverPort = 18023;
	private ReceiveThread receiver;
	private SendThread sender;
	Socket socket = null;
	InputStream input = null;
	OutputStream rawOutput = null;
	DataOutputStream dataOutput;
	String receivedContent = "";
	
	String loginMessage;
	
	Cipher cipher = new DefaultCipher();
	
	volatile boolean running = true;
	
	String action;
	
	ResponseListener listener;
	
	protected Handler handler = new MessageHandler(this);
	
	/**
	 * Wrapped as a synchronized list so enqueueRequest can append from any thread.
	 */
	List<String> requestQueue= Collections.synchronizedList(new LinkedList<String>());
	
	public SocketClient(ResponseListener listener)
	{
		System.out.println("new TSocket()");
		this.listener = listener;
		connect();
	}
	

	public void setLoginMessage(String loginMessage) {
		this.loginMessage = loginMessage;
		Log.i("Loginmessage===", "login message set");
	}
	
	public void start()
	{
		if(debug) Log.i("Run===", "Run");
		receiver = new ReceiveThread(this);
		receiver.start();
		sender = new SendThread(this);
		sender.start();
	}
	
	public void enqueueRequest(String request)
	{
		requestQueue.add(request);
	}

	public void stop() {
		running = false;
		closeSockets();
	}

	/**
	 * No exception escapes: on failure the fields keep their old values and the handler gets
	 * what=3 if NetworkUtil's last network type is the empty string, else what=2, so callers must
	 * check socket themselves.
	 */
	final void connect() {try {
		    socket = new Socket(InetAddress.getByName(serverHost), serverPort);
		    socket.setKeepAlive(true);
			// SO_LINGER on with timeout 0 makes close reset the connection at once instead of
			// draining unsent data.
			socket.setSoLinger(true, 0);
			input = socket.getInputStream();
			rawOutput = socket.getOutputStream();
		    dataOutput = new DataOutputStream(rawOutput);
		   }catch (Exception e) {
		    	if(NetworkUtil.getLastNetworkType().equals("")){
		    		Message msgchange=new Message();
					msgchange.what=3;
					handler.sendMessage(msgchange);
		    	}else{
		    		Message msgchange=new Message();
					msgchange.what=2;
					handler.sendMessage(msgchange);
		    	}
		    	e.printStackTrace();
			}

	}

	/**
	 * Posts the same network-state message as a failed connect, then blocks the calling thread for
	 * 3000 ms; an interrupt only ends the sleep early, and running is not checked here.
	 */
	final void waitBeforeRetry() {
		 if(NetworkUtil.getLastNetworkType().equals("")){
			 Message msgchange=new Message();
			 msgchange.what=3;
			 handler.sendMessage(msgchange);
	    }else{
	    	Message msgchange=new Message();
			msgchange.what=2;
			handler.sendMessage(msgchange);
	    }
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e1) {
		}

	}

	/**
	 * Closing makes a thread blocked in read fail with an exception; only socket is nulled, so the
	 * stream fields keep their closed references.
	 */
	private void closeSockets() {
		try {
			if(socket != null) {
				socket.close();
				socket = null;
			}
			
			if(input != null) {
				input.close();
			}
			
			if(rawOutput != null) {
				rawOutput.close();
			}
			
			if(dataOutput != null){
				dataOutput.close();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	// The send and receive threads both write frames: one frame goes out whole before the next.
	synchronized void writeFrame(OutputStream os, byte[] data) throws IOException {
		// A null payload writes nothing; DataOutputStream.writeInt puts the high byte first, e.g.
		// 300 becomes 00 00 01 2C.
		if(data != null) {
			int frmSize = data.length;
			dataOutput.writeInt(frmSize);
			dataOutput.write(data);
			dataOutput.flush();
		}
	}

	// Reads one frame: a 4-byte little-endian length followed by the payload.
	byte[] readFrame(InputStream is) throws IOException {
		int count;
		byte[] header = new byte[4];
		count = is.read(header);
		// -1 means the peer closed the stream, and the EOFException sends ReceiveThread down its
		// close-and-retry path.
		if(count == -1){
			Log.e("is.read(header)==-1===", "");
			throw new EOFException("end of stream");
		}
		
		int length = readLittleEndianInt(header, 0);
		// A negative value comes from a top byte of 0x80 or more, e.g. header FF FF FF FF gives
		// -1.
		if (length < 0) {
			throw new IOException("invalid frame length: " + length);
		}

		// The buffer starts at most 8 KB, so a large declared length allocates nothing up front; a
		// zero length skips the loop and returns an empty array.
		ByteArrayOutputStream data = new ByteArrayOutputStream(Math.min(length, 8192));
		byte[] chunk = new byte[8192];
		int remaining = length;
		while (remaining > 0) {
			int n = is.read(chunk, 0, Math.min(chunk.length, remaining));
			if (n == -1) {
				throw new EOFException("frame truncated");
			}
			data.write(chunk, 0, n);
			remaining -= n;
		}
		return data.toByteArray();
	}

	public int readLittleEndianInt(byte buffer[], int offset) {

		int iTmp[] = new int[4];

		iTmp[0] = buffer[offset] & 0xff;

		iTmp[1] = buffer[offset + 1] & 0xff;

		iTmp[2] = buffer[offset + 2] & 0xff;

		iTmp[3] = buffer[offset + 3] & 0xff;

		// The byte at offset is least significant, so 2C 01 00 00 gives 0x12C = 300; the final int
		// cast keeps bit 31 from the fourth byte, making the result negative.
		return (int) (((long) iTmp[0]) | ((long) iTmp[1] << 8)
				| ((long) iTmp[2] << 16) | ((long) iTmp[3] << 24));

	}

	final String extractActContent(String str) {
		int start, end;
		String result;

		try {
			start = str.indexOf("<act>");
			end = str.indexOf("</act>");
			// The 5 skips the length of "<act>": for "x<act>ab</act>" start is 1 and end is 8, so
			// the result is "ab"; if substring throws, such as when "</act>" is absent, null is
			// returned.
			result = str.substring(start+5, end);
		} catch (Exception e) {
			result = null;
			e.printStackTrace();
		}
		return result;
	}
	
	public void dispatchContent()
	{
		// receivedContent is put into the Bundle at call time, so later overwrites by the receive
		// thread leave an already-sent message unchanged.
		Message msg = new Message();
		msg.what = 1;
		Bundle data = new Bundle();
		data.putString("content", receivedContent);
		msg.setData(data);
		handler.sendMessage(msg);
	}
}
