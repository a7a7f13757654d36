/*
 * Pairs two public string fields, first and second, without logic.
 */
package com.ralsadex.media.app.base;

public class ResponseStatus {

	public String first;
	public String second;

}
