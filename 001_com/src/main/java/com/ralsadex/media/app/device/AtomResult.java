/*
 * Bare name, value and unit strings with no behaviour.
 */
package com.ralsadex.media.app.device;

public class AtomResult {


    public String name;
    

    public String value;
    

    public String unit;
	
}
