/*
 * Scans for nearby Bluetooth devices with classic discovery, lists those whose name starts with a
 * fixed prefix, and hands the tapped one to a bound BluetoothLeService before opening
 * MenuLoginActivity. On first resume a non-cancelable location disclosure is shown; accepting it
 * checks device features, binds and starts the service, then runs checkAndRequestPermissions. That
 * method either requests missing permissions, whose answer arrives in onRequestPermissionsResult,
 * or calls startBluetooth, which registers bReceiver and makes sure Bluetooth and GPS are on. The
 * scan button repeats that check before starting discovery. bReceiver fills LeDeviceListAdapter
 * and restarts discovery up to SCAN_TRIES times. The flags showingADialog, turningBluetoothOn and
 * isAndroidSettingsOpened carry prompt state across pause and resume.
 */
package com.briratia.easydim2;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.briratia.easydim2.bluetoothservices.BluetoothLeService;
import com.briratia.easydim2.configuration.Configuration;
import com.briratia.easydim2.customviews.dialogs.OptionDialogFrag;
import com.briratia.easydim2.writeandread.Storage;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives the permission answers from the system and the button answers of OptionDialogFrag
 * dialogs, told apart by the id each dialog carries.
 */
public class DeviceScanActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback, OptionDialogFrag.OptionDialogFragListener {

    /**
     * Its label and clickability show whether a scan is running: the click listener disables it,
     * and resetUI restores it.
     */
    private Button tryagain;

    private ListView lv;
    /**
     * Created in InitAllViews, so bReceiver and the list click listener rely on onCreate having
     * run.
     */
    private LeDeviceListAdapter mLeDeviceListAdapter;
    /**
     * Null until startBluetooth runs; scanLeDevice and checkIfBluetoothIsEnabled dereference it,
     * so they are only reached after a successful startBluetooth, or inside a try block as in
     * onPause.
     */
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * True from scanLeDevice(true) until a stop; bReceiver restarts discovery only while it is
     * true, so clearing it ends the cycle at the next DISCOVERY_FINISHED broadcast.
     */
    private boolean mScanning;
    /**
     * Equals REQUEST_CHECK_SETTINGS, so a cancelled location-settings prompt also lands in the
     * first branch of onActivityResult.
     */
    private final static int REQUEST_ENABLE_BT = 1;
    private ProgressBar progressBardiag;
    private TextView devsfoundtitle;
    private Intent mBLEServiceIntent;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; every user must allow for
     * null.
     */
    private BluetoothLeService mBLEService;
    private Storage myStorage;
    /**
     * Reloaded at each scan start so addDevice can map a MAC address to a saved alias.
     */
    private ArrayList<Storage.BLEDevice> controllersSaved;

    /**
     * Counts discovery restarts within one scan. With SCAN_TRIES 3: 0<3, 1<3 and 2<3 each restart,
     * and 3<3 stops, so one scan is four discovery rounds.
     */
    private short scansDone=0;
    private static final short SCAN_TRIES=3;

    /**
     * Must match the case in onRequestPermissionsResult, which ignores any other request code.
     */
    private final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    /**
     * Used as the request code for MenuLoginActivity, while onActivityResult compares the result
     * code, not the request code, with this value.
     */
    private static final int REQUEST_ENABLE_PERMISSIONS = 2; //Tem de combinar com o equivalente na MenuLoginActivity


    //VARIÁVEIS PARA A LOCALIZAÇÃO
    private static final int REQUEST_CHECK_SETTINGS = 1;
    private final String TAG = "DeviceScanAvtivity";

