package com.ralsadex.media.app.net;

import com.ralsadex.media.app.util.ResponseListener;

public class ProtocolRequest {
	
	private String name;
	private String message;
	private String code;
	private String type;
	private Object data;
	private ResponseListener params;
	private byte[] body;
	
	public ProtocolRequest(){
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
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
	
	public Object getData() {
		return data;
	}
	public void setData(Object data) {
		this.data = data;
	}
	
	public ResponseListener getParams() {
		return params;
	}
	public void setParams(ResponseListener params) {
		this.params = params;
	}
	public byte[] getBody() {
		return body;
	}
	public void setBody(byte[] body) {
		this.body = body;
	}
}
