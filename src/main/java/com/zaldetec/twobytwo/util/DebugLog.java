package com.zaldetec.twobytwo.util;

/**
 * Callers still build their message strings, which are then discarded.
 */
public class DebugLog {

    // Intentionally does nothing.
    public static void logMessage (String msg) {
    }
    
    
}
