/*
 * A java.util.logging handler that writes each loggable record to Android's log under the tag
 * "YouDao", mapping its Level to an android.util.Log priority and appending any stack trace.
 */
package com.youdao.sdk.other;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

final class YouDaoLogHandler extends Handler {
    /**
     * This maps the seven standard levels; FINEST, FINER and FINE all map to VERBOSE.
     */
    private static final Map<Level, Integer> levelPriorities = new HashMap<Level, Integer>(7);

    static {
        levelPriorities.put(Level.FINEST, Log.VERBOSE);
        levelPriorities.put(Level.FINER, Log.VERBOSE);
        levelPriorities.put(Level.FINE, Log.VERBOSE);
        levelPriorities.put(Level.CONFIG, Log.DEBUG);
        levelPriorities.put(Level.INFO, Log.INFO);
        levelPriorities.put(Level.WARNING, Log.WARN);
        levelPriorities.put(Level.SEVERE, Log.ERROR);
    }

    public YouDaoLogHandler() {
    }

    @Override
    public void publish(LogRecord record) {
        // isLoggable applies the handler's own level and filter, and records that fail it are
        // dropped.
        if (isLoggable(record)) {
            int priority;

            // A level outside the table, such as a custom Level, falls back to VERBOSE.
            if (levelPriorities.containsKey(record.getLevel())) {
                priority = levelPriorities.get(record.getLevel());
            } else {
                priority = Log.VERBOSE;
            }

            // The raw getMessage is used with no Formatter, so record parameters are not
            // substituted. The newline separates the message from any stack trace appended below.
            String message = record.getMessage() + "\n";
            Throwable throwable = record.getThrown();
            if (null != throwable) {
                message = message + Log.getStackTraceString(throwable);
            }
            Log.println(priority, "YouDao", message);
        }
    }

    /**
     * Each record goes straight to Log.println and nothing is buffered, so close and flush have no
     * work.
     */
    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }
}
