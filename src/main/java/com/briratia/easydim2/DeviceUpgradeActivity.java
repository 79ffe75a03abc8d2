/*
 * Drives a firmware upgrade or recovery screen. On creation it reads the upgrade type from the
 * launching intent, then either asks the download service for the latest version number or shows a
 * recovery prompt. Download results arrive as broadcasts. A version reply leads to a ready,
 * already-updated or error view, and a downloaded file path starts the firmware upgrade service,
 * which is both bound and started. Progress, status-change and error broadcasts from that service
 * then drive the progress bar and the finishing views through updateProgress, while
 * isFWUpgradeFinished decides whether the back button may leave.
 */
package com.briratia.easydim2;

import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.briratia.easydim2.bluetoothservices.DownloadFWService;
import com.briratia.easydim2.bluetoothservices.FirmwareUpgradeService;
import com.briratia.easydim2.customviews.dialogs.OptionDialogFrag;
import com.briratia.easydim2.databinding.DeviceupgradeBinding;
import com.briratia.easydim2.sharedpreferences.SharedPreferencesAttributes;
import com.briratia.easydim2.time.DebugLog;

/**
 * Also acts as the listener for OptionDialogFrag dialogs, whose positive answer ends this screen
 * with EXITPROGRAM_RESULT.
 */
