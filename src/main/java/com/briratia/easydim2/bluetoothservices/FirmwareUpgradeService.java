/*
 * A bound service that runs a firmware upgrade through BluetoothLeService and republishes its
 * progress, errors and connection loss as this service's own broadcasts. Binding reads the
 * bootloader flag and file path, binds BluetoothLeService, registers a receiver on a private
 * HandlerThread, and marks the upgrade pending. The upgrade starts from onServiceConnected or from
 * a CONNECTED notice, whichever finds the Bluetooth service bound first. serviceStatus then moves
 * from pending to starting, to running on the first progress notice, and to end at progress 100.
 * After the end, every connection notice forces a disconnect and sets progress to 101.
 */
package com.briratia.easydim2.bluetoothservices;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.briratia.easydim2.time.DebugLog;

public class FirmwareUpgradeService extends Service {

    public final static String TAG = "FW Upgrade Service";

    public final static int STATE_DISCONNECTED = 0;

    private final IBinder mBinder = new MyBinder();

    private BluetoothLeService mBluetoothLeService;

    private static final int STATUS_IDLE = 0;

    private static final int STATUS_PENDINGFWUPGRADE = 1;

    private static final int STATUS_STARTINGFWUPGRADE = 2;

    private static final int STATUS_RUNNINGFWUPGRADE = 3;

    private static final int STATUS_END = 4;

    /**
     * Volatile because the main thread (onBind, onServiceConnected) and the receiver's handler
     * thread both read and write it.
     */
    private volatile int serviceStatus = STATUS_IDLE;

    /**
     * Holds 0 to 100 as reported by BluetoothLeService, and 101 once the finished upgrade forces a
     * disconnect; clients poll it through getProgressState.
     */
    private volatile int progressState;

    private boolean onBootloader;

    private String path;

    public static final String FILEPATH = "filepath";

    public static final String ONBOOTLOADER = "onbootloader";

    public static final String ERROR_STATUS = "com.briratia.easydim2.bluetoothservices.firmwareupgradeservice.errorstatus";

    public static final String STATUS_CHANGE = "com.briratia.easydim2.bluetoothservices.firmwareupgradeservice.statuschange";

    public static final String PROGRESS_STATUS = "com.briratia.easydim2.bluetoothservices.firmwareupgradeservice.progressstatus";

    private Intent gattServiceIntent;

