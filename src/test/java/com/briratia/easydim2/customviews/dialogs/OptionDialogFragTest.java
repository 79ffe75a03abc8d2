package com.briratia.easydim2.customviews.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.briratia.easydim2.DialogUtils;
import com.briratia.easydim2.SensorCalibrationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class OptionDialogFragTest {

    private static AlertDialog shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buttonsReachTheHostWithTheDialogsIdAndANullTextGivesNoButton() throws Exception {
        Host.setUp();
        SensorCalibrationActivity activity = Robolectric.buildActivity(SensorCalibrationActivity.class).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();

        // id 0 (ALLOW / CANCEL): the calibration screen ignores its CANCEL
        DialogUtils.displayAskToTurnOnBluetooth(fragments, activity);
        click(shown(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        // id 8 (OK, no second text)
        DialogUtils.displayErrorOcurred(fragments, activity);
        assertEquals(View.GONE, shown().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        // id 9 (CONNECT / EXIT): its EXIT leaves the screen
        DialogUtils.displayDeviceDisconnectedWaitUntil(fragments, activity);
        AlertDialog dialog = shown();
        assertEquals("EXIT", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertEquals(-123, shadowOf(activity).getResultCode());
    }

    @Test
    public void aDialogAskedForInTheBackgroundOrShownThroughARotationStillShowsAndCloses() throws Exception {
        Host.setUp();
        ActivityController<SensorCalibrationActivity> screen = Robolectric.buildActivity(SensorCalibrationActivity.class).setup();
        shown();

        // asked for once the screen has saved its state (app in the background): shown on return
        screen.pause().saveInstanceState(new Bundle()).stop();
        DialogUtils.displayErrorOcurred(screen.get().getSupportFragmentManager(), screen.get());
        screen.restart().resume();
        assertTrue(shown().isShowing());

        // the screen is recreated (rotation) while the dialog shows: closing it still closes it
        screen.recreate();
        assertTrue(shown().isShowing());
        DialogUtils.closeDialogs();
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
