/*
 * Static logging front end over the java.util.logging logger "com.youdao". The static block
 * registers that logger with the LogManager and attaches one YouDaoLogHandler, so records reach
 * Android's log. warning and error log at WARNING and SEVERE, debug output is dropped, and the
 * one-argument methods pass a null throwable to the two-argument ones.
 */
package com.youdao.sdk.other;

import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public class YouDaoLog {
    private static final Logger logger;
    private static final YouDaoLogHandler handler = new YouDaoLogHandler();

    static {
        logger = Logger.getLogger("com.youdao");
        LogManager.getLogManager().addLogger(logger);
        logger.addHandler(handler);
        // FINE lets FINE and higher records through the logger, but only warning and error create
        // records here.
        logger.setLevel(Level.FINE);
    }

    public static void debug(String message) {
        debug(message, null);
    }

    public static void warning(String message) {
        warning(message, null);
    }

    public static void error(String message) {
        error(message, null);
    }

    public static void debug(String message, Throwable throwable) {
        // Debug output is disabled.
    }

    public static void warning(String message, Throwable throwable) {
        logger.log(Level.WARNING, message, throwable);
    }

    public static void error(String message, Throwable throwable) {
        logger.log(Level.SEVERE, message, throwable);
    }
}
