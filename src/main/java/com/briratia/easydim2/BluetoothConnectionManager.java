/*
 * Runs a command-and-reply protocol with a Bluetooth LE device through a BluetoothLeService. Each
 * command is framed into a 20-byte packet that starts with START_CHAR and is written with retries.
 * Most exchanges then wait on a shared lock for the frame stored by fillReceptionBuffer, and
 * accept it only if it echoes the command. Confirmed replies land in holdBuffer, which the public
 * methods decode into GeneralDefinitions.conf and Safe. Authentication, configuration transfer,
 * calibration, reset, watchdog and a paged firmware upload are fixed sequences of these exchanges
 * that report progress to an Android Handler.
 */
package com.briratia.easydim2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.briratia.easydim2.bluetoothservices.BluetoothLeService;
import com.briratia.easydim2.bluetoothservices.ErrorCodes;
import com.briratia.easydim2.configuration.Configuration;
import com.briratia.easydim2.firmwareupgrade.FirmwareUpgrade;
import com.briratia.easydim2.layoutkeepers.SettingsVarManager;
import com.briratia.easydim2.time.DebugLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import galtevel.galteVel;

/**
 * Most methods block their caller for up to seconds, through busy delays and timed waits on lock.
 */
public class BluetoothConnectionManager {

    public static final int ERROR = -1;
    public static final int STEP1 = 1;
    public static final int STEP2 = 2;
    public static final int STEP3 = 3;

    /**
     * 50 ms in nanoseconds, kept as an int. writeWithTries waits this long between write retries,
     * and each confirmed firmware page is followed by two of these delays.
     */
    public static final int COOLDOWN_50MS = 50_000_000;
    /**
     * 2.1 s in nanoseconds: the pause used around firmware-upload failures and before resuming.
     */
    public static final long WATCHDOG_NANOS = 2_100_000_000L;

    public static final String ERROR_STATUS = "error";
    /**
     * Tag for the log
     */
    private static final String TAG = "BluetoothConnecManager";
    /**
     * Number of times to try to resend commands
     */
    private static final int SEND_TRIES = 5;

    private static final long TIME_BETWEEN_TRIES_NANOS = 50_000_000L;

    /**
     * Timeout in ms for each reply wait in the confirm methods.
     */
    private static final long LOCK_WAIT_MS = 500;

    /**
     * Timeout in ms (3.5 s) for each reply wait during the firmware upload.
     */
    private static final long LOCKWATCHDOG_MS = 3500;

    /**
     * 2_100_000_000 / 210 = 10_000_000 ns, that is 10 ms.
     */
    private static final long COOLDOWN_10MS = WATCHDOG_NANOS / 210;
    private static final long COOLDOWN_20MS = 10_000_000L;
    private static final int FIRMWAREUPGRADE_ATTEMPTS = 10;
    /**
     * 50_000_000 / 10 = 5_000_000 ns, that is 5 ms.
     */
    private static final int COOLDOWN_5MS = COOLDOWN_50MS / 10;
    /**
     * Every write and every connection-state check goes through this service.
     */
    private BluetoothLeService mBluetoothLeService;
    /**
     * Last reply accepted by sendBufferAndConfirm. Public methods decode it right after that call
     * returns STATE_OK. The next confirmed request overwrites it.
     */
    private volatile byte[] holdBuffer;
    /**
     * Most recent frame from the device, set by fillReceptionBuffer. Each reader takes it under
     * lock and sets it to null, so a frame is consumed at most once.
     */
    private volatile byte[] receptionBuffer;

    /**
     * Monitor that every reply wait blocks on. It is handed out by getLock so that a notify can
     * end a wait early.
     */
    private final Object lock = new Object();

    /**
     * Firmware pages parsed from the hex file. Each page is read at indexes 0 to 128.
     */
    private ArrayList<short[]> parsedData;
    /**
     * Resume point: the address and the index of the last page the device confirmed.
     */
    private int lastSavedAddress;
    private int lastSavedPage;
    /**
     * Page count of parsedData. The upload loop runs while the page index is below this value.
     */
    private int noPages;

    public BluetoothConnectionManager(BluetoothLeService mBluetoothLeService) {
        super();

        this.mBluetoothLeService = mBluetoothLeService;
    }

    /**
     * Makes two confirmed exchanges with isAuth true. The first reads the serial number into conf;
     * the second sends BEGINAUTH_CHAR[0] with conf's checksum byte. It returns the first non-OK
     * status, STATE_TRIESEXCEEDED if the serial reply is under 6 bytes, and otherwise STATE_OK.
     */
    public int authenticateDevice() {
        Configuration conf = GeneralDefinitions.conf;
        // Get Serial Number
        DebugLog.log(TAG, "Getting Serial Number");
        int status = sendBufferAndConfirm(GeneralDefinitions.SERIALNUMBER_CHAR, true);
        if (status != BluetoothLeService.STATE_OK) {
            return status;
        }
        if (!hasBytes(holdBuffer, 6)) {
            return BluetoothLeService.STATE_TRIESEXCEEDED;
        }
        // The serial number is little-endian in bytes 2 to 5, so bytes 01 02 03 04 give
        // 0x04030201. The & 255 stops a negative byte from sign-extending into the higher bits.
        conf.setSerialNumber(((long) (holdBuffer[5] & 255) << 24) |
                ((long) (holdBuffer[4] & 255) << 16) |
                ((long) (holdBuffer[3] & 255) << 8) |
                (long) (holdBuffer[2] & 255));

        // Set Authentication Passkey
        DebugLog.log(TAG, "Setting Authentication Passkey");
        byte buffer[] = new byte[2];
        buffer[0] = GeneralDefinitions.BEGINAUTH_CHAR[0];
        // getChecksum is read only after setSerialNumber has stored the new serial.
        buffer[1] = conf.getChecksum();
        status = sendBufferAndConfirm(buffer, true);
        if (status != BluetoothLeService.STATE_OK) {
            return status;
        }

        DebugLog.log(TAG, "Authenticated");

        return BluetoothLeService.STATE_OK;
    }

