/*
 * Pins formatCompactNumber: values under a thousand stay whole, and larger ones shrink to one
 * unit.
 */
package com.zaldetec.twobytwo.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {

    @Test
    public void formatCompactNumberShortensToOneUnit() {
        assertEquals("1.5 K", PreferenceManager.formatCompactNumber(1500));
        assertEquals("2.0 K", PreferenceManager.formatCompactNumber(2000));
        // The decimal places are not fixed: 2000 keeps "2.0", while 1234567 keeps two places,
        // "1.23".
        assertEquals("1.23 M", PreferenceManager.formatCompactNumber(1234567));
        assertEquals("999", PreferenceManager.formatCompactNumber(999));
    }
}
