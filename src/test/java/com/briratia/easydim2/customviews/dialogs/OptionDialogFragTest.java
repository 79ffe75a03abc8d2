/*
 * Drives dialogs on a Robolectric-built SensorCalibrationActivity. It checks that their buttons
 * reach the screen, that a dialog requested while the screen is stopped or shown across a
 * recreation still shows and closes, and that dialog fragments rebuilt by the system still work.
 * shown runs the main looper so pending fragment transactions and posted work complete, then
 * returns the newest AlertDialog. click presses a button and runs the looper again, so whatever
 * the press posted happens before the asserts.
 */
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
import android.text.InputType;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.briratia.easydim2.DialogUtils;
import com.briratia.easydim2.R;
import com.briratia.easydim2.SensorCalibrationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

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
        // The negative press reaches the screen tagged with dialog id 0, and the screen stays
        // open.
        assertFalse(activity.isFinishing());

        // id 8 (OK, no second text)
        DialogUtils.displayErrorOcurred(fragments, activity);
        // A null second text must hide the negative button entirely, GONE rather than merely
        // empty.
        assertEquals(View.GONE, shown().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        // id 9 (CONNECT / EXIT): its EXIT leaves the screen
        DialogUtils.displayDeviceDisconnectedWaitUntil(fragments, activity);
        AlertDialog dialog = shown();
        assertEquals("EXIT", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        // EXIT must both finish the screen and set result code -123.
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
        // After saveInstanceState the fragment manager refuses an ordinary commit, so this request
        // must still end in a dialog once the screen resumes.
        DialogUtils.displayErrorOcurred(screen.get().getSupportFragmentManager(), screen.get());
        screen.restart().resume();
        assertTrue(shown().isShowing());

        // the screen is recreated (rotation) while the dialog shows: closing it still closes it
        screen.recreate();
        assertTrue(shown().isShowing());
        // closeDialogs must close the dialog the recreated screen restored, not only the one first
        // shown.
        DialogUtils.closeDialogs();
        shadowOf(Looper.getMainLooper()).idle();
        // The loop covers every dialog shown during the test, including the ones from before the
        // recreation.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void dialogsTheSystemRebuildsInANewProcessShowAgainAndOkClosesThePickers() throws Exception {
        Host.setUp();
        ActivityController<SensorCalibrationActivity> screen = Robolectric.buildActivity(SensorCalibrationActivity.class).setup();
        FragmentManager fragments = screen.get().getSupportFragmentManager();
        EditTextDialogFrag.newInstance("Name", null, InputType.TYPE_CLASS_TEXT, 15, screen.get()).show(fragments, "name");
        NumberPickerDialogFrag.newInstance(50, 10, 100, 10, NumberPickerDialogFrag.TYPE_PERCENTAGES, screen.get()).show(fragments, "level");
        TimePickerDialogFrag.newInstance(0, 2, 30, screen.get()).show(fragments, "timeout");
        ListDialogFragment.newInstance(0, "Mode", screen.get()).show(fragments, "modes");
        // Running the looper commits all four show transactions before any static state is
        // cleared.
        shown();
        // a new process: nothing static is left when the system rebuilds the dialogs
        for (Class<?> dialog : new Class<?>[]{EditTextDialogFrag.class, NumberPickerDialogFrag.class,
                TimePickerDialogFrag.class, ListDialogFragment.class}) {
            // Field.set with a null target works only on a static field, so this clears each
            // class's static mContext, which the rebuilt fragments then see as null.
            Field context = dialog.getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, null);
        }
        screen.recreate();
        shown();
        fragments = screen.get().getSupportFragmentManager();
        for (String tag : new String[]{"name", "level", "timeout", "modes"}) {
            // Each rebuilt fragment is found by the tag it was shown with and owns a new
            // AlertDialog.
            AlertDialog dialog = (AlertDialog) ((DialogFragment) fragments.findFragmentByTag(tag)).getDialog();
            boolean list = tag.equals("modes");
            // The list dialog has no positive button; its CANCEL is the neutral one.
            assertEquals(list ? "CANCEL" : "OK", dialog.getButton(list ? DialogInterface.BUTTON_NEUTRAL : DialogInterface.BUTTON_POSITIVE).getText().toString());
            // rebuilt without the screen's listener: OK only closes a picker, a row tap does nothing
            // and CANCEL closes the list
            if (tag.equals("level") || tag.equals("timeout")) {
                click(dialog, DialogInterface.BUTTON_POSITIVE);
                assertFalse(dialog.isShowing());
            }
            if (list) {
                // performItemClick returns true only when an item click listener is set, so the
                // rebuilt list still has one.
                assertTrue(((ListView) dialog.findViewById(R.id.dialoglist)).performItemClick(null, 0, 0));
                click(dialog, DialogInterface.BUTTON_NEUTRAL);
                assertFalse(dialog.isShowing());
            }
        }
    }
}