public class DeviceUpgradeActivity extends AppCompatActivity
        implements OptionDialogFrag.OptionDialogFragListener {

    private DeviceupgradeBinding activityMainBinding;

    /**
     * Set by mUpgradeServiceConnection when the bound upgrade service connects and cleared when it
     * disconnects, so each use below checks it for null first.
     */
    private FirmwareUpgradeService myService;

    /**
     * Carries the on-bootloader flag and the firmware file path to the upgrade service as extras.
     */
    private Intent fwUpgradeIntent = null;
    /**
     * True only for FWUPGRADE; FWRECOVERY and the FWINVALID default both leave it false. It is
     * sent to the service as the "onbootloader" extra.
     */
    private boolean isOnBootloader = false;

    /**
     * Default file location, replaced by the "fwfile" extra of a type 1 download broadcast before
     * the upgrade starts.
     */
    private String path = Environment.getExternalStorageDirectory()
            + "/Download/EasyDim2";

    /**
     * Set once progress reaches 100 or 101. While it is false the back button only shows a toast.
     */
    private boolean isFWUpgradeFinished = false;

    private static final int NOERROR = 0;
    private static final int ERROR_DISCONN = -1;
    private static final int ERROR_TURNOFF = -2;
    private int externalError;

    /**
     * Values of the EXTRAS_FWUPGRADETYPE extra; FWINVALID is what onCreate reads when the extra is
     * absent.
     */
    public static final short FWUPGRADE = 1;
    public static final short FWRECOVERY = 2;
    public static final short FWINVALID = 255;

    private short upgradeType;
    /**
     * Set when an upgrade starts; updateProgress applies progress values 0 to 99 only while it is
     * true.
     */
    private boolean isDeviceConnected;

    /**
     * Time of the last accepted right-button press, from SystemClock.elapsedRealtime; presses less
     * than 2000 ms after it are ignored.
     */
    private long mLastClickTime = 0;

    /**
     * Set while downloadReceiver is registered, so that it is registered once and each download
     * broadcast is handled once.
     */
    private boolean isDownloadReceiverRegistered = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before any display method runs, since each of them writes to it.
        activityMainBinding = DataBindingUtil.setContentView(this, R.layout.deviceupgrade);
        activityMainBinding.setBtnListener(this);

        mLastClickTime = 0;

        upgradeType = getIntent().getShortExtra(GeneralDefinitions.EXTRAS_FWUPGRADETYPE, FWINVALID);
        // Example: an extra of FWUPGRADE (1) starts the version check at once, while FWRECOVERY
        // (2) or a missing extra (255) shows the faulty-version prompt and waits for the right
        // button.
        if (upgradeType == FWUPGRADE) {
            isOnBootloader = true;
            displayCheckingForUpdates();
        } else {
            isOnBootloader = false;
            displayDetectedFaultyVersion();
        }
    }

    public void onResume() {
        super.onResume();

        // Rebuilds the options menu on each return to the foreground.
        invalidateOptionsMenu();

        // The flag prevents a second registration when onCreate's version check has already
        // registered downloadReceiver through callFileDownloadService.
        if (!isDownloadReceiverRegistered)
            ContextCompat.registerReceiver(this, downloadReceiver,
                    new IntentFilter("DowloadFWService"), ContextCompat.RECEIVER_NOT_EXPORTED);
        isDownloadReceiverRegistered = true;
        // Receivers registered here are unregistered in onPause, so service broadcasts are handled
        // only while the activity is in the foreground.
        ContextCompat.registerReceiver(this, mFWUpgradeReceiver, makeFWUpgradeIntentFilter(),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        // Re-syncs the view with the service's current progress, because progress broadcasts sent
        // while paused reached no receiver here.
        if (myService != null)
            updateProgress(myService.getProgressState());
    }

    public void onPause() {
        super.onPause();

        try {
            unregisterReceiver(downloadReceiver);
        } catch (IllegalArgumentException e) {
            //just in case the activity is already finished and the receiver is unregistered
        }
        // Cleared so that the next onResume or download request registers downloadReceiver again.
        isDownloadReceiverRegistered = false;

        try {
            unregisterReceiver(mFWUpgradeReceiver);
        } catch (IllegalArgumentException e) {
            //just in case the activity is already finished and the receiver is unregistered
        }
    }

    protected void onDestroy() {
        super.onDestroy();

        // fwUpgradeIntent is set only when an upgrade was started, so the stop and unbind run only
        // then, also when the service has not connected yet.
        if (fwUpgradeIntent != null) {
            try {
                // A service that is both started and bound needs both the stop and the unbind
                // before it can be destroyed.
                stopService(fwUpgradeIntent);
            } catch (Exception e) {
                //Empty to avoid crash if upgrade finished and service is already destroyed
            }

            try {
                unbindService(mUpgradeServiceConnection);
            } catch (Exception e) {
                //Empty to avoid crash if upgrade finished and service is already destroyed
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Example: at progress 60 back only shows the toast; after progress 100 or 101 it
        // disconnects and exits like the middle button.
        if (!isFWUpgradeFinished) {
            Toast.makeText(this, R.string
                    .Dontexittheappwhileupgrading_type1, Toast.LENGTH_SHORT).show();
        } else {
            setResult(ResultCodes.EXITPROGRAM_RESULT);
            if(myService != null)
                myService.disconnect();
            finish();
        }
    }

    /**
     * Start service that checks for (type 0) or downloads (type 1) the latest firmware version
     */
    public void callFileDownloadService(int downloadType) {
        // Registering here as well lets the reply broadcast be caught even when the download is
        // requested before onResume.
        if (!isDownloadReceiverRegistered)
            ContextCompat.registerReceiver(this, downloadReceiver,
                    new IntentFilter("DowloadFWService"), ContextCompat.RECEIVER_NOT_EXPORTED);
        isDownloadReceiverRegistered = true;
        Intent intent = new Intent(getApplicationContext(),
                DownloadFWService.class);

        // downloadReceiver reads the same "downloadtype" key from the reply to choose its branch.
        intent.putExtra("downloadtype", downloadType);
        startService(intent);
    }

    /**
     * Type 0 replies carry the latest version under "fwversion" and type 1 replies carry the
     * downloaded file under "fwfile"; any other type is ignored.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle extras = intent.getExtras();
            // Intents without extras or with another action are dropped before any field is read.
            if (extras == null || !("DowloadFWService".equals(intent.getAction()))) {
                return;
            }
            int downloadType = extras.getInt("downloadtype");

            if (downloadType == 0) {
                String result = extras.getString("fwversion", null);
                if (result == null) {
                    displayErrorInternetConnection();
                } else {
                    // With USER_ACCESS equal to 2 the version comparison is skipped and the
                    // upgrade is offered whatever the versions are.
                    if(SharedPreferencesAttributes.USER_ACCESS == 2){
                        displayReadyToUpgrade();
                    }else {
                        Double newVersion = Double.parseDouble(result);
                        try {
                            // The current version loses its first character before parsing.
                            // Example: "v1.5" becomes 1.5, so a reply of "1.6" shows the ready
                            // view and "1.5" shows already updated.
                            Double currentVersion = Double.parseDouble(
                                    GeneralDefinitions.conf.getFirmwareVersion()
                                            .substring(1));
                            if (newVersion > currentVersion) {
                                displayReadyToUpgrade();
                            } else {
                                displayAlreadyUpdated();
                            }
                        } catch (Exception e) {
                            displayReadyToUpgrade();
                        }
                    }
                }
            } else if(downloadType == 1) {
                DebugLog.log("DeviceupgradeActivity", "Firmware was downloaded");
                // The stored path is replaced even when the extra is null; the null case then
                // shows the retrieval error instead of starting.
                path = extras.getString("fwfile");

                if (path != null) {
                    // The service is started first, and then the view switches to the progress
                    // layout.
                    startFirmwareUpgrade();
                    displayUpgrading(getString(R.string
                            .UpgradingEasyDim2_type2));
                } else{
                    displayErrorInternetConnection();
                }
            }
        }
    };

    /**
     * Returns intent filter for the progress, error and status change actions
     * broadcast by the firmware upgrade service
     */
    private static IntentFilter makeFWUpgradeIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        // These action strings must match the ones compared in mFWUpgradeReceiver, or that
        // receiver will never see the broadcasts.
        intentFilter.addAction("com.briratia.easydim2.bluetoothservices.firmwareupgradeservice.progressstatus");
        intentFilter.addAction("com.briratia.easydim2.bluetoothservices.firmwareupgradeservice.errorstatus");
        intentFilter.addAction("com.briratia.easydim2.bluetoothservices.firmwareupgradeservice.statuschange");
        return intentFilter;
    }

    /**
     * Handles the progress, status change and error events fired by the firmware upgrade service.
     */
    private final BroadcastReceiver mFWUpgradeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            Bundle extras = intent.getExtras();
            if ("com.briratia.easydim2.bluetoothservices.firmwareupgradeservice.progressstatus".equals(action)) {
                // The progress value is stored under an extra key equal to the action name.
                int progress = extras.getInt("com.briratia.easydim2.bluetoothservices.firmwareupgradeservice.progressstatus");
                updateProgress(progress);
            } else if ("com.briratia.easydim2.bluetoothservices.firmwareupgradeservice.statuschange".equals(action)) {
                // A disconnect counts as success only when the service is bound and already
                // reports progress 101; any other disconnect is ignored here.
                if (myService != null)
                    if ((extras.getInt("com.briratia.easydim2.bluetoothservices.firmwareupgradeservice.statuschange")
                            == BluetoothProfile.STATE_DISCONNECTED)
                            && (myService.getProgressState() == 101)) {
                        //Disconnected and fw was upgraded
                        updateProgress(101);
                    }
            } else if ("com.briratia.easydim2.bluetoothservices.firmwareupgradeservice.errorstatus".equals(action)) {
                // Shown through DialogUtils, which adds nothing when an error dialog with the same
                // tag is already attached.
                DialogUtils.displayErrorOcurred(getSupportFragmentManager(),
                        DeviceUpgradeActivity.this.getApplicationContext());
            }
        }
    };

    private final ServiceConnection mUpgradeServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // The cast relies on the upgrade service returning its MyBinder from onBind.
            FirmwareUpgradeService.MyBinder binder = (FirmwareUpgradeService.MyBinder) service;
            myService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            myService = null;
        }
    };

    /**
     * Clears the finished flag and error state from any earlier attempt before a new upgrade
     * begins.
     */
    private void startFirmwareUpgrade() {
        isFWUpgradeFinished = false;
        isDeviceConnected = true;
        externalError = NOERROR;
        fwUpgradeIntent = new Intent(this, FirmwareUpgradeService.class);
        fwUpgradeIntent.putExtra("onbootloader", isOnBootloader);
        fwUpgradeIntent.putExtra("filepath", path);

        // BIND_AUTO_CREATE creates the service if needed and gives myService access. Starting it
        // as well keeps it running apart from the binding, until stopService in onDestroy.
        bindService(fwUpgradeIntent, mUpgradeServiceConnection, BIND_AUTO_CREATE);
        startService(fwUpgradeIntent);
    }

    private void updateProgress(int progress) {
        // Example: 42 with the device connected moves the bar to 42; 100 shows the waiting view;
        // 101 shows the completed view. Negative values, values above 101, and 0 to 99 while
        // disconnected change nothing.
        if (progress >= 0 && progress < 100 && isDeviceConnected) {
            activityMainBinding.setProgressbarProgress(progress);
        } else if (progress == 101) {
            //Firmware upgrade was successfully completed
            displayFirmwareUpgradeCompleted();
        } else if (progress == 100) {
            //Waiting for device to disconnect
            displayWaitingForDisconnection();
        }
    }

    /**
     * Change view to display waiting for device to disconnect state
     */
    private void displayWaitingForDisconnection() {
        // Marking the upgrade finished here already lets the back button leave while the device is
        // still disconnecting.
        isFWUpgradeFinished = true;

        activityMainBinding.setProgressbarVisibility(false);
        activityMainBinding.setHeaderSubtitle(getString(R.string.Finishing_type2));
        activityMainBinding.setBodyVisibility(true);
        activityMainBinding.setBodyText(getString(R.string.Waitingforthedevicetodisconnect));
        activityMainBinding.setLeftBtnVisibility(false);
        activityMainBinding.setRightBtnVisibility(false);
    }

    /**
     * Change view to display firmware upgrade completed state
     */
    private void displayFirmwareUpgradeCompleted() {
        isFWUpgradeFinished = true;

        activityMainBinding.setProgressbarVisibility(false);
        activityMainBinding.setHeaderSubtitle(getString(R.string.Completed_type1));
        activityMainBinding.setBodyVisibility(true);
        activityMainBinding.setBodyText(getString(R.string
                .Pleasereconnecttothedeviceafterthegreenandyellowlightsarebothflashing));
        // The middle button appears only in this view; it disconnects the service and exits with
        // EXITPROGRAM_RESULT.
        activityMainBinding.setMiddleBtnVisibility(true);
        activityMainBinding.setLeftBtnVisibility(false);
        activityMainBinding.setRightBtnVisibility(false);
    }

    /**
     * Change view to display detected faulty firmware state
     */
    private void displayDetectedFaultyVersion() {
        activityMainBinding.setProgressbarVisibility(false);
        activityMainBinding.setHeaderSubtitle(getString(R.string.DetectedFaultyVersion));
        activityMainBinding.setBodyText(getString(R.string.ThesystemwillberecoveredPleasedontclosetheAPPPleasedontstepawayfromEasydim));
        activityMainBinding.setBodyVisibility(true);
        // The right button here starts the firmware download, reached through onRightButtonClick.
        activityMainBinding.setRightBtnVisibility(true);
        activityMainBinding.setLeftBtnVisibility(true);
    }

    /**
     * Change view to display start firmware upgrade state (waiting for user input)
     */
    private void displayReadyToUpgrade() {
        activityMainBinding.setProgressbarVisibility(false);
        activityMainBinding.setHeaderSubtitle(getString(R.string.StartFirmwareUpgrade_type3));
        activityMainBinding.setBodyText(getString(R.string.ThesystemwillbeupgradedPleasedontclosetheAPPPleasedontstepawayfromEasydim));
        activityMainBinding.setRightBtnVisibility(true);
        activityMainBinding.setLeftBtnVisibility(true);
    }

    /**
     * Change view to display upgrading state, with a progress bar and disabled buttons
     */
    private void displayUpgrading(String headerSubtitle) {
        // This is the only view that shows the progress bar that updateProgress fills.
        activityMainBinding.setProgressbarVisibility(true);
        activityMainBinding.setHeaderSubtitle(headerSubtitle);
        activityMainBinding.setBodyVisibility(false);
        activityMainBinding.setRightBtnVisibility(false);
        activityMainBinding.setLeftBtnVisibility(false);
        activityMainBinding.setMiddleBtnVisibility(false);
    }

    /**
     * Change view to display downloading file state
     */
    private void displayDownloadingFile() {
        activityMainBinding.setProgressbarVisibility(false);
        activityMainBinding.setHeaderSubtitle(getString(R.string.Downloading_type2));
        activityMainBinding.setBodyText(getString(R.string.Downloadinglatestversion_type2));
        activityMainBinding.setRightBtnVisibility(false);
        activityMainBinding.setLeftBtnVisibility(false);
        activityMainBinding.setMiddleBtnVisibility(false);
    }

    /**
     * Change view to display error downloading file state
     */
    private void displayErrorInternetConnection() {
        activityMainBinding.setProgressbarVisibility(false);
        activityMainBinding.setHeaderSubtitle(getString(R.string.Error_type1));
        activityMainBinding.setBodyText(getString(R.string.Couldntretrievethefiles));
        activityMainBinding.setBodyVisibility(true);
        // The right button is offered again so the user can retry the download; the left button
        // leaves.
        activityMainBinding.setRightBtnVisibility(true);
        activityMainBinding.setLeftBtnVisibility(true);
        activityMainBinding.setMiddleBtnVisibility(false);
    }

    /**
     * Change view to display already updated to the latest version state
     */
    private void displayAlreadyUpdated() {
        activityMainBinding.setProgressbarVisibility(false);
        activityMainBinding.setHeaderSubtitle(getString(R.string.AlreadyUpdated_type1));
        activityMainBinding.setBodyText(getString(R.string.Thesystemisupdatedtothelatestversion));
        activityMainBinding.setBodyVisibility(true);
        activityMainBinding.setRightBtnVisibility(false);
        // Only the left button stays, so no new download can be started from this view.
        activityMainBinding.setLeftBtnVisibility(true);
        activityMainBinding.setMiddleBtnVisibility(false);
    }

    /**
     * Start checking for the latest version and change view to display searching state
     */
    private void displayCheckingForUpdates() {
        // The reply arrives later as a broadcast on the main thread, so the searching view set
        // below stays on screen until then.
        callFileDownloadService(0);
        activityMainBinding.setProgressbarVisibility(false);
        activityMainBinding.setHeaderSubtitle(getString(R.string.Searching_type2));
        activityMainBinding.setBodyText(getString(R.string.RetrievingthelatestversionPleasewait));
        activityMainBinding.setBodyVisibility(true);
        activityMainBinding.setRightBtnVisibility(false);
        activityMainBinding.setLeftBtnVisibility(false);
        activityMainBinding.setMiddleBtnVisibility(false);
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // Any positive dialog answer exits with EXITPROGRAM_RESULT, without disconnecting the
        // upgrade service.
        setResult(ResultCodes.EXITPROGRAM_RESULT);
        finish();
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
        //Empty
    }

    public void onLeftButtonClick() {
        // Finishes without setting a result and without checking isFWUpgradeFinished.
        finish();
    }

    public void onRightButtonClick() {
        // Example: a second press 1500 ms after the last accepted one is ignored, while one at
        // 2500 ms starts another download.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return;
        }
        DebugLog.log("DeviceUpgradeActivity", "pressed button");
        mLastClickTime = SystemClock.elapsedRealtime();

        // Resets the flag so that back is blocked again during the download and the upgrade that
        // follows.
        isFWUpgradeFinished = false;
        callFileDownloadService(1);
        displayDownloadingFile();
    }

    public void onMiddleButtonClick() {
        // Same steps as the back button once the upgrade has finished.
        setResult(ResultCodes.EXITPROGRAM_RESULT);
        if(myService != null)
            myService.disconnect();
        finish();
    }

}
