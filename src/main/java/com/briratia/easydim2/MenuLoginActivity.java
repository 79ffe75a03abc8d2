/*
 * Drives the login screen of a Bluetooth LE device. It binds to BluetoothLeService in onStart,
 * listens for its status, progress and error broadcasts while resumed, and walks a small state
 * machine held in activityStatus from idle through connecting and retrieving to end. Connection
 * attempts and configuration-retrieval attempts are each counted against NOATTEMPTS, and the
 * service's progress percentage is shown until it reaches 100. At that point processEndOfConfigRx
 * either logs in automatically from saved preferences or reveals the login form. A successful
 * login saves passwords and opens the configuration wizard or the control screen, depending on
 * whether the stored Configuration is complete.
 */
package com.briratia.easydim2;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.briratia.easydim2.bluetoothservices.BluetoothLeService;
import com.briratia.easydim2.bluetoothservices.ErrorCodes;
import com.briratia.easydim2.configuration.Configuration;
import com.briratia.easydim2.customviews.dialogs.OptionDialogFrag;
import com.briratia.easydim2.sharedpreferences.SharedPreferencesAttributes;

public class MenuLoginActivity extends AppCompatActivity implements
		OptionDialogFrag.OptionDialogFragListener {

	private Button loginbtn;
	private TextView username_field;
	private TextView password_field;
	private TextView errortext;
	private CheckBox loginauto_btn;

	/**
	 * Bound service instance; it is null before onServiceConnected and after
	 * onServiceDisconnected, so the callers below check it before use.
	 */
	private BluetoothLeService mBLEService;
	private Intent mBLEServiceIntent;

	// Auxiliary for loop attempts
	private int noAttemptsConnection;

	// Auxiliary for loop attempts
	private int noAttemptsReception;

	// Loop Activity attempts
	static final public int NOATTEMPTS = 5;

	private TextView menulogin_waitText;
	private TextView menulogin_progressText;

	/**
	 * Current step of the login flow, one of the STATUS_ constants; the receiver, the service
	 * callbacks and updateLayout all read and advance it.
	 */
	private int activityStatus = STATUS_IDLE;
	/**
	 * Last percentage reported by the service; it is static, so every instance shares it, and
	 * onCreate resets it to 0.
	 */
	private static int progressStatus;
	private static final String TAG = "MenuLoginActivity";
	SharedPreferences sharedPref;

	private ViewFlipper mViewFlipper;

	/**
	 * This BroadcastReceiver is continuously running and receives the
	 * broadcasted actions from BluetoothLeService.java
	 */
	private BroadcastReceiver mBLEServiceReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// Every broadcast handled here carries its value in the extras, so an intent without
			// extras is ignored.
			Bundle extras = intent.getExtras();

			if(null == extras)
				return;

			if (BluetoothLeService.PROGRESS_STATUS.equals(intent
					.getAction())) {
				progressStatus = extras
						.getInt(BluetoothLeService.PROGRESS_STATUS);

				// Once authenticated, the configuration download is requested;
				// receiveConfiguration moves the status to RETRIEVING only if the service accepts
				// the request.
				if (progressStatus == BluetoothLeService.PROGRESS_AUTHENTICATED) {
					activityStatus = STATUS_AUTHENTICATED;
					receiveConfiguration();
				} else if (progressStatus == BluetoothLeService.PROGRESS_RETRIEVING) {
					activityStatus = STATUS_RETRIEVING;
				}

				// Redraws the texts; in RETRIEVING a value of 100 ends retrieval and triggers the
				// login decision.
				updateLayout();

			} else if (BluetoothLeService.ERROR_STATUS
					.equals(intent.getAction())) {
				// A device in its bootloader cannot be logged into, so control passes to
				// DeviceUpgradeActivity in recovery mode and this screen closes.
				if (ErrorCodes.ERROR_ONBOOTLOADER == extras
						.getInt(BluetoothLeService.ERROR_STATUS)) {
					Intent in = new Intent(MenuLoginActivity.this, DeviceUpgradeActivity.class);
					in.putExtra(GeneralDefinitions.EXTRAS_FWUPGRADETYPE, DeviceUpgradeActivity.FWRECOVERY);
					startActivity(in);
					finish();

				} else if (ErrorCodes.ERROR_CANNOTAUTHENTICATE == extras
						.getInt(BluetoothLeService.ERROR_STATUS)) {
					// Handled like a link drop: the app reconnects while still idle and otherwise
					// shows the disconnected dialog.
					processDisconnectedStatus();
				} 
			} else if (BluetoothLeService.STATUS_CHANGED
					.equals(intent.getAction())) {

				int deviceStatus = extras
						.getInt(BluetoothLeService.STATUS_CHANGED);

				switch (deviceStatus) {
				case BluetoothLeService.STATE_DISCONNECTED:
					processDisconnectedStatus();
					break;

				case BluetoothLeService.STATE_CONNECTING:
					processConnectingStatus();
					break;

				case BluetoothLeService.STATE_CONNECTED:
					processConnectedStatus();
					break;

				default:
					break;
				}
			}
		}
	};

	// Code to manage Service lifecycle.
	private final ServiceConnection mBLEServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName componentName,
				IBinder service) {
			BluetoothLeService.MyBinder b = (BluetoothLeService.MyBinder) service;
			mBLEService = b.getService();

			// Turns the ping and auto-connection back on, since onPause switches them off while
			// connected, then handles the service's current state the same way the receiver
			// handles a STATUS_CHANGED broadcast.
			mBLEService.setAuthPing(true);
			mBLEService.setAutoConnect(true);

			switch (mBLEService.getmConnectionState()) {
			case BluetoothLeService.STATE_CONNECTED:
				processConnectedStatus();
				break;

			case BluetoothLeService.STATE_DISCONNECTED:
				processDisconnectedStatus();
				break;

			case BluetoothLeService.STATE_CONNECTING:
				processConnectingStatus();
				break;

			case BluetoothLeService.STATE_NOBLEDEVICE:
				// With no device to connect to, an error dialog is shown instead of starting the
				// flow.
				DialogUtils.displayErrorOcurred(getSupportFragmentManager(), getApplicationContext());
				break;

			default:
				break;

			}
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			mBLEService = null;
		}
	};

	/**
	 * Activity main hooks
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.loginmenu);

		mViewFlipper = ((ViewFlipper) this.findViewById(R.id.viewfliipperlogin));

		sharedPref = getApplicationContext().getSharedPreferences(
				SharedPreferencesAttributes.preffile, MODE_PRIVATE);

		InitAllViews();

		// Starting in IDLE makes the first disconnected report trigger a connect instead of the
		// disconnected dialog.
		activityStatus = STATUS_IDLE;
		progressStatus = 0;
		noAttemptsConnection = 0;
		noAttemptsReception = 0;
	} // onCreate

	@Override
	protected void onStart() {
		super.onStart();
		mBLEServiceIntent = new Intent(this, BluetoothLeService.class);
		// This bind is paired with the unbind in onStop; BIND_AUTO_CREATE starts the service if it
		// is not already running.
		bindService(mBLEServiceIntent, mBLEServiceConnection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onStop() {
		super.onStop();

		unbindService(mBLEServiceConnection);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Registered here and removed in onPause, so broadcasts are handled only while the
		// activity is in the foreground; RECEIVER_NOT_EXPORTED keeps other apps from reaching it.
		ContextCompat.registerReceiver(this, mBLEServiceReceiver, makeRecvConfIntentFilter(),
				ContextCompat.RECEIVER_NOT_EXPORTED);

		// Refreshes the texts on return; if retrieval had already ended, this re-runs the
		// end-of-retrieval decision.
		updateLayout();
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (mBLEService != null) {
			// Only a connected link has its ping and auto-connection switched off while the screen
			// is hidden; onServiceConnected turns them back on.
			if (mBLEService.getmConnectionState().intValue() == BluetoothLeService.STATE_CONNECTED) {
				// Disabling authentication ping
				mBLEService.setAuthPing(false);

				// Disabling Auto-connection
				mBLEService.setAutoConnect(false);
			}
		}

		// unregisterReceiver throws if the receiver is not registered, and that exception is
		// ignored here.
		try {
			unregisterReceiver(mBLEServiceReceiver);
		} catch (Exception e) {
		}
	}

	@Override
	public void onBackPressed() {
		if (mBLEService != null) {
			// Tells the service to drop the link before the screen closes.
			mBLEService.disconnect();
		}
		finish();

		super.onBackPressed();
	};

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	/**
	 * Auxiliary functions
	 */

	private void EnableBackground() {

		// Undoes the disabled state set in InitAllViews so the user can enter credentials once
		// retrieval is over.
		loginbtn.setText(R.string.LOGIN);
		loginbtn.setClickable(true);
		password_field.setClickable(true);
		password_field.setEnabled(true);
		username_field.setClickable(true);
		username_field.setEnabled(true);
		loginauto_btn.setClickable(true);

	}

	private void goAfterLogin() {
		Intent in;
		final Configuration conf = GeneralDefinitions.conf;

		// Passwords are stored first. The wizard is then chosen when mode is 0 or the sensor
		// maximum or zones are invalid; otherwise the control screen is chosen.
		savePasswords();

		// IF mode not set OR Sensor Max invalid OR zones invalid
		if (conf.getMode() == 0 || false == conf.isSensorMaxLevelValid()
				|| false == conf.areZonesValid())
			in = new Intent(MenuLoginActivity.this, ConfigWizardActivity.class);
		else
			in = new Intent(MenuLoginActivity.this, DeviceControlActivity.class);

		// Finishing here keeps back navigation from the next screen from returning to the login
		// screen.
		finish();
		
		startActivity(in);
	}

	private void InitAllViews() {
		View subview;

		subview = findViewById(R.id.loginmenu_login);

		username_field = ((TextView) subview.findViewById(R.id.usernametxt));
		// The credential fields, button and checkbox stay disabled until EnableBackground runs
		// after the configuration is received.
		username_field.setClickable(false);
		username_field.setEnabled(false);

		password_field = ((TextView) subview.findViewById(R.id.passwordtxt));
		password_field.setClickable(false);
		password_field.setEnabled(false);

		loginbtn = (Button) subview.findViewById(R.id.loginbtn);

		loginbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// to hide the virtual keyboard
				InputMethodManager imm = null;
				try {
					imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// Hiding the keyboard is best effort; any exception, such as one caused by
					// having no focused view, is ignored.
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(), 0);
				} catch (Exception e) {
				}

				// Get the characters in the text fields and compare with the
				// stored passwords
				String username = username_field.getText().toString();
				String password = password_field.getText().toString();

				// Names are checked in order: manager, super user, then user. A known name with
				// the matching password sets USER_ACCESS and proceeds, and anything else shows the
				// error text.
				SharedPreferences.Editor editor = sharedPref.edit();

				// Recognized
				if (username.equals(SharedPreferencesAttributes.managerName)) {
					if (password.equals(Safe.managerPassword)) {
						SharedPreferencesAttributes.USER_ACCESS = SharedPreferencesAttributes.MANAGER;
						goAfterLogin();
					} else {
						errortext.setVisibility(View.VISIBLE);
						errortext.setText(R.string.Wrongusernameorpassword);
					}
				} else if (username.equals(SharedPreferencesAttributes.sUser)) {
					if (password.equals(Safe.suPassword)) {
						SharedPreferencesAttributes.USER_ACCESS = SharedPreferencesAttributes.SU;
						goAfterLogin();
					} else {
						errortext.setVisibility(View.VISIBLE);
						errortext.setText(R.string.Wrongusernameorpassword);
					}
				} else if (username.equals(SharedPreferencesAttributes.userName)) {
					if (password.equals(Safe.userPassword)) {
						SharedPreferencesAttributes.USER_ACCESS = SharedPreferencesAttributes.USER;
						goAfterLogin();
					} else {
						errortext.setVisibility(View.VISIBLE);
						errortext.setText(R.string.Wrongusernameorpassword);
					}
				} else {
					errortext.setVisibility(View.VISIBLE);
					errortext.setText(R.string.Wrongusernameorpassword);
				}
				// Runs after every click and stores whatever USER_ACCESS holds; when nothing
				// matched, that is the value it held before the click.
				editor.putInt(SharedPreferencesAttributes.logintype,
						SharedPreferencesAttributes.USER_ACCESS);
				editor.apply();
			}
		});

		loginbtn.setText(R.string.LOGIN);
		loginbtn.setClickable(false);

		loginauto_btn = (CheckBox) subview.findViewById(R.id.logincheckox);

		loginauto_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = sharedPref.edit();
				// The checkbox state is saved at once; processEndOfConfigRx reads it to decide on
				// automatic login.
				editor.putBoolean(SharedPreferencesAttributes.autologin, loginauto_btn.isChecked());
				editor.apply();
			}
		});

		loginauto_btn.setClickable(false);
		loginauto_btn.setChecked(sharedPref.getBoolean(SharedPreferencesAttributes.autologin,
				SharedPreferencesAttributes.autologin_default));

		// Loads the last login type into the shared USER_ACCESS before any login attempt.
		SharedPreferencesAttributes.USER_ACCESS = sharedPref.getInt(
				SharedPreferencesAttributes.logintype, SharedPreferencesAttributes.logintype_default);

		errortext = (TextView) subview.findViewById(R.id.menulogin_waittext);
		errortext.setVisibility(View.INVISIBLE);

		menulogin_waitText = (TextView) findViewById(R.id.menulogin_waittext);
		menulogin_progressText = (TextView) findViewById(R.id.menulogin_progresstext);

	}

	/**
	 * Generic dialog listeners
	 */

	@Override
	public void onDialogPositiveClick(DialogFragment dialog) {

		// Each of these three dialogs reports a connection failure, so confirming it closes the
		// screen; other dialog ids are ignored.
		switch (((OptionDialogFrag) dialog).getIdValue()) {
		case DialogUtils.DIALOG_BLUTOOTHTURNEDOFFID:
		case DialogUtils.DIALOG_BLUETOOTHDISCONNECTEDID:
		case DialogUtils.DIALOG_UNABLETOCONNECTID:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onDialogNegativeClick(DialogFragment dialog) {

		((OptionDialogFrag) dialog).getIdValue();
	}

	/**
	 * General utilities
	 */

	private void savePasswords() {
		SharedPreferences.Editor editor = sharedPref.edit();

		// A null password falls back to its default, so the preference always receives a string;
		// the super-user password is not written here.
		if (Safe.managerPassword != null)
			editor.putString(SharedPreferencesAttributes.managerpass, Safe.managerPassword);
		else
			editor.putString(SharedPreferencesAttributes.managerpass, Safe.default_managerpassword);

		if (Safe.userPassword != null)
			editor.putString(SharedPreferencesAttributes.userpass, Safe.userPassword);
		else
			editor.putString(SharedPreferencesAttributes.userpass, Safe.default_userpassword);

		editor.apply();
	}

	private void updateLayout() {
		// Only CONNECTING, IDLE, RETRIEVING and END change anything, and other statuses such as
		// AUTHENTICATED do nothing. For example, after the third connecting report the wait text
		// ends in [3/5].
		switch (activityStatus) {
		case STATUS_CONNECTING:
		case STATUS_IDLE:
			menulogin_waitText.setText(getString(R.string.Attemptingconnection_type2)+" ["+noAttemptsConnection+"/"+NOATTEMPTS+"]");
			menulogin_progressText.setVisibility(View.VISIBLE);

			menulogin_progressText.setText(" ");

			break;
		case STATUS_RETRIEVING:
			menulogin_progressText.setText(Integer.toString(progressStatus)
					+ " %");
			menulogin_waitText.setText(getString(R.string.Retrievingdeviceinfo_type2)+" ["+noAttemptsReception+"/"+NOATTEMPTS+"]");
			
			// Reaching 100 ends retrieval; the status is set to END first, so later calls to
			// updateLayout go straight to processEndOfConfigRx.
			if (progressStatus == 100) {
				activityStatus = STATUS_END;
				processEndOfConfigRx();
			}

			break;
		case STATUS_END:
			processEndOfConfigRx();
			break;

		default:
			break;
		}
	}

	private void processEndOfConfigRx() {
		// With automatic login on, the saved login type picks the check. For USER or MANAGER the
		// current password is compared with the stored one, whose default is the current password
		// itself, so a missing entry counts as a match; any other type logs in without a check. A
		// mismatch, or automatic login being off, shows the login form instead.
		if (true == sharedPref.getBoolean(SharedPreferencesAttributes.autologin,
				SharedPreferencesAttributes.autologin_default)) {
			if (sharedPref.getInt(SharedPreferencesAttributes.logintype, SharedPreferencesAttributes.logintype_default) == SharedPreferencesAttributes.USER) {
				if (Safe.userPassword
						.equals(sharedPref
								.getString(
										SharedPreferencesAttributes.userpass,
										Safe.userPassword)))
					goAfterLogin();
				else {
					mViewFlipper.setDisplayedChild(mViewFlipper
							.indexOfChild(findViewById(R.id.loginmenu_login)));
					EnableBackground();
				}
			} else if (sharedPref.getInt(SharedPreferencesAttributes.logintype, SharedPreferencesAttributes.logintype_default) == SharedPreferencesAttributes.MANAGER) {
				if (Safe.managerPassword
						.equals(sharedPref
								.getString(
										SharedPreferencesAttributes.managerpass,
										Safe.managerPassword)))
					goAfterLogin();
				else {
					mViewFlipper.setDisplayedChild(mViewFlipper
							.indexOfChild(findViewById(R.id.loginmenu_login)));
					EnableBackground();
				}

			} else {
				goAfterLogin();
			}
		} else {
			mViewFlipper.setDisplayedChild(mViewFlipper
					.indexOfChild(findViewById(R.id.loginmenu_login)));
			EnableBackground();
		}
	}
	
	private IntentFilter makeRecvConfIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter
				.addAction(BluetoothLeService.ERROR_STATUS);
		intentFilter
				.addAction(BluetoothLeService.PROGRESS_STATUS);
		intentFilter
				.addAction(BluetoothLeService.STATUS_CHANGED);

		return intentFilter;
	}

	/**
	 * Besides storing the status, each CONNECTING report counts an attempt. On the sixth report, 6
	 * > NOATTEMPTS (5), the service is told to disconnect, and the same happens on every later
	 * report.
	 */
	private void setActivityStatus(int status) {
		activityStatus = status;

		if (status == STATUS_CONNECTING) {
			noAttemptsConnection++;

			if (noAttemptsConnection > NOATTEMPTS) {
				if (mBLEService != null)
					mBLEService.disconnect();
			}
		}
	}

	private static final int STATUS_CONNECTING = 0;
	private static final int STATUS_RETRIEVING = 1;
	private static final int STATUS_END = 2;
	private static final int STATUS_IDLE = 3;
	private static final int STATUS_CONNECTED = 4;
	private static final int STATUS_AUTHENTICATED = 5;

	private void receiveConfiguration() {
		if (null == mBLEService) {
			DialogUtils.displayErrorOcurred(getSupportFragmentManager(), getApplicationContext());
			return;
		}

		// Authentication, ping and auto-connection are switched on before the configuration is
		// requested.
		mBLEService.setAuthentication(true);

		mBLEService.setAuthPing(true);

		mBLEService.setAutoConnect(true);

		// Each request counts an attempt. Requests 1 to 5 reach recvConfiguration and the sixth
		// shows the unable-to-connect dialog instead; the status becomes RETRIEVING only if the
		// service accepted the request.
		noAttemptsReception++;
		
		if (noAttemptsReception <= NOATTEMPTS) {
			final boolean recvConfReturned = mBLEService.recvConfiguration(this);

			if (recvConfReturned) {
				setActivityStatus(STATUS_RETRIEVING);
				updateLayout();
			}
		} else {
			DialogUtils.displayUnableToConnect(getSupportFragmentManager(), getApplicationContext());
		}
	}

	private void processConnectedStatus() {
		// While retrieving, a connected report only refreshes the progress from the service; a
		// connection that completes a CONNECTING step starts retrieval.
		if (activityStatus == STATUS_RETRIEVING && mBLEService != null) {
			progressStatus = mBLEService.getProgressStatus();
			updateLayout();
		} else if (activityStatus == STATUS_CONNECTING) {
			activityStatus = STATUS_RETRIEVING;
			receiveConfiguration();
		}
	}

	private void processDisconnectedStatus() {
		// A disconnect while still idle is the starting point, so the texts are shown and a
		// connection is requested. In any other state the link was lost, so the disconnected
		// dialog appears.
		if (activityStatus == STATUS_IDLE) {
			updateLayout();
			if (mBLEService != null)
				mBLEService.connect();
		} else {
			DialogUtils.displayDeviceDisconnected(getSupportFragmentManager(), getApplicationContext());
		}
	}

	private void processConnectingStatus() {
		// Counts the attempt, which may force a disconnect past the limit, then shows the updated
		// attempt count.
		setActivityStatus(STATUS_CONNECTING);
		updateLayout();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A child screen returning EXITPROGRAM_RESULT closes this one too.
		if (resultCode == ResultCodes.EXITPROGRAM_RESULT) {
			finish();
		}
	}
} // end activity class
