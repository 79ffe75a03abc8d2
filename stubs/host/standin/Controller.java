// Stands in for the lighting controller at the far end of the Bluetooth LE link: its memory
// and its firmware (application and bootloader), answering the frames the app writes.
package standin;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Controller {

    /** The controllers that discovery finds and that accept a connection. */
    public static final List<Controller> IN_REACH = new CopyOnWriteArrayList<>();
    private static final Map<String, Controller> ALL = new ConcurrentHashMap<>();
    /** The radio's thread: every callback and every answer comes from it. */
    private static ScheduledExecutorService radio = newRadio();

    /** Answers leave this long after the write that asked for them. */
    static final int ANSWER_MS = 8;
    /** Time between the steps of a long job (reset devices, calibration); the app waits seconds. */
    static final int STEP_MS = 300;

    private final String name;
    private final String address;
    private final ScheduledExecutorService link = radio;

    public long serial;
    /** Working mode (0 = none) and active scene 0-6. */
    public byte mode = 1;
    public byte scene;
    /** Per zone, 0-100. */
    public final byte[] zoneLevels = new byte[3];
    public final byte[] realOutputs = new byte[3];
    /** blocks[scene][zone] = the 7-byte zone block of that scene, as the app writes it. */
    public final byte[][][] blocks = new byte[7][3][7];
    public final String[] zoneNames = {"Zone 1", "Zone 2", "Zone 3"};
    /** What each zone's bus holds; a zone without devices is reported invalid. */
    public final int[] devices = {8, 6, 0};
    public final int[] sensors = {1, 1, 0};
    public final int[] pushbuttons = {1, 1, 0};
    public int sensorMaxLevel = 300;
    /** What the light sensor reads when calibrated. */
    public int sensorReading = 420;
    public String firmwareVersion = "V1.5";
    public String userPassword = "user";
    public String managerPassword = "manager";
    public int watchdog = 2;

    public volatile boolean inBootloader;
    /** The image the bootloader received, by byte address; unwritten bytes read 0xFF. */
    public byte[] firmwareImage = new byte[0];
    /** Calibration reports its first two steps and then never its result. */
    public boolean calibrationNeverEnds;
    /** The next reset of the devices finds more devices on zone 1 than any setup allows. */
    public boolean resetOverflow;

    private ShadowControllerGatt linked;
    private boolean notifying;
    private boolean authenticated;
    private int pageAddress;
    private byte[] page;
    private int pageFill;
    private boolean endAsked;

    public Controller(String name, String address, long serial) {
        this.name = name;
        this.address = address;
        this.serial = serial;
        int[][] levels = {{100, 100, 100}, {100, 70, 70}, {50, 50, 50}, {0, 0, 0}, {30, 30, 30}, {100, 0, 0}, {0, 100, 0}};
        for (int s = 0; s < 7; s++) {
            for (int z = 0; z < 3; z++) {
                byte[] block = blocks[s][z];
                block[0] = (byte) (levels[s][z] | 0x80);
                block[2] = (byte) (s == 3 ? 0x40 : 0);
                block[3] = (byte) 0x83;
                block[5] = 40;
                block[6] = 0x10;
            }
        }
        goToScene(0);
        ALL.put(address, this);
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public static Controller at(String address) {
        return ALL.get(address);
    }

    /** Back to the two default controllers in reach, with nothing pending from before. */
    public static void reset() {
        radio.shutdownNow();
        radio = newRadio();
        ALL.clear();
        IN_REACH.clear();
        IN_REACH.add(new Controller("ETAPEasyDim2_4F21", "00:1E:C0:4F:21:A0", 0x0A4F21C3L));
        Controller second = new Controller("ETAPEasyDim2_7B3C", "00:1E:C0:7B:3C:5E", 0x0B7B3C19L);
        second.mode = 5;
        second.devices[2] = 4;
        second.sensors[2] = 1;
        second.sensorMaxLevel = 450;
        second.zoneNames[0] = "Corridor";
        second.zoneNames[1] = "Stairs";
        second.zoneNames[2] = "Storage";
        IN_REACH.add(second);
    }

    static {
        reset();
    }

    private static ScheduledExecutorService newRadio() {
        return Executors.newSingleThreadScheduledExecutor(task -> {
            Thread thread = new Thread(task, "controller radio");
            thread.setDaemon(true);
            return thread;
        });
    }

    void later(int ms, Runnable task) {
        try {
            link.schedule(task, ms, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            // the test that used this controller is over
        }
    }

    /** The device side drops the link, as when it restarts or goes out of reach. */
    public void dropLink() {
        later(0, this::drop);
    }

    private void drop() {
        ShadowControllerGatt gatt = linked;
        unlink();
        if (gatt != null) gatt.linkLost();
    }

    boolean accept(ShadowControllerGatt gatt) {
        if (!IN_REACH.contains(this)) return false;
        linked = gatt;
        return true;
    }

    private void unlink() {
        linked = null;
        notifying = false;
        authenticated = false;
        page = null;
    }

    void release(ShadowControllerGatt gatt) {
        if (linked == gatt) unlink();
    }

    void clientConfiguration(ShadowControllerGatt gatt, byte[] value) {
        if (linked == gatt) notifying = (value[0] & 1) != 0;
    }

    private void send(int delay, byte[] frame) {
        later(delay, () -> {
            if (linked != null && notifying) linked.notifyApp(frame);
        });
    }

    /** A 20-byte frame: 0x23, the command, then the data. */
    private void replyAfter(int delay, int command, int... data) {
        byte[] frame = new byte[20];
        frame[0] = 0x23;
        frame[1] = (byte) command;
        for (int i = 0; i < data.length; i++) frame[2 + i] = (byte) data[i];
        send(delay, frame);
    }

    private void reply(int command, int... data) {
        replyAfter(ANSWER_MS, command, data);
    }

    private void ack(int command) {
        reply(command, 0x55);
    }

    void receive(ShadowControllerGatt gatt, byte[] in) {
        if (linked == gatt) receive(in);
    }

    private void receive(byte[] in) {
        if (inBootloader) {
            bootloader(in);
            return;
        }
        // Raw bytes (the app's bootloader check) mean nothing to the application.
        if (in.length < 2 || in[0] != 0x23) return;
        int command = in[1] & 0xFF;
        if (!authenticated && command != 0x2F && command != 0x37) return;
        if (command >= 0x08 && command <= 0x15) {
            writeScenePart(command - 0x08, in);
        } else if (command >= 0x1B && command <= 0x1D) {
            zoneNames[command - 0x1B] = decodeName(Arrays.copyOfRange(in, 2, 20));
            ack(command);
        } else if (command >= 0x1E && command <= 0x20) {
            reply(command, encodeName(zoneNames[command - 0x1E]));
        } else if (command >= 0x21 && command <= 0x2E) {
            byte[][] zones = blocks[(command - 0x21) / 2];
            reply(command, (command - 0x21) % 2 == 0 ? concat(zones[0], zones[1]) : unsigned(zones[2]));
        } else {
            switch (command) {
                case 0x2F:
                    reply(command, (int) serial, (int) (serial >> 8), (int) (serial >> 16), (int) (serial >> 24));
                    break;
                case 0x37:
                    if (((in[2] + serial + (serial >> 8) + (serial >> 16) + (serial >> 24)) & 0xFF) == 0) {
                        authenticated = true;
                        reply(command, in[2]);
                    }
                    break;
                case 0x05:
                    int[] zones = new int[12];
                    for (int z = 0; z < 3; z++) {
                        zones[4 * z] = devices[z] > 0 ? 1 : 0xFF;
                        zones[4 * z + 1] = devices[z];
                        zones[4 * z + 2] = sensors[z];
                        zones[4 * z + 3] = pushbuttons[z];
                    }
                    reply(command, zones);
                    break;
                case 0x03:
                    reply(command, mode, scene, 0, 0, zoneLevels[0], zoneLevels[1], zoneLevels[2],
                            realOutputs[0], realOutputs[1], realOutputs[2], sensorMaxLevel, sensorMaxLevel >> 8);
                    break;
                case 0x18:
                    reply(command, unsigned((firmwareVersion + "\n").getBytes()));
                    break;
                case 0x00:
                    reply(command, unsigned(managerPassword.getBytes()));
                    break;
                case 0x01:
                    reply(command, unsigned(userPassword.getBytes()));
                    break;
                case 0x19:
                    managerPassword = text(in);
                    ack(command);
                    break;
                case 0x1A:
                    userPassword = text(in);
                    ack(command);
                    break;
                case 0x33:
                    sensorMaxLevel = (in[2] & 0xFF) | (in[3] & 0xFF) << 8;
                    ack(command);
                    break;
                case 0x39:
                    ack(command);
                    break;
                case 0x02:
                    for (int z = 0; z < 3; z++) {
                        if ((in[2 + z] & 0x80) != 0) zoneLevels[z] = (byte) (in[2 + z] & 0x7F);
                    }
                    System.arraycopy(zoneLevels, 0, realOutputs, 0, 3);
                    sendLevels();
                    break;
                case 0x16:
                    if (in[2] >= 0 && in[2] <= 6) {
                        goToScene(in[2]);
                        sendLevels();
                    }
                    break;
                case 0x04:
                case 0x17:
                    sendLevels();
                    break;
                case 0x07:
                    resetDevices();
                    break;
                case 0x30:
                    calibrate();
                    break;
                case 0x3A:
                    reply(command, watchdog >> 8, watchdog);
                    break;
                case 0x3B:
                    watchdog = 0;
                    reply(command);
                    break;
                case 0x36:
                    if (in[2] == 0x36 && in[3] == 0x36) {
                        ack(command);
                        inBootloader = true;
                    }
                    break;
                default:
                    // 0x38, the app's keep-alive, needs no answer.
                    break;
            }
        }
    }

    /** Part A (even n) holds zones 1 and 2, part B zone 3; scene 1's part A starts with the mode. */
    private void writeScenePart(int n, byte[] in) {
        byte[][] zones = blocks[n / 2];
        if (n % 2 == 1) {
            System.arraycopy(in, 2, zones[2], 0, 7);
        } else {
            int at = 2;
            if (n == 0) mode = in[at++];
            System.arraycopy(in, at, zones[0], 0, 7);
            System.arraycopy(in, at + 7, zones[1], 0, 7);
        }
        ack(0x08 + n);
    }

    private void goToScene(int s) {
        scene = (byte) s;
        for (int z = 0; z < 3; z++) zoneLevels[z] = (byte) (blocks[s][z][0] & 0x7F);
        System.arraycopy(zoneLevels, 0, realOutputs, 0, 3);
    }

    private void sendLevels() {
        replyAfter(ANSWER_MS, 0x04, zoneLevels[0], zoneLevels[1], zoneLevels[2], realOutputs[0], realOutputs[1], realOutputs[2]);
        replyAfter(ANSWER_MS + 2, 0x17, mode, scene);
        replyAfter(ANSWER_MS + 4, 0x32, realOutputs[0], realOutputs[1], realOutputs[2]);
    }

    /** One progress frame per zone bus scanned, then the active zones as found. */
    private void resetDevices() {
        for (int bus = 0; bus < 3; bus++) replyAfter(STEP_MS * (bus + 1), 0x07, bus);
        later(STEP_MS * 4, () -> {
            if (resetOverflow) devices[0] = 65;
            receive(new byte[]{0x23, 0x05});
        });
    }

    private void calibrate() {
        replyAfter(STEP_MS, 0x30, 1);
        replyAfter(STEP_MS * 2, 0x30, 2);
        if (calibrationNeverEnds) return;
        later(STEP_MS * 3, () -> {
            sensorMaxLevel = sensorReading;
            replyAfter(0, 0x30, 3, sensorMaxLevel >> 8, sensorMaxLevel);
        });
    }

    /** The bootloader reads raw writes: 50 50 50, 55 aL aH, 64 64 64 + 128 page bytes, 51 51 51. */
    private void bootloader(byte[] in) {
        if (page != null) {
            int length = Math.min(in.length, page.length - pageFill);
            System.arraycopy(in, 0, page, pageFill, length);
            pageFill += length;
            if (pageFill == page.length) {
                int end = pageAddress + page.length;
                if (firmwareImage.length < end) {
                    int from = firmwareImage.length;
                    firmwareImage = Arrays.copyOf(firmwareImage, end);
                    Arrays.fill(firmwareImage, from, end, (byte) 0xFF);
                }
                System.arraycopy(page, 0, firmwareImage, pageAddress, page.length);
                int sum = 0;
                for (byte b : page) sum += b;
                page = null;
                sendRaw(-sum, 0x64);
            }
        } else if (in.length == 3 && in[0] == 0x55) {
            // a word address: two bytes a word
            pageAddress = ((in[1] & 0xFF) | (in[2] & 0xFF) << 8) * 2;
            sendRaw(0x10, 0x55);
        } else if (repeats(in, 0x64)) {
            page = new byte[128];
            pageFill = 0;
        } else if (repeats(in, 0x50)) {
            sendRaw(0x11, 0x50);
        } else if (repeats(in, 0x51)) {
            if (!endAsked) {
                endAsked = true;
                sendRaw(0x10, 0x51);
            } else {
                endAsked = false;
                inBootloader = false;
                // the application starts and the link goes down
                later(100, this::drop);
            }
        }
    }

    private void sendRaw(int status, int command) {
        send(ANSWER_MS, new byte[]{(byte) status, (byte) command});
    }

    private static boolean repeats(byte[] in, int value) {
        return in.length == 3 && in[0] == value && in[1] == value && in[2] == value;
    }

    /** Zone names travel one code a character: ASCII c as c-32, U+0080-00FF as c-66. */
    private static int[] encodeName(String name) {
        int[] codes = new int[name.length()];
        for (int i = 0; i < codes.length; i++) {
            char c = name.charAt(i);
            codes[i] = c < 0x80 ? c - 32 : c - 66;
        }
        return codes;
    }

    private static String decodeName(byte[] codes) {
        StringBuilder name = new StringBuilder();
        for (byte code : codes) {
            int c = code & 0xFF;
            name.append((char) (c < 95 ? c + 32 : c + 66));
        }
        return name.toString().replaceAll(" +$", "");
    }

    /** ASCII from frame byte 2 up to the first NUL. */
    private static String text(byte[] in) {
        int end = 2;
        while (end < in.length && in[end] != 0) end++;
        return new String(in, 2, end - 2);
    }

    private static int[] unsigned(byte[] bytes) {
        int[] values = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) values[i] = bytes[i] & 0xFF;
        return values;
    }

    private static int[] concat(byte[] first, byte[] second) {
        int[] values = Arrays.copyOf(unsigned(first), first.length + second.length);
        System.arraycopy(unsigned(second), 0, values, first.length, second.length);
        return values;
    }
}
