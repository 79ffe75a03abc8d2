/*
 * Runs a screen that asks the bound BLE service to rescan the connected devices, shows the scan's
 * progress, then shows the resulting device table or its errors before the working mode is
 * changed. The shared state is the integer activityStatus. Button handlers, broadcasts from the
 * service and the service binding all change it and then call updateLayout, which maps it onto
 * data-binding properties and the view flipper page. The service is bound in onStart and unbound
 * in onStop. The broadcast receiver lives only between onResume and onPause. Buttons are
 * dispatched by comparing their current label text, so updateLayout must set a label before a
 * click on it can act.
 */
package com.briratia.easydim2;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.briratia.easydim2.bluetoothservices.BluetoothLeService;
import com.briratia.easydim2.bluetoothservices.ErrorCodes;
import com.briratia.easydim2.customviews.dialogs.OptionDialogFrag;
import com.briratia.easydim2.customviews.tableadapter.DevsTable;
import com.briratia.easydim2.customviews.tableadapter.TableAdapter;
import com.briratia.easydim2.databinding.ResetdevicesMainBinding;

/**
 * Implements the option-dialog listener so that dialogs shown through DialogUtils report their
 * button presses back here.
 */
public class ResetDevicesActivity extends AppCompatActivity implements OptionDialogFrag.OptionDialogFragListener{

    /**
     * Screen states held in activityStatus. The numbers are only compared, so they just need to be
     * distinct. The three SCANNING_PART states come from service progress reports 0, 1 and 2.
     */
    private static final int STATUS_DETAILS = 9;
    private static final int STATUS_RECONNECTING = 1;
    private static final int STATUS_SCANNING = 2;
    private static final int STATUS_SCANNING_PART1 = 6;
    private static final int STATUS_SCANNING_PART2 = 7;
    private static final int STATUS_SCANNING_PART3 = 8;
    private static final int STATUS_INIT = 0;
    private static final int STATUS_DEVSGRID = 3;
    private static final int STATUS_WORKINGMODE = 4;
    /**
     * Set while a reset or a mode change is running, so that onBackPressed shows a wait message
     * instead of finishing. It is cleared when the device grid is drawn.
     */
    private boolean isBackBlocked = false;

