/*
 * BaseModel data holder that pairs a public JSON payload with a package-private enabled flag and
 * two int counts.
 */
package com.app.metrics;

import base.model.BaseModel;

import org.json.JSONObject;

public class JsonRecord extends BaseModel {
    public JSONObject payload;

    boolean enabled;
    int count;
    int retryCount;
}
