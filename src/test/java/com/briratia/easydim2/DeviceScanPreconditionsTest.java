/*
 * Launches the app through StartApp with one precondition broken at a time (a disabled Bluetooth
 * adapter, a disabled GPS provider or a denied permission) and checks which prompt the start
 * screen shows and where each answer leads. The tests flip the adapter, the location provider and
 * the granted permissions through Robolectric shadows. They then feed the app the results Android
 * would, through onRequestPermissionsResult and onActivityResult. StartApp calls return the screen
 * text, or "(closed)" once the app has closed.
 */
package com.briratia.easydim2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;

import standin.Controller;
import standin.Host;
import standin.StartApp;

/** What the start screen asks for when Bluetooth or permissions are not ready. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScanPreconditionsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final StartApp phone = new StartApp();

    @Before
    public void setUp() throws Exception {
        // Called before every test, ahead of any launch.
        Host.setUp();
    }

    /** From the launcher through the disclosure's OK. */
    private String start() throws Exception {
        // Launch, then let the app settle so the disclosure dialog is up before its OK is tapped;
        // the returned text is the screen that follows.
        phone.launch();
        phone.settle();
        return phone.tap("OK");
    }

    /** Android's answer to the app's last permission request: each one as the phone holds it. */
    private String answerPermissionRequest(String... asked) throws Exception {
        // The request is read from the activity on top, which is the one that made it.
        Activity scan = phone.top();
        ShadowActivity.PermissionsRequest request = shadowOf(scan).getLastRequestedPermission();
        // Fails unless the app asked for exactly these permissions, in this order.
        assertArrayEquals(asked, request.requestedPermissions);
        int[] results = new int[asked.length];
        // Each result is what the phone currently grants, so permissions denied through the shadow
        // come back denied.
        for (int i = 0; i < asked.length; i++) results[i] = scan.checkSelfPermission(asked[i]);
        scan.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return phone.settle();
    }

    @Test
    public void bluetoothOffAsksToTurnItOnAtStartAndAtScanAndAllowTurnsItOnForTheScan() throws Exception {
        // Bluetooth starts off, so the prompt must appear right after the disclosure.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        String screen = start();
        assertTrue(screen, screen.contains("The app wants to turn on Bluetooth") && screen.contains("ALLOW"));
        phone.tap("ALLOW");
        assertTrue(adapter.isEnabled());
        // With the adapter on, the scan lists the first controller in reach.
        screen = phone.tap("SCAN NEW DEVICES");
        assertTrue(screen, screen.contains(Controller.IN_REACH.get(0).getName()));
        // Turning it off after start shows the same prompt again when a scan starts, and
        // cancelling that prompt closes the app.
        shadowOf(adapter).setEnabled(false);
        screen = phone.tap("SCAN NEW DEVICES");
        assertTrue(screen, screen.contains("The app wants to turn on Bluetooth"));
        assertEquals("(closed)", phone.tap("CANCEL"));
    }

    @Test
    public void gpsOffAsksForTheLocationSettingAtStartAndAtScanAndCancelCloses() throws Exception {
        LocationManager location = app.getSystemService(LocationManager.class);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        start();
        Activity scan = phone.top();
        // With GPS off the app starts an IntentSender, and its PendingIntent must open the
        // location source settings.
        ShadowActivity.IntentSenderRequest asked = shadowOf(scan).getLastIntentSenderRequest();
        PendingIntent turnOn = ((RoboIntentSender) asked.intentSender).getPendingIntent();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(turnOn).getSavedIntent().getAction());
        // GPS is switched on before the OK result is delivered, as it would be after the user
        // returns from settings.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(scan).callOnActivityResult(asked.requestCode, Activity.RESULT_OK, null);
        String screen = phone.tap("SCAN NEW DEVICES");
        assertTrue(screen, screen.contains(Controller.IN_REACH.get(0).getName()));
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        phone.tap("SCAN NEW DEVICES");
        // A second scan with GPS off makes a new request instead of reusing the first.
        assertNotSame(asked, shadowOf(scan).getLastIntentSenderRequest());
        // The cancel is delivered under the first request's code, after which the app closes.
        shadowOf(scan).callOnActivityResult(asked.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals("(closed)", phone.settle());
    }

    @Test
    public void locationDeniedWithRationaleExplainsAndAsksAgain() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // With the rationale flag set, the denial leads to the explanation dialog rather than the
        // settings prompt of the last test.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        start();
        ShadowActivity.PermissionsRequest first = shadowOf(phone.top()).getLastRequestedPermission();
        String screen = answerPermissionRequest(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(screen, screen.contains("Location and data storage permissions are required"));
        screen = phone.tap("OK");
        // OK hides the explanation and makes a new permission request, which is answered below and
        // is still denied.
        assertFalse(screen, screen.contains("Location and data storage permissions are required"));
        assertNotSame(first, shadowOf(phone.top()).getLastRequestedPermission());
        answerPermissionRequest(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void bluetoothScanDeniedForGoodGoesToTheAppsSettings() throws Exception {
        // No rationale flag is set here, so the denial leads to the prompt pointing to the app's
        // settings.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN);
        start();
        String screen = answerPermissionRequest(Manifest.permission.BLUETOOTH_SCAN);
        assertTrue(screen, screen.contains("Go to settings and enable the permissions"));
        // click, unlike tap, returns no screen; the main looper is idled so the activity start is
        // queued before it is read.
        phone.click("OK");
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is opened for this app's own package.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