    Handler handler;
    HandlerThread handlerThread;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Starting the service does no work; the upgrade is set up only in onBind.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Both values are passed unchanged to startFirmwareUpgrade.
        onBootloader = intent.getBooleanExtra(ONBOOTLOADER, false);
        path = intent.getStringExtra(FILEPATH);
        startConnections();
        return mBinder;
    }

    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();

            // Every handled action reads its value from the extras, so an intent without extras is
            // ignored.
            if (bundle == null)
                return;

            if (BluetoothLeService.ERROR_STATUS.equals(intent.getAction())) {

                int error_status = bundle.getInt(BluetoothLeService.ERROR_STATUS);

                if (error_status == ErrorCodes.ERROR_FIRMWAREUPGRADE) {
                    // Report the error only while connected, or when no Bluetooth service is bound.
                    if (mBluetoothLeService != null) {
                        if (mBluetoothLeService.getmConnectionState() == BluetoothLeService.STATE_CONNECTED)
                            broadcastError();
                    } else {
                        broadcastError();
                    }
                }

            } else if (BluetoothLeService.STATUS_CHANGED.equals(intent.getAction())) {
                int status = bundle.getInt(BluetoothLeService.STATUS_CHANGED);

                switch (status) {
                    // disconnected
                    case BluetoothLeService.STATE_DISCONNECTED: {
                        // Connection loss is reported on every disconnect notice; only after the
                        // end does it also set 101 and call disconnect.
                        if (serviceStatus == STATUS_END) {
                            DebugLog.log(TAG,"DONE. FORCING DISCONNECTION");
                            progressState = 101;
                            mBluetoothLeService.disconnect();
                        }

                        broadcastConnectionLost();

                        break;
                    }
                    // connecting
                    case BluetoothLeService.STATE_CONNECTING: {
                        // After the end, a reconnection attempt is cut off at once and reported as
                        // a lost connection.
                        if (serviceStatus == STATUS_END) {
                            DebugLog.log(TAG,"FORCING DISCONNECTION ON ATTEMPT NOTICE");

                            progressState = 101;
                            mBluetoothLeService.disconnect();
                            broadcastConnectionLost();
                        }

                        break;
                    }
                    // connected
                    case BluetoothLeService.STATE_CONNECTED: {

                        // Pending starts the upgrade and running resumes it; a connect while still
                        // starting is ignored.
                        if (serviceStatus == STATUS_PENDINGFWUPGRADE) {
                            doFirmwareUpgrade();
                        } else if (serviceStatus == STATUS_RUNNINGFWUPGRADE) {
                            DebugLog.log(TAG,"Fw Service going to resume fw upgrade");
                            resumeFirmwareUpgrade();
                        } else if (serviceStatus == STATUS_END) {
                            DebugLog.log(TAG,"FORCING DISCONNECTION ON ATTEMPT NOTICE");

                            progressState = 101;
                            mBluetoothLeService.disconnect();
                            broadcastConnectionLost();
                        }

                        break;
                    }
                }

            } else if (BluetoothLeService.PROGRESS_STATUS.equals(intent.getAction())) {
                int progress_status = bundle.getInt(BluetoothLeService.PROGRESS_STATUS);

                // Example: in the starting state a notice of 5 moves the state to running, stores
                // 5 and broadcasts it; a later notice of 100 moves the state to end. Notices that
                // arrive while idle, pending or ended are dropped.
                if (serviceStatus == STATUS_STARTINGFWUPGRADE) {
                    serviceStatus = STATUS_RUNNINGFWUPGRADE;
                }

                if (serviceStatus == STATUS_RUNNINGFWUPGRADE) {
                    progressState = progress_status;

                    if (progress_status == 100)
                        serviceStatus = STATUS_END;

                    broadcastProgressChanged();
                }
            }
        }
    };

    // Code to manage Service lifecycle.
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            mBluetoothLeService = ((BluetoothLeService.MyBinder) service).getService();
            // Asks the Bluetooth service to reconnect by itself, which is why reconnect notices
            // arrive after the end.
            mBluetoothLeService.setAutoConnect(true);

            // bindService is asynchronous, so this callback runs after startConnections has
            // already set the pending state.
            if (serviceStatus == STATUS_PENDINGFWUPGRADE)
                doFirmwareUpgrade();

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // With no bound service, doFirmwareUpgrade and resumeFirmwareUpgrade return without
            // doing anything.
            mBluetoothLeService = null;
        }
    };

    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(BluetoothLeService.STATUS_CHANGED);
        intentFilter.addAction(BluetoothLeService.PROGRESS_STATUS);
        intentFilter.addAction(BluetoothLeService.ERROR_STATUS);

        return intentFilter;
    }

    public int getProgressState() {
        return progressState;
    }

    @Override
    public void onDestroy() {

        // Unregisters the receiver and unbinds first, then drops queued handler messages before
        // the thread quits.
        unregisterReceiver(mGattUpdateReceiver);
        unbindService(mServiceConnection);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
    }

    /**
     * Sets the auth-ping flag on the Bluetooth service before disconnecting it; does nothing if
     * that service is unbound.
     */
    public void disconnect() {
        if (mBluetoothLeService != null) {
            mBluetoothLeService.setAuthPing(true);
            mBluetoothLeService.disconnect();
        }
    }

    public class MyBinder extends Binder {
        public FirmwareUpgradeService getService() {
            return FirmwareUpgradeService.this;
        }
    }

    private void startConnections() {
        gattServiceIntent = new Intent(this, BluetoothLeService.class);
        // BIND_AUTO_CREATE creates BluetoothLeService if it is not already running.
        bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);

        handlerThread = new HandlerThread("FirmwareUpgrade Handler");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        handler = new Handler(looper);

        // Broadcasts are delivered on the handler thread rather than the main thread, and only
        // from this app.
        ContextCompat.registerReceiver(this, mGattUpdateReceiver, makeGattUpdateIntentFilter(), null, handler,
                ContextCompat.RECEIVER_NOT_EXPORTED);

        // Set last, after the receiver is registered; nothing can start the upgrade before this.
        serviceStatus = STATUS_PENDINGFWUPGRADE;
    }

    public synchronized void doFirmwareUpgrade() {
        // The main thread and the receiver's handler thread both call this for a pending upgrade;
        // only the first call starts it. A call before the Bluetooth service is bound leaves it to
        // onServiceConnected.
        if (serviceStatus != STATUS_PENDINGFWUPGRADE || mBluetoothLeService == null)
            return;
        DebugLog.log(TAG,"Receiverd firmware upgrade request");

        // On success, progress resets to 0 and the service waits for the first progress notice. On
        // failure the state stays pending, so the next CONNECTED notice retries.
        if (mBluetoothLeService.startFirmwareUpgrade(onBootloader, path,
                getApplicationContext())) {
            progressState = 0;
            serviceStatus = STATUS_STARTINGFWUPGRADE;
        } else {
            serviceStatus = STATUS_PENDINGFWUPGRADE;
        }
    }

    private void resumeFirmwareUpgrade() {
        if (mBluetoothLeService == null)
            return;

        mBluetoothLeService.resumeFirmwareUpgrade();
        // Resuming goes straight to running, without the starting step.
        serviceStatus = STATUS_RUNNINGFWUPGRADE;
    }

    private void broadcastError() {
        // Each outgoing broadcast uses its action string as the extra key as well.
        final Intent intent = new Intent(ERROR_STATUS);
        intent.putExtra(ERROR_STATUS, ErrorCodes.ERROR_FIRMWAREUPGRADE);
        sendBroadcast(intent);
    }

    private void broadcastConnectionLost() {
        final Intent intent = new Intent(STATUS_CHANGE);
        intent.putExtra(STATUS_CHANGE, STATE_DISCONNECTED);
        sendBroadcast(intent);
    }

    private void broadcastProgressChanged() {
        final Intent intent = new Intent(PROGRESS_STATUS);
        intent.putExtra(PROGRESS_STATUS, progressState);
        sendBroadcast(intent);
    }
}
