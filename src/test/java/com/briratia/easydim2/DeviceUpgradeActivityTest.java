/*
 * Runs the firmware upgrade end to end: the app logs in to the first controller in reach, checks
 * the version file FirmwareServer serves, downloads the hex file and writes it through
 * FirmwareUpgradeService. The tests then compare the controller's firmwareImage with the image
 * parsed here from the same file. A receiver registered before each test gathers the progress
 * broadcasts in progress. The version-check tests instead start DeviceUpgradeActivity directly
 * with their own version file, device version and access level, and read the title it shows once
 * searching is over.
 */
package com.briratia.easydim2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briratia.easydim2.bluetoothservices.FirmwareUpgradeService;
import com.briratia.easydim2.configuration.Configuration;
import com.briratia.easydim2.databinding.DeviceupgradeBinding;
import com.briratia.easydim2.sharedpreferences.SharedPreferencesAttributes;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Controller;
import standin.FirmwareServer;
import standin.Host;
import standin.StartApp;

/** Firmware version check (and device control's new-version notice), download and upgrade against the stand-in server and controller. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUpgradeActivityTest {

    /**
     * Semicolon-separated steps for steps(): name=value types value into the named field and
     * anything else is clicked; this one gets through the disclosure, the scan and a manager
     * login.
     */
    private static final String LOGIN = "OK;SCAN;ETAPEasyDim2_4F21;usernametxt=manager;passwordtxt=manager;LOGIN";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final StartApp phone = new StartApp();
    private final List<Integer> progress = new ArrayList<>();

    /** Does the steps as StartApp's -Dsteps does and returns what the screen then shows. */
    private String steps(String steps) throws Exception {
        for (String step : steps.split(";")) {
            // The name is everything before the first '=' and the value everything after it, so a
            // value may itself contain '='.
            if (step.contains("=")) phone.type(step.substring(0, step.indexOf('=')), step.substring(step.indexOf('=') + 1));
            else phone.click(step);
            phone.pass(2000, 20000);
        }
        return phone.texts();
    }

    private String waitFor(String text) throws Exception {
        String shown = "";
        // At most 120 rounds of pass(500, 500); if the text never shows, the last screen is
        // returned and the caller's assertion fails.
        for (int i = 0; i < 120 && !shown.contains(text); i++) {
            phone.pass(500, 500);
            shown = phone.texts();
        }
        return shown;
    }

    /** The data bytes of the served hex file, padded with 0xFF to whole 128-byte pages. */
    private static byte[] servedImage() throws Exception {
        byte[] image = new byte[0];
        for (String line : Files.readAllLines(new File(FirmwareServer.DEFAULT_FOLDER, "easydim.hex").toPath())) {
            // Only Intel HEX data records, type 00 at characters 7 and 8, are used; other record
            // types, such as extended addresses, are skipped, so only the 16-bit offset places the
            // data.
            if (!line.startsWith(":") || !line.startsWith("00", 7)) continue;
            int at = Integer.parseInt(line.substring(3, 7), 16);
            int length = Integer.parseInt(line.substring(1, 3), 16);
            // The image grows to the end of the furthest record, and gaps between records stay
            // zero bytes.
            image = Arrays.copyOf(image, Math.max(image.length, at + length));
            for (int i = 0; i < length; i++) image[at + i] = (byte) Integer.parseInt(line.substring(9 + 2 * i, 11 + 2 * i), 16);
        }
        int end = image.length;
        // Rounded up to a whole page: an end of 300 gives (300 + 127) / 128 * 128 = 384, and bytes
        // 300 to 383 become 0xFF.
        image = Arrays.copyOf(image, (end + 127) / 128 * 128);
        Arrays.fill(image, end, image.length, (byte) 0xFF);
        return image;
    }

    /** How often the upgrade screen has started FirmwareUpgradeService. */
    private int upgradesStarted() {
        int upgrades = 0;
        // getNextStartedService removes each intent it returns, so this drains the queue and a
        // second call counts only later starts.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (FirmwareUpgradeService.class.getName().equals(started.getComponent().getClassName())) upgrades++;
        }
        return upgrades;
    }

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        // Each PROGRESS_STATUS broadcast adds its int extra under the same key, or -1 when it is
        // missing, in the order received.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                progress.add(intent.getIntExtra(FirmwareUpgradeService.PROGRESS_STATUS, -1));
            }
        }, new IntentFilter(FirmwareUpgradeService.PROGRESS_STATUS));
    }

    @Test
    public void upgradeFromSettingsAboutWritesTheHexFileToTheController() throws Exception {
        Controller controller = Controller.IN_REACH.get(0);
        phone.launch();
        steps(LOGIN);
        // device control's notice: the server's 1.6 is higher than the controller's V1.5
        assertEquals("New version available", ShadowToast.getTextOfLatestToast());

        // The About page's firmware item opens the confirmation before anything is written.
        assertTrue(steps("Settings;About;Firmware upgrade").contains("Start firmware upgrade?"));
        steps("CONTINUE");
        assertTrue(waitFor("Completed").contains("Completed"));
        // Exactly four progress broadcasts, 0, 33, 66 and 100, in that order.
        assertEquals(Arrays.asList(0, 33, 66, 100), progress);
        // The controller must hold exactly the parsed image, including the 0xFF page padding.
        assertArrayEquals(servedImage(), controller.firmwareImage);
        assertEquals(1, upgradesStarted());
    }

    @Test
    public void recoveryFromLoginUpgradesAControllerInItsBootloader() throws Exception {
        Controller controller = Controller.IN_REACH.get(0);
        // Set before launch so the controller is already in its bootloader when it is first
        // reached.
        controller.inBootloader = true;
        phone.launch();
        steps("OK;SCAN;ETAPEasyDim2_4F21");
        // The screen text begins with the activity's name, so this checks that recovery opened
        // DeviceUpgradeActivity.
        assertTrue(waitFor("Detected faulty version").contains("DeviceUpgradeActivity"));

        // no enter-bootloader step: a bootloader would not ack it and the upgrade would stop there
        steps("CONTINUE");
        assertTrue(waitFor("Completed").contains("Completed"));
        assertArrayEquals(servedImage(), controller.firmwareImage);
        assertEquals(1, upgradesStarted());
    }

    /** The title the upgrade screen (type 1) shows once the version check is over. */
    private String versionCheck(String serverVersion, String deviceVersion, int access) throws Exception {
        // A fresh folder for each call holds only the version file, whose content is the server
        // version.
        File files = folder.newFolder();
        Files.write(new File(files, "easydim_version.txt").toPath(), serverVersion.getBytes());
        FirmwareServer.start(files);
        GeneralDefinitions.conf = new Configuration(app);
        // The device version is given as the raw bytes the configuration reads it from, between ##
        // and a newline.
        GeneralDefinitions.conf.setFirmwareVersion(("##" + deviceVersion + "\n").getBytes());
        SharedPreferencesAttributes.USER_ACCESS = access;

        // The activity gets upgrade type 1 as a short extra and is brought to the resumed state by
        // setup().
        Intent upgrade = new Intent(app, DeviceUpgradeActivity.class).putExtra("FWUPGRADETYPE", (short) 1);
        ActivityController<DeviceUpgradeActivity> screen = Robolectric.buildActivity(DeviceUpgradeActivity.class, upgrade).setup();
        ViewGroup content = screen.get().findViewById(android.R.id.content);
        // Data binding keeps the binding in the root view's dataBinding tag, which leads to the
        // header, whose second child is the title.
        DeviceupgradeBinding binding = (DeviceupgradeBinding) content.getChildAt(0).getTag(R.id.dataBinding);
        TextView title = (TextView) ((ViewGroup) binding.configpage4header.getRoot()).getChildAt(1);
        // Polls for up to 200 × 50 ms, idling the main looper each time so that results posted by
        // the check reach the title.
        for (int i = 0; i < 200 && title.getText().toString().equals("Searching"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The screen is torn down before returning so that the next call starts a new one; the
        // title text is still readable afterwards.
        screen.pause().stop().destroy();
        return title.getText().toString();
    }

    @Test
    public void theUpgradeIsOfferedOnlyForAHigherServerVersionUnlessSu() throws Exception {
        // Equal versions are not offered to a manager, while with SU even a lower server version
        // is offered.
        assertEquals("Already updated", versionCheck("1.5", "V1.5", SharedPreferencesAttributes.MANAGER));
        assertEquals("Start firmware upgrade?", versionCheck("1.4", "V1.5", SharedPreferencesAttributes.SU));
    }

    @Test
    public void anUnreachableServerShowsTheNetworkError() throws Exception {
        // every HTTP request goes to a proxy port where nothing listens
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "1");
        // Both properties are JVM-wide and are cleared in finally so that later tests reach the
        // server again.
        try {
            assertEquals("Error", versionCheck("1.6", "V1.5", SharedPreferencesAttributes.MANAGER));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
