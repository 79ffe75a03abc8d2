package com.briratia.easydim2;

import android.app.Activity;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.briratia.easydim2.bluetoothservices.BluetoothLeService;
import com.briratia.easydim2.bluetoothservices.ErrorCodes;
import com.briratia.easydim2.configuration.Configuration;
import com.briratia.easydim2.customviews.MultipleCheckbox;
import com.briratia.easydim2.customviews.SelectableTitle;
import com.briratia.easydim2.customviews.dialogs.ComDialogFunc;
import com.briratia.easydim2.customviews.dialogs.EditTextDialogFrag;
import com.briratia.easydim2.customviews.dialogs.ListDialogFragment;
import com.briratia.easydim2.customviews.dialogs.NumberPickerDialogFrag;
import com.briratia.easydim2.customviews.dialogs.OptionDialogFrag;
import com.briratia.easydim2.customviews.dialogs.PasswordInputDialogFrag;
import com.briratia.easydim2.customviews.dialogs.TimePickerDialogFrag;
import com.briratia.easydim2.databinding.SettingsBinding;
import com.briratia.easydim2.layoutkeepers.SettingsAbout;
import com.briratia.easydim2.layoutkeepers.SettingsDaylight;
import com.briratia.easydim2.layoutkeepers.SettingsGeneral;
import com.briratia.easydim2.layoutkeepers.SettingsMovement;
import com.briratia.easydim2.layoutkeepers.SettingsPassword;
import com.briratia.easydim2.layoutkeepers.SettingsPushbutton;
import com.briratia.easydim2.layoutkeepers.SettingsVarManager;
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
import com.briratia.easydim2.time.DebugLog;

import galtevel.galteVel;

/**
 * Activity for displaying all settings parameters
 */

public class SettingsActivity extends AppCompatActivity implements OptionDialogFrag.OptionDialogFragListener
{
    private static final String TAG = "SettingsActivity";
    /**
     * activityStatus holds one of these states, and setActivityStatus is the one place that
     * changes it, because it also shows or closes the progress dialog and sets the back-key
     * block. The field is volatile because both the service connection callback and the
     * broadcast receiver read and write it.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_SENDCONF = 1;
    private static final int STATE_SENDSENSORMAXLEVEL = 2;
    private static final int STATE_GETWATCHDOG = 3;
    private static final int STATE_RESETWATCHDOG = 4;
    /**
     * Data Binding
     */
    private SettingsBinding activityMainBinding;
    /**
     * The activity Configuration
     */
    private Configuration conf;
    /**
     * A boolean value which tells if we are in a settings subpage or not
     */
    private boolean isChild = false;
    /**
     * The view flipper that handles page transitions in the Settings Activity
     */
    private ViewFlipper mViewFlipper;
    /**
     * The dialog box for selecting a mode
     */
    private ListDialogFragment mListDialogBox;
    /**
     * Back Key is blocked if the Value is true
     */
    private boolean isBackBlocked = false;
    /**
     * 0 while the top mode list shows, else the mode number of the open sublist's first entry
     */
    private byte subListFirstMode = 0;
    /**
     * The status of this activity
     */
    private volatile int activityStatus = STATE_IDLE;
    /**
     * The connection to the BLE Service
     */
    private final ServiceConnection mBLEServiceConnection = new ServiceConnection() {

        // Runs after every bind from onStart, so it fires again each time the activity comes back
        // from the stopped state. It turns keep-alive behaviour back on and resumes whatever
        // operation activityStatus says was in flight.
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder)
        {
            // This cast works only for a binder returned in the same process by
            // BluetoothLeService; a binder from any other service would throw ClassCastException
            // here.
            BluetoothLeService.MyBinder binder = (BluetoothLeService.MyBinder) iBinder;
            mBLEService = binder.getService();

            //If disconnected attempt connection, otherwise do the queued action
            mBLEService.setAuthPing(true);
            // Both flags are set back to true here because onPause turns them off; without this
            // the service would stay without auth ping and auto connect after the activity
            // returns.
            mBLEService.setAutoConnect(true);

            // These states have the values of BluetoothProfile.STATE_DISCONNECTED and
            // STATE_CONNECTED, which the receiver below uses. Any other state value leaves
            // things unchanged and waits for a statuschanged broadcast.
            switch (mBLEService.getmConnectionState())
            {
                case BluetoothLeService.STATE_DISCONNECTED:
                    // The connecting dialog is shown only when connect() returns STATE_CONNECTING;
                    // any other return value shows nothing here.
                    if (mBLEService.connect() == BluetoothLeService.STATE_CONNECTING)
                    {
                        DialogUtils.displayDeviceDisconnectedAttemptingConnection(getSupportFragmentManager(), getApplicationContext());
                    }
                    break;
                case BluetoothLeService.STATE_CONNECTED:
                    //Close the connecting progress
                    DialogUtils.closeDialogs();
                    // A send may have finished while the activity was unbound, so the last
                    // progress status is read first to decide between finishing and sending again.
                    final int progressStatus = mBLEService.getProgressStatus();
                    if (activityStatus == STATE_SENDCONF)
                    {
                        //First check if the protocol is finalized
                        if (progressStatus == 180)
                        {
                            // 180 is the same completion value that the progressstatus branch of
                            // the receiver checks for a configuration send. Pending tasks are
                            // cleared only at this point, so a send that did not finish keeps them
                            // for the next commit.
                            setActivityStatus(STATE_IDLE);
                            //Clear pending tasks, and disable commit button
                            SettingsVarManager.getInstance().clearTasks();
                            //Update Commit visibility
                            invalidateOptionsMenu();
                        }
                        else
                        {
                            // The protocol did not finish, so the whole configuration is sent
                            // again with the flags that are still pending in SettingsVarManager.
                            if (sendConfiguration())
                                setActivityStatus(STATE_SENDCONF);
                            else
                            {
                                setActivityStatus(STATE_IDLE);
                                displayErrorSendingConf();
                            }
                        }
                    }
                    else if (activityStatus == STATE_SENDSENSORMAXLEVEL)
                    {
                        // 104 is the completion value for the sensor max level send, matching the
                        // receiver's progressstatus branch.
                        if (progressStatus == 104)
                        {
                            setActivityStatus(STATE_IDLE);

                        }
                        else
                        {
                            if (sendSensorMaxLevel())
                                setActivityStatus(STATE_SENDSENSORMAXLEVEL);
                            else
                            {
                                setActivityStatus(STATE_IDLE);
                                displayErrorSendingConf();
                            }
                        }
                    }
                    else if (activityStatus == STATE_GETWATCHDOG)
                    {
                        // A watchdog read or reset is not resumed after a rebind. The request is
                        // dropped, the state goes back to idle and the About page shows N/A or
                        // NOK.
                        setActivityStatus(STATE_IDLE);
                        SettingsAbout.updateWatchdogValueAsString("N/A");
                    }
                    else if (activityStatus == STATE_RESETWATCHDOG)
                    {
                        setActivityStatus(STATE_IDLE);
                        SettingsAbout.updateWatchdogReset("NOK");
                    }
                    break;
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName)
        {
            // Only the reference is cleared here. Any code that can run before the next
            // onServiceConnected has to check mBLEService for null, as sendConfiguration and
            // sendSensorMaxLevel do.
            mBLEService = null;
        }
    };
    private Intent mBLEServiceIntent;
    /**
     * The custom view showing the selected mode
     */
    private SelectableTitle ModesSelectableTitle;
    /**
     * The bluetooth Service
     */
    private BluetoothLeService mBLEService;
    /**
     * Registered in onResume and unregistered in onPause, so broadcasts sent while the activity is
     * paused are not seen here. State that depends on them is picked up again through
     * getProgressStatus in onServiceConnected.
     */
    private BroadcastReceiver mBLEServiceReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            final Bundle extras = intent.getExtras();
            // An intent without extras is ignored even when its action is one of the four in
            // makeBLEServiceIntents.
            if (extras == null)
                return;

