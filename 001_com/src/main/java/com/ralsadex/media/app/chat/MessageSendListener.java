package com.ralsadex.media.app.chat;

/**
 * Events of the live room's chat input: a message to send, and the input done with.
 */
public interface MessageSendListener {
	void onMessageSend(String msg);

	/**
	 * onSendComplete carries no message; it only marks the input as finished.
	 */
	void onSendComplete();
}
