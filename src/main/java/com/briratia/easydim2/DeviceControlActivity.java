/*
 * Runs the main control screen for a lighting controller reached through a bound BLE service,
 * keeping the dimming bar, scene buttons, drawer list and title in step with the shared
 * Configuration. The service is bound in onStart and unbound in onStop or on back, while the
 * receiver registered in onResume and removed in onPause copies zone levels, real outputs and the
 * active scene into conf and redraws. current_zone, chosen from the drawer list or by tapping the
 * toolbar, decides what the bar and buttons show and which zone a button press or bar release
 * writes before the service sends it. When USER_ACCESS is non-zero, onCreate also starts a
 * firmware version check whose answer is compared with the stored version.
 */
package com.briratia.easydim2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.briratia.easydim2.bluetoothservices.BluetoothLeService;
import com.briratia.easydim2.bluetoothservices.DownloadFWService;
import com.briratia.easydim2.configuration.Configuration;
import com.briratia.easydim2.customviews.RangeBarVertical;
import com.briratia.easydim2.customviews.dialogs.OptionDialogFrag;
import com.briratia.easydim2.customviews.dialogs.ProgressDialogFrag;
import com.briratia.easydim2.databinding.ActivityMainBinding;
import com.briratia.easydim2.modesconfiguration.LargeOffice;
import com.briratia.easydim2.modesconfiguration.ResourceHandler;
import com.briratia.easydim2.modesconfiguration.SmallOffice;
import com.briratia.easydim2.sharedpreferences.SharedPreferencesAttributes;
import com.briratia.easydim2.time.DebugLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Receives option dialog button presses and the vertical range bar's touch start and stop, so it
 * can pause bar refreshes during a drag and send the new level on release.
 */
