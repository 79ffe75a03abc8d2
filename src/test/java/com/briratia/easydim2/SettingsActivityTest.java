/*
 * Robolectric tests that drive SettingsActivity through a StartApp object that taps visible texts
 * and reads back what the screen shows. Each test checks the working Configuration held by the
 * SettingsVarManager singleton, the preferences file or the Controller's own fields. Most tests
 * come in through openSettings, which binds BluetoothLeService, connects to the first Controller
 * in Controller.IN_REACH, reads it into GeneralDefinitions.conf and sets the access level before
 * launching the activity. The first test instead walks from app launch through scan and login.
 * Whether the Save menu entry is shown is the sign of unsaved edits throughout.
 */
package com.briratia.easydim2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.briratia.easydim2.bluetoothservices.BluetoothLeService;
import com.briratia.easydim2.configuration.Configuration;
import com.briratia.easydim2.customviews.MultipleCheckbox;
import com.briratia.easydim2.customviews.dialogs.NumberPickerDialogFrag;
import com.briratia.easydim2.layoutkeepers.SettingsDaylight;
import com.briratia.easydim2.layoutkeepers.SettingsMovement;
import com.briratia.easydim2.layoutkeepers.SettingsPassword;
import com.briratia.easydim2.layoutkeepers.SettingsVarManager;
import com.briratia.easydim2.modesconfiguration.ModesConfiguration;
import com.briratia.easydim2.sharedpreferences.SharedPreferencesAttributes;
import com.briratia.easydim2.writeandread.Storage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.Controller;
import standin.Host;
import standin.StartApp;

