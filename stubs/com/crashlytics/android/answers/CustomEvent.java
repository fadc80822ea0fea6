// Stand-in for Crashlytics Answers (not served): an analytics event; Answers drops it, so its
// attributes are not kept.
package com.crashlytics.android.answers;

public class CustomEvent {

    /**
     * The name is dropped too, unlike the real event, which keeps it.
     */
    public CustomEvent(String name) {
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        return this;
    }

    public CustomEvent putCustomAttribute(String key, Number value) {
        return this;
    }
}