    /**
     * Sends the selected sections as acknowledged commands: scenes (7 scenes in parts A and B), 3
     * zone names, pending passwords and the sensor max level. The first failure returns its
     * status. Sections sent before it stay written on the device.
     */
    public int sendConfiguration(Handler mHandler, boolean writePassword,
                                 boolean writeScenes, boolean writeZoneNames, boolean writeSensorMaxLevel) {
        Configuration conf = GeneralDefinitions.conf;
        DebugLog.log("doSendConfiguration", "Sending mode " + conf.getMode());


        int status;
        // Each scene or zone-name packet reports the current value and then adds 10. With scenes,
        // progress goes 10, 20 … 140, then 150, 160, 170 for the zone names. Without scenes, the
        // zone names report 10, 20, 30. Passwords and the sensor level report nothing.
        int progress = 10;

        // Sending Scenes
        if (writeScenes) {
            for (int i = 0; i < 7; ++i) {
                DebugLog.log("doSendConfiguration", "Sending Scene " + (i + 1) + "A");
                status = sendBufferAndConfirmAck(conf.generateConfBufferPartA((byte) i), false);
                if (status != BluetoothLeService.STATE_OK) {
                    return status;
                }
                sendProgress(mHandler, progress);
                progress += 10;

                DebugLog.log("doSendConfiguration", "Sending Scene " + (i + 1) + "B");
                status = sendBufferAndConfirmAck(conf.generateConfBufferPartB((byte) i), false);
                if (status != BluetoothLeService.STATE_OK) {
                    return status;
                }
                sendProgress(mHandler, progress);
                progress += 10;
            }
            // conf's current scene is set to 0 only after all 14 scene packets are acknowledged.
            conf.setOnScene(((byte) 0));
        }
        // Send Zones Names
        if (writeZoneNames) {
            for (int i = 0; i < 3; ++i) {
                DebugLog.log("doSendConfiguration", "Sending Zone " + (i + 1) + " Named " + conf.getZoneName((byte) i));
                status = sendBufferAndConfirmAck(conf.getZoneNameBuff(i), false);
                if (status != BluetoothLeService.STATE_OK) {
                    return status;
                }
                sendProgress(mHandler, progress);
                progress += 10;
            }
        }
        // Send Password
        if (writePassword) {
            DebugLog.log("doSendConfiguration", "Sending User Pass");
            SettingsVarManager layoutKeeper = SettingsVarManager.getInstance();
            // Each password goes out only when SettingsVarManager marks its task pending. If
            // neither is pending, writePassword sends nothing.
            if (layoutKeeper.isUserPasswordTaskPending()) {
                status = sendBufferAndConfirmAck(Safe.getSetUserPasswordBuffer(), false);
                if (status != BluetoothLeService.STATE_OK) {
                    return status;
                }
            }
            DebugLog.log("doSendConfiguration", "Sending Manager Pass");
            if (layoutKeeper.isManagerPasswordTaskPending()) {
                status = sendBufferAndConfirmAck(Safe.getSetManagerPasswordBuffer(), false);
                if (status != BluetoothLeService.STATE_OK) {
                    return status;
                }
            }
        }

        if (writeSensorMaxLevel) {
            byte buffer[] = new byte[3];
            int maxLevel = conf.getSensorMaxLevel();
            buffer[0] = GeneralDefinitions.SENDMAXLEVEL_CHAR[0];
            buffer[1] = (byte) (maxLevel & 255);
            // The 16-bit level is little-endian: 1000 (0x03E8) goes out as E8 03. Bits above 16
            // are dropped.
            buffer[2] = (byte) ((maxLevel >> 8) & 255);
            DebugLog.log("doSendConfiguration", "Sending Sensor Level");
            status = sendBufferAndConfirmAck(buffer, false);
            if (status != BluetoothLeService.STATE_OK) {
                return status;
            }
        }


        // A successful run always ends with 180, however many sections were sent.
        sendProgress(mHandler, 180);
        return BluetoothLeService.STATE_OK;
    }

    /**
     * Writes the reset command without waiting for a reply. checkResetDevices then reads how it
     * went.
     */
    public int startResetDevices() {
        DebugLog.log(TAG, "Stating Reset Devices");
        // Start Reset Devices
        byte[] buffer = new byte[20];

        // The frame is built here directly, and the other 18 bytes stay 0.
        buffer[0] = GeneralDefinitions.START_CHAR;
        buffer[1] = GeneralDefinitions.RESETDEVICES_CHAR;

        return writeWithTries(buffer, SEND_TRIES, false);
    }

    /**
     * Waits once, for up to 10 s, for the next frame and consumes it. It returns -1 on interrupt,
     * on no frame, or on a frame that is short or of another kind. A RESETDEVICES_CHAR frame
     * returns its signed byte 2. An ACTIVEZONES_CHAR frame of at least 14 bytes loads the zones
     * and returns 3.
     */
    public int checkResetDevices() {
        int status = -1;
        byte[] receivedBuffer;
        synchronized (lock) {

            try {
                lock.wait(10000); // 10s
            } catch (Exception e) {
                return -1;
            }

            // Take the received buffer
            receivedBuffer = receptionBuffer;
            // Clear reception buffer
            receptionBuffer = null;
        }

        if (hasBytes(receivedBuffer, 3)) {
            if (receivedBuffer[1] == GeneralDefinitions.RESETDEVICES_CHAR) {
                status = receivedBuffer[2];
            } else if ((receivedBuffer[1] == GeneralDefinitions.ACTIVEZONES_CHAR[0]) && hasBytes(receivedBuffer, 14)) {
                status = 3;

                Configuration conf = GeneralDefinitions.conf;
                // Each zone takes four bytes: zone 0 in bytes 2 to 5, zone 1 in 6 to 9, zone 2 in
                // 10 to 13.
                conf.loadDevices((byte) 0, receivedBuffer[2], receivedBuffer[3], receivedBuffer[4], receivedBuffer[5]);
                conf.loadDevices((byte) 1, receivedBuffer[6], receivedBuffer[7], receivedBuffer[8], receivedBuffer[9]);
                conf.loadDevices((byte) 2, receivedBuffer[10], receivedBuffer[11], receivedBuffer[12], receivedBuffer[13]);
            }
        }

        return status;
    }