            // The datareceived action names the kind of payload in a string extra under the same
            // key. That extra must be present, because a switch on a null String throws
            // NullPointerException.
            if (BluetoothLeService.DATA_RECEIVED.equals(intent.getAction()))
            {
                //check which extra we received
                switch (extras.getString(BluetoothLeService.DATA_RECEIVED))
                {
                    case BluetoothLeService.ZONELEVELS:

                        DebugLog.log(TAG, "Received Zone Levels");

                        // Layout read here: bytes 2 to 4 hold the levels of zones 0 to 2 and bytes
                        // 5 to 7 hold the real output levels. The array must have at least 8
                        // bytes. Bytes 0 and 1 are not read.
                        byte[] zonelevels = extras.getByteArray(BluetoothLeService.ZONELEVELS);

                        //Update Zone Levels
                        conf.setZoneLevel((byte) 0, zonelevels[2]);
                        conf.setZoneLevel((byte) 1, zonelevels[3]);
                        conf.setZoneLevel((byte) 2, zonelevels[4]);

                        //Update the Real Output Levels
                        conf.setRealOutput(zonelevels[5], zonelevels[6], zonelevels[7]);

                        break;
                    case BluetoothLeService.REALOUTPUT:
                        DebugLog.log(TAG, "Received Real Output");
                        // Bytes 2 to 4 hold the three real output levels, so the array needs at
                        // least 5 bytes.
                        byte[] realoutput = extras.getByteArray(BluetoothLeService.REALOUTPUT);

                        //Update Real Output Levels
                        conf.setRealOutput(realoutput[2], realoutput[3], realoutput[4]);

                        break;
                    case BluetoothLeService.MODESCENE:

                        DebugLog.log(TAG, "Received onScene");

                        // The scene value is byte 3, so the array needs at least 4 bytes.
                        byte[] modescene = extras.getByteArray(BluetoothLeService.MODESCENE);
                        //Update Scene
                        conf.setSceneValue(modescene[3]);

                        break;
                }
            }
            else if (BluetoothLeService.ERROR_STATUS.equals(intent.getAction()))
            {
                // Any error status ends the current operation: the state goes to idle, the
                // progress dialog closes and the back key is unblocked before the error is shown.
                setActivityStatus(STATE_IDLE);
                //Display Error
                if (extras.getInt(BluetoothLeService.ERROR_STATUS) == ErrorCodes.ERROR_TRIESEXCEEDED)
                {
                    // Only ERROR_TRIESEXCEEDED goes to the send-configuration error handler; every
                    // other value shows the generic error dialog.
                    displayErrorSendingConf();
                }
                else
                    DialogUtils.displayErrorOcurred(getSupportFragmentManager(), getApplicationContext());
            }
            else if (BluetoothLeService.STATUS_CHANGED.equals(intent.getAction()))
            {
                switch (extras.getInt(BluetoothLeService.STATUS_CHANGED))
                {
                    // Reconnecting resumes a pending send from the start. Watchdog requests are
                    // not retried; they just return to idle.
                    case BluetoothProfile.STATE_CONNECTED:
                        //If there is a command queue started, send the first command

                        if (activityStatus == STATE_SENDCONF)
                        {
                            //Try sending the configuration
                            if (!sendConfiguration())
                            {
                                setActivityStatus(STATE_IDLE);
                                //Display Error sending Configuration
                                displayErrorSendingConf();
                            }
                        }
                        else if (activityStatus == STATE_SENDSENSORMAXLEVEL)
                        {
                            //Try sending the sensor max level
                            if (!sendSensorMaxLevel())
                            {
                                setActivityStatus(STATE_IDLE);
                                //Display Error sending Configuration
                                displayErrorSendingConf();
                            }
                        }
                        else if (activityStatus == STATE_IDLE)
                        {
                            DialogUtils.closeDialogs();
                        }
                        else if (activityStatus == STATE_GETWATCHDOG)
                        {
                            setActivityStatus(STATE_IDLE);
                            DialogUtils.closeDialogs();
                        }
                        else if (activityStatus == STATE_RESETWATCHDOG)
                        {
                            setActivityStatus(STATE_IDLE);
                            DialogUtils.closeDialogs();
                        }
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:

                        // During a send or a watchdog request the disconnected dialog is not shown
                        // and activityStatus is kept. The reconnect, either this receiver's
                        // STATE_CONNECTED branch or onServiceConnected, then sees the pending
                        // state and resumes it.
                        if (activityStatus != STATE_SENDCONF && activityStatus != STATE_SENDSENSORMAXLEVEL &&
                                activityStatus != STATE_GETWATCHDOG && activityStatus != STATE_RESETWATCHDOG)
                        {
                            DialogUtils.displayDeviceDisconnected(getSupportFragmentManager(), getApplicationContext());
                        }

                        break;
                }
            }
            else if (BluetoothLeService.PROGRESS_STATUS.equals(intent.getAction()))
            {
                // What this value means depends on activityStatus: a completion code for the two
                // sends, the watchdog value itself, or the result of a watchdog reset.
                final int progress = extras.getInt(BluetoothLeService.PROGRESS_STATUS);

                switch (activityStatus)
                {
                    case STATE_SENDCONF:

                        // Progress values other than 180 keep STATE_SENDCONF and its dialog, so
                        // intermediate steps of the send leave the UI blocked.
                        if (progress == 180)
                        {
                            setActivityStatus(STATE_IDLE);
                            //Clear pending tasks, and disable commit button
                            SettingsVarManager.getInstance().clearTasks();
                            //Update Commit visibility
                            invalidateOptionsMenu();
                        }

                        break;
                    case STATE_SENDSENSORMAXLEVEL:
                        if (progress == 104)
                        {
                            setActivityStatus(STATE_IDLE);
                        }
                        break;
                    case STATE_GETWATCHDOG:
                        setActivityStatus(STATE_IDLE);
                        // The first progress broadcast after the request is taken as the watchdog
                        // value, whatever it is.
                        SettingsAbout.updateWatchdogValue(progress);
                        break;
                    case STATE_RESETWATCHDOG:
                        setActivityStatus(STATE_IDLE);
                        // Only progress 1 counts as a successful reset; any other value is shown
                        // as NOK.
                        SettingsAbout.updateWatchdogReset(progress == 1 ?
                                "OK" : "NOK");
                        break;
                }
            }
        }
    };


    /**
     * This method creates an OptionMenu
     *
     * @param menu
     * @return true
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // This is rebuilt on every invalidateOptionsMenu call. That is why each edit listener
        // below calls it: the save item is visible exactly while SettingsVarManager reports
        // changed values.
        getMenuInflater().inflate(R.menu.save, menu);
        if (SettingsVarManager.getInstance().areValuesChanged())
        {
            menu.findItem(R.id.action_save).setVisible(true);
        }
        else
        {
            menu.findItem(R.id.action_save).setVisible(false);
        }
        return true;
    }

    /**
     * Actions to do when an option item is selected
     *
     * @param item
     * @return boolean, super.onOptionsItemSelected(item)
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_save:

                // Same path as the positive button of the option dialog with id 6.
                checkTasksToDo();

                break;
            case android.R.id.home:
                //Logic for back press

            {
                // On a subpage the toolbar home button goes back to the main settings page. This
                // branch does not check isBackBlocked, unlike onBackPressed.
                if (isChild)
                {
                    setTitle(getString(R.string.Settings));
                    mViewFlipper.setDisplayedChild(mViewFlipper.indexOfChild(findViewById(R.id.settings_mainpage)));
                    isChild = false;
                }
                else
                {
                    // RESULT_BACK is what the caller receives when the user leaves from the main
                    // page; onBackPressed sets the same value.
                    setResult(ResultCodes.RESULT_BACK, null);
                    finish();
                }
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    /**
     * Main Activity layout loading
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Provision for data binding in the activities layout
        activityMainBinding = DataBindingUtil.setContentView(this, R.layout.settings);

        // The manager must be initialised before initLayout, which reads checkbox states, mode and
        // scene from it.
        SettingsVarManager.getInstance().init(getApplicationContext());
        conf = GeneralDefinitions.conf;

        //Hold the view flipper for transitions throughout the layout
        mViewFlipper = (ViewFlipper) findViewById(R.id.viewfliippersettings);
        initLayout();
        //Set the actionBar back button
        setTitle(getString(R.string.Settings));
        // setSupportActionBar must come before getSupportActionBar, which returns null until a
        // toolbar is set.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * This method resumes the activity, refreshes the option menu and registers the BLE receiver
     */
    @Override
    public void onResume()
    {
        // The menu is rebuilt and the receiver registered on each resume, because onPause
        // unregisters it. The daylight page is refreshed when it is the page on display, so values
        // changed by activities started from it, such as SensorCalibrationActivity, show up on
        // return.
        super.onResume();
        //Update the initial status of the save button
        invalidateOptionsMenu();
        //Register on the BLE Service receiver, so we can receive data from the service
        ContextCompat.registerReceiver(this, mBLEServiceReceiver, makeBLEServiceIntents(), ContextCompat.RECEIVER_NOT_EXPORTED);
        if (mViewFlipper.getDisplayedChild() == mViewFlipper.indexOfChild(findViewById(R.id.settings_daylight)))
        {
            SettingsDaylight.updateLayout();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That exception is swallowed so onPause cannot fail.
        try
        {
            unregisterReceiver(mBLEServiceReceiver);
        }
        catch (Exception e)
        {
            //Do nothing
        }
        // Auth ping and auto connect are off while the activity is not in the foreground.
        // onServiceConnected turns them on again after the next bind.
        if (mBLEService != null)
        {
            mBLEService.setAuthPing(false);
            mBLEService.setAutoConnect(false);
        }
    }

    /**
     * This Method starts the activity and binds to the Bluetooth service
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        //Start the Bluetooth Service
        mBLEServiceIntent = new Intent(this, BluetoothLeService.class);
        // BIND_AUTO_CREATE starts BluetoothLeService if it is not running. The result arrives
        // later through onServiceConnected.
        bindService(mBLEServiceIntent, mBLEServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * This method stops the activity and unbinds from the Bluetooth service
     */
    @Override
    protected void onStop()
    {
        super.onStop();
        // onStart always binds, so the binding is released whether or not onServiceConnected has
        // run since.
        unbindService(mBLEServiceConnection);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Onbackpressed Method
     */
    @Override
    public void onBackPressed()
    {
        // While isBackBlocked is true, that is during a send or a watchdog request, the back key
        // does nothing. super.onBackPressed is not called on any path, so the activity finishes
        // only through the branch below.
        if (isChild == true && isBackBlocked == false)
        {
            //Go to the previous page
            mViewFlipper.setDisplayedChild(mViewFlipper.indexOfChild(findViewById(R.id.settings_mainpage)));
            setTitle(R.string.Settings);
            isChild = false;
            return;
        }
        else if (!isChild && !isBackBlocked)
        {
            setResult(ResultCodes.RESULT_BACK, null);
            finish();
        }
    }

    /**
     * This is the method that handles on activity result call
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_SENSOR and REQUEST_RESETDEVS are started in this class. When such a child
        // returns EXITPROGRAM_RESULT, this activity passes the same code to its own caller and
        // closes.
        if (requestCode == ResultCodes.REQUEST_SENSOR || requestCode == ResultCodes.REQUEST_RESETDEVS || requestCode == ResultCodes.REQUEST_UPGRADE || requestCode == ResultCodes.REQUEST_FACTORYRESET)
        {

            if (resultCode == ResultCodes.EXITPROGRAM_RESULT)
            {
                setResult(ResultCodes.EXITPROGRAM_RESULT);
                finish();
            }
        }
    }


    /**
     * This method is a listener for the green checkmark
     */
    private void checkTasksToDo()
    {
        // Commit order: the generic tasks first, then the locally stored options, then the
        // controller name, which needs the bound service, and last the configuration send. Each
        // commit refreshes the menu so the save item reflects what is still pending.
        SettingsVarManager.getInstance().commitTasks();

        if (SettingsVarManager.getInstance().isDimmerTaskPending())
        {
            SettingsVarManager.getInstance().commitDimmer();
            invalidateOptionsMenu();
        }
        if (SettingsVarManager.getInstance().isDimmerDaylightTaskPending())
        {
            SettingsVarManager.getInstance().commitDimmerDaylight();
            invalidateOptionsMenu();
        }
        if (SettingsVarManager.getInstance().isLoginTaskPending())
        {
            SettingsVarManager.getInstance().commitLoginAuto();
            invalidateOptionsMenu();
        }
        if (SettingsVarManager.getInstance().isControllerNameTaskPending())
        {
            //Send new broadcast name to controller
            SettingsVarManager.getInstance().commitControllerName(mBLEService, this);
            invalidateOptionsMenu();
        }
        // commitSensorMaxLevel runs before sendConfiguration, which passes isSensorMaxLevelPending
        // to sendConf. A send the service refuses shows the error and leaves the tasks pending.
        if (SettingsVarManager.getInstance().isTasksPending())
        {
            //Tasks are pending so we commit the sensor max level and send the configuration
            SettingsVarManager.getInstance().commitSensorMaxLevel();

            if (!sendConfiguration())
                displayErrorSendingConf();
        }
    }

    /**
     * This method updates the intent filter for the local broadcast receiver
     */
    private IntentFilter makeBLEServiceIntents()
    {
        // These four actions must match the ones tested in mBLEServiceReceiver; an action added to
        // only one of the two places is either not received or not handled.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothLeService.PROGRESS_STATUS);
        intentFilter.addAction(BluetoothLeService.ERROR_STATUS);
        intentFilter.addAction(BluetoothLeService.STATUS_CHANGED);
        intentFilter.addAction(BluetoothLeService.DATA_RECEIVED);
        return intentFilter;
    }

    /** A new password holds letters, digits and spaces only, 15 at most, as the hint says. */
    private static boolean isNewPasswordAllowed(String value)
    {
        return !value.matches(".*[^a-z A-Z0-9].*") && value.length() <= 15;
    }

    /**
     * Method popNewPasswordDialog
     * shows a dialog box asking for the new password
     *
     * @param isManager   boolean value to know if it's user or manager password
     * @param isSecondTime boolean value to know if this is the first time the function is called for a single reset (to ask twice)
     */
    private void popNewPasswordDialog(final boolean isManager, final boolean isSecondTime, final String
            newPassword, final Activity activity)
    {

        // Two-pass flow. The first pass asks for the new password and checks its characters. The
        // second pass asks again and compares with the first entry, passed in as newPassword.
        final PasswordInputDialogFrag mInputTextDialogBox;

        if (isSecondTime == true)
        {
            // The second pass shows no hint text; the character rule was already checked on the
            // first pass.
            mInputTextDialogBox = PasswordInputDialogFrag.newInstance(getString(R.string.InputNewPasswordAgain), null, getApplicationContext());

        }
        else
        {
            mInputTextDialogBox = PasswordInputDialogFrag.newInstance(getString(R.string.InputNewPassword), getString(R.string.Max15nonSpecial), getApplicationContext());
        }

        mInputTextDialogBox.setInputTextDialogListener(new PasswordInputDialogFrag.EditTextDialogFragListener()
        {
            @Override
            public void onChangeText(String value)
            {
                if (isSecondTime == true)
                {
                    ComDialogFunc.hideKeyboard(activity);
                    // Only a matching second entry is stored, in SettingsVarManager and on the
                    // password page. A mismatch shows a toast and stores nothing, so the user
                    // starts over from the change button.
                    if (value.equals(newPassword))
                    {
                        if (isManager)
                        {
                            SettingsVarManager.getInstance().updateManagerPassword(newPassword);
                            SettingsPassword.updateManagerPassword(newPassword);
                        }
                        else
                        {
                            SettingsVarManager.getInstance().updateUserPassword(newPassword);
                            SettingsPassword.updateUserPassword(newPassword);
                        }
                        invalidateOptionsMenu();
                    }
                    else
                    {
                        Toast.makeText(SettingsActivity.this, R.string.Passwordsdontmatch, Toast.LENGTH_SHORT).show();

                    }
                }
                else
                {
                    //Reject the password if it contains any special character or is too long
                    if (isNewPasswordAllowed(value))
                    {
                        // The rejected pattern matches any string that holds a character other
                        // than a letter, digit or space. For example "abc 12" goes on to the
                        // second pass and "abc!" is rejected, as is an entry over the 15
                        // characters the hint allows. An empty entry matches nothing and also
                        // goes on.
                        popNewPasswordDialog(isManager, true, value, activity);
                    }
                    else
                    {
                        Toast.makeText(SettingsActivity.this, R.string.Dontusespecialcharacters, Toast.LENGTH_SHORT).show();
                        ComDialogFunc.hideKeyboard(activity);
                    }

                }
            }
        });

        mInputTextDialogBox.show(getSupportFragmentManager(), "userPasswordChanger");
    }

    /**
     * Button of the mode list dialog. At the top level it closes the dialog. Inside a sublist it
     * goes back to the top list and puts the button text back to CANCEL.
     */
    public void doListDialogButtonOnClick(ListView mListView)
    {
        if (subListFirstMode == 0)
        {
            mListDialogBox.dismiss();
        }
        else if (subListFirstMode != 0)
        {
            mListDialogBox.setButtonText(getString(R.string.CANCEL));
            //Change the list view
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.dialog_listitem, R.id.modename, ResourceHandler.getStrings(getApplicationContext(), ModesConfiguration.MODESNAMESFORDIALOG));
            mListView.setAdapter(adapter);
            subListFirstMode = 0;
        }
    }

    /**
     * Any earlier dialog with the same tag is removed first, so two mode lists are never stacked
     * under one tag.
     */
    private void showListDialogBox(int rowlayout, String Modesnames)
    {
        final Fragment pdiaPrev = getSupportFragmentManager().findFragmentByTag("dialogs_waitdialog");
        if (pdiaPrev != null)
        {
            getSupportFragmentManager().beginTransaction().remove(pdiaPrev).commit();
        }

        mListDialogBox = ListDialogFragment.newInstance(rowlayout, Modesnames, getApplicationContext());
        mListDialogBox.setDialogOnItemListClickListener(initListDialogFragmentListener());
        mListDialogBox.setCancelable(true);
        mListDialogBox.show(getSupportFragmentManager(), "dialogs_waitdialog");

        // A new list always starts at the top level.
        subListFirstMode = 0;
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog)
    {
        // The ids come from DialogUtils. DIALOG_MIDDLELEVELWARNINGID saves.
        // DIALOG_ATTEMPTINGCONNECTIONID disconnects from the controller and leaves. Any other id
        // leaves with result EXITPROGRAM_RESULT.
        switch (((OptionDialogFrag) dialog).getIdValue())
        {
            case DialogUtils.DIALOG_MIDDLELEVELWARNINGID:
                //Handle saving
                checkTasksToDo();
                break;
            case DialogUtils.DIALOG_ATTEMPTINGCONNECTIONID:
                //Set result and finish activity
                setResult(ResultCodes.EXITPROGRAM_RESULT);
                //Disconnect from the controller
                if (mBLEService != null)
                    mBLEService.disconnect();

                // This case falls through to default, so setResult and finish run a second
                // time there.
                finish();
                //Falls through
            default:
                //Set result and finish activity
                setResult(ResultCodes.EXITPROGRAM_RESULT);
                finish();
                break;
        }
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog)
    {
        // Only DIALOG_TURNONBLUETOOTHID is handled; other negative clicks leave the activity as
        // it is.
        switch (((OptionDialogFrag) dialog).getIdValue())
        {
            case DialogUtils.DIALOG_TURNONBLUETOOTHID:
                //Set result and finish activity
                setResult(Activity.RESULT_OK, null);
                finish();
                break;
        }
    }

    /**
     * Basic method for initializing the layout, so it can be customized according to credentials
     */
    private void initLayout()
    {
        //Init Data Bindings
        activityMainBinding.setGeneralSettingsTitle(getString(R.string.General));
        activityMainBinding.setSystemSettingsTitle(getString(R.string.System));
        activityMainBinding.setZonesSettingsTitle(getString(R.string.Zones));

        //On Click listener for DaylightDimmer
        final MultipleCheckbox dimmerDaylight = (MultipleCheckbox) findViewById(R.id.dimmerday_settings);
        //OnClick listener for Dimmer
        final MultipleCheckbox dimmerValue = (MultipleCheckbox) findViewById(R.id.dimmer_settings);
        //Initialize Values for Dimmer
        dimmerValue.fill(getString(R.string.DimmingPercentage), getString(R.string.Displaysdimmingpercentageondimmmer));
        //Check if is already checked
        dimmerValue.getCheckBox((byte) 0).setChecked(SettingsVarManager.getInstance().getDimmer());
        //OnClick Listener for Button Checker
        dimmerValue.getCheckBox((byte) 0).setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                SettingsVarManager.getInstance().updateDimmer(b);

                invalidateOptionsMenu();
            }
        });
        //Init Values for Dimmer Daylight
        dimmerDaylight.fill(getString(R.string.DaylightPercentage), getString(R.string.Displaysdaylightpercentageondimmmer));
        //Check if is already checked
        dimmerDaylight.getCheckBox((byte) 0).setChecked(SettingsVarManager.getInstance().getDimmerDaylight());
        //Set Listener for Button Checker
        dimmerDaylight.getCheckBox((byte) 0).setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                SettingsVarManager.getInstance().updateDimmerDaylight(b);

                invalidateOptionsMenu();
            }
        });
        //Set the Login Part
        final MultipleCheckbox loginvalue = (MultipleCheckbox) findViewById(R.id.autologinsettings);
        // The listener here is attached before setChecked, unlike the two dimmer checkboxes above.
        // Restoring a checked state therefore calls updateLoginAuto(true) and
        // invalidateOptionsMenu during layout setup.
        loginvalue.fill(getString(R.string.LoginAutomatically), null);
        //Set onClick Listener for Auto Login Button
        loginvalue.getCheckBox((byte) 0).setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                SettingsVarManager.getInstance().updateLoginAuto(b);

                invalidateOptionsMenu();
            }
        });
        //Set if login has got choice
        loginvalue.getCheckBox((byte) 0).setChecked(SettingsVarManager.getInstance().getLogin());

        //Get the Modes Selectable Title
        ModesSelectableTitle = (SelectableTitle) findViewById(R.id.modessett);

        // With USER_ACCESS USER only the general options and About are available: the zone subpages
        // get no listeners and their titles and dividers are hidden in the else branch.
        if (SharedPreferencesAttributes.USER_ACCESS != SharedPreferencesAttributes.USER)
        {
            //Initialize the movement part
            SettingsMovement.init(findViewById(R.id.settings_movement), getApplicationContext());
            //Initialize The Listeners for Movement Settings
            initSettingsMovementListeners();
            //On Click Listener for the title
            ((SelectableTitle) findViewById(R.id.movementsett)).setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Each subpage title sets isChild, so back and home return to the main page
                    // instead of closing the activity.
                    setTitle(getString(R.string.MovementSettings));
                    isChild = true;
                    mViewFlipper.setDisplayedChild(mViewFlipper.indexOfChild(findViewById(R.id.settings_movement)));
                    // Movement and daylight share one selected scene kept in SettingsVarManager,
                    // so the page is synced to it on opening.
                    SettingsMovement.setSelectedScene(SettingsVarManager.getInstance().getSelectedScene());
                    SettingsMovement.updateLayout();
                }
            });
            //Initialize the General Settings part
            SettingsGeneral.init(findViewById(R.id.settings_zonegeneral), getApplicationContext());
            //Set Summary Title
            setModeSummaryTitle(SettingsVarManager.getInstance().getModeName(), SettingsVarManager.getInstance().getMode());
            //Initialize The Listeners for General Settings
            initGeneralSettingsListeners();
            //OnClickListener for title
            ((SelectableTitle) findViewById(R.id.zonegeneralsett)).setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    setTitle(getString(R.string.GeneralSettings));
                    isChild = true;
                    //Set Summary Title
                    setModeSummaryTitle(SettingsVarManager.getInstance().getModeName(), SettingsVarManager.getInstance().getMode());
                    SettingsGeneral.updateLayout();
                    mViewFlipper.setDisplayedChild(mViewFlipper.indexOfChild(findViewById(R.id.settings_zonegeneral)));
                }
            });
            //Initialize the Daylight settings part
            SettingsDaylight.init(findViewById(R.id.settings_daylight), getApplicationContext());
            //Initialize The Listeners for Daylight Settings
            initDaylightSettingsListeners();
            //OnClick Listener for title
            ((SelectableTitle) findViewById(R.id.daylightsett)).setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    setTitle(getString(R.string.DaylightSettings));
                    isChild = true;
                    SettingsDaylight.setSelectedScene(SettingsVarManager.getInstance().getSelectedScene());
                    SettingsDaylight.updateLayout();
                    mViewFlipper.setDisplayedChild(mViewFlipper.indexOfChild(findViewById(R.id.settings_daylight)));
                }
            });
            //Initialize the Pushbutton Settings Part
            SettingsPushbutton.init(findViewById(R.id.settings_pushbutton), getApplicationContext());
            //Initialize the Listeners for Pushbutton
            initPushbuttonSettingsListeners();
            //OnClickListener for title
            ((SelectableTitle) findViewById(R.id.pushbuttonsett)).setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    setTitle(getString(R.string.PushbuttonSettings));
                    isChild = true;
                    SettingsPushbutton.updateLayout();
                    mViewFlipper.setDisplayedChild(mViewFlipper.indexOfChild(findViewById(R.id.settings_pushbutton)));
                }
            });

            //Initialize the reset device break
            ((SelectableTitle) findViewById(R.id.resetdevicesett)).setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // REQUEST_RESETDEVS is one of the request codes handled in onActivityResult.
                    Intent intent = new Intent(view.getContext(), ResetDevicesActivity.class);
                    intent.putExtra(ResultCodes.ACTIVITY_TYPE, ResultCodes.TYPE_SETTINGS);
                    Activity act = (Activity) view.getContext();
                    act.startActivityForResult(intent, ResultCodes.REQUEST_RESETDEVS);
                }
            });
            //Initialize the Settings Password Part
            SettingsPassword.init(findViewById(R.id.settings_password), getApplicationContext());
            //Initialize the Listeners for the passwords
            initSettingsPasswordListeners();
            //OnClickListener for title
            ((SelectableTitle) findViewById(R.id.passwordmanager)).setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    setTitle(getString(R.string.ManagePasswords));
                    isChild = true;
                    mViewFlipper.setDisplayedChild(mViewFlipper.indexOfChild(findViewById(R.id.settings_password)));
                }
            });
        }
        else
        {
            //Hide Zone Settings, Reset Devices
            View parent = findViewById(R.id.settings_mainpage);
            //Hide Zone Settings
            parent.findViewById(R.id.zonesettings).setVisibility(View.GONE);
            //Hide Reset Devices
            ((SelectableTitle) findViewById(R.id.resetdevicesett)).setVisibility(View.GONE);
            //Hide General Settings Section
            parent.findViewById(R.id.generalsettings).findViewById(R.id.autologinsettings_resetdevices_div).setVisibility(View.GONE);
            //Hide Password Manager
            ((SelectableTitle) findViewById(R.id.passwordmanager)).setVisibility(View.GONE);
            //Hide about System Setttings one divider
            parent.findViewById(R.id.aboutphone).findViewById(R.id.passwordmanagerupdivider).setVisibility(View.GONE);
            //Hide ResetPhone Divider
            findViewById(R.id.resetdevicesdevider).setVisibility(View.GONE);
            //Hide the Modes Selectable Title
            ModesSelectableTitle.setVisibility(View.GONE);
        }

        //Initialize About System Part
        //On Click Listener for title
        ((SelectableTitle) findViewById(R.id.aboutsystem)).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                setTitle(getString(R.string.AboutSystem));
                mViewFlipper.setDisplayedChild(mViewFlipper.indexOfChild(findViewById(R.id.settings_about)));
                isChild = true;
            }
        });
        //Initialize values for the corresponding parts
        SettingsAbout.init(findViewById(R.id.settings_about), getApplicationContext());
        //Initialize Controller name listener
        SettingsAbout.getControllerNameView().setOnClickListener(initControllerNameListener(this));
        //Initialize the Get Watch Dog Value listener
        SettingsAbout.getGetWatchDogValueView().setOnClickListener(initGetWatchDogValueListener());
        //Initialize the Reset Watch Dog listener
        SettingsAbout.getResetWatchDogView().setOnClickListener(initResetWatchDogListener());
    }

    /**
     * This method initializes the Listeners for the layout of passwords
     */
    private void initSettingsPasswordListeners()
    {
        SettingsPassword.getUserPasswordVisibilityButton().setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                SettingsPassword.toggleUserPasswordVisibility();
            }
        });
        SettingsPassword.getManagerPasswordVisibilityButton().setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                SettingsPassword.toggleManagerPasswordVisibility();
            }
        });

        SettingsPassword.getUserPasswordChangerButton().setOnClickListener(setUserPasswordOnClickListenter(this));

        SettingsPassword.getManagerPasswordChangerButton().setOnClickListener(setManagerPasswordOnClickListenter(this));

    }

    /**
     * Sets the user password listener for the change button
     *
     * @return the OnClickListener that will be implemented
     */
    private OnClickListener setUserPasswordOnClickListenter(final Activity activity)
    {
        return new OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                // With USER_ACCESS SU the old password is not asked for; the entered value is
                // checked and goes straight to the confirmation pass of popNewPasswordDialog.
                if (SharedPreferencesAttributes.USER_ACCESS == SharedPreferencesAttributes.SU)
                {
                    final PasswordInputDialogFrag mInputTextDialogBox = PasswordInputDialogFrag.newInstance(getString(R.string.InputNewPassword), getString(R.string.Max15nonSpecial), getApplicationContext());
                    mInputTextDialogBox.setInputTextDialogListener(new PasswordInputDialogFrag.EditTextDialogFragListener()
                    {
                        @Override
                        public void onChangeText(String value)
                        {
                            if (isNewPasswordAllowed(value))
                                popNewPasswordDialog(false, true, value, activity);
                            else
                                Toast.makeText(SettingsActivity.this, R.string.Dontusespecialcharacters, Toast.LENGTH_SHORT).show();
                        }
                    });

                    mInputTextDialogBox.show(getSupportFragmentManager(), "userPasswordChanger");
                }
                else
                {
                    //Input Old Password
                    final PasswordInputDialogFrag mInPutTextDialogBox;
                    mInPutTextDialogBox = PasswordInputDialogFrag.newInstance(getString(R.string.InputOldPassword), null, getApplicationContext());
                    mInPutTextDialogBox.setInputTextDialogListener(new PasswordInputDialogFrag.EditTextDialogFragListener()
                    {
                        @Override
                        public void onChangeText(String value)
                        {
                            // A matching old password starts the new-password flow from its first
                            // pass; a wrong one only shows a toast.
                            if (value.equals(SettingsVarManager.getInstance().getUserPass()))
                            {
                                //Change Password
                                popNewPasswordDialog(false, false, null, activity);
                            }
                            else
                            {
                                Toast.makeText(SettingsActivity.this, R.string.WrongPassword, Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                    mInPutTextDialogBox.show(getSupportFragmentManager(), "userPasswordChanger");
                }
            }
        };
    }

    /**
     * Sets the manager password listener for the change button
     *
     * @return the OnClickListener that will be implemented
     */
    private OnClickListener setManagerPasswordOnClickListenter(final Activity activity)
    {
        return new OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                if (SharedPreferencesAttributes.USER_ACCESS == SharedPreferencesAttributes.SU)
                {
                    final PasswordInputDialogFrag mInputTextDialogBox = PasswordInputDialogFrag.newInstance(getString(R.string.InputNewPassword), getString(R.string.Max15nonSpecial), getApplicationContext());
                    mInputTextDialogBox.setInputTextDialogListener(new PasswordInputDialogFrag.EditTextDialogFragListener()
                    {
                        @Override
                        public void onChangeText(String value)
                        {
                            if (isNewPasswordAllowed(value))
                                popNewPasswordDialog(true, true, value, activity);
                            else
                                Toast.makeText(SettingsActivity.this, R.string.Dontusespecialcharacters, Toast.LENGTH_SHORT).show();
                        }
                    });

                    mInputTextDialogBox.show(getSupportFragmentManager(), "managerPasswordChanger");
                }
                else
                {
                    //Input Old Password
                    final PasswordInputDialogFrag mInPutTextDialogBox;
                    mInPutTextDialogBox = PasswordInputDialogFrag.newInstance(getString(R.string.InputOldPassword), null, getApplicationContext());
                    mInPutTextDialogBox.setInputTextDialogListener(new PasswordInputDialogFrag.EditTextDialogFragListener()
                    {
                        @Override
                        public void onChangeText(String value)
                        {
                            if (value.equals(SettingsVarManager.getInstance().getManagerPass()))
                            {
                                //Change Password
                                popNewPasswordDialog(true, false, null, activity);
                            }
                            else
                            {
                                Toast.makeText(SettingsActivity.this, R.string.WrongPassword, Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                    mInPutTextDialogBox.show(getSupportFragmentManager(), "managerPasswordChanger");
                }
            }
        };
    }

    /**
     * This method initializes the Listeners for the layout of Daylight
     */
    private void initDaylightSettingsListeners()
    {
        SettingsDaylight.getSceneSelection().setOnClickListener(new OnClickListener()
        {
            @Override

            public void onClick(View view)
            {
                //Update the scene selection upon click

                byte scene = SettingsVarManager.getInstance().getSelectedScene();

                // A tap on the scene selector steps through 0 to 6 and wraps to 0. It does not
                // skip all-off scenes the way the arrows do.
                if (scene < 6)
                {
                    SettingsVarManager.getInstance().setSelectedScene(++scene);
                }
                else
                {
                    SettingsVarManager.getInstance().setSelectedScene(0);
                }
                //We update the status of arrows in update Layout
                SettingsDaylight.updateLayout();
            }
        });

        // Zones are indexed 0 to 2; each one gets its own flag checkbox and minimum and offset
        // buttons.
        for (byte i = 0; i <= 2; i++)
        {

            //Set the setDaylightFlagCheckboxListener
            SettingsDaylight.setDaylightFlagCheckboxListener(i, initDaylightEnableCheckboxListener(i));

            //Set the Minimum Button Listener
            SettingsDaylight.getMinimumButton(i).setOnClickListener(initDaylightMinimumListener(i));
            //Set the Offset Button Listener
            SettingsDaylight.getOffsetButton(i).setOnClickListener(initDaylightOffsetListener(i));

        }
        //Set the Listener for Sensor Calibration Automatic Button
        SettingsDaylight.getSensorCalibrationButtonAutomatic().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //Open the Sensor Calibration Wizard in order to get Automatic calibration
                Intent sensorcalibration = new Intent(SettingsActivity.this, SensorCalibrationActivity.class);
                //Add extra to Wizard Calibration, in order to differentiate between settings and configuration context
                sensorcalibration.putExtra(ResultCodes.ACTIVITY_TYPE, ResultCodes.TYPE_SETTINGS);
                // REQUEST_SENSOR is handled in onActivityResult, where an EXITPROGRAM_RESULT
                // result closes this activity as well.
                startActivityForResult(sensorcalibration, ResultCodes.REQUEST_SENSOR);
            }
        });

        //Set the Listener for Sensor Calibration Manual Button
        SettingsDaylight.getSensorCalibrationButtonManual().setOnClickListener(initManualSensorCalibrationOnClickListenter(this));

        //Set Listener for the left arrow
        SettingsDaylight.getSceneSelection().setOnLeftArrowClickListener(new OnClickListener()
        {
            // Scenes run from 0 to 6. The left arrow skips one all-off scene and wraps. For
            // example: from 3 with scene 2 all off it goes to 1; from 1 with scene 0 all off it
            // wraps to 6; from 0 it goes to 6, or to 5 when 6 is all off. At most one scene is
            // skipped per tap.
            @Override
            public void onClick(View view)
            {
                //Get the current scene of all zones from Variable Manager
                byte scene = SettingsVarManager.getInstance().getSelectedScene();

                //Check if View is in range & the next scene off all off zones
                if (scene > 0)
                {
                    //If the previous scene is an all off, it is skipped
                    if (SettingsVarManager.getInstance().getConf().isAllOffScene(scene - 1))
                    {
                        //Check if the previous of all off is possible, if it is return that, otherwise wrap to the last scene
                        scene = (byte) ((scene - 1) > 0 ? (scene - 2) : 6);
                    }
                    else
                    {
                        scene = (byte) (scene - 1);
                    }
                }
                else
                {
                    if (SettingsVarManager.getInstance().getConf().isAllOffScene(6))
                    {
                        scene = 5;
                    }
                    else
                    {
                        scene = 6;
                    }
                }

                // Storing the scene in SettingsVarManager makes the movement page open on the same
                // scene, since it reads the value when its title is clicked.
                SettingsVarManager.getInstance().setSelectedScene(scene);
                //Also set the selected sccene for the rest of the settings
                SettingsDaylight.setSelectedScene(scene);

                //Arrows are updated in updateLayout
                SettingsDaylight.updateLayout();
            }
        });

        //Set the Listener for the arrow right
        SettingsDaylight.getSceneSelection().setOnRightArrowClickListener(new OnClickListener()
        {
            // Mirror of the left arrow. For example: from 3 with scene 4 all off it goes to 5;
            // from 5 with scene 6 all off it wraps to 0; from 6 it goes to 0, or to 1 when 0 is
            // all off.
            @Override
            public void onClick(View view)
            {
                byte scene = SettingsVarManager.getInstance().getSelectedScene();

                //Check if View in in range of the all off Layout
                if (scene < 6)
                {
                    //Check if the next of all off is possible, if it is return that, otherwise wrap to the first scene
                    if (SettingsVarManager.getInstance().getConf().isAllOffScene((scene + 1)))
                    {
                        scene = (byte) ((scene + 1) < 6 ? (scene + 2) : 0);
                    }
                    else
                    {
                        //The next scene is a possible one, select it
                        scene = (byte) (scene + 1);
                    }
                }
                else
                {
                    if (SettingsVarManager.getInstance().getConf().isAllOffScene(0))
                    {
                        scene = 1;
                    }
                    else
                    {
                        scene = 0;
                    }
                }

                SettingsVarManager.getInstance().setSelectedScene(scene);
                //Also set the selected sccene for the rest of the settings
                SettingsDaylight.setSelectedScene(scene);

                //Arrows are updated in UpdateLayout
                SettingsDaylight.updateLayout();
            }
        });
    }

    /**
     * Creates a new Listener for the Manual Sensor Calibration Button
     *
     * @return the OnClickListener that will be implemented
     */
    private View.OnClickListener initManualSensorCalibrationOnClickListenter(final Activity activity)
    {
        // Manual entry of the sensor max level. The value is only stored locally here;
        // checkTasksToDo commits it and includes it in the configuration send.
        return new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //Display a new Dialog Box where the new value can be inserted
                final EditTextDialogFrag mInputTextDialogBox = EditTextDialogFrag.newInstance(getString(R.string.InputNewValue), "1-1000"
                        , InputType.TYPE_CLASS_NUMBER, 15, getApplicationContext());
                mInputTextDialogBox.setInputTextDialogListener(new EditTextDialogFrag.EditTextDialogFragListener()
                {
                    @Override
                    public void onChangeText(String value)
                    {
                        ComDialogFunc.hideKeyboard(activity);
                        // The digit pattern is checked before Long.valueOf, so letters or a
                        // sign cannot reach the parse, and the field's 15 digits fit a long.
                        // Accepted range is 1 to 1000: "0" is rejected and "1000" is accepted.
                        if (value.matches("[0-9]+") && Long.valueOf(value) <= 1000 && Long.valueOf(value) > 0)
                        {
                            //Update the Selectable Title value
                            SettingsVarManager.getInstance().updateSensorMaxLevel(Integer.valueOf(value));
                            //Refresh Screen
                            SettingsDaylight.updateLayout();
                            //Update Commit status
                            invalidateOptionsMenu();
                        }
                        else
                        {
                            Toast.makeText(SettingsActivity.this, R.string.Inputnumberfrom0to1000, Toast.LENGTH_SHORT).show();
                        }
                        //Update Commit status
                        invalidateOptionsMenu();
                    }
                });
                mInputTextDialogBox.show(getSupportFragmentManager(), "edittext1");
            }
        };
    }

    /**
     * This method initializes the Listeners for the layout of Pushbutton
     */
    private void initPushbuttonSettingsListeners()
    {
        // One set of three pushbutton checkbox listeners per zone, zones 0 to 2.
        for (byte i = 0; i <= 2; i++)
        {
            //Set the PB Listener
            SettingsPushbutton.setPBListener(i, initPushButtonCheckboxListener(i));

            //Set the Manual On Auto off Listener
            SettingsPushbutton.setManualOnAutoOffListener(i, initManualOnAutoOffCheckboxListener(i));

            //Set the Manual Off and Auto On Listener
            SettingsPushbutton.setManualOffAutoOnListener(i, initManualOffAutoOnCheckboxListener(i));
        }
    }

    /**
     * This method initializes the Listeners for the layout of Movement
     */
    private void initSettingsMovementListeners()
    {
        // One set of middle-level, timeout and primary-level listeners per zone, zones 0 to 2.
        for (byte i = 0; i <= 2; i++)
        {
            //Set the Middle Level Checkbox Listener
            SettingsMovement.setMiddleLevelCheckBoxListener(i,
                    initMiddleLevelCheckBoxListener(i));

            SettingsMovement.getMiddleLevelButton(i).setOnClickListener(initMiddleLevelListener(i));

            //Set the Timeout Listener
            SettingsMovement.getTimeoutButton(i).setOnClickListener(initTimeoutListener(i));

            //Set the Primary Level Listener
            SettingsMovement.getPrimaryLevelButton(i).setOnClickListener(initPrimaryLevelListener(i));
        }

        //Set Listener for the left arrow
        SettingsMovement.getSceneSelection().setOnLeftArrowClickListener(new OnClickListener()
        {
            // Same stepping rules as the daylight left arrow; both pages write the same selected
            // scene in SettingsVarManager.
            @Override
            public void onClick(View view)
            {
                //Get the current scene of all zones from Variable Manager
                byte scene = SettingsVarManager.getInstance().getSelectedScene();

                //Check if View is in range & the next scene off all off zones
                if (scene > 0)
                {
                    //If the previous scene is an all off, it is skipped
                    if (SettingsVarManager.getInstance().getConf().isAllOffScene(scene - 1))
                    {
                        //Check if the previous of all off is possible, if it is return that, otherwise wrap to the last scene
                        scene = (byte) ((scene - 1) > 0 ? (scene - 2) : 6);
                    }
                    else
                    {
                        scene = (byte) (scene - 1);
                    }
                }
                else
                {
                    if (SettingsVarManager.getInstance().getConf().isAllOffScene(6))
                    {
                        scene = 5;
                    }
                    else
                    {
                        scene = 6;
                    }
                }

                SettingsVarManager.getInstance().setSelectedScene(scene);
                //Also set the selected sccene for the rest of the settings
                SettingsMovement.setSelectedScene(scene);

                //Arrows are updated in updateLayout
                SettingsMovement.updateLayout();
            }
        });

        //Set Listener for the right arrow
        SettingsMovement.getSceneSelection().setOnRightArrowClickListener(new OnClickListener()
        {
            // Same stepping rules as the daylight right arrow.
            @Override
            public void onClick(View view)
            {
                byte scene = SettingsVarManager.getInstance().getSelectedScene();

                //Check if View in in range of the all off Layout
                if (scene < 6)
                {
                    //Check if the next of all off is possible, if it is return that, otherwise wrap to the first scene
                    if (SettingsVarManager.getInstance().getConf().isAllOffScene((scene + 1)))
                    {
                        scene = (byte) ((scene + 1) < 6 ? (scene + 2) : 0);
                    }
                    else
                    {
                        //The next scene is a possible one, select it
                        scene = (byte) (scene + 1);
                    }
                }
                else
                {
                    if (SettingsVarManager.getInstance().getConf().isAllOffScene(0))
                    {
                        scene = 1;
                    }
                    else
                    {
                        scene = 0;
                    }
                }

                SettingsVarManager.getInstance().setSelectedScene(scene);
                //Also set the selected sccene for the rest of the settings
                SettingsMovement.setSelectedScene(scene);

                //Arrows are updated in UpdateLayout
                SettingsMovement.updateLayout();
            }
        });

        //Set the Global status Checkbox
        SettingsMovement.setMovementGlobalCheckbox(initMovementGlobalListener());

    }

    /**
     * Checkbox listener for movement global Checkbox
     *
     * @return
     */
    private CheckBox.OnCheckedChangeListener initMovementGlobalListener()
    {
        // The global movement switch refreshes the whole movement page, since it can change what
        // the per-zone rows show.
        return new CheckBox.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checkedOrNot)
            {
                SettingsVarManager.getInstance().updateGlobalMovement(checkedOrNot);

                SettingsMovement.updateLayout();

                //Note that in every call we need to update the save button
                invalidateOptionsMenu();
            }
        };
    }

    /**
     * This method initializes the Listeners for the layout of General
     */
    private void initGeneralSettingsListeners()
    {
        //OnClick Listener for changing the mode
        ModesSelectableTitle.setOnClickListener(new OnClickListener()
        {
            // The list dialog starts at the top level of modes; picking a mode is handled in
            // initListDialogFragmentListener.
            @Override
            public void onClick(View view)
            {
                //Call list dialog
                showListDialogBox(0, ModesConfiguration.MODESNAMES.toString());
            }
        });

        //Set the Change names listens of zones
        SettingsGeneral.getZone1ChangeNameView().setOnClickListener(initChangeNameListener((byte) 0, this));
        SettingsGeneral.getZone2ChangeNameView().setOnClickListener(initChangeNameListener((byte) 1, this));
        SettingsGeneral.getZone3ChangeNameView().setOnClickListener(initChangeNameListener((byte) 2, this));
    }

    /**
     * Creates a new Listener for the change name options
     *
     * @return the OnClickListener that will be implemented
     */
    private View.OnClickListener initChangeNameListener(final byte zone, final Activity activity)
    {
        // The fragment tag includes the zone index, so the three rename dialogs are told apart by
        // the fragment manager.
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                final EditTextDialogFrag mInputTextDialogBox = EditTextDialogFrag.newInstance(getResources().getString(R.string.newZoneName),
                        getResources().getString(R.string.Max15nonSpecial), InputType.TYPE_CLASS_TEXT,
                        15, getApplicationContext());
                mInputTextDialogBox.setInputTextDialogListener(new EditTextDialogFrag.EditTextDialogFragListener()
                {
                    @Override
                    public void onChangeText(String value)
                    {
                        ComDialogFunc.hideKeyboard(activity);
                        // A letter the controller's zone name codes can't hold is refused, as the
                        // hint says, so the name can still be sent.
                        if (galteVel.compressUTF8(value) == null)
                        {
                            Toast.makeText(SettingsActivity.this, R.string.Dontusespecialcharacters, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        SettingsVarManager.getInstance().updateZoneName(zone, value);
                        SettingsGeneral.updateZoneTitle(zone, value);
                        invalidateOptionsMenu();
                    }
                });
                mInputTextDialogBox.show(getSupportFragmentManager(), "Change Name Zone " + zone);
            }
        };
    }

    /**
     * This method initializes the Listener for the Middle Level picker by any triggered call from any zone index (ZONE1 etc)
     */
    private View.OnClickListener initMiddleLevelListener(final byte zone)
    {
        //There is one middle level per zone, so a listener is created for each one of these
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The picker's lower bound is 1 when the middle-level flag is set and 0 otherwise.
                int minMiddleLevel = SettingsVarManager.getInstance().getMiddleLevelFlag(zone) ? 1 : 0;
                // The upper bound is the primary level minus 1, which keeps the middle level below
                // the primary level. For example, primary 80 allows at most 79.
                final NumberPickerDialogFrag newFrag = NumberPickerDialogFrag.newInstance(SettingsVarManager.getInstance().getMiddleLevel(zone), minMiddleLevel, SettingsVarManager.getInstance().getPrimaryLevel(zone) - 1, 1, 0, getApplicationContext());

                newFrag.setValueChangeListener(new NumberPicker.OnValueChangeListener()
                {
                    @Override
                    public void onValueChange(NumberPicker numberPicker, int i, int i1)
                    {
                        SettingsVarManager.getInstance().updateMiddleLevel(zone, (short) i, getApplicationContext());
                        SettingsMovement.updateLayout();
                        invalidateOptionsMenu();
                    }
                });

                newFrag.show(getSupportFragmentManager(), "MiddleLevel listener zone " + zone);
            }
        };
    }

    /**
     * This method initializes the Listener for the Primary Level by any triggered call from any zone index (ZONE1 etc)
     */
    private View.OnClickListener initPrimaryLevelListener(final byte zone)
    {
        //There is one primary level per zone, so a listener is created for each one of these
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The primary picker's lower bound is 1 when the middle-level flag is set,
                // otherwise the middle level plus 1. For example, middle 30 gives 31 to 100.
                int minPrimaryLevel = SettingsVarManager.getInstance().getMiddleLevelFlag(zone) ? 1 : SettingsVarManager.getInstance().getMiddleLevel(zone) + 1;
                final NumberPickerDialogFrag newFrag = NumberPickerDialogFrag.newInstance(SettingsVarManager.getInstance().getPrimaryLevel(zone), minPrimaryLevel, 100, 1, 1, getApplicationContext());

                newFrag.setValueChangeListener(new NumberPicker.OnValueChangeListener()
                {
                    @Override
                    public void onValueChange(NumberPicker numberPicker, int i, int i1)
                    {
                        SettingsVarManager.getInstance().updatePrimaryLevel(zone, (short) i, getApplicationContext());
                        SettingsMovement.updateLayout();
                        invalidateOptionsMenu();
                    }
                });

                newFrag.show(getSupportFragmentManager(), "Primary listener zone " + zone);
            }
        };
    }

    /**
     * This method initializes the Listener for the zone Timeout Time by any triggered call from any zone index (ZONE1 etc)
     */
    private View.OnClickListener initTimeoutListener(final byte zone)
    {
        //Because there are more than one timeouts in this view, i call the constructor for each one of these
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                final TimePickerDialogFrag newFrag = TimePickerDialogFrag.newInstance(SettingsVarManager.getInstance().getHours(zone), SettingsVarManager.getInstance().getMinutes(zone), SettingsVarManager.getInstance().getSeconds(zone), getApplicationContext());

                newFrag.setValueChangeListener(new NumberPicker.OnValueChangeListener()
                {
                    // The third argument is taken as the hour count, and the seconds picker counts
                    // in 15 s steps. For example: 1 h, 2 min and seconds index 3 give 3600 + 120 +
                    // 45 = 3765 seconds.
                    @Override
                    public void onValueChange(NumberPicker numberPicker, int i, int hours)
                    {
                        //The seconds picker steps by 15 seconds, convert everything to seconds
                        int seconds = newFrag.getSeconds() * 15 + newFrag.getMinutes() * 60 + hours * 60 * 60;
                        SettingsVarManager.getInstance().updateTimeout((short) zone, seconds, getApplicationContext());
                        SettingsMovement.updateLayout();
                        invalidateOptionsMenu();
                    }
                });

                newFrag.show(getSupportFragmentManager(), "Timeout zone " + zone);
            }
        };
    }

    /**
     * Creates a new Listener for the pushbutton Checkboxes
     *
     * @return the OnClickListener that will be implemented
     */
    private CheckBox.OnCheckedChangeListener initPushButtonCheckboxListener(final byte zone)
    {
        //In every checkbox i touch, i update tasks & Layout. The constructor is called for every checkbox
        return new CheckBox.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                //Update the pushbutton Checkbox status
                SettingsVarManager.getInstance().updatePushButton(zone, isChecked, getApplicationContext());
                //Refresh Screen
                SettingsPushbutton.updateLayout();
                //Update Commit status
                invalidateOptionsMenu();
            }
        };
    }

    /**
     * Creates a new Listener for the manual ON Auto Off Checkbox
     *
     * @return the OnClickListener that will be implemented
     */
    private CheckBox.OnCheckedChangeListener initManualOnAutoOffCheckboxListener(final byte zone)
    {
        //In every checkbox i touch, i update tasks & Layout. The constructor is called for every checkbox
        return new CheckBox.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                //Update the manual on auto off Checkbox status
                SettingsVarManager.getInstance().updateManualOnAutoOff(zone, isChecked, getApplicationContext());
                //Refresh Screen
                SettingsPushbutton.updateLayout();
                //Update Commit status
                invalidateOptionsMenu();

            }
        };
    }

    /**
     * Creates a new Listener for the manual OFF Auto ON Checkbox
     *
     * @return the OnClickListener that will be implemented
     */
    private CheckBox.OnCheckedChangeListener initManualOffAutoOnCheckboxListener(final byte zone)
    {
        //In every checkbox i touch, i update tasks & Layout. The constructor is called for every checkbox
        return new CheckBox.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                //Update the manual off auto on Checkbox status
                SettingsVarManager.getInstance().updateManualOffAutoOn(zone, isChecked, getApplicationContext());
                //Refresh Screen
                SettingsPushbutton.updateLayout();
                //Update Commit status
                invalidateOptionsMenu();

            }
        };
    }

    /**
     * Creates a new Listener for this zone's Middle Level Checkbox
     *
     * @return the OnClickListener that will be implemented
     */
    private CheckBox.OnCheckedChangeListener initMiddleLevelCheckBoxListener(final byte zone)
    {
        //In every checkbox i touch, i update tasks & Layout. The constructor is called for every checkbox
        return new CheckBox.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                //Update the middle level Checkbox status
                SettingsVarManager.getInstance().updateMiddleLevelFlag(zone, isChecked, getApplicationContext());
                //Refresh Screen
                SettingsMovement.updateLayout();
                //Update Commit status
                invalidateOptionsMenu();

            }
        };
    }

    /**
     * Creates a new Listener for enabling Daylight for this zone
     *
     * @return the OnClickListener that will be implemented
     */
    private CheckBox.OnCheckedChangeListener initDaylightEnableCheckboxListener(final byte zone)
    {
        //In every checkbox i touch, i update tasks & Layout. The constructor is called for every checkbox
        return new CheckBox.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                //Update the daylight flag of the current zone
                SettingsVarManager.getInstance().updateDaylightFlag(zone, isChecked);

                //Refresh the Layout
                SettingsDaylight.updateLayout();

                //Update the save status
                invalidateOptionsMenu();


            }
        };
    }

    /**
     * Creates a new Listener for current zone's Minimum Daylight Level Button
     *
     * @return the OnClickListener that will be implemented
     */
    private View.OnClickListener initDaylightMinimumListener(final byte zone)
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The lower bound is the middle level when the middle-level flag is clear and that
                // level is above 0; otherwise it is 0. For example, flag clear and middle 20 gives
                // 20; flag set gives 0.
                int lowerBound;

                //Pick the lower bound of the picker: the middle level if the flag is not set and it is positive, otherwise 0
                if (!SettingsVarManager.getInstance().getMiddleLevelFlag(zone) && (lowerBound = SettingsVarManager.getInstance().getMiddleLevel(zone)) > 0)
                {

                }
                else
                    lowerBound = 0;

                //Show the dialog box Accordingly
                final NumberPickerDialogFrag newFrag = NumberPickerDialogFrag.newInstance(SettingsVarManager.getInstance().getMinDaylightLevel(zone), lowerBound, SettingsVarManager.getInstance().getPrimaryLevel(zone) - 1, 1, 0, getApplicationContext());

                newFrag.setValueChangeListener(new NumberPicker.OnValueChangeListener()
                {
                    @Override
                    public void onValueChange(NumberPicker numberPicker, int i, int i1)
                    {
                        //Update the Minimum Daylight Level value
                        SettingsVarManager.getInstance().updateMinDaylightLevel(zone, (short) i);
                        //Update Screen
                        SettingsDaylight.updateLayout();
                        //Update the save status
                        invalidateOptionsMenu();
                    }
                });

                newFrag.show(getSupportFragmentManager(), "MinimumDaylight zone" + zone);
            }
        };
    }

    /**
     * Creates a new Listener for setting the Offset Level of the daylight
     *
     * @return the OnClickListener that will be implemented
     */
    private View.OnClickListener initDaylightOffsetListener(final byte zone)
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The offset is stored per zone index that depends on the number of active zones.
                // With 2 zones every button maps to index 1. With 3 zones button 0 maps to 1 and
                // button 2 maps to 3. Any other count reads the button's own index.
                byte realzone = zone;

                if (GeneralDefinitions.conf.getNoActiveZones() == 2)
                {
                    realzone = 1;
                }
                else if (GeneralDefinitions.conf.getNoActiveZones() == 3)
                {
                    realzone = (byte) (zone + 1);
                }
                //Show the dialog box Accordingly
                final NumberPickerDialogFrag newFrag = NumberPickerDialogFrag.newInstance(SettingsVarManager.getInstance().getDaylightOffsetLevel(realzone), 0, 70, 5, 0, getApplicationContext());

                newFrag.setValueChangeListener(new NumberPicker.OnValueChangeListener()
                {
                    @Override
                    public void onValueChange(NumberPicker numberPicker, int i, int i1)
                    {
                        if (GeneralDefinitions.conf.getNoActiveZones() == 2)
                        {
                            // The picker works in steps of 5, so index i is stored as i * 5; for
                            // example index 4 stores 20, and the 0 to 70 range covers 0 to 350. A
                            // change is stored only with 2 or 3 active zones.
                            SettingsVarManager.getInstance().updateDaylightOffsetLevel((byte) 1, (short) (i * 5));
                        }
                        else if (GeneralDefinitions.conf.getNoActiveZones() == 3)
                        {
                            //Set the daylight offset level
                            SettingsVarManager.getInstance().updateDaylightOffsetLevel((byte) (zone + 1), (short) (i * 5));
                        }
                        //Update Screen
                        SettingsDaylight.updateLayout();
                        //Update the save status
                        invalidateOptionsMenu();
                    }

                });

                newFrag.show(getSupportFragmentManager(), "Offset zone" + zone);
            }
        };
    }

    /**
     * A Listener for the ListDialogFragment onItemClick
     *
     * @return
     */
    private ListDialogFragment.OnItemListClickListener initListDialogFragmentListener()
    {
        return new ListDialogFragment.OnItemListClickListener()
        {
            @Override
            public void onItemClick(int position, long id, ListView mListView)
            {
                // subListFirstMode 0 means the top mode list is on display. A non-zero value is the
                // mode number of the first entry of the sublist that is open.
                if (subListFirstMode == 0)
                {
                    //The First Choice of the list Dialog Fragment
                    switch (position + 1)
                    {
                        // At the top level position + 1 is the mode number. Modes 1, 2, 5, 6 and 7
                        // are applied directly, while 3 and 4 open a sublist.
                        case Classroom.ID:
                            //Set the mode configuration to this device mode
                            Classroom.setMode(SettingsVarManager.getInstance().getConf());
                            //Update Variable Manager
                            SettingsVarManager.getInstance().updateMode();
                            //Change Summary Title
                            setModeSummaryTitle(ResourceHandler.getString(getApplicationContext(), R.string.ClassroomName), Classroom.ID);
                            //Refresh General
                            SettingsGeneral.updateLayout();
                            break;
                        case Auditorium.ID:
                            //Set the mode configuration to this device mode
                            Auditorium.setMode(SettingsVarManager.getInstance().getConf());
                            //Update Variable Manager
                            SettingsVarManager.getInstance().updateMode();
                            //Change Summary Title
                            setModeSummaryTitle(ResourceHandler.getString(getApplicationContext(), R.string.AuditoriumName), Auditorium.ID);
                            //Refresh General
                            SettingsGeneral.updateLayout();
                            break;
                        case SmallOffice.ID:

                            //Get the corresponding string names for the next dialog
                            mListView.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.dialog_listitem, R.id.modename,
                                    ResourceHandler.getStrings(getApplicationContext(), SmallOffice.SMALLOFFICESUB)));

                            mListDialogBox.setButtonText(getString(R.string.BACK));

                            // The small office sublist starts at mode 16, so its positions 0 to 2
                            // become modes 16 to 18 in the child branch.
                            subListFirstMode = SmallOffice.ModeA.ID;
                            break;
                        case LargeOffice.ID:

                            //Get the corresponding string names for the next dialog
                            mListView.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.dialog_listitem, R.id.modename,
                                    ResourceHandler.getStrings(getApplicationContext(), LargeOffice.LARGEOFFICESUB)));

                            mListDialogBox.setButtonText(getString(R.string.BACK));

                            // The large office sublist starts at mode 19, so its positions 0 and 1
                            // become modes 19 and 20.
                            subListFirstMode = LargeOffice.ModeA.ID;
                            break;
                        case CorridorStorage.ID:

                            //Set the mode configuration to this device mode
                            CorridorStorage.setMode(SettingsVarManager.getInstance().getConf());
                            //Update Variable Manager
                            SettingsVarManager.getInstance().updateMode();
                            //Change Summary Title
                            setModeSummaryTitle(ResourceHandler.getString(getApplicationContext(), R.string.CorridorsName), CorridorStorage.ID);
                            //Refresh General
                            SettingsGeneral.updateLayout();
                            break;
                        case CantinaCoffee.ID:

                            //Set the mode configuration to this device mode
                            CantinaCoffee.setMode(SettingsVarManager.getInstance().getConf());
                            //Update Variable Manager
                            SettingsVarManager.getInstance().updateMode();
                            //Change Summary Title
                            setModeSummaryTitle(ResourceHandler.getString(getApplicationContext(), R.string.CantinaName), CantinaCoffee.ID);
                            //Refresh General
                            SettingsGeneral.updateLayout();
                            break;
                        case Washroom.ID:

                            //Set the mode configuration to this device mode
                            Washroom.setMode(SettingsVarManager.getInstance().getConf());
                            //Update Variable Manager
                            SettingsVarManager.getInstance().updateMode();
                            //Change Summary Title
                            setModeSummaryTitle(ResourceHandler.getString(getApplicationContext(), R.string.WashroomsName), Washroom.ID);
                            //Refresh General
                            SettingsGeneral.updateLayout();
                            break;
                    }

                    // The dialog is closed only when a mode was applied; when a sublist was opened
                    // it stays up.
                    if (subListFirstMode == 0)
                    {
                        invalidateOptionsMenu();
                        mListDialogBox.dismiss();
                    }
                    else
                    {
                        //We are in a new scene
                        SettingsVarManager.getInstance().setSelectedScene(0);
                        // The scene is reset to 0 as soon as a sublist is opened, before any
                        // sub-mode is chosen.
                        SettingsMovement.setSelectedScene(0);
                        SettingsDaylight.setSelectedScene(0);
                    }
                }
                else
                {
                    //Handle the dialog for child, change mode configuration accordingly
                    switch (position + subListFirstMode)
                    {
                        // position + subListFirstMode gives the mode number. For example, position 1
                        // in the large office list gives 19 + 1 = 20, which is LargeOffice.ModeB.
                        case SmallOffice.ModeA.ID:

                            //Set the mode configuration to this device mode
                            SmallOffice.ModeA.setMode(SettingsVarManager.getInstance().getConf());
                            //Update Variable Manager
                            SettingsVarManager.getInstance().updateMode();
                            //Change Summary Title
                            setModeSummaryTitle(ResourceHandler.getString(getApplicationContext(), R.string.SmallOfficeSubAName), SmallOffice.ModeA.ID);
                            //Refresh General
                            SettingsGeneral.updateLayout();
                            break;
                        case SmallOffice.ModeB.ID:

                            //Set the mode configuration to this device mode
                            SmallOffice.ModeB.setMode(SettingsVarManager.getInstance().getConf());
                            //Update Variable Manager
                            SettingsVarManager.getInstance().updateMode();
                            //Change Summary Title
                            setModeSummaryTitle(ResourceHandler.getString(getApplicationContext(), R.string.SmallOfficeSubBName), SmallOffice.ModeB.ID);
                            //Refresh General
                            SettingsGeneral.updateLayout();
                            break;
                        case SmallOffice.ModeC.ID:

                            //Set the mode configuration to this device mode
                            SmallOffice.ModeC.setMode(SettingsVarManager.getInstance().getConf());
                            //Update Variable Manager
                            SettingsVarManager.getInstance().updateMode();
                            //Change Summary Title
                            setModeSummaryTitle(ResourceHandler.getString(getApplicationContext(), R.string.SmallOfficeSubCName), SmallOffice.ModeC.ID);
                            //Refresh General
                            SettingsGeneral.updateLayout();
                            break;
                        case LargeOffice.ModeA.ID:

                            //Set the mode configuration to this device mode
                            LargeOffice.ModeA.setMode(SettingsVarManager.getInstance().getConf());
                            //Update Variable Manager
                            SettingsVarManager.getInstance().updateMode();
                            //Change Summary Title
                            setModeSummaryTitle(ResourceHandler.getString(getApplicationContext(), R.string.OpenPlanSubAName), LargeOffice.ModeA.ID);
                            //Refresh General
                            SettingsGeneral.updateLayout();
                            break;
                        case LargeOffice.ModeB.ID:

                            //Set the mode configuration to this device mode
                            LargeOffice.ModeB.setMode(SettingsVarManager.getInstance().getConf());
                            //Update Variable Manager
                            SettingsVarManager.getInstance().updateMode();
                            //Change Summary Title
                            setModeSummaryTitle(ResourceHandler.getString(getApplicationContext(), R.string.OpenPlanSubBName), LargeOffice.ModeB.ID);
                            //Refresh General
                            SettingsGeneral.updateLayout();
                            break;
                    }

                    // Whatever position was picked, the sublist closes and the scene is reset to
                    // 0.
                    invalidateOptionsMenu();
                    mListDialogBox.dismiss();

                    //We are in a new scene
                    SettingsVarManager.getInstance().setSelectedScene(0);
                    SettingsMovement.setSelectedScene(0);
                    SettingsDaylight.setSelectedScene(0);
                }
            }
        };
    }

    /**
     * Based on mode number we deduct the mode index and string, and set correspondingly the Modes Selectable Title
     *
     * @param mode
     */
    private void setModeSummaryTitle(String ModeName, byte mode)
    {
        // Modes 16 to 20 are sub-modes and are shown as "parent: sub" built from resources. Every
        // other mode shows ModeName as given.
        switch (mode)
        {
            case LargeOffice.ModeB.ID:
                ModesSelectableTitle.fill(ResourceHandler.getString(getApplicationContext(), R.string.OpenPlanName) + ": " + ResourceHandler.getString(getApplicationContext(), R.string.OpenPlanSubBName));
                break;
            case LargeOffice.ModeA.ID:
                ModesSelectableTitle.fill(ResourceHandler.getString(getApplicationContext(), R.string.OpenPlanName) + ": " + ResourceHandler.getString(getApplicationContext(), R.string.OpenPlanSubAName));
                break;
            case SmallOffice.ModeC.ID:
                ModesSelectableTitle.fill(ResourceHandler.getString(getApplicationContext(), R.string.SmallOfficeName) + ": " + ResourceHandler.getString(getApplicationContext(), R.string.SmallOfficeSubCName));
                break;
            case SmallOffice.ModeB.ID:
                ModesSelectableTitle.fill(ResourceHandler.getString(getApplicationContext(), R.string.SmallOfficeName) + ": " + ResourceHandler.getString(getApplicationContext(), R.string.SmallOfficeSubBName));
                break;
            case SmallOffice.ModeA.ID:
                ModesSelectableTitle.fill(ResourceHandler.getString(getApplicationContext(), R.string.SmallOfficeName) + ": " + ResourceHandler.getString(getApplicationContext(), R.string.SmallOfficeSubAName));
                break;
            default:
                ModesSelectableTitle.fill(ModeName);
                break;
        }
    }

    /**
     * Creates a new Listener for the Controller Name changing
     *
     * @param activity
     * @return
     */
    private View.OnClickListener initControllerNameListener(final Activity activity)
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The controller name takes at most 11 characters; the device name termination
                // from the service is appended before it is stored.
                final EditTextDialogFrag mInputTextDialogBox = EditTextDialogFrag.newInstance(getString(R.string.NewControllerName),
                        getString(R.string.Max11Characters), InputType.TYPE_CLASS_TEXT,
                        11, getApplicationContext());
                mInputTextDialogBox.setInputTextDialogListener(new EditTextDialogFrag.EditTextDialogFragListener()
                {
                    // This callback dereferences mBLEService; with no bound service the error
                    // dialog is shown and the name is left as it was.
                    @Override
                    public void onChangeText(String value)
                    {
                        //Hice keyboard of the dialog
                        ComDialogFunc.hideKeyboard(activity);
                        if (mBLEService == null)
                        {
                            DialogUtils.displayErrorOcurred(getSupportFragmentManager(), getApplicationContext());
                            return;
                        }
                        //Update Variable Manager
                        SettingsVarManager.getInstance().updateControllerName(value + mBLEService.getBLEDeviceNameTermination());
                        //Refresh Screen
                        SettingsAbout.updateControllerName();
                        //Change Save Icon Status
                        invalidateOptionsMenu();
                    }
                });
                mInputTextDialogBox.show(getSupportFragmentManager(), "Change Name Controller ");
            }
        };
    }

    /**
     * Creates a new Listener for the Get Watch Dog Value
     *
     * @return the OnClickListener that will be implemented
     */
    private View.OnClickListener initGetWatchDogValueListener()
    {
        // The state is set before the request, so the progressstatus broadcast that answers it is
        // read as the watchdog value rather than as a send progress.
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (mBLEService == null)
                {
                    DialogUtils.displayErrorOcurred(getSupportFragmentManager(), getApplicationContext());
                    return;
                }
                //Start Watchdog Value update connection
                setActivityStatus(STATE_GETWATCHDOG);
                //Get Watchdog Value, it is asynchronous so we use the broadcast to update the value
                mBLEService.getWatchDogValue();
            }
        };
    }

    /**
     * Creates a new Listener for the Reset Watch Dog
     *
     * @return the OnClickListener that will be implemented
     */
    private View.OnClickListener initResetWatchDogListener()
    {
        // As with the watchdog read, the state is set first so the answering progress broadcast is
        // read as a reset result.
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (mBLEService == null)
                {
                    DialogUtils.displayErrorOcurred(getSupportFragmentManager(), getApplicationContext());
                    return;
                }
                //Start Watchdog Value update connection
                setActivityStatus(STATE_RESETWATCHDOG);
                //Reset Watchdog Value, it is asynchronous so we use the broadcast to update the
                //value of watchdog reset
                mBLEService.resetWatchDogValue();
            }
        };
    }

    /**
     * This method displays an indeterminate circular dialog box indicating that the activity is sending the configuration
     */

    private void displaySendingConf()
    {
        DialogUtils.displaySendingConf(getSupportFragmentManager(), getApplicationContext());
    }

    /**
     * Method to handle the activity Status
     *
     * @param status
     */
    private void setActivityStatus(int status)
    {
        // STATE_IDLE closes all dialogs and unblocks back. Both send states show the sending
        // dialog and block back. The watchdog states block back without showing a dialog.
        activityStatus = status;

        switch (activityStatus)
        {
            case STATE_IDLE:
                DialogUtils.closeDialogs();
                isBackBlocked = false;
                break;
            case STATE_SENDCONF:
                displaySendingConf();
                isBackBlocked = true;
                break;
            case STATE_SENDSENSORMAXLEVEL:
                displaySendingConf();
                isBackBlocked = true;
                break;
            default:
                isBackBlocked = true;
                break;
        }
    }

    /**
     * Method sendSensorMaxLevel
     * <p>
     * sends sensor max level to sensor's watchdog
     * and updates activityStatus
     *
     * @return true if everything was ok
     */
    private boolean sendSensorMaxLevel()
    {
        // With no bound service an error dialog is shown and true is returned, so callers do not
        // also show the send-configuration error; activityStatus is left as it was.
        if (mBLEService == null)
        {
            DialogUtils.displayErrorOcurred(getSupportFragmentManager(), getApplicationContext());
            return true;
        }

        // The state changes only when the service accepted the request; on false the caller
        // decides what to show.
        if (mBLEService.sendSensorMaxLevel())
        {
            setActivityStatus(STATE_SENDSENSORMAXLEVEL);
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * This method sends the configuration to the device
     *
     * @return true if sending succeded, false otherwise
     */
    private boolean sendConfiguration()
    {
        // Same contract as sendSensorMaxLevel: with no bound service an error dialog is shown,
        // true is returned and the state is untouched.
        if (mBLEService == null)
        {
            DialogUtils.displayErrorOcurred(getSupportFragmentManager(), getApplicationContext());
            return true;
        }

        // Only the task groups flagged pending in SettingsVarManager are sent.
        if (mBLEService.sendConf(SettingsVarManager.getInstance().isPasswordTaskPending(), SettingsVarManager.getInstance().isConfTaskPending(),
                SettingsVarManager.getInstance().isZoneNamesTaskPending(), SettingsVarManager.getInstance().isSensorMaxLevelPending()))
        {
            setActivityStatus(STATE_SENDCONF);
            return true;
        }
        else
        {
            return false;
        }
    }

    private void displayErrorSendingConf()
    {
        DialogUtils.displayErrorOcurred(getSupportFragmentManager(), getApplicationContext());
    }
}
