/*
 * Runs a three-step sensor calibration on a Bluetooth LE device through the bound
 * BluetoothLeService, drawing progress, a countdown and button labels from a small status state
 * machine. The service is bound in onStart and unbound in onStop, and the broadcast receiver is
 * registered in onResume and unregistered in onPause, so service events reach the activity only
 * while it is in the foreground. Broadcasts for connection state, progress codes, errors and
 * countdown ticks are handled by process* methods that move activityStatus. Each of those paths
 * ends in updateLayout, which redraws for the new status. A disconnect mid-calibration offers a
 * reconnect, which finishes the run when the device reports progress code 123.
 */
package com.briratia.easydim2;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.briratia.easydim2.bluetoothservices.BluetoothLeService;
import com.briratia.easydim2.bluetoothservices.ErrorCodes;
import com.briratia.easydim2.customviews.dialogs.OptionDialogFrag;
import com.briratia.easydim2.customviews.sensorcalibrationlist.StepsAdapter;
import com.briratia.easydim2.databinding.SensorcalibrationpageBinding;
import com.briratia.easydim2.time.DebugLog;

public class SensorCalibrationActivity extends AppCompatActivity implements
        OptionDialogFrag.OptionDialogFragListener {


    /**
     * Read from the launching intent; in the completed state it chooses between the config-wizard
     * button set (three buttons) and the two-button set.
     */
    private String activityPurpose;

    private static final String TAG = "SensorCalibrationActivity";


    /**
     * Values of activityStatus; updateLayout has no case for STATUS_RECONNECTING, so the screen
     * keeps whatever was last drawn while reconnecting.
     */
    private static final int STATUS_IDLE = 0x00;
    private static final int STATUS_ERROR = 0x01;
    private static final int STATUS_STEP1 = 0x02;
    private static final int STATUS_STEP2 = 0x03;
    private static final int STATUS_STEP3 = 0x04;
    private static final int STATUS_COMPLETED = 0x05;
    private static final int STATUS_RECONNECTING = 0x07;



    /**
     * When true, back press shows a toast instead of finishing.
     */
    private boolean isBackBlocked = false;
    private boolean isRetryingConnection = false;

    /**
     * Last progress code from the service: -1 error, 1 to 3 the steps, 123 the answer that ends a
     * reconnect.
     */
    private volatile int progressStatus;
    /**
     * Volatile because it is written by the receiver, the service connection and the delayed error
     * runnable.
     */
    private volatile int activityStatus = STATUS_IDLE;
    /**
     * Latest countdown value from the service in milliseconds; updateCalibrateTime treats 0 as
     * time up.
     */
    private volatile long timeCounter;

    private SensorcalibrationpageBinding activityMainBinding;


    private BluetoothLeService mBLEService;
    private Intent mBLEServiceIntent;

    private StepsAdapter mStepsAdapter;

    // marks the calibration as failed when the countdown has run out
    Handler errorHandler = new Handler();
    Runnable errorRunnable = new Runnable() {
        @Override
        public void run() {

            // The check runs 2 s after the countdown hits 0, so a run that reached completed in
            // that window is not marked failed; a reconnecting run is.
            if (activityStatus != STATUS_COMPLETED && activityStatus != STATUS_IDLE) {
                activityStatus = STATUS_ERROR;
                SensorCalibrationActivity.this.updateLayout();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The activity is the binding's button listener, so the layout's buttons call
        // onLeftButtonClick, onRightButtonClick and onMiddleButtonClick.
        activityMainBinding = DataBindingUtil.setContentView(this, R.layout.sensorcalibrationpage);
        activityMainBinding.setBtnListener(this);

        isRetryingConnection = false;

        // get activitypurpose
        activityPurpose = getIntent().getStringExtra(ResultCodes.ACTIVITY_TYPE);

    }


    /**
     * Gets triggered when this activity does not becomes visible anymore
     */
    @Override
    protected void onStop() {
        super.onStop();
        //Unbinding from BluetoothLeService if bound, also before the service has connected
        if (mBLEServiceIntent != null) {
            // mBLEServiceIntent is only set in onStart, so this pairs each bind with one unbind
            // and skips the unbind if onStart never ran.
            unbindService(mBLEServiceConnection);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        //(Re)Binding to BluetoothLeService and creating it if it doesn't exist already
        mBLEServiceIntent = new Intent(SensorCalibrationActivity.this, BluetoothLeService.class);
        // BIND_AUTO_CREATE starts the service if needed; mBLEService stays null until
        // onServiceConnected runs, and every use below null-checks it.
        bindService(mBLEServiceIntent, mBLEServiceConnection, Context.BIND_AUTO_CREATE);

    }

    @Override
    public void onResume() {
        super.onResume();
        invalidateOptionsMenu();
        // Not exported, so only broadcasts from this app reach the receiver.
        ContextCompat.registerReceiver(this, mBLEServiceReceiver, makeCalibrateSensorIntentFilter(),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        // Redraws the current status; on first resume the status is idle, which also creates the
        // steps adapter the step cases later use.
        updateLayout();
    }

    /**
     * Shows the countdown as minutes:seconds, e.g. 125400 ms gives "2:05"; zero schedules the
     * failure check and negative values do nothing.
     */
    private void updateCalibrateTime(long calibrationTime){

        if(calibrationTime>0){


            // The cast binds to calibrationTime before the division, so this is whole seconds:
            // 125400 becomes 125.
            double timeElapsed = (int) calibrationTime/1000;

            // 125 / 60.0 gives about 2.0833 minutes, whose integer part 2 is the minutes shown.
            double timeElapsedInMinutes =(int) timeElapsed / 60.0;

            int elapsedMinutesIntegerPart = (int) timeElapsedInMinutes;

            // Seconds left after whole minutes: 60 × 2.0833 − 120 rounds to 5; the long 5 prints
            // as "5.0" and the first two characters are "5.", while 45 would give "45".
            String timeElapsedText = Double.toString(Math.round((60 * timeElapsedInMinutes) - (elapsedMinutesIntegerPart * 60))).substring(0,2);

            // A dot means a single-digit second, so it is padded to two digits: "5." becomes "05"
            // and "0." becomes "00".
            if(timeElapsedText.contains(".")){
                timeElapsedText="0"+timeElapsedText.charAt(0);
            }

            activityMainBinding.timerCountdown.setText(Integer.toString(elapsedMinutesIntegerPart)+":"+timeElapsedText);
        }
        //times up
        else if (calibrationTime==0){
            // The 2 s delay gives the device time to send a final progress code before
            // errorRunnable marks the run as failed.
            errorHandler.postDelayed(errorRunnable, 2000);
        }
    }


    //FUNCTION TO PROCESS WHENEVER DEVICE IS CONNECTED
    private void processStatusConnected() {
        // Any disconnect or reconnect dialog shown earlier is dismissed once the link is back.
        DialogUtils.closeDialogs();

        // After a user-started reconnect, ask for the sensor max level; the reply arrives as
        // progress code 123.
        if (activityStatus == STATUS_RECONNECTING) {
            if (mBLEService != null) {
                mBLEService.getSensorMaxLevel();
            }
        } else if (activityStatus == STATUS_IDLE){
            // A connect event while idle starts calibration at once; in error or completed states
            // it only closes dialogs.
            startCalibration();
        }
    }


    private void processStatusDisconnected() {


        // The countdown stops while the link is down so it cannot reach 0 and trigger the failure
        // check.
        if (mBLEService != null) {
            mBLEService.stopCountdownTimer();
        }

        // Mid-step and not already retrying shows the wait dialog, whose buttons lead to
        // onDialogPositiveClick or onDialogNegativeClick; a failed retry falls to the plain
        // disconnect dialog.
        if (!isRetryingConnection &&
                (activityStatus == STATUS_STEP1 || activityStatus == STATUS_STEP2 || activityStatus == STATUS_STEP3)) {
            DialogUtils.displayDeviceDisconnectedWaitUntil(getSupportFragmentManager(), getApplicationContext());
        } else {
            DialogUtils.displayDeviceDisconnected(getSupportFragmentManager(), getApplicationContext());
        }
    }


    private final void processProgressChange() {
        // While reconnecting, only code 123 counts, and it completes the run; other codes are
        // ignored.
        if (activityStatus == STATUS_RECONNECTING) {
            if (progressStatus == 123) {
                isRetryingConnection=false;
                activityStatus = STATUS_COMPLETED;
                updateLayout();
            }
        } else {
            // Codes not listed here leave the status unchanged, and the updateLayout below just
            // redraws it.
            switch (progressStatus) {
                case -1:
                    activityStatus = STATUS_ERROR;
                    break;
                case 1:
                    activityStatus = STATUS_STEP2;
                    if(mBLEService!=null) {
                        // Step 2 gets a fresh 20 s countdown in place of the 6 min one started
                        // with step 1.
                        mBLEService.startCountdownTimer(20000, 1000);
                    }
                    break;
                case 2:
                    activityStatus = STATUS_STEP3;
                    break;
                case 3:
                    activityStatus = STATUS_COMPLETED;
                    break;
            }
        }
        // Runs for every code, so the current status is always redrawn, including a second redraw
        // after code 123.
        updateLayout();
    }

    private void processTimeChanged() {
        updateCalibrateTime(timeCounter);
    }

    /**
     * Registered in onResume; each action carries its value in the extras under the same key as
     * the action name.
     */
    private IntentFilter makeCalibrateSensorIntentFilter() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothLeService.STATUS_CHANGED);
        intentFilter.addAction(BluetoothLeService.PROGRESS_STATUS);
        intentFilter.addAction(BluetoothLeService.ERROR_STATUS);
        intentFilter.addAction(BluetoothLeService.TIME_CHANGED);
        return intentFilter;
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Exceptions are swallowed so an unregister without a matching register, which throws,
            // does not crash the pause.
            unregisterReceiver(mBLEServiceReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Same result code as the BACK button.
        if (!isBackBlocked) {
            setResult(ResultCodes.RESULT_BACK);
            finish();
        } else {
            Toast.makeText(this, R.string.Pleasewaituntilthetaskisdone_type1, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        OptionDialogFrag typedDialog = (OptionDialogFrag) dialog;

        // Positive on the wait dialog retries the connection; positive on any other dialog ends
        // with the exit-program result.
        if(typedDialog.getIdValue()==DialogUtils.DIALOG_BLUETOOTHDISCONNECTEDWAITID) {
            if (mBLEService != null) {
                connectAndRequestMaxLevel();
            }
        } else {
            setResult(ResultCodes.EXITPROGRAM_RESULT);
            finish();
        }
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
        OptionDialogFrag typeDialog =(OptionDialogFrag) dialog;

        // Negative on the wait dialog exits; negative on other dialogs does nothing here.
        if(typeDialog.getIdValue()==DialogUtils.DIALOG_BLUETOOTHDISCONNECTEDWAITID) {
            setResult(ResultCodes.EXITPROGRAM_RESULT);
            finish();
        }
    }



    private void connectAndRequestMaxLevel(){
        // Set first so that both an immediate reply and a later connect broadcast follow the
        // reconnect path in processProgressChange and processStatusConnected.
        activityStatus = STATUS_RECONNECTING;

        // If connect reports already connected, the max level is asked for now; otherwise
        // processStatusConnected asks once the connected broadcast arrives.
        if(mBLEService.connect()== BluetoothLeService.STATE_CONNECTED){
            if (mBLEService != null) {
                mBLEService.getSensorMaxLevel();
            }
        }

        // Marks the retry so another disconnect shows the plain disconnect dialog rather than the
        // wait dialog again.
        isRetryingConnection = true;
        DialogUtils.displayDeviceDisconnectedAttemptingConnection(getSupportFragmentManager(), getApplicationContext());
    }

    private void startCalibration(){
        if (mBLEService != null) {
            // The status only moves to step 1 when the service reports the command sent; on false
            // the screen stays as it was.
            if (mBLEService.sendCalibrateSensor()) {
                activityStatus = STATUS_STEP1;
                if(mBLEService!=null) {
                    // Step 1 countdown: 360000 ms, that is 6 minutes, ticking every 1000 ms into
                    // TIME_CHANGED broadcasts.
                    mBLEService.startCountdownTimer(360000,1000);
                }
                updateLayout();
            }
        }
    }

    private void updateLayout() {
        // Steps 2 and 3 change only the step and subtitle, keeping the hidden buttons and visible
        // timer set by step 1.
        switch (activityStatus) {
            case STATUS_IDLE:
                // A new adapter is made only here; the step cases assume it exists, which the idle
                // redraw in onResume provides.
                mStepsAdapter = new StepsAdapter(this);
                activityMainBinding.parentlistview.setAdapter(mStepsAdapter);

                activityMainBinding.setRightBtnVisibility(true);
                activityMainBinding.setLeftBtnVisibility(true);
                activityMainBinding.setMiddleBtnVisibility(false);
                activityMainBinding.setLeftBtnText(getString(R.string.BACK));
                activityMainBinding.setRightBtnText(getString(R.string.CALIBRATE));
                activityMainBinding.setHeaderSubtitle(getString(R.string.PressCALIBRATEwhenready));
                activityMainBinding.timerCountdown.setVisibility(View.INVISIBLE);
                break;

            case STATUS_ERROR:
                activityMainBinding.setHeaderSubtitle(getString(R.string.ErrorwhilecalibratingYoumayrecalibrateonthesettings));
                activityMainBinding.setLeftBtnText(getString(R.string.BACK));
                activityMainBinding.setLeftBtnVisibility(true);
                activityMainBinding.setRightBtnVisibility(true);
                activityMainBinding.setRightBtnText(getString(R.string.CALIBRATE));
                activityMainBinding.setMiddleBtnVisibility(false);
                activityMainBinding.timerCountdown.setVisibility(View.INVISIBLE);

                // Error and completed both cancel a pending failure check and the countdown so
                // neither can change the final status.
                if(errorHandler!=null){
                    errorHandler.removeCallbacks(errorRunnable);
                }

                if (mBLEService != null) {
                    mBLEService.stopCountdownTimer();
                }
                break;
            case STATUS_STEP1:
                // All buttons are hidden while a step runs, so the run can only be left by the
                // back key or a dialog.
                activityMainBinding.setRightBtnVisibility(false);
                activityMainBinding.setLeftBtnVisibility(false);
                activityMainBinding.setMiddleBtnVisibility(false);
                activityMainBinding.timerCountdown.setVisibility(View.VISIBLE);

                mStepsAdapter.setStep(1);
                activityMainBinding.setHeaderSubtitle(getString(R.string.calibratingstep1));
                break;
            case STATUS_STEP2:
                mStepsAdapter.setStep(2);
                activityMainBinding.setHeaderSubtitle(getString(R.string.calibratingstep2));
                break;
            case STATUS_STEP3:
                mStepsAdapter.setStep(3);
                activityMainBinding.setHeaderSubtitle(getString(R.string.calibratingstep3));
                break;
            case STATUS_COMPLETED: //completed
                mStepsAdapter.setStep(4);
                activityMainBinding.setHeaderSubtitle(getString(R.string.Finished_type1));

                // Wizard launches get BACK, CALIBRATE and END; other launches reuse the left
                // button as CALIBRATE beside END.
                if (activityPurpose.equals(ResultCodes.TYPE_CONFIGWIZARD)) {
                    activityMainBinding.setRightBtnText(getString(R.string.END));
                    activityMainBinding.setLeftBtnText(getString(R.string.BACK));
                    activityMainBinding.setMiddleBtnText(getString(R.string.CALIBRATE));
                    activityMainBinding.setLeftBtnVisibility(true);
                    activityMainBinding.setRightBtnVisibility(true);
                    activityMainBinding.setMiddleBtnVisibility(true);
                } else {
                    activityMainBinding.setRightBtnText(getString(R.string.END));
                    activityMainBinding.setLeftBtnText(getString(R.string.CALIBRATE));
                    activityMainBinding.setLeftBtnVisibility(true);
                    activityMainBinding.setRightBtnVisibility(true);
                }
                activityMainBinding.timerCountdown.setVisibility(View.INVISIBLE);

                if(errorHandler!=null){
                    errorHandler.removeCallbacks(errorRunnable);
                }
                if (mBLEService != null) {
                    mBLEService.stopCountdownTimer();
                }
                break;
        }
    }

    public void onLeftButtonClick() {
        // The action follows the label updateLayout last set: BACK finishes, CALIBRATE, shown in
        // the non-wizard completed state, starts again.
        if (activityMainBinding.getLeftBtnText().equals(getString(R.string.BACK))) {
            setResult(ResultCodes.RESULT_BACK);
            finish();
        } else {
            startCalibration();
        }
    }

    public void onRightButtonClick() {
        // END finishes with RESULT_CONTINUE; any other label, CALIBRATE in idle or error, starts a
        // run.
        if (activityMainBinding.getRightBtnText().equals(getString(R.string.END))) {
            setResult(ResultCodes.RESULT_CONTINUE);
            finish();
        } else {
            startCalibration();
        }
    }
    /**
     * Only shown in the wizard completed state, where it repeats the calibration.
     */
    public void onMiddleButtonClick() {
        startCalibration();
    }


    /**
     * Routes each service broadcast to its handler; all of them run on the main thread.
     */
    private BroadcastReceiver mBLEServiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle extras = intent.getExtras();

            // Every handled action reads its value from the extras, so an intent without extras is
            // dropped.
            if (extras == null) {
                return;
            }

            if (BluetoothLeService.ERROR_STATUS.equals(intent.getAction())) {
                DebugLog.log(TAG, "Received Error");
                // Only a calibrate-sensor error code shows the error dialog; other codes are
                // logged and ignored.
                int errorType = extras.getInt(BluetoothLeService.ERROR_STATUS);
                if (errorType == ErrorCodes.ERROR_CALIBRATESENSOR) {
                    DialogUtils.displayErrorOcurred(getSupportFragmentManager(), getApplicationContext());
                }


            } else if (BluetoothLeService.STATUS_CHANGED.equals(intent.getAction())) {
                DebugLog.log(TAG, "Received Status Changed");
                // Connection states other than connected and disconnected are ignored.
                int statusChanged = extras.getInt(BluetoothLeService.STATUS_CHANGED);
                switch (statusChanged) {
                    case BluetoothLeService.STATE_CONNECTED:
                        processStatusConnected();
                        break;
                    case BluetoothLeService.STATE_DISCONNECTED:
                        processStatusDisconnected();
                        break;
                }
            } else if (BluetoothLeService.PROGRESS_STATUS.equals(intent.getAction())) {
                DebugLog.log(TAG, "Progress Status Changed");
                // Stored in a field before processing so processProgressChange can read it.
                progressStatus = extras.getInt(BluetoothLeService.PROGRESS_STATUS);
                processProgressChange();
            } else if(BluetoothLeService.TIME_CHANGED.equals(intent.getAction())){
                DebugLog.log(TAG,"Time Changed");
                timeCounter=extras.getLong(BluetoothLeService.TIME_CHANGED);
                processTimeChanged();
            }
        }
    };


    //Code to manage Service lifecycle.
    private final ServiceConnection mBLEServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // Once set, the null checks elsewhere pass and service calls go through.
            mBLEService = ((BluetoothLeService.MyBinder) service).getService();

            // only enable pinging and auto connect when no calibration is in progress
            if(activityStatus!=STATUS_STEP1 && activityStatus!=STATUS_STEP2 && activityStatus!=STATUS_STEP3){
                mBLEService.setAuthPing(true);
                mBLEService.setAutoConnect(true);
            }



            // Binding again after onStop may find a run in progress whose broadcasts were missed
            // while unregistered, so this re-reads the state straight from the service.
            switch (mBLEService.getmConnectionState()) {
                case BluetoothLeService.STATE_CONNECTED:
                    // Progress and time are pulled from the service so the steps and timer match
                    // what happened while away; idle or finished states need no catch-up.
                    if(activityStatus==STATUS_STEP1||activityStatus==STATUS_STEP2||activityStatus==STATUS_STEP3){
                        progressStatus = mBLEService.getProgressStatus();
                        processProgressChange();
                        timeCounter = mBLEService.getTime();
                        processTimeChanged();
                    }
                    break;
                case BluetoothLeService.STATE_DISCONNECTED:
                    processStatusDisconnected();
                    break;
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Cleared so later calls are skipped until the service binds again.
            mBLEService = null;
        }
    };
}
