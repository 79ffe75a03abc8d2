/*
 * Keeps a working copy of the lighting configuration, backupConf, which settings screens read and
 * edit, and tracks which edits differ from the saved GeneralDefinitions.conf or from stored
 * preferences. Each update method writes the new value, compares it with the saved one, and sets
 * or clears a bit in tasksToDo for pending work. It also sets or clears a rollback bit, either in
 * scenesChangedValues for the selected scene or in nonConfChangedValues. Per-scene methods act on
 * the static selectedScene, so setSelectedScene must come first. init must precede all other
 * calls, and commitTasks and the other commit methods later copy flagged groups into
 * GeneralDefinitions.conf or the preferences.
 */
package com.briratia.easydim2.layoutkeepers;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.briratia.easydim2.GeneralDefinitions;
import com.briratia.easydim2.R;
import com.briratia.easydim2.Safe;
import com.briratia.easydim2.bluetoothservices.BluetoothLeService;
import com.briratia.easydim2.configuration.Configuration;
import com.briratia.easydim2.modesconfiguration.Auditorium;
import com.briratia.easydim2.modesconfiguration.CantinaCoffee;
import com.briratia.easydim2.modesconfiguration.Classroom;
import com.briratia.easydim2.modesconfiguration.CorridorStorage;
import com.briratia.easydim2.modesconfiguration.LargeOffice;
import com.briratia.easydim2.modesconfiguration.SmallOffice;
import com.briratia.easydim2.modesconfiguration.Washroom;
import com.briratia.easydim2.sharedpreferences.SharedPreferencesAttributes;
import com.briratia.easydim2.writeandread.Storage;

public class SettingsVarManager {

    /**
     * Single shared instance, created by the first getInstance call; the constructor does no
     * setup, so init still has to be called before use.
     */
    private static SettingsVarManager instance;

    /**
     * Preference store opened by init; updateDimmer, updateDimmerDaylight, updateLoginAuto and
     * their commit methods read or write it, so calling them before init throws a
     * NullPointerException.
     */
    private SharedPreferences pref;

    /**
     * Working copy that every getter reads and every update method writes; it is built from
     * GeneralDefinitions.conf in init, and its values reach GeneralDefinitions.conf only through
     * the commit methods. Being static, it is shared through the class rather than held per
     * instance.
     */
    private static Configuration backupConf;

    /**
     * Pending dimming choice, kept here instead of in backupConf because it lives in the
     * preferences; only commitDimmer writes it there.
     */
    private boolean selectedDimmer;

    private boolean selectedDimmerDaylight;

    private boolean selectedLogin;

    /**
     * Pending user password, seeded from Safe.userPassword in init; updateUserPassword compares
     * each new input against this value.
     */
    private String selectedUserPassword;

    private String selectedManagerPassword;

    /**
     * Per-scene rollback bits for the manual-on/auto-off setting of zones 1 to 3. All per-scene
     * rollback bits are distinct: push-button type uses bits 0 to 2, manual on bits 3 to 5, manual
     * off bits 6 to 8, and so on up to the offset level at bits 30 to 32.
     */
    private static final long MANUALON_ZONE1 = 0x00000008;

    private static final long MANUALON_ZONE2 = 0x00000010;

    private static final long MANUALON_ZONE3 = 0x00000020;

    private static final long MANUALOFF_ZONE1 = 0x00000040;

    private static final long MANUALOFF_ZONE2 = 0x00000080;

    private static final long MANUALOFF_ZONE3 = 0x00000100;

    // Corresponds to which values are changed for rollback (except the ones that send data to DEVICE).
    private long[] scenesChangedValues = new long[Configuration.NOSCENES];

    /**
     * Rollback bits for settings that are not per scene: dimmer, daylight dimmer, auto-login,
     * mode, the three zone names, both passwords, controller name and sensor max level, each a
     * distinct bit from 0x1 to 0x400.
     */
    private int nonConfChangedValues = 0;

    // Not for rollback, through tasks will be known which values have to be sent.
    private int tasksToDo = 0;

    /**
     * Task bits in tasksToDo, one per group of values to send or commit. Every task constant is a
     * distinct single bit from 0x1 to 0x200000, so sums of them, as in updateMode, equal their
     * bitwise OR.
     */
    private static final int SENDZONE1NAME_T = 0x00000002;

    private static final int SENDZONE2NAME_T = 0x00000004;

    private static final int SENDZONE3NAME_T = 0x00000008;

    private static final int SENDTIMEOUT_T = 0x00000010;

    private static final int SENDCNTRLRNAME_T = 0x00080000;

    private static final int SENDSENSORMAXLEVEL_T = 0x00200000;

    private static final int SENDCONF_T = 0x00000001;

    private static final int DIMMER_T = 0x20;

    private static final int DIMMER = 0x00000001;

    private static final int DIMMERDAYLIGHT_T = 0x00020000;

    private static final int DIMMERDAYLIGHT = 0x00000002;

    private static final int LOGIN_T = 0x40;

    private static final int USERPASSWORD_T = 0x00004000;

    private static final int MANAGERPASSWORD_T = 0x00008000;

    private static final int GLOBALMOVEMENT_T = 0x00010000;

    private static final int PUSHBUTTON_T = 0x00002000;

    private static final int MIDDLELEVEL_T = 0x00000100;

    private static final int MANUALONAUTOOFF_T = 0x00000080;

    private static final int MANUALOFFAUTOON_T = 0x00001000;

    private static final int PRIMARYLEVEL_T = 0x00040000;

    private static final int SENDOFFSETLEVEL_T = 0x00100000;

    private static final long MIDDLE_LEVEL_FLAG_ZONE1 = 0x00001000;

    private static final long MIDDLE_LEVEL_FLAG_ZONE2 = 0x00002000;

    private static final long MIDDLE_LEVEL_FLAG_ZONE3 = 0x00004000;

    private static final long MIDDLE_LEVEL_ZONE1 = 0x00008000;

    private static final long MIDDLE_LEVEL_ZONE2 = 0x00010000;

    private static final long MIDDLE_LEVEL_ZONE3 = 0x00020000;

    private static final int MODE = 0x00000008;

    private static final long TIMEOUT_ZONE1 = 0x00040000;

    private static final long TIMEOUT_ZONE2 = 0x00080000;

    private static final long TIMEOUT_ZONE3 = 0x00100000;

    private static final int SENDDAYLIGHT_T = 0x00000200;

    private static final int SENDDAYLIGHTFLAG_T = 0x00000800;

    private static final long DAY_LEVEL_ZONE1 = 0x08000000;

    private static final long DAY_LEVEL_ZONE2 = 0x10000000;

    private static final long DAY_LEVEL_ZONE3 = 0x20000000;

    private static final int USERPASSWORD = 0x00000080;

    private static final int MANAGERPASSWORD = 0x00000100;

    private static final long GLOBAL_MOVEMENT_DETECTION_ZONE1 = 0x00000200;

    private static final long GLOBAL_MOVEMENT_DETECTION_ZONE2 = 0x00000400;

    private static final long GLOBAL_MOVEMENT_DETECTION_ZONE3 = 0x00000800;

    private static final int SENDMINDAYLIGH_T = 0x00000400;

    private static final long MINDAY_LEVEL_ZONE1 = 0x01000000;

    private static final long MINDAY_LEVEL_ZONE2 = 0x02000000;

    private static final long MINDAY_LEVEL_ZONE3 = 0x04000000;

    private static final long PBTYPE_ZONE1 = 0x00000001;

    private static final long PBTYPE_ZONE2 = 0x00000002;

    private static final long PBTYPE_ZONE3 = 0x00000004;

    private static final long PRIMARY_LEVEL_ZONE1 = 0x00200000;

    private static final long PRIMARY_LEVEL_ZONE2 = 0x00400000;

