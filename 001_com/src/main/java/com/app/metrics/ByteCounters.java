/*
 * Plain BaseModel data holder with two public long fields, highValue and lowValue, that callers
 * set and read directly.
 */
package com.app.metrics;

import base.model.BaseModel;

public class ByteCounters extends BaseModel {

    public long highValue;
    public long lowValue;

}
