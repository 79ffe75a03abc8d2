/*
 * Holds static references to the daylight-dimming settings widgets and refreshes them from stored
 * settings. init must run first with the root view and a context. It looks up each child view once
 * and keeps it in a static field that updateLayout, updateSensorCalibrationValue and the getters
 * then read. updateLayout takes the active zone count from GeneralDefinitions.conf and the
 * per-zone values from the SettingsVarManager singleton. It fills the scene selector, enable
 * checkboxes and minimum and offset button rows, and fades and locks controls for zones whose
 * daylight flag is off. The getters and the listener setter let other code attach handlers to
 * these widgets.
 */
package com.briratia.easydim2.layoutkeepers;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.briratia.easydim2.GeneralDefinitions;
import com.briratia.easydim2.R;
import com.briratia.easydim2.customviews.MultipleCheckbox;
import com.briratia.easydim2.customviews.SceneSelector;
import com.briratia.easydim2.customviews.SelectableTitle;
import com.briratia.easydim2.customviews.TripleButton;

public class SettingsDaylight {

    private static MultipleCheckbox daylightSetMCheckbox;
    private static View DaylightSettingView;
    private static TripleButton minimumTButton, offsetTButton;
    private static Context mContext;
    private static View minimumView, offsetView;
    private static SceneSelector sceneSelectionView;
    private static TextView sensorCalibrationSummary, sensorCalibrationTitle;
    private static SelectableTitle sensorCalibrationButtonAutomatic;
    private static SelectableTitle sensorCalibrationButtonManual;
    private static View sensorCalibrationView;
    private static View SceneView;

    /**
     * Until this has run every static field is null, so any other method here would throw
     * NullPointerException. The calibration summary and title are found through the sensortitle
     * child of the calibration section, so that layout must contain both ids.
     */
    public static void init(View v, Context context) {

        DaylightSettingView = v.findViewById(R.id.settings_daylight);
        sceneSelectionView = (SceneSelector) DaylightSettingView.findViewById(R.id.sceneselector);
        daylightSetMCheckbox = (MultipleCheckbox) DaylightSettingView.findViewById(R.id.daylightset);
        minimumView = DaylightSettingView.findViewById(R.id.minimumdaylightsettings);
        minimumTButton = (TripleButton) DaylightSettingView.findViewById(R.id.minimumlevelbuttons);
        offsetTButton = (TripleButton) DaylightSettingView.findViewById(R.id.offsetlevelbuttons);
        sensorCalibrationView = DaylightSettingView.findViewById(R.id.sensorcalibrationsettings);
        sensorCalibrationSummary = (TextView) sensorCalibrationView.findViewById(R.id.sensortitle).findViewById(R.id.summary);
        sensorCalibrationTitle = (TextView) sensorCalibrationView.findViewById(R.id.sensortitle).findViewById(R.id.title);
        sensorCalibrationButtonAutomatic = (SelectableTitle) sensorCalibrationView.findViewById(R.id.sensorcalibrationselectabletitle);
        sensorCalibrationButtonManual = (SelectableTitle) sensorCalibrationView.findViewById(R.id.sensorcalibrationmanual);
        SceneView = DaylightSettingView.findViewById(R.id.sceneview);
        offsetView = DaylightSettingView.findViewById(R.id.offsetdaylightsettings);
        mContext = context;
    }