    private static final long PRIMARY_LEVEL_ZONE3 = 0x00800000;

    private static final long OFFSET_LEVEL_ZONE1 = 0x40000000;

    /**
     * The L suffix keeps this bit from being an int literal, which would be negative and would set
     * every upper bit once widened to long. The zone 3 offset bit at 0x100000000 lies beyond 32
     * bits, which is why scenesChangedValues holds longs while tasksToDo stays an int.
     */
    private static final long OFFSET_LEVEL_ZONE2 = 0x80000000L;

    private static final long OFFSET_LEVEL_ZONE3 = 0x100000000L;

    /**
     * Bit in nonConfChangedValues; it has the same value as SENDMINDAYLIGH_T in tasksToDo, so each
     * constant must only be tested against its own word.
     */
    private static final int SENSOR_MAXLEVEL = 0x00000400;

    //To know which scene are we consulting.
    private static byte selectedScene;

    /**
     * Zone-name rollback bits sit next to MODE (0x8), so updateMode can set or clear all four with
     * a single sum: 0x8 + 0x10 + 0x20 + 0x40 = 0x78.
     */
    private static final int NAME_ZONE1 = 0x00000010;

    private static final int NAME_ZONE2 = 0x00000020;

    private static final int NAME_ZONE3 = 0x00000040;

    private static final int NAME_CONTROLLER = 0x00000200;

    private static final int AUTOLOGIN = 0x00000004;


    /**
     * Objects come only from getInstance or a subclass; nothing is initialised here.
     */
    protected SettingsVarManager() {

    }

    /**
     * Creates the instance lazily on the first call; each later call returns that same object, so
     * all callers share one set of pending edits.
     */
    public static SettingsVarManager getInstance() {
        if (instance == null) {
            instance = new SettingsVarManager();
        }
        return instance;
    }

    /**
     * Starts a new editing session. It opens the preferences, builds backupConf, seeds the pending
     * passwords and preference values, returns to scene 0 and clears every task and rollback bit,
     * so calling it again drops all unsaved tracking.
     */
    public void init(Context context) {
        pref = context.getSharedPreferences(SharedPreferencesAttributes.preffile, Context.MODE_PRIVATE);
        // backupConf is constructed from GeneralDefinitions.conf here; every update method then
        // treats GeneralDefinitions.conf as the reference that the new value is compared with.
        backupConf = new Configuration(GeneralDefinitions.conf);
        selectedUserPassword = Safe.userPassword;
        selectedManagerPassword = Safe.managerPassword;
        // These defaults (true, true, false) must match those in updateDimmer,
        // updateDimmerDaylight and updateLoginAuto, or an untouched setting could be reported as
        // changed.
        selectedDimmer = pref.getBoolean(SharedPreferencesAttributes.dimmingperc, true);
        selectedDimmerDaylight = pref.getBoolean(SharedPreferencesAttributes.dimmingdaylightperc, true);
        selectedLogin = pref.getBoolean(SharedPreferencesAttributes.autologin, false);
        selectedScene = 0;
        clearTasks();
    }

    /**
     * Zeroes the rollback bits of every scene and all task bits; values already written into
     * backupConf are left as they are.
     */
    public void clearTasks() {
        for (int i = 0; i < scenesChangedValues.length; i++) {
            scenesChangedValues[i] = 0;
        }

        tasksToDo = 0;
        nonConfChangedValues = 0;
    }

    public static byte getSelectedScene(){
        return selectedScene;
    }

    /**
     * Returns the flag of zones 0, 1 and 2 in that order for the selected scene, in a new array on
     * each call.
     */
    public boolean[] getManualOnAutoOffFlags(){
        boolean[] manualOnAutoOffArray = new boolean[3];
        manualOnAutoOffArray[0] = backupConf.getManualONautoOFF(selectedScene, (byte)0);
        manualOnAutoOffArray[1] = backupConf.getManualONautoOFF(selectedScene, (byte)1);
        manualOnAutoOffArray[2] = backupConf.getManualONautoOFF(selectedScene, (byte)2);
        return manualOnAutoOffArray;
    }

    public boolean[] getManualOffAutoOnFlags(){
        boolean[] manualOffAutoOnArray = new boolean[3];
        manualOffAutoOnArray[0] = backupConf.getManualOFFautoON(selectedScene, (byte)0);
        manualOffAutoOnArray[1] = backupConf.getManualOFFautoON(selectedScene, (byte)1);
        manualOffAutoOnArray[2] = backupConf.getManualOFFautoON(selectedScene, (byte)2);
       return manualOffAutoOnArray;
    }

    public boolean getManualOffAutoOn(byte zone) {
       return backupConf.getManualOFFautoON(selectedScene, zone);
    }

    /**
     * Same layout as the other flag arrays: index i holds zone i of the selected scene.
     */
    public boolean[] getPushButtonFlags(){
         boolean[] pushButtonArray = new boolean[3];

        pushButtonArray[0] = backupConf.getPBType(selectedScene, (byte) 0);
        pushButtonArray[1] = backupConf.getPBType(selectedScene,(byte)1);
        pushButtonArray[2] = backupConf.getPBType(selectedScene,(byte)2);
        return pushButtonArray;
    }

    public boolean getPbBehaviour(byte zone) {
       return backupConf.getPBType(selectedScene, zone);
    }

    /**
     * Reads zone 0 only; updateGlobalMovement always writes the same value to all three zones of a
     * scene.
     */
    public boolean getGlobalMovement() {
        return backupConf.getGlobalMovementDetection(selectedScene, (byte)0);
    }

    public byte getMode(){
        return backupConf.getMode();
    }

    public String getModeName(){
        return backupConf.getModeName();
    }

    /**
     * Zone names belong to the controller, not to a scene, so selectedScene plays no part here.
     */
    public String[] getZoneNames(){
        String[] zoneNames = new String[3];
        zoneNames[0] = backupConf.getZoneName((byte)0);
        zoneNames[1] = backupConf.getZoneName((byte)1);
        zoneNames[2] = backupConf.getZoneName((byte)2);
        return zoneNames;
    }

    // Check for rollback.
    public boolean areValuesChanged() {

        // Any rollback bit counts, from the non-scene word or from any scene's word. For example,
        // a timeout edited only in scene 2 makes this return true even while scene 0 is selected.
        if (nonConfChangedValues != 0) {
            return true;
        }

        for (int i = 0; i < scenesChangedValues.length; i++) {
            if (scenesChangedValues[i] != 0) {
                return true;
            }
        }

        return false;
    }

    //check for config or action to send to device.

