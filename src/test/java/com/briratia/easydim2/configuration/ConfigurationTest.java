/*
 * Loads a Configuration from the frames a controller sends per scene and checks its getters and
 * the buffers it builds to send back. frame builds an incoming 20-byte frame, 0x23 and a command
 * ahead of the zone blocks. payload builds an expected outgoing 19-byte buffer, a head byte ahead
 * of the same blocks, with zeros after them. Timeouts and zone names are checked in their packed
 * form.
 */
package com.briratia.easydim2.configuration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import galtevel.galteVel;

/** The configuration's bytes as the controller sends them and as they go back to it. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {

    /**
     * JUnit makes a new instance per test, so each test starts from a fresh Configuration.
     */
    private final Configuration conf = new Configuration(RuntimeEnvironment.getApplication());

    // movement + 60 %, offset 20, daylight min 15, middle 30, 300 units (4500 s), PB local + global
    private static final int[] ZONE1 = {0xBC, 20, 0, 0x8F, 0x9E, 0x2C, 0x31};
    // 45 %, middle level 5 without its flag, 4 units, manual-ON/auto-OFF
    private static final int[] ZONE2 = {45, 0, 0, 10, 5, 4, 0x80};
    // movement + 100 %, off scene, 4095 units, manual-OFF/auto-ON
    private static final int[] ZONE3 = {0xE4, 35, 0x40, 0, 0, 0xFF, 0x4F};

    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) out[i] = (byte) values[i];
        return out;
    }

    private static byte[] frame(int command, int[]... zones) {
        byte[] frame = new byte[20];
        frame[0] = 0x23;
        frame[1] = (byte) command;
        int at = 2;
        for (int[] zone : zones) for (int value : zone) frame[at++] = (byte) value;
        return frame;
    }

    private static byte[] payload(int head, int[]... parts) {
        byte[] out = new byte[19];
        out[0] = (byte) head;
        int at = 1;
        for (int[] part : parts) for (int value : part) out[at++] = (byte) value;
        return out;
    }

    @Test
    public void zoneBlocksReadFromTheControllerGoBackUnchangedWithTheModeOnlyInScene1() {
        conf.setMode((byte) 5);
        for (byte scene = 0; scene < 2; scene++) {
            // Scene 0 comes in on commands 0x21 and 0x22, scene 1 on 0x23 and 0x24; they go back
            // with heads 8 to 11.
            conf.loadScenePartA(scene, frame(0x21 + 2 * scene, ZONE1, ZONE2));
            conf.loadScenePartB(scene, frame(0x22 + 2 * scene, ZONE3));
        }

        assertEquals(60, conf.getPrimaryLevel((byte) 0, (byte) 0));
        // The last two bytes of ZONE1 form 0x312C; its low 12 bits are 300 units, and 300 × 15 =
        // 4500 seconds.
        assertEquals(4500, conf.getTimeout((byte) 0, (byte) 0));
        // ZONE3 gives 0x4FFF, whose low 12 bits are 4095, and 4095 × 15 = 61425.
        assertEquals(61425, conf.getTimeout((byte) 0, (byte) 2));
        assertTrue(conf.getPBType((byte) 0, (byte) 0) && conf.getGlobalMovementDetection((byte) 0, (byte) 0));
        assertTrue(conf.getDayLightFlag((byte) 0, (byte) 0) && conf.getMiddleLevelFlag((byte) 0, (byte) 0));
        assertFalse(conf.getMiddleLevelFlag((byte) 0, (byte) 1));
        assertTrue(conf.getManualONautoOFF((byte) 0, (byte) 1) && !conf.getManualOFFautoON((byte) 0, (byte) 1));
        assertTrue(conf.getManualOFFautoON((byte) 0, (byte) 2) && !conf.getManualONautoOFF((byte) 0, (byte) 2));
        // the off-scene bit is the scene's: zone 3, loaded last, sets it for all three zones
        assertTrue(conf.isAllOffScene(0));
        // Byte 2 carries the off-scene bit 0x40, so the scene-wide flag taken from ZONE3 is
        // written into zones 1 and 2 too.
        int[] zone1Out = ZONE1.clone(), zone2Out = ZONE2.clone();
        zone1Out[2] = zone2Out[2] = 0x40;

        assertArrayEquals(payload(8, new int[]{5}, zone1Out, zone2Out), conf.generateConfBufferPartA((byte) 0));
        assertArrayEquals(payload(9, ZONE3), conf.generateConfBufferPartB((byte) 0));
        assertArrayEquals(payload(10, zone1Out, zone2Out), conf.generateConfBufferPartA((byte) 1));
        assertArrayEquals(payload(11, ZONE3), conf.generateConfBufferPartB((byte) 1));
    }

    @Test
    public void timeoutsGoOutIn15SecondUnitsKeptTo12Bits() {
        conf.setTimeout((byte) 2, (byte) 0, 70);
        conf.setTimeout((byte) 2, (byte) 1, 4096 * 15 + 30);
        conf.setTimeout((byte) 2, (byte) 2, 3600);
        byte[] partA = conf.generateConfBufferPartA((byte) 2);
        // Offsets 6 and 7 are zone 0's timeout bytes after the head; 70 s gives 70 / 15 = 4 units,
        // with the remainder dropped.
        assertArrayEquals(bytes(4, 0), Arrays.copyOfRange(partA, 6, 8));
        // 4096 × 15 + 30 s is 4098 units, and keeping 12 bits leaves 4098 & 0xFFF = 2.
        assertArrayEquals(bytes(2, 0), Arrays.copyOfRange(partA, 13, 15));
        assertArrayEquals(bytes(240, 0), Arrays.copyOfRange(conf.generateConfBufferPartB((byte) 2), 6, 8));
    }

    @Test
    public void zoneNamesTravelAsGalteVelCodesAndComeBackSpacePadded() {
        conf.setZoneName((byte) 1, "Küche 2");
        byte[] out = conf.getZoneNameBuff(1);
        // Each character maps to its code minus 32, so the space becomes 0, while 'ü' maps to its
        // code minus 66.
        assertArrayEquals(payload(28, new int[]{'K' - 32, 'ü' - 66, 'c' - 32, 'h' - 32, 'e' - 32, 0, '2' - 32}), out);

        // read back as receiveConf does: bytes 2-18 of the controller's reply
        byte[] reply = new byte[20];
        System.arraycopy(out, 1, reply, 2, 18);
        // Each of the 17 bytes decodes to one character, so the 10 trailing zeros come back as
        // spaces.
        assertEquals("Küche 2" + " ".repeat(10), galteVel.uncompressUTF8(Arrays.copyOfRange(reply, 2, 19)));
    }
}
