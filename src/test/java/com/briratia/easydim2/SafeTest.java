/*
 * Checks how Safe keeps passwords read from the controller and how SettingsVarManager builds the
 * buffer that sends a new manager password.
 */
package com.briratia.easydim2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.briratia.easydim2.configuration.Configuration;
import com.briratia.easydim2.layoutkeepers.SettingsVarManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Passwords as the controller sends them and as they are sent back. */
@RunWith(RobolectricTestRunner.class)
public class SafeTest {

    @Test
    public void passwordsReadEndAtTheFirstNulAndFallBackWithoutOne() {
        // The value with NULs keeps only desk 12, while boss has no NUL, so the manager password
        // falls back to manager.
        Safe.setUserPassword("desk 12\0\0x");
        Safe.setManagerPassword("boss");
        assertEquals("desk 12", Safe.userPassword);
        assertEquals("manager", Safe.managerPassword);
    }

    @Test
    public void aNewPasswordGoesOutNulPaddedAfterItsCommand() {
        GeneralDefinitions.conf = new Configuration(RuntimeEnvironment.getApplication());
        SettingsVarManager.getInstance().init(RuntimeEnvironment.getApplication());
        SettingsVarManager.getInstance().updateManagerPassword("Boss 7");
        // 19 bytes: the command 0x19, the six password bytes, then twelve zero bytes.
        byte[] expected = new byte[19];
        expected[0] = 0x19;
        System.arraycopy("Boss 7".getBytes(), 0, expected, 1, 6);
        assertArrayEquals(expected, Safe.getSetManagerPasswordBuffer());
    }
}
