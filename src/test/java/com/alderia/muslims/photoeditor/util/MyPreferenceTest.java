/*
 * Checks MyPreference against Robolectric's application context. One test shows that setData
 * stores its key with a "key" prefix in the "bank_detailes" file, so it does not change the fixed
 * user-id entry. The other checks the defaults before any write and after clearPrefs, and that a
 * second instance sees the first one's writes.
 */
package com.alderia.muslims.photoeditor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyPreferenceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final MyPreference preference = new MyPreference(context);

    /**
     * These are the values an empty store reads: each flag is true and each string is empty.
     */
    private void assertDefaults() {
        assertTrue(preference.getISFirstTime());
        assertTrue(preference.getISRatedApp());
        assertTrue(preference.getISFirstTimeDialog());
        assertEquals("", preference.getUserId());
        assertEquals("", preference.getMoreAppRes());
        assertEquals("", preference.getData("userid"));
    }

    @Test
    public void dataKeysArePrefixedAndDoNotClashWithFixedNames() {
        preference.setData("userid", "v");
        assertEquals("v", preference.getData("userid"));
        // Reads the raw file to prove that "userid" was saved as "keyuserid".
        assertEquals("v", context.getSharedPreferences("bank_detailes", Context.MODE_PRIVATE).getString("keyuserid", null));
        assertEquals("", preference.getUserId());
    }

    @Test
    public void freshAndClearedStoresReadTheDefaults() {
        assertDefaults();
        preference.setISFirstTime(false);
        preference.setISRatedApp(false);
        preference.setISFirstTimeDialog(false);
        preference.setUserId("u1");
        preference.setMoreAppRes("{}");
        preference.setData("userid", "v");
        // A new instance over the same context shows that the writes live in the store, not in the
        // object.
        assertFalse(new MyPreference(context).getISFirstTime());
        preference.clearPrefs();
        assertDefaults();
    }
}
