/*
 * Mutable holder for one protocol call: its naming parts, its parameters, an attached object and
 * listener, and, after LoadTask finishes, the reply in body.
 */
package com.ralsadex.media.app.net;

import com.ralsadex.media.app.util.TaskListener;

public class ProtocolRequest {
	
	/**
	 * Joined with key as action + key to form the request name that LoadTask logs and compares
	 * with loginpage.
	 */
	private String action;
	private String key;
	private String code;
	private String type;
	private String url;
	private String params;
	private Object object;
	private TaskListener listener;
	/**
	 * Null until LoadTask.handleResult sets it, which happens before the ProtocolCallback is
	 * called, including on errors when the value may itself be null.
	 */
	private byte[] body;
	
	public ProtocolRequest(){
	}
	
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getCode() {
		return code;
	}
	
	public void setCode(String code) {
		this.code = code;
	}	

	public void setType(String type) {
		this.type = type;
	}
	
	public Object getObject() {
		return object;
	}
	public void setObject(Object object) {
		this.object = object;
	}
	
	public String getParams() {
		return params;
	}
	public void setParams(String params) {
		this.params = params;
	}
	public TaskListener getListener() {
		return listener;
	}
	public void setListener(TaskListener listener) {
		this.listener = listener;
	}
	public byte[] getBody() {
		return body;
	}
	public void setBody(byte[] body) {
		this.body = body;
	}
}
