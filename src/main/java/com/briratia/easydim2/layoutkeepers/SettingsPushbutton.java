/*
 * Holds three MultipleCheckbox groups from the pushbutton settings panel and keeps them in step
 * with the flag arrays in the SettingsVarManager singleton. init finds the groups and stores the
 * Context that updateLayout later needs for label strings, so init must run before any other
 * method. updateLayout refills each group for the configuration's active zone count and then
 * copies the stored flags into the checkboxes. The listener setters attach a callback to one
 * checkbox of a group, chosen by index.
 */
package com.briratia.easydim2.layoutkeepers;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.briratia.easydim2.GeneralDefinitions;
import com.briratia.easydim2.R;
import com.briratia.easydim2.customviews.MultipleCheckbox;

public class SettingsPushbutton {
    private static View PushbuttonSettingView;

    private static MultipleCheckbox manualOnAutoOffMCheckbox;
    private static MultipleCheckbox manualOffAutoOnMCheckbox;
    private static MultipleCheckbox pushButtonMCheckbox;

    private static Context mContext;

    public static void init(View parentView, Context context) {
        PushbuttonSettingView = parentView.findViewById(R.id.settings_pushbutton);

        manualOnAutoOffMCheckbox = PushbuttonSettingView.findViewById(R.id.manualonautooff);
        manualOffAutoOnMCheckbox = PushbuttonSettingView.findViewById(R.id.manualoffautooon);

        pushButtonMCheckbox = PushbuttonSettingView.findViewById(R.id.pushbutton);

        mContext = context;
    }

    /**
     * fill runs before setChecked so the checked states land on the groups as just filled; only
     * the push-button group gets a second label, the other two pass null.
     */
    public static void updateLayout() {
        boolean [] manualOnAutoOffFlags =  SettingsVarManager.getInstance().getManualOnAutoOffFlags();
        boolean [] manualOffAutoOnFlags = SettingsVarManager.getInstance().getManualOffAutoOnFlags();

        manualOnAutoOffMCheckbox.fill(GeneralDefinitions.conf.getNoActiveZones(), mContext.getString(R.string.ManualONAutoOFF), null);
        manualOffAutoOnMCheckbox.fill(GeneralDefinitions.conf.getNoActiveZones(), mContext.getString(R.string.ManualOFFAutoON), null);

        pushButtonMCheckbox.fill(GeneralDefinitions.conf.getNoActiveZones(), mContext.getString(R.string.PushbuttonBehaviour), mContext.getString(R.string.SetLocalUnsetGlobal));

        // Indices 0 to 2 are set whatever getNoActiveZones returns, so each flag array must hold
        // at least three entries, one per zone.
        for (byte i = 0; i <= 2; ++i) {
            manualOffAutoOnMCheckbox.setChecked(i, manualOffAutoOnFlags[i]);
            pushButtonMCheckbox.setChecked(i, SettingsVarManager.getInstance().getPushButtonFlags()[i]);

            manualOnAutoOffMCheckbox.setChecked(i, manualOnAutoOffFlags[i]);
        }
    }

    public static void setPBListener(byte i, CompoundButton.OnCheckedChangeListener listener) {
        pushButtonMCheckbox.setCheckboxOnCheckListener(i, listener);
    }

    public static void setManualOnAutoOffListener(byte i, CompoundButton.OnCheckedChangeListener listener) {
        manualOnAutoOffMCheckbox.setCheckboxOnCheckListener(i, listener);
    }

    public static void setManualOffAutoOnListener(byte i, CompoundButton.OnCheckedChangeListener listener) {
        manualOffAutoOnMCheckbox.setCheckboxOnCheckListener(i, listener);
    }
}