    public int requestActiveZones() {
        DebugLog.log("doReceiveConf", Long.toString(System.currentTimeMillis()) + ": Requesting for active zones.");
        int status = sendBufferAndConfirm(GeneralDefinitions.ACTIVEZONES_CHAR, false);
        if (status != BluetoothLeService.STATE_OK) {
            return status;
        }
        // All three zones need bytes up to index 13, so a shorter confirmed reply counts as a
        // failure.
        if (!hasBytes(holdBuffer, 14)) {
            return BluetoothLeService.STATE_TRIESEXCEEDED;
        }

        Configuration conf = GeneralDefinitions.conf;
        conf.loadDevices((byte) 0, holdBuffer[2], holdBuffer[3], holdBuffer[4], holdBuffer[5]);
        conf.loadDevices((byte) 1, holdBuffer[6], holdBuffer[7], holdBuffer[8], holdBuffer[9]);
        conf.loadDevices((byte) 2, holdBuffer[10], holdBuffer[11], holdBuffer[12], holdBuffer[13]);


        return status;

    }

    /**
     * Starts calibration with an unconfirmed command, then waits for three stage reports, each of
     * which must echo CALIBRATESENSOR_CHAR[0] in byte 1 and carry the stage number in byte 2.
     * Stage 3 carries the measured level, which is stored in conf. Each wait first checks the
     * connection. An interrupt returns STATE_NOMSGRECEIVED, as does stage 3 never arriving.
     */
    public int sendCalibrateSensors(Handler bluetoothHandler) {
        byte[] buffer = new byte[20];

        buffer[0] = GeneralDefinitions.START_CHAR;
        buffer[1] = GeneralDefinitions.CALIBRATESENSOR_CHAR[0];

        int status = writeWithTries(buffer, SEND_TRIES, false);

        if (status != BluetoothLeService.STATE_OK) {
            return status;
        }

        byte[] receivedBuffer;

        // 370s, 5 seconds between tries
        for (int i = 74; i > 0; i--) {
            // Makes up to 74 waits of at most 5 s (about 370 s) for stage 1. A notify ends a wait
            // early, so non-matching frames also use up waits. If no wait matches, the method goes
            // on to stage 2 without returning.
            if ((mBluetoothLeService.getmConnectionState() != BluetoothLeService.STATE_CONNECTED)) {
                return BluetoothLeService.STATE_NOTCONNECTED;
            }

            // lets wait for up to 5s
            synchronized (lock) {

                try {
                    lock.wait(5000);
                } catch (InterruptedException e) {
                    return BluetoothLeService.STATE_NOMSGRECEIVED;
                }
                receivedBuffer = receptionBuffer;
                receptionBuffer = null;
            }

            // Stages 1 and 2 send 1 or 2 as the progress value, as stage markers rather than
            // percentages.
            if (hasBytes(receivedBuffer, 3)) {
                if ((receivedBuffer[1] == GeneralDefinitions.CALIBRATESENSOR_CHAR[0]) && (receivedBuffer[2] == 1)) {
                    sendProgress(bluetoothHandler, 1);
                    break;
                }
            }

        }

        // 30s
        for (int i = 6; i > 0; i--) {
            // Makes up to 6 waits (about 30 s) for stage 2. It also moves on to stage 3 when these
            // run out.
            if ((mBluetoothLeService.getmConnectionState() != BluetoothLeService.STATE_CONNECTED)) {
                return BluetoothLeService.STATE_NOTCONNECTED;
            }

            // lets wait for up to 5s
            synchronized (lock) {

                try {
                    lock.wait(5000);
                } catch (InterruptedException e) {
                    return BluetoothLeService.STATE_NOMSGRECEIVED;
                }
                receivedBuffer = receptionBuffer;
                receptionBuffer = null;
            }

            if (hasBytes(receivedBuffer, 3)) {
                if ((receivedBuffer[1] == GeneralDefinitions.CALIBRATESENSOR_CHAR[0]) && (receivedBuffer[2] == 2)) {
                    sendProgress(bluetoothHandler, 2);
                    break;
                }
            }

        }

        // 20s
        for (int i = 4; i > 0; i--) {
            // Makes up to 4 waits (about 20 s) for stage 3, the only stage whose absence ends in
            // an error status.
            if ((mBluetoothLeService.getmConnectionState() != BluetoothLeService.STATE_CONNECTED)) {
                return BluetoothLeService.STATE_NOTCONNECTED;
            }


            // lets wait for up to 5s
            synchronized (lock) {

                try {
                    lock.wait(5000);
                } catch (InterruptedException e) {
                    return BluetoothLeService.STATE_NOMSGRECEIVED;
                }
                receivedBuffer = receptionBuffer;
                receptionBuffer = null;
            }

            if (hasBytes(receivedBuffer, 5)) {
                if ((receivedBuffer[1] == GeneralDefinitions.CALIBRATESENSOR_CHAR[0]) && (receivedBuffer[2] == 3)) {
                    // The level is big-endian in bytes 3 and 4, so 0x01 0x2C give 300. This is the
                    // reverse of the byte order sendSensorMaxLevel writes.
                    int level = ((receivedBuffer[3] & 255) << 8) | (receivedBuffer[4] & 255);
                    GeneralDefinitions.conf.setSensorMaxLevel(level);

                    return BluetoothLeService.STATE_OK;
                }
            }

        }

        return BluetoothLeService.STATE_NOMSGRECEIVED;
    }

    /**
     * conf's mode is set to 0 before the scene-0 part A buffer is generated. It stays 0 even if
     * the acknowledged send fails.
     */
    public int sendFactoryReset() {
        GeneralDefinitions.conf.setMode((byte) 0);
        return sendBufferAndConfirmAck(GeneralDefinitions.conf.generateConfBufferPartA((byte) 0), false);
    }

    public void sendGoToScene(int scene) {
        byte[] buffer = GeneralDefinitions.GOTOSCENE_CHAR;
        // Only scenes 0 to 6 are sent, and other values are ignored silently. No reply is awaited.
        if ((scene >= 0) && (scene <= 6)) {
            buffer[1] = (byte) scene;
            buffer[2] = 3;
            sendBuffer(buffer, false);
        }
    }