public class DeviceControlActivity extends AppCompatActivity implements OptionDialogFrag.OptionDialogFragListener,
																		RangeBarVertical.OnStopTrackingTouchListener,
																		RangeBarVertical.OnStartTrackingTouchListener{

	private final static String TAG = "DeviceControlActivity";

	/**
	 * Taken from GeneralDefinitions.conf and taken again in onResume, so changes made on another
	 * screen show after returning; holds levels, real outputs, scene, names and zone counts.
	 */
	private Configuration conf;

	/**
	 * Set in onServiceConnected and nulled in onServiceDisconnected and onBackPressed, so every
	 * use checks it for null first.
	 */
	private BluetoothLeService mBLEService;

    private Intent mBLEServiceIntent;

    private RangeBarVertical seekbar_light;

	/**
	 * With current_zone at ALLZONES and more than one active zone, all seven act as scene buttons;
	 * otherwise only the first three act as on, middle and off controls and indexes 3 to 6 are
	 * hidden.
	 */
	private Button[]  sceneBtns = new Button[7];

	private FrameLayout mLogoutFrame;

	private ListView mDrawerList;

	/**
	 * Wraps mItems itself, so onResume refills that list and calls notifyDataSetChanged instead of
	 * building a new adapter.
	 */
	ArrayAdapter<String> ZonesAdapter;


	/**
	 * Set on a release outside the open drawer and cleared by the next press; while set,
	 * dispatchTouchEvent switches the home icon back.
	 */
	private boolean isOutSideClicked = false;

	private List<String> mItems;

	private DrawerLayout mDrawerLayout;
    private RelativeLayout mDrawerRelLayout;

	private Toolbar mtoolbar;

	SharedPreferences sharedPref;

	private ActionBarDrawerToggle mDrawerToggle;

	/**
	 * Whether the home icon is in its open state; checked before each menuClick so the icon
	 * animates once per real change, whether the drawer moves by swipe, home press, list pick or
	 * outside tap.
	 */
	private boolean drawericonopen = false;

	private AnimatedVectorDrawable mMenuDrawable;
	private AnimatedVectorDrawable mBackDrawable;

	/**
	 * Picks which animated drawable menuClick shows next; it flips on every call, so calls must
	 * alternate with the drawer's real state.
	 */
	private boolean mMenuFlag;

	private ProgressDialogFrag mProgressDialog;

	/**
	 * Either Configuration.ALLZONES or a zone index from 0 to 2.
	 */
	private byte current_zone = Configuration.ALLZONES;

	private ActivityMainBinding activityMainBinding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


        // The binding gets this activity as its click target, and UpdateSceneButtons later sets
        // the scene button texts through it.
        activityMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        activityMainBinding.setBtnOnClick(this);

		sharedPref = getApplicationContext().getSharedPreferences(SharedPreferencesAttributes.preffile,Context.MODE_PRIVATE);

		InitializeDrawer();

        InitSceneButtons();

		// conf is read only after the drawer and buttons are set up; until then just their
		// listeners refer to it.
		conf = GeneralDefinitions.conf;

		// With one active zone the screen stays in ALLZONES, since the toolbar click returns early
		// and never moves it off.
		if(conf.getNoActiveZones() == 1){
			current_zone = Configuration.ALLZONES;
		}

        seekbar_light = findViewById(R.id.seekBar_dim);

        if(SharedPreferencesAttributes.USER_ACCESS != 0){

            // Registered before the service starts so that an early answer is not lost; it is
            // removed at its first answer or in onDestroy.
            ContextCompat.registerReceiver(this, downloadReceiver,
                    new IntentFilter("DowloadFWService"), ContextCompat.RECEIVER_NOT_EXPORTED);


            Intent intent = new Intent(DeviceControlActivity.this, DownloadFWService.class);
            intent.putExtra("downloadtype", 0);
            startService(intent);

        }

	}

	/**
	 * Volatile; set by a STATE_CONNECTING broadcast and cleared by STATE_CONNECTED, and while set,
	 * button presses and bar releases show the reconnecting dialog instead of sending.
	 */
	private volatile boolean isBluetoothReconnecting = false;

	// Set while bindService's binding is held, whether or not onServiceConnected has come.
	private boolean isServiceBound = false;

	private final ServiceConnection mBLEServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(final ComponentName componentName, final IBinder service) {
			// Turns auth ping and auto connect back on at each bind, since onPause turns them off
			// while connected.
			BluetoothLeService.MyBinder myBinder = (BluetoothLeService.MyBinder) service;
			mBLEService = myBinder.getService();
			mBLEService.setAuthPing(true);
			mBLEService.setAutoConnect(true);
			int connection_status = mBLEService.getmConnectionState();
			// Only connected and disconnected are handled at bind time; any other state waits for
			// a STATUS_CHANGED broadcast.
			switch(connection_status){
				case BluetoothLeService.STATE_CONNECTED: // connected
					DialogUtils.closeDialogs();
					mBLEService.getZoneLevelsAndScene();
					break;
				case BluetoothLeService.STATE_DISCONNECTED: // disconnected
					mBLEService.connect();
					DialogUtils.displayDeviceDisconnectedAttemptingConnection(getSupportFragmentManager(), getApplicationContext());
					break;
				default:
					break;
			}
		}

		@Override
		public void onServiceDisconnected(final ComponentName componentName) {
			mBLEService = null;
		}
	};

	// Handles data and connection status broadcasts sent by the BLE service
	private BroadcastReceiver mBLEServiceReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast without extras is dropped whole, status changes included.
			Bundle extras = intent.getExtras();
			if(extras == null){
				return;
			}

			if (BluetoothLeService.DATA_RECEIVED.equals(intent.getAction())) {
				String dataType = extras.getString(BluetoothLeService.DATA_RECEIVED);
				if(dataType == null){
					return;
				}
				switch(dataType){
					case BluetoothLeService.ZONELEVELS:
						DebugLog.log(TAG, "Received Zone Levels");
						// The payload holds set points for zones 0 to 2 at indexes 2 to 4 and real
						// outputs at 5 to 7, so [_,_,50,0,100,48,0,97] gives levels 50, 0, 100 and
						// outputs 48, 0, 97; shorter arrays are ignored.
						byte[] data_back_b = extras.getByteArray(BluetoothLeService.ZONELEVELS);
						if(data_back_b == null || data_back_b.length < 8){
							return;
						}
						conf.setZoneLevel((byte) 0,data_back_b[2]);
						conf.setZoneLevel((byte) 1,data_back_b[3]);
						conf.setZoneLevel((byte) 2,data_back_b[4]);
						conf.setRealOutput(data_back_b[5], data_back_b[6], data_back_b[7]);
						// conf is still updated during a drag, but the thumb is not moved under
						// the finger; the release then writes its own level.
						if(!isSeekbarBeingUsed){
							updateDimmingBarValue();
						}
						break;
					case BluetoothLeService.REALOUTPUT:
						DebugLog.log(TAG, "Received Real Output");
						data_back_b = extras.getByteArray(BluetoothLeService.REALOUTPUT);
						// Real outputs for zones 0 to 2 sit at indexes 2 to 4.
						if(data_back_b == null || data_back_b.length < 5){
							return;
						}
						conf.setRealOutput(data_back_b[2], data_back_b[3], data_back_b[4]);
						if(!isSeekbarBeingUsed){
							updateDimmingBarValue();
						}
						break;
					case BluetoothLeService.MODESCENE:
						DebugLog.log(TAG, "Received onScene");
						data_back_b = extras.getByteArray(BluetoothLeService.MODESCENE);
						if(data_back_b == null || data_back_b.length < 4){
							return;
						}
						// Byte 3 becomes the active scene, which UpdateSceneButtons uses as an
						// index into sceneBtns, so only 0 to 6 fit there.
						conf.setSceneValue(data_back_b[3]);
						UpdateSceneButtons();
						break;

					default:
				}
			} else if (BluetoothLeService.ERROR_STATUS.equals(intent.getAction())) {

			} else if (BluetoothLeService.STATUS_CHANGED.equals(intent.getAction())){
				// getInt gives 0 when the key is missing; states other than the three below are
				// ignored.
				int connection_status =  extras.getInt(BluetoothLeService.STATUS_CHANGED);
				switch(connection_status){
					case BluetoothLeService.STATE_CONNECTED: // connected
						isBluetoothReconnecting = false;
						DialogUtils.closeDialogs();
						// Before onServiceConnected (which then asks) or after back unbound it, there is
						// no service to ask.
						if(mBLEService != null)
							mBLEService.getZoneLevelsAndScene();
						break;
					case BluetoothLeService.STATE_DISCONNECTED: // disconnected
						// Unlike STATE_CONNECTING, this does not set isBluetoothReconnecting, so
						// buttons still try to send.
						DialogUtils.displayDeviceDisconnected(getSupportFragmentManager(), getApplicationContext());
						break;
					case BluetoothLeService.STATE_CONNECTING: // connecting
						isBluetoothReconnecting = true;
						break;
				}

			}
		}
	};

	private IntentFilter makeDeviceControlIntentFilter() {
		// Covers just the three actions onReceive tells apart.
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BluetoothLeService.ERROR_STATUS);
		intentFilter.addAction(BluetoothLeService.DATA_RECEIVED);
		intentFilter.addAction(BluetoothLeService.STATUS_CHANGED);
		return intentFilter;
	}

	/**
	 * Wires the drawer, logout frame, toolbar and home icon; the list starts empty and is filled
	 * in onResume.
	 */
	public void InitializeDrawer(){

		mDrawerLayout 		= findViewById(R.id.drawer_layout);
		mDrawerRelLayout    = findViewById(R.id.left_drawer);
		mDrawerList 		= findViewById(R.id.drawer_listview);
		mLogoutFrame		= findViewById(R.id.logoutbtn);
		mItems 				= new ArrayList<>();

		ZonesAdapter = new ArrayAdapter<>(this,R.layout.drawer_list_item, mItems);

		mDrawerList.setAdapter(ZonesAdapter);
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());


		mLogoutFrame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Disconnects and finishes without setting a result, unlike the dialog and
				// settings exits.
				if(mBLEService != null)
					mBLEService.disconnect();

				finish();
			}
		});




		mtoolbar = findViewById(R.id.toolbar);
		setSupportActionBar(mtoolbar);

		mtoolbar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cycles ALLZONES, 0, 1, 2 and back to ALLZONES, skipping 2 unless three zones are
				// active; with two active zones it runs ALLZONES, 0, 1, ALLZONES.
				if(conf.getNoActiveZones() == 1){
                    return;
                }

				if(current_zone == 2){
					current_zone = Configuration.ALLZONES;
				}else if(current_zone == Configuration.ALLZONES){
					current_zone = 0;
				}else if(current_zone == 0){
					current_zone++;
				}else if(current_zone == 1){
					if(conf.getNoActiveZones() != 3){
						current_zone = Configuration.ALLZONES;
					}else{
						current_zone++;
					}
				}

				// The bar, buttons, list check and title are redrawn after the move so all four
				// show the new zone.
				updateDimmingBarDisplay();
				updateDimmingBarValue();
                UpdateSceneButtons();

                // drawer position 0 is the all-zones entry, zone n is at position n + 1
                mDrawerList.setItemChecked(current_zone == Configuration.ALLZONES ? 0 : current_zone + 1, true);

				setToolbarTitle();

			}
		});

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		//enable and use custom drawable
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_vector);

		mMenuDrawable = (AnimatedVectorDrawable) getDrawable(R.drawable.ic_menu_animatable);
		mBackDrawable = (AnimatedVectorDrawable) getDrawable(R.drawable.ic_back_animatable);

		// The open and closed callbacks animate only when drawericonopen disagrees, so a drawer
		// opened by swipe still animates while one opened by a home press, already flipped in
		// onOptionsItemSelected, does not animate twice.
		mDrawerToggle = new ActionBarDrawerToggle(
				this,
				mDrawerLayout,
				R.drawable.ic_drawer,
				R.string.Opennavigationdrawer,
				R.string.Closenavigationdrawer){

			public void onDrawerClosed(View view1) {
				invalidateOptionsMenu();
				if(drawericonopen){
					drawericonopen = false;
					menuClick();
				}
			}


			public void onDrawerOpened(View drawerView) {
				invalidateOptionsMenu();
				if(!drawericonopen){
					drawericonopen = true;
					menuClick();
				}
			}


		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);





	}


	@Override
	public void onBackPressed(){

		// The service is unbound and nulled here, and isServiceBound cleared so that onStop does
		// not unbind a second time. unbindService throws when the connection is not bound.
		if(isServiceBound){
			this.unbindService(mBLEServiceConnection);
			isServiceBound = false;
			mBLEService = null;
		}

		super.onBackPressed();
	}




	/**
	 * In ALLZONES with one active zone, zone 0's name is shown; with more, modes in the
	 * SmallOffice or LargeOffice groups share one title and others use their own mode name; a
	 * chosen zone shows its zone name.
	 */
	private void setToolbarTitle(){

		if(current_zone == Configuration.ALLZONES){

			if(conf.getNoActiveZones() == 1){
				setTitle(conf.getZoneName((byte) 0));
			}else {
				// check if mode is of a group of modes that share the same name
				switch(conf.getMode()){
					case SmallOffice.ModeA.ID:
					case SmallOffice.ModeB.ID:
					case SmallOffice.ModeC.ID:
						setTitle(ResourceHandler.getString(getApplicationContext(), R.string.SmallOfficeName));
						break;
					case LargeOffice.ModeA.ID:
					case LargeOffice.ModeB.ID:
						setTitle(ResourceHandler.getString(getApplicationContext(), R.string.OpenPlanName));
                        break;
					default:
						setTitle(conf.getModeName());
				}
			}
		}else{
			setTitle(conf.getZoneName(current_zone));
		}
	}



	/**
	 * Every path ends in super.dispatchTouchEvent, so touches are only watched here, never
	 * consumed.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		//use this to catch touches out of drawer and close drawer icon

		if (ev.getAction() == MotionEvent.ACTION_UP){

			if (mDrawerLayout.isDrawerOpen(mDrawerRelLayout)){

				View v1 = findViewById(R.id.left_drawer);
				int[] l = new int[2];
				v1.getLocationOnScreen(l);

				// The drawer's bounds are built from its on-screen position plus its width and
				// height.
				Rect rect = new Rect(l[0], l[1],
						l[0] + v1.getWidth(),
						l[1] + v1.getHeight());

				if (!rect.contains((int) ev.getX(), (int) ev.getY()) )
					isOutSideClicked = true;
				else
					isOutSideClicked = false;

			}else {
				return super.dispatchTouchEvent( ev );
			}
		}else if(ev.getAction() == MotionEvent.ACTION_DOWN && isOutSideClicked){
			isOutSideClicked = false;
			return super.dispatchTouchEvent( ev );
		}else if(ev.getAction() == MotionEvent.ACTION_MOVE && isOutSideClicked){
			return super.dispatchTouchEvent( ev );
		}

		// drawericonopen stops this from switching the icon more than once for the same outside
		// tap.
		if(isOutSideClicked){// if outofside and drawer icon is open
			if(drawericonopen){
				drawericonopen = false;
				menuClick();
			}
		}

		return super.dispatchTouchEvent( ev );
	}



	@Override
	public void onDialogPositiveClick(DialogFragment dialog) {
		// User touched the dialog's positive button
		switch(((OptionDialogFrag) dialog).getIdValue()){
			case DialogUtils.DIALOG_BLUETOOTHDISCONNECTEDID:
				setResult(ResultCodes.EXITPROGRAM_RESULT);
				if(mBLEService != null)
					mBLEService.disconnect();

				finish();
				break;
			case DialogUtils.DIALOG_ATTEMPTINGCONNECTIONID:
				setResult(ResultCodes.EXITPROGRAM_RESULT);
				if(mBLEService != null)
					mBLEService.disconnect();

				finish();
				break;
		}
	}

	@Override
	public void onDialogNegativeClick(DialogFragment dialog) {
		// User touched the dialog's negative button; nothing to do
		((OptionDialogFrag) dialog).getIdValue();

	}



	@Override
	protected void onStart() {
		// BIND_AUTO_CREATE creates the service if needed; the result of bindService is kept so
		// that onStop and onBackPressed unbind only a held binding.
		super.onStart();

        mBLEServiceIntent = new Intent(this, BluetoothLeService.class);
		isServiceBound = bindService(mBLEServiceIntent, mBLEServiceConnection, BIND_AUTO_CREATE);

	}


	@Override
	protected void onResume() {
		// Receiver registration here pairs with its removal in onPause, so broadcasts are handled
		// only while the screen is in front.
		super.onResume();
		//update configuration
		conf = GeneralDefinitions.conf;
		if (mBLEServiceReceiver != null)
			ContextCompat.registerReceiver(this, mBLEServiceReceiver, makeDeviceControlIntentFilter(),
					ContextCompat.RECEIVER_NOT_EXPORTED);

		if(mItems != null)
			mItems.clear();
        // With one active zone the drawer lists just zone 0's name.
        if(conf.getNoActiveZones() == 1){
            mItems.addAll(Arrays.asList(conf.getZoneName((byte) 0)));
        }else {
            mItems.addAll(conf.getValidZonesNames());
        }

        ZonesAdapter.notifyDataSetChanged();

        UpdateSceneButtons();

        // Uses the same position mapping as the toolbar click: zone n is row n + 1.
        if(current_zone == Configuration.ALLZONES){
            mDrawerList.setItemChecked(0, true);
        }else{
            mDrawerList.setItemChecked(current_zone+1, true);
        }

        // Both settings are read with a default of true when not yet stored.
        if(sharedPref.getBoolean(SharedPreferencesAttributes.dimmingdaylightperc,true)){
            seekbar_light.setDaylightPercentage(0);
        }else{
            seekbar_light.setDaylightPercentage(8);
        }

        seekbar_light.setDimmingPercentageVisibility(sharedPref.getBoolean(SharedPreferencesAttributes.dimmingperc,true));

        // Redrawn last so they use the conf and zone list taken above.
        updateDimmingBarDisplay();
        updateDimmingBarValue();

        setToolbarTitle();
	}


	@Override
	protected void onPause() {
		// Auth ping and auto connect are turned off only while connected; the next
		// onServiceConnected turns them on again.
		super.onPause();

		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered.
		try{
			unregisterReceiver(mBLEServiceReceiver);
		}catch(Exception e){

		}
		
		if(mBLEService != null && mBLEService.getmConnectionState() == BluetoothLeService.STATE_CONNECTED){
			mBLEService.setAuthPing(false);
			mBLEService.setAutoConnect(false);
		}
	}


	@Override
	protected void onStop() {

		// mBLEService is left set here; the next onStart binds again and onServiceConnected
		// replaces it.
		if(isServiceBound){
			this.unbindService(mBLEServiceConnection);
			isServiceBound = false;
		}
		super.onStop();

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

		// downloadReceiver is registered once in onCreate, and only when USER_ACCESS != 0. It stays
		// through pauses, so a version check that ends while another screen is on top still
		// counts, and lets go at its first answer or here.
		try{
			unregisterReceiver(downloadReceiver);
		}catch(Exception e){

		}
	}




	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.settings, menu);
		return true;
	}

	/* Toggles the animated home icon between menu and back. */
	private void menuClick(){
		// When mMenuFlag is true the back drawable is shown and started, otherwise the menu
		// drawable; the flag then flips, so consecutive calls alternate.
		if(mMenuFlag)
			getSupportActionBar().setHomeAsUpIndicator(mBackDrawable);
		else
			getSupportActionBar().setHomeAsUpIndicator(mMenuDrawable);
		//animate it, etc
		if(mMenuFlag){
			mBackDrawable.start();
		}else{
			mMenuDrawable.start();
		}
		mMenuFlag = !mMenuFlag;
	}

	/* The click listner for ListView in the navigation drawer */
	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The icon is switched and the flag cleared before the drawer closes, so
            // onDrawerClosed finds drawericonopen false and does not switch it again.
            menuClick();
            drawericonopen = false;

            // Row 0 is ALLZONES and row n is zone n - 1, so row 2 selects zone 1.
            if(position == 0){
                current_zone = Configuration.ALLZONES;
            }else{
                current_zone = (byte)(position - 1);
            }

            updateDimmingBarDisplay();
            updateDimmingBarValue();
            UpdateSceneButtons();

            mDrawerList.setItemChecked(position, true);

			setToolbarTitle();

			mDrawerLayout.closeDrawer(mDrawerRelLayout);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The icon and flag flip before the toggle moves the drawer, so the drawer callbacks find
		// them already matching and skip a second animation.
		if(item.getItemId() == android.R.id.home){
			menuClick();
			if(drawericonopen){
				drawericonopen = false;
			}else{
				drawericonopen = true;
			}
		}

		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		switch (item.getItemId()) {
			case R.id.action_settings:
				Intent settingsActivity = new Intent(this, SettingsActivity.class);
				// Request code 1 is what onActivityResult checks for the settings screen's answer.
				startActivityForResult(settingsActivity, 1);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each of the three codes disconnects and closes this screen: RESULT_OK sets no result,
		// while CANCELED and EXITPROGRAM_RESULT pass their code on; any other code leaves the
		// screen open.
		if (requestCode == 1) {
			if(resultCode == Activity.RESULT_OK){
				if(mBLEService != null)
					mBLEService.disconnect();

				finish();
			}
			if (resultCode == Activity.RESULT_CANCELED){
				setResult(resultCode, null);
				if(mBLEService != null)
					mBLEService.disconnect();

				finish();
			}
			if (resultCode == ResultCodes.EXITPROGRAM_RESULT){
				setResult(resultCode);
				if(mBLEService != null)
					mBLEService.disconnect();

				finish();
			}

		}
	}

	/**
	 * Draws one of two button layouts from conf and current_zone and is called again after each
	 * zone change, scene broadcast and resume.
	 */
	private void  UpdateSceneButtons(){

        if(current_zone == Configuration.ALLZONES && conf.getNoActiveZones() > 1){

            for(int ii = 0; ii < 7;ii++){
				sceneBtns[ii].setBackgroundResource(R.drawable.button2off_custom);
                sceneBtns[ii].setVisibility(View.VISIBLE);
			}

			activityMainBinding.setBtn1Text(conf.getSceneName((byte)0));
			activityMainBinding.setBtn2Text(conf.getSceneName((byte)1));
            activityMainBinding.setBtn3Text(conf.getSceneName((byte)2));
            activityMainBinding.setBtn4Text(conf.getSceneName((byte)3));
            activityMainBinding.setBtn5Text(conf.getSceneName((byte)4));
            activityMainBinding.setBtn6Text(conf.getSceneName((byte)5));
            activityMainBinding.setBtn7Text(conf.getSceneName((byte)6));

			// Highlights the active scene after all seven are set off; getOnScene must lie within
			// 0 to 6 for this index.
			sceneBtns[conf.getOnScene()].setBackgroundResource(R.drawable.button2on_custom);
			updateDimmingBarDisplay();
		}else{
            byte zoneNo;
            // With one active zone current_zone stays ALLZONES, so zone 0 is the one shown.
            if(conf.getNoActiveZones() == 1){
                zoneNo = 0;
            }else{
                zoneNo = current_zone;
            }
			for(int ii = 0; ii < 3;ii++){
				sceneBtns[ii].setBackgroundResource(R.drawable.button_background);
			}
			for(int ii = 3; ii < 7;ii++){
				sceneBtns[ii].setVisibility(View.INVISIBLE);
			}
			activityMainBinding.setBtn1Text(getString(R.string.ZONEON));
			sceneBtns[0].setVisibility(View.VISIBLE);
			sceneBtns[1].setVisibility(View.VISIBLE);
			// A middle button shows only when the active scene's flag is set and its middle level
			// is non-zero; otherwise button 2 becomes off and button 3 is hidden.
			if(conf.getMiddleLevelFlag(conf.getOnScene(), zoneNo) && conf.getMiddleLevel(conf.getOnScene(), zoneNo) != 0){
				activityMainBinding.setBtn2Text(getString(R.string.MIDDLE));
				activityMainBinding.setBtn3Text(getString(R.string.ZONEOFF));
				sceneBtns[2].setVisibility(View.VISIBLE);
			}else{
				activityMainBinding.setBtn2Text(getString(R.string.ZONEOFF));
				sceneBtns[2].setVisibility(View.INVISIBLE);
			}
		}
	}

	private void InitSceneButtons(){

		sceneBtns[0] = this.findViewById(R.id.scene1btn);
		sceneBtns[1] = this.findViewById(R.id.scene2btn);
		sceneBtns[2] = this.findViewById(R.id.scene3btn);
		sceneBtns[3] = this.findViewById(R.id.scene4btn);
		sceneBtns[4] = this.findViewById(R.id.scene5btn);
		sceneBtns[5] = this.findViewById(R.id.scene6btn);
		sceneBtns[6] = this.findViewById(R.id.scene7btn);

	}

	/**
	 * Ignored while no service is held and blocked with a dialog while reconnecting.
	 */
	public void onButtonClick(View v){

		if(isBluetoothReconnecting){
            DialogUtils.displayDeviceDisconnectedAttemptingConnection(getSupportFragmentManager(), getApplicationContext());
		}else if (mBLEService != null) {
			if(current_zone == Configuration.ALLZONES && conf.getNoActiveZones() > 1){
				for(int ii = 0; ii < 7;ii++){
					// The pressed scene is highlighted at once; a later MODESCENE broadcast
					// redraws the buttons from the device's answer.
					sceneBtns[ii].setBackgroundResource(R.drawable.button2off_custom);
				}
				switch (v.getId()) {
					case R.id.scene1btn:
						mBLEService.sendGoToScene((byte) 0);
						sceneBtns[0].setBackgroundResource(R.drawable.button2on_custom);
						break;
					case R.id.scene2btn:
						mBLEService.sendGoToScene((byte) 1);
						sceneBtns[1].setBackgroundResource(R.drawable.button2on_custom);
						break;
					case R.id.scene3btn:
						mBLEService.sendGoToScene((byte) 2);
						sceneBtns[2].setBackgroundResource(R.drawable.button2on_custom);
						break;
					case R.id.scene4btn:
						mBLEService.sendGoToScene((byte) 3);
						sceneBtns[3].setBackgroundResource(R.drawable.button2on_custom);
						break;
					case R.id.scene5btn:
						mBLEService.sendGoToScene((byte)4);
						sceneBtns[4].setBackgroundResource(R.drawable.button2on_custom);
						break;
					case R.id.scene6btn:
						mBLEService.sendGoToScene((byte)5);
						sceneBtns[5].setBackgroundResource(R.drawable.button2on_custom);
						break;
					case R.id.scene7btn:
						mBLEService.sendGoToScene((byte)6);
						sceneBtns[6].setBackgroundResource(R.drawable.button2on_custom);
						break;
				}
			}else{
                byte zoneNo;
                if(conf.getNoActiveZones() == 1){
					zoneNo = 0;
                }else{
                	zoneNo = current_zone;
                }
				byte number;

				// In zone mode, button 1 sets 100, button 2 the active scene's middle level when
				// its flag is set and 0 otherwise, and button 3 sets 0; conf is written before
				// sendZoneLevels for that zone.
				switch (v.getId()) {
					case R.id.scene1btn:
						conf.setZoneLevel(zoneNo, (byte) 100);
						mBLEService.sendZoneLevels(zoneNo);
						break;
					case R.id.scene2btn:
						number = (byte)conf.getMiddleLevel(conf.getOnScene(), zoneNo);
						byte middlelevel = 0;
						if(conf.getMiddleLevelFlag(conf.getOnScene(), zoneNo) ){
							middlelevel = number;
						}else{
							middlelevel = 0;
						}
						conf.setZoneLevel(zoneNo, middlelevel);
						mBLEService.sendZoneLevels(zoneNo);
						break;
					case R.id.scene3btn:
						conf.setZoneLevel(zoneNo, (byte) 0);
						mBLEService.sendZoneLevels(zoneNo);
						break;
				}
			}
		}
	}

	/**
	 * Set by OnStartTrackingTouch and cleared at the end of every OnStopTrackingTouch, including
	 * when reconnecting blocks the send.
	 */
	private boolean isSeekbarBeingUsed = false;

	@Override
	public void OnStartTrackingTouch() {
		isSeekbarBeingUsed = true;
	}


	@Override
	public void OnStopTrackingTouch(short diminglevel) {
		// In ALLZONES the released level is spread over all three zones by computeNewZoneLevel; a
		// single zone takes it directly, and sendZoneLevels then gets current_zone, ALLZONES
		// included.
		if(isBluetoothReconnecting){
            DialogUtils.displayDeviceDisconnectedAttemptingConnection(getSupportFragmentManager(), getApplicationContext());
        }else{
			if(current_zone == Configuration.ALLZONES){
				computeNewZoneLevel(diminglevel);
			}else{
                conf.setZoneLevel(current_zone, (byte)diminglevel);
			}

			if(mBLEService != null){
				mBLEService.sendZoneLevels(current_zone);
			}
		}
		isSeekbarBeingUsed = false;
	}

	private void updateDimmingBarDisplay(){
		// In ALLZONES the daylight mark shows if any active zone has daylight.
		if(current_zone == Configuration.ALLZONES){
            seekbar_light.setDaylightActive(conf.getNoActiveZonesWithDaylight() > 0);
		}else{
            seekbar_light.setDaylightActive(conf.isDaylightActive(current_zone));
		}
	}

	/**
	 * With one active zone the mean is just levels[0]; otherwise each zone is weighted by its
	 * luminaire count with integer division, so levels 50, 20, 80 with 2, 1, 1 luminaires give
	 * (100+20+80)/4 = 50, and no luminaires give 0.
	 */
	private int computeLevelsMean(byte[] levels){
		int retlevel = 0;
        if(conf.getNoActiveZones() == 1){
			retlevel = levels[0];
        }else {
            int noluminaires = 0;
            noluminaires = conf.getNoLuminaires((byte) 0) + conf.getNoLuminaires((byte) 1) + conf.getNoLuminaires((byte) 2);
            retlevel = noluminaires > 0 ? (int) Math.ceil(((levels[0] * conf.getNoLuminaires((byte) 0)) + (levels[1] * conf.getNoLuminaires((byte) 1)) + (levels[2] * conf.getNoLuminaires((byte) 2))) / noluminaires) : 0;
        }
        return retlevel;
    }
	
	private void updateDimmingBarValue(){
		Byte set_point = 0;
		Byte real_output = 0;
		// In ALLZONES the bar shows weighted means of set points and real outputs, otherwise the
		// chosen zone's own pair.
		if(current_zone == Configuration.ALLZONES){
            set_point = (byte)computeLevelsMean(conf.getZoneLevels());
            real_output = (byte)computeLevelsMean(conf.getRealOutputs());
        }else{
            set_point = conf.getZoneLevel(current_zone);
            real_output = conf.getRealOutput(current_zone);
		}
		seekbar_light.setRealOutputLevel(real_output,set_point);
        seekbar_light.setDimmingLevel(set_point);
	}

	/**
	 * The new levels are written into conf; the caller sends them afterwards.
	 */
	private void computeNewZoneLevel(int tempdiminglevel){
		//single level to be written is the difference between the new level and current level
		DebugLog.log(TAG, "Computing Zone Levels from Global dimmer");
		recursiveAllZonesLevelCalculation(tempdiminglevel);
        DebugLog.log(TAG, "Returned with Levels " + conf.getZoneLevel((byte)0) + " " + conf.getZoneLevel((byte)1)  + " " + conf.getZoneLevel((byte)2));
    }

	private void recursiveAllZonesLevelCalculation(int tempdiminglevel){
		// Each pass shifts every zone by the gap between target and current mean and clamps to 0
		// to 100; with levels 20, 60, 100, one luminaire each and target 80, passes give 40, 80,
		// 100 (mean 73), 47, 87, 100 (mean 78), 49, 89, 100 (mean 79), then 50, 90, 100 (mean 80).
		int diff = tempdiminglevel - computeLevelsMean(conf.getZoneLevels());
		for(int ii = 0; ii < 3; ii++){
			int newstage = conf.getZoneLevel((byte)ii) + diff;
			if(newstage >= 100){
                conf.setZoneLevel((byte)ii,(byte)100);
			}else if(newstage <= 0){
                conf.setZoneLevel((byte)ii,(byte)0);
			}else{
                conf.setZoneLevel((byte)ii,(byte)newstage);
			}
		}
		// Without luminaires the mean stays 0 and can never reach the target, so one shift is all.
		if(computeLevelsMean(conf.getZoneLevels()) != tempdiminglevel
				&& conf.getNoLuminaires((byte) 0) + conf.getNoLuminaires((byte) 1) + conf.getNoLuminaires((byte) 2) > 0){
			recursiveAllZonesLevelCalculation(tempdiminglevel);
		}
	}


    //Brodcast receiver for download service
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only the answer to onCreate's check: later ones are the upgrade screen's own.
            try{
                // Removing itself first means onDestroy's later unregister throws and is
                // swallowed.
                unregisterReceiver(this);
            }catch(Exception e){
            }

            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                try{
                    String FWName = bundle.getString("fwversion");
                    if (FWName == null){
                        return;
                    }

                        // Λήψη της έκδοσης που κατέβηκε από το server
                    // The server version and the stored version are compared as decimal numbers.
                    // The stored version has its first character skipped before parsing. Any parse
                    // failure falls into the empty catch, and no notice is shown.
                    Double firmwareNumbered = Double.parseDouble(FWName);

                    Double currentFWVersion = Double.parseDouble(GeneralDefinitions.conf.getFirmwareVersion().substring(1,GeneralDefinitions.conf.getFirmwareVersion().length()));

                    // A newer server version shows a toast and sets
                    // GeneralDefinitions.newFWAvailable; server "2.5" against a stored value whose
                    // text after the first character is "2.3" gives 2.5 > 2.3, while an equal or
                    // older one does nothing.
                    if(firmwareNumbered > currentFWVersion){

                        Toast.makeText(context, R.string.Newversionavailable_type1, Toast.LENGTH_SHORT).show();
                        GeneralDefinitions.newFWAvailable = true;
                    }

                    // τελος λήψης της έκδοσης που κατέβηκε

                }catch(Exception e){
                }
            }
        }
    };
}