    private BluetoothLeService mBLEService;
    /**
     * Stays null until onStart, so onStop unbinds only after a bind has been requested.
     */
    private Intent mBLEServiceIntent = null;
    /**
     * Set once the user chooses to reconnect from the wait dialog. After that, a connect during a
     * scan reloads zones and jumps to the grid, and a disconnect shows the plain dialog instead of
     * the wait dialog.
     */
    private boolean isRetryingConnection = false;
    private int activityStatus = STATUS_INIT;
    private ViewFlipper mViewFlipper;
    private GridView gridView;
    private ListView errorListView;
    private ResetdevicesMainBinding activityMainBinding;
    /**
     * Purpose extra from the launching intent. The wizard value sets the starting state, the
     * grid's button layout and the result code returned on completion.
     */
    private String activityPurpose;
    private View devsDiagnosticView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityMainBinding = DataBindingUtil.setContentView(this, R.layout.resetdevices_main);
        activityMainBinding.setBtnListener(this);
        mViewFlipper = findViewById(R.id.viewfliipperconfig);
        gridView = findViewById(R.id.gridViewdevices);
        devsDiagnosticView = findViewById(R.id.devsDiagnostic);
        // The error list is looked up inside the diagnostic flipper page rather than in the whole
        // layout.
        errorListView = devsDiagnosticView.findViewById(R.id.ErrorList);
        activityPurpose = getIntent().getStringExtra(ResultCodes.ACTIVITY_TYPE);
        // Wizard launches start on the device grid without scanning. Other launches start at the
        // confirmation prompt.
        if(activityPurpose.equals(ResultCodes.TYPE_CONFIGWIZARD)){
            activityStatus = STATUS_DEVSGRID;
        }else{
            activityStatus = STATUS_INIT;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        mBLEServiceIntent = new Intent(this, BluetoothLeService.class);
        // BIND_AUTO_CREATE starts the service if needed. mBLEService is set only once
        // onServiceConnected runs, which is why every handler checks it for null.
        bindService(mBLEServiceIntent, mBLEServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(mBLEServiceIntent != null)
            unbindService(mBLEServiceConnection);
    }

    @Override
    public void onResume() {
        super.onResume();
        invalidateOptionsMenu();
        // Registered as not exported, so only this app's broadcasts reach the receiver.
        // updateLayout then redraws from the stored status after any pause.
        ContextCompat.registerReceiver(this, mBLEServiceReceiver, makeResetDevicesIntentFilter(),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        updateLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exceptions are ignored, so unregistering a receiver that is not registered cannot crash
        // the pause.
        try {
            unregisterReceiver(mBLEServiceReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each of the three actions carries its int value in an extra keyed by the action name itself,
     * which is how onReceive reads it.
     */
    private IntentFilter makeResetDevicesIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothLeService.PROGRESS_STATUS);
        intentFilter.addAction(BluetoothLeService.ERROR_STATUS);
        intentFilter.addAction(BluetoothLeService.STATUS_CHANGED);
        return intentFilter;
    }

    @Override
    public void onBackPressed() {
        // While a reset or a mode change runs, back is refused with a toast. Otherwise the caller
        // receives RESULT_BACK.
        if(this.isBackBlocked == false) {
            this.setResult(ResultCodes.RESULT_BACK);
            this.finish();
        }else{
            Toast.makeText(this, R.string.Pleasewaituntilthetaskisdone_type1,Toast.LENGTH_SHORT).show();
        }
    }

    private void processStatusDisconnected(){
        // During any scanning state, unless a reconnect was already requested, the dialog offering
        // to wait is shown; onDialogPositiveClick answers its id by reconnecting. All other cases
        // get the plain disconnect dialog.
        if(isRetryingConnection == false && (activityStatus == STATUS_SCANNING || activityStatus == STATUS_SCANNING_PART1 ||
                activityStatus == STATUS_SCANNING_PART2 || activityStatus == STATUS_SCANNING_PART3))
            DialogUtils.displayDeviceDisconnectedWaitUntil(getSupportFragmentManager(),getApplicationContext());
        else
            DialogUtils.displayDeviceDisconnected(getSupportFragmentManager(),getApplicationContext());
    }

    private void processStatusConnected(){
        // Any dialog left open by a disconnect is closed once the link is back.
        DialogUtils.closeDialogs();
        // Only a reconnect that the user requested during a scan reloads the active zones and
        // switches to the grid state. No redraw happens here, so the next updateLayout call shows
        // the new state.
        if((activityStatus == STATUS_SCANNING || activityStatus == STATUS_SCANNING_PART1 ||
                activityStatus == STATUS_SCANNING_PART2 || activityStatus == STATUS_SCANNING_PART3) &&
                isRetryingConnection == true) {

            if(mBLEService != null)
                mBLEService.getActiveZones();
            activityStatus = STATUS_DEVSGRID;
        }
    }

    /**
     * Maps the service's progress number to a screen state. 0, 1 and 2 are the three scan stages,
     * and 3 and 101 both lead to the grid. Any other value, such as 50, leaves the status
     * unchanged. The receiver never passes 100, because it finishes the activity on that value
     * instead.
     */
    private void updateActivityStatus(int progressStatus){
        switch (progressStatus){
            case 0:
                activityStatus = STATUS_SCANNING_PART1;
                break;
            case 1:
                activityStatus = STATUS_SCANNING_PART2;
                break;
            case  2:
                activityStatus = STATUS_SCANNING_PART3;
                break;
            case 3:
                activityStatus = STATUS_DEVSGRID;
                break;
            default:
                if(progressStatus == 101)
                    activityStatus = STATUS_DEVSGRID;
                break;
        }
    }

    private BroadcastReceiver mBLEServiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle;
            bundle = intent.getExtras();
            // Every handled broadcast carries its value as an extra, so an intent without extras
            // is ignored.
            if (bundle == null)
                return;

            if (BluetoothLeService.ERROR_STATUS.equals(intent.getAction())) {
                // A failed working-mode change and a failed reset both show the same error dialog.
                // Other error codes are ignored.
                switch (bundle.getInt(BluetoothLeService.ERROR_STATUS)) {
                    case ErrorCodes.ERROR_CHANGEWORKINGMODE:
                        DialogUtils.displayErrorOcurred(getSupportFragmentManager(),getApplicationContext());
                        break;
                    case ErrorCodes.ERROR_RESETDEVICES:
                        DialogUtils.displayErrorOcurred(getSupportFragmentManager(),getApplicationContext());
                        break;
                    default:
                        break;
                }
            } else if (BluetoothLeService.STATUS_CHANGED.equals(intent.getAction())) {
                // Connection changes go to the same handlers that are used when the service first
                // binds.
                switch (bundle.getInt(BluetoothLeService.STATUS_CHANGED)) {
                    case BluetoothLeService.STATE_DISCONNECTED:
                        processStatusDisconnected();
                        break;
                    case BluetoothLeService.STATE_CONNECTED:
                        processStatusConnected();
                        break;
                    default:
                        break;
                }
            }else if(BluetoothLeService.PROGRESS_STATUS.equals(intent.getAction())){
                int status = bundle.getInt(BluetoothLeService.PROGRESS_STATUS);
                // 100 ends the activity. A wizard launch returns RESULT_CONTINUE so the wizard
                // moves on, and a settings launch returns RESULT_BACK.
                if(status == 100) {
                    if(activityPurpose.equals(ResultCodes.TYPE_CONFIGWIZARD))
                        ResetDevicesActivity.this.setResult(ResultCodes.RESULT_CONTINUE);
                    else
                        ResetDevicesActivity.this.setResult(ResultCodes.RESULT_BACK);
                    ResetDevicesActivity.this.finish();
                }else {
                    // Other values advance the stage and then redraw. For example, 1 sets
                    // SCANNING_PART2, and the progress bar then shows 2.
                    updateActivityStatus(status);
                    updateLayout();
                }
            }
        }
    };

    private final ServiceConnection mBLEServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is cast to BluetoothLeService's own binder type to reach the service
            // instance.
            mBLEService = ((BluetoothLeService.MyBinder) iBinder).getService();
            // Outside a scan, auth ping and auto-connect are switched on. During a scan they are
            // left as the service already has them.
            if(activityStatus != STATUS_SCANNING && activityStatus != STATUS_SCANNING_PART1 &&
                    activityStatus != STATUS_SCANNING_PART2 && activityStatus != STATUS_SCANNING_PART3){
                mBLEService.setAuthPing(true);
                mBLEService.setAutoConnect(true); //In case disconnect happens, autoconnect to reenter
            }
            // 0: disconnected, 2: connected
            switch(mBLEService.getmConnectionState()){
                case BluetoothLeService.STATE_DISCONNECTED:
                    processStatusDisconnected();
                    break;
                case BluetoothLeService.STATE_CONNECTED:
                    // When binding during a scan or a mode change, the service's stored progress
                    // is reloaded so the screen catches up with the current step. For example,
                    // progress 2 restores SCANNING_PART3 and progress 101 shows the grid. The
                    // retry flag is cleared because the link is up.
                    if(activityStatus == STATUS_SCANNING || activityStatus == STATUS_SCANNING_PART1 ||
                            activityStatus == STATUS_SCANNING_PART2 || activityStatus == STATUS_SCANNING_PART3
                    || activityStatus == STATUS_WORKINGMODE){
                        isRetryingConnection = false;
                        updateActivityStatus(mBLEService.getProgressStatus());
                        updateLayout();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Cleared so that the handlers skip service calls until the next bind.
            mBLEService = null;
        }
    };

    /**
     * Writes the current state into the binding. The scan stages change only the subtitle and the
     * progress, and rely on STATUS_SCANNING having already hidden the buttons and shown a
     * determinate bar. invalidateAll at the end makes the binding refresh every property.
     */
    private void updateLayout(){
        switch (activityStatus) {
            case STATUS_RECONNECTING:
                gridView.setVisibility(View.INVISIBLE);
                activityMainBinding.setProgressbarVisibility(true);
                activityMainBinding.setProgressbarIndeterminate(true);
                activityMainBinding.setLeftBtnVisibility(false);
                activityMainBinding.setRightBtnVisibility(false);
                activityMainBinding.setMiddleBtnVisibility(false);
                activityMainBinding.setHeaderSubtitle("Retrieving Configuration...");
                break;
            // Confirmation prompt. CONTINUE starts the reset through onRightButtonClick, and
            // CANCEL leaves with RESULT_BACK.
            case STATUS_INIT:
                activityMainBinding.setHeaderSubtitle(getString(R.string.Proceed_type3));
                activityMainBinding.setBodyText(getString(R.string.ThiswillrescanthedevicesconnectedtoEasyDim2));
                activityMainBinding.setBodyVisibility(true);
                activityMainBinding.setProgressbarVisibility(false);
                activityMainBinding.setRightBtnText(getString(R.string.CONTINUE));
                activityMainBinding.setRightBtnVisibility(true);
                activityMainBinding.setLeftBtnText(getString(R.string.CANCEL));
                activityMainBinding.setLeftBtnVisibility(true);
                activityMainBinding.setMiddleBtnVisibility(false);
                gridView.setVisibility(View.INVISIBLE);
                break;
            // Progress steps 1 to 3 follow the scan stage, counting up from the 0 that
            // STATUS_SCANNING sets.
            case STATUS_SCANNING_PART1:
                activityMainBinding.setHeaderSubtitle(getString(R.string.ScanningZone1_type2));
                activityMainBinding.setProgressbarProgress(1);
                break;
            case STATUS_SCANNING_PART2:
                activityMainBinding.setHeaderSubtitle(getString(R.string.ScanningZone2_type2));
                activityMainBinding.setProgressbarProgress(2);
                break;
            case STATUS_SCANNING_PART3:
                activityMainBinding.setHeaderSubtitle(getString(R.string.ScanningZone3_type2));
                activityMainBinding.setProgressbarProgress(3);
                break;
            case STATUS_SCANNING:
                gridView.setVisibility(View.INVISIBLE);
                activityMainBinding.setLeftBtnVisibility(false);
                activityMainBinding.setRightBtnVisibility(false);
                activityMainBinding.setMiddleBtnVisibility(false);
                activityMainBinding.setBodyVisibility(false);
                activityMainBinding.setProgressbarVisibility(true);
                activityMainBinding.setProgressbarIndeterminate(false);
                activityMainBinding.setProgressbarProgress(0);
                activityMainBinding.setHeaderSubtitle(getString(R.string.Resetting_type2));
                // Back stays blocked until the grid state clears it.
                isBackBlocked = true;
                break;
            case STATUS_DEVSGRID:
            {
                isBackBlocked = false;
                // Returns the flipper to the grid page, which matters when coming back from the
                // details page.
                mViewFlipper.setDisplayedChild(mViewFlipper.indexOfChild(findViewById(R.id.resetdevices_page0)));
                // The table is read from the shared configuration object, not from a broadcast,
                // and it is rebuilt into a fresh adapter on every redraw.
                DevsTable devsTable = GeneralDefinitions.conf.getDevicesTable(this.getApplicationContext());
                activityMainBinding.setProgressbarVisibility(false);
                TableAdapter tableAdapter = new TableAdapter(this, devsTable.getTable());
                gridView.setVisibility(View.VISIBLE);
                gridView.setAdapter(tableAdapter);
                // An errno of 0 means no device errors. The wizard shows BACK on the left, RESCAN
                // in the middle and CONTINUE on the right. Settings moves RESCAN to the left and
                // hides the middle button.
                if (devsTable.getErrno() == 0) {
                    if(ResultCodes.TYPE_CONFIGWIZARD.equals(this.activityPurpose)) {
                        activityMainBinding.setRightBtnText(getString(R.string.CONTINUE));
                        activityMainBinding.setRightBtnVisibility(true);
                        activityMainBinding.setHeaderSubtitle(getString(R.string.Noerrorsfound_type1));
                        activityMainBinding.setBodyVisibility(false);
                        activityMainBinding.setMiddleBtnText(getString(R.string.RESCAN));
                        activityMainBinding.setMiddleBtnVisibility(true);
                        activityMainBinding.setLeftBtnText(getString(R.string.BACK));
                        activityMainBinding.setLeftBtnVisibility(true);
                    }else{
                        activityMainBinding.setRightBtnText(getString(R.string.CONTINUE));
                        activityMainBinding.setRightBtnVisibility(true);
                        activityMainBinding.setHeaderSubtitle(getString(R.string.Noerrorsfound_type1));
                        activityMainBinding.setBodyVisibility(false);
                        activityMainBinding.setMiddleBtnVisibility(false);
                        activityMainBinding.setLeftBtnText(getString(R.string.RESCAN));
                        activityMainBinding.setLeftBtnVisibility(true);
                    }
                } else {
                    // On errors, the details page list is filled from the table's error strings,
                    // and the right button becomes LOGOUT, which exits the program.
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.configwizard_listitem, R.id.lblListHeader, devsTable.getErrnoList());
                    errorListView.setAdapter(arrayAdapter);
                    activityMainBinding.setHeaderSubtitle(getString(R.string.ErrorfoundPleaserecheckconnections));
                    activityMainBinding.setRightBtnVisibility(true);
                    activityMainBinding.setRightBtnText(getString(R.string.LOGOUT));
                    activityMainBinding.setMiddleBtnVisibility(true);
                    activityMainBinding.setMiddleBtnText(getString(R.string.DETAILS));
                    activityMainBinding.setLeftBtnVisibility(true);
                    activityMainBinding.setLeftBtnText(getString(R.string.RESCAN));
                    activityMainBinding.setBodyVisibility(false);
                }
                break;
            }
            case STATUS_DETAILS:
                // Only the middle button changes. It now reads BACK, so the last branch of
                // onMiddleButtonClick returns to the grid.
                mViewFlipper.setDisplayedChild(mViewFlipper.indexOfChild(findViewById(R.id.devsDiagnostic)));
                activityMainBinding.setMiddleBtnVisibility(true);
                activityMainBinding.setMiddleBtnText(getString(R.string.BACK));
                break;
            // Waits for the service to apply the mode. A progress broadcast of 100 ends the
            // activity. Since this is not a scanning state, a disconnect here shows the plain
            // disconnect dialog.
            case STATUS_WORKINGMODE:
                gridView.setVisibility(View.INVISIBLE);
                activityMainBinding.setProgressbarVisibility(true);
                activityMainBinding.setProgressbarIndeterminate(true);
                activityMainBinding.setLeftBtnVisibility(false);
                activityMainBinding.setRightBtnVisibility(false);
                activityMainBinding.setHeaderSubtitle(getString(R.string.ApplyingChanges_type2));
                isBackBlocked = true;
                break;
        }
        activityMainBinding.invalidateAll();
    }