   public boolean isConfTaskPending(){

        // 0x00353F91 is the OR of SENDCONF_T, SENDTIMEOUT_T, MANUALONAUTOOFF_T, MIDDLELEVEL_T,
        // SENDDAYLIGHT_T, SENDMINDAYLIGH_T, SENDDAYLIGHTFLAG_T, MANUALOFFAUTOON_T, PUSHBUTTON_T,
        // GLOBALMOVEMENT_T, PRIMARYLEVEL_T, SENDOFFSETLEVEL_T and SENDSENSORMAXLEVEL_T. It leaves
        // out zone names, dimmer, daylight dimmer, login, passwords and controller name, which
        // have their own checks. Any new configuration task bit must be added to this mask as
        // well.
        if (this.isBitTrue(tasksToDo,0x00353F91)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isDimmerTaskPending(){

        if (this.isBitTrue(tasksToDo,DIMMER_T)){
            return true;
        } else {
            return false;
        }

    }

    public boolean isDimmerDaylightTaskPending(){
        if (this.isBitTrue(tasksToDo,DIMMERDAYLIGHT_T)){
            return true;
        } else {
            return false;
        }

    }

    public boolean isLoginTaskPending(){

        if (this.isBitTrue(tasksToDo, LOGIN_T)){
            return true;
        } else {
            return false;
        }
    }


    public boolean isControllerNameTaskPending(){

        if (this.isBitTrue(tasksToDo, SENDCNTRLRNAME_T)){
            return true;
        } else {
            return false;
        }

    }

   public boolean isSensorMaxLevelPending(){
       // SENDSENSORMAXLEVEL_T is also part of the configuration mask.
       if (this.isBitTrue(tasksToDo, SENDSENSORMAXLEVEL_T)) {
           return true;
       } else {
           return false;
       }

   }




    public boolean getDimmer(){
        return selectedDimmer;
    }

    public boolean getDimmerDaylight(){
        return selectedDimmerDaylight;
    }

    public boolean getLogin(){
        return selectedLogin;
    }



    public boolean isTasksPending() {

        // True for any task bit, whether it belongs to a configuration group, a name, a password
        // or a preference.
        if (tasksToDo != 0) {
            return true;
        } else {
            return false;
        }
    }

    public short getMiddleLevel(byte zone){
        return backupConf.getMiddleLevel(selectedScene, zone);
    }

    public short getMinDaylightLevel(byte zone) {
       return backupConf.getMinDaylightLevel(selectedScene,zone);
    }

    /**
     * Like the other scene getters, this reads the pending value in backupConf, not the saved one.
     */
    public boolean getDaylightFlag(byte zone) {
       return backupConf.getDayLightFlag(selectedScene, zone);
    }

    public byte getDaylightOffsetLevel(byte zone) {
       return backupConf.getDaylightOffsetLevel(selectedScene, zone);
    }

    public int getTimeout(byte zone) {
        return backupConf.getTimeout(selectedScene, zone);
    }

    public boolean getMiddleLevelFlag(byte zone) {
       return backupConf.getMiddleLevelFlag(selectedScene, zone);
    }

    public boolean isUserPasswordTaskPending() {
        if (this.isBitTrue(tasksToDo, USERPASSWORD_T)){
            return true;
        } else {
            return false;
        }
    }

    public boolean isManagerPasswordTaskPending() {
        if (this.isBitTrue(tasksToDo, MANAGERPASSWORD_T)){
            return true;
        } else {
            return false;
        }
    }


    public String getUserPass() {
        return selectedUserPassword;
    }

    public String getManagerPass() {
        return selectedManagerPassword;
    }

    /**
     * Integer division splits the timeout in seconds. For example, 3725 s gives 1 hour here, 62 -
     * 60 = 2 minutes in getMinutes and 3725 - 3720 = 5 seconds in getSeconds.
     */
    public int getHours(byte zone) {
        int hours = backupConf.getTimeout(selectedScene,zone);
        hours = hours/3600;
        return hours;
    }

    public int getMinutes(byte zone) {
        int minutes = backupConf.getTimeout(selectedScene, zone);
        // Total minutes minus the minutes in full hours; for 3725 s that is 62 - 60*1 = 2.
        minutes = minutes/60 - 60*(minutes/3600);
        return minutes;
    }

    public int getSeconds(byte zone) {
        int seconds = backupConf.getTimeout(selectedScene, zone);
        // Same as seconds % 60 for non-negative values; for 3725 s that is 3725 - 60*62 = 5.
        seconds = seconds - 60*(seconds/60);
        return seconds;
    }

    public boolean isPasswordTaskPending() {
        // 0x0000C000 is USERPASSWORD_T | MANAGERPASSWORD_T, so either pending password counts.
        if (this.isBitTrue(tasksToDo,0x0000C000)) {
            return true;
        }else {
            return false;
        }
    }

    public boolean isZoneNamesTaskPending() {
        // 0x0000000E is the OR of SENDZONE1NAME_T, SENDZONE2NAME_T and SENDZONE3NAME_T.
        if (this.isBitTrue(tasksToDo,0x0000000E)){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the working copy itself; writes made through it set no task or rollback bits,
     * because only the update methods change those.
     */
    public Configuration getConf() {
        return backupConf;
    }

    public byte[] getPrimaryLevels(){
       // All zone levels of the selected scene, read from backupConf.
       return backupConf.getSceneZoneLevels(selectedScene);
    }

    public int getPrimaryLevel(byte zone) {
        return backupConf.getPrimaryLevel(selectedScene,zone);
    }

    public int getSensorMaxlevel(){
       return backupConf.getSensorMaxLevel();
    }


    /*****************SETTERS******************/

    public void setSelectedScene(int scene){
        // Narrowed to byte. The value indexes scenesChangedValues, so it must lie in 0..NOSCENES-1
        // before any update method runs.
        selectedScene = (byte) scene;
    }

    /**
     * Records a change to one zone of a per-scene setting. thisZone is that zone's bit in the
     * selected scene's rollback mask. otherZone1 and otherZone2 are the other two zones' bits for
     * the same setting. thisTask is the send-task bit the three zones share. changed is true when
     * the new value differs from GeneralDefinitions.conf. On a change, both the task bit and
     * thisZone are set. On a revert, thisZone is cleared, and the task bit is cleared only when
     * neither other zone of the selected scene still has its bit set. Other scenes are not consulted.
     */
    private void updateConfTask(long thisZone,long otherZone1,long otherZone2,long thisTask,boolean changed){
        if (changed) {
            tasksToDo = (int) this.setBitTrue(tasksToDo, thisTask);
            scenesChangedValues[selectedScene] = this.setBitTrue(scenesChangedValues[selectedScene],thisZone);
        } else {

            // For example, suppose the timeouts of zones 1 and 2 in scene 0 both differ, so
            // SENDTIMEOUT_T is set. Reverting zone 1 finds zone 2's bit still set and keeps the
            // task; reverting zone 2 then finds neither bit and clears it.
            if (this.isBitTrue(scenesChangedValues[selectedScene], otherZone1) || this.isBitTrue(scenesChangedValues[selectedScene], otherZone2)) {

            } else{
                tasksToDo = (int) this.setBitFalse(tasksToDo, thisTask);
            }
            // The zone's own rollback bit is cleared whether or not the shared task bit survives.
            scenesChangedValues[selectedScene] = this.setBitFalse(scenesChangedValues[selectedScene], thisZone);
        }

    }

    public void updateTimeout(short zone, int seconds, Context context){

        // Value 0 means the function is disabled, thus the middle level and its flag are cleared.
        backupConf.setTimeout(selectedScene, (byte) zone, seconds);

        // A zero timeout leaves no middle level active for the zone. The flag is cleared first so
        // that updateMiddleLevelFlag runs its adjustment before the level is forced to 0.
        if (seconds == 0){
            this.updateMiddleLevelFlag(zone, false, context);
            this.updateMiddleLevel((byte)zone, (short)0, context);
            Toast.makeText(context, R.string.PushbuttonSettingsDisabled, Toast.LENGTH_SHORT).show();
        }

        // Zones outside 0..2 still have their timeout written to backupConf above, but no task or
        // rollback bit is recorded for them.
        switch (zone){
            case 0:
                // Compared with the saved timeout of the same scene and zone. For example, saved
                // 60 and new 120 sets TIMEOUT_ZONE1 and SENDTIMEOUT_T; setting 60 again clears
                // them unless zone 2 or 3 still differs.
                this.updateConfTask(TIMEOUT_ZONE1, TIMEOUT_ZONE2, TIMEOUT_ZONE3, SENDTIMEOUT_T, seconds != GeneralDefinitions.conf.getTimeout(selectedScene, (byte) zone));
                break;
            case 1:
                this.updateConfTask(TIMEOUT_ZONE2, TIMEOUT_ZONE1, TIMEOUT_ZONE3, SENDTIMEOUT_T, seconds != GeneralDefinitions.conf.getTimeout(selectedScene, (byte) 1));
                break;
            case 2:
                this.updateConfTask(TIMEOUT_ZONE3, TIMEOUT_ZONE1, TIMEOUT_ZONE2, SENDTIMEOUT_T, seconds != GeneralDefinitions.conf.getTimeout(selectedScene, (byte) 2));
                break;
        }
    }
    /**update helper*/
    public void updateMiddleLevelFlag(int zone, boolean flag, Context context){

        // The flag is written first because updateMiddleLevel reads it to decide whether the
        // minimum daylight level must be raised.
        backupConf.setMiddleLevelFlag(selectedScene, (byte) zone, flag);

        // With the flag cleared, the current level is re-applied so its minimum-daylight check
        // runs. With the flag set, a level of 0 is raised to 1, while a level such as 30 stays 30.
        if (!flag){
            this.updateMiddleLevel((byte) zone, backupConf.getMiddleLevel(selectedScene, (byte)zone),context);
        } else {
            if (backupConf.getMiddleLevel(selectedScene, (byte) zone) == 0) {
                this.updateMiddleLevel((byte) zone, (short) 1,context);
            } else {
                this.updateMiddleLevel((byte) zone, backupConf.getMiddleLevel(selectedScene, (byte)zone),context);
            }
        }

            switch (zone) {
                case 0:
                    // MIDDLELEVEL_T is the same task bit that updateMiddleLevel uses, so
                    // commitMiddleLevel copies flags and levels together.
                    this.updateConfTask(MIDDLE_LEVEL_FLAG_ZONE1, MIDDLE_LEVEL_FLAG_ZONE2, MIDDLE_LEVEL_FLAG_ZONE3, MIDDLELEVEL_T,flag != GeneralDefinitions.conf.getMiddleLevelFlag(selectedScene, (byte) zone));
                    break;
                case 1:
                    this.updateConfTask(MIDDLE_LEVEL_FLAG_ZONE2, MIDDLE_LEVEL_FLAG_ZONE1, MIDDLE_LEVEL_FLAG_ZONE3, MIDDLELEVEL_T, flag != GeneralDefinitions.conf.getMiddleLevelFlag(selectedScene, (byte) zone));
                    break;
                case 2:
                    this.updateConfTask(MIDDLE_LEVEL_FLAG_ZONE3, MIDDLE_LEVEL_FLAG_ZONE1, MIDDLE_LEVEL_FLAG_ZONE2, MIDDLELEVEL_T, flag != GeneralDefinitions.conf.getMiddleLevelFlag(selectedScene, (byte) zone));
                    break;
            }
        }

   // MOVEMENT DETECTION (GLOBAL)
    public void updateGlobalMovement(boolean flagON){

        // The same value goes to all three zones of the selected scene.
        backupConf.setGlobalMovDetection(selectedScene, (byte) 0, flagON);
        backupConf.setGlobalMovDetection(selectedScene, (byte) 1, flagON);
        backupConf.setGlobalMovDetection(selectedScene, (byte) 2, flagON);

        // Only zone 0 of the saved scene is compared. The task bit is then set or cleared
        // directly, without looking at any scene's rollback bits, so this call alone decides
        // GLOBALMOVEMENT_T.
        if (flagON != GeneralDefinitions.conf.getGlobalMovementDetection(selectedScene, (byte) 0)) {
            tasksToDo = (int) this.setBitTrue(tasksToDo, GLOBALMOVEMENT_T);
            scenesChangedValues[selectedScene] = this.setBitTrue(scenesChangedValues[selectedScene], GLOBAL_MOVEMENT_DETECTION_ZONE1);
            scenesChangedValues[selectedScene] = this.setBitTrue(scenesChangedValues[selectedScene], GLOBAL_MOVEMENT_DETECTION_ZONE2);
            scenesChangedValues[selectedScene] = this.setBitTrue(scenesChangedValues[selectedScene], GLOBAL_MOVEMENT_DETECTION_ZONE3);

        } else {

            tasksToDo = (int) this.setBitFalse(tasksToDo, GLOBALMOVEMENT_T);
            scenesChangedValues[selectedScene] = this.setBitFalse(scenesChangedValues[selectedScene], GLOBAL_MOVEMENT_DETECTION_ZONE1);
            scenesChangedValues[selectedScene] = this.setBitFalse(scenesChangedValues[selectedScene], GLOBAL_MOVEMENT_DETECTION_ZONE2);
            scenesChangedValues[selectedScene] = this.setBitFalse(scenesChangedValues[selectedScene], GLOBAL_MOVEMENT_DETECTION_ZONE3);
        }

    }

    //**************MANUAL~~~~~~~//

    public void updateManualOnAutoOff(int zone, boolean flagON, Context context){

        // The value is written to every scene for this zone, so it behaves as a per-zone setting.
        // The comparison below and commitManualOnAutoOff both read scene 0 as its representative.
        for (byte scene = 0;scene < Configuration.NOSCENES;scene++){
            backupConf.setManualONAutoOFF(scene, (byte) zone, flagON);
        }

        // Manual on/auto off and manual off/auto on exclude each other for a zone. The other
        // method is called with false, so it never calls back here and the pair cannot recurse
        // without end.
        if (flagON){
            updateManualOffAutoOn(zone,false,context);
        }

        switch (zone) {
            case 0:
                // The rollback bit goes only into the selected scene's word, even though every
                // scene's value was written.
                this.updateConfTask(MANUALON_ZONE1,MANUALON_ZONE2,MANUALON_ZONE3,MANUALONAUTOOFF_T,flagON != GeneralDefinitions.conf.getManualONautoOFF((byte) 0,(byte) zone));
                break;
            case 1:
                this.updateConfTask(MANUALON_ZONE2,MANUALON_ZONE1,MANUALON_ZONE3, MANUALONAUTOOFF_T,flagON != GeneralDefinitions.conf.getManualONautoOFF((byte) 0,(byte) zone));
                break;
            case 2:
                this.updateConfTask(MANUALON_ZONE3, MANUALON_ZONE1, MANUALON_ZONE2, MANUALONAUTOOFF_T, flagON != GeneralDefinitions.conf.getManualONautoOFF((byte) 0, (byte) zone));
                break;
        }
    }

    public void updateManualOffAutoOn(int zone, boolean flagON, Context context){

        // selectedScene doubles as the loop variable because updateMiddleLevel,
        // updateMiddleLevelFlag and updateTimeout act only on the selected scene; the caller's
        // scene is put back after the loop.
        byte currentScene = selectedScene;

        boolean wasMiddleLevelSet = false;

        for (byte scene = 0; scene < Configuration.NOSCENES; scene++) {

            selectedScene = scene;

            backupConf.setManualOFFAutoON(selectedScene, (byte) zone, flagON);

            // When enabling, each scene gets middle level 0, its flag cleared and a 60-second
            // timeout, and each of these calls records its own task and rollback bits for that
            // scene.
            if (flagON){
                updateMiddleLevel((byte) zone, (short) 0, context);
                updateMiddleLevelFlag(zone, false, context);
                updateTimeout((short) zone, 60, context);
                wasMiddleLevelSet = true;
            }

        }

        // Restored before the exclusion call and the tracking below, because both work on the
        // selected scene.
        selectedScene = currentScene;

        // Clears manual on/auto off for this zone; that call passes false, so it does not come
        // back here.
        if (flagON){
            updateManualOnAutoOff(zone, false, context);
        }

        // Shown once for the whole loop rather than once per scene.
        if (wasMiddleLevelSet){
            Toast.makeText(context, R.string.MiddleLevelAndTimeoutDisabled, Toast.LENGTH_SHORT).show();
        }

        switch(zone){
            case 0:
                this.updateConfTask(MANUALOFF_ZONE1,MANUALOFF_ZONE2,MANUALOFF_ZONE3,MANUALOFFAUTOON_T,flagON != GeneralDefinitions.conf.getManualOFFautoON((byte) 0,(byte) zone));
                break;
            case 1:
                this.updateConfTask(MANUALOFF_ZONE2, MANUALOFF_ZONE1, MANUALOFF_ZONE3, MANUALOFFAUTOON_T, flagON != GeneralDefinitions.conf.getManualOFFautoON((byte) 0, (byte) zone));
                break;
            case 2:
                this.updateConfTask(MANUALOFF_ZONE3, MANUALOFF_ZONE1, MANUALOFF_ZONE2, MANUALOFFAUTOON_T, flagON != GeneralDefinitions.conf.getManualOFFautoON((byte) 0, (byte) zone));
                break;
        }

    }

    /**
     * name is compared with the stored name after trimming, and backupConf is written only when
     * they differ. Zones outside 0..2 are ignored.
     */
    public void updateZoneName(byte zone, String name){

        // A null name throws a NullPointerException from equals. Only the saved name is trimmed:
        // for example, saved "Hall " and name "Hall" count as unchanged.
        switch(zone){
            case 0:
                if (!name.equals(GeneralDefinitions.conf.getZoneName((byte) 0).trim())) {
                    backupConf.setZoneName(zone, name);
                    tasksToDo = (int) this.setBitTrue(tasksToDo, SENDZONE1NAME_T);
                    nonConfChangedValues = (int) this.setBitTrue(nonConfChangedValues,NAME_ZONE1);
                } else {
                    tasksToDo = (int) this.setBitFalse(tasksToDo, SENDZONE1NAME_T);
                    nonConfChangedValues = (int) this.setBitFalse(nonConfChangedValues, NAME_ZONE1);
                }
                break;

            case 1:
                if (!name.equals(GeneralDefinitions.conf.getZoneName((byte) 1).trim())) {
                    backupConf.setZoneName(zone, name);
                    tasksToDo = (int) this.setBitTrue(tasksToDo, SENDZONE2NAME_T);
                    nonConfChangedValues = (int) this.setBitTrue(nonConfChangedValues,NAME_ZONE2);
                } else {
                    tasksToDo = (int) this.setBitFalse(tasksToDo, SENDZONE2NAME_T);
                    nonConfChangedValues = (int) this.setBitFalse(nonConfChangedValues,NAME_ZONE2);
                }
                break;
            case 2:
                if (!name.equals(GeneralDefinitions.conf.getZoneName((byte) 2).trim())) {
                    backupConf.setZoneName(zone, name);
                    tasksToDo = (int) this.setBitTrue(tasksToDo, SENDZONE3NAME_T);
                    nonConfChangedValues = (int) this.setBitTrue(nonConfChangedValues,NAME_ZONE3);
                } else {
                    tasksToDo = (int) this.setBitFalse(tasksToDo, SENDZONE3NAME_T);
                    nonConfChangedValues = (int) this.setBitFalse(nonConfChangedValues,NAME_ZONE3);
                }
                break;
        }

    }

    public void updateMode() {

        // Nothing is written here; this compares the mode already held in backupConf with the
        // saved one. A different mode queues SENDCONF_T and all three zone-name tasks, 0x1 + 0x2 +
        // 0x4 + 0x8 = 0xF, and marks the mode and names for rollback.
        if (backupConf.getMode() != GeneralDefinitions.conf.getMode()) {
            tasksToDo = (int) this.setBitTrue(tasksToDo, SENDCONF_T + SENDZONE1NAME_T + SENDZONE2NAME_T + SENDZONE3NAME_T);
            // Dropping SENDTIMEOUT_T stops commitTasks from following commitMode with
            // commitTimeout, so the timeouts stay as commitMode left them unless a later
            // updateTimeout sets the bit again.
            tasksToDo = (int) this.setBitFalse(tasksToDo, SENDTIMEOUT_T);
            nonConfChangedValues = (int) this.setBitTrue(nonConfChangedValues, NAME_ZONE1 + NAME_ZONE2 + NAME_ZONE3 + MODE);
        } else {
            // Back on the saved mode, the same tasks plus SENDTIMEOUT_T are cleared, so any
            // zone-name or timeout tasks recorded earlier are also removed from tasksToDo.
            tasksToDo = (int) this.setBitFalse(tasksToDo, SENDCONF_T + SENDZONE1NAME_T + SENDZONE2NAME_T + SENDZONE3NAME_T + SENDTIMEOUT_T);
            nonConfChangedValues = (int) this.setBitFalse(nonConfChangedValues, NAME_ZONE1 + NAME_ZONE2 + NAME_ZONE3 + MODE);

        }
    }

    public void updateDimmer(boolean enabled){
        selectedDimmer = enabled;
        // Compared with the stored preference rather than a configuration; the default true
        // matches the one used in init.
        if (enabled != pref.getBoolean(SharedPreferencesAttributes.dimmingperc, true)){
            tasksToDo = (int) this.setBitTrue(tasksToDo, DIMMER_T);
            nonConfChangedValues = (int) this.setBitTrue(nonConfChangedValues, DIMMER);
        } else {
            tasksToDo = (int) this.setBitFalse(tasksToDo, DIMMER_T);
            nonConfChangedValues = (int) this.setBitFalse(nonConfChangedValues,DIMMER);
        }
    }

    public void updateDimmerDaylight(boolean enabled){
        selectedDimmerDaylight = enabled;
        if (enabled != pref.getBoolean(SharedPreferencesAttributes.dimmingdaylightperc, true)){
            tasksToDo = (int) this.setBitTrue(tasksToDo, DIMMERDAYLIGHT_T);
            nonConfChangedValues = (int) this.setBitTrue(nonConfChangedValues, DIMMERDAYLIGHT);
        } else {
            tasksToDo = (int) this.setBitFalse(tasksToDo, DIMMERDAYLIGHT_T);
            nonConfChangedValues = (int) this.setBitFalse(nonConfChangedValues, DIMMERDAYLIGHT);
        }
    }

    public void updateControllerName(String name){
        // Only the saved name is trimmed before comparing, and name is stored as given; a null
        // name throws a NullPointerException.
        if (!name.equals(GeneralDefinitions.conf.getControllerName().trim())) {
            backupConf.setControllerName(name);
            tasksToDo = (int) this.setBitTrue(tasksToDo, SENDCNTRLRNAME_T);
            nonConfChangedValues = (int) this.setBitTrue(nonConfChangedValues, NAME_CONTROLLER);
        } else {
            tasksToDo = (int) this.setBitFalse(tasksToDo, SENDCNTRLRNAME_T);
            nonConfChangedValues = (int) this.setBitFalse(nonConfChangedValues, NAME_CONTROLLER);
        }
    }

    public void updateSensorMaxLevel(int maxlevel){

        int savedMaxLevel = GeneralDefinitions.conf.getSensorMaxLevel();
        // backupConf always takes the new level; only the tracking bits depend on the comparison.
        backupConf.setSensorMaxLevel(maxlevel);

        if (savedMaxLevel != maxlevel) {
            tasksToDo = (int) this.setBitTrue(tasksToDo, SENDSENSORMAXLEVEL_T);
            nonConfChangedValues = (int) this.setBitTrue(nonConfChangedValues, SENSOR_MAXLEVEL);
        } else {
            tasksToDo = (int) this.setBitFalse(tasksToDo, SENDSENSORMAXLEVEL_T);
            nonConfChangedValues = (int) this.setBitFalse(nonConfChangedValues, SENSOR_MAXLEVEL);
        }
    }

    public void updateLoginAuto(boolean loginAuto) {

        selectedLogin = loginAuto;
        // Default false matches init, so an untouched auto-login setting compares equal.
        if (loginAuto != pref.getBoolean(SharedPreferencesAttributes.autologin, false)){
            tasksToDo = (int) this.setBitTrue(tasksToDo, LOGIN_T);
            nonConfChangedValues = (int) this.setBitTrue(nonConfChangedValues, AUTOLOGIN);
        } else {
            tasksToDo = (int) this.setBitFalse(tasksToDo, LOGIN_T);
            nonConfChangedValues = (int) this.setBitFalse(nonConfChangedValues, AUTOLOGIN);
        }
    }

    public void updateMiddleLevel(byte zone, short level, Context context){

        // The level is narrowed to byte for storage, while the comparisons below use the short
        // argument.
        backupConf.setMiddleLevel(selectedScene, zone, (byte) level);

        // While the middle-level flag is off, the minimum daylight level is raised to at least the
        // middle level. For example, level 40 with minimum 25 sets the minimum to 40 and shows it
        // in a toast; level 20 leaves the minimum at 25.
        if ((!backupConf.getMiddleLevelFlag(selectedScene, zone) && (level > backupConf.getMinDaylightLevel(selectedScene, zone)))) {
            updateMinDaylightLevel(zone, level);
            Toast.makeText(context, context.getString(R.string.DaylightMinimumChangedTo) + " " + level, Toast.LENGTH_SHORT).show();
        }

        switch (zone){
            case 0:
                this.updateConfTask(MIDDLE_LEVEL_ZONE1, MIDDLE_LEVEL_ZONE2, MIDDLE_LEVEL_ZONE3, MIDDLELEVEL_T, level != GeneralDefinitions.conf.getMiddleLevel(selectedScene, zone));
                break;
            case 1:
                this.updateConfTask(MIDDLE_LEVEL_ZONE2, MIDDLE_LEVEL_ZONE1, MIDDLE_LEVEL_ZONE3, MIDDLELEVEL_T, level != GeneralDefinitions.conf.getMiddleLevel(selectedScene, zone));
                break;
            case 2:
                this.updateConfTask(MIDDLE_LEVEL_ZONE3, MIDDLE_LEVEL_ZONE1, MIDDLE_LEVEL_ZONE2, MIDDLELEVEL_T, level != GeneralDefinitions.conf.getMiddleLevel(selectedScene, zone));
                break;
        }
    }

    public void updateMinDaylightLevel(byte zone, short level){

        // Stored for the selected scene only; commitMinDaylight later copies every scene and zone.
        backupConf.setMinDaylightLevel(selectedScene, zone, level);

        switch (zone){
            case 0:
                this.updateConfTask(MINDAY_LEVEL_ZONE1, MINDAY_LEVEL_ZONE2, MINDAY_LEVEL_ZONE3, SENDMINDAYLIGH_T, level != GeneralDefinitions.conf.getMinDaylightLevel(selectedScene, zone));
                break;
            case 1:
                this.updateConfTask(MINDAY_LEVEL_ZONE2, MINDAY_LEVEL_ZONE1, MINDAY_LEVEL_ZONE3, SENDMINDAYLIGH_T, level != GeneralDefinitions.conf.getMinDaylightLevel(selectedScene, zone));
                break;
            case 2:
                this.updateConfTask(MINDAY_LEVEL_ZONE3, MINDAY_LEVEL_ZONE1, MINDAY_LEVEL_ZONE2, SENDMINDAYLIGH_T, level != GeneralDefinitions.conf.getMinDaylightLevel(selectedScene, zone));
               break;
       }
   }

    public void updateDaylightFlag(byte zone, boolean flag) {

        // Zone 0 acts as a master switch for daylight. Clearing it clears zones 1 and 2, and
        // setting it re-applies their current flags so their tracking bits are refreshed. The
        // nested calls use zones 1 and 2, which do not recurse further.
        backupConf.setDaylightFlag(selectedScene, zone, flag);

        switch (zone) {
            case 0:
                if (flag == false) {
                    updateDaylightFlag((byte) 1, false);
                    updateDaylightFlag((byte) 2, false);
                } else{
                    // The zone's present flag is written back unchanged, so the call exists only
                    // for its bookkeeping in updateConfTask.
                    updateDaylightFlag((byte) 1, backupConf.getDayLightFlag(selectedScene,(byte)1));

                    updateDaylightFlag((byte) 2, backupConf.getDayLightFlag(selectedScene, (byte)2));

                }
                // Zone 0's own bit is recorded after the calls for zones 1 and 2, so a change to
                // zone 0 sets SENDDAYLIGHT_T even if those calls had just cleared it.
                this.updateConfTask(DAY_LEVEL_ZONE1, DAY_LEVEL_ZONE2, DAY_LEVEL_ZONE3, SENDDAYLIGHT_T, flag != GeneralDefinitions.conf.getDayLightFlag(selectedScene, zone));

                break;
            case 1:

                this.updateConfTask(DAY_LEVEL_ZONE2, DAY_LEVEL_ZONE1, DAY_LEVEL_ZONE3, SENDDAYLIGHT_T, flag != GeneralDefinitions.conf.getDayLightFlag(selectedScene, zone));

                break;
            case 2:

                this.updateConfTask(DAY_LEVEL_ZONE3, DAY_LEVEL_ZONE1, DAY_LEVEL_ZONE2, SENDDAYLIGHT_T, flag != GeneralDefinitions.conf.getDayLightFlag(selectedScene, zone));

                break;
        }


    }

    public void updateDaylightOffsetLevel(byte zone, short level){

        // Stored for the selected scene only; commitOffsetLevel later copies every scene and zone.
        backupConf.setDaylightOffsetLevel(selectedScene, zone, level);

        switch (zone) {
            case 0:
                this.updateConfTask(OFFSET_LEVEL_ZONE1, OFFSET_LEVEL_ZONE2, OFFSET_LEVEL_ZONE3, SENDOFFSETLEVEL_T, level != GeneralDefinitions.conf.getDaylightOffsetLevel(selectedScene, zone));
                break;
            case 1:
                this.updateConfTask(OFFSET_LEVEL_ZONE2, OFFSET_LEVEL_ZONE1, OFFSET_LEVEL_ZONE3, SENDOFFSETLEVEL_T, level != GeneralDefinitions.conf.getDaylightOffsetLevel(selectedScene, zone));
                break;
            case 2:
                this.updateConfTask(OFFSET_LEVEL_ZONE3, OFFSET_LEVEL_ZONE1, OFFSET_LEVEL_ZONE2, SENDOFFSETLEVEL_T, level != GeneralDefinitions.conf.getDaylightOffsetLevel(selectedScene, zone));
                break;
        }


    }

    public void updatePushButton(int zone, boolean isLocal, Context context){

        // Like manual on/auto off, the push-button type is written to every scene for the zone,
        // and scene 0 stands for it in the comparison below and in commitPushButton.
        for (byte scene = 0; scene < Configuration.NOSCENES; scene++) {
            backupConf.setPBType(scene, (byte) zone, isLocal);
        }

        switch(zone){
            case 0:
                this.updateConfTask(PBTYPE_ZONE1, PBTYPE_ZONE2, PBTYPE_ZONE3, PUSHBUTTON_T, isLocal != GeneralDefinitions.conf.getPBType((byte) 0, (byte) zone));
                break;
            case 1:
                this.updateConfTask(PBTYPE_ZONE2, PBTYPE_ZONE1, PBTYPE_ZONE3, PUSHBUTTON_T, isLocal != GeneralDefinitions.conf.getPBType((byte) 0, (byte) zone));
                break;
            case 2:
                this.updateConfTask(PBTYPE_ZONE3, PBTYPE_ZONE1, PBTYPE_ZONE2, PUSHBUTTON_T, isLocal != GeneralDefinitions.conf.getPBType((byte) 0, (byte) zone));
                break;
        }
    }

    public void updateUserPassword(String newPw) {
        // Compared with the pending value in selectedUserPassword, not with a saved one. A
        // different value is also written to Safe.userPassword at once, before any commit. A null
        // selectedUserPassword throws a NullPointerException.
        if (!selectedUserPassword.equals(newPw)) {
            selectedUserPassword = newPw;
            Safe.userPassword = newPw;
            tasksToDo = (int) this.setBitTrue(tasksToDo, USERPASSWORD_T);
            nonConfChangedValues = (int) this.setBitTrue(nonConfChangedValues, USERPASSWORD);
        } else {
            tasksToDo = (int) this.setBitFalse(tasksToDo, USERPASSWORD_T);
            nonConfChangedValues = (int) this.setBitFalse(nonConfChangedValues, USERPASSWORD);
        }
    }

    public void updateManagerPassword(String newPw){
        // Same scheme as updateUserPassword, using selectedManagerPassword and
        // Safe.managerPassword.
        if (!selectedManagerPassword.equals(newPw)) {
            selectedManagerPassword = newPw;
            Safe.managerPassword = newPw;
            tasksToDo = (int) this.setBitTrue(tasksToDo, MANAGERPASSWORD_T);
            nonConfChangedValues = (int) this.setBitTrue(nonConfChangedValues, MANAGERPASSWORD);
        } else {
            tasksToDo = (int) this.setBitFalse(tasksToDo, MANAGERPASSWORD_T);
            nonConfChangedValues = (int) this.setBitFalse(nonConfChangedValues, MANAGERPASSWORD);
        }
    }

    public void updatePrimaryLevel(byte zone, short value, Context context){

        // Stored as a byte; the dependent settings of the zone are then brought in line with the
        // new level.
        backupConf.setPrimaryLevel(selectedScene, zone, (byte) value);

        // Level 0 resets the middle level and its flag, clears the daylight flag and sets a
        // 60-second timeout. For zone 0, updateDaylightFlag also clears daylight on zones 1 and 2.
        if (value == 0){
            this.updateMiddleLevel(zone, (short) 0, context);
            this.updateMiddleLevelFlag(zone, false, context);
            this.updateDaylightFlag(zone, false);
            this.updateTimeout((short) zone, 60, context);
            Toast.makeText(context, R.string.daylightandpushbuttonsettingsdisabled, Toast.LENGTH_SHORT).show();
        } else if (value == 1) {
            this.updateMiddleLevel(zone, (short) 0, context);
            this.updateMiddleLevelFlag(zone, false, context);
        } else {
            // For levels above 1, a flagged middle level above the new primary level drops to 1;
            // for example, primary 50 with middle 70 gives middle 1. A flagged minimum daylight
            // level above the primary level drops to 0, with a toast.
            if (backupConf.getMiddleLevelFlag(selectedScene, zone) && backupConf.getPrimaryLevel(selectedScene, zone) < backupConf.getMiddleLevel(selectedScene, zone)) {
                this.updateMiddleLevel(zone, (short) 1, context);
            }
            if (backupConf.getDayLightFlag(selectedScene, zone) && backupConf.getPrimaryLevel(selectedScene, zone) < backupConf.getMinDaylightLevel(selectedScene, zone)) {
                this.updateMinDaylightLevel(zone, (short) 0);

                Toast.makeText(context, context.getString(R.string.DaylightMinimumChangedTo) + " " + 0, Toast.LENGTH_SHORT).show();
            }

        }

        switch (zone){
            case 0:
                this.updateConfTask(PRIMARY_LEVEL_ZONE1,PRIMARY_LEVEL_ZONE2,PRIMARY_LEVEL_ZONE3, PRIMARYLEVEL_T,value != GeneralDefinitions.conf.getPrimaryLevel(selectedScene, zone) );

                break;
            case 1:
                this.updateConfTask(PRIMARY_LEVEL_ZONE2, PRIMARY_LEVEL_ZONE1,PRIMARY_LEVEL_ZONE3, PRIMARYLEVEL_T,value != GeneralDefinitions.conf.getPrimaryLevel(selectedScene, zone) );
                break;
            case 2:
                this.updateConfTask(PRIMARY_LEVEL_ZONE3,PRIMARY_LEVEL_ZONE1, PRIMARY_LEVEL_ZONE2, PRIMARYLEVEL_T, value != GeneralDefinitions.conf.getPrimaryLevel( selectedScene, zone));
                break;
        }

    }




/********HELPER COMMIT FUNCTIONS************/

    private void commitTimeout() {
        // Copies every scene and zone, not only the flagged ones, and derives movement detection
        // from each timeout: 0 seconds turns it off and any other value turns it on.
        for (byte scene = 0; scene < Configuration.NOSCENES; scene++){
            for (byte zone = 0; zone < Configuration.NOZONES; zone++){
                int seconds = backupConf.getTimeout(scene, zone);
                GeneralDefinitions.conf.setTimeout(scene,zone,seconds);
                if (seconds == 0){
                    GeneralDefinitions.conf.setMovDetection(scene,zone,false);
                } else {
                    GeneralDefinitions.conf.setMovDetection(scene,zone,true);
                }
            }
        }
    }

    private void commitManualOnAutoOff(){
        for (byte scene = 0; scene < Configuration.NOSCENES;scene++){
            for (byte zone = 0; zone < Configuration.NOZONES;zone++){
                // Scene 0's value for each zone is written to all scenes, matching
                // updateManualOnAutoOff, which keeps every scene of a zone equal.
                GeneralDefinitions.conf.setManualONAutoOFF(scene,zone,backupConf.getManualONautoOFF((byte)0, zone));
            }
        }
    }

    private void commitManualOffAutoOn(){
        for (byte scene = 0; scene < Configuration.NOSCENES; scene++){
            for (byte zone = 0; zone < Configuration.NOZONES; zone++){
                GeneralDefinitions.conf.setManualOFFAutoON(scene,zone,backupConf.getManualOFFautoON((byte)0,zone));
            }
        }
    }

    private void commitZoneName(byte zone){
        // Called once for each pending zone-name bit in commitTasks.
        GeneralDefinitions.conf.setZoneName(zone,backupConf.getZoneName(zone));
    }

    public void commitSensorMaxLevel() {
        // Copies the level only; SENDSENSORMAXLEVEL_T and SENSOR_MAXLEVEL stay set after this
        // call.
        GeneralDefinitions.conf.setSensorMaxLevel(backupConf.getSensorMaxLevel());

    }

    public void commitDimmer() {
        SharedPreferences.Editor e = pref.edit();
        e.putBoolean(SharedPreferencesAttributes.dimmingperc, selectedDimmer);
        // apply() updates the in-memory preferences at once and writes to disk in the background;
        // clearing the bits afterwards stops the dimmer from counting as pending or changed.
        e.apply();

        tasksToDo = (int) this.setBitFalse(tasksToDo, DIMMER_T);
        nonConfChangedValues = (int) this.setBitFalse(nonConfChangedValues, DIMMER);
    }

    public void commitDimmerDaylight() {
        SharedPreferences.Editor e = pref.edit();
        e.putBoolean(SharedPreferencesAttributes.dimmingdaylightperc, selectedDimmerDaylight);
        e.apply();

        tasksToDo = (int) this.setBitFalse(tasksToDo, DIMMERDAYLIGHT_T);
        nonConfChangedValues = (int) this.setBitFalse(nonConfChangedValues, DIMMERDAYLIGHT);
    }

    public void commitLoginAuto() {
        SharedPreferences.Editor e = pref.edit();
        e.putBoolean(SharedPreferencesAttributes.autologin, selectedLogin);
        e.apply();

        tasksToDo = (int) this.setBitFalse(tasksToDo, LOGIN_T);
        nonConfChangedValues = (int) this.setBitFalse(nonConfChangedValues, AUTOLOGIN);
    }


    public void commitControllerName(BluetoothLeService bluetoothLeService, Context context) {
            // Reads the name from backupConf through the singleton, copies it into the saved
            // configuration, and stores it through Storage together with the connected device's
            // MAC. bluetoothLeService must not be null; the task and rollback bits are cleared
            // afterwards.
            String controllerName = SettingsVarManager.getInstance().getConf().getControllerName();
            GeneralDefinitions.conf.setControllerName(controllerName);
            Storage.saveBLEDeviceToFile(controllerName, bluetoothLeService.getBLEDeviceMAC(),context);

            tasksToDo = (int) this.setBitFalse(tasksToDo, SENDCNTRLRNAME_T);
            nonConfChangedValues = (int) this.setBitFalse(nonConfChangedValues, NAME_CONTROLLER);
    }

    private void commitMode() {

        // Applies the default configuration of the selected mode.
        switch (backupConf.getMode()){
            // Each mode class writes its preset into GeneralDefinitions.conf. An ID that matches
            // no case leaves the saved configuration as it is.
            case Classroom.ID:
                Classroom.setMode(GeneralDefinitions.conf);
                break;

            case CorridorStorage.ID:
                CorridorStorage.setMode(GeneralDefinitions.conf);
                break;

            case Auditorium.ID:
                Auditorium.setMode(GeneralDefinitions.conf);
                break;

            case SmallOffice.ModeA.ID:
                SmallOffice.ModeA.setMode(GeneralDefinitions.conf);
                break;

            case SmallOffice.ModeB.ID:
                SmallOffice.ModeB.setMode(GeneralDefinitions.conf);
                break;

            case SmallOffice.ModeC.ID:
                SmallOffice.ModeC.setMode(GeneralDefinitions.conf);
                break;

            case Washroom.ID:
                Washroom.setMode(GeneralDefinitions.conf);
                break;

            case LargeOffice.ModeA.ID:
                LargeOffice.ModeA.setMode(GeneralDefinitions.conf);
                break;

            case LargeOffice.ModeB.ID:
                LargeOffice.ModeB.setMode(GeneralDefinitions.conf);
                break;
            case CantinaCoffee.ID:
                CantinaCoffee.setMode(GeneralDefinitions.conf);
                break;

        }

    }

    private void commitDaylight(){
        // All scenes and zones are copied, so a single pending daylight task carries every edited
        // flag across.
        for (byte scene = 0;scene < Configuration.NOSCENES;scene++){
            for (byte zone = 0;zone < Configuration.NOZONES;zone++){
                GeneralDefinitions.conf.setDaylightFlag(scene,zone,backupConf.getDayLightFlag(scene,zone));
            }
        }
    }

    private void commitMinDaylight(){
        for (byte scene = 0;scene < Configuration.NOSCENES;scene++){
            for (byte zone = 0;zone < Configuration.NOZONES;zone++){
                GeneralDefinitions.conf.setMinDaylightLevel(scene, zone, backupConf.getMinDaylightLevel(scene, zone));
            }
        }
    }

    private void commitOffsetLevel(){
        for (byte scene = 0;scene < Configuration.NOSCENES;scene++){
            for (byte zone = 0;zone < Configuration.NOZONES;zone++){
                // The byte offset is widened to short for the setter.
                GeneralDefinitions.conf.setDaylightOffsetLevel(scene,zone,(short)backupConf.getDaylightOffsetLevel(scene,zone));
            }
        }
    }

    /**
     * Also copies the global movement flags, which is why commitTasks runs it for either
     * MIDDLELEVEL_T or GLOBALMOVEMENT_T.
     */
    private void commitMiddleLevel(){
        for (byte scene = 0;scene < Configuration.NOSCENES;scene++){
            for (byte zone = 0;zone < Configuration.NOZONES;zone++){
                GeneralDefinitions.conf.setMiddleLevel(scene, zone, (byte) backupConf.getMiddleLevel(scene, zone));
                GeneralDefinitions.conf.setMiddleLevelFlag(scene, zone, backupConf.getMiddleLevelFlag(scene,zone));
                //MOVEMENT DETECTION (GLOBAL)
                GeneralDefinitions.conf.setGlobalMovDetection(scene, zone, backupConf.getGlobalMovementDetection(scene,zone));
            }
        }
    }


    /**
     * Applies the flagged groups to GeneralDefinitions.conf in a fixed order. commitMode runs
     * first so that the later copies, such as zone names, overwrite the mode preset with the
     * edited values. The task bits stay set afterwards. Preference settings, the controller name
     * and the sensor maximum have their own commit methods.
     */
    public void commitTasks() {

        if (this.isBitTrue(tasksToDo,SENDCONF_T)){
            this.commitMode();
        }
        if (this.isBitTrue(tasksToDo,SENDZONE1NAME_T)){
            this.commitZoneName((byte)0);
        }
        if (this.isBitTrue(tasksToDo,SENDZONE2NAME_T)){
            this.commitZoneName((byte) 1);
        }
        if (this.isBitTrue(tasksToDo,SENDZONE3NAME_T)){
            this.commitZoneName((byte) 2);
        }
        if (this.isBitTrue(tasksToDo,SENDTIMEOUT_T)){
            this.commitTimeout();
        }
        if (this.isBitTrue(tasksToDo,MANUALONAUTOOFF_T)){
            this.commitManualOnAutoOff();
        }
        if (this.isBitTrue(tasksToDo,MANUALOFFAUTOON_T)){
            this.commitManualOffAutoOn();
        }
        // The sum of two distinct bits is their OR, so either task triggers the copy.
        if (this.isBitTrue(tasksToDo,MIDDLELEVEL_T + GLOBALMOVEMENT_T)) {
            this.commitMiddleLevel();
        }
        // The daylight task from updateDaylightFlag and SENDDAYLIGHTFLAG_T both lead to the same
        // full copy.
        if (this.isBitTrue(tasksToDo,SENDDAYLIGHT_T + SENDDAYLIGHTFLAG_T)){
            this.commitDaylight();
        }
        if (this.isBitTrue(tasksToDo,SENDMINDAYLIGH_T)) {
            this.commitMinDaylight();
        }

        if (this.isBitTrue(tasksToDo,PUSHBUTTON_T)){
            this.commitPushButton();
        }

        if (this.isBitTrue(tasksToDo,PRIMARYLEVEL_T)){
            this.commitPrimaryLevel();
        }
        if (this.isBitTrue(tasksToDo,SENDOFFSETLEVEL_T)){
            this.commitOffsetLevel();
        }
    }

    private void commitPrimaryLevel(){
        // Copies every scene and zone, narrowing each level to byte.
        for (byte scene = 0;scene < Configuration.NOSCENES;scene++){
            for (byte zone = 0;zone < Configuration.NOZONES;zone++){
                GeneralDefinitions.conf.setPrimaryLevel(scene, zone, (byte) backupConf.getPrimaryLevel(scene, zone) );
            }
        }
    }

    private void commitPushButton(){
        for (byte scene = 0;scene < Configuration.NOSCENES;scene++){
            for (byte zone = 0;zone < Configuration.NOZONES;zone++){
                // Scene 0's type for each zone goes to every scene, matching updatePushButton.
                GeneralDefinitions.conf.setPBType(scene,zone,backupConf.getPBType((byte) 0, zone));
            }
        }
    }


    /*************************ASSSISTANT FUNCTIONS***********************************/

    /* returns true if any bit set in mask is also set in value */
    private boolean isBitTrue(long value, long mask){
        // Any overlap counts: value 0x0C with mask 0x06 returns true because bit 0x04 is set in
        // both.
        if (((mask) & value) != 0){
            return true;
        }

        return false;
    }

    /* returns value with the bits set in mask cleared */
    private long setBitFalse(long value, long mask){
        return value & ~(mask);
    }

    /* returns value with the bits set in mask set */
    private long setBitTrue(long value, long mask){
        return value | mask;
    }


}
