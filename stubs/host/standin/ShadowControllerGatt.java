// Stands in for the phone's Bluetooth stack on one GATT connection: it carries the app's calls to
// the Controller it was opened for and brings the callbacks back later, from the radio's thread.
package standin;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.UUID;
import java.util.function.Consumer;

@Implements(BluetoothGatt.class)
public class ShadowControllerGatt extends ShadowBluetoothGatt {

    private static final UUID SERVICE = UUID.fromString("49535343-FE7D-4AE5-8FA9-9FAFD205E455");
    private static final UUID CHARACTERISTIC = UUID.fromString("49535343-1E4D-4BD9-BA61-23C647249616");
    private static final UUID CLIENT_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** A link takes this long to come up: the app stores the object connectGatt returns first. */
    private static final int CONNECT_MS = 200;
    private static final int LINK_MS = 20;
    private static final int WRITE_MS = 2;
    private static final int GIVE_UP_MS = 1000;
    private static final int GATT_ERROR = 133;
    private static final int REMOTE_TERMINATED = 19;

    @RealObject
    private BluetoothGatt gatt;
    Controller controller;
    private volatile boolean connected;
    private volatile boolean closed;
    private volatile BluetoothGattService service;

    /** Calls the app back from the radio's thread, unless it has closed this object by then. */
    private void callback(int ms, Consumer<BluetoothGattCallback> call) {
        controller.later(ms, () -> {
            if (!closed) call.accept(getGattCallback());
        });
    }

    @Implementation
    protected boolean connect() {
        if (controller == null || closed) return false;
        controller.later(CONNECT_MS, () -> {
            if (closed || connected) return;
            if (controller.accept(this)) {
                connected = true;
                getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
            } else {
                callback(GIVE_UP_MS, app -> app.onConnectionStateChange(gatt, GATT_ERROR, BluetoothProfile.STATE_DISCONNECTED));
            }
        });
        return true;
    }

    @Implementation
    protected void disconnect() {
        if (!connected) return;
        release();
        callback(LINK_MS, app -> app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED));
    }

    @Implementation
    protected void close() {
        closed = true;
        if (connected) release();
    }

    private void release() {
        connected = false;
        controller.later(0, () -> controller.release(this));
    }

    /** The controller has dropped the link (called on the radio's thread). */
    void linkLost() {
        connected = false;
        if (!closed) getGattCallback().onConnectionStateChange(gatt, REMOTE_TERMINATED, BluetoothProfile.STATE_DISCONNECTED);
    }

    /** A notification from the controller (called on the radio's thread). */
    void notifyApp(byte[] frame) {
        if (closed || !connected) return;
        // The value comes in an object of its own, so that a write the app starts meanwhile
        // cannot overwrite it before the app reads it.
        BluetoothGattCharacteristic incoming = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        incoming.setValue(frame);
        getGattCallback().onCharacteristicChanged(gatt, incoming);
    }

    @Implementation
    protected boolean discoverServices() {
        if (!connected) return false;
        controller.later(LINK_MS, () -> {
            BluetoothGattService uart = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIGURATION,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            uart.addCharacteristic(characteristic);
            service = uart;
            if (!closed) getGattCallback().onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
        });
        return true;
    }

    @Implementation
    protected BluetoothGattService getService(UUID uuid) {
        BluetoothGattService uart = service;
        return uart != null && uart.getUuid().equals(uuid) ? uart : null;
    }

    @Implementation
    protected boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable) {
        // Returns true and keeps neither argument, unlike Android, which records the
        // characteristic locally so that its notifications reach the callback. Here notifyApp
        // hands the app every frame the controller sends while the link is up and not closed.
        return true;
    }

    @Implementation
    protected boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
        if (!connected) return false;
        byte[] value = descriptor.getValue().clone();
        controller.later(WRITE_MS, () -> controller.clientConfiguration(this, value));
        callback(WRITE_MS, app -> app.onDescriptorWrite(gatt, descriptor, BluetoothGatt.GATT_SUCCESS));
        return true;
    }

    @Implementation
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        // Android's BluetoothGatt refuses a write, returning false, while an earlier operation
        // still waits for its callback. This stub accepts any number of writes at once, descriptor
        // writes included, and reports each one as GATT_SUCCESS after WRITE_MS, so overlapping
        // writes that a phone would turn down go through here.
        if (!connected) return false;
        byte[] value = characteristic.getValue().clone();
        callback(WRITE_MS, app -> app.onCharacteristicWrite(gatt, characteristic, BluetoothGatt.GATT_SUCCESS));
        controller.later(WRITE_MS, () -> controller.receive(this, value));
        return true;
    }
}
