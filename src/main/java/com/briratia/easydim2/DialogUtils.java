/*
 * Shows the app's option dialogs, each one an OptionDialogFrag with a fixed tag and a numeric id.
 * Every display method goes through one builder. The builder does nothing when a fragment with
 * that tag is already attached; otherwise it dismisses the previously built dialog and adds the
 * new one without a back-stack entry. The last dialog built is held in one static field, so
 * closeDialogs can dismiss only that one.
 */
package com.briratia.easydim2;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briratia.easydim2.customviews.dialogs.OptionDialogFrag;

/**
 * Static members only; the private constructor prevents instances.
 */
public final class DialogUtils {
    /**
     * Numeric ids handed to each dialog through OptionDialogFrag.newInstance.
     */
    public static final int DIALOG_TURNONBLUETOOTHID = 0;
    public static final int DIALOG_LOCATIONDATASTORAGEPERMISSIONID = 1;
    public static final int DIALOG_GOTOSETTINGSID = 2;
    public static final int DIALOG_BLUTOOTHTURNEDOFFID = 3;
    public static final int DIALOG_BLUETOOTHDISCONNECTEDID = 4;
    public static final int DIALOG_UNABLETOCONNECTID = 5;
    public static final int DIALOG_MIDDLELEVELWARNINGID = 6;
    public static final int DIALOG_SENSORCALIBRATIONERRORID = 7;
    public static final int DIALOG_ERROROCCURREDID = 8;
    public static final int DIALOG_BLUETOOTHDISCONNECTEDWAITID = 9;
    public static final int DIALOG_ATTEMPTINGCONNECTIONID = 10;
    public static final int DIALOG_SENDINGCONFID = 11;

    /**
     * Tags used by findFragmentByTag to detect a dialog already attached.
     * displayBluetoothPermissionsNeeded and displayGoToSettings share DIALOG_GOTOSETTINGS, so
     * either one is skipped while the other is showing.
     */
    private static final String DIALOG_TURNONBLUETOOTH = "turnOnBluetooth";
    private static final String DIALOG_LOCATIONDATASTORAGEPERMISSION = "locationAndDataStoragePermission";
    private static final String DIALOG_GOTOSETTINGS = "goToSettings";
    private static final String DIALOG_BLUTOOTHTURNEDOFF = "BluetoothTurnedOff";
    private static final String DIALOG_BLUETOOTHDISCONNECTED = "BluetoothDisconnected";
    private static final String DIALOG_UNABLETOCONNECT = "unableToConnect";
    private static final String DIALOG_MIDDLELEVELWARNING = "middlelevelwarning";
    private static final String DIALOG_SENSORCALIBRATIONERROR = "sensorcaliberror";
    private static final String DIALOG_ERROROCCURRED = "erroroccurred";
    private static final String DIALOG_BLUETOOTHDISCONNECTEDWAIT = "BluetoothDisconnectedWait";
    private static final String DIALOG_ATTEMPTINGCONNECTION = "AttemptingConnection";
    private static final String DIALOG_SENDINGCONF = "sendingconf";

    /**
     * The last dialog built. It is static, so it is shared by every activity that calls this
     * class.
     */
    private static OptionDialogFrag optionsFragment;

    private DialogUtils() {
    }


    /**
     * Example: calling displayErrorOcurred twice adds one dialog, while calling
     * displayUnableToConnect while the error dialog shows dismisses it and adds the new one.
     */
    private static void constructDialogFragment(FragmentManager fm,
                                                String fragmentTag, int dialogID, String title, String message,
                                                String posButtonText, String negButtonText,
                                                boolean cancelable) {

        // The duplicate check only sees fragments in the given FragmentManager.
        Fragment prev = fm.findFragmentByTag(fragmentTag);
        if (prev == null) {
            // Dismisses the previous dialog before the new one replaces the static reference,
            // since afterwards it could no longer be reached.
            closeDialogs();
            optionsFragment = OptionDialogFrag.newInstance(dialogID, title,
                    message, posButtonText, negButtonText, cancelable);
            // Kept through a rotation, so closeDialogs still reaches the dialog on screen. State loss
            // is allowed, so a dialog asked for while the app is in the background does not throw.
            optionsFragment.setRetainInstance(true);
            fm.beginTransaction().add(optionsFragment, fragmentTag)
                    .commitAllowingStateLoss();
        }
    }

    public static void closeDialogs() {
        // Does nothing before the first dialog is built. The field is not cleared, so later calls
        // dismiss the same fragment again.
        if (optionsFragment != null)
            optionsFragment.dismissAllowingStateLoss();
    }

