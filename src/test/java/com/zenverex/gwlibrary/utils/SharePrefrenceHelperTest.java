/*
 * Stores a list of strings under a key in the "gamepad" preferences file. A second helper reads it
 * back as an equal list, and a key that was never stored reads as null.
 */
package com.zenverex.gwlibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharePrefrenceHelperTest {

    @Test
    public void storedObjectReadsBackAndMissingKeyIsNull() {
        // open returns the helper itself, so it can be chained right after the constructor.
        SharePrefrenceHelper helper = new SharePrefrenceHelper(RuntimeEnvironment.getApplication()).open("gamepad");
        List<String> keys = new ArrayList<>(List.of("A", "B"));
        helper.put("keys", keys);
        // A fresh helper on the same file reads the value. The list must therefore have been
        // stored in the preferences file, not held in the first helper.
        assertEquals(keys, new SharePrefrenceHelper(RuntimeEnvironment.getApplication()).open("gamepad").get("keys"));
        assertNull(helper.get("absent"));
    }
}
