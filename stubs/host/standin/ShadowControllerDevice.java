// Stands in for the phone's handle on a remote Bluetooth device: its name is that of the
// Controller at its address, and connectGatt opens a link to that controller.
package standin;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;

@Implements(BluetoothDevice.class)
public class ShadowControllerDevice extends ShadowBluetoothDevice {

    @RealObject
    private BluetoothDevice device;

    @Implementation
    protected String getName() {
        Controller controller = Controller.at(device.getAddress());
        return controller != null ? controller.getName() : super.getName();
    }

    /** The connection comes after this returns, as from a real stack. */
    @Implementation
    protected BluetoothGatt connectGatt(Context context, boolean autoConnect, BluetoothGattCallback callback) {
        BluetoothGatt gatt = super.connectGatt(context, autoConnect, callback);
        ShadowControllerGatt link = Shadow.extract(gatt);
        link.controller = Controller.at(device.getAddress());
        gatt.connect();
        return gatt;
    }
}
