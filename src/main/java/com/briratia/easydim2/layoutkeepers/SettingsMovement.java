/*
 * Keeps static references to the movement-detection settings widgets and refreshes them from
 * stored settings. init must run first to look up the widgets and store the context. updateLayout
 * hides the global movement checkbox, its divider and the scene row when only one zone is active.
 * It then fills the primary, middle-level and timeout rows and enables or fades each zone's
 * controls according to its manual-off mode, primary level and timeout. Getters and listener
 * setters let other code reach single buttons and checkboxes.
 */
package com.briratia.easydim2.layoutkeepers;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.briratia.easydim2.GeneralDefinitions;
import com.briratia.easydim2.R;
import com.briratia.easydim2.customviews.MultipleCheckbox;
import com.briratia.easydim2.customviews.SceneSelector;
import com.briratia.easydim2.customviews.TripleButton;
import com.briratia.easydim2.time.Clock;

public class SettingsMovement {

    private static View MovementSettingView, SceneView, divider;

    private static TripleButton primaryLevelTripleButtons, middleLevelTripleButtons, timeoutTripleButton;
    private static Context mContext;
    private static MultipleCheckbox middleLevelMCheckbox, movementGlobalMCheckbox;
    private static SceneSelector sceneSelectionView;

    public static void init(View v, Context context) {
        MovementSettingView = v.findViewById(R.id.settings_movement);
        primaryLevelTripleButtons = (TripleButton) MovementSettingView.findViewById(R.id.primarylevelbuttons);
        middleLevelMCheckbox = (MultipleCheckbox) MovementSettingView.findViewById(R.id.middlelevel);
        middleLevelTripleButtons = (TripleButton) MovementSettingView.findViewById(R.id.middlelevelbuttons);
        movementGlobalMCheckbox = (MultipleCheckbox) MovementSettingView.findViewById(R.id.movementglobal);
        timeoutTripleButton = (TripleButton) MovementSettingView.findViewById(R.id.timeoutbuttons);
        mContext = context;
        sceneSelectionView = (SceneSelector) MovementSettingView.findViewById(R.id.sceneselector);
        divider = MovementSettingView.findViewById(R.id.globalmovementdivider);
        SceneView = MovementSettingView.findViewById(R.id.sceneview);
    }