/** The settings screen against the stand-in controller. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The singleton is read after the taps to see the working copy that the settings screens edit
     * before Save.
     */
    private final SettingsVarManager settings = SettingsVarManager.getInstance();
    private Controller controller;
    /**
     * Set only by the ServiceConnection callback in openSettings and stays null until the bind
     * completes, which is why openSettings waits on it.
     */
    private BluetoothLeService service;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        // Host.setUp must run first so that IN_REACH holds the controller this test talks to.
        controller = Controller.IN_REACH.get(0);
    }

    private final StartApp phone = new StartApp();

    private boolean saveShown() throws Exception {
        // The phone's text dump lists menu entries with a "menu: " prefix, so this matches only
        // the Save item and not a button or label with the same word.
        return shows("menu: " + app.getString(R.string.Save));
    }

    /**
     * Polls at most 200 times. Each round moves the main looper 100 ms forward so posted UI work
     * runs, then sleeps 50 ms of real time so service threads can progress. The closing assert
     * fails the test if the condition is still false after about 20 s of looper time.
     */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int t = 0; t < 200 && !done.getAsBoolean(); t++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** What the scan and login screens do before device control: connect and read the controller. */
    private Configuration readController() throws InterruptedException {
        service.recvConfiguration(app);
        // The test takes a name other than "N/A" as the sign that the read has filled the shared
        // Configuration.
        waitFor(() -> !GeneralDefinitions.conf.getControllerName().equals("N/A"));
        return GeneralDefinitions.conf;
    }

    /** The settings as DeviceControlActivity opens them, logged in with that access. */
    private void openSettings(int access) throws Exception {
        Intent intent = new Intent(app, BluetoothLeService.class);
        // Binding delivers the service object through the callback, and startService keeps it
        // running like the app does. The test then waits until the callback has fired.
        app.bindService(intent, new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = ((BluetoothLeService.MyBinder) binder).getService();
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        app.startService(intent);
        waitFor(() -> service != null);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(controller.getAddress());
        service.setDevice(device);
        // The password is derived from the device's name before any login, as the login screens
        // would do.
        Safe.generateSuperUserPassword(device.getName());
        // A new Configuration replaces whatever an earlier step left in the shared static before
        // the controller is read into it.
        GeneralDefinitions.conf = new Configuration(app);
        service.connect();
        // The read is only started once getmConnectionState reports 2.
        waitFor(() -> service.getmConnectionState() == 2);
        readController();
        // This is a static that the activity reads when it builds its screens, so it must be set
        // before the launch.
        SharedPreferencesAttributes.USER_ACCESS = access;
        phone.launch(new Intent(app, SettingsActivity.class), 1);
        phone.settle();
    }

    private MultipleCheckbox boxes(int id) throws Exception {
        // Looks the view up in whichever activity is on top now, so it follows screen changes made
        // by earlier taps.
        return phone.top().findViewById(id);
    }

    private void tap(View view) throws Exception {
        view.performClick();
        // Settling after the click lets the handlers and the dialogs they open finish before the
        // next step looks at the screen.
        phone.settle();
    }

    private void back() throws Exception {
        phone.top().onBackPressed();
        phone.settle();
    }

    private boolean shows(String text) throws Exception {
        return phone.texts().contains(text);
    }

    /**
     * The value is the picker's raw position, not the number it shows. In the percentage picker,
     * position 9 reads as "90 %".
     */
    private void pick(int value) throws Exception {
        NumberPicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.np);
        picker.setValue(value);
        phone.tap("OK");
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void general_fromDeviceControlsMenuTheBoxesAreKeptAndModesApplied() throws Exception {
        // Unlike the other tests, this one starts from app launch and passes time so the opening
        // screens appear. It then confirms the dialog, scans, picks the controller and logs in as
        // manager.
        phone.launch();
        phone.pass(2000, 15000);
        for (String text : new String[]{"OK", "SCAN NEW DEVICES", controller.getName()}) phone.tap(text);
        phone.type("usernametxt", "manager");
        phone.type("passwordtxt", "manager");
        phone.tap("LOGIN");
        phone.tap(app.getString(R.string.Settings));
        assertTrue(phone.top() instanceof SettingsActivity);
        // Settings open with nothing edited, so no Save entry is shown yet.
        assertFalse(saveShown());

        // Clearing the first box of the two dimming groups and ticking the first autologin box
        // counts as an edit and brings up Save.
        boxes(R.id.dimmer_settings).getCheckBox((byte) 0).performClick();
        boxes(R.id.dimmerday_settings).getCheckBox((byte) 0).performClick();
        boxes(R.id.autologinsettings).getCheckBox((byte) 0).performClick();
        assertTrue(saveShown());
        phone.tap(app.getString(R.string.Save));
        SharedPreferences pref = app.getSharedPreferences("preffile", 0);
        // Save writes the boxes to "preffile". With true as the default, false here proves both
        // dimming entries were written as false.
        assertFalse(pref.getBoolean("dimmingperc", true) || pref.getBoolean("dimmingdaylightperc", true));
        assertTrue(pref.getBoolean("autologin", false));
        assertFalse(saveShown());

        phone.tap(app.getString(R.string.ClassroomName));
        ListView modes = ShadowDialog.getLatestDialog().findViewById(R.id.dialoglist);
        // The mode dialog's first seven rows must be exactly the MODESNAMESFORDIALOG labels, in
        // order.
        for (int i = 0; i < 7; i++) assertEquals(app.getString(ModesConfiguration.MODESNAMESFORDIALOG[i]), modes.getItemAtPosition(i));
        phone.tap(app.getString(R.string.SmallOfficeName));
        phone.tap(app.getString(R.string.SmallOfficeSubBName));
        // Choosing the Small office group and then its B variant sets working mode 17. The screen
        // then lists the choice as "group: variant".
        assertEquals(17, settings.getMode());
        assertTrue(shows("Small office: Small office B"));
        phone.tap("Small office: Small office B");
        phone.tap(app.getString(R.string.CorridorsName));
        // Corridors sets mode 5, and this mode change brings Save back after the earlier save had
        // cleared it.
        assertEquals(5, settings.getMode());
        assertTrue(saveShown());
    }

    @Test
    public void movement_levelsTimeoutAndGlobalMovementChangePerZoneAndScene() throws Exception {
        openSettings(SharedPreferencesAttributes.MANAGER);
        phone.tap("Movement");
        // The arrow moves the scene selection from index 0 to 1. The edits below land on scene 1
        // and leave scene 0 alone.
        tap(SettingsMovement.getSceneSelection().findViewById(R.id.righarrow));
        tap(SettingsMovement.getPrimaryLevelButton((byte) 1));
        pick(40);
        // Ticking the first middle-level box sets the flag for scene 1 only, as the next
        // assertions check against scene 0.
        tap(boxes(R.id.middlelevel).getCheckBox((byte) 0));
        // Two minutes on the minutes picker and position 2 on the seconds picker give 150 s, shown
        // as 02:30, so seconds position 2 stands for 30 s.
        tap(SettingsMovement.getTimeoutButton((byte) 0));
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.npMinutes)).setValue(2);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.npSeconds)).setValue(2);
        phone.tap("OK");
        tap(boxes(R.id.movementglobal).getCheckBox((byte) 0));

        Configuration work = settings.getConf();
        assertEquals(40, work.getPrimaryLevel((byte) 1, (byte) 1));
        // Scene 0 keeps its 100, which shows the pick changed only the selected scene.
        assertEquals(100, work.getPrimaryLevel((byte) 0, (byte) 1));
        assertTrue(work.getMiddleLevelFlag((byte) 1, (byte) 0) && !work.getMiddleLevelFlag((byte) 0, (byte) 0));
        assertEquals(150, work.getTimeout((byte) 1, (byte) 0));
        // Tapping the global movement box cleared the value for scene 1, while scene 0 keeps true.
        assertFalse(work.getGlobalMovementDetection((byte) 1, (byte) 2));
        assertTrue(work.getGlobalMovementDetection((byte) 0, (byte) 2));
        assertTrue(shows("40 %") && shows("02:30") && saveShown());

        // the phone turned: the screen comes back with the edits still to save
        phone.turn();
        // Pending edits survive the recreation, so Save is still offered.
        assertTrue(saveShown());
    }

    @Test
    public void pickers_onlyTheFirstPositionOfAPercentagesPlusZeroPickerIsZero() throws Exception {
        openSettings(SharedPreferencesAttributes.MANAGER);
        int[] reported = new int[1];
        // Each round opens a new percentages-plus-zero dialog and checks that the listener
        // receives the raw position picked. Position 0 is the added zero entry, and position 9 is
        // a regular percentage.
        for (int position : new int[]{9, 0}) {
            // The arguments are 50, 10, 100, 10 with TYPE_PERCENTAGESPLUS0. The test relies only
            // on the reported position, not on how these shape the list.
            NumberPickerDialogFrag picker = NumberPickerDialogFrag.newInstance(50, 10, 100, 10,
                    NumberPickerDialogFrag.TYPE_PERCENTAGESPLUS0, app);
            picker.setValueChangeListener((view, old, value) -> reported[0] = value);
            picker.show(((SettingsActivity) phone.top()).getSupportFragmentManager(), "percentages");
            phone.settle();
            pick(position); // "90 %", then "0 %"
            assertEquals(position, reported[0]);
        }
    }

    @Test
    public void zoneNames_aNameIsKeptTo15CharactersAndALetterTheCodesCantHoldIsRefused() throws Exception {
        openSettings(SharedPreferencesAttributes.MANAGER);
        phone.tap("Zone names");
        String second = settings.getZoneNames()[1];
        phone.tap("Rename zone 2");
        // "Ł" is a letter the name codes cannot hold. The rename is refused with a toast and zone
        // 2 keeps its old name.
        phone.type("editText", "Łazienka");
        phone.tap("OK");
        assertEquals(app.getString(R.string.Dontusespecialcharacters), toast());
        assertEquals(second, settings.getZoneNames()[1]);

        phone.tap("Rename zone 1");
        // The 18-character name is cut to its first 15, "Lecture hall no", and that is what is
        // stored and shown.
        phone.type("editText", "Lecture hall north");
        phone.tap("OK");
        assertEquals("Lecture hall no", settings.getZoneNames()[0]);
        assertTrue(shows("Lecture hall no") && saveShown());
    }

    @Test
    public void daylight_flagLevelsSensorLevelAndCalibration() throws Exception {
        openSettings(SharedPreferencesAttributes.MANAGER);
        phone.tap("Daylight");
        // Tapping the second box of the daylight set clears the flag at index 1 of scene 0.
        tap(boxes(R.id.daylightset).getCheckBox((byte) 1));
        tap(SettingsDaylight.getMinimumButton((byte) 0));
        pick(20);
        tap(SettingsDaylight.getOffsetButton((byte) 0));
        // Position 4 on the offset picker becomes a level of 20, while the minimum picker's
        // position 20 is kept as 20.
        pick(4);
        Configuration work = settings.getConf();
        assertFalse(work.getDayLightFlag((byte) 0, (byte) 1));
        assertEquals(20, work.getMinDaylightLevel((byte) 0, (byte) 0));
        assertEquals(20, work.getDaylightOffsetLevel((byte) 0, (byte) 1));

        phone.tap("Manual calibration");
        // Zero is outside what the manual calibration accepts and is refused with the "from 0 to
        // 1000" toast.
        phone.type("editText", "0");
        phone.tap("OK");
        assertEquals(app.getString(R.string.Inputnumberfrom0to1000), toast());
        phone.tap("Manual calibration");
        // An 11-digit entry is not taken. The screen still shows the controller's own
        // sensorMaxLevel.
        phone.type("editText", "12345678901");
        phone.tap("OK");
        assertTrue(shows("Value: " + controller.sensorMaxLevel + "/1000"));
        phone.tap("Manual calibration");
        phone.type("editText", "640");
        phone.tap("OK");
        // 640 is accepted into the working copy, shown as "640/1000", and marks the settings as
        // edited.
        assertEquals(640, settings.getSensorMaxlevel());
        assertTrue(shows("Value: 640/1000") && saveShown());

        phone.tap("Automatic calibration");
        assertTrue(phone.top() instanceof SensorCalibrationActivity);
    }

    @Test
    public void pushbutton_manualOptionsExcludeEachOtherAndTheTypeIsPerZone() throws Exception {
        openSettings(SharedPreferencesAttributes.MANAGER);
        phone.tap("Pushbutton");
        MultipleCheckbox manualOn = boxes(R.id.manualonautooff), manualOff = boxes(R.id.manualoffautooon);
        tap(manualOn.getCheckBox((byte) 0));
        tap(manualOff.getCheckBox((byte) 0));
        // The two manual options exclude each other per box. Checking one at index 0 unchecks the
        // other at the same index, whichever was checked first.
        assertTrue(manualOff.getCheckBox((byte) 0).isChecked() && !manualOn.getCheckBox((byte) 0).isChecked());
        tap(manualOn.getCheckBox((byte) 0));
        assertTrue(manualOn.getCheckBox((byte) 0).isChecked() && !manualOff.getCheckBox((byte) 0).isChecked());
        tap(boxes(R.id.pushbutton).getCheckBox((byte) 1));
        // Ticking the second pushbutton box sets the type at index 1 for the first argument 6 and
        // leaves index 0 false, so the type is held per zone.
        assertTrue(settings.getConf().getPBType((byte) 6, (byte) 1) && !settings.getConf().getPBType((byte) 6, (byte) 0));
        assertTrue(saveShown());
    }

    /**
     * Each entry goes into a fresh dialog's editText and is confirmed with OK. Entries are given
     * in the order old password, new password, repeated new password.
     */
    private void changePassword(View button, String... entries) throws Exception {
        tap(button);
        for (String entry : entries) {
            phone.type("editText", entry);
            phone.tap("OK");
        }
    }

    @Test
    public void passwords_wrongOldMismatchedOrSpecialCharactersAreRefused() throws Exception {
        openSettings(SharedPreferencesAttributes.MANAGER);
        phone.tap("Passwords");
        View user = SettingsPassword.getUserPasswordChangerButton();
        // A wrong old password is refused at the first dialog, so only one entry is given.
        changePassword(user, "nope");
        assertEquals(app.getString(R.string.WrongPassword), toast());
        changePassword(user, "user", "desk#1");
        assertEquals(app.getString(R.string.Dontusespecialcharacters), toast());
        changePassword(user, "user", "desk 1", "desk 2");
        assertEquals(app.getString(R.string.Passwordsdontmatch), toast());
        // A long entry of only letters, digits and spaces is refused with the same
        // special-characters toast as "#".
        changePassword(user, "user", "desk 1 by the window");
        assertEquals(app.getString(R.string.Dontusespecialcharacters), toast());
        // None of the refused attempts counted as an edit.
        assertFalse(saveShown());
        changePassword(user, "user", "desk 1", "desk 1");
        assertEquals("desk 1", settings.getUserPass());
        assertTrue(saveShown());
    }

    @Test
    public void about_versionsNameLinksAndWatchdogForSu() throws Exception {
        // Logged in with SU access, the About screen shows the extra items tested below, such as
        // the watchdog.
        openSettings(SharedPreferencesAttributes.SU);
        phone.tap("About");
        assertTrue(shows("V1.71") && shows("V1.5") && shows(Long.toString(controller.serial)) && shows(controller.getName()));
        phone.tap("Controller name");
        phone.type("editText", "Office");
        phone.tap("OK");
        // The typed name comes back with "_4F21" appended, and the rename counts as an unsaved
        // edit.
        assertTrue(shows("Office_4F21") && saveShown());

        // click is used instead of tap so the started intents can be read from the application
        // shadow in order.
        phone.click("Website");
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        phone.click("Factory reset");
        assertEquals(FactoryResetActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        phone.click("Firmware upgrade");
        Intent upgrade = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        // The upgrade is started with FWUPGRADETYPE 1, read with 0 as the fallback, so 1 proves
        // the extra was set.
        assertEquals(1, upgrade.getShortExtra("FWUPGRADETYPE", (short) 0));

        phone.tap("Watchdog value");
        // The watchdog value is shown as its hex code with the text "Unknown Code".
        assertTrue(shows("0x0002 - Unknown Code"));
        phone.tap("Reset watchdog");
        // The reset reaches the controller itself, whose watchdog field drops to 0.
        assertEquals(0, controller.watchdog);
        assertTrue(shows("OK"));
    }

    @Test
    public void save_theControllerKeepsWhatWasSavedAndGivesItBack() throws Exception {
        openSettings(SharedPreferencesAttributes.MANAGER);
        // This test edits five screens, going back to the menu after each, and then saves them all
        // at once.
        assertFalse(saveShown());
        phone.tap("Zone names");
        phone.tap("Rename zone 1");
        phone.type("editText", "Board");
        phone.tap("OK");
        back();
        phone.tap("Movement");
        tap(SettingsMovement.getPrimaryLevelButton((byte) 0));
        pick(40);
        back();
        phone.tap("Daylight");
        phone.tap("Manual calibration");
        phone.type("editText", "640");
        phone.tap("OK");
        back();
        phone.tap("Passwords");
        changePassword(SettingsPassword.getManagerPasswordChangerButton(), "manager", "Boss 7", "Boss 7");
        back();
        phone.tap("About");
        phone.tap("Controller name");
        phone.type("editText", "Office");
        phone.tap("OK");
        phone.tap(app.getString(R.string.Save));

        assertFalse(saveShown());
        assertEquals("Board", controller.zoneNames[0]);
        // The primary level is stored with the top bit set: 0x80 | 40 = 168, which is -88 as a
        // byte.
        assertEquals((byte) (0x80 | 40), controller.blocks[0][0][0]);
        assertEquals(640, controller.sensorMaxLevel);
        assertEquals("Boss 7", controller.managerPassword);
        // The new name is kept in the app's storage file, keyed by the controller's old name and
        // address.
        assertEquals("Office_4F21", Storage.getBLEDeviceNameFromFile(controller.getName(), controller.getAddress(), app));

        // A fresh Configuration and a new read show that the values come back from the controller,
        // not from the working copy.
        GeneralDefinitions.conf = new Configuration(app);
        Configuration again = readController();
        // Zone names come back padded, so the name is trimmed before it is compared.
        assertEquals("Board", again.getZoneName((byte) 0).trim());
        assertEquals(40, again.getPrimaryLevel((byte) 0, (byte) 0));
        assertEquals(640, again.getSensorMaxLevel());
        assertEquals("Boss 7", Safe.managerPassword);
        assertEquals("Office_4F21", again.getControllerName());
    }

    @Test
    public void save_anUnansweredSendShowsTheErrorAndKeepsTheChanges() throws Exception {
        openSettings(SharedPreferencesAttributes.MANAGER);
        phone.tap("Zone names");
        phone.tap("Rename zone 1");
        phone.type("editText", "Board");
        phone.tap("OK");
        // the controller's answers stop reaching the phone while the link stays up
        Field notifying = Controller.class.getDeclaredField("notifying");
        notifying.setAccessible(true);
        notifying.set(controller, false);
        // click leaves the save running, and pass then moves time on until the send gives up.
        phone.click(app.getString(R.string.Save));
        phone.pass(4000, 30000);
        // The error is shown while Save stays visible, so the unsent edits are kept.
        assertTrue(shows(app.getString(R.string.Error)) && saveShown());
    }

    @Test
    public void save_aFailedSendShowsTheError() throws Exception {
        openSettings(SharedPreferencesAttributes.MANAGER);
        // what the service broadcasts when a send gives up after its tries
        app.sendBroadcast(new Intent(BluetoothLeService.ERROR_STATUS).putExtra(BluetoothLeService.ERROR_STATUS, -10));
        phone.settle();
        assertTrue(shows(app.getString(R.string.Error)));
    }
}
