/*
 * Model holding a JSON object, page index, page size and loaded flag.
 */
package com.app.data.model;

import common.model.BaseModel;

import org.json.JSONObject;

public class JsonRecord extends BaseModel {
  public JSONObject json;
  int pageIndex, pageSize;
  boolean loaded;
}
