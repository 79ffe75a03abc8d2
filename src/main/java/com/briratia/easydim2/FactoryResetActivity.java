/*
 * Runs a device factory reset through a bound BluetoothLeService and tracks it in activityStatus,
 * which updateLayout turns into header, body, buttons and progress bar. onStart binds the service,
 * onServiceConnected turns on auth ping and auto-connect and checks whether a reset already
 * finished, and onResume registers a receiver for status, progress and error broadcasts. CONTINUE
 * wipes the stored alias list and preference file, then asks the service to send the reset;
 * progress broadcasts then move the state to done or error. If the link drops mid-reset, a wait
 * dialog lets the user reconnect, and the reset is resent once connected. Result codes tell the
 * caller whether to exit the program.
 */
package com.briratia.easydim2;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.briratia.easydim2.bluetoothservices.BluetoothLeService;
import com.briratia.easydim2.bluetoothservices.ErrorCodes;
import com.briratia.easydim2.customviews.dialogs.OptionDialogFrag;
import com.briratia.easydim2.databinding.FactoryresetBinding;
import com.briratia.easydim2.sharedpreferences.SharedPreferencesAttributes;
import com.briratia.easydim2.writeandread.Storage;

public class FactoryResetActivity extends AppCompatActivity implements OptionDialogFrag.OptionDialogFragListener {

    /**
     * Values of activityStatus; STATUS_RECONNECTING is set only when the user asks to reconnect
     * from the disconnected-wait dialog.
     */
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_FACTORYRESET = 1;
    private static final int STATUS_DONE = 2;
    private static final int STATUS_ERRORSENDFACTORYRESET=3;
    private static final int STATUS_RECONNECTING=4;

    private BluetoothLeService mBLEService;
    private Intent mBLEServiceIntent;
    private FactoryresetBinding activityMainBinding;
    private boolean isResetDone=false;
    /**
     * Set by updateLayout while the reset runs and after an error, so back presses then only show
     * a toast.
     */
    private boolean isBackBlocked=false;
    private int activityStatus=STATUS_IDLE;
    /**
     * Once the user has asked to reconnect, a later disconnect shows the plain disconnected dialog
     * instead of the wait dialog again.
     */
    private boolean isRetryingConnection=false;