    /**
     * Stays true until the disclosure's positive button runs, so every resume before that shows
     * the disclosure again.
     */
    private boolean isBeingCreated = false;
    private boolean onResumeCalled = false;
    /**
     * Set just before opening the app's system settings; the next onResume re-runs the permission
     * check once and clears it.
     */
    private boolean isAndroidSettingsOpened = false;
    /**
     * Makes onResume call resetUI only on the first resume; later resets come from startBluetooth
     * and bReceiver.
     */
    private boolean uiInitialized = false;
    private boolean turningBluetoothOn = false; //Serve para nao estar sequencialmente a chamar o dialog de pedir para ligar o bluetooth
    /**
     * True while a permission or error dialog is up; onPause then leaves turningBluetoothOn
     * untouched. The dialog callbacks clear it.
     */
    private boolean showingADialog = false;


    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // The map is prefilled with GRANTED so any permission that was not part of this request,
        // because it was already held, counts as granted; only the real results overwrite entries.
        // Example: if only BLUETOOTH_SCAN was asked and denied, the first test passes and the
        // Bluetooth branch shows a dialog. Only the keys tested below decide the outcome.
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                boolean isAndroid12 = false;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    isAndroid12 = true;
                }

                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Initialize the map with the requested permissions
                perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.BLUETOOTH,PackageManager.PERMISSION_GRANTED);
                if(isAndroid12){
                    perms.put(Manifest.permission.BLUETOOTH_SCAN,PackageManager.PERMISSION_GRANTED);
                    perms.put(Manifest.permission.BLUETOOTH_CONNECT,PackageManager.PERMISSION_GRANTED);
                }

                // Fill with actual results from user
                if (grantResults.length > 0) {
                    // permissions and grantResults are parallel arrays of equal length.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check for location, storage and bluetooth permissions
                    if (perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED) {
                        boolean bleCond = true;

                        if(isAndroid12){
                            if(perms.get(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                                    perms.get(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)
                                bleCond = true;
                            else
                                bleCond = false;
                        }


                        if(bleCond) {
                            // permission is granted, you can go ahead using the location
                            startBluetooth();
                        }
                        else{
                            // Set before the dialog so onPause does not clear turningBluetoothOn
                            // while the dialog holds the screen.
                            showingADialog = true;
                            //Sem rationale a mostrar redirecionamos para settings
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH)
                                    || (isAndroid12 && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_SCAN))
                                    || (isAndroid12 && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT))) {
                                DialogUtils.displayBluetoothPermissionsNeeded(getSupportFragmentManager(), getApplicationContext());
                            }else{
                                DialogUtils.displayGoToSettings(getSupportFragmentManager(), getApplicationContext());
                            }
                        }
                    } else {
                        // Permission is denied
                        showingADialog = true;
                        // Location and storage are tested before Bluetooth, so one dialog covers
                        // several denials. When no rationale is due, which after a permanent
                        // denial is the case, only the settings page can grant them.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            DialogUtils.displayLocationStoragePermissionsNeeded(getSupportFragmentManager(), getApplicationContext());
                        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH)
                                || (isAndroid12 && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_SCAN))
                                || (isAndroid12 && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT))) {
                            DialogUtils.displayBluetoothPermissionsNeeded(getSupportFragmentManager(), getApplicationContext());
                        } else {
                            //Sem rationale a mostrar redirecionamos para settings
                            DialogUtils.displayGoToSettings(getSupportFragmentManager(), getApplicationContext());
                        }
                    }
                }
            }
            break;
        }
    }

    @TargetApi(23)
    private boolean checkAndRequestPermissions() {
        // Returns true only when nothing is missing and startBluetooth succeeds. On false a
        // request may be pending, and its answer reaches onRequestPermissionsResult, which calls
        // startBluetooth itself, so callers must stop on false.
        int bluetoothpermissions = ContextCompat.checkSelfPermission(DeviceScanActivity.this, android.Manifest.permission.BLUETOOTH);

        // -1 is the value of PERMISSION_DENIED; both are read only under the same SDK check that
        // fills them.
        int blescanperm=-1;
        int blecon=-1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            blescanperm = ActivityCompat.checkSelfPermission(DeviceScanActivity.this, android.Manifest.permission.BLUETOOTH_SCAN);
            blecon = ActivityCompat.checkSelfPermission(DeviceScanActivity.this, android.Manifest.permission.BLUETOOTH_CONNECT);
        }

        int locationpermission1 = ContextCompat.checkSelfPermission(DeviceScanActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        int locationpermission2 = ContextCompat.checkSelfPermission(DeviceScanActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION);
        int storageperm1 = ActivityCompat.checkSelfPermission(DeviceScanActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (locationpermission1 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (locationpermission2 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (bluetoothpermissions != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.BLUETOOTH);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (blescanperm != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.BLUETOOTH_SCAN);
            }
            if (blecon != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.BLUETOOTH_CONNECT);
            }
        }
        if (storageperm1 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            // All missing permissions go in one request so the system answers them together.
            ActivityCompat.requestPermissions(DeviceScanActivity.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        else
            return startBluetooth();
    }

    /*
     * Inicializa view
     * */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before InitAllViews looks up its views, and those views must
        // exist before onResume calls resetUI.
        setContentView(R.layout.mainmenu);

        isBeingCreated = true;
        onResumeCalled = false;

        //obtem todos os views utilizados
        InitAllViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The intent is set only when the service was bound, and unbinding a connection that was
        // never bound throws.
        if(mBLEServiceIntent!=null)
            unbindService(mBLEServiceConnection);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // resetUI touches views created in onCreate, so it runs here and never before.
        if(!uiInitialized){
            resetUI();
            uiInitialized = true;
        }

        if(isBeingCreated) {
            showLocationDisclosure();
        }

        if(isAndroidSettingsOpened) {
            checkAndRequestPermissions();
            isAndroidSettingsOpened = false;
        }
    }

    /**
     * Builds the location disclosure. It is not cancelable, so the user must choose: accepting
     * starts the whole setup chain, and refusing closes the activity.
     */
    private void showLocationDisclosure(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(getResources().getString(R.string.LocationDisclosureTitle));
        builder.setMessage(getResources().getString(R.string.LocationDisclosureMessage));
        builder.setPositiveButton(getResources().getString(R.string.OK),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // That check may call finish, which returns at once, so isFinishing stops
                        // the service from being bound on a device that lacks the features.
                        CheckIfSystemAsFeatures();
                        if (isFinishing())
                            return;

                        // Regista service BLE
                        mBLEServiceIntent = new Intent(DeviceScanActivity.this, BluetoothLeService.class);
                        // Binding delivers the service reference through mBLEServiceConnection;
                        // the extra start keeps the service alive apart from this binding.
                        bindService(mBLEServiceIntent, mBLEServiceConnection, Context.BIND_AUTO_CREATE);
                        startService(mBLEServiceIntent);

                        checkAndRequestPermissions();

                        isBeingCreated = false;
                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.CANCEL),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(DeviceScanActivity.this, getResources().getString(R.string.LocationNotAcceptedCloseMessage), Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
        builder.show();
    }

    /**
     * Fetches the adapter, registers bReceiver and checks that Bluetooth and GPS are on. It
     * returns true only when both are on and the UI and service were reset, ready for a scan.
     */
    final boolean startBluetooth(){

        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        // Verifica se Bluetooth e compativel com o device
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, R.string.Bluetoothisnotsupported, Toast.LENGTH_SHORT).show();
            finish();
            return false;
        }

        // Registered on each call and unregistered in onPause. A registration from an earlier call
        // is removed first, so each discovery broadcast is handled once.
        try{
            // The catch absorbs the exception thrown when no registration is active, as on the
            // first call.
            unregisterReceiver(bReceiver);
        }catch(Exception e){

        }
        registerReceiver(bReceiver, makeScanIntentFilter());

        //Indica para ligar o bluetooth caso nao esteja ligado
        if(checkIfBluetoothIsEnabled()){
            resetUI();
            if(mLeDeviceListAdapter!=null){
                if(mLeDeviceListAdapter.isEmpty())
                    devsfoundtitle.setText(" ");
            }else{
                devsfoundtitle.setText(" ");
            }

            //reset do servico de ble para estar pronto a ligar
            if(mBLEService!=null){
                mBLEService.cancelAuthPing();
                mBLEService.overrideReception(false);
            }
            return true;
        }else{
            return false;
        }
    }


    /**
     * Shows the turn-on prompt once: the first call with Bluetooth off sets turningBluetoothOn and
     * returns false. A second call with the flag set takes the else branch, clears it and returns
     * only the location check. For example, right after the positive click that calls enable, the
     * result depends on GPS alone.
     */
    private boolean checkIfBluetoothIsEnabled(){
        if (!mBluetoothAdapter.isEnabled() && !turningBluetoothOn) {
            turningBluetoothOn =true;
            DialogUtils.displayAskToTurnOnBluetooth(getSupportFragmentManager(), getApplicationContext());
            return false;
        }
        else{
            turningBluetoothOn = false;
        }

        return checkLocationOn();

    }

    /**
     * These are the broadcasts of classic discovery started by startDiscovery, the only two
     * actions bReceiver handles.
     */
    private IntentFilter makeScanIntentFilter(){
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

        return intentFilter;
    }

    final BroadcastReceiver bReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // The found device arrives as a parcelable extra; addDevice decides whether it is
                // listed.
                BluetoothDevice device = intent.getParcelableExtra(
                        BluetoothDevice.EXTRA_DEVICE);

                mLeDeviceListAdapter.addDevice(device);
                mLeDeviceListAdapter.notifyDataSetChanged();

            }else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // On each finished round, discovery restarts while a scan is still wanted and the
                // retry budget is not spent.
                if(scansDone < SCAN_TRIES && mScanning){
                    //Repete a pesquisa ate SCAN_TRIES vezes
                    if(mBluetoothAdapter.isDiscovering())
                        mBluetoothAdapter.cancelDiscovery();
                    mBluetoothAdapter.startDiscovery();

                    scansDone++;
                }else{
                    // scansDone is zeroed here only if discovery is still running;
                    // scanLeDevice(true) zeroes it at the next start either way.
                    if(mBluetoothAdapter.isDiscovering()){
                        mBluetoothAdapter.cancelDiscovery();
                        scansDone = 0;
                    }

                    // resetUI blanks the title, so after the scan ends only the empty case leaves
                    // a message.
                    resetUI();

                    if(mLeDeviceListAdapter.getCount() == 0)
                        devsfoundtitle.setText(R.string.NODEVICESFOUND);

                    mScanning=false;
                }

            }
        }
    };

    // Permite ligar o bluetooth caso esteja desligado
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // verifica se user aceitou ligar o bluetooth, caso contrario fecha a aplicacao
        if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_CANCELED) {
            // Branch order matters: any cancelled result ends the activity, since the second
            // branch catches RESULT_CANCELED for every request code, including the location prompt
            // and MenuLoginActivity.
            finish();
            return;
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // se cancelar activity para ligar a localizacao acaba a app
            finish();
        } else if (resultCode == ResultCodes.EXITPROGRAM_RESULT) {
            // A child returning this result code closes this screen too.
            finish();
        } else if (resultCode == REQUEST_ENABLE_PERMISSIONS) {
            // A result code equal to REQUEST_ENABLE_PERMISSIONS re-runs the permission check,
            // which also restarts Bluetooth.
            checkAndRequestPermissions();
        }

        // super runs last, after the branches have decided whether to finish.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // While a dialog is up, the turn-on flag is kept so the Bluetooth prompt is not raised
        // again on return.
        if(!showingADialog) {
            onResumeCalled = false;
            turningBluetoothOn=false;
        }

        try{
            // Removed on every pause; startBluetooth registers it again.
            unregisterReceiver(bReceiver);
        }catch(Exception e){

        }

        try {
            // The try block absorbs the NullPointerException raised when the adapter was never
            // fetched.
            scanLeDevice(false);
        }catch(Exception e){

        }
    }

    /*
     * INICIA OU PARA A PESQUISA DE DEVICES BLUETOOTH
     * */
    private void scanLeDevice(boolean enable) {
        // Starting resets the retry count and cancels any running discovery so a fresh round
        // begins; stopping only clears mScanning and cancels discovery.
        if (enable) {
            scansDone=0;
            if(mBluetoothAdapter.isDiscovering()){
                mBluetoothAdapter.cancelDiscovery();
            }

            mScanning = true;

            // Aliases are read before discovery starts so addDevice has them when the first
            // results arrive.
            controllersSaved = Storage.getControllersList(DeviceScanActivity.this);
            mBluetoothAdapter.startDiscovery();
        } else {
            mScanning = false;
            if(mBluetoothAdapter.isDiscovering()){
                mBluetoothAdapter.cancelDiscovery();
                scansDone = 0;
            }
        }
    }

    /*
     * Classe de adaptacao para lista
     * */
    private class LeDeviceListAdapter extends BaseAdapter {
        /**
         * Parallel lists: the same index holds a device and its label. Rows show the label and
         * taps read the device, so both lists must grow and clear together.
         */
        private ArrayList<BluetoothDevice> mLeDevices;
        private ArrayList<String> LeDevicesAlias;
        private LayoutInflater mInflator;

        public LeDeviceListAdapter() {
            super();
            mLeDevices = new ArrayList<BluetoothDevice>();
            LeDevicesAlias = new ArrayList<String>();
            mInflator = DeviceScanActivity.this.getLayoutInflater();
        }

        /**
         * Adds a device at most once. BluetoothDevice equality is by address, nameless devices and
         * names without the prefix are skipped, and a saved alias for the MAC address replaces the
         * shown name. The title then shows the count, e.g. 3 gives "3 " followed by the
         * DEVICESFOUND string.
         */
        public void addDevice(BluetoothDevice device) {
            String deviceName = device.getName();
            String deviceAddress = device.getAddress();

            Log.d("BLEAddDeviceCena", "Found device: " + deviceName + " || " + deviceAddress);
            // adiciona device a lista que contem equipas ETAPEasyDim
            if (!mLeDevices.contains(device) && deviceName!=null && deviceName.startsWith("ETAPEasyDim")) {
                mLeDevices.add(device);
                String controllerAlias;

                //Caso ja exista um alias associado a esta mac vamos la buscar
                controllerAlias = Storage.getControllerAliasName(controllersSaved,deviceAddress);

                // A stored alias wins over the broadcast name only when one is found.
                if(controllerAlias!=null)
                    deviceName = controllerAlias;

                LeDevicesAlias.add(deviceName);

                // A count of one uses its own string; larger counts are prefixed to DEVICESFOUND.
                if(this.getCount() == 1)
                    devsfoundtitle.setText(R.string.ONEDEVICEFOUND);
                else
                    devsfoundtitle.setText(Integer.toString(this.getCount())+" "+getString(R.string.DEVICESFOUND));
            }

        }

        /**
         * Position comes from the list click, and it indexes the same slot as the label shown.
         */
        public BluetoothDevice getDevice(int position) {
            return mLeDevices.get(position);
        }

        public void clear() {
            mLeDevices.clear();
            LeDevicesAlias.clear();
        }

        @Override
        public int getCount() {
            // Count comes from the label list; addDevice keeps it the same size as the device
            // list.
            return LeDevicesAlias.size();
        }

        @Override
        public Object getItem(int i) {
            return LeDevicesAlias.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position serves as the id, since rows are never reordered.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // devolve os views utilizados para cada item da lista
            ViewHolder viewHolder;

            // Recycled rows keep their ViewHolder in the tag, so findViewById runs only when a row
            // is first inflated.
            if (view == null) {
                view = mInflator.inflate(R.layout.listitem_device, null);
                viewHolder = new ViewHolder();
                viewHolder.deviceName = view.findViewById(R.id.device_name);
                // guarda caracteristicas de cada item da lista
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            String deviceName = LeDevicesAlias.get(i);

            // Labels from addDevice are never null, so only an empty alias reaches the else
            // branch.
            if (deviceName != null && deviceName.length() > 0) {
                viewHolder.deviceName.setText(deviceName);
            } else {
                return null;
            }

            return view;
        }
    }

    /**
     * Static, so it holds no reference to the activity; it caches the row's name view.
     */
    static class ViewHolder {
        TextView deviceName;
    }

    /*
     * LIMPA A LISTA DE DEVICES
     * */
    private void ClearDeviceList() {
        // The list is notified so it redraws empty before new results arrive.
        mLeDeviceListAdapter.clear();
        mLeDeviceListAdapter.notifyDataSetChanged();
    }

    /*
     * VERIFICA SE A APLICAÇÃO PODE ESTAR A CORRER JA QUE NECESSITA DE BLUETOOTH LE E LOCALIZAÇÃO
     * */
    private void CheckIfSystemAsFeatures(){
        // verifica se o device tem bluetooth LE
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // finish does not return, so both checks still run and may show two toasts; the
            // disclosure handler checks isFinishing afterwards.
            Toast.makeText(this, R.string.Bluetoothisnotsupported, Toast.LENGTH_SHORT).show();
            finish();
        }

        // verifica se device tem gps
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION) || !getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) {
            Toast.makeText(this, R.string.Nolocationservicesfound, Toast.LENGTH_SHORT).show();
            finish();
        }
    }
    /**
     * Looks up every view and wires both listeners; it must follow setContentView.
     */
    private void InitAllViews(){
        // Inicializa botoes lista
        tryagain = findViewById(R.id.tryagain);
        tryagain.setOnClickListener(TryAgainOnClickListener);

        // Inicializa progressbar e texto
        progressBardiag = findViewById(R.id.progressbardialogscan);
        devsfoundtitle = findViewById(R.id.devsfound);

        // Inicializa lista
        mLeDeviceListAdapter = new LeDeviceListAdapter();
        lv = findViewById(R.id.listview);
        lv.setAdapter(mLeDeviceListAdapter);
        lv.setOnItemClickListener(DeviceListOnItemClickListener);
    }

    /**
     * Idle state: scan button enabled, progress hidden, title blank.
     */
    final void resetUI(){
        tryagain.setText(R.string.SCANNEWDEVICES);
        tryagain.setClickable(true);
        progressBardiag.setVisibility(View.INVISIBLE);
        devsfoundtitle.setText(" ");
    }


    private View.OnClickListener TryAgainOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Scanning starts only when permissions are held and Bluetooth and GPS are on;
            // otherwise a prompt or dialog is already showing.
            if(!checkAndRequestPermissions())
                return;
            tryagain.setText(R.string.Scanningfordevices_type2);
            tryagain.setClickable(false);
            devsfoundtitle.setText(" ");

            progressBardiag.setVisibility(View.VISIBLE);
            // The list is cleared first so the found count and title start from zero.
            ClearDeviceList();
            scanLeDevice(true);

        }
    };

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        int typeId = ((OptionDialogFrag)dialog).getIdValue();
        switch (typeId) {
            case DialogUtils.DIALOG_TURNONBLUETOOTHID : // Turn on BlueTooth
                // enable requests the change and returns at once, so startBluetooth may still see
                // the adapter off; with turningBluetoothOn set, it then moves on to the location
                // check.
                mBluetoothAdapter.enable();
                startBluetooth();
                break;
            case DialogUtils.DIALOG_LOCATIONDATASTORAGEPERMISSIONID: // Pede novamente as permissoes
                // startBluetooth runs from checkAndRequestPermissions, or once the permissions are
                // granted.
                checkAndRequestPermissions();
                break;
            case DialogUtils.DIALOG_GOTOSETTINGSID: // Abre as settings da aplicacao

                // Set before leaving so the return to onResume re-checks permissions.
                isAndroidSettingsOpened = true;
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A package URI points the settings screen at this app's details page.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                break;
        }

        // Cleared for every dialog id, once any option has been chosen.
        showingADialog = false;
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
        // Declining any of the three dialogs closes the activity.
        int typeId = ((OptionDialogFrag)dialog).getIdValue();
        switch (typeId) {
            case DialogUtils.DIALOG_TURNONBLUETOOTHID : // Turn on BlueTooth
                finish();
                break;
            case DialogUtils.DIALOG_LOCATIONDATASTORAGEPERMISSIONID: // Pede novamente as permissoes
                finish();
                break;
            case DialogUtils.DIALOG_GOTOSETTINGSID: // Abre as settings da aplicacao
                finish();
                break;
        }
        showingADialog = false;
    }

    /**
     * Only the GPS provider counts. When it is off, the settings prompt starts and false is
     * returned, so the caller does not scan yet.
     */
    final private boolean checkLocationOn(){


        LocationManager manager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );
        if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
            switchGpsOn();
            return false;
        }

        return true;
    }


    /**
     * Builds a high-accuracy request with 10 s and 5 s intervals only to ask the settings client
     * whether location is adequate; when it is not and can be resolved, the system prompt opens.
     */
    private void switchGpsOn(){
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
        result.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse response) {
                // All location settings are satisfied
            }
        });
        result.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // The prompt answers in onActivityResult under REQUEST_CHECK_SETTINGS.
                // RESULT_CANCELED ends the activity, and RESULT_OK matches no branch, so scanning
                // needs another tap.
                if (e instanceof ResolvableApiException) {
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        resolvable.startResolutionForResult(DeviceScanActivity.this, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException sendEx) {
                        sendEx.printStackTrace();
                        // Ignore the error.
                    }
                }
            }
        });
    }


    /*
     * LISTENER DE EVENTOS PARA A LISTA DE DEVICES
     * */
    private AdapterView.OnItemClickListener DeviceListOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            // Quando o utilizador clica num device inicia a MenuLoginActivity
            final BluetoothDevice device = mLeDeviceListAdapter.getDevice(position);
            // Guards the device lookup before the service hand-off.
            if (device == null)
                return;


            // A new Configuration is created on each selection, before the login screen opens.
            GeneralDefinitions.conf = new Configuration(getApplicationContext());

            if(mBLEService!=null) {
                // The state is read right after disconnect, so the device is handed over only if
                // disconnecting finished at once; otherwise the user is asked to wait and tap
                // again.
                mBLEService.disconnect();
                if (mBLEService.getmConnectionState() == BluetoothLeService.STATE_DISCONNECTED) { //Ja esta desconectado
                    mBLEService.setDevice(device);
                    Safe.generateSuperUserPassword(device.getName());
                    Intent trySuperLogin = new Intent(DeviceScanActivity.this, MenuLoginActivity.class);
                    // The login screen's result comes back to onActivityResult, where cancel ends
                    // this activity and REQUEST_ENABLE_PERMISSIONS re-checks permissions.
                    startActivityForResult(trySuperLogin, REQUEST_ENABLE_PERMISSIONS);
                } else {
                    mBLEService.disconnect();
                    Toast.makeText(getApplicationContext(), R.string.SystemisstilldisconnectingfromthepreviousdevicePleasewait, Toast.LENGTH_SHORT).show();
                }
            }else{
                // mBLEService is null before the service connects or after it disconnects, so an
                // error dialog is shown instead.
                showingADialog = true;
                DialogUtils.displayErrorOcurred(getSupportFragmentManager(), getApplicationContext());
            }

            // Any tap ends a running scan, whether or not the hand-off happened.
            if (mScanning)
                scanLeDevice(false);
        }
    };

    /*
     * DEFINE COMPORTAMENTOS PARA O SERVIÇO/COMUNICAÇÃO COM O DEVICE ESCOLHIDO
     * */
    private final ServiceConnection mBLEServiceConnection = new ServiceConnection() {

        //listener para a criação do serviço
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast requires the service to return its own MyBinder, which holds for a service
            // bound in the same process.
            BluetoothLeService.MyBinder mybinder = (BluetoothLeService.MyBinder) iBinder;

            // Until this runs, mBLEService is null. The tap handler checks for that.
            mBLEService = mybinder.getService();
        }

        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the reference makes the next device tap show the error dialog instead of
            // using a dead service.
            mBLEService = null;
        }

    };
}
