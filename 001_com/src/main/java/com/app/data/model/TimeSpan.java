/*
 * Model holding a start and an end value as longs.
 */
package com.app.data.model;

import common.model.BaseModel;

public class TimeSpan extends BaseModel {
  public long start, end;
}