    public void onLeftButtonClick(){
        // Acts only on the grid page. CANCEL and BACK both leave with RESULT_BACK, and RESCAN
        // starts a new reset.
        if(mViewFlipper.getDisplayedChild() == mViewFlipper.indexOfChild(findViewById(R.id.resetdevices_page0))){
            if(activityMainBinding.getLeftBtnText().equals(getString(R.string.CANCEL)) || activityMainBinding.getLeftBtnText().equals(getString(R.string.BACK))){
                this.setResult(ResultCodes.RESULT_BACK);
                this.finish();
            } else if(activityMainBinding.getLeftBtnText().equals(getString(R.string.RESCAN))) {
                // The state moves to scanning only if the service accepts the reset. If the
                // service refuses or is unbound, the screen stays as it is.
                if (mBLEService != null && mBLEService.resetDevices()) {
                    this.activityStatus = STATUS_SCANNING;
                    updateLayout();
                }
            }
        }
    }

    public void onRightButtonClick(){
        if(mViewFlipper.getDisplayedChild() == mViewFlipper.indexOfChild(findViewById(R.id.resetdevices_page0))) {
            // Each label chooses its own action. A request to the service that is refused or
            // cannot be sent leaves the state unchanged.
            if (activityMainBinding.getRightBtnText().equals(getString(R.string.END))) {
                if(mBLEService != null && mBLEService.changeWorkingMode()) {
                    activityStatus = STATUS_WORKINGMODE;
                    updateLayout();
                }
            } else if (activityMainBinding.getRightBtnText().equals(getString(R.string.LOGOUT))) {
                // LOGOUT tells the caller to exit the program, drops the BLE link and then closes.
                this.setResult(ResultCodes.EXITPROGRAM_RESULT);
                if(mBLEService != null)
                    mBLEService.disconnect();
                this.finish();
            }else if(activityMainBinding.getRightBtnText().equals(getString(R.string.CONTINUE))){ //CONTINUE BTN
                // CONTINUE changes the working mode when the grid is shown, and starts a reset
                // when the initial prompt is shown.
                if (this.activityStatus == STATUS_DEVSGRID){
                    if(mBLEService != null && mBLEService.changeWorkingMode()) {
                        activityStatus = STATUS_WORKINGMODE;
                        updateLayout();
                    }
                } else{
                    if(mBLEService != null && mBLEService.resetDevices()) {
                        this.activityStatus = STATUS_SCANNING;
                        updateLayout();
                    }
                }
            }else {
                // Any other label also starts a reset.
                if(mBLEService != null && mBLEService.resetDevices()) {
                    this.activityStatus = STATUS_SCANNING;
                    updateLayout();
                }
            }
        }
    }

