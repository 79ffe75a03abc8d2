/*
 * Fills the About section of the settings screen with version and serial number entries, the
 * controller name and a link that opens a web page. It also wires entries that start the factory
 * reset and firmware upgrade screens for a result. The controller name and the two watchdog
 * entries are kept in static fields, so later code can refresh them through the static update
 * methods without holding the view. Those methods need init to have run first, or they dereference
 * null. The user's access level decides what stays visible: the updates section is removed for
 * USER, and the advanced section for any level other than SU.
 */
package com.briratia.easydim2.layoutkeepers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.briratia.easydim2.DeviceUpgradeActivity;
import com.briratia.easydim2.FactoryResetActivity;
import com.briratia.easydim2.GeneralDefinitions;
import com.briratia.easydim2.R;
import com.briratia.easydim2.ResultCodes;
import com.briratia.easydim2.customviews.SelectableTitle;
import com.briratia.easydim2.sharedpreferences.SharedPreferencesAttributes;

public class SettingsAbout {

	private static SelectableTitle controllerName;
	private static SelectableTitle getWatchDogValueView;
	private static SelectableTitle resetWatchDogView;
	
	private static final String URL = "http://www.vendor.example";

	/**
	 * view must be the inflated About layout. context is captured by the firmware upgrade click
	 * handler to build its intent.
	 */
	public static void init(View view, final Context context) {
		SelectableTitle phoneVersion = view.findViewById(R.id.phoneversion);
		phoneVersion.fill(GeneralDefinitions.PHONEVERSION);


		SelectableTitle controllerVersion = view.findViewById(R.id.controllerversion);
		controllerVersion.fill(GeneralDefinitions.conf.getFirmwareVersion());

		SelectableTitle serialNumber = view.findViewById(R.id.serialnumber);
		serialNumber.fill(GeneralDefinitions.conf.getSerialNumberString());
		
		controllerName = view.findViewById(R.id.controllername);
		// Unlike the version and serial number, the name comes from SettingsVarManager's
		// configuration, which updateControllerName reads again later.
		controllerName.fill(SettingsVarManager.getInstance().getConf().getControllerName());
		
		SelectableTitle gotoSite = view.findViewById(R.id.gotosite);
		gotoSite.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ACTION_VIEW with an http URI hands the page to whichever app handles web links.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
		        v.getContext().startActivity(intent);
			}
		});
		
		// Get Watchdog value view
		getWatchDogValueView = view.findViewById(R.id.getwatchdog);
		
		// Reset Watchdog view
		resetWatchDogView = view.findViewById(R.id.resetwatchdog);
		
		// Update options are hidden for access level 0
		if (SharedPreferencesAttributes.USER_ACCESS != SharedPreferencesAttributes.USER) {

			// Factory Conf Reset
			final SelectableTitle resetFactorySett = view.findViewById(R.id.resetfactorysett);
			resetFactorySett.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
					// The request code lets the hosting Activity's onActivityResult tell the
					// factory reset result apart from the upgrade result. The clicked view's
					// context must be an Activity for the cast.
					Intent intent = new Intent(v.getContext(), FactoryResetActivity.class);
					((Activity) v.getContext()).startActivityForResult(intent, ResultCodes.REQUEST_FACTORYRESET);
				}
			});
			
			// Firmware Upgrade
			final SelectableTitle firmwareUpgrade = view.findViewById(R.id.FirmwareUpgradeSett);

			firmwareUpgrade.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// The intent is built from the context given to init, while the launch goes
					// through the clicked view's Activity.
					Intent intent = new Intent(context, DeviceUpgradeActivity.class);
					intent.putExtra(GeneralDefinitions.EXTRAS_FWUPGRADETYPE, DeviceUpgradeActivity.FWUPGRADE);
					((Activity) v.getContext()).startActivityForResult(intent, ResultCodes.REQUEST_UPGRADE);
				}
			});
		} else {
			// GONE removes the whole updates group and also frees its space in the layout.
			view.findViewById(R.id.updates).setVisibility(View.GONE);
		}
		
		// Advanced settings are only shown for access level 2
		if (SharedPreferencesAttributes.USER_ACCESS != SharedPreferencesAttributes.SU) 
			view.findViewById(R.id.advancedsettings).setVisibility(View.GONE);
	}
	
	public static SelectableTitle getControllerNameView() {
		return controllerName;
	}
	
	public static void updateControllerName(){
		controllerName.fill(SettingsVarManager.getInstance().getConf().getControllerName());
	}
	
	public static SelectableTitle getGetWatchDogValueView() {
		return getWatchDogValueView;
	}
	
	public static SelectableTitle getResetWatchDogView() {
		return resetWatchDogView;
	}
	
	public static void updateWatchdogReset(String desc) {
		// Both watchdog updaters need init to have set their field first.
		resetWatchDogView.setSummary(desc);
	}
	
	public static void updateWatchdogValue(int value){
		getWatchDogValueView.setSummary("0x" + String.format("%04X", value) + " - " + translateWatchDogCode(value));
	}
	
	public static void updateWatchdogValueAsString(String value) {
		getWatchDogValueView.setSummary(value);
	}
	
	/**
	 * Stages that carry no extra data ignore the upper bits, so 0x12A0 and 0x00A0 both read "Read
	 * Sensors".
	 */
	public static String translateWatchDogCode(final int code){
		
		String result;
		
		// The low byte selects the stage. For the 90, D0 and E0 stages the next byte carries the
		// line and status, the scene or the command number, e.g. 0x05D0 gives scene 5.
		switch (code & 0xFF){
			case 0x55: result = "No data"; break;
			// Bits 8 to 11 give the line and bits 12 to 15 the status; bits above 15 are ignored.
			case 0x90: result = "Checking DALI Line " + ((code >> 8) & 0x0F) + ". Status: " + ((code >> 12) & 0x0F); break;
			case 0xA0: result = "Read Sensors"; break;
			case 0xB0: result = "Checking for Movement"; break;
			case 0xC0: result = "Daylight Process"; break;
			case 0xD0: result = "Checking for Unrequested Messages. Go To Scene: " + ((code >> 8) & 0xFF); break;
			case 0xE0: result = "Checking for External Communications. Command Proc.: " + ((code >> 8) & 0xFF); break;
			// Any low byte not listed, such as 0x00, reads as unknown.
			default: result = "Unknown Code";
		}
		
		
		return result;
	}

}
