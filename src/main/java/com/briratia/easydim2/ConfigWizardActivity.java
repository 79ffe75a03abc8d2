/*
 * A three-page setup wizard. Page 0 checks the stored access level, page 1 picks a mode from a
 * list (two entries open a sub-list) and writes it into GeneralDefinitions.conf, and page 2 sends
 * that configuration through a bound BluetoothLeService and shows its progress. The service is
 * bound in onStart and unbound in onStop. A receiver registered from onResume to onPause feeds
 * progress, error and connection changes back into shared fields, and updateLayout redraws the
 * selected page from them. After a successful send, onActivityResult chains into
 * ResetDevicesActivity, then SensorCalibrationActivity, then DeviceControlActivity.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.briratia.easydim2.bluetoothservices.BluetoothLeService;
import com.briratia.easydim2.customviews.dialogs.OptionDialogFrag;
import com.briratia.easydim2.databinding.ConfigwizardMainBinding;
import com.briratia.easydim2.modesconfiguration.Auditorium;
import com.briratia.easydim2.modesconfiguration.CantinaCoffee;
import com.briratia.easydim2.modesconfiguration.Classroom;
import com.briratia.easydim2.modesconfiguration.CorridorStorage;
import com.briratia.easydim2.modesconfiguration.LargeOffice;
import com.briratia.easydim2.modesconfiguration.ModesConfiguration;
import com.briratia.easydim2.modesconfiguration.ResourceHandler;
import com.briratia.easydim2.modesconfiguration.SmallOffice;
import com.briratia.easydim2.modesconfiguration.Washroom;
import com.briratia.easydim2.sharedpreferences.SharedPreferencesAttributes;

public class ConfigWizardActivity extends AppCompatActivity implements OptionDialogFrag.OptionDialogFragListener {
    private static final String TAG = "ConfigWizardActivity";
    /**
     * Values for activityStatus; they decide how page 2 is drawn and whether a dropped connection
     * triggers a reconnect.
     */
    private static final int STATUS_IDLE = 0, STATUS_SENDINGDATA = 1, STATUS_ERROR = 2, STATUS_COMPLETED = 3;
    /**
     * Values for pageSelected, used only as switch keys; flipper children are looked up by view
     * id, not by these numbers.
     */
    private static final int PAGE0 = 0, PAGE1 = 1, PAGE2 = 2;
    private BluetoothLeService mBLEService;
    private Intent mBLEServiceIntent;
    private ViewFlipper mViewFlipper;
    // Shared Preferences
    private SharedPreferences sharedPref;

    private TextView page0Explanation;
    private ConfigwizardMainBinding activityMainBinding;
    /**
     * Set by the receiver and by the service callback and read in updatePage2; 180 is the value
     * treated as a finished send.
     */
    private volatile int progressStatus;
    private int activityStatus;
    /**
     * 0 means the top-level mode list is shown; otherwise it holds the ModeA ID of the open
     * sub-list, so row position plus listPage gives a sub-mode ID (row 0 gives ModeA.ID).
     */
    private int listPage = 0;
    private int pageSelected = 0;

    ListView mListView;

    /**
     * Set once a reconnect has been tried; while it is set, a connected broadcast resends once,
     * and a further disconnect only shows the disconnected dialog.
     */
    private boolean isRetryingConnection = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityMainBinding = DataBindingUtil.setContentView(this, R.layout.configwizard_main);
        // Passes this activity to the layout as its BtnListener variable, which the button click
        // handlers go through.
        activityMainBinding.setBtnListener(this);
        mViewFlipper = activityMainBinding.viewfliipperconfig;
        pageSelected = PAGE0;
        activityStatus = STATUS_IDLE;
        // Draws page 0 before sharedPref is assigned; updatePage0 does not read it.
        updateLayout();

        // Shared preferences
        sharedPref = getApplicationContext().getSharedPreferences(SharedPreferencesAttributes.preffile, Context.MODE_PRIVATE);

    }

    @Override
    protected void onStart() {
        super.onStart();
        mBLEServiceIntent = new Intent(this, BluetoothLeService.class);
        // Each start binds again, so onServiceConnected runs again and can pick up a send that is
        // still in progress.
        bindService(mBLEServiceIntent, mBLEServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Broadcasts sent while paused are not seen here; the progress poll in onServiceConnected
        // only runs after a rebind from onStart.
        ContextCompat.registerReceiver(this, mBLEServiceReceiver, makeConfigWizardIntentFilter(),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        updateLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception from unregistering is swallowed so that pausing always completes.
        try {
            unregisterReceiver(mBLEServiceReceiver);
        } catch (Exception ignored) {
        }
    }


    @Override
    public void onBackPressed() {
        // Back closes the wizard outright instead of stepping back through the pages.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unbinding is attempted whenever onStart has bound, even before the service has
        // connected.
        if (mBLEServiceIntent != null) {
            try {
                unbindService(mBLEServiceConnection);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // The dialog's id selects the action: the plain disconnected dialog exits, and the waiting
        // dialog's positive button tries to reconnect.
        switch (((OptionDialogFrag) dialog).getIdValue()) {
            case DialogUtils.DIALOG_BLUETOOTHDISCONNECTEDID:
                finish();
                break;
            case DialogUtils.DIALOG_BLUETOOTHDISCONNECTEDWAITID:
                if (mBLEService != null) {
                    // If connect() already reports a connection, the configuration is resent
                    // straight away; in every case the retry flag is set and the
                    // attempting-connection dialog is shown, so a later connected broadcast can
                    // resend through processStatusConnected.
                    if (mBLEService.connect() == BluetoothLeService.STATE_CONNECTED) {
                        processSendModeConfiguration();
                    }
                    isRetryingConnection = true;
                    DialogUtils.displayDeviceDisconnectedAttemptingConnection(getSupportFragmentManager(), getApplicationContext());
                }
                break;
        }
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
        // Only the waiting dialog reacts to its negative button, by closing the wizard; other ids
        // do nothing.
        switch (((OptionDialogFrag) dialog).getIdValue()) {
            case DialogUtils.DIALOG_BLUETOOTHDISCONNECTEDWAITID:
                finish();
                break;
        }
    }

    /**
     * Moves to page 2 in the sending state with progress 0 before sendConf starts, so progress
     * broadcasts draw onto a fresh bar. With no bound service nothing changes.
     */
    private void processSendModeConfiguration() {
        if (mBLEService != null) {
            pageSelected = PAGE2;
            activityStatus = STATUS_SENDINGDATA;
            progressStatus = 0;
            updateLayout();
            mBLEService.sendConf(true, true, true, false);
        }
    }

    /**
     * Acts only on page 2, and the button label picks the branch: RETRY (set on error) reconnects
     * and resends, and any other label (BACK after completion) returns to the top-level mode list.
     */
    public void onLeftButtonClick() {
        switch (pageSelected) {
            case PAGE1:
                break;
            case PAGE2:
                if (activityMainBinding.getLeftBtnText().equals(getString(R.string.RETRY))) {
                    if (mBLEService.connect() == BluetoothLeService.STATE_CONNECTED) {
                        processSendModeConfiguration();
                    }
                    isRetryingConnection = true;
                    DialogUtils.displayDeviceDisconnectedAttemptingConnection(getSupportFragmentManager(), getApplicationContext());
                } else {
                    // Resetting listPage to 0 makes the rebuilt page 1 show the top-level list and
                    // treat taps as top-level choices.
                    pageSelected = PAGE1;
                    activityStatus = STATUS_IDLE;
                    listPage = 0;
                    updateLayout();
                }
                break;
            default:
                break;
        }
    }

    /**
     * On page 2 a LOGOUT label closes the wizard; otherwise (CONTINUE after completion) reset
     * devices opens, and its result returns through onActivityResult as REQUEST_RESETDEVS.
     */
    public void onRightButtonClick() {
        switch (pageSelected) {
            case PAGE1:
                break;
            case PAGE2:
                if (activityMainBinding.getRightBtnText().equals(getString(R.string.LOGOUT))) {
                    finish();
                } else {
                    Intent intent = new Intent(this, ResetDevicesActivity.class);
                    intent.putExtra(ResultCodes.ACTIVITY_TYPE, ResultCodes.TYPE_CONFIGWIZARD);
                    startActivityForResult(intent, ResultCodes.REQUEST_RESETDEVS);
                    activityStatus = STATUS_IDLE;
                }
                break;
            default:
                break;
        }
    }

    /**
     * On page 0, access level 0 makes the first press clear autologin, show the explanation and
     * relabel the button LOGOUT, and a second press exits; any other level goes to page 1. On page
     * 1 the label picks between leaving a sub-list (BACK) and skipping to reset devices (SKIP).
     */
    public void onMiddleButtonClick() {
        switch (pageSelected) {
            case PAGE0:
                if (SharedPreferencesAttributes.USER_ACCESS == 0) {
                    if (activityMainBinding.getMiddleBtnText().equals(getString(R.string.LOGOUT))) {
                        finish();
                    } else {
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean(SharedPreferencesAttributes.autologin, false);
                        editor.apply();
                        page0Explanation.setVisibility(View.VISIBLE);
                        activityMainBinding.setMiddleBtnText(getString(R.string.LOGOUT));
                    }
                } else {
                    pageSelected = PAGE1;
                    activityStatus = STATUS_IDLE;
                    updateLayout();
                }
                break;
            case PAGE1:
                if (activityMainBinding.getMiddleBtnText().equals(getString(R.string.BACK))) {
                    // Restores the top-level mode names; the updateLayout below then replaces the
                    // BACK label with SKIP or hides the button.
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.configwizard_listitem, R.id.lblListHeader, ResourceHandler.getStrings(getApplicationContext(), ModesConfiguration.MODESNAMESFORDIALOG));
                    mListView.setAdapter(adapter);
                    listPage = 0;
                    updateLayout();
                } else {
                    Intent intent = new Intent(this, ResetDevicesActivity.class);
                    intent.putExtra(ResultCodes.ACTIVITY_TYPE, ResultCodes.TYPE_CONFIGWIZARD);
                    startActivityForResult(intent, ResultCodes.REQUEST_RESETDEVS);
                    activityStatus = STATUS_IDLE;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called after each change to pageSelected, activityStatus or progressStatus; it redraws only
     * the page that is selected.
     */
    private void updateLayout() {
        switch (pageSelected) {
            case PAGE0:
                updatePage0();
                break;
            case PAGE1:
                updatePage1();
                break;
            case PAGE2:
                updatePage2();
                break;
            default:
                break;
        }
    }

    /**
     * Resets the explanation to hidden and the middle label to START on each redraw, so a resume
     * also undoes an earlier LOGOUT label.
     */
    private void updatePage0() {
        page0Explanation = findViewById(R.id.configpage0).findViewById(R.id.explanation);
        page0Explanation.setText(R.string.MustbeloggedinasaManagertoconfigurethesystem_type1);
        page0Explanation.setVisibility(View.INVISIBLE);
        activityMainBinding.setMiddleBtnVisibility(true);
        activityMainBinding.setMiddleBtnText(getString(R.string.START));
    }

    /**
     * Shows the page-1 flipper child by its index and rebuilds the list from scratch, so any open
     * sub-list is dropped on each redraw.
     */
    private void updatePage1() {
        mViewFlipper.setDisplayedChild(mViewFlipper.indexOfChild(findViewById(R.id.configpage1)));
        initModeList();
        // A mode value of 0 counts as none chosen; any other value lets the user skip choosing.
        if (GeneralDefinitions.conf.getMode() != 0) {
            activityMainBinding.setMiddleBtnText(getString(R.string.SKIP));
            activityMainBinding.setMiddleBtnVisibility(true);
        } else {
            activityMainBinding.setMiddleBtnVisibility(false);
        }

        if (GeneralDefinitions.conf.getMode() != 0) {
            activityMainBinding.setHeaderSubtitle(getString(R.string.ValidModedetectedYoumayskip));
        } else {
            activityMainBinding.setHeaderSubtitle(getString(R.string.PleasechooseaMode));
        }
    }

    /**
     * Draws page 2 from activityStatus; STATUS_IDLE leaves the bindings exactly as they were.
     */
    private void updatePage2() {
        mViewFlipper.setDisplayedChild(mViewFlipper.indexOfChild(findViewById(R.id.configpage2)));
        switch (activityStatus) {
            case STATUS_IDLE:
                break;
            case STATUS_SENDINGDATA:
                activityMainBinding.setProgressbarProgress(0);
                activityMainBinding.setProgressbarVisibility(true);
                // Both buttons are hidden while data is being sent, so neither retry nor continue
                // can start mid-transfer.
                activityMainBinding.setLeftBtnVisibility(false);
                activityMainBinding.setRightBtnVisibility(false);
                activityMainBinding.setHeaderSubtitle(getString(R.string.ApplyingChanges_type2));
                activityMainBinding.setProgressbarProgress(progressStatus);
                break;
            case STATUS_ERROR:
                activityMainBinding.setProgressbarVisibility(false);
                activityMainBinding.setProgressbarProgress(0);
                // Clearing progressStatus lets a retry start its bar from 0, and the RETRY and
                // LOGOUT labels steer the left and right handlers.
                progressStatus = 0;
                activityMainBinding.setHeaderSubtitle(getString(R.string.ErrorSendingConfiguration));
                activityMainBinding.setLeftBtnVisibility(true);
                activityMainBinding.setLeftBtnText(getString(R.string.RETRY));
                activityMainBinding.setRightBtnVisibility(true);
                activityMainBinding.setRightBtnText(getString(R.string.LOGOUT));
                break;
            case STATUS_COMPLETED:
                activityMainBinding.setLeftBtnVisibility(true);
                activityMainBinding.setRightBtnVisibility(true);
                activityMainBinding.setRightBtnText(getString(R.string.CONTINUE));
                activityMainBinding.setLeftBtnText(getString(R.string.BACK));
                activityMainBinding.setHeaderSubtitle(getString(R.string.Done_type1));
                // Pins the bar at 180, the same value processProgressStatusChanged treats as
                // complete; the BACK and CONTINUE labels select the other branches of the button
                // handlers.
                activityMainBinding.setProgressbarProgress(180);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the list's adapter and click listener on each page-1 redraw; taps are read through
     * listPage to tell a top-level list from a sub-list.
     */
    private void initModeList() {
        // Find ListView to populate
        View rl = findViewById(R.id.configpage1);
        mListView = rl.findViewById(R.id.parentlistview);
        // Get ListView objects from xml
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.configwizard_listitem, R.id.lblListHeader, ResourceHandler.getStrings(getApplicationContext(), ModesConfiguration.MODESNAMESFORDIALOG));

        mListView.setAdapter(adapter);

        // on selecting a single listview item
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listPage == 0) {
                    // Rows are numbered from 1 to match the mode IDs, so a tap on position 2
                    // selects whichever mode has ID 3.
                    switch (position + 1) {
                        case Classroom.ID:
                            Classroom.setMode(GeneralDefinitions.conf);
                            break;
                        case Auditorium.ID:
                            Auditorium.setMode(GeneralDefinitions.conf);
                            break;
                        case SmallOffice.ID:
                            // small office: show its sub-modes, continue on list page 16
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.configwizard_listitem, R.id.lblListHeader, ResourceHandler.getStrings(getApplicationContext(), SmallOffice.SMALLOFFICESUB));
                            mListView.setAdapter(adapter);
                            activityMainBinding.setMiddleBtnVisibility(true);
                            activityMainBinding.setMiddleBtnText(getString(R.string.BACK));
                            // Opening a sub-list leaves listPage non-zero, so the send below is
                            // skipped until a sub-mode is picked.
                            listPage = SmallOffice.ModeA.ID;
                            break;
                        case LargeOffice.ID:
                            // large office: show its sub-modes, continue on list page 19
                            ArrayAdapter<String> adapter2 = new ArrayAdapter<>(getApplicationContext(), R.layout.configwizard_listitem, R.id.lblListHeader, ResourceHandler.getStrings(getApplicationContext(), LargeOffice.LARGEOFFICESUB));
                            mListView.setAdapter(adapter2);
                            activityMainBinding.setMiddleBtnVisibility(true);
                            activityMainBinding.setMiddleBtnText(getString(R.string.BACK));
                            listPage = LargeOffice.ModeA.ID;
                            break;
                        case CorridorStorage.ID:
                            CorridorStorage.setMode(GeneralDefinitions.conf);
                            break;
                        case CantinaCoffee.ID:
                            CantinaCoffee.setMode(GeneralDefinitions.conf);
                            break;
                        case Washroom.ID:
                            Washroom.setMode(GeneralDefinitions.conf);
                            break;
                        default:
                            break;
                    }
                    // A direct choice is sent at once; a row matching no ID also reaches this
                    // point and sends the configuration unchanged.
                    if (listPage == 0) {
                        processSendModeConfiguration();
                    }
                } else {
                    // In a sub-list, position 0 plus listPage gives that sub-list's ModeA ID, and
                    // later rows are matched against the other sub-mode IDs by the same sum.
                    switch (position + listPage) {
                        case SmallOffice.ModeA.ID:
                            SmallOffice.ModeA.setMode(GeneralDefinitions.conf);
                            break;
                        case SmallOffice.ModeB.ID:
                            SmallOffice.ModeB.setMode(GeneralDefinitions.conf);
                            break;
                        case SmallOffice.ModeC.ID:
                            SmallOffice.ModeC.setMode(GeneralDefinitions.conf);
                            break;
                        case LargeOffice.ModeA.ID:
                            LargeOffice.ModeA.setMode(GeneralDefinitions.conf);
                            break;
                        case LargeOffice.ModeB.ID:
                            LargeOffice.ModeB.setMode(GeneralDefinitions.conf);
                            break;
                        default:
                            break;
                    }
                    // The configuration is sent even when the sum matches no sub-mode.
                    processSendModeConfiguration();
                }
            }
        });
    }

    // BLE Services
    private BroadcastReceiver mBLEServiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // An intent with no extras is dropped before its action is checked, and this applies
            // to error broadcasts too.
            if (bundle == null) {
                return;
            }
            if (BluetoothLeService.ERROR_STATUS.equals(intent.getAction())) {
                activityStatus = STATUS_ERROR;
                updateLayout();
            } else if (BluetoothLeService.STATUS_CHANGED.equals((intent.getAction()))) {
                // The new state is read from an extra keyed by the action string itself; states
                // other than connected and disconnected are ignored.
                int status = bundle.getInt(BluetoothLeService.STATUS_CHANGED);
                switch (status) {
                    case BluetoothLeService.STATE_CONNECTED:
                        processStatusConnected();
                        break;
                    case BluetoothLeService.STATE_DISCONNECTED:
                        processStatusDisconnected();
                        break;
                }
            } else if (BluetoothLeService.PROGRESS_STATUS.equals(intent.getAction())) {
                int progress = bundle.getInt(BluetoothLeService.PROGRESS_STATUS);
                processProgressStatusChanged(progress);

            }
        }
    };

    /**
     * Lists exactly the three actions that mBLEServiceReceiver handles.
     */
    private IntentFilter makeConfigWizardIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothLeService.PROGRESS_STATUS);
        intentFilter.addAction(BluetoothLeService.ERROR_STATUS);
        intentFilter.addAction(BluetoothLeService.STATUS_CHANGED);
        return intentFilter;
    }


    private final ServiceConnection mBLEServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast expects the binder to come from BluetoothLeService.
            BluetoothLeService.MyBinder binder = (BluetoothLeService.MyBinder) iBinder;
            mBLEService = binder.getService();
            // Auth ping and auto-connect are switched on only when no send is running, so a rebind
            // during a send leaves those settings as they are.
            if (activityStatus != STATUS_SENDINGDATA) {
                mBLEService.setAuthPing(true);
                mBLEService.setAutoConnect(true);
            }
            // Catches up on state missed while unbound: during a send the service's current
            // progress is redrawn, and a disconnected service goes through the same path as a
            // disconnect broadcast.
            switch (mBLEService.getmConnectionState()) {
                case BluetoothLeService.STATE_CONNECTED:
                    if (activityStatus == STATUS_SENDINGDATA) {
                        processProgressStatusChanged(mBLEService.getProgressStatus());
                    }
                    break;
                case BluetoothLeService.STATE_DISCONNECTED:
                    processStatusDisconnected();
                    break;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    private void processStatusConnected() {
        // Any open dialog, such as the attempting-connection one, is closed on each connection.
        DialogUtils.closeDialogs();
        // The retry flag is cleared before resending, so a single connected broadcast resends the
        // configuration at most once. RETRY on the error page sets the flag too.
        if ((activityStatus == STATUS_SENDINGDATA || activityStatus == STATUS_ERROR) && isRetryingConnection) {
            isRetryingConnection = false;
            processSendModeConfiguration();
        }
    }

    private void processStatusDisconnected() {
        // Only the first drop during a send tries to reconnect; a drop while already retrying, or
        // outside a send, shows the disconnected dialog, whose positive button exits.
        if (isRetryingConnection || activityStatus != STATUS_SENDINGDATA) {
            DialogUtils.displayDeviceDisconnected(getSupportFragmentManager(), getApplicationContext());
        } else if (mBLEService != null) {
            if (mBLEService.connect() == BluetoothLeService.STATE_CONNECTED) {
                processSendModeConfiguration();
            }
            isRetryingConnection = true;
            DialogUtils.displayDeviceDisconnectedAttemptingConnection(getSupportFragmentManager(), getApplicationContext());
        }
    }

    /**
     * Stores the reported progress and redraws page 2; for example 90 keeps the sending state with
     * the bar at 90, while 180 switches to STATUS_COMPLETED.
     */
    private void processProgressStatusChanged(int progressStatus) {
        this.progressStatus = progressStatus;
        if (this.progressStatus == 180) {
            activityStatus = STATUS_COMPLETED;
        }
        updateLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Drives the chain after the wizard: a sensor result exits, goes back to reset devices on
        // RESULT_BACK, or otherwise opens device control and finishes this activity.
        if (requestCode == ResultCodes.REQUEST_SENSOR) {
            if (resultCode == ResultCodes.EXITPROGRAM_RESULT) {
                exitProgram();
            } else if (resultCode == ResultCodes.RESULT_BACK) {// Start Config Wizard
                Intent intent = new Intent(this, ResetDevicesActivity.class);
                intent.putExtra(ResultCodes.ACTIVITY_TYPE, ResultCodes.TYPE_CONFIGWIZARD);
                startActivityForResult(intent, ResultCodes.REQUEST_RESETDEVS);

            } else {
                startActivity(new Intent(getApplicationContext(), DeviceControlActivity.class));
                finish();
            }
        } else if (requestCode == ResultCodes.REQUEST_RESETDEVS) {
            if (resultCode == ResultCodes.EXITPROGRAM_RESULT) {
                exitProgram();
            } else {
                Intent intent = new Intent(this, SensorCalibrationActivity.class);
                intent.putExtra(ResultCodes.ACTIVITY_TYPE, ResultCodes.TYPE_CONFIGWIZARD);
                startActivityForResult(intent, ResultCodes.REQUEST_SENSOR);
            }
        }
    }

    private void exitProgram() {
        // Disconnects only when a service reference was obtained, then closes the wizard.
        if (mBLEService != null) {
            mBLEService.disconnect();
        }
        finish();
    }
}