    public void onMiddleButtonClick(){
        // Unlike the other two handlers, this one does not check the flipper page, because it must
        // also run on the details page, where its label is BACK.
        if(activityMainBinding.getMiddleBtnText().equals(getString(R.string.RESCAN))) {
            if (mBLEService != null && mBLEService.resetDevices()) {
                this.activityStatus = STATUS_SCANNING;
                updateLayout();
            }
        }else if(activityMainBinding.getMiddleBtnText().equals(getString(R.string.DETAILS))) {
            this.activityStatus = STATUS_DETAILS;
        }else{
            this.activityStatus = STATUS_DEVSGRID;
        }
        // Redraws after every branch, so after an accepted RESCAN updateLayout runs twice, and a
        // refused RESCAN just redraws the current state.
        updateLayout();
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // dialog id 9: device disconnected
        if(((OptionDialogFrag)dialog).getIdValue() != DialogUtils.DIALOG_BLUETOOTHDISCONNECTEDWAITID) {
            // The positive button of any dialog other than the wait dialog exits the program.
            setResult(ResultCodes.EXITPROGRAM_RESULT);
            finish();
        }
        else{
            // Reconnects. If connect reports connected at once, the zones are reloaded
            // immediately. The retry flag makes a later STATE_CONNECTED during a scan reload the
            // zones and show the grid.
            if(mBLEService != null) {
                if (mBLEService.connect() == BluetoothLeService.STATE_CONNECTED)
                    mBLEService.getActiveZones();

                isRetryingConnection = true;
                DialogUtils.displayDeviceDisconnectedAttemptingConnection(getSupportFragmentManager(), getApplicationContext());
            }else {
                DialogUtils.displayErrorOcurred(getSupportFragmentManager(), getApplicationContext());
            }
        }
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
        // Declining to wait exits the program. A negative press on any other dialog does nothing.
        if(((OptionDialogFrag)dialog).getIdValue() == DialogUtils.DIALOG_BLUETOOTHDISCONNECTEDWAITID){
            setResult(ResultCodes.EXITPROGRAM_RESULT);
            finish();
        }
    }
}