    public static void displayLocationStoragePermissionsNeeded(FragmentManager fm, Context ctx) {
        // Not cancelable, so the user must answer with OK or CANCEL.
        constructDialogFragment(fm, DIALOG_LOCATIONDATASTORAGEPERMISSION, DIALOG_LOCATIONDATASTORAGEPERMISSIONID,
                ctx.getString(R.string.Permissions),
                ctx.getString(R.string.LocationandDataStoragepermissionsrequired),
                ctx.getString(R.string.OK),
                ctx.getString(R.string.CANCEL), false);
    }

    public static void displayBluetoothPermissionsNeeded(FragmentManager fm, Context ctx) {
        // Same tag, id and texts as displayGoToSettings.
        constructDialogFragment(fm, DIALOG_GOTOSETTINGS, DIALOG_GOTOSETTINGSID,
                ctx.getString(R.string.Permissions),
                ctx.getString(R.string.Gotosettingsandenablepermissions),
                ctx.getString(R.string.OK),
                ctx.getString(R.string.CANCEL), false);
    }

    public static void displayGoToSettings(FragmentManager fm, Context ctx) {
        constructDialogFragment(fm, DIALOG_GOTOSETTINGS, DIALOG_GOTOSETTINGSID,
                ctx.getString(R.string.Permissions),
                ctx.getString(R.string.Gotosettingsandenablepermissions),
                ctx.getString(R.string.OK),
                ctx.getString(R.string.CANCEL), false);
    }

    public static void displayAskToTurnOnBluetooth(FragmentManager fm, Context ctx) {
        // The positive button reads ALLOW rather than OK.
        constructDialogFragment(fm, DIALOG_TURNONBLUETOOTH, DIALOG_TURNONBLUETOOTHID,
                ctx.getString(R.string.Bluetooth),
                ctx.getString(R.string.EasyDim2wantstoturnonBluetooth),
                ctx.getString(R.string.ALLOW),
                ctx.getString(R.string.CANCEL), false);
    }

    public static void displayDeviceDisconnected(FragmentManager fm, Context ctx) {
        // A null negative text is passed, so only the OK text is given.
        constructDialogFragment(fm, DIALOG_BLUETOOTHDISCONNECTED, DIALOG_BLUETOOTHDISCONNECTEDID,
                ctx.getString(R.string.DeviceDisconnected),
                ctx.getString(R.string.Thedevicehasbeendisconnectedpleaseconnectagain),
                ctx.getString(R.string.OK),
                null, false);
    }

    public static void displayUnableToConnect(FragmentManager fm, Context ctx) {
        // One OK button, and the dialog cannot be cancelled.
        constructDialogFragment(fm, DIALOG_UNABLETOCONNECT, DIALOG_UNABLETOCONNECTID,
                ctx.getString(R.string.ConnectionFailed),
                ctx.getString(R.string.Pleasetryagainlater),
                ctx.getString(R.string.OK),
                null, false);
    }

    public static void displayErrorOcurred(FragmentManager fm, Context ctx) {
        // The message asks for a restart; the dialog has one OK button and cannot be cancelled.
        constructDialogFragment(fm, DIALOG_ERROROCCURRED, DIALOG_ERROROCCURREDID,
                ctx.getString(R.string.Error),
                ctx.getString(R.string.AnerrorocurredthatneedstheapptoberestartedIfthiswindowkeepsappearingpleasecontactus),
                ctx.getString(R.string.OK),
                null, false);
    }

    public static void displayDeviceDisconnectedWaitUntil(FragmentManager fm, Context ctx) {
        // CONNECT as the positive choice and EXIT as the negative one.
        constructDialogFragment(fm, DIALOG_BLUETOOTHDISCONNECTEDWAIT,
                DIALOG_BLUETOOTHDISCONNECTEDWAITID,
                ctx.getString(R.string.DeviceDisconnected),
                ctx.getString(R.string.Pleasewaitfortheprocesstofinishandreconnect),
                ctx.getString(R.string.CONNECT),
                ctx.getString(R.string.EXIT), false);
    }

    public static void displayDeviceDisconnectedAttemptingConnection(FragmentManager fm,
                                                                     Context ctx) {
        // Cancelable, with CANCEL as the only button text, given in the positive slot.
        constructDialogFragment(fm, DIALOG_ATTEMPTINGCONNECTION,
                DIALOG_ATTEMPTINGCONNECTIONID,
                ctx.getString(R.string.DeviceDisconnected),
                ctx.getString(R.string.Attemptingconnection_type2),
                ctx.getString(R.string.CANCEL), null, true);
    }

    public static void displaySendingConf(FragmentManager fm,
                                          Context ctx) {
        // No button texts at all and cancelable, so it can only be dismissed by cancelling it or
        // by closeDialogs.
        constructDialogFragment(fm, DIALOG_SENDINGCONF,
                DIALOG_SENDINGCONFID,
                ctx.getString(R.string.Pleasewait),
                ctx.getString(R.string.ApplyingChanges_type2),
                null, null, true);
    }

}
