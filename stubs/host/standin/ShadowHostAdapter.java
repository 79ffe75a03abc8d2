// Stands in for the phone's Bluetooth adapter during classic discovery: each run reports the
// controllers in reach (ACTION_FOUND) and then its end (ACTION_DISCOVERY_FINISHED), after the
// call returns.
package standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothAdapter;

@Implements(BluetoothAdapter.class)
public class ShadowHostAdapter extends ShadowBluetoothAdapter {

    @RealObject
    private BluetoothAdapter adapter;
    /** Counts the runs, so that a run cancelled or replaced reports nothing. */
    private int run;

    @Implementation
    protected boolean startDiscovery() {
        super.startDiscovery();
        int thisRun = ++run;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (thisRun != run || !isDiscovering()) return;
            Context context = RuntimeEnvironment.getApplication();
            for (Controller controller : Controller.IN_REACH) {
                BluetoothDevice device = adapter.getRemoteDevice(controller.getAddress());
                context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                        .putExtra(BluetoothDevice.EXTRA_DEVICE, device));
            }
            cancelDiscovery();
            context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        });
        return true;
    }
}
