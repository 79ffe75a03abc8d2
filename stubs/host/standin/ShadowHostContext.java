// Stands in for Android's service manager: starting or binding a service of the app creates the
// real service once, runs onStartCommand for each start, hands the binder of onBind to the
// connection, and unbinds and destroys it as Android does.
package standin;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ShadowHostContext extends ShadowContextImpl {

    private static class Running {
        Service service;
        IBinder binder;
        Intent bindIntent;
        boolean started;
        int lastStartId;
        final Set<ServiceConnection> connections = new HashSet<>();
    }

    private static final Map<ComponentName, Running> running = new HashMap<>();
    private static final Map<ServiceConnection, Running> bindings = new HashMap<>();

    /** No service left from an earlier test. */
    public static void reset() {
        running.clear();
        bindings.clear();
    }

    @Implementation
    protected ComponentName startService(Intent intent) {
        ComponentName component = super.startService(intent);
        Running r = record(intent);
        r.started = true;
        int startId = ++r.lastStartId;
        post(() -> {
            create(r, intent);
            r.service.onStartCommand(intent, 0, startId);
        });
        return component;
    }

    @Implementation
    protected boolean stopService(Intent intent) {
        super.stopService(intent);
        Running r = running.get(intent.getComponent());
        if (r == null || !r.started) return false;
        r.started = false;
        post(() -> settle(r));
        return true;
    }

    @Implementation
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        Running r = record(intent);
        r.connections.add(connection);
        bindings.put(connection, r);
        post(() -> {
            if (bindings.get(connection) != r) return;
            create(r, intent);
            if (r.binder == null) {
                r.bindIntent = intent;
                r.binder = r.service.onBind(intent);
            }
            connection.onServiceConnected(intent.getComponent(), r.binder);
        });
        return true;
    }

    @Implementation
    protected void unbindService(ServiceConnection connection) {
        Running r = bindings.remove(connection);
        if (r == null) throw new IllegalArgumentException("Service not registered: " + connection);
        r.connections.remove(connection);
        post(() -> settle(r));
    }

    private static Running record(Intent intent) {
        return running.computeIfAbsent(intent.getComponent(), component -> new Running());
    }

    @SuppressWarnings("unchecked")
    private static void create(Running r, Intent intent) {
        if (r.service != null) return;
        try {
            Class<? extends Service> serviceClass = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // attached by the controller; onCreate called here, as create() would also run
            // everything else waiting on the main looper in the middle of this
            r.service = Robolectric.buildService(serviceClass, intent).get();
            r.service.onCreate();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Without a connection it is unbound; neither bound nor started, it is destroyed. */
    private static void settle(Running r) {
        if (r.service == null || !r.connections.isEmpty()) return;
        if (r.binder != null) {
            r.service.onUnbind(r.bindIntent);
            r.binder = null;
        }
        if (!r.started) {
            r.service.onDestroy();
            r.service = null;
        }
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
