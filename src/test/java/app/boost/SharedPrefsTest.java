/*
 * Exercises SharedPrefs' typed reads and its string-list storage against the Robolectric
 * application's preferences.
 */
package app.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Resetting the static prefs field before each test keeps one test from starting with the
        // preferences object another test left behind.
        SharedPrefs.prefs = null;
    }

    @Test
    public void readWithWrongTypeFallsBackToDefault() {
        // A string stored under the key and then read as a boolean or an int gives back the
        // caller's default (true, then 7) instead of failing. Note that getInt takes its default
        // as the first argument.
        SharedPrefs.putString(context, "key_flag", "yes");
        assertTrue(SharedPrefs.getBoolean(context, "key_flag", true));
        assertEquals(7, SharedPrefs.getInt(7, context, "key_flag"));
    }

    @Test
    public void stringListRoundTripsAndEmptyListRemovesTheKey() {
        SharedPrefs.putStringList(context, "key_list", new ArrayList<>(List.of("a", "b")));
        assertEquals(List.of("a", "b"), SharedPrefs.getStringList(context, "key_list"));
        // Storing an empty list removes the key altogether, and reading the missing key still
        // gives an empty list rather than null.
        SharedPrefs.putStringList(context, "key_list", new ArrayList<>());
        assertFalse(SharedPrefs.getPrefs(context).contains("key_list"));
        assertTrue(SharedPrefs.getStringList(context, "key_list").isEmpty());
    }
}