    /**
     * Sends all three zone levels from conf and sets bit 7 (value 128) on the zone being changed.
     * For example, level 40 in zone 1 goes out as 40 | 128 = 168. Nothing is awaited.
     */
    public void sendZoneLevels(byte zone) {
        Configuration conf = GeneralDefinitions.conf;
        byte[] buffer = new byte[4];

        buffer[0] = GeneralDefinitions.SENDZONELEVEL_CHAR[0];
        buffer[1] = conf.getZoneLevel((byte) 0);
        buffer[2] = conf.getZoneLevel((byte) 1);
        buffer[3] = conf.getZoneLevel((byte) 2);

        // Zone 3 marks all three zones. Any other value outside 0 to 2 marks none.
        if (zone == 3) {
            buffer[1] |= 128;
            buffer[2] |= 128;
            buffer[3] |= 128;
        } else if (zone == 0) {
            buffer[1] |= 128;
        } else if (zone == 1) {
            buffer[2] |= 128;
        } else if (zone == 2) {
            buffer[3] |= 128;
        }

        sendBuffer(buffer, false);
    }

    /**
     * Makes two unconfirmed one-byte requests, and their replies arrive through
     * fillReceptionBuffer without being read here. Reusing buffer works because sendBuffer copies
     * it into a new frame before writing.
     */
    public void getZoneLevelsAndScene() {
        byte[] buffer = new byte[1];

        buffer[0] = GeneralDefinitions.ZONESLEVEL_CHAR;
        sendBuffer(buffer, false);

        buffer[0] = GeneralDefinitions.MODESCENE_CHAR;
        sendBuffer(buffer, false);
    }

    /**
     * Parses the hex file into pages. If fromStart is set, it enters the bootloader with an
     * acknowledged start command. It then uploads everything through resumeFirmwareUpgrade.
     */
    public int doFirmwareUpgrade(boolean fromStart, String hexFile, Handler mHandler, Context context) {

        this.parsedData = FirmwareUpgrade.ProcessHexFile(context, hexFile);
        if (this.parsedData == null) {
            // Failure paths pause 2.1 s before returning an error code.
            delayNanos(WATCHDOG_NANOS);
            return ErrorCodes.ERROR_FILENOTAVAILABLE;
        }

        noPages = this.parsedData.size();

        // This compares the saved page from an earlier run with the new file's page count, before
        // the reset to 0 below.
        if (lastSavedPage > noPages) {
            delayNanos(WATCHDOG_NANOS);
            return ErrorCodes.ERROR_FILENOTAVAILABLE;
        }

        int status;

        if (fromStart) {
            status = sendBufferAndConfirmAck(GeneralDefinitions.FIRMWAREUPGRADESTART_CHAR, false);
            if (status != BluetoothLeService.STATE_OK) {
                DebugLog.log("FirmwareUpgrade", "Cannot Enter Bootloader!");
                return ErrorCodes.ERROR_CANNOTENTERBOOTLOADER;
            }
        }

        // The reset happens whether or not fromStart is set, so this method always uploads from
        // page 0. Only a direct call to resumeFirmwareUpgrade continues from a saved page.
        lastSavedPage = 0;
        lastSavedAddress = 0;

        status = resumeFirmwareUpgrade(mHandler);

        return status;
    }

