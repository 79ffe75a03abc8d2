package com.briratia.easydim2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.Controller;
import standin.Host;
import standin.StartApp;

/** Jobs 15-22: the settings screen against the stand-in controller. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SettingsVarManager settings = SettingsVarManager.getInstance();
    private Controller controller;
    private BluetoothLeService service;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        controller = Controller.IN_REACH.get(0);
    }

    // StartApp's steps (launch, click, type, pass) are private: this wrapper calls them by name.
    private final StartApp phone = new StartApp();

    private Object step(String name, Object... args) throws Exception {
        for (Method method : StartApp.class.getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                return method.invoke(phone, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    private void click(String text) throws Exception {
        step("click", text);
        step("pass", 0L, 20000L);
    }

    private void type(String idName, String text) throws Exception {
        step("type", idName, text);
    }

    private Activity screen() throws Exception {
        Object top = step("top");
        Field controller = top.getClass().getDeclaredField("controller");
        controller.setAccessible(true);
        return ((ActivityController<?>) controller.get(top)).get();
    }

    private boolean saveShown() throws Exception {
        return shows("menu: " + app.getString(R.string.Save));
    }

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
        waitFor(() -> !GeneralDefinitions.conf.getControllerName().equals("N/A"));
        return GeneralDefinitions.conf;
    }

    /** The settings as DeviceControlActivity opens them, logged in with that access. */
    private void openSettings(int access) throws Exception {
        Intent intent = new Intent(app, BluetoothLeService.class);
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
        Safe.generateSuperUserPassword(device.getName());
        GeneralDefinitions.conf = new Configuration(app);
        service.connect();
        waitFor(() -> service.getmConnectionState() == 2);
        readController();
        SharedPreferencesAttributes.USER_ACCESS = access;
        step("launch", new Intent(app, SettingsActivity.class), 1);
        step("pass", 0L, 20000L);
    }

    private MultipleCheckbox boxes(int id) throws Exception {
        return screen().findViewById(id);
    }

    private void tap(View view) throws Exception {
        view.performClick();
        step("pass", 0L, 20000L);
    }

    private void back() throws Exception {
        screen().onBackPressed();
        step("pass", 0L, 20000L);
    }

    private boolean shows(String text) throws Exception {
        return ((String) step("texts")).contains(text);
    }

    private void pick(int value) throws Exception {
        NumberPicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.np);
        picker.setValue(value);
        click("OK");
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void general_fromDeviceControlsMenuTheBoxesAreKeptAndModesApplied() throws Exception {
        step("launch", app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        step("pass", 2000L, 15000L);
        for (String text : new String[]{"OK", "SCAN NEW DEVICES", controller.getName()}) click(text);
        type("usernametxt", "manager");
        type("passwordtxt", "manager");
        click("LOGIN");
        click(app.getString(R.string.Settings));
        assertTrue(screen() instanceof SettingsActivity);
        assertFalse(saveShown());

        boxes(R.id.dimmer_settings).getCheckBox((byte) 0).performClick();
        boxes(R.id.dimmerday_settings).getCheckBox((byte) 0).performClick();
        boxes(R.id.autologinsettings).getCheckBox((byte) 0).performClick();
        assertTrue(saveShown());
        click(app.getString(R.string.Save));
        SharedPreferences pref = app.getSharedPreferences("preffile", 0);
        assertFalse(pref.getBoolean("dimmingperc", true) || pref.getBoolean("dimmingdaylightperc", true));
        assertTrue(pref.getBoolean("autologin", false));
        assertFalse(saveShown());

        click(app.getString(R.string.ClassroomName));
        ListView modes = ShadowDialog.getLatestDialog().findViewById(R.id.dialoglist);
        for (int i = 0; i < 7; i++) assertEquals(app.getString(ModesConfiguration.MODESNAMESFORDIALOG[i]), modes.getItemAtPosition(i));
        click(app.getString(R.string.SmallOfficeName));
        click(app.getString(R.string.SmallOfficeSubBName));
        assertEquals(17, settings.getMode());
        assertTrue(shows("Small office: Small office B"));
        click("Small office: Small office B");
        click(app.getString(R.string.CorridorsName));
        assertEquals(5, settings.getMode());
        assertTrue(saveShown());
    }

    @Test
    public void movement_levelsTimeoutAndGlobalMovementChangePerZoneAndScene() throws Exception {
        openSettings(SharedPreferencesAttributes.MANAGER);
        click("Movement");
        tap(SettingsMovement.getSceneSelection().findViewById(R.id.righarrow));
        tap(SettingsMovement.getPrimaryLevelButton((byte) 1));
        pick(40);
        tap(boxes(R.id.middlelevel).getCheckBox((byte) 0));
        tap(SettingsMovement.getTimeoutButton((byte) 0));
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.npMinutes)).setValue(2);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.npSeconds)).setValue(2);
        click("OK");
        tap(boxes(R.id.movementglobal).getCheckBox((byte) 0));

        Configuration work = settings.getConf();
        assertEquals(40, work.getPrimaryLevel((byte) 1, (byte) 1));
        assertEquals(100, work.getPrimaryLevel((byte) 0, (byte) 1));
        assertTrue(work.getMiddleLevelFlag((byte) 1, (byte) 0) && !work.getMiddleLevelFlag((byte) 0, (byte) 0));
        assertEquals(150, work.getTimeout((byte) 1, (byte) 0));
        assertFalse(work.getGlobalMovementDetection((byte) 1, (byte) 2));
        assertTrue(work.getGlobalMovementDetection((byte) 0, (byte) 2));
        assertTrue(shows("40 %") && shows("02:30") && saveShown());
    }

    @Test
    public void zoneNames_aNameIsKeptTo15Characters() throws Exception {
        openSettings(SharedPreferencesAttributes.MANAGER);
        click("Zone names");
        click("Rename zone 1");
        type("editText", "Lecture hall north");
        click("OK");
        assertEquals("Lecture hall no", settings.getZoneNames()[0]);
        assertTrue(shows("Lecture hall no") && saveShown());
    }

    @Test
    public void daylight_flagLevelsSensorLevelAndCalibration() throws Exception {
        openSettings(SharedPreferencesAttributes.MANAGER);
        click("Daylight");
        tap(boxes(R.id.daylightset).getCheckBox((byte) 1));
        tap(SettingsDaylight.getMinimumButton((byte) 0));
        pick(20);
        tap(SettingsDaylight.getOffsetButton((byte) 0));
        pick(4);
        Configuration work = settings.getConf();
        assertFalse(work.getDayLightFlag((byte) 0, (byte) 1));
        assertEquals(20, work.getMinDaylightLevel((byte) 0, (byte) 0));
        assertEquals(20, work.getDaylightOffsetLevel((byte) 0, (byte) 1));

        click("Manual calibration");
        type("editText", "0");
        click("OK");
        assertEquals(app.getString(R.string.Inputnumberfrom0to1000), toast());
        click("Manual calibration");
        type("editText", "640");
        click("OK");
        assertEquals(640, settings.getSensorMaxlevel());
        assertTrue(shows("Value: 640/1000") && saveShown());

        click("Automatic calibration");
        assertTrue(screen() instanceof SensorCalibrationActivity);
    }

    @Test
    public void pushbutton_manualOptionsExcludeEachOtherAndTheTypeIsPerZone() throws Exception {
        openSettings(SharedPreferencesAttributes.MANAGER);
        click("Pushbutton");
        MultipleCheckbox manualOn = boxes(R.id.manualonautooff), manualOff = boxes(R.id.manualoffautooon);
        tap(manualOn.getCheckBox((byte) 0));
        tap(manualOff.getCheckBox((byte) 0));
        assertTrue(manualOff.getCheckBox((byte) 0).isChecked() && !manualOn.getCheckBox((byte) 0).isChecked());
        tap(manualOn.getCheckBox((byte) 0));
        assertTrue(manualOn.getCheckBox((byte) 0).isChecked() && !manualOff.getCheckBox((byte) 0).isChecked());
        tap(boxes(R.id.pushbutton).getCheckBox((byte) 1));
        assertTrue(settings.getConf().getPBType((byte) 6, (byte) 1) && !settings.getConf().getPBType((byte) 6, (byte) 0));
        assertTrue(saveShown());
    }

    private void changePassword(View button, String... entries) throws Exception {
        tap(button);
        for (String entry : entries) {
            type("editText", entry);
            click("OK");
        }
    }

    @Test
    public void passwords_wrongOldMismatchedOrSpecialCharactersAreRefused() throws Exception {
        openSettings(SharedPreferencesAttributes.MANAGER);
        click("Passwords");
        View user = SettingsPassword.getUserPasswordChangerButton();
        changePassword(user, "nope");
        assertEquals(app.getString(R.string.WrongPassword), toast());
        changePassword(user, "user", "desk#1");
        assertEquals(app.getString(R.string.Dontusespecialcharacters), toast());
        changePassword(user, "user", "desk 1", "desk 2");
        assertEquals(app.getString(R.string.Passwordsdontmatch), toast());
        assertFalse(saveShown());
        changePassword(user, "user", "desk 1", "desk 1");
        assertEquals("desk 1", settings.getUserPass());
        assertTrue(saveShown());
    }

    @Test
    public void about_versionsNameLinksAndWatchdogForSu() throws Exception {
        openSettings(SharedPreferencesAttributes.SU);
        click("About");
        assertTrue(shows("V1.71") && shows("V1.5") && shows(Long.toString(controller.serial)) && shows(controller.getName()));
        click("Controller name");
        type("editText", "Office");
        click("OK");
        assertTrue(shows("Office_4F21") && saveShown());

        step("click", "Website");
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        step("click", "Factory reset");
        assertEquals(FactoryResetActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        step("click", "Firmware upgrade");
        Intent upgrade = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals(1, upgrade.getShortExtra("FWUPGRADETYPE", (short) 0));

        click("Watchdog value");
        assertTrue(shows("0x0002 - Unknown Code"));
        click("Reset watchdog");
        assertEquals(0, controller.watchdog);
        assertTrue(shows("OK"));
    }

    @Test
    public void save_theControllerKeepsWhatWasSavedAndGivesItBack() throws Exception {
        openSettings(SharedPreferencesAttributes.MANAGER);
        assertFalse(saveShown());
        click("Zone names");
        click("Rename zone 1");
        type("editText", "Board");
        click("OK");
        back();
        click("Movement");
        tap(SettingsMovement.getPrimaryLevelButton((byte) 0));
        pick(40);
        back();
        click("Daylight");
        click("Manual calibration");
        type("editText", "640");
        click("OK");
        back();
        click("Passwords");
        changePassword(SettingsPassword.getManagerPasswordChangerButton(), "manager", "Boss 7", "Boss 7");
        back();
        click("About");
        click("Controller name");
        type("editText", "Office");
        click("OK");
        click(app.getString(R.string.Save));

        assertFalse(saveShown());
        assertEquals("Board", controller.zoneNames[0]);
        assertEquals((byte) (0x80 | 40), controller.blocks[0][0][0]);
        assertEquals(640, controller.sensorMaxLevel);
        assertEquals("Boss 7", controller.managerPassword);
        assertEquals("Office_4F21", Storage.getBLEDeviceNameFromFile(controller.getName(), controller.getAddress(), app));

        GeneralDefinitions.conf = new Configuration(app);
        Configuration again = readController();
        assertEquals("Board", again.getZoneName((byte) 0).trim());
        assertEquals(40, again.getPrimaryLevel((byte) 0, (byte) 0));
        assertEquals(640, again.getSensorMaxLevel());
        assertEquals("Boss 7", Safe.managerPassword);
        assertEquals("Office_4F21", again.getControllerName());
    }

    @Test
    public void save_aFailedSendShowsTheError() throws Exception {
        openSettings(SharedPreferencesAttributes.MANAGER);
        // what the service broadcasts when a send gives up after its tries
        app.sendBroadcast(new Intent(BluetoothLeService.ERROR_STATUS).putExtra(BluetoothLeService.ERROR_STATUS, -10));
        step("pass", 0L, 20000L);
        assertTrue(shows(app.getString(R.string.Error)));
    }
}
