/*
 * Checks the checksum derived from the serial number, the per-zone device counts and the rules
 * deciding whether zones, the sensor's maximum level and the firmware text are valid. The with
 * helper loads one count record per zone, marking a missing zone with status 0xFF and zero counts,
 * since loadDevices' status byte decides whether a zone counts at all.
 */
package com.briratia.easydim2.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The authentication checksum, the devices and version read from the controller, and the checks that send a login to the wizard. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationValidityTest {

    private final Configuration conf = new Configuration(RuntimeEnvironment.getApplication());

    /** zones[z] = {devices, sensors, pushbuttons}, or null for a zone that reports no devices. */
    private static Configuration with(int[]... zones) {
        Configuration conf = new Configuration(RuntimeEnvironment.getApplication());
        for (int z = 0; z < 3; z++) {
            int[] c = zones[z];
            if (c == null) conf.loadDevices((byte) z, (byte) 0xFF, (byte) 0, (byte) 0, (byte) 0);
            else conf.loadDevices((byte) z, (byte) 1, (byte) c[0], (byte) c[1], (byte) c[2]);
        }
        return conf;
    }

    @Test
    public void checksumBringsTheFourLowSerialBytesToZero() {
        conf.setSerialNumber(0xFFFFFFFFL);
        // The four 0xFF bytes sum to 0x3FC, and adding 4 makes 0x400, whose low byte is zero.
        assertEquals(4, conf.getChecksum());
        conf.setSerialNumber(0x7F01020304L);
        // Only 01 02 03 04 count, summing to 10, and -10 & 0xFF = 0xF6; the fifth byte 0x7F is
        // ignored.
        assertEquals((byte) 0xF6, conf.getChecksum());
        conf.setSerialNumber(0);
        assertEquals(0, conf.getChecksum());
    }

    @Test
    public void aZoneReportedWith0Or0xFFIsInvalidAndLuminairesAreTheOtherDevices() {
        conf.setMode((byte) 1);
        conf.setZoneName((byte) 0, "Front");
        conf.setZoneName((byte) 2, "Back");
        conf.loadDevices((byte) 0, (byte) 1, (byte) 20, (byte) 2, (byte) 3);
        conf.loadDevices((byte) 1, (byte) 0, (byte) 5, (byte) 1, (byte) 1);
        conf.loadDevices((byte) 2, (byte) 0xFF, (byte) 6, (byte) 1, (byte) 1);
        // Luminaires are the 20 devices less 2 sensors and 3 pushbuttons.
        assertEquals(15, conf.getNoLuminaires((byte) 0));
        assertEquals(0, conf.getNoLuminaires((byte) 1) + conf.getNoSensors((byte) 1) + conf.getNoButtons((byte) 1));
        // Status 0 hides zone 1's counts from the getters, yet its raw device count stays stored.
        assertEquals(5, conf.getDevices()[1]);
        assertEquals(1, conf.getNoActiveZones());
        // With zones 1 and 2 invalid, only zone 0's name follows "Classroom", and "Back" is left
        // out.
        assertEquals(Arrays.asList("Classroom", "Front"), conf.getValidZonesNames());
    }

    @Test
    public void zonesAreValidWithinTheLimitsOfTheirNumber() {
        // Per-zone limits shrink with the number of active zones: 64 devices, 9 sensors and 10
        // pushbuttons for one; 32, 4 and 5 for two; 21, 3 and 3 for three.
        assertTrue(with(new int[]{64, 9, 10}, null, null).areZonesValid());
        assertFalse(with(new int[]{65, 0, 0}, null, null).areZonesValid());
        // Active zones must start at zone 0 and leave no gap, as the zone 0 plus zone 2 case below
        // also shows.
        assertFalse(with(null, new int[]{5, 1, 1}, null).areZonesValid());
        assertTrue(with(new int[]{32, 4, 5}, new int[]{32, 4, 5}, null).areZonesValid());
        assertFalse(with(new int[]{10, 1, 1}, new int[]{10, 1, 6}, null).areZonesValid());
        assertFalse(with(new int[]{10, 1, 1}, null, new int[]{10, 1, 1}).areZonesValid());
        assertTrue(with(new int[]{21, 3, 3}, new int[]{21, 3, 3}, new int[]{21, 3, 3}).areZonesValid());
        assertFalse(with(new int[]{21, 3, 3}, new int[]{21, 4, 3}, new int[]{21, 3, 3}).areZonesValid());
        assertFalse(with(null, null, null).areZonesValid());
    }

    @Test
    public void sensorMaxLevelIsValidFrom1To1000() {
        for (int level : new int[]{1, 1000}) {
            conf.setSensorMaxLevel(level);
            assertTrue(conf.isSensorMaxLevelValid());
        }
        for (int level : new int[]{0, 1001, 65535}) {
            conf.setSensorMaxLevel(level);
            assertFalse(conf.isSensorMaxLevelValid());
        }
    }

    @Test
    public void firmwareVersionIsTheTextUpToItsNewline() {
        // The first two bytes are the frame's start and command; the text runs from index 2 up to
        // the newline.
        conf.setFirmwareVersion(new byte[]{0x23, 0x18, 'V', '1', '.', '5', '\n', 0, 0});
        assertEquals("V1.5", conf.getFirmwareVersion());
        conf.setFirmwareVersion(new byte[]{0x23, 0x18, 'V', '2'});
        // A text without a newline leaves the earlier version unchanged.
        assertEquals("V1.5", conf.getFirmwareVersion());
    }
}