    /**
     * Uploads each page from lastSavedPage: load address, confirm it, program-page header, eight
     * 16-byte chunks, confirm the checksum. It then runs the bootloader end exchange. tries is a
     * budget of 10 failures shared by every step of one page and reset when a page is confirmed.
     * Disconnect-type statuses return ERROR_NOTCONNECTED at once.
     */
    public int resumeFirmwareUpgrade(Handler mHandler) {
        int address = lastSavedAddress, i, k, j, tries = FIRMWAREUPGRADE_ATTEMPTS, index = 0;
        byte[] receptionBuffer, loadAddressBuffer = new byte[3], progPageBuffer = new byte[16];

        short[] page;
        int status = -1;

        // The two 2.1 s delays and a wait of up to 3.5 s let any late frame arrive. That frame is
        // then discarded so it cannot pass as the reply to the first load-address command.
        delayNanos(WATCHDOG_NANOS);

        // First, lets clear any pending reception data
        delayNanos(WATCHDOG_NANOS);

        synchronized (lock) {

            try {
                lock.wait(LOCKWATCHDOG_MS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.receptionBuffer = null;
        }

        // lets get back to where things were, for each page
        for (index = lastSavedPage; index < noPages && tries > 0; index++) {

            DebugLog.log("FirmwareUpgrade", "Address to sent: " + (address));

            // The address is sent little-endian: 0x0140 goes out as 40 01.
            loadAddressBuffer[0] = GeneralDefinitions.STK_LOAD_ADDRESS[0];
            loadAddressBuffer[1] = (byte) (address & 255);
            loadAddressBuffer[2] = (byte) ((address >> 8) & 255);

            // Send Load Address Command
            status = writeWithTries(loadAddressBuffer, SEND_TRIES, false);


            if (status != BluetoothLeService.STATE_OK) {
                // tries-- sits inside the log string as a post-decrement, so the logged count is
                // the value before this failure.
                DebugLog.log("FirmwareUpgrade", "Failed Address. Tries remaining: " + tries--);

                if ((status == BluetoothLeService.STATE_NOTCONNECTED) ||
                        (status == BluetoothLeService.STATE_NOCHARACTERISTIC) ||
                        (status == BluetoothLeService.STATE_NOSERVICE)) {
                    DebugLog.log("FirmwareUpgrade", "Not connected");
                    return ErrorCodes.ERROR_NOTCONNECTED;
                }
                if (tries == 0) {
                    return ErrorCodes.ERROR_FAILEDTORETRY;
                }

                // index-- cancels the loop's index++, so the same page and address are tried again
                // after 2.1 s.
                index--;
                delayNanos(WATCHDOG_NANOS);
                continue;
            }

            // The load-address reply must be [STK_OK, STK_LOAD_ADDRESS[0]] within 3.5 s.
            synchronized (lock) {

                try {
                    lock.wait(LOCKWATCHDOG_MS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                receptionBuffer = this.receptionBuffer;
                this.receptionBuffer = null;
            }

            // If the device answered in sync to the load address command
            if (hasBytes(receptionBuffer, 2) && (receptionBuffer[0] == GeneralDefinitions.STK_OK) && (receptionBuffer[1] == GeneralDefinitions.STK_LOAD_ADDRESS[0])) {
                // Get the current page
                page = parsedData.get(index);

                // The header and the chunks go out unframed, without START_CHAR. If the header
                // write fails, the else branch further down handles it.
                status = writeWithTries(GeneralDefinitions.STK_PROG_PAGE, SEND_TRIES, false);
                if (status == BluetoothLeService.STATE_OK) {

                    DebugLog.log("FirmwareUpgrade", "Sending Page " + Integer.toString(index) + "/" + noPages);

                    // Divide the page into 8 different packets of 16 data bytes (x8)
                    for (i = 0, j = 0;;) {
                        if (i >= 8) {
                            break;
                        }

                        // Divide the page in chunks of 16 bytes
                        for (k = j; k < (j + 16); ++k) {
                            // Chunk i covers page[16*i] to page[16*i+15], and j moves on by 16
                            // through j = k. The cast keeps the low 8 bits of each short.
                            progPageBuffer[k - j] = (byte) page[k];
                        }

                        status = writeWithTries(progPageBuffer, SEND_TRIES, false);


                        // A failed chunk abandons the page. The code below then retries the page
                        // from its load address.
                        if (status != BluetoothLeService.STATE_OK) {
                            tries--;
                            DebugLog.log("FirmwareUpgrade", "Failed Page byte. Tries Remaining: " + tries);

                            if (tries == 0) {
                                return ErrorCodes.ERROR_FAILEDTORETRY;
                            }
                            // Start again from the top with the same page
                            break;
                        }
                        ++i;
                        j = k;
                    }

                    if (status == BluetoothLeService.STATE_NOCHARACTERISTIC ||
                            status == BluetoothLeService.STATE_NOSERVICE ||
                            status == BluetoothLeService.STATE_NOTCONNECTED) {
                        DebugLog.log("FirmwareUpgrade", "Not connected");
                        return ErrorCodes.ERROR_NOTCONNECTED;
                    }

                    if (status != BluetoothLeService.STATE_OK) {
                        // The whole page, including its load address, is tried again after 2.1 s.
                        index--;
                        delayNanos(WATCHDOG_NANOS);
                        continue;
                    }
                    DebugLog.log("FirmwareUpgrade", Long.toString(System.currentTimeMillis()) + ": End of Page " + Integer.toString(index) + "\n");
                    // Waiting for PROG_PAGE Checksum

                    synchronized (lock) {

                        try {
                            lock.wait(LOCKWATCHDOG_MS);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        receptionBuffer = this.receptionBuffer;
                        this.receptionBuffer = null;
                    }

                    // The checksum reply must hold the low byte of page[128] in byte 0 and
                    // STK_PROG_PAGE[0] in byte 1. So each parsed page needs at least 129 values:
                    // 128 data bytes and one check value.
                    if ((status != -1) && (receptionBuffer != null)
                            && (receptionBuffer.length > 1)
                            && (receptionBuffer[0] == (byte) page[128])
                            && (receptionBuffer[1] == GeneralDefinitions.STK_PROG_PAGE[0])) {
                        // Save the current position as the last one that we successfully
                        // sent
                        delayNanos(COOLDOWN_50MS);
                        delayNanos(COOLDOWN_50MS);

                        // The saved address and page are those of the page just confirmed, not the
                        // next one. A later resume therefore sends that page again at the same
                        // address. The address grows by 0x40 for each 128-byte page.
                        lastSavedAddress = address;
                        address += 0x40;
                        lastSavedPage = index;

                        // Report the firmware upgrade progress
                        sendProgress(mHandler, (index * 100) / noPages);

                        tries = FIRMWAREUPGRADE_ATTEMPTS;
                    } else {
                        tries--;
                        DebugLog.log("FirmwareUpgrade", "Failed Checksum. Tries remaining: " + tries);
                        if (tries == 0) {
                            return ErrorCodes.ERROR_FAILEDTORETRY;
                        }
                        // A checksum mismatch retries the same page at once, with no pause.
                        index--;
                        continue;
                    }
                } else {
                    DebugLog.log("FirmwareUpgrade", "Failed Prog. Page");
                    tries--;
                    if (status == BluetoothLeService.STATE_NOTCONNECTED || status == BluetoothLeService.STATE_NOCHARACTERISTIC
                            || status == BluetoothLeService.STATE_NOSERVICE) {
                        DebugLog.log("FirmwareUpgrade", "Not connected");
                        return ErrorCodes.ERROR_NOTCONNECTED;
                    }

                    if (tries == 0) {
                        return ErrorCodes.ERROR_FAILEDTORETRY;
                    }
                    index--;
                    delayNanos(WATCHDOG_NANOS);
                }
            } else {
                // A wrong or missing address reply costs one try and a 4.2 s pause before the page
                // is tried again.
                tries--;
                if (tries == 0) {
                    return ErrorCodes.ERROR_FAILEDTORETRY;
                }
                DebugLog.log("FirmwareUpgrade", "Failed CRC Address. Tries Remaining: " + tries);
                index--;
                delayNanos(WATCHDOG_NANOS);
                delayNanos(WATCHDOG_NANOS);
            }

        }
        if (tries == 0) {
            DebugLog.log("FirmwareUpgrade", "Fuck this, didn't work");
            return ErrorCodes.ERROR_FAILEDTORETRY;
        }

        DebugLog.log("FirmwareUpgrade", "Exiting Bootloader");
        // The end command is written, and its reply [STK_OK, FIRMWAREUPGRADEEND_CMD[0]] is awaited
        // for up to 3.5 s.
        status = writeWithTries(GeneralDefinitions.FIRMWAREUPGRADEEND_CMD, SEND_TRIES, false);
        if (status != BluetoothLeService.STATE_OK) {
            Log.i("FirmwareUpgrade", "Failed Exit Bootloader");
            return ErrorCodes.ERROR_FAILEDEXITBOOTLOADER;
        }

        synchronized (lock) {

            try {
                lock.wait(LOCKWATCHDOG_MS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            receptionBuffer = this.receptionBuffer;
            this.receptionBuffer = null;
        }

        if (hasBytes(receptionBuffer, 2) && (receptionBuffer[0] == GeneralDefinitions.STK_OK)
                && (receptionBuffer[1] == GeneralDefinitions.FIRMWAREUPGRADEEND_CMD[0])) {

            // The same end command is then written a second time. Only this write's status decides
            // success, and no reply to it is awaited.
            status = writeWithTries(GeneralDefinitions.FIRMWAREUPGRADEEND_CMD, SEND_TRIES, false);

            if (status == BluetoothLeService.STATE_OK) {
                Log.i("FirmwareUpgrade", "Sending Progress 100");
                sendProgress(mHandler, 100);
                return ErrorCodes.ERROR_NOERROR;
            }
        }

        return ErrorCodes.ERROR_FAILEDEXITBOOTLOADER;
    }

    public int changeWorkingMode() {
        DebugLog.log("changeWorkingMode", "Changing Working Mode");
        // This is one acknowledged command, and STATE_TRIESEXCEEDED means no ack came in 5 rounds.
        return sendBufferAndConfirmAck(GeneralDefinitions.CHANGE_WORKING_MODE, false);
    }

    public int sendSensorMaxLevel() {
        Configuration conf = GeneralDefinitions.conf;
        byte buffer[] = new byte[3];

        int maxLevel = conf.getSensorMaxLevel();
        buffer[0] = GeneralDefinitions.SENDMAXLEVEL_CHAR[0];
        buffer[1] = (byte) (maxLevel & 0xFF);
        // Same little-endian encoding as in sendConfiguration.
        buffer[2] = (byte) ((maxLevel >> 8) & 0xFF);

        return sendBufferAndConfirmAck(buffer, false);
    }

    public int getSensorMaxLevel(Handler mHandler) {
        Configuration conf = GeneralDefinitions.conf;

        int status = sendBufferAndConfirm(GeneralDefinitions.RECVCONF_CHAR, false);
        if (status != BluetoothLeService.STATE_OK) {
            return status;
        }

        if (!hasBytes(holdBuffer, 14)) {
            return BluetoothLeService.STATE_TRIESEXCEEDED;
        }
        // The max level comes from the RECVCONF bundle: low byte in 12, high byte in 13.
        int sensorMaxLevel = ((holdBuffer[13] & 0xFF) << 8) | (holdBuffer[12] & 0xFF);
        conf.setSensorMaxLevel(sensorMaxLevel);

        // This always reports the fixed value 20 + 30 + 70 + 3 = 123.
        sendProgress(mHandler, 20 + (10 * 1 * 3) + 70 + 3);

        return status;
    }

    /**
     * Reads the configuration in order: active zones, the mode/level bundle, three zone names,
     * scene parts A and B, firmware version, then the manager and user passwords. It stops at the
     * first failed exchange and returns that status. conf is updated step by step, so a failure
     * midway leaves the earlier parts loaded.
     */
    public int receiveConf(Handler mHandler) {
        Configuration conf = GeneralDefinitions.conf;

        DebugLog.log("doReceiveConf", Long.toString(System.currentTimeMillis()) + ": Active Zones Request");
        int status = sendBufferAndConfirm(GeneralDefinitions.ACTIVEZONES_CHAR, false);
        if (status != BluetoothLeService.STATE_OK) {
            return status;
        }
        if (!hasBytes(holdBuffer, 14)) {
            return BluetoothLeService.STATE_TRIESEXCEEDED;
        }
        sendProgress(mHandler, 16);

        conf.loadDevices((byte) 0, holdBuffer[2], holdBuffer[3], holdBuffer[4], holdBuffer[5]);
        conf.loadDevices((byte) 1, holdBuffer[6], holdBuffer[7], holdBuffer[8], holdBuffer[9]);
        conf.loadDevices((byte) 2, holdBuffer[10], holdBuffer[11], holdBuffer[12], holdBuffer[13]);


        DebugLog.log("doReceiveConf", Long.toString(System.currentTimeMillis()) + ": Requesting data Bundle (Mode,Zone Level...).");
        status = sendBufferAndConfirm(GeneralDefinitions.RECVCONF_CHAR, false);
        if (status != BluetoothLeService.STATE_OK) {
            return status;
        }
        if (!hasBytes(holdBuffer, 14)) {
            return BluetoothLeService.STATE_TRIESEXCEEDED;
        }
        sendProgress(mHandler, 24);

        // The bundle holds mode in byte 2, current scene in 3, zone levels in 6 to 8, real outputs
        // in 9 to 11, and max level low byte first in 12 and 13. Bytes 4 and 5 are not read.
        conf.setMode(holdBuffer[2]);
        conf.setOnScene(holdBuffer[3]);
        conf.setZoneLevels(holdBuffer[6], holdBuffer[7], holdBuffer[8]);
        conf.setRealOutput(holdBuffer[9], holdBuffer[10], holdBuffer[11]);
        int maxLevel = ((holdBuffer[13] & 255) << 8) | (holdBuffer[12] & 255);
        conf.setSensorMaxLevel(maxLevel);

        DebugLog.log("doReceiveConf", Long.toString(System.currentTimeMillis()) + ": Requesting Zone 1 Name.");
        status = sendBufferAndConfirm(GeneralDefinitions.GETZONE1NAME_CHAR, false);
        if (status != BluetoothLeService.STATE_OK) {
            return status;
        }
        sendProgress(mHandler, 48);
        // Bytes 2 to 18 (17 bytes) hold the name. copyOfRange pads with zeros when the reply is
        // shorter than 19 bytes. sendBufferAndConfirm guarantees at least 2 bytes, so the start
        // index is always valid.
        conf.setZoneName((byte) 0, galteVel.uncompressUTF8(Arrays.copyOfRange(holdBuffer, 2, 19)));

        DebugLog.log("doReceiveConf", Long.toString(System.currentTimeMillis()) + ": Requesting Zone 2 Name.");
        status = sendBufferAndConfirm(GeneralDefinitions.GETZONE2NAME_CHAR, false);
        if (status != BluetoothLeService.STATE_OK) {
            return status;
        }
        sendProgress(mHandler, 56);
        conf.setZoneName((byte) 1, galteVel.uncompressUTF8(Arrays.copyOfRange(holdBuffer, 2, 19)));

        DebugLog.log("doReceiveConf", Long.toString(System.currentTimeMillis()) + ": Requesting Zone 3 Name.");
        status = sendBufferAndConfirm(GeneralDefinitions.GETZONE3NAME_CHAR, false);
        if (status != BluetoothLeService.STATE_OK) {
            return status;
        }
        sendProgress(mHandler, 64);
        conf.setZoneName((byte) 2, galteVel.uncompressUTF8(Arrays.copyOfRange(holdBuffer, 2, 19)));

        DebugLog.log("doReceiveConf", Long.toString(System.currentTimeMillis()) + ": Requesting Scene 1A.");
        // command steps by 2 for each scene, A then B. The loop runs while the next A code is
        // below GETSCENE7BCHAR[0]. Progress is 72 plus the scene index, plus 1 after part B.
        for (int scene = 0, command = GeneralDefinitions.GETSCENE1_CHAR[0]; command < GeneralDefinitions.GETSCENE7BCHAR[0];) {
            status = sendBufferAndConfirm(new byte[]{(byte) command}, false);
            if (status != BluetoothLeService.STATE_OK) {
                return status;
            }
            conf.loadScenePartA((byte) scene, holdBuffer);
            sendProgress(mHandler, (72 + scene + 0));

            DebugLog.log("doReceiveConf", Long.toString(System.currentTimeMillis()) + ": Requesting Scene 1B.");
            ++command;
            // The byte cast keeps command in signed byte range, the same type as the constants it
            // is compared with.
            command = (byte) command;
            status = sendBufferAndConfirm(new byte[]{(byte) command}, false);
            if (status != BluetoothLeService.STATE_OK) {
                return status;
            }
            conf.loadScenePartB((byte) scene, holdBuffer);
            sendProgress(mHandler, (72 + scene + 1));
            ++command;
            command = (byte) command;
            ++scene;
            scene = (byte) scene;

        }

        DebugLog.log("doReceiveConf", Long.toString(System.currentTimeMillis()) + ": Requesting Firmware Version.");
        status = sendBufferAndConfirm(GeneralDefinitions.FIRMWAREVERSION_CHAR, false);
        if (status != BluetoothLeService.STATE_OK) {
            return status;
        }
        conf.setFirmwareVersion(holdBuffer);
        sendProgress(mHandler, 85);

        DebugLog.log("doReceiveConf", Long.toString(System.currentTimeMillis()) + ": Requesting manager password.");
        status = sendBufferAndConfirm(GeneralDefinitions.GETMANAGERPASS_CHAR, false);
        if (status != BluetoothLeService.STATE_OK) {
            return status;
        }
        // The reply is decoded with the platform default charset. substring(2) drops the first two
        // characters, matching the two header bytes other replies skip.
        String pass = new String(holdBuffer);
        Safe.setManagerPassword(pass.substring(2, pass.length()));
        sendProgress(mHandler, 96);

        DebugLog.log("doReceiveConf", Long.toString(System.currentTimeMillis()) + ": Requesting user password.");
        status = sendBufferAndConfirm(GeneralDefinitions.GETUSERPASS_CHAR, false);
        if (status != BluetoothLeService.STATE_OK) {
            return status;
        }
        pass = new String(holdBuffer);
        Safe.setUserPassword(pass.substring(2, pass.length()));

        sendProgress(mHandler, 100);
        return BluetoothLeService.STATE_OK;
    }

    /**
     * Sends STK_ENTER_PROGMODE without the START_CHAR frame. It returns true only when the reply's
     * first byte equals STK_NOK.
     */
    public boolean checkIfOnBootloader() {
        DebugLog.log("doReceiveConf", Long.toString(System.currentTimeMillis()) + ": Checking if device is on Bootloader.");
        return sendBufferAndConfirmSimple(GeneralDefinitions.STK_ENTER_PROGMODE, GeneralDefinitions.STK_NOK);
    }

    public int getWatchDogValue(Handler mHandler) {
        int status = sendBufferAndConfirm(GeneralDefinitions.GETWATCHDOG_CHAR, false);
        if (status != BluetoothLeService.STATE_OK) {
            return status;
        }

        if (!hasBytes(holdBuffer, 4)) {
            return BluetoothLeService.STATE_TRIESEXCEEDED;
        }
        // The watchdog value travels as the progress int, big-endian in bytes 2 and 3: 0x01 0xF4
        // report 500.
        sendProgress(mHandler, ((holdBuffer[2] & 0xFF) << 8) | (holdBuffer[3] & 0xFF));

        return status;
    }

    /**
     * Reports 1 on success and 0 on failure through the progress channel, as a flag rather than a
     * percentage.
     */
    public int resetWatchDogValue(Handler mHandler) {
        // Send reset
        int status = sendBufferAndConfirm(GeneralDefinitions.RESETWATCHDOG_CHAR, false);
        if (status != BluetoothLeService.STATE_OK) {
            sendProgress(mHandler, 0);
            return status;
        }

        sendProgress(mHandler, 1);

        return status;
    }

    /**
     * Frames buffer after START_CHAR in 20 bytes, so buffer may hold at most 19 bytes or the copy
     * throws ArrayIndexOutOfBoundsException. It makes up to 5 rounds of write then wait, and a
     * failed write returns at once. A frame of at least 2 bytes whose byte 1 equals buffer[0] is
     * kept in holdBuffer. Otherwise it returns STATE_TRIESEXCEEDED after about 2.5 s of waiting.
     */
    private int sendBufferAndConfirm(byte[] buffer, boolean isAuth) {
        byte[] serialBuffer = new byte[20];
        serialBuffer[0] = GeneralDefinitions.START_CHAR;
        for (int j = 0, i = 1; j < buffer.length; i++, j++) {
            serialBuffer[i] = buffer[j];
        }

        int status;

        // in total, try 5 times
        for (int i = 0; i < SEND_TRIES; ++i) {
            status = writeWithTries(serialBuffer, SEND_TRIES, isAuth);

            if (status != BluetoothLeService.STATE_OK) {
                return status;
            }

            synchronized (lock) {

                try {
                    // wait releases lock while blocked and returns on notify or after 500 ms. A
                    // caught interrupt clears the thread's interrupt flag, and the buffer is
                    // checked anyway.
                    lock.wait(LOCK_WAIT_MS);
                } catch (InterruptedException e) {
                }

                // A non-matching frame is discarded so it cannot satisfy the next round.
                if (!hasBytes(receptionBuffer, 2) || (receptionBuffer[1] != buffer[0])) {
                    receptionBuffer = null;
                } else {
                    holdBuffer = this.receptionBuffer;
                    receptionBuffer = null;

                    return BluetoothLeService.STATE_OK;
                }
            }
        }

        return BluetoothLeService.STATE_TRIESEXCEEDED;
    }

    /**
     * Same framing and rounds as sendBufferAndConfirm, but the reply also needs a third byte equal
     * to ACK_CHAR. The reply is not kept.
     */
    private int sendBufferAndConfirmAck(byte[] buffer, boolean isAuth) {
        byte[] serialBuffer = new byte[20];
        serialBuffer[0] = GeneralDefinitions.START_CHAR;
        for (int j = 0, i = 1; j < buffer.length; i++, j++){
            serialBuffer[i] = buffer[j];
        }

        int status;

        // in total, try 5 times
        for (int i = 0; i < SEND_TRIES; ++i) {
            DebugLog.log("sendBufferAndConfirmAck()", "Trying to send data. Tries: " + i);
            status = writeWithTries(serialBuffer, SEND_TRIES, isAuth);

            if (status != BluetoothLeService.STATE_OK) {
                return status;
            }

            synchronized (lock) {
                try {
                    lock.wait(LOCK_WAIT_MS);
                } catch (InterruptedException e) {
                }

                // The device acknowledges the command with 85 in the third byte
                if (!hasBytes(receptionBuffer, 3) || (receptionBuffer[1] != buffer[0]) || (receptionBuffer[2] != GeneralDefinitions.ACK_CHAR)) {
                    receptionBuffer = null;
                } else {
                    receptionBuffer = null;
                    return BluetoothLeService.STATE_OK;
                }
            }
        }

        return BluetoothLeService.STATE_TRIESEXCEEDED;
    }

    /**
     * A write that reports STATE_CANNOTWRITE is repeated up to maxTries more times. With 5 that is
     * at most 6 writes and 250 ms of delay. Any other status returns immediately.
     */
    private int writeWithTries(byte[] buffer, int maxTries, boolean isAuth) {

        int status = 0;
        int i = 0;

        while (true) {
            status = mBluetoothLeService.USARTWrite(buffer, isAuth);
            // Retry only while the write reports status 10
            if (status == BluetoothLeService.STATE_CANNOTWRITE &&
                    i < maxTries &&
                    status != BluetoothLeService.STATE_NOTCONNECTED &&
                    status != BluetoothLeService.STATE_NOSERVICE &&
                    status != BluetoothLeService.STATE_NOCHARACTERISTIC) {
                delayNanos(COOLDOWN_50MS);
                ++i;
                continue;
            }
            break;
        }

        return status;
    }

    /**
     * Writes buffer unframed with isAuth true for up to 10 rounds. A failed write uses up a round
     * with no wait. Success needs the first reply byte to equal code.
     */
    private boolean sendBufferAndConfirmSimple(byte[] buffer, short code) {

        for (int retries = 0; retries < 10; retries++) {
            if (writeWithTries(buffer, SEND_TRIES, true) != BluetoothLeService.STATE_OK) {
                continue;
            }

            synchronized (lock) {

                try {
                    lock.wait(LOCK_WAIT_MS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (hasBytes(receptionBuffer, 1) && (receptionBuffer[0] == code)) {
                    return true;
                }
                receptionBuffer = null;
            }
        }

        return false;
    }

    /**
     * Frames like sendBufferAndConfirm, again with at most 19 input bytes, and returns the write
     * status without waiting for a reply.
     */
    public int sendBuffer(byte buffer[], boolean isAuth) {
        byte serialBuffer[] = new byte[20];

        serialBuffer[0] = GeneralDefinitions.START_CHAR;
        for (int input_buffer_position = 0, output_buffer_position = 1; input_buffer_position < buffer.length; input_buffer_position++, output_buffer_position++) {
            serialBuffer[output_buffer_position] = buffer[input_buffer_position];
        }

        return writeWithTries(serialBuffer, SEND_TRIES, isAuth);
    }

    /**
     * Busy-waits by sleeping 1 µs at a time until nanos have passed on System.nanoTime. Comparing
     * the difference stays correct across nanoTime wraparound. Interrupts are swallowed, so the
     * full delay always runs; WATCHDOG_NANOS blocks for 2.1 s.
     */
    public void delayNanos(long nanos) {

        long timer = System.nanoTime();
        while (System.nanoTime() - timer < nanos) {
            try {
                TimeUnit.MICROSECONDS.sleep(1); // Wait 1us
            } catch (InterruptedException e) {
            }
        }
    }

    private void sendError(Handler mHandler, int error) {
        Bundle bundle = new Bundle();
        Message msg;

        bundle.putString(BluetoothLeService.ERROR_STATUS,
                BluetoothLeService.ERROR_STATUS);
        bundle.putInt(BluetoothLeService.ERROR_STATUS, error);
        msg = mHandler.obtainMessage();
        msg.setData(bundle);
        mHandler.sendMessage(msg);

    }

    /**
     * The string under ERROR_STATUS tags the message as progress, and the int under
     * PROGRESS_STATUS carries the value. Some callers send a stage, flag or measured value here
     * rather than a percentage.
     */
    private void sendProgress(Handler mHandler, int progress) {
        Bundle bundle = new Bundle();
        bundle.putString(BluetoothLeService.ERROR_STATUS,
                BluetoothLeService.PROGRESS_STATUS);
        bundle.putInt(BluetoothLeService.PROGRESS_STATUS, progress);
        Message msg = mHandler.obtainMessage();
        msg.setData(bundle);
        mHandler.sendMessage(msg);

    }

    /**
     * The code that delivers replies can synchronize on this object and call notify after
     * fillReceptionBuffer, so waits end before their timeout.
     */
    public Object getLock() {
        return this.lock;
    }

    /**
     * A null or short frame counts as no reply, which keeps index reads within bounds.
     */
    private static boolean hasBytes(byte[] data, int length) {
        return (data != null) && (data.length >= length);
    }

    /**
     * Stores the frame without notifying. A waiting thread sees it when woken or when its wait
     * times out, and volatile makes the new reference visible to that thread.
     */
    public void fillReceptionBuffer(byte[] data) {
        this.receptionBuffer = data;
    }
}