    public static void updateLayout() {

        if (GeneralDefinitions.conf.getNoActiveZones() == 1) {
            movementGlobalMCheckbox.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            SceneView.setVisibility(View.GONE);
        } else {
            movementGlobalMCheckbox.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            SceneView.setVisibility(View.VISIBLE);
        }



        //Scene selector
        byte selectedScene = SettingsVarManager.getSelectedScene();
        // Unlike the zone count checks in this method, which use GeneralDefinitions.conf, the
        // scene selector is filled from the configuration held by SettingsVarManager.
        sceneSelectionView.fill(SettingsVarManager.getInstance().getConf(), selectedScene);

        // Labels and values for all three zones are always passed; the active zone count is given
        // separately as the first argument.
        primaryLevelTripleButtons.fill(GeneralDefinitions.conf.getNoActiveZones(), new String[]{mContext.getString(R.string.Zone1), mContext.getString(R.string.Zone2), mContext.getString(R.string.Zone3)},
                getPrimaryLevelsString());


        middleLevelMCheckbox.fill(GeneralDefinitions.conf.getNoActiveZones(), mContext.getString(R.string.MiddleMinimumLevel), mContext.getString(R.string.SetMiddleUnsetMinimum));
        middleLevelTripleButtons.fill(GeneralDefinitions.conf.getNoActiveZones(),
                new String[]{mContext.getString(R.string.Zone1), mContext.getString(R.string.Zone2), mContext.getString(R.string.Zone3)},
                new String[]{Integer.toString(SettingsVarManager.getInstance().getMiddleLevel((byte) 0)) + " %",
                        Integer.toString(SettingsVarManager.getInstance().getMiddleLevel((byte) 1)) + " %",
                        Integer.toString(SettingsVarManager.getInstance().getMiddleLevel((byte) 2)) + " %"});

        // This group is filled with a label and no summary and without a zone count; its checkbox
        // 0 carries the single global movement flag.
        movementGlobalMCheckbox.fill(mContext.getString(R.string.GlobalMovementDetection), null);
        movementGlobalMCheckbox.getCheckBox((byte) 0).setChecked(SettingsVarManager.getInstance().getGlobalMovement());

        // Each zone's timeout is turned into display text by Clock.getClockString with the stored
        // context.
        timeoutTripleButton.fill(GeneralDefinitions.conf.getNoActiveZones(), new String[]{mContext.getString(R.string.Zone1), mContext.getString(R.string.Zone2), mContext.getString(R.string.Zone3)},
                new String[]{Clock.getClockString(SettingsVarManager.getInstance().getTimeout((byte) 0), mContext),
                        Clock.getClockString(SettingsVarManager.getInstance().getTimeout((byte) 1), mContext),
                        Clock.getClockString(SettingsVarManager.getInstance().getTimeout((byte) 2), mContext)});


        // Runs for all three zones whatever the active count, so stored state for hidden zones is
        // applied too.
        for (int i = 0; i <= 2; i++) {

            boolean manualOffEnabled;
            manualOffEnabled = SettingsVarManager.getInstance().getManualOffAutoOn((byte) i);
            // The checked state is set before the enable test, so a faded checkbox still shows the
            // stored flag.
            middleLevelMCheckbox.setChecked((byte) i, SettingsVarManager.getInstance().getMiddleLevelFlag((byte) i));
            // The middle-level checkbox works only when manual-off/auto-on is off, the primary
            // level is neither 0 nor 1 and the timeout is nonzero. For example, primary level 1
            // with timeout 300 still fades it.
            if (!manualOffEnabled && SettingsVarManager.getInstance().getPrimaryLevel((byte) i) != 0 &&
                    SettingsVarManager.getInstance().getTimeout((byte) i) != 0 && SettingsVarManager.getInstance().getPrimaryLevel((byte) i) != 1) {
                middleLevelMCheckbox.getCheckBox((byte) i).animate().alpha(1);
                middleLevelMCheckbox.getCheckBox((byte) i).setClickable(true);

            } else {
                middleLevelMCheckbox.getCheckBox((byte) i).animate().alpha(.2f);
                middleLevelMCheckbox.getCheckBox((byte) i).setClickable(false);
            }

            // Same test as the checkbox above; both must be changed together to keep the checkbox
            // and its level button in step.
            if (!manualOffEnabled && SettingsVarManager.getInstance().getPrimaryLevel((byte) i) != 0 &&
                    SettingsVarManager.getInstance().getTimeout((byte) i) != 0 && SettingsVarManager.getInstance().getPrimaryLevel((byte) i) != 1) {
                middleLevelTripleButtons.getButton((byte) i).animate().alpha(1);
                middleLevelTripleButtons.getButton((byte) i).setClickable(true);
            } else {
                middleLevelTripleButtons.getButton((byte) i).animate().alpha(.2f);
                middleLevelTripleButtons.getButton((byte) i).setClickable(false);
            }

            // The timeout button needs only manual-off disabled and a nonzero primary level, so a
            // timeout of 0 does not lock the button that sets it.
            if (!manualOffEnabled && SettingsVarManager.getInstance().getPrimaryLevel((byte) i) != 0) {
                timeoutTripleButton.getButton((byte) i).animate().alpha(1);
                timeoutTripleButton.getButton((byte) i).setClickable(true);
            } else {
                timeoutTripleButton.getButton((byte) i).animate().alpha(.2f);
                timeoutTripleButton.getButton((byte) i).setClickable(false);
            }
        }
    }

    /**
     * Zones 0 to 2 map to the first, second and third buttons; any other value returns null.
     */
    public static View getTimeoutButton(byte zone) {

        switch (zone) {

            case 0:
                return timeoutTripleButton.getFirstButton();
            case 1:
                return timeoutTripleButton.getSecondButton();
            case 2:
                return timeoutTripleButton.getThirdButton();
        }

        return null;
    }

    /**
     * Zones 0 to 2 map to the first, second and third middle-level buttons; any other value
     * returns null.
     */
    public static View getMiddleLevelButton(int zone) {

        switch (zone) {

            case 0:
                return middleLevelTripleButtons.getFirstButton();
            case 1:
                return middleLevelTripleButtons.getSecondButton();
            case 2:
                return middleLevelTripleButtons.getThirdButton();
        }

        return null;
    }

    public static SceneSelector getSceneSelection() {
        return sceneSelectionView;
    }

    /**
     * The levels array must hold at least three entries; {80, 0, 50} gives {"80 %", "0 %", "50
     * %"}.
     */
    public static String[] getPrimaryLevelsString() {
        byte[] levels = SettingsVarManager.getInstance().getPrimaryLevels();
        return new String[]{Integer.toString(levels[0]) + " %", Integer.toString(levels[1]) + " %",
                Integer.toString(levels[2]) + " %"};
    }

    public static View getPrimaryLevelButton(byte button) {
        return primaryLevelTripleButtons.getButton(button);
    }

    public static void setMiddleLevelCheckBoxListener(byte zone, CompoundButton.OnCheckedChangeListener CheckBoxListener) {
        middleLevelMCheckbox.setCheckboxOnCheckListener(zone, CheckBoxListener);

    }

    /**
     * The global movement flag has one checkbox, so the listener always goes on index 0.
     */
    public static void setMovementGlobalCheckbox(CompoundButton.OnCheckedChangeListener CheckBoxListener) {
        movementGlobalMCheckbox.setCheckboxOnCheckListener(0, CheckBoxListener);
    }

    /**
     * Only moves the selection; the selector is refilled only by updateLayout.
     */
    public static void setSelectedScene(int scene) {
        sceneSelectionView.setSelected(scene);
    }
}
