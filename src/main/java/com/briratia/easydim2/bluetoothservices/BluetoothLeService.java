/*
 * Runs one Bluetooth LE GATT link to a single device as an Android service, and reports everything
 * back to the app as broadcasts. A client calls setDevice and connect. The GATT callback then
 * discovers the USART service, enables notifications on its characteristic and, once the
 * descriptor write completes, starts a thread that authenticates through the
 * BluetoothConnectionManager, marks the link CONNECTED and starts a keep-alive timer. Outgoing
 * frames pass through sendData, which uses the shared connection state and a one-write-at-a-time
 * flag. Incoming frames pass through broadcastDataReceived, which either broadcasts them or puts
 * them in the manager's reception buffer. Long operations each start their own thread and report
 * through broadcasts and serviceHandler messages. initialize, which onStartCommand runs, must run
 * first: until then the manager is null and those operations do nothing.
 */
package com.briratia.easydim2.bluetoothservices;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.briratia.easydim2.BluetoothConnectionManager;
import com.briratia.easydim2.GeneralDefinitions;
import com.briratia.easydim2.time.DebugLog;
import com.briratia.easydim2.writeandread.Storage;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class BluetoothLeService extends Service {

    private final static String TAG = BluetoothLeService.class.getSimpleName();

    /**
     * Each action string is also the key of the Intent extra that carries its value. For example,
     * a STATUS_CHANGED broadcast holds the int state under the STATUS_CHANGED key.
     */
    public final static String STATUS_CHANGED = "com.briratia.easydim2.bluetoothservices.bluethootleservice.statuschanged";
    public final static String PROGRESS_STATUS = "com.briratia.easydim2.bluetoothservices.bluethootleservice.progressstatus";
    /**
     * A DATA_RECEIVED broadcast holds one of the next three strings under DATA_RECEIVED, naming
     * the extra key that holds the raw frame bytes.
     */
    public final static String DATA_RECEIVED = "com.briratia.easydim2.bluetoothservices.bluethootleservice.datareceived";
    public final static String ZONELEVELS = "com.briratia.easydim2.bluetoothservices.bluethootleservice.zonelevels";
    public final static String MODESCENE = "com.briratia.easydim2.bluetoothservices.bluethootleservice.modescene";
    public final static String REALOUTPUT = "com.briratia.easydim2.bluetoothservices.bluethootleservice.realoutput";
    /**
     * ERROR_STATUS is also the bundle key that serviceHandler reads to tell error messages from
     * progress messages.
     */
    public final static String ERROR_STATUS = "com.briratia.easydim2.bluetoothservices.bluethootleservice.errorstatus";
    public final static String ERROR_ERROR = "com.briratia.easydim2.bluetoothservices.bluethootleservice.errorerror";
    public final static String TIME_CHANGED = "com.briratia.easydim2.bluetoothservices.bluethootleservice.timechanged";

    /**
     * Codes 0 to 3 are link states. STATE_SENDINGDATA marks a write in progress.
     * STATE_SETPREVSTATE is not stored: it tells setmConnectionState to restore the saved state.
     * Codes 7 to 11 are what sendData returns, and 12 and 13 are compared with results from the
     * connection manager.
     */
    public final static int STATE_DISCONNECTED = 0;
    public final static int STATE_CONNECTING = 1;
    public final static int STATE_CONNECTED = 2;
    public final static int STATE_NOBLEDEVICE = 3;
    public final static int STATE_SENDINGDATA = 4;
    public final static int STATE_ONBOOTLOADER = 5;
    public final static int STATE_SETPREVSTATE = 6;
    public final static int STATE_NOTCONNECTED = 7;
    public final static int STATE_NOSERVICE = 8;
    public final static int STATE_NOCHARACTERISTIC = 9;
    public final static int STATE_CANNOTWRITE = 10;
    public final static int STATE_OK = 11;
    public final static int STATE_TRIESEXCEEDED = 12;
    public final static int STATE_NOMSGRECEIVED = 13;

    public final static int STATE_NOK = 714;

    public final static int PROGRESS_AUTHENTICATED = 8;
    public final static int PROGRESS_RETRIEVING = 16;

    /**
     * Drives the TIME_CHANGED broadcasts and is replaced on each startCountdownTimer call.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * The keep-alive timer. It is created and cleared only inside the synchronized setAuthPing and
     * cancelAuthPing, and it is non-null while a ping is scheduled.
     */
    private Timer pingTimer;

    /**
     * Remaining countdown time in milliseconds: the last onTick value, or 0 once the countdown
     * finishes.
     */
    private long currenMillis = 0;
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothConnectionManager mBluetoothConnectionManager;
    /**
     * Guards mConnectionState and mConnectionStatePrev, which change only inside
     * setmConnectionState.
     */
    private ReentrantLock mConnectionStateLock = new ReentrantLock();
    private Integer mConnectionState = STATE_DISCONNECTED;
    /**
     * The state that a STATE_SETPREVSTATE request puts back after a write.
     */
    private Integer mConnectionStatePrev = mConnectionState;
    /**
     * True while no characteristic write is outstanding. It is read and written only while
     * writeCharacteristcLock is held.
     */
    private Boolean canBeWrittenData = true;
    /**
     * Remaining automatic reconnects. Each drop while auto-connect is on uses one, and the count
     * goes back to 5 on a successful connect or once it runs out. So five drops in a row are
     * retried, and the sixth gives up.
     */
    private volatile int noConnectAttempts = CONNECTION_ATTEMPTS;
    /**
     * When true, every incoming frame goes to the connection manager's buffer instead of being
     * broadcast. The bootloader probe and the firmware upgrade set it.
     */
    private volatile boolean ignoreRxProcessing = false;
    /**
     * When false, a dropped link ends in STATE_DISCONNECTED with no retry. disconnect() and
     * several long operations clear it.
     */
    private volatile boolean isAutoConnect = true;
    /**
     * The last value passed to setAuthPing. The authentication thread and USARTWrite reuse it when
     * they re-arm the keep-alive.
     */
    private volatile boolean isAuthRunning = true;
    /**
     * When false, the authentication thread skips authenticateDevice and treats the link as
     * authenticated at once.
     */
    private volatile boolean isAutenticationRequired = true;


    /**
     * The last progress code broadcast. It is set from serviceHandler messages and from fixed
     * codes in the operation threads: 100 working mode, 101 active zones, 102 factory reset, 104
     * sensor max level, and 3 for both a finished calibration and a finished reset.
     */
    private int progressStatus = 0;


    private ReentrantLock writeCharacteristcLock = new ReentrantLock();

    private static final int CONNECTION_ATTEMPTS = 5;
    /**
     * Milliseconds before the first keep-alive ping and between later pings.
     */
    private static final int AUTH_PERIOD = 2000;

    /**
     * The device that connect() opens a GATT client to when none is open. close(true) forgets it.
     */
    private BluetoothDevice mBLEDevice;

    /**
     * Returns the last five characters of the device name, so "ABCDEFGH" (length 8) gives
     * substring(3, 8) = "DEFGH". A name shorter than five characters makes substring throw.
     */
    public String getBLEDeviceNameTermination(){
        int nameLength = mBLEDevice.getName().length();
        return (mBLEDevice.getName().substring(nameLength-5,nameLength));


    }

    // Implements callback methods for GATT events that the app cares about.  For example,
    // connection change and services discovered.
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        // On connect it starts service discovery, which continues in onServicesDiscovered. On
        // disconnect it stops the keep-alive, then either schedules a retry (state CONNECTING) or
        // gives up (state DISCONNECTED).
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

            if (gatt != mBluetoothGatt) return; //ignore deleted gatt

            if (newState == BluetoothProfile.STATE_CONNECTED) {
                DebugLog.log(TAG,"Connected! Attempting to start service discovery:");
                noConnectAttempts = CONNECTION_ATTEMPTS;
                // A new link has no write outstanding, even when the last link ended before its
                // write was confirmed.
                writeCharacteristcLock.lock();
                try {
                    canBeWrittenData = true;
                }
                finally {
                    writeCharacteristcLock.unlock();
                }
                // The result arrives in onServicesDiscovered; the boolean this returns is not
                // checked.
                mBluetoothGatt.discoverServices();

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                DebugLog.log(TAG,"Disconnected from GATT server.");
                // The keep-alive stops before the state changes, so no ping runs while the link is
                // down or being retried.
                cancelAuthPing();
                if(isAutoConnect && noConnectAttempts > 0){

                    noConnectAttempts--;
                    // While the state is CONNECTING, sendData refuses every non-auth write with
                    // STATE_NOTCONNECTED.
                    setmConnectionState (STATE_CONNECTING); //try to auto Connect

                    broadcastStatusChanged();

                    Thread newConnectionThread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                sleep(5000); // Delay to allow disconnection.
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // mBluetoothGatt is still set here, so connect() calls gatt.connect()
                            // on the same object. If that returns false, connect() closes the gatt
                            // and broadcasts DISCONNECTED. The logged count is the number of
                            // retries left.
                            int status = connect();
                            DebugLog.log(TAG,"Attempting to reconnect. Tries: " + noConnectAttempts + " Status: " + status);
                        }
                    };
                    newConnectionThread.start();

                } else {
                    DebugLog.log(TAG,"Failed connection attempts. Sorry :(");
                    // Resetting the count gives a later manual connect the full five retries.
                    // disconnect() also turns auto-connect off. The state is then forced to
                    // DISCONNECTED and broadcast, because disconnect() returns early when it
                    // already sees DISCONNECTED.
                    noConnectAttempts = CONNECTION_ATTEMPTS;
                    disconnect();
                    setmConnectionState(STATE_DISCONNECTED);
                    broadcastStatusChanged();

                }
            }
        }

        // Looks up the USART service and characteristic, turns on local notifications and writes
        // the client configuration descriptor; its completion in onDescriptorWrite starts
        // authentication. The early returns only log and leave the connection state as it was.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {

            if (gatt != mBluetoothGatt) return; //ignore deleted gatt

            if (status == BluetoothGatt.GATT_SUCCESS) {

                BluetoothGattService mBluetoothGattService = mBluetoothGatt.getService(UUID.fromString(GeneralDefinitions.USART_SERVICE));
                if (mBluetoothGattService == null) {
                    DebugLog.log(TAG,"Custom BLE Service not found");
                    return;
                }
                BluetoothGattCharacteristic mBluetoothGattCharacteristic = mBluetoothGattService.getCharacteristic(UUID.fromString(GeneralDefinitions.USART_CHARAC));
                if(mBluetoothGattCharacteristic == null) {
                    DebugLog.log(TAG,"BLE Characteristic not found!");
                    return;
                }
                if(!mBluetoothGatt.setCharacteristicNotification(mBluetoothGattCharacteristic,true)){
                    DebugLog.log(TAG,"Unable to set Characteristic notifications!");
                    return;
                }
                DebugLog.log(TAG,"Descriptor will be written: " + System.currentTimeMillis());
                /** This value just enables the notification
                 *
                 */
                BluetoothGattDescriptor mBluetoothGattDescriptor = mBluetoothGattCharacteristic.getDescriptor(UUID.fromString(GeneralDefinitions.CLIENT_CHARACTERISTIC_CONFIG));
                mBluetoothGattDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                /** after the notification to be enabled, a write function is required
                 */
                mBluetoothGatt.writeDescriptor(mBluetoothGattDescriptor);


            } else {
                DebugLog.log(TAG,"onServicesDiscovered received: " + status);
                // A failed discovery sets DISCONNECTED but leaves the gatt open and the retry
                // count unchanged.
                setmConnectionState(STATE_DISCONNECTED);
                broadcastStatusChanged();
            }
        }

        // Only successful reads are passed on, to the same dispatcher that handles notifications.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

            if (gatt != mBluetoothGatt) return; //ignore deleted gatt

            DebugLog.log(TAG,"onCharacteristicRead()");

            if(status == BluetoothGatt.GATT_SUCCESS){
                broadcastDataReceived(characteristic);
            }

        }

        // Each notification from the device arrives here and goes to broadcastDataReceived.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic){
            if (gatt != mBluetoothGatt) return; //ignore deleted gatt
            broadcastDataReceived(characteristic);
        }


        // A failed descriptor write does nothing further, so the link never reaches CONNECTED
        // through this path.
        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (gatt != mBluetoothGatt) return; //ignore deleted gatt
            if(status == BluetoothGatt.GATT_SUCCESS){
                DebugLog.log(TAG,"Descriptor was written. Notify was set: " + System.currentTimeMillis());

                Thread AutoAuthenticationThread = (new Thread() {
                    @Override
                    public void run() {
                        // The loop allows ten tries. STATE_OK sets tries to -1 to leave it. Each
                        // failed try waits COOLDOWN_50MS and counts down. Any other status ends
                        // the thread silently. If ten failures in a row run out the loop, the
                        // state stays where it was.
                        int tries = 10;
                        while (tries > 0) {
                            int status = STATE_OK;
                            // status stays STATE_OK when authentication is off, so the link counts
                            // as connected as soon as notifications are on.
                            if(isAutenticationRequired) {
                                status = mBluetoothConnectionManager.authenticateDevice();
                            }

                            switch (status) {
                                case STATE_OK:
                                    DebugLog.log(TAG,"Device is Connected");
                                    setmConnectionState(STATE_CONNECTED);
                                    broadcastStatusChanged();
                                    // Set Keep Alive Thread
                                    setAuthPing(isAuthRunning);
                                    tries = -1;
                                    break;
                                // No break: an exceeded-tries result is handled the same way as a
                                // missing reply.
                                case STATE_TRIESEXCEEDED:

                                case STATE_NOMSGRECEIVED:
                                    // Every incoming frame now goes to the manager's buffer and no
                                    // ping write can come in between, while the device is probed
                                    // for its bootloader.
                                    overrideReception(true);
                                    setAuthPing(false);

                                    // On a bootloader hit the link is marked CONNECTED and the
                                    // error is broadcast, and the thread ends with reception
                                    // override still on and the keep-alive still off.
                                    if(mBluetoothConnectionManager.checkIfOnBootloader()) {
                                        setmConnectionState(STATE_CONNECTED);
                                        broadcastError(ErrorCodes.ERROR_ONBOOTLOADER);
                                        return;
                                    }

                                    // Normal dispatching comes back. setAuthPing(true) also sets
                                    // isAuthRunning to true, whatever it was before.
                                    overrideReception(false);
                                    setAuthPing(true);

                                    DebugLog.log(TAG,"Device failed to authenticate. Retrying...");
                                    mBluetoothConnectionManager.delayNanos(BluetoothConnectionManager.COOLDOWN_50MS);
                                    tries--;
                                    break;
                                default:
                                    return;
                            }
                        }

                    }
                });

                AutoAuthenticationThread.start();
                /** Naming each Thread it helps you to identify your self*/
                AutoAuthenticationThread.setName("Automatic Authentication Thread");
            }
        }


        // The write-completion callback sets the flag again whatever the status is, which lets
        // sendData start the next write.
        @Override
        public void onCharacteristicWrite (BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

            if (gatt != mBluetoothGatt) return; //ignore deleted gatt

            super.onCharacteristicWrite(gatt, characteristic, status);
            writeCharacteristcLock.lock();
            try {
                canBeWrittenData = true;
            }
            finally {
                writeCharacteristcLock.unlock();
            }
        }
    };

    /**
     * Clients reach this instance through the returned MyBinder's getService().
     */
    @Override
    public IBinder onBind(Intent intent) {
        DebugLog.log(TAG, "Activity Bounded");
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        DebugLog.log(TAG, "Activity UnBounded");
        // close(true) drops both the gatt and the remembered device, so connect() returns
        // STATE_NOBLEDEVICE until setDevice is called again.
        close(true);
        return super.onUnbind(intent);
    }

    /**
     * Sends the int error code under ERROR_STATUS.
     */
    private void broadcastError(int error){
        DebugLog.log(TAG,"broadcastError() " + error);
        final Intent intent = new Intent(ERROR_STATUS);
        intent.putExtra(ERROR_STATUS,error);
        sendBroadcast(intent);
    }

    private void broadcastProgressStatusChanged(){
        DebugLog.log(TAG,"broadcastProgressStatusChanged() " + progressStatus);
        final Intent intent = new Intent(PROGRESS_STATUS);
        intent.putExtra(PROGRESS_STATUS,progressStatus);
        sendBroadcast(intent);
    }

    /**
     * The log line reads the field without the lock; the extra uses the value read under the lock.
     */
    private void broadcastStatusChanged(){
        DebugLog.log(TAG,"broadcastStatusChanged() " + mConnectionState);
        final Intent intent = new Intent(STATUS_CHANGED);
        intent.putExtra(STATUS_CHANGED,getmConnectionState());
        sendBroadcast(intent);
    }

    private void broadcastTime(){
        final Intent intent = new Intent(TIME_CHANGED);
        intent.putExtra(TIME_CHANGED,currenMillis);
        sendBroadcast(intent);
    }


    /**
     * Broadcasts the Received Data. With Case statement to compare the command byte received.
     *
     * @param characteristic the characteristic holding the received value
     */
    private void broadcastDataReceived(final BluetoothGattCharacteristic characteristic) {
        // A frame is taken as an app message only when it has at least 20 bytes, starts with
        // START_CHAR, and reception override is off. Its second byte then picks the broadcast. For
        // example, START_CHAR followed by ZONESLEVEL_CHAR gives a DATA_RECEIVED broadcast with
        // ZONELEVELS.
        final byte[] bytes = characteristic.getValue();

        if(bytes == null){
            return;
        }

        DebugLog.log(TAG,"Received data." );

        // With override off, frames that fail this test are dropped.
        if(bytes[0] == GeneralDefinitions.START_CHAR
                && !ignoreRxProcessing
                && bytes.length>=20) {

            switch (bytes[1]) {
                case GeneralDefinitions.ZONESLEVEL_CHAR:
                    /** Zone levels */
                    final Intent intent = new Intent(DATA_RECEIVED);
                    intent.putExtra(DATA_RECEIVED,ZONELEVELS);
                    intent.putExtra(ZONELEVELS, bytes);
                    sendBroadcast(intent);
                    break;
                case GeneralDefinitions.MODESCENE_CHAR:
                    /** Mode and scene */
                    final Intent intent1 = new Intent(DATA_RECEIVED);
                    intent1.putExtra(DATA_RECEIVED,MODESCENE);
                    intent1.putExtra(MODESCENE, bytes);
                    sendBroadcast(intent1);
                    break;
                case GeneralDefinitions.GETREALOUTPUT_CHAR:
                    /** Real output */
                    final Intent intent2 = new Intent(DATA_RECEIVED);
                    intent2.putExtra(DATA_RECEIVED,REALOUTPUT);
                    intent2.putExtra(REALOUTPUT, bytes);
                    sendBroadcast(intent2);
                    break;
                default:
                    /** Not an App message: hand it to the connection manager's reception buffer
                     * and wake up the waiting thread.
                     */
                    synchronized (mBluetoothConnectionManager.getLock()) {
                        mBluetoothConnectionManager.fillReceptionBuffer(bytes);
                        mBluetoothConnectionManager.getLock().notify();
                    }
            }

        } else if (ignoreRxProcessing){/** wake up waiting thread to check reception buffer*/
            synchronized (mBluetoothConnectionManager.getLock()) {
                mBluetoothConnectionManager.fillReceptionBuffer(bytes);
                mBluetoothConnectionManager.getLock().notify();
            }
        }
    }


    /**
     * Initializes a reference to the local Bluetooth adapter.
     *
     * @return Return true if the initialization is successful.
     */
    public boolean initialize() {
        // Get a reference to BluetoothAdapter through BluetoothManager.
        if (mBluetoothManager == null) {
            // The system BluetoothManager is fetched only on the first call; the adapter is read
            // again on each call.
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                DebugLog.log(TAG,"Unable to initialize BluetoothManager.");
                return false;
            }
        }

        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            DebugLog.log(TAG,"Unable to obtain a BluetoothAdapter.");
            return false;
        }

        // Each call builds a new connection manager in place of the old one, and onStartCommand
        // calls this on every start command.
        mBluetoothConnectionManager = new BluetoothConnectionManager(this);
        if (mBluetoothConnectionManager == null) {
            DebugLog.log(TAG,"Unable to Create a Connection Manager");
            return false;
        }
        return true;
    }

    /**
     * Reuses an open gatt through gatt.connect(). Otherwise it opens one from mBLEDevice, and with
     * no device it reports STATE_NOBLEDEVICE. It always broadcasts and returns the state it set;
     * the actual outcome arrives later in mGattCallback.
     */
    public int connect() {

        // Previously connected device.  Try to reconnect.
        if (this.mBluetoothGatt != null) {
            if (this.mBluetoothGatt.connect()) {
                setmConnectionState(STATE_CONNECTING);
            } else {
                setmConnectionState(STATE_DISCONNECTED);
                // close(false) keeps the device, so the next connect() opens a new gatt with
                // connectGatt.
                close(false);
            }
        } else {

            if(this.mBLEDevice != null){
                // autoConnect false asks for a direct connection; reconnects are handled by the
                // retry logic in onConnectionStateChange.
                this.mBluetoothGatt = this.mBLEDevice.connectGatt(this, false, mGattCallback);
                setmConnectionState(STATE_CONNECTING);

            } else {
                setmConnectionState(STATE_NOBLEDEVICE);
                close(false);
            }
        }
        broadcastStatusChanged();
        return getmConnectionState();
    }


    /**
     * Auto-connect and the keep-alive are turned off first, even when the link is already down, so
     * the disconnect event that follows is not retried.
     */
    public void disconnect() {
        DebugLog.log(TAG,"Manually Disconnecting...");
        setAutoConnect(false);
        cancelAuthPing();
        if (getmConnectionState() == STATE_DISCONNECTED) {
            return;
        }

        if (this.mBluetoothGatt != null) {
            this.mBluetoothGatt.disconnect();
            // close(false) sets mBluetoothGatt to null, so later callbacks from this gatt fail the
            // gatt identity check and are ignored.
            close(false);
        }
        setmConnectionState(STATE_DISCONNECTED);
        broadcastStatusChanged();
    }

    public void close(boolean fullClose) {
        if (this.mBluetoothGatt != null) {
            this.mBluetoothGatt.close();
            this.mBluetoothGatt = null;
        }

        if(this.mBLEDevice != null && fullClose){
            this.mBLEDevice = null;
        }
    }

    private int sendData(byte[] bytes, boolean isAuth){

        // A non-auth write needs state CONNECTED and is refused while another write holds
        // SENDINGDATA. For example, a keep-alive ping that comes during an app write returns
        // STATE_CANNOTWRITE and is skipped. Auth writes skip both checks.
        Integer tState = getmConnectionState();

        if(tState == STATE_SENDINGDATA && !isAuth){
            return STATE_CANNOTWRITE;
        }
        if(tState != STATE_CONNECTED && !isAuth){
            DebugLog.log(TAG,"Trying to send data while not connected." );
            return STATE_NOTCONNECTED;
        }

        // No open gatt is reported as STATE_NOSERVICE.
        if (mBluetoothGatt == null) return STATE_NOSERVICE;

        /**
         * get service
         */
        BluetoothGattService mBluetoothGattService = mBluetoothGatt.getService(UUID.fromString(GeneralDefinitions.USART_SERVICE));
        if (mBluetoothGattService == null) {
            DebugLog.log(TAG,"Custom BLE Service not found");
            return STATE_NOSERVICE;
        }

        /**
         * get characteristic
         */
        BluetoothGattCharacteristic mBluetoothGattCharacteristic = mBluetoothGattService.getCharacteristic(UUID.fromString(GeneralDefinitions.USART_CHARAC));
        if(mBluetoothGattCharacteristic == null) {
            DebugLog.log(TAG,"BLE Characteristic not found!");
            return STATE_NOCHARACTERISTIC;
        }

        /**
         *  trigger an write operation
         */
        if(!isAuth && !setmConnectionState(STATE_SENDINGDATA)) {
            return STATE_CANNOTWRITE;
        }

        boolean gotLock = false;
        try {
            // Waits at most 100 ms for the write lock.
            gotLock = writeCharacteristcLock.tryLock(100, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // no need to handle
        }

        // A lock timeout is not reported as a failure.
        int sendDataStatus = STATE_OK;
        if (gotLock) {
            int writeStatus = STATE_CANNOTWRITE;
            try {
                // Only one characteristic write may be outstanding. The flag is cleared here and
                // set again in onCharacteristicWrite, when the write does not start, or when a new
                // link comes up. A write attempted before then returns STATE_CANNOTWRITE.
                if (canBeWrittenData) {
                    canBeWrittenData = false;
                    mBluetoothGattCharacteristic.setValue(bytes);
                    if (!mBluetoothGatt.writeCharacteristic(mBluetoothGattCharacteristic)) {
                        DebugLog.log(TAG,"Failed to write characteristic");
                        canBeWrittenData = true;
                    } else
                        writeStatus = STATE_OK;
                }
            } finally {
                writeCharacteristcLock.unlock();
            }
            sendDataStatus = writeStatus;
        }
        // For a non-auth write this restores the CONNECTED state that SENDINGDATA saved.
        setmConnectionState(STATE_SETPREVSTATE);

        return sendDataStatus;
    }

    /**
     * When a keep-alive is scheduled, each write re-arms it, so the next ping comes a full 2000 ms
     * after this write.
     */
    public int USARTWrite(byte[] bytes, boolean isAuth){

        if(pingTimer!=null){
            setAuthPing(isAuthRunning);
        }
        return sendData(bytes,isAuth);
    }

    @Override
    public void onDestroy() {
        // Both timers stop and the gatt and device are released when the service is destroyed.
        cancelAuthPing();
        stopCountdownTimer();
        close(true);
    }

    public void setAutoConnect(boolean autoConnect){
        this.isAutoConnect = autoConnect;
    }

    /**
     * Handed to bound clients so they can call the public methods directly.
     */
    public class MyBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    private final IBinder mBinder = new MyBinder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        /** Instantiates a Bluetooth Manager and Adapter. a Bluetooth Connection Manager */
        initialize();

        DebugLog.log("BLEService","Received start id " + startId + ": " + intent);
        return START_STICKY; // run until explicitly stopped.
    }

    /**
     * true sends every incoming frame to the connection manager's buffer; see
     * broadcastDataReceived.
     */
    public void overrideReception(boolean value){
        this.ignoreRxProcessing = value;
    }

    /**
     * Remaining countdown milliseconds, or 0 when none is running or it has finished.
     */
    public long getTime() {
        return currenMillis;
    }

    public String getBLEDeviceMAC(){
        // Throws NullPointerException when no device is set, for example after close(true).
        return this.mBLEDevice.getAddress();
    }

    /**
     * Runs on the caller's thread, unlike the operations below, and does nothing before
     * initialize.
     */
    public void sendGoToScene (int sceneNumber){
        if(mBluetoothConnectionManager != null)
        mBluetoothConnectionManager.sendGoToScene(sceneNumber);
    }

    public void sendZoneLevels(byte ZoneNumber){
        if(mBluetoothConnectionManager != null)
        mBluetoothConnectionManager.sendZoneLevels(ZoneNumber);
    }

    /**
     * This and the operations below share one pattern: start a named thread, return true at once,
     * and report the outcome only through broadcasts. Here the manager's result is discarded.
     */
    public boolean getZoneLevelsAndScene(){

        Thread getZoneLevelsAndSceneThread = (new Thread() {
            public void run() {
                if(mBluetoothConnectionManager != null){
                    mBluetoothConnectionManager.getZoneLevelsAndScene();
                }
            }
        });
        getZoneLevelsAndSceneThread.setName("getZoneLevelsAndSceneThread");
        getZoneLevelsAndSceneThread.start();

        return true;
    }

    /**
     * Auto-connect, authentication and the keep-alive are all turned on before the transfer. On
     * STATE_OK the controller name is looked up in storage by device name and address.
     * STATE_TRIESEXCEEDED is broadcast as an error, and other results are ignored.
     */
    public boolean recvConfiguration(final Context mContext){

        Thread RecvConfigurationThread = (new Thread() {

            @Override
            public void run() {
                if(mBluetoothConnectionManager != null){
                    setAutoConnect(true);
                    setAuthentication(true);
                    setAuthPing(true);
                    DebugLog.log(TAG,"Receiving Configuration...");

                    int status = mBluetoothConnectionManager.receiveConf(serviceHandler);

                    switch (status){
                        case STATE_TRIESEXCEEDED:
                            broadcastError(ErrorCodes.ERROR_TRIESEXCEEDED);
                            break;
                        case STATE_OK:
                            GeneralDefinitions.conf.setControllerName(Storage.getBLEDeviceNameFromFile(
                                    mBLEDevice.getName(),mBLEDevice.getAddress(),mContext));
                            break;
                    }
                }
            }
        });

        RecvConfigurationThread.setName("RecvConfService Thread");
        RecvConfigurationThread.start();

        return true;
    }

    public boolean sendConf(final boolean pass,final boolean conf,final boolean names,final boolean sensorLevel){

        Thread SendConfigurationThread = (new Thread() {

            @Override
            public void run() {
                if(mBluetoothConnectionManager != null){
                    // The keep-alive and auto-reconnect stay off for the whole transfer. They are
                    // turned back on only if it returns STATE_OK. A lost link is left to the
                    // status broadcast; any other failure is reported as -10.
                    setAuthPing(false);
                    setAutoConnect(false);
                    int status = mBluetoothConnectionManager.sendConfiguration(serviceHandler,pass,conf,names,sensorLevel);

                    if(status==STATE_OK){
                        setAuthPing(true);
                        setAutoConnect(true);
                    } else if(status!=STATE_NOTCONNECTED){
                        broadcastError(ErrorCodes.ERROR_TRIESEXCEEDED);
                    }
                } else broadcastError(ErrorCodes.ERROR_SENDCONF);
            }
        });
        SendConfigurationThread.setName("SendConf. Service Thread");
        SendConfigurationThread.start();

        return true;
    }

    /**
     * A status of 0 (also the value of STATE_DISCONNECTED) or STATE_OK counts as success; any
     * other value is broadcast as ERROR_SENDCONF.
     */
    public boolean getSensorMaxLevel(){

        Thread getSensorMaxLevelThread = (new Thread() {

            @Override
            public void run() {
                if(mBluetoothConnectionManager != null){
                    int status = mBluetoothConnectionManager.getSensorMaxLevel(serviceHandler);
                    if(status!=0 &&
                            status!=STATE_OK ) {
                        broadcastError(ErrorCodes.ERROR_SENDCONF);
                    }
                }
            }
        });
        getSensorMaxLevelThread.setName("getSensorMaxLevelThread");
        getSensorMaxLevelThread.start();

        return true;
    }

    /**
     * STATE_OK broadcasts progress 104. A lost link is left to the status broadcast, and other
     * failures give ERROR_SENDSENSORMAXLEVEL. The thread runs at maximum priority.
     */
    public boolean sendSensorMaxLevel(){

        Thread sendSensorMaxLevelThread = (new Thread() {

            @Override
            public void run() {
                if (mBluetoothConnectionManager != null) {

                    int status = mBluetoothConnectionManager.sendSensorMaxLevel();

                    switch (status) {
                        case STATE_OK:
                            progressStatus = 104;
                            broadcastProgressStatusChanged();
                            break;
                        case STATE_TRIESEXCEEDED:
                            broadcastError(ErrorCodes.ERROR_TRIESEXCEEDED);
                            break;
                        case STATE_NOTCONNECTED:
                            break;
                        default:
                            broadcastError(ErrorCodes.ERROR_SENDSENSORMAXLEVEL);
                            break;
                    }
                }  else {
                    broadcastError(ErrorCodes.ERROR_SENDSENSORMAXLEVEL);
                }
            }
        });
        sendSensorMaxLevelThread.setName("SendSensorMaxLevel Service Thread");
        sendSensorMaxLevelThread.setPriority(Thread.MAX_PRIORITY);
        sendSensorMaxLevelThread.start();

        return true;

    }

    /**
     * Keep-alive and auto-connect stay off for the whole reset. After a successful start the
     * thread polls until the device reports 3 or the link leaves CONNECTED. Each poll result other
     * than -1 is broadcast as progress, so results 1, -1, 2, 3 broadcast 1, 2 and then 3.
     */
    public boolean resetDevices(){

        Thread DoResetThread = (new Thread() {
            public int status = 0;

            public void run() {
                if (mBluetoothConnectionManager != null) {
                    setAuthPing(false);
                    setAutoConnect(false);

                     status = mBluetoothConnectionManager.startResetDevices();

                     switch (status){

                         case STATE_OK:

                             int threadStatus;
                             // The loop has no sleep, so its pace is set by how long
                             // checkResetDevices takes.
                             while(true) {
                                 threadStatus = mBluetoothConnectionManager.checkResetDevices();

                                 // 3 means the reset has finished
                                 if(threadStatus == 3) break;
                                 if(getmConnectionState() != STATE_CONNECTED) break;

                                 DebugLog.log(TAG,"Check Reset Devices Status. Got: " + threadStatus);

                                 if(threadStatus != -1) {
                                     progressStatus = threadStatus;
                                     broadcastProgressStatusChanged();
                                 }
                            }

                            // Keep-alive and auto-connect come back only after a finished reset; a
                            // lost link leaves both off.
                            if(threadStatus == 3) {
                                progressStatus = threadStatus;
                                broadcastProgressStatusChanged();
                                setAuthPing(true);
                                setAutoConnect(true);
                            }

                            break;
                         case STATE_NOTCONNECTED:
                             break;
                         default:
                            broadcastError(ErrorCodes.ERROR_RESETDEVICES);
                            break;
                     }
                } else {
                    broadcastError(ErrorCodes.ERROR_RESETDEVICES);
                }
            }
        });
        DoResetThread.setName("Reset Devices Thread");
        DoResetThread.start();

        return true;

    }

    /**
     * STATE_OK broadcasts progress 101. A lost link is left silent, and other results broadcast
     * ERROR_REQUESTACTIVEZONES.
     */
    public boolean getActiveZones(){

        Thread DoCheckActive = (new Thread() {

            @Override
            public void run() {
                if(mBluetoothConnectionManager!=null){
                    int status = mBluetoothConnectionManager.requestActiveZones();
                    switch (status){
                        case STATE_OK:
                            progressStatus = 101;
                            broadcastProgressStatusChanged();
                            break;
                        case STATE_NOTCONNECTED:
                            break;
                        default:
                            broadcastError(ErrorCodes.ERROR_REQUESTACTIVEZONES);
                            break;
                    }
                }
            }
        });

        DoCheckActive.setName("Request Active Zones Thread");
        DoCheckActive.start();
        return true;
    }

    public boolean sendFactoryReset(){

        Thread eraseFlashThread = (new Thread() {

            @Override
            public void run() {
                if(mBluetoothConnectionManager!=null){
                    int status = mBluetoothConnectionManager.sendFactoryReset();
                    switch (status){
                        case STATE_OK:
                            // Broadcast progress code 102 marks a completed factory reset.
                            progressStatus = 102;
                            broadcastProgressStatusChanged();
                            break;
                        case STATE_NOTCONNECTED:
                            break;
                        default:
                            broadcastError(ErrorCodes.ERROR_SENDFACTORYRESET);
                            break;
                    }
                }
            }
        });

        eraseFlashThread.setName("Send Factory Reset Thread");
        eraseFlashThread.start();
        return true;
    }

    /**
     * Only STATE_OK broadcasts progress 3 and turns keep-alive and auto-connect back on. Any other
     * status leaves both off and broadcasts nothing.
     */
    public boolean sendCalibrateSensor(){

        Thread doSensorCalibThread = (new Thread() {

            @Override
            public void run() {
                if(mBluetoothConnectionManager!=null){
                    setAuthPing(false);
                    setAutoConnect(false);

                    DebugLog.log(TAG,"Sending Automatic Calibration");
                    int status = mBluetoothConnectionManager.sendCalibrateSensors(serviceHandler);

                    switch (status){
                        case STATE_OK:
                            progressStatus = 3;
                            broadcastProgressStatusChanged();
                            setAuthPing(true);
                            setAutoConnect(true);
                            break;
                    }
                }
            }
        });
        doSensorCalibThread.setName("Send Calibration Thread");
        doSensorCalibThread.start();
        return true;

    }

    /**
     * STATE_OK broadcasts progress 100. A lost link is left silent, and other results broadcast
     * ERROR_CHANGEWORKINGMODE.
     */
    public boolean changeWorkingMode(){
        Thread DoChangeMode = (new Thread() {

            @Override
            public void run() {
                if(mBluetoothConnectionManager!=null){
                    int status = mBluetoothConnectionManager.changeWorkingMode();

                    switch (status){
                        case STATE_OK:
                            progressStatus = 100;
                            broadcastProgressStatusChanged();
                            break;
                        case STATE_NOTCONNECTED:
                            break;
                        default:
                            broadcastError(ErrorCodes.ERROR_CHANGEWORKINGMODE);
                            break;
                    }
                }
            }
        });
        DoChangeMode.setName("Change Working Mode Thread");
        DoChangeMode.start();

        return true;
    }

    /**
     * connect() uses this device only when no gatt is open; otherwise it keeps reconnecting the
     * old gatt.
     */
    public void setDevice(BluetoothDevice mBLEDevice ){
        this.mBLEDevice = mBLEDevice;
    }

    public int getProgressStatus(){
        return progressStatus;
    }

    public void setAuthentication(boolean value){
        this.isAutenticationRequired = value;
    }

    /**
     * Both this and setAuthPing are synchronized on the service, so cancelling and rescheduling
     * never overlap. Timer.cancel lets a ping that is already running finish.
     */
    public synchronized void cancelAuthPing(){
        if(pingTimer != null){
            pingTimer.cancel();
            pingTimer.purge();
            pingTimer = null;
        }
    }

    /**
     * Records the flag and always cancels the current timer. When the flag is true, a new Timer
     * thread sends a 20-byte frame through sendData every 2000 ms, starting 2000 ms from now. The
     * frame is START_CHAR, then REFRESH_AUTH[0], then zeros.
     */
    public synchronized void setAuthPing(boolean value){

        isAuthRunning = value;

        cancelAuthPing();

        if(isAuthRunning) {

            DebugLog.log(TAG, "CREATED KEEP ALIVE THREAD ");
            pingTimer = new Timer();
            TimerTask KeepAliveTask = new TimerTask() {
                @Override
                public void run() {
                    DebugLog.log(TAG,"Keep Alive at " + System.currentTimeMillis());
                    byte[] AuthPing = new byte[20];
                    AuthPing[0] = GeneralDefinitions.START_CHAR;
                    AuthPing[1] = GeneralDefinitions.REFRESH_AUTH[0];
                    // Sent as a non-auth write, so pings go out only in CONNECTED state, and their
                    // result is ignored.
                    sendData(AuthPing, false);
                }
            };

            if(pingTimer != null){
                try {
                    pingTimer.schedule(KeepAliveTask, AUTH_PERIOD, AUTH_PERIOD);
                } catch (java.lang.Exception e) {
                    /** errors here are ignored */
                }
            }
        }
    }


    /**
     * Stops the keep-alive, turns authentication off and sends all incoming frames to the manager.
     * None of these is restored here. ERROR_FAILEDTORETRY is broadcast as ERROR_FIRMWAREUPGRADE,
     * ERROR_NOERROR turns auto-connect off, and other results are ignored.
     */
    public boolean startFirmwareUpgrade(final boolean onbootloader,
                                        final String path, final Context c) {


        Thread FirmWareUpgradeThread = (new Thread() {

            @Override
            public void run() {
                if(mBluetoothConnectionManager != null){
                    setAuthPing(false);
                    setAuthentication(false);
                    overrideReception(true);
                    DebugLog.log(TAG,"Starting Firmware Upgrade");

                    int status = mBluetoothConnectionManager.doFirmwareUpgrade(onbootloader, path, serviceHandler, c);

                    switch(status){
                        case ErrorCodes.ERROR_FAILEDTORETRY:
                            broadcastError(ErrorCodes.ERROR_FIRMWAREUPGRADE);
                            break;
                        case ErrorCodes.ERROR_NOERROR:
                            setAutoConnect(false);
                            break;
                    }
                }
            }
        });
        FirmWareUpgradeThread.setName("FW Upgrade Thread");
        FirmWareUpgradeThread.start();
        return true;
    }

    /**
     * Same setup and result handling as startFirmwareUpgrade, but continues an upgrade through
     * resumeFirmwareUpgrade.
     */
    public boolean resumeFirmwareUpgrade() {


        Thread FirmWareUpgradeThread = (new Thread() {

            @Override
            public void run() {
                if(mBluetoothConnectionManager != null){
                    setAuthPing(false);
                    setAuthentication(false);
                    cancelAuthPing();
                    overrideReception(true);
                    DebugLog.log(TAG,"Resuming Firmware Upgrade");

                    int status = mBluetoothConnectionManager.resumeFirmwareUpgrade(serviceHandler);

                    switch(status){
                        case ErrorCodes.ERROR_FAILEDTORETRY:
                            broadcastError(ErrorCodes.ERROR_FIRMWAREUPGRADE);
                            break;
                        case ErrorCodes.ERROR_NOERROR:
                            setAutoConnect(false);
                            break;
                    }
                }
            }
        });
        FirmWareUpgradeThread.setName("Resume firmware upgrade Thread");
        FirmWareUpgradeThread.start();

        return true;
    }

    /**
     * Cancels any running countdown first. With (5000, 1000) it broadcasts roughly 5000, 4000 and
     * so on from onTick, then 0 from onFinish.
     */
    public void startCountdownTimer(long milisInFuture, long interval){

        stopCountdownTimer();

        mCountDownTimer = new CountDownTimer(milisInFuture,interval) {
            @Override
            public void onTick(long millisUntilFinished) {

                currenMillis = millisUntilFinished;
                broadcastTime();
            }

            @Override
            public void onFinish() {

                currenMillis = 0;
                broadcastTime();
            }
        }.start();
    }

    /**
     * The cancelled timer stays referenced, so calling this again only repeats the cancel.
     */
    public void stopCountdownTimer(){
        if(mCountDownTimer!=null) {
            /** stop blinking */
            mCountDownTimer.cancel();
        }
    }

    /**
     * Created when the service object is built, so it is bound to that thread's Looper, the main
     * thread for a Service. Messages posted by the manager's threads are handled there.
     */
    private final Handler serviceHandler = new Handler() {

        /** Process Messages from the Connection Manager*/
        @Override
        public void handleMessage(Message msg){
            Bundle bundle;
            if ((bundle = msg.getData()) == null) return;

            // The string under ERROR_STATUS names the kind of message, and the int under the
            // matching key is its value. Other strings are ignored. The key must be present,
            // because switching on a null String throws NullPointerException.
            switch (bundle.getString(ERROR_STATUS)){
                case ERROR_STATUS:
                    broadcastError(bundle.getInt(ERROR_STATUS));
                    break;
                case PROGRESS_STATUS:
                    progressStatus = bundle.getInt(PROGRESS_STATUS);
                    broadcastProgressStatusChanged();
                    break;
            }

        }
    };

    /**
     * The previous state is what lets a write step back to where it was. Any state except
     * STATE_SETPREVSTATE first saves the current state as the previous one. For example, CONNECTED
     * then SENDINGDATA saves CONNECTED, and a later SETPREVSTATE puts CONNECTED back. The return
     * value is false only when SENDINGDATA is asked for while the state is not CONNECTED; then
     * neither the state nor the previous one changes.
     */
    public boolean setmConnectionState(int newState) {

        boolean ret = true;

        mConnectionStateLock.lock();

        // SETPREVSTATE swaps in the saved state as newState, so the switch below applies it again.
        if(newState == STATE_SETPREVSTATE){
            mConnectionState = mConnectionStatePrev;
            newState = mConnectionState;
        } else if(newState != STATE_SENDINGDATA || mConnectionState == STATE_CONNECTED)
            mConnectionStatePrev = mConnectionState;

        switch(newState){
            // No break: DISCONNECTED also becomes the previous state, so a later SETPREVSTATE
            // cannot bring back a state from before the disconnect.
            case STATE_DISCONNECTED:
                mConnectionStatePrev = newState;
            case STATE_CONNECTED:
            case STATE_CONNECTING:
            case STATE_SETPREVSTATE:
            case STATE_NOBLEDEVICE:
                mConnectionState = newState;
                break;
            case STATE_SENDINGDATA:
                if(mConnectionState == STATE_CONNECTED){
                    mConnectionState = newState;
                } else ret = false;
                break;
            // Any other code, such as a sendData result, is stored as the state as it is.
            default:
                mConnectionState = newState;

        }

        mConnectionStateLock.unlock();
        return ret;
    }

    /**
     * Returns a boxed Integer. Comparing it with the int constants unboxes it, so the values
     * compare by number.
     */
    public Integer getmConnectionState() {
        mConnectionStateLock.lock();
        Integer tState = mConnectionState;
        mConnectionStateLock.unlock();
        return tState;
    }

    /**
     * Passes serviceHandler to the manager, so any message it posts becomes an ERROR_STATUS or
     * PROGRESS_STATUS broadcast.
     */
    public boolean getWatchDogValue(){
        Thread getWatchDogThread = (new Thread() {

            @Override
            public void run() {
                if(mBluetoothConnectionManager!=null){
                    mBluetoothConnectionManager.getWatchDogValue(serviceHandler);
                }
            }
        });

        getWatchDogThread.setName("getWatchDogT");
        getWatchDogThread.start();
        return true;
    }

    /**
     * Same pattern as getWatchDogValue, calling resetWatchDogValue instead.
     */
    public boolean resetWatchDogValue(){
        Thread resetWatchDogThread = (new Thread() {

            @Override
            public void run() {
                if(mBluetoothConnectionManager!=null){
                    mBluetoothConnectionManager.resetWatchDogValue(serviceHandler);
                }
            }
        });

        resetWatchDogThread.setName("resetWatchDogT");
        resetWatchDogThread.start();
        return true;
    }

}
