/*
 * Robolectric tests for the configuration wizard, the reset devices screen, factory reset and
 * sensor calibration, each reached the way a user would: launch, scan, log in and then move on
 * through the screens. Every test takes the first Controller in IN_REACH and sets its fields
 * (mode, readings, failure switches) before or during the run to shape what the app sees. The
 * tests then compare the text dumps returned by the StartApp calls and the controller's state
 * after each step. stopAnswers and dropLink cut replies or the link to drive the error paths.
 */
package com.briratia.easydim2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.briratia.easydim2.bluetoothservices.BluetoothLeService;
import com.briratia.easydim2.writeandread.Storage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.Controller;
import standin.Host;
import standin.StartApp;

/** The configuration wizard, reset devices, factory reset and sensor calibration, from where the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class SetupScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final StartApp phone = new StartApp();
    private Controller controller;

    /**
     * Types the same word as user name and password and can tick autologin first. Returns the
     * screen text after LOGIN, which begins with the name of the activity that opened.
     */
    private String login(String user, boolean autoLogin) throws Exception {
        phone.launch();
        phone.settle();
        phone.tap("OK");
        phone.tap("SCAN NEW DEVICES");
        phone.tap(controller.getName());
        phone.type("usernametxt", user);
        phone.type("passwordtxt", user);
        if (autoLogin) phone.tap("Login automatically");
        return phone.tap("LOGIN");
    }

    private SharedPreferences preferences() {
        // The same "preffile" store that the autologin flag and factory reset act on.
        return app.getSharedPreferences("preffile", 0);
    }

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        // Host.setUp runs first so IN_REACH holds the controller each test changes.
        controller = Controller.IN_REACH.get(0);
    }

    @Test
    public void wizardTellsAUserToBeManagerAndLogsOut() throws Exception {
        // With mode 0 on the controller, login is expected to land in ConfigWizardActivity.
        controller.mode = 0;
        assertTrue(login("user", true).startsWith("ConfigWizardActivity"));
        assertTrue(preferences().getBoolean("autologin", false));
        String screen = phone.tap("START");
        assertTrue(screen, screen.contains("You must be logged in as a manager to configure the system"));
        // When a plain user starts the wizard, the autologin flag saved at login is turned off
        // again. A true default proves it was written as false.
        assertFalse(preferences().getBoolean("autologin", true));
        assertEquals("(closed)", phone.tap("LOGOUT"));
        // Logging out from the wizard sends nothing, so the controller keeps mode 0.
        assertEquals(0, controller.mode);
    }

    @Test
    public void wizardSendsTheChosenModeThenLeadsThroughResetAndCalibrationToControl() throws Exception {
        controller.mode = 0;
        controller.sensorReading = 555;
        login("manager", false);
        String screen = phone.tap("START");
        // With mode 0 there is no valid mode, so the wizard asks for one and offers no SKIP.
        assertTrue(screen, screen.contains("Please choose a mode") && !screen.contains("SKIP"));
        phone.tap("Small office");
        screen = phone.tap("Small office B");
        assertTrue(screen, screen.contains("Done"));
        // Small office B is sent as mode 17, with level blocks whose low 7 bits hold 90 and 70.
        // The mask drops the top bit that the level bytes carry.
        assertEquals(17, controller.mode);
        assertEquals(90, controller.blocks[0][0][0] & 0x7F);
        assertEquals(70, controller.blocks[0][2][0] & 0x7F);
        screen = phone.tap("BACK");
        // Going back after a mode has been sent, the wizard now finds a valid mode and offers
        // SKIP.
        assertTrue(screen, screen.contains("Valid mode detected. You may skip.") && screen.contains("SKIP"));
        screen = phone.tap("Classroom");
        assertTrue(screen, screen.contains("Done"));
        assertEquals(1, controller.mode);
        // Sending Classroom replaces both the mode and the blocks, so this level is now 0.
        assertEquals(0, controller.blocks[0][2][0] & 0x7F);

        screen = phone.tap("CONTINUE");
        // After the mode, the wizard goes on to reset devices, whose scan reports no errors and
        // shows a count line "  6".
        assertTrue(screen, screen.startsWith("ResetDevicesActivity") && screen.contains("No errors found") && screen.contains("  6\n"));
        // the wizard's middle button rescans and says so
        assertTrue(screen, screen.contains("RESCAN") && !screen.contains("DETAILS"));
        screen = phone.tap("CONTINUE");
        assertTrue(screen, screen.startsWith("SensorCalibrationActivity") && screen.contains("Press CALIBRATE when ready"));
        screen = phone.tap("CALIBRATE");
        // The calibration's last step reports the controller's sensorReading of 555 as the level
        // it completed with.
        assertTrue(screen, screen.contains("Finished") && screen.contains("Step 3: daylight [COMPLETED Level = 555]"));
        assertTrue(phone.tap("END").startsWith("DeviceControlActivity"));
    }

    @Test
    public void wizardRetryAfterAnErrorResendsOnceTheDeviceIsBack() throws Exception {
        controller.mode = 0;
        login("manager", false);
        phone.tap("START");
        assertTrue(phone.tap("Classroom").contains("Done"));
        // the controller loses the mode and the link, and the service reports an error
        controller.mode = 0;
        // The mode is lost and the link dropped before the error broadcast, so only a resend can
        // set mode 1 again.
        controller.dropLink();
        phone.pass(300, 300);
        // ERROR_STATUS with code -9 is the error this test feeds to the wizard's receiver.
        app.sendBroadcast(new Intent(BluetoothLeService.ERROR_STATUS).putExtra(BluetoothLeService.ERROR_STATUS, -9));
        String screen = phone.settle();
        assertTrue(screen, screen.contains("Error sending the configuration") && screen.contains("RETRY"));
        screen = phone.tap("RETRY");
        assertTrue(screen, screen.contains("Done"));
        // RETRY resends once the device is reachable again, and mode 1 is back on the controller.
        assertEquals(1, controller.mode);
    }

    @Test
    public void wizardShowsTheErrorPageWhenTheControllerStopsAnswering() throws Exception {
        controller.mode = 0;
        login("manager", false);
        phone.tap("START");
        stopAnswers();
        // click instead of tap lets time pass before the screen is read, until the send gives up
        // and the error page with LOGOUT appears.
        phone.click("Classroom");
        phone.pass(4000, 30000);
        String screen = phone.texts();
        assertTrue(screen, screen.contains("Error sending the configuration") && screen.contains("LOGOUT"));
    }

    @Test
    public void wizardOffersToSkipAValidMode() throws Exception {
        // The mode is left as Host.setUp sets it and only the sensor maximum is zeroed. START then
        // finds a valid mode and offers SKIP.
        controller.sensorMaxLevel = 0;
        login("manager", false);
        String screen = phone.tap("START");
        assertTrue(screen, screen.contains("Valid mode detected. You may skip."));
        screen = phone.tap("SKIP");
        assertTrue(screen, screen.startsWith("ResetDevicesActivity") && screen.contains("No errors found"));
        // SKIP sends nothing new, so the controller keeps mode 1.
        assertEquals(1, controller.mode);
    }

    @Test
    public void resetDevicesFromSettingsScansShowsOverflowDetailsRescansAndApplies() throws Exception {
        login("manager", false);
        phone.tap("Settings");
        String screen = phone.tap("Reset devices");
        assertTrue(screen, screen.startsWith("ResetDevicesActivity") && screen.contains("Proceed?"));
        // With resetOverflow set, the scan ends in an error. The texts collected along the way
        // must show zones 1 to 3 being scanned.
        controller.resetOverflow = true;
        phone.click("CONTINUE");
        String seen = phone.watchUntil("Error found. Please recheck the connections.");
        assertTrue(seen, seen.contains("Scanning zone 1") && seen.contains("Scanning zone 2") && seen.contains("Scanning zone 3"));
        screen = phone.settle();
        // The overflow run shows a count line "  63" and the "1/4" and "1/5" entries, and DETAILS
        // names zone 1.
        assertTrue(screen, screen.contains("  63\n") && screen.contains("1/4") && screen.contains("1/5"));
        screen = phone.tap("DETAILS");
        assertTrue(screen, screen.contains("Zone 1: device overflow"));
        phone.tap("BACK");
        controller.resetOverflow = false;
        // Overflow is cleared and zone 1's device count changed, so the rescan's results replace
        // the error ones, with no "1/4" left.
        controller.devices[0] = 12;
        screen = phone.tap("RESCAN");
        assertTrue(screen, screen.contains("No errors found") && screen.contains("  10\n") && !screen.contains("1/4"));
        // Opened from settings, CONTINUE returns to SettingsActivity.
        assertTrue(phone.tap("CONTINUE").startsWith("SettingsActivity"));
    }

    @Test
    public void factoryResetClearsAliasesAndPreferencesAndResetsTheController() throws Exception {
        login("manager", true);
        // A saved alias gives the reset a controller entry to clear, alongside the autologin
        // preference set at login.
        Storage.saveBLEDeviceToFile("Hall", controller.getAddress(), app);
        phone.tap("Settings");
        phone.tap("About");
        String screen = phone.tap("Factory reset");
        assertTrue(screen, screen.startsWith("FactoryResetActivity") && screen.contains("Proceed?"));
        screen = phone.tap("CONTINUE");
        assertTrue(screen, screen.contains("Success") && screen.contains("Please reconnect to the device"));
        assertEquals(0, controller.mode);
        assertTrue(preferences().getAll().isEmpty());
        // After success, the controller is back at mode 0 and both the preferences and the saved
        // controllers list are empty.
        assertTrue(Storage.getControllersList(app).isEmpty());
    }

    @Test
    public void factoryResetTheControllerNeverConfirmsEndsInTheErrorDialog() throws Exception {
        login("manager", false);
        phone.tap("Settings");
        phone.tap("About");
        phone.tap("Factory reset");
        stopAnswers();
        phone.click("CONTINUE");
        phone.pass(4000, 30000);
        String screen = phone.texts();
        // If the controller never confirms the reset, the app ends in the dialog that asks for a
        // restart.
        assertTrue(screen, screen.contains("An error occurred that needs the app to be restarted"));
    }

    /** The controller's answers stop reaching the phone while the link stays up. */
    private void stopAnswers() throws Exception {
        // Reflection clears the Controller's private notifying field. The link stays up, but no
        // reply reaches the phone.
        Field notifying = Controller.class.getDeclaredField("notifying");
        notifying.setAccessible(true);
        notifying.set(controller, false);
    }

    @Test
    public void factoryResetCutOffByALostLinkIsSentAgainOnceTheUserReconnects() throws Exception {
        login("manager", false);
        phone.tap("Settings");
        phone.tap("About");
        phone.tap("Factory reset");
        // the controller goes out of reach as the reset is sent; the service's five tries fail
        Controller.IN_REACH.remove(controller);
        controller.dropLink();
        phone.click("CONTINUE");
        // the tries take over 30 s
        phone.watchUntil("Please wait for the process to finish and reconnect");
        String screen = phone.watchUntil("Please wait for the process to finish and reconnect");
        assertTrue(screen, screen.contains("Please wait for the process to finish and reconnect"));
        // The reset never arrived, so the controller still holds mode 1.
        assertEquals(1, controller.mode);
        // Back in reach, CONNECT lets the app send the reset again, and mode 0 proves it arrived.
        Controller.IN_REACH.add(controller);
        phone.click("CONNECT");
        screen = phone.watchUntil("Please reconnect to the device");
        assertTrue(screen, screen.contains("Success"));
        assertEquals(0, controller.mode);
    }

    @Test
    public void calibrationFromSettingsThatNeverFinishesEndsInError() throws Exception {
        // With calibrationNeverEnds set, the controller never reports that its calibration has
        // finished.
        controller.calibrationNeverEnds = true;
        login("manager", false);
        phone.tap("Settings");
        phone.tap("Daylight");
        String screen = phone.tap("Automatic calibration");
        assertTrue(screen, screen.startsWith("SensorCalibrationActivity"));
        phone.click("CALIBRATE");
        phone.watchUntil("Calibrating: step 3");
        // the 20 s countdown of the last step runs out, then 2 s more
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(23));
        screen = phone.settle();
        assertTrue(screen, screen.contains("Error while calibrating. You may recalibrate in the settings.") && screen.contains("CALIBRATE"));
        // The failed calibration leaves the stored sensor maximum at 300, with no new value taken.
        assertEquals(300, GeneralDefinitions.conf.getSensorMaxLevel());
    }
}
