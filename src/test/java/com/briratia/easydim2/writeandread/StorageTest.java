/*
 * Checks the alias store in Storage: saving twice under one address keeps the second alias, a
 * lookup returns the alias or else the name passed in, and the controllers list holds one entry
 * per address. After clearing, lookups fall back again.
 */
package com.briratia.easydim2.writeandread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private static final String FIRST = "00:1E:C0:4F:21:A0";
    private static final String SECOND = "00:1E:C0:7B:3C:5E";

    @Test
    public void aliasesAreKeptReplacedFoundAndCleared() {
        Context context = RuntimeEnvironment.getApplication();
        Storage.saveBLEDeviceToFile("Hall", FIRST, context);
        Storage.saveBLEDeviceToFile("Office", SECOND, context);
        // Saving again under the first address replaces its alias rather than adding a third
        // entry, so the list size is 2.
        Storage.saveBLEDeviceToFile("Lobby", FIRST, context);

        assertEquals("Lobby", Storage.getBLEDeviceNameFromFile("ETAPEasyDim2_4F21", FIRST, context));
        // An address with no alias gives back the name it was called with.
        assertEquals("ETAPEasyDim2_0000", Storage.getBLEDeviceNameFromFile("ETAPEasyDim2_0000", "00:00:00:00:00:00", context));
        assertEquals(2, Storage.getControllersList(context).size());
        assertEquals("Office", Storage.getControllerAliasName(Storage.getControllersList(context), SECOND));
        // getControllerAliasName gives null, not a fallback, for an unknown address.
        assertNull(Storage.getControllerAliasName(Storage.getControllersList(context), "00:00:00:00:00:00"));

        Storage.clearDevAliasList(context);
        // After clearing, the first address falls back to the name passed in.
        assertEquals("ETAPEasyDim2_4F21", Storage.getBLEDeviceNameFromFile("ETAPEasyDim2_4F21", FIRST, context));
        assertTrue(Storage.getControllersList(context).isEmpty());
    }
}
