// Stands in for the phone the app runs on, in what Robolectric leaves to the caller: the features
// and permissions the app checks, Bluetooth and the GPS provider on, external storage with its
// Download folder, no service left from before, the controllers in reach and the firmware server.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;

public class Host {

    /** Call first in each test (@Before) and in the start command. */
    public static void setUp() throws IOException {
        ShadowHostContext.reset();
        Controller.reset();
        Application app = RuntimeEnvironment.getApplication();
        for (String feature : new String[]{PackageManager.FEATURE_BLUETOOTH_LE,
                PackageManager.FEATURE_LOCATION, PackageManager.FEATURE_LOCATION_GPS}) {
            shadowOf(app.getPackageManager()).setSystemFeature(feature, true);
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager location = app.getSystemService(LocationManager.class);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
        FirmwareServer.start(FirmwareServer.DEFAULT_FOLDER);
    }
}
