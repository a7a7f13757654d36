package com.ralsadex.media.app.entity;

/**
 * 请求结果 (the reply's atom): result "1" is success, "2" means logged in elsewhere.
 */
public class AtomResult {
    public String sequenceId;
    /**
     * Compare result as text, such as "1".equals(result), since it may be null.
     */
    public String result;
    public String resultMsg;
}
