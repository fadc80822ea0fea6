/*
 * Public static string keys for stored gold, best score and play count.
 */
package com.zaldetec.twobytwo.util;

public class PreferenceKeys {

    public static String goldKey = "GOLD";
    public static String bestScoreKey = "BESTSCORE";
    public static String playedKey = "PLAYED";

}
