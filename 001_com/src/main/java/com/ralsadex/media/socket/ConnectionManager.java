/*
 * Owns one SocketClient behind a lazily created shared instance and passes its responses and
 * errors on to registered DataListeners. Callers set the login message, start the client, then
 * queue requests. Each response's action picks a ResponseParser2 method, and a non-null parsed
 * array goes to every listener.
 */
package com.ralsadex.media.socket;

import com.ralsadex.media.app.parser.ResponseParser2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ConnectionManager implements ResponseListener{	
	
	private SocketClient socketClient;
	
	private static ConnectionManager instance;
	
	public List<DataListener> listeners = new ArrayList<DataListener>();
	
	public static ConnectionManager getInstance(){
		if(instance == null) {
			instance = new ConnectionManager();
		} 
		return instance;
	}
	
	private ConnectionManager(){
		super();

		socketClient = new SocketClient(this);
	}
	
	public void setLoginMessage(String loginMessage) {
		socketClient.setLoginMessage(loginMessage);
	}
	
	public void start()
	{
		socketClient.start();
	}
	
	public void sendRequest(String request)
	{
		socketClient.enqueueRequest(request);
	}
	
	public void addListener(DataListener listener)
	{
		listeners.add(listener);
	}
	
	public void removeListener(DataListener listener)
	{
		try {
			listeners.remove(listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Clearing instance first makes the next getInstance build a new manager with a new
	 * SocketClient. Listeners registered on this manager are not carried over.
	 */
	public void stop()
	{
		instance = null;
		try {
			socketClient.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(String action, InputStream responseStream) {
		System.out.println("Backok"+" + action=="+action);
		// Actions other than the six listed leave result null, so listeners hear nothing for them.
		if (action != null) {
			Object[] result = null;
			if (action.equals("userlogin")) {
				result = ResponseParser2.parseLogin(responseStream);
			} else if (action.equals("sendgift")) {
				result = ResponseParser2.parseAuth(responseStream);
			} else if (action.equals("livedetail")) {
				result = ResponseParser2.parseLiveDetail(responseStream);
			}else if (action.equals("chatreq")) {					
				result = ResponseParser2.parseSession(responseStream);				
			}else if (action.equals("chatmsgpush")) {
				result = ResponseParser2.parseChatMessages(responseStream);
				
			}else if (action.equals("sysmsgpush")) {
				result = ResponseParser2.parseChatHistory(responseStream);
			}
			if (result != null) {
				// Listeners are called in registration order, on the thread that delivers the
				// response.
				for(DataListener listener:listeners)
				{
					listener.onData(action, result);
				}
			}
		}
	}

	@Override
	public void onError(String action, int error) {
		if(action != null){
			for (DataListener listener : listeners) {
				listener.onError(action, error);
			}
		}
	}
	
}