    //Activity life cycle.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Binding inflates the view object.
        activityMainBinding = DataBindingUtil.setContentView(this, R.layout.factoryreset);
        // Makes this activity the listener the layout's buttons call into (left, right and middle
        // click handlers below).
        activityMainBinding.setBtnListener(this);
        isRetryingConnection=false;
    }
    //End:Activity life cycle.

    @Override
    protected void onStop() {
        super.onStop();
        if (mBLEServiceIntent != null){
            // mBLEServiceIntent is set when onStart binds, also before onServiceConnected. Unbinding
            // a connection that was never bound throws IllegalArgumentException.
            unbindService(mBLEServiceConnection);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mBLEServiceIntent = new Intent(this, BluetoothLeService.class);
        // BIND_AUTO_CREATE starts the service if needed; mBLEService is only set later in
        // onServiceConnected, which is why every use checks it for null.
        bindService(mBLEServiceIntent, mBLEServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onResume() {
        super.onResume();

        invalidateOptionsMenu();
        // Registered here and removed in onPause, so broadcasts are handled only while the
        // activity is in the foreground; RECEIVER_NOT_EXPORTED keeps out broadcasts from other
        // apps.
        ContextCompat.registerReceiver(this, mBLEServiceReceiver, makeFactoryResetIntentFilter(),
                ContextCompat.RECEIVER_NOT_EXPORTED);

        // Redraws from activityStatus so the view matches any state reached before resuming.
        updateLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
        try{
            unregisterReceiver(mBLEServiceReceiver);
        }
        catch (Exception e){
            // Receiver may not be registered.
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed(){
        if (!isBackBlocked) {
            // After a successful reset the caller gets EXITPROGRAM_RESULT and the link is dropped,
            // since the device must be reconnected; any other state returns RESULT_CANCELED.
            if (activityStatus == STATUS_DONE){
                setResult(ResultCodes.EXITPROGRAM_RESULT, null);
                if(mBLEService!=null){
                    mBLEService.disconnect();
                }
            }else{
                setResult(RESULT_CANCELED, null);
            }
            this.finish();
        }
        else{
            Toast.makeText(this, R.string.Pleasewaituntilthetaskisdone_type1, Toast.LENGTH_SHORT).show();
        }
    }

    //-- Dialog management.
    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // The positive button of any dialog except the disconnected-wait one ends the activity
        // with the exit result.
        if (((OptionDialogFrag) dialog).getIdValue() != DialogUtils.DIALOG_BLUETOOTHDISCONNECTEDWAITID) {
            setResult(ResultCodes.EXITPROGRAM_RESULT);
            finish();
        }
        else {
            if (mBLEService != null){
                // Set before connect() so that the later connected broadcast, through
                // processStatusConnected, resends the reset.
                activityStatus=STATUS_RECONNECTING;
                // The reset is resent at once only when connect() returns 2, the value the
                // receiver treats as connected. Otherwise processStatusConnected resends it.
                if (mBLEService.connect() == BluetoothLeService.STATE_CONNECTED) {
                    mBLEService.sendFactoryReset();
                }
                isRetryingConnection = true;
                DialogUtils.displayDeviceDisconnectedAttemptingConnection(getSupportFragmentManager(), this.getApplicationContext());
            }
        }
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
        ((OptionDialogFrag) dialog).getIdValue();
    }
    //-- End:Dialog management.

    //-- Button management.
    public void onRightButtonClick(){
        sendFactoryResetRequest();
    }

    public void onLeftButtonClick(){
        //CANCEL Button
        if (activityMainBinding.getLeftBtnText().equals(getString(R.string.CANCEL))) {
            setResult(RESULT_CANCELED);
            finish();
        }

    }
    //-- End:Button management.

    public void onMiddleButtonClick(){
        // The middle button is made visible only in the done and error states, so this is the way
        // out after the reset ends.
        setResult(ResultCodes.EXITPROGRAM_RESULT);
        finish();
    }

    private void processStatusDisconnected() {
        // Only a drop during a running reset with no retry yet gets the wait dialog that offers
        // reconnecting; every other drop gets the plain disconnected dialog.
        if (isRetryingConnection||activityStatus != STATUS_FACTORYRESET){
            DialogUtils.displayDeviceDisconnected (getSupportFragmentManager(), this.getApplicationContext());
        }
        else{
            DialogUtils.displayDeviceDisconnectedWaitUntil(getSupportFragmentManager(), this.getApplicationContext());
        }
    }

    private void processStatusConnected() {
        // Any disconnect dialog still showing is closed once the link is back.
        DialogUtils.closeDialogs();
        if (activityStatus==STATUS_FACTORYRESET || activityStatus==STATUS_RECONNECTING){
           // The request is resent only if the link dropped while the reset was running, or when
           // the reconnect the user asked for after such a drop completes.
           sendFactoryResetRequest();
        }
    }

    /**
     * Local data is wiped on every call, including resends from processStatusConnected, before the
     * service is asked to reset the device.
     */
    private void sendFactoryResetRequest(){
        Storage.clearDevAliasList(FactoryResetActivity.this);
        Context context = getApplicationContext();
        SharedPreferences pref = context.getSharedPreferences(SharedPreferencesAttributes.preffile, Context.MODE_PRIVATE);

        SharedPreferences.Editor ed = pref.edit();
        // Removes every key in the preference file; apply() commits in memory at once and writes
        // to disk in the background.
        ed.clear();
        ed.apply();

        if (mBLEService!=null){
            mBLEService.sendFactoryReset();
            // The state changes only when the service exists, so updateLayout then hides the
            // buttons and blocks back.
            activityStatus=STATUS_FACTORYRESET;
            updateLayout();
        }
    }

    //BroadCast Receiver.
    private BroadcastReceiver mBLEServiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // Each action carries its value as an extra keyed by the action name, so an intent
            // without extras has nothing to read.
            if (extras == null) {
                return;
            }
            if (BluetoothLeService.ERROR_STATUS.equals(intent.getAction())) {
                int errorStatus = extras.getInt(BluetoothLeService.ERROR_STATUS);
                // Only a failed factory-reset send shows the error dialog; other error codes are
                // ignored here.
                if (errorStatus == ErrorCodes.ERROR_SENDFACTORYRESET){
                    DialogUtils.displayErrorOcurred(getSupportFragmentManager(), FactoryResetActivity.this.getApplicationContext());
                }
            }
            else if (BluetoothLeService.STATUS_CHANGED.equals(intent.getAction())) {
                int receivedStatus = extras.getInt(BluetoothLeService.STATUS_CHANGED);
                // States other than connected and disconnected are ignored.
                switch (receivedStatus) {
                    //Disconnected.
                    case BluetoothLeService.STATE_DISCONNECTED:
                        processStatusDisconnected();
                        break;
                    //Connected.
                    case BluetoothLeService.STATE_CONNECTED:
                        processStatusConnected();
                        break;
                }
            }
            else if (BluetoothLeService.PROGRESS_STATUS.equals(intent.getAction())) {
                 int receivedStatus = extras.getInt(BluetoothLeService.PROGRESS_STATUS);

                // Only the value 102 counts as done; every other progress value puts the activity
                // into the error state.
                if (receivedStatus == 102) {
                    activityStatus = STATUS_DONE;
                }
                else{
                    activityStatus = STATUS_ERRORSENDFACTORYRESET;
                }
                updateLayout();
            }
        }
    };
    //End:BroadCast Receiver.


    //Service Connection
    private final ServiceConnection mBLEServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            BluetoothLeService.MyBinder b = (BluetoothLeService.MyBinder) iBinder;
            mBLEService = b.getService();

            if (mBLEService != null) {
                // Both options are set on the service before its connection state is read below.
                mBLEService.setAuthPing(true);
                mBLEService.setAutoConnect(true);

                int connectionState = mBLEService.getmConnectionState();

                // Handles the state the service already holds at bind time; when connected, it
                // matters only if progress already reached 102, which jumps straight to the done
                // screen.
                switch (connectionState) {
                    //Disconnected.
                    case BluetoothLeService.STATE_DISCONNECTED:
                        processStatusDisconnected();
                        break;
                    //Connected.
                    case BluetoothLeService.STATE_CONNECTED:
                        int progressStatus = mBLEService.getProgressStatus();

                        if (progressStatus == 102) {
                            activityStatus = STATUS_DONE;
                            isRetryingConnection = false;
                            updateLayout();
                        }
                        break;
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the reference makes the null checks elsewhere skip service calls until the
            // next bind.
            mBLEService = null;
        }
    };
    //End:Service Connection

    //Util.

    private void updateLayout() {
        // Each case sets only some bindings, and the rest keep earlier values; for example idle to
        // reset to done leaves the left and right buttons hidden, because done never shows them
        // again.
        switch (activityStatus) {
            case STATUS_IDLE:
                activityMainBinding.setHeaderSubtitle(this.getString(R.string.Proceed_type3));
                activityMainBinding.setBodyText(this.getString(R.string.FactoryResetwillclearthecurrentmodeYouwillhavetoreconfigureEasyDimagain));
                activityMainBinding.setBodyVisibility(true);
                activityMainBinding.setProgressbarProgress(0);
                activityMainBinding.setProgressbarVisibility(false);
                activityMainBinding.setRightBtnText(this.getString(R.string.CONTINUE));
                activityMainBinding.setRightBtnVisibility(true);

                activityMainBinding.setLeftBtnText(this.getString(R.string.CANCEL));
                activityMainBinding.setLeftBtnVisibility(true);
                break;
            case STATUS_FACTORYRESET:
                activityMainBinding.setHeaderSubtitle(this.getString(R.string.ApplyingChanges_type2));
                activityMainBinding.setProgressbarVisibility(true);
                activityMainBinding.setRightBtnVisibility(false);
                activityMainBinding.setLeftBtnVisibility(false);
                activityMainBinding.setMiddleBtnVisibility(false);
                activityMainBinding.setBodyVisibility(false);
                isBackBlocked = true;
                break;
            case STATUS_DONE:
                activityMainBinding.setHeaderSubtitle(this.getString(R.string.Success_type1));
                activityMainBinding.setBodyText(this.getString(R.string.Pleasereconnecttothedevice));
                activityMainBinding.setBodyVisibility(true);
                activityMainBinding.setProgressbarVisibility(false);
                activityMainBinding.setMiddleBtnVisibility(true);
                isBackBlocked = false;
                isResetDone=true;
                break;
            case STATUS_ERRORSENDFACTORYRESET:
            {
                activityMainBinding.setHeaderSubtitle(this.getString(R.string.Error_type1));
                activityMainBinding.setBodyVisibility(true);
                activityMainBinding.setBodyText(this.getString(R.string.UnabletodoafactoryresetTryagainlater));
                activityMainBinding.setProgressbarVisibility(false);
                activityMainBinding.setMiddleBtnVisibility(true);
                // Back stays blocked after an error, leaving the middle button as the way out with
                // EXITPROGRAM_RESULT.
                isBackBlocked = true;
                isResetDone=false;
            }
        }
    }

    private IntentFilter makeFactoryResetIntentFilter() {
        // One filter for all three actions the receiver branches on; any other action would never
        // reach it.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothLeService.PROGRESS_STATUS);
        intentFilter.addAction(BluetoothLeService.STATUS_CHANGED);
        intentFilter.addAction(BluetoothLeService.ERROR_STATUS);
        return intentFilter;
    }
}
