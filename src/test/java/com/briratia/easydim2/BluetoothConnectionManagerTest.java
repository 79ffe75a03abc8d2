/*
 * Drives BluetoothConnectionManager against Peer, a BluetoothLeService whose USARTWrite records
 * each frame and answers it from a per-test script on a separate thread, while the manager waits
 * for the reply. Replies pass through the manager's lock and reception buffer. Each test checks
 * both what the manager wrote and what it stored in the shared GeneralDefinitions.conf.
 * Peer.manager must be set before any exchange starts, since the answering thread locks on it.
 */
package com.briratia.easydim2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briratia.easydim2.bluetoothservices.BluetoothLeService;
import com.briratia.easydim2.configuration.Configuration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Authentication, frame matching and the tries of the request/reply exchanges. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothConnectionManagerTest {

    /** The far end: each written frame gets the write status and, a little later, the answer the script gives. */
    private static class Peer extends BluetoothLeService {
        /**
         * Copies of every written frame, in write order; the tests count them to learn how many
         * tries an exchange made.
         */
        final List<byte[]> written = new ArrayList<>();
        int writeStatus = BluetoothLeService.STATE_OK;
        /**
         * Returns the reply values for a written frame, or null to leave it unanswered; the
         * default answers nothing.
         */
        Function<byte[], int[]> script = frame -> null;
        BluetoothConnectionManager manager;

        @Override
        public int USARTWrite(byte[] bytes, boolean isAuth) {
            // Cloned so that later reuse of the caller's buffer cannot change the record.
            written.add(bytes.clone());
            int[] answer = script.apply(bytes);
            if (answer != null) {
                // The reply arrives 20 ms later on its own thread, under the manager's lock, and
                // notify wakes the thread waiting on that lock for it.
                new Thread(() -> {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        return;
                    }
                    synchronized (manager.getLock()) {
                        manager.fillReceptionBuffer(frame(answer));
                        manager.getLock().notify();
                    }
                }).start();
            }
            // Returned whether or not a reply was scheduled, so a failed write can still be
            // answered.
            return writeStatus;
        }
    }

    private final Peer peer = new Peer();
    private final BluetoothConnectionManager manager = new BluetoothConnectionManager(peer);

    /**
     * Frames are always 20 bytes and values past the given ones stay 0, so frame(0x23, 0x37, 0x06)
     * ends in 17 zero bytes.
     */
    private static byte[] frame(int... values) {
        byte[] frame = new byte[20];
        for (int i = 0; i < values.length; i++) frame[i] = (byte) values[i];
        return frame;
    }

    @Before
    public void setUp() {
        // The manager is built after the peer, so the back reference is set here; a fresh
        // Configuration keeps values from an earlier test out of the assertions.
        peer.manager = manager;
        GeneralDefinitions.conf = new Configuration(RuntimeEnvironment.getApplication());
    }

    @Test
    public void authenticationReadsTheSerialLowByteFirstAndSendsItsChecksum() {
        // The frame with 0x2F in byte 1 gets the serial answer; the one with 0x37 is echoed with
        // its own byte 2, so the checked value is whatever the manager sent.
        peer.script = in -> in[1] == 0x2F ? new int[]{0x23, 0x2F, 0x04, 0x03, 0x02, 0xF1}
                : in[1] == 0x37 ? new int[]{0x23, 0x37, in[2]} : null;
        assertEquals(11, manager.authenticateDevice());
        // Bytes 04 03 02 F1, read low byte first, make 0xF1020304.
        assertEquals(Long.toString(0xF1020304L), GeneralDefinitions.conf.getSerialNumberString());
        // 0x04 + 0x03 + 0x02 + 0xF1 = 0xFA, and 0xFA + 0x06 = 0 mod 256
        assertArrayEquals(frame(0x23, 0x37, 0x06), peer.written.get(1));
    }

    @Test
    public void aReplyCountsOnlyWhenItEchoesTheCommandAndTheRequestIsRepeatedUpTo5Times() {
        int[] zones = {0x23, 0x05, 1, 12, 2, 3, 0xFF, 4, 1, 1, 0, 0, 0, 0};
        // written.size() is read after the current frame is recorded: writes 1 and 2 get a reply
        // whose byte 1 is 0x17 instead of the request's 0x05, and write 3 gets the zone list.
        peer.script = in -> peer.written.size() < 3 ? new int[]{0x23, 0x17, 1, 0} : zones;
        assertEquals(11, manager.requestActiveZones());
        assertEquals(3, peer.written.size());
        assertEquals(7, GeneralDefinitions.conf.getNoLuminaires((byte) 0));
        assertEquals(1, GeneralDefinitions.conf.getNoActiveZones());

        peer.written.clear();
        // This reply never echoes the command, so all five tries are used up and the result is 12
        // instead of 11.
        peer.script = in -> new int[]{0x23, 0x03};
        assertEquals(12, manager.requestActiveZones());
        assertEquals(5, peer.written.size());
    }

    @Test
    public void anAcknowledgementIsTheCommandFollowedBy85() {
        // The first reply has 0 where 0x55 is expected and does not count; the second, on write 2,
        // does.
        peer.script = in -> new int[]{0x23, 0x39, peer.written.size() < 2 ? 0 : 0x55};
        assertEquals(11, manager.changeWorkingMode());
        assertEquals(2, peer.written.size());
    }

    @Test
    public void aBusyLinkIsWrittenSixTimesAndAnyOtherFailedWriteEndsTheExchange() {
        // With every write failing this way the scene frame goes out six times, and the last write
        // still carries scene number 2.
        peer.writeStatus = BluetoothLeService.STATE_CANNOTWRITE;
        manager.sendGoToScene(2);
        assertEquals(6, peer.written.size());
        assertArrayEquals(frame(0x23, 0x16, 2, 3), peer.written.get(5));

        peer.written.clear();
        peer.writeStatus = BluetoothLeService.STATE_NOTCONNECTED;
        peer.script = in -> new int[]{0x23, 0x39, 0x55};
        // Here the write status itself comes back after a single write, even though the script
        // would answer.
        assertEquals(BluetoothLeService.STATE_NOTCONNECTED, manager.changeWorkingMode());
        assertEquals(1, peer.written.size());
    }

    @Test
    public void aRefusedSendingStateLeavesTheStateAndTheOneAWriteGoesBackTo() {
        // setmConnectionState reports whether the change was taken; SENDINGDATA is refused while
        // CONNECTING and the state stays as it was.
        peer.setmConnectionState(BluetoothLeService.STATE_CONNECTING);
        assertFalse(peer.setmConnectionState(BluetoothLeService.STATE_SENDINGDATA));
        assertEquals(BluetoothLeService.STATE_CONNECTING, (int) peer.getmConnectionState());

        // a keep-alive ping and a command at once: the second is refused, the first goes back to CONNECTED
        peer.setmConnectionState(BluetoothLeService.STATE_CONNECTED);
        assertTrue(peer.setmConnectionState(BluetoothLeService.STATE_SENDINGDATA));
        assertFalse(peer.setmConnectionState(BluetoothLeService.STATE_SENDINGDATA));
        // STATE_SETPREVSTATE returns to the state held before the accepted SENDINGDATA, which the
        // refused second request did not overwrite.
        peer.setmConnectionState(BluetoothLeService.STATE_SETPREVSTATE);
        assertEquals(BluetoothLeService.STATE_CONNECTED, (int) peer.getmConnectionState());
    }
}