    public static void updateLayout() {

        // Both rows are made visible first so that going from one active zone back to two or three
        // shows them again; only the single-zone branch hides them.
        SceneView.setVisibility(View.VISIBLE);
        offsetView.setVisibility(View.VISIBLE);

        // Offsets exist only for zones 2 and 3 (indexes 1 and 2), so the offset row holds one
        // button with two zones and two buttons with three, and button index is zone index minus
        // one.
        if (GeneralDefinitions.conf.getNoActiveZones() == 1) {
            SceneView.setVisibility(View.GONE);
            offsetView.setVisibility(View.GONE);
        } else if (GeneralDefinitions.conf.getNoActiveZones() == 2) {

            // An offset level of 0 is shown as the Disabled string; any other value is shown as a
            // number with a percent sign, so 15 becomes "15 %".
            if (SettingsVarManager.getInstance().getDaylightOffsetLevel((byte) 1) == 0) {
                offsetTButton.fill(1, new String[]{mContext.getString(R.string.Zone2)},
                        new String[]{mContext.getString(R.string.Disabled)});
            } else {
                offsetTButton.fill(1, new String[]{mContext.getString(R.string.Zone2)},
                        new String[]{putPercentageAfter(Integer.toString(SettingsVarManager.getInstance().getDaylightOffsetLevel((byte) 1)))});
            }

            // With zone 2's daylight flag off, its offset button fades to 20% opacity and stops
            // taking clicks; with the flag on it returns to full opacity.
            if (!SettingsVarManager.getInstance().getDaylightFlag((byte) 1)) {
                offsetTButton.getButton((byte) 0).animate().alpha(.2f);
                offsetTButton.getButton((byte) 0).setClickable(false);
            } else {
                offsetTButton.getButton((byte) 0).animate().alpha(1);
                offsetTButton.getButton((byte) 0).setClickable(true);
            }

        } else if (GeneralDefinitions.conf.getNoActiveZones() == 3) {

            String zone2offsetString, zone3offsetString;

            if (SettingsVarManager.getInstance().getDaylightOffsetLevel((byte) 1) == 0) {
                zone2offsetString = mContext.getString(R.string.Disabled);
            } else {
                zone2offsetString = putPercentageAfter(Integer.toString(SettingsVarManager.getInstance().getDaylightOffsetLevel((byte) 1)));
            }
            if (SettingsVarManager.getInstance().getDaylightOffsetLevel((byte) 2) == 0) {
                zone3offsetString = mContext.getString(R.string.Disabled);
            } else {
                zone3offsetString = putPercentageAfter(Integer.toString(SettingsVarManager.getInstance().getDaylightOffsetLevel((byte) 2)));
            }

            offsetTButton.fill(2, new String[]{mContext.getString(R.string.Zone2),
                            mContext.getString(R.string.Zone3)},
                    new String[]{zone2offsetString, zone3offsetString});

            // i takes the values 1 and 2 only; the daylight flag is read for zone index i and the
            // button at i - 1, so zone 3 maps to button 1.
            for (int i = 1; i < 3; i++) {

                if (!SettingsVarManager.getInstance().getDaylightFlag((byte) i)) {
                    offsetTButton.getButton((byte) (i - 1)).animate().alpha(.2f);
                    offsetTButton.getButton((byte) (i - 1)).setClickable(false);
                } else {
                    offsetTButton.getButton((byte) (i - 1)).animate().alpha(1);
                    offsetTButton.getButton((byte) (i - 1)).setClickable(true);
                }
            }
        }

        //Scene selector
        byte selectedScene = SettingsVarManager.getSelectedScene();
        // The selector is filled from GeneralDefinitions.conf, while the movement screen fills its
        // selector from SettingsVarManager's conf.
        sceneSelectionView.fill(GeneralDefinitions.conf, selectedScene);


        //Enabled/Disabled
        daylightSetMCheckbox.fill(GeneralDefinitions.conf.getNoActiveZones(), mContext.getString(R.string.DaylightDimming), null);

        //Daylight min level
        minimumTButton.fill(GeneralDefinitions.conf.getNoActiveZones(), new String[]{mContext.getString(R.string.Zone1),
                        mContext.getString(R.string.Zone2), mContext.getString(R.string.Zone3)},

                new String[]{putPercentageAfter(Integer.toString(SettingsVarManager.getInstance().getMinDaylightLevel((byte) 0))),
                        putPercentageAfter(Integer.toString(SettingsVarManager.getInstance().getMinDaylightLevel((byte) 1))),
                        putPercentageAfter(Integer.toString(SettingsVarManager.getInstance().getMinDaylightLevel((byte) 2)))});

        // Runs for all three zones whatever the active count, so stored state for hidden zones is
        // applied too.
        for (int i = 0; i < 3; i++) {

            daylightSetMCheckbox.setChecked(i, SettingsVarManager.getInstance().getDaylightFlag((byte) i));

            // Zones 2 and 3 can be selected only when their primary level is nonzero and zone 1's
            // daylight flag is set; zone 1 needs only a nonzero primary level. For example, zone 2
            // with primary level 40 stays unselectable while zone 1's flag is off.
            if (i != 0) {

                daylightSetMCheckbox.setSelectable(i, SettingsVarManager.getInstance().getPrimaryLevel((byte) i) != 0 &&
                        SettingsVarManager.getInstance().getDaylightFlag((byte) 0));
            } else {
                daylightSetMCheckbox.setSelectable(i, SettingsVarManager.getInstance().getPrimaryLevel((byte) i) != 0);
            }


            // A zone's minimum-level button follows its own daylight flag: faded and unclickable
            // when the flag is off.
            if (!SettingsVarManager.getInstance().getDaylightFlag((byte) i)) {
                minimumTButton.getButton((byte) i).animate().alpha(.2f);
                minimumTButton.getButton((byte) i).setClickable(false);
            } else {
                minimumTButton.getButton((byte) i).animate().alpha(1);
                minimumTButton.getButton((byte) i).setClickable(true);
            }


        }

        //Sensor calibration
        sensorCalibrationTitle.setText(R.string.SensorCalibration);
        // Run last so the summary shows the current sensor maximum after a full refresh.
        updateSensorCalibrationValue();
    }


    /**
     * The index goes straight to TripleButton.getButton; index 0 is zone 1.
     */
    public static View getMinimumButton(byte index) {
        return minimumTButton.getButton(index);
    }

    /**
     * Index 0 here is zone 2's offset button, because offsets start at the second zone.
     */
    public static View getOffsetButton(byte index) {
        return offsetTButton.getButton(index);
    }

    /**
     * Adds a space and a percent sign, so "30" becomes "30 %".
     */
    private static String putPercentageAfter(String input) {
        return (input + " %");
    }

    public static SelectableTitle getSensorCalibrationButtonAutomatic() {
        return sensorCalibrationButtonAutomatic;
    }

    public static SelectableTitle getSensorCalibrationButtonManual() {
        return sensorCalibrationButtonManual;
    }

    /**
     * Shows the stored maximum sensor level out of 1000; a level of 640 gives the Value label
     * followed by ": 640/1000".
     */
    public static void updateSensorCalibrationValue() {
        sensorCalibrationSummary.setText(mContext.getString(R.string.Value) + ": "
                + SettingsVarManager.getInstance().getSensorMaxlevel() + "/1000");
    }

    /**
     * Only moves the selection; it does not refill the selector from the configuration.
     */
    public static void setSelectedScene(int scene) {

        sceneSelectionView.setSelected(scene);
    }

    public static SceneSelector getSceneSelection() {
        return sceneSelectionView;
    }

    /**
     * The zone index is passed unchanged to the checkbox group, so index 0 is zone 1.
     */
    public static void setDaylightFlagCheckboxListener(int zone, CompoundButton.OnCheckedChangeListener CheckBoxListener) {

        daylightSetMCheckbox.setCheckboxOnCheckListener(zone, CheckBoxListener);
    }
}
