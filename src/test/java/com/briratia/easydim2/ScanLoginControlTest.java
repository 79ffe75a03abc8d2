/*
 * Walks the app through StartApp from the launcher to the scan list, the login page and device
 * control, using controllers from Controller.IN_REACH. It checks both what the screens show and
 * what the chosen controller ends up holding: its scene, zone levels and firmware state.
 * Host.setUp runs before each test and controller defaults to the first controller in reach; tests
 * that change it or its fields do so before scanAndTap, so the app reads the changed values.
 * StartApp returns the visible text, starting with the top activity's name, or "(closed)" once the
 * app has closed.
 */
package com.briratia.easydim2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.briratia.easydim2.bluetoothservices.BluetoothLeService;
import com.briratia.easydim2.customviews.RangeBarVertical;
import com.briratia.easydim2.sharedpreferences.SharedPreferencesAttributes;
import com.briratia.easydim2.writeandread.Storage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Controller;
import standin.Host;
import standin.StartApp;

/** From the launcher through scan and login to device control, against the stand-in controller. */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginControlTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final StartApp phone = new StartApp();
    private Controller controller;

    /** From the launcher to the tapped controller's login page. */
    private String scanAndTap() throws Exception {
        // Accepts the disclosure, scans and taps the controller by name; after an auto-login this
        // lands on device control instead of the login page.
        phone.launch();
        phone.settle();
        phone.tap("OK");
        phone.tap("SCAN NEW DEVICES");
        return phone.tap(controller.getName());
    }

    private String login(String user, String password) throws Exception {
        // Fields are addressed by their view names, usernametxt and passwordtxt.
        phone.type("usernametxt", user);
        phone.type("passwordtxt", password);
        return phone.tap("LOGIN");
    }

    /** The app's Bluetooth service, bound as its screens bind it. */
    private BluetoothLeService service() throws Exception {
        // A one-element array, so the anonymous connection can hand the service out.
        BluetoothLeService[] service = new BluetoothLeService[1];
        app.bindService(new Intent(app, BluetoothLeService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service[0] = ((BluetoothLeService.MyBinder) binder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, 0);
        // pass lets the connection callback run; if it has not run by then, null is returned.
        phone.pass(100, 100);
        return service[0];
    }

    /**
     * Opens the drawer without animation, so a single settle shows its items.
     */
    private void openDrawer() throws Exception {
        ((DrawerLayout) phone.top().findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        phone.settle();
    }

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        controller = Controller.IN_REACH.get(0);
    }

    @Test
    public void disclosureShowsAtStartAndCancelClosesTheApp() throws Exception {
        phone.launch();
        String screen = phone.settle();
        assertTrue(screen, screen.contains("Location use") && screen.contains("OK") && screen.contains("CANCEL"));
        // Cancelling the disclosure closes the app and shows the location toast.
        assertEquals("(closed)", phone.tap("CANCEL"));
        assertEquals("Location was not accepted. The app closes.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanListsControllersUnderTheirAliasWithTheCountAndSaysWhenNoneIsInReach() throws Exception {
        // An alias is saved for the second controller before launch, so the list shows that
        // controller as Hall.
        Storage.saveBLEDeviceToFile("Hall", Controller.IN_REACH.get(1).getAddress(), app);
        phone.launch();
        phone.settle();
        phone.tap("OK");
        // click instead of tap, so the loop below can run the looper one task at a time and see
        // each title in between.
        phone.click("SCAN NEW DEVICES");
        // the stand-in's discovery rounds take no time: the title is followed one main looper task at a time
        TextView title = phone.top().findViewById(R.id.devsfound);
        List<String> titles = new ArrayList<>();
        while (!shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            String shown = title.getText().toString().trim();
            // Only changes are recorded, so the list gives the order of the titles, not how long
            // each lasted.
            if (titles.isEmpty() || !titles.get(titles.size() - 1).equals(shown)) titles.add(shown);
        }
        assertEquals(Arrays.asList("", "ONE DEVICE FOUND", "2 DEVICES FOUND", ""), titles);
        String screen = phone.settle();
        // The first controller appears under its name and the aliased one as Hall.
        assertTrue(screen, screen.contains("ETAPEasyDim2_4F21") && screen.contains("Hall") && !screen.contains("ETAPEasyDim2_7B3C"));
        // With nothing in reach a new scan says so, and the old entries are gone.
        Controller.IN_REACH.clear();
        screen = phone.tap("SCAN NEW DEVICES");
        assertTrue(screen, screen.contains("NO DEVICES FOUND") && !screen.contains("Hall"));
    }

    @Test
    public void connectingCountsItsAttemptsThenReadsTheConfigurationWithItsPercentage() throws Exception {
        phone.launch();
        phone.settle();
        phone.tap("OK");
        phone.tap("SCAN NEW DEVICES");
        // Removed after the scan listed it, so the first connection attempts fail and the counter
        // advances.
        Controller.IN_REACH.remove(controller);
        phone.click(controller.getName());
        String seen = phone.watchUntil("Attempting connection [2/5]");
        assertTrue(seen, seen.contains("Attempting connection [1/5]") && seen.contains("Attempting connection [2/5]"));
        // Back in reach, the connection succeeds, and the configuration read shows its try count
        // and a percentage before the login page.
        Controller.IN_REACH.add(controller);
        seen = phone.watchUntil("LOGIN");
        assertTrue(seen, seen.matches("(?s).*Retrieving device info \\[1/5\\]\\s+\\d+ %.*"));
        // The serial and firmware version are read from the controller during that step.
        assertEquals(0x0A4F21C3L, Long.parseLong(GeneralDefinitions.conf.getSerialNumberString()));
        assertEquals("V1.5", GeneralDefinitions.conf.getFirmwareVersion());
    }

    @Test
    public void wrongPasswordOrUnknownNameShowsTheErrorAndSuLogsInWithTheNameEnding() throws Exception {
        scanAndTap();
        // A known name with another user's password and an unknown name are both refused.
        assertTrue(login("manager", "user").contains("Wrong username or password"));
        assertTrue(login("admin", "manager").contains("Wrong username or password"));
        // The su password is su_ followed by the last four characters of the controller name
        // ETAPEasyDim2_4F21.
        String screen = login("su", "su_4F21");
        assertTrue(screen, screen.startsWith("DeviceControlActivity"));
    }

    @Test
    public void autoLoginLogsInAsUserByItselfNextTime() throws Exception {
        scanAndTap();
        phone.type("usernametxt", "user");
        phone.type("passwordtxt", "user");
        // The auto-login option is ticked before logging in as user.
        phone.tap("Login automatically");
        String screen = phone.tap("LOGIN");
        assertTrue(screen, screen.startsWith("DeviceControlActivity"));
        openDrawer();
        // Logout closes the app; the next scan and tap logs in without the login page.
        assertEquals("(closed)", phone.tap("Logout"));
        screen = scanAndTap();
        assertTrue(screen, screen.startsWith("DeviceControlActivity"));
        // No new-version notice is shown to user, unlike to manager in
        // managerHearsOfNewerFirmware.
        assertFalse("New version available".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aWrongPasswordLeavesNoPrivilegeForTheNextAutoLogin() throws Exception {
        scanAndTap();
        // Auto-login is ticked and then an su login fails; the next visit must log in
        // automatically with user access only.
        phone.tap("Login automatically");
        assertTrue(login("su", "su").contains("Wrong username or password"));
        phone.top().onBackPressed();
        String screen = scanAndTap();
        assertTrue(screen, screen.startsWith("DeviceControlActivity"));
        assertEquals(SharedPreferencesAttributes.USER, SharedPreferencesAttributes.USER_ACCESS);
    }

    @Test
    public void controllerInItsBootloaderOpensTheUpgradeInRecovery() throws Exception {
        // A controller in its bootloader sends the app to the upgrade screen in recovery mode
        // instead of the login page.
        controller.inBootloader = true;
        scanAndTap();
        phone.watchUntil("Detected faulty version");
        String screen = phone.settle();
        assertTrue(screen, screen.startsWith("DeviceUpgradeActivity") && screen.contains("Detected faulty version"));
        assertEquals(DeviceUpgradeActivity.FWRECOVERY, phone.top().getIntent().getShortExtra("FWUPGRADETYPE", (short) 0));
    }

    @Test
    public void sceneButtonsAreTheModesScenesAndSendGoToScene() throws Exception {
        // The group and scene names checked below are those of the second controller.
        controller = Controller.IN_REACH.get(1);
        scanAndTap();
        String screen = login("manager", "manager");
        assertTrue(screen, screen.contains("Corridors and storage") && screen.contains("Normal") && screen.contains("Reduced")
                && screen.contains("Low traffic") && screen.contains("Night") && screen.contains("Cleaning") && screen.contains("Passage"));
        phone.tap("Night");
        // Tapping Night reaches the controller as scene 4 and is also kept in the configuration.
        assertEquals(4, controller.scene);
        assertEquals(4, GeneralDefinitions.conf.getOnScene());
    }

    @Test
    public void zoneButtonsSetThatZonesLevel() throws Exception {
        // 0x80 | 40 is 168; the test expects MIDDLE to set 40 on zone 1.
        controller.blocks[0][0][4] = (byte) (0x80 | 40);
        scanAndTap();
        login("manager", "manager");
        // A toolbar click moves from the group to zone 1, as
        // zonesAreChosenByTheToolbarAndTheDrawer shows.
        phone.top().findViewById(R.id.toolbar).performClick();
        String screen = phone.settle();
        assertTrue(screen, screen.contains("Zone 1") && screen.contains("ZONE ON") && screen.contains("MIDDLE") && screen.contains("ZONE OFF"));
        phone.tap("MIDDLE");
        assertEquals(40, controller.zoneLevels[0]);
        phone.tap("ZONE OFF");
        assertEquals(0, controller.zoneLevels[0]);
        phone.tap("ZONE ON");
        assertEquals(100, controller.zoneLevels[0]);
        // Zone 2 is also checked at 100 after ZONE ON.
        assertEquals(100, controller.zoneLevels[1]);
    }

    /** A finger on the middle of the dimming bar, lifted at once; the level it was released at. */
    private short releaseTheBarAtItsMiddle() {
        // Down and up at the same point 50 ms apart, with no move in between.
        View bar = phone.top().findViewById(R.id.filter_main_view);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        return ((RangeBarVertical) phone.top().findViewById(R.id.seekBar_dim)).getDimmingLevel();
    }

    @Test
    public void releasingTheDimmingBarSpreadsItsLevelOverTheZones() throws Exception {
        // Zone 2 starts at 0 before login.
        controller.zoneLevels[1] = 0;
        scanAndTap();
        login("manager", "manager");
        releaseTheBarAtItsMiddle();
        phone.settle();
        // Read after settle, once the change has been sent.
        short level = ((RangeBarVertical) phone.top().findViewById(R.id.seekBar_dim)).getDimmingLevel();
        assertTrue(String.valueOf(level), level > 0 && level < 100);
        // zone 1 has 6 luminaires, zone 2 has 4
        assertEquals(level, (6 * controller.zoneLevels[0] + 4 * controller.zoneLevels[1]) / 10);
        // The checked level is a luminaire-weighted mean with integer division (zones at 45 and 40
        // give (270 + 160) / 10 = 43), and it must also be shown followed by %.
        assertTrue(phone.settle().contains(level + "%"));
    }

    @Test
    public void releasingTheDimmingBarWithNoLuminairesGivesEachZoneItsLevel() throws Exception {
        // zones 1 and 2 hold a sensor and a pushbutton each, and no luminaire
        controller.devices[0] = 2;
        controller.devices[1] = 2;
        controller.zoneLevels[0] = 0;
        controller.zoneLevels[1] = 0;
        scanAndTap();
        login("manager", "manager");
        // With no luminaire to weight by, each zone gets the bar's level unchanged.
        short level = releaseTheBarAtItsMiddle();
        phone.settle();
        assertTrue(String.valueOf(level), level > 0 && level < 100);
        assertEquals(level, controller.zoneLevels[0]);
        assertEquals(level, controller.zoneLevels[1]);
    }

    @Test
    public void zonesAreChosenByTheToolbarAndTheDrawer() throws Exception {
        controller = Controller.IN_REACH.get(1);
        scanAndTap();
        login("manager", "manager");
        Activity control = phone.top();
        StringBuilder titles = new StringBuilder(control.getTitle());
        // Four toolbar clicks go through the three zones and back to the group.
        for (int i = 0; i < 4; i++) {
            control.findViewById(R.id.toolbar).performClick();
            titles.append(", ").append(control.getTitle().toString().trim());
        }
        assertEquals("Corridors and storage, Corridor, Stairs, Storage, Corridors and storage", titles.toString());
        openDrawer();
        // A zone picked in the drawer also becomes the title.
        phone.tap("Stairs");
        assertEquals("Stairs", control.getTitle().toString().trim());
    }

    @Test
    public void whatTheControllerSendsShowsAndALostLinkAsksToWait() throws Exception {
        scanAndTap();
        login("manager", "manager");
        // someone presses the controller's own button while the link is down
        controller.scene = 4;
        controller.zoneLevels[0] = 30;
        controller.zoneLevels[1] = 30;
        controller.realOutputs[0] = 20;
        controller.realOutputs[1] = 20;
        // The controller-side changes come before the link drops, so the app can only learn them
        // on reconnect.
        controller.dropLink();
        phone.settle();
        // Tapping a scene while the link is down shows the disconnected notice and the
        // reconnection attempt.
        String screen = phone.tap("Lesson");
        assertTrue(screen, screen.contains("Device disconnected") && screen.contains("Attempting connection"));
        phone.watchUntil("30%");
        screen = phone.settle();
        // After reconnection the zone level, 30%, and the real output, 20 %, are shown, and the
        // notice is gone.
        assertTrue(screen, screen.contains("30%") && screen.contains("20 %") && !screen.contains("Device disconnected"));
        assertEquals(4, GeneralDefinitions.conf.getOnScene());
        // A scene tapped after reconnection reaches the controller.
        phone.tap("Full light");
        assertEquals(1, controller.scene);
    }

    @Test
    public void linkUpReportedAfterBackIsPressedIsTakenQuietly() throws Exception {
        scanAndTap();
        login("manager", "manager");
        phone.top().onBackPressed();
        // the service reports the link up before the closing screen has paused
        app.sendBroadcast(new Intent(BluetoothLeService.STATUS_CHANGED).putExtra(BluetoothLeService.STATUS_CHANGED, BluetoothLeService.STATE_CONNECTED));
        // Idling delivers the broadcast, and the app must not bring device control back.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(phone.settle().startsWith("DeviceControlActivity"));
    }

    @Test
    public void settingsOpensFromTheMenuAndLogoutDisconnects() throws Exception {
        scanAndTap();
        login("manager", "manager");
        // Settings opens over device control, and back returns to it.
        assertTrue(phone.tap("Settings").startsWith("SettingsActivity"));
        phone.top().onBackPressed();
        assertTrue(phone.settle().startsWith("DeviceControlActivity"));
        openDrawer();
        assertEquals("(closed)", phone.tap("Logout"));
        // After logout the bound service reports DISCONNECTED.
        assertEquals(BluetoothLeService.STATE_DISCONNECTED, (int) service().getmConnectionState());
    }

    @Test
    public void loggingOutBeforeACommandsWriteIsConfirmedLeavesTheNextLoginWorking() throws Exception {
        scanAndTap();
        login("manager", "manager");
        openDrawer();
        // The command below goes out through the app's own bound service.
        BluetoothLeService service = service();
        View logout = phone.top().findViewById(R.id.logoutbtn);
        // the write is confirmed 2 ms after it goes out: the link is closed by then
        service.sendGoToScene(4);
        logout.performClick();
        assertEquals("(closed)", phone.settle());
        String screen = scanAndTap();
        // The login page shows again, and the next login reaches device control.
        assertTrue(screen, screen.contains("LOGIN"));
        screen = login("manager", "manager");
        assertTrue(screen, screen.startsWith("DeviceControlActivity"));
    }

    @Test
    public void managerHearsOfNewerFirmware() throws Exception {
        scanAndTap();
        login("manager", "manager");
        // A manager login shows the newer-firmware toast.
        assertEquals("New version available", ShadowToast.getTextOfLatestToast());
    }
}
