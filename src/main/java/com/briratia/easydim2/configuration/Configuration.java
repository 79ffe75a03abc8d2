/*
 * Keeps an editable model of a three-zone lighting controller: seven scenes of per-zone settings,
 * plus per-zone device counts, levels, names, the mode and identity strings. Data comes in two
 * ways: as raw bytes through loadDevices, loadScenePartA/B, setZoneLevels and setFirmwareVersion,
 * or from preset tables through loadConf and setMode, which read localized strings via the shared
 * static Context. getDevicesTable and areZonesValid check the counts against GeneralDefinitions
 * limits. generateConfBufferPartA/B and getZoneNameBuff pack the model back into 19-byte buffers.
 * onScene picks the scene that loadConf and the daylight queries read, so it must be set first.
 */
package com.briratia.easydim2.configuration;

import android.content.Context;

import com.briratia.easydim2.GeneralDefinitions;
import com.briratia.easydim2.R;
import com.briratia.easydim2.customviews.tableadapter.Cell;
import com.briratia.easydim2.customviews.tableadapter.DevsTable;
import com.briratia.easydim2.modesconfiguration.Auditorium;
import com.briratia.easydim2.modesconfiguration.CantinaCoffee;
import com.briratia.easydim2.modesconfiguration.Classroom;
import com.briratia.easydim2.modesconfiguration.CorridorStorage;
import com.briratia.easydim2.modesconfiguration.LargeOffice;
import com.briratia.easydim2.modesconfiguration.ResourceHandler;
import com.briratia.easydim2.modesconfiguration.SmallOffice;
import com.briratia.easydim2.modesconfiguration.Washroom;

import java.util.ArrayList;
import java.util.List;

import galtevel.galteVel;

public class Configuration implements Cloneable {
    /**
     * Zone indices, used for every per-zone array and for each scene's zones.
     */
    public static final byte ZONE1 = 0;
    public static final byte ZONE2 = 1;
    public static final byte ZONE3 = 2;

    /**
     * Sizes of the per-zone arrays and of the scene list; the loops and constructors below assume
     * exactly these counts.
     */
    public static final int NOZONES = 3;
    public static final int NOSCENES = 7;

    public static final int TIMEOUTOFF = 60;
    /**
     * Stored timeouts are multiples of this base. loadConf multiplies preset units by 15 and the
     * buffer generators divide by 15 before packing, so 60 units become 900 and back.
     */
    public static final int TIMEOUTBASE = 15;

    /**
     * One past the last zone index; getZoneName maps it to modeName instead of indexing zoneNames.
     */
    public static final byte ALLZONES = 3;

    /**
     * Scene indices into scenes; each buffer generator maps every one of them to its own message
     * ID.
     */
    public static final byte SCENE1 = 0;
    public static final byte SCENE2 = 1;

    public static final byte SCENE3 = 2;
    public static final byte SCENE4 = 3;
    public static final byte SCENE5 = 4;
    public static final byte SCENE6 = 5;
    public static final byte SCENE7 = 6;

    /**
     * Set by loadDevices from a zone's first status byte; it drives the active-zone counts, the
     * zone checks and which names getValidZonesNames lists.
     */
    private boolean[] isZoneValid;
    private List<SceneElement> scenes = new ArrayList<SceneElement>();
    private byte[] realOutputs;
    private String[] zoneNames;
    /**
     * Derived in loadDevices as the device total minus push buttons minus sensors.
     */
    private byte[] noLuminaires;
    private byte[] zoneLevels;
    private byte[] noDevices;
    private byte[] noSensors;
    private String modeName;
    private byte[] noPBs;
    /**
     * The 13-argument constructor leaves this at 0, which isSensorMaxLevelValid reports as
     * invalid.
     */
    private int sensorMaxLevel;

    private String firmwareVersion;

    /**
     * Index of the current scene. loadConf uses it to pick the preset row copied into zoneLevels
     * and realOutputs, and the daylight queries read this scene. No list constructor takes it, so
     * copies start at scene 0.
     */
    private byte onScene;

    /**
     * Only feeds getChecksum and getSerialNumberString; the copying constructors do not carry it
     * over, so copies hold 0.
     */
    private long serialNumber;
    private byte mode;
    /**
     * Static, so the Context passed to the latest Context constructor is shared by every instance.
     * This includes copies made with the other constructors, which never set it.
     */
    private static Context ctx;

    public Context getContext() {
        return ctx;
    }

    private String controllerName = "N/A";

    /**
     * Builds an empty model with seven default scenes and zeroed per-zone arrays. zoneNames
     * entries stay null until setZoneName or loadConf fills them. Replacing ctx here affects every
     * existing instance.
     */
    public Configuration(Context context) {
        super();

        for (int i = 0; i < NOSCENES; i++) {
            scenes.add(new SceneElement());
        }

        zoneLevels = new byte[NOZONES];

        realOutputs = new byte[NOZONES];

        noDevices = new byte[NOZONES];

        noLuminaires = new byte[NOZONES];

        noPBs = new byte[NOZONES];

        noSensors = new byte[NOZONES];
        zoneNames = new String[NOZONES];
        modeName = "All Zones";
        isZoneValid = new boolean[NOZONES];

        mode = 0;

        firmwareVersion = "N/A";

        ctx = context;

    }

    /**
     * Copies every argument. Each scene goes through SceneElement's copy constructor and each
     * array is cloned, so later edits to the source arrays do not reach this instance. scenes must
     * hold at least NOSCENES entries. sensorMaxLevel, serialNumber and onScene keep their zero
     * defaults.
     */
    public Configuration(List<SceneElement> scenes, byte[] zoneLevels, byte[] realOutputs, byte[] noDevices,
                         byte[] noLuminaires, byte[] noSensors, byte[] noPBs, String[] zoneNames, String modeName, boolean[] isZoneValid, byte mode, String firmwareVersion, String controllerName) {
        for (int i = 0; i < NOSCENES; i++) {
            this.scenes.add(new SceneElement(scenes.get(i)));
        }
        this.zoneLevels = zoneLevels.clone();
        this.realOutputs = realOutputs.clone();
        this.noDevices = noDevices.clone();
        this.noLuminaires = noLuminaires.clone();
        this.noPBs = noPBs.clone();
        this.noSensors = noSensors.clone();
        this.zoneNames = zoneNames.clone();
        this.modeName = new String(modeName);
        this.isZoneValid = isZoneValid.clone();
        this.mode = mode;
        this.firmwareVersion = new String(firmwareVersion);
        this.controllerName = new String(controllerName);
    }

    /**
     * Same copy as the previous constructor, plus sensorMaxLevel; this is the one the copy
     * constructor calls.
     */
    public Configuration(List<SceneElement> scenes, byte[] zoneLevels, byte[] realOutputs, byte[] noDevices,
                         byte[] noLuminaires, byte[] noSensors, byte[] noPBs, String[] zoneNames, String modeName, boolean[] isZoneValid, byte mode, String firmwareVersion, String controllerName, int sensorLevel) {
        for (int i = 0; i < NOSCENES; i++) {
            this.scenes.add(new SceneElement(scenes.get(i)));
        }
        this.zoneLevels = zoneLevels.clone();
        this.realOutputs = realOutputs.clone();
        this.noDevices = noDevices.clone();
        this.noLuminaires = noLuminaires.clone();
        this.noPBs = noPBs.clone();
        this.noSensors = noSensors.clone();
        this.zoneNames = zoneNames.clone();
        this.modeName = new String(modeName);
        this.isZoneValid = isZoneValid.clone();
        this.mode = mode;
        this.firmwareVersion = new String(firmwareVersion);
        this.controllerName = new String(controllerName);

        this.sensorMaxLevel = sensorLevel;
    }

    /**
     * Copies conf through the 14-argument constructor. serialNumber and onScene are not passed, so
     * they start at zero.
     */
    public Configuration(Configuration conf) {

        this(conf.getScenes(), conf.getZoneLevels(), conf.getRealOutputs(), conf.getDevices(), conf.getLuminaires(), conf.getSensors(), conf.getPBs(), conf.getZoneNames(), conf.getModeName(), conf.getValidZones(), conf.getMode(), conf.getFirmwareVersion(), conf.getControllerName(), conf.getSensorMaxLevel());

    }

    public void setSerialNumber(long serial) {
        serialNumber = serial;
    }

    /**
     * Sums the four low bytes of the serial number in byte arithmetic and returns the
     * two's-complement negation, so the four bytes plus the checksum add to 0 modulo 256. Example:
     * serial 0x01020304 gives 1+2+3+4 = 10 and returns -10, which is 0xF6. Bits above the low 32
     * are ignored.
     */
    public byte getChecksum() {
        byte byte1 = (byte) ((serialNumber >> 24) & 0xFF);
        byte byte2 = (byte) ((serialNumber >> 16) & 0xFF);
        byte byte3 = (byte) ((serialNumber >> 8) & 0xFF);
        byte byte4 = (byte) ((serialNumber) & 0xFF);

        byte noninverted = (byte) (byte1 + byte2 + byte3 + byte4);
        return (byte) (~noninverted + 1);
    }

    /**
     * byte1 marks whether the zone is present. A value of 0 or 0xFF means absent: only the raw
     * device count is kept and the other counts are zeroed. Otherwise byte2 is the device total,
     * byte3 the sensors and byte4 the push buttons, and luminaires are what remains. Example: 10
     * devices, 2 sensors and 3 buttons give 5 luminaires. The subtraction is done in int and
     * narrowed to byte with no lower bound.
     */
    public void loadDevices(byte zone, byte byte1, byte byte2, byte byte3, byte byte4) {
        boolean ok = false;
        if (byte1 != 0 && byte1 != (byte) 0xFF) {
            ok = true;
        }
        if (!ok) {
            isZoneValid[zone] = false;
            noDevices[zone] = byte2;
            noPBs[zone] = 0;
            noSensors[zone] = 0;
            noLuminaires[zone] = 0;
        } else {
            isZoneValid[zone] = true;
            noDevices[zone] = byte2;
            noPBs[zone] = byte4;
            noSensors[zone] = byte3;
            noLuminaires[zone] = (byte) (noDevices[zone] - noPBs[zone] - noSensors[zone]);
        }
    }

    /**
     * Stores the mode and, for the listed mode IDs, loads the localized mode name and that mode
     * class's scene names. Any nonzero mode must match one of the cases, because the renaming loop
     * below indexes scenesnames.
     */
    public void setMode(byte mode) {
        this.mode = mode;
        String[] scenesnames = null;
        switch (mode) {
            case Classroom.ID:
                modeName = ResourceHandler.getString(ctx,
                        R.string.ClassroomName);
                scenesnames = ResourceHandler.getStrings(ctx,
                        Classroom.SCENENAMES);
                break;
            case Auditorium.ID:
                modeName = ResourceHandler.getString(ctx,
                        R.string.AuditoriumName);
                scenesnames = ResourceHandler.getStrings(ctx,
                        Auditorium.SCENENAMES);
                break;
            case CorridorStorage.ID:
                modeName = ResourceHandler.getString(ctx,
                        R.string.CorridorsName);
                scenesnames = ResourceHandler.getStrings(ctx,
                        CorridorStorage.SCENENAMES);
                break;
            case CantinaCoffee.ID:
                modeName = ResourceHandler.getString(ctx, R.string.CantinaName);
                scenesnames = ResourceHandler.getStrings(ctx,
                        CantinaCoffee.SCENENAMES);
                break;
            case Washroom.ID:
                modeName = ResourceHandler.getString(ctx,
                        R.string.WashroomsName);
                scenesnames = ResourceHandler.getStrings(ctx,
                        Washroom.SCENENAMES);
                break;
            case SmallOffice.ModeA.ID:
                modeName = ResourceHandler.getString(ctx,
                        R.string.SmallOfficeName);
                scenesnames = ResourceHandler.getStrings(ctx,
                        SmallOffice.ModeA.SCENENAMES);
                break;
            case SmallOffice.ModeB.ID:
                modeName = ctx.getResources().getString(
                        R.string.SmallOfficeName);
                scenesnames = ResourceHandler.getStrings(ctx,
                        SmallOffice.ModeB.SCENENAMES);
                break;
            case SmallOffice.ModeC.ID:
                modeName = ResourceHandler.getString(ctx,
                        R.string.SmallOfficeName);
                scenesnames = ResourceHandler.getStrings(ctx,
                        SmallOffice.ModeC.SCENENAMES);
                break;
            case LargeOffice.ModeA.ID:
                modeName = ResourceHandler.getString(ctx,
                        R.string.OpenPlanName);
                scenesnames = ResourceHandler.getStrings(ctx,
                        LargeOffice.ModeA.SCENENAMES);
                break;
            case LargeOffice.ModeB.ID:
                modeName = ResourceHandler.getString(ctx,
                        R.string.OpenPlanName);
                scenesnames = ResourceHandler.getStrings(ctx,
                        LargeOffice.ModeB.SCENENAMES);
                break;
        }

        // Mode 0 skips the renaming. Each SCENENAMES table must supply at least NOSCENES names.
        if (mode != 0) {
            for (int i = 0; i < NOSCENES; i++) {
                scenes.get(i).setName(scenesnames[i]);
            }
        }
    }

    /**
     * Same effect as setSceneValue.
     */
    public void setOnScene(byte scene) {
        onScene = scene;
    }

    /**
     * Arguments are the levels of zones 1, 2 and 3, in that order.
     */
    public void setZoneLevels(byte byte1, byte byte2, byte byte3) {
        zoneLevels[ZONE1] = byte1;
        zoneLevels[ZONE2] = byte2;
        zoneLevels[ZONE3] = byte3;
    }

    public void setRealOutput(byte byte1, byte byte2, byte byte3) {
        realOutputs[ZONE1] = byte1;
        realOutputs[ZONE2] = byte2;
        realOutputs[ZONE3] = byte3;
    }

    public void setSensorMaxLevel(int level) {
        sensorMaxLevel = level;
    }

    // Set the system Zone Names
    public void setZoneName(byte zone, String value) {
        // There is no length cut here, unlike loadConf's 15-character limit; getZoneNameBuff later
        // fits the packed name into at most 18 entries.
        zoneNames[zone] = value;
    }

    // Load Scene A setup for a Scene
    public void loadScenePartA(byte scene, byte[] zoneConf1) {
        // zoneConf1 carries two zones back to back. Indices 2 to 8 are zone 1's seven settings and
        // 9 to 15 are zone 2's, so the array needs at least 16 entries; indices 0 and 1 are not
        // read.
        SceneElement sce = scenes.get(scene);
        sce.loadConf(ZONE1, zoneConf1[2], zoneConf1[3], zoneConf1[4],
                zoneConf1[5], zoneConf1[6], zoneConf1[7], zoneConf1[8]);
        sce.loadConf(ZONE2, zoneConf1[9], zoneConf1[10], zoneConf1[11],
                zoneConf1[12], zoneConf1[13], zoneConf1[14], zoneConf1[15]);
    }

    // Load Scene B setup for a Scene
    public void loadScenePartB(byte scene, byte[] zoneConf2) {
        // Indices 2 to 8 hold zone 3's seven settings, so the array needs at least 9 entries.
        SceneElement sce = scenes.get(scene);
        sce.loadConf(ZONE3, zoneConf2[2], zoneConf2[3], zoneConf2[4],
                zoneConf2[5], zoneConf2[6], zoneConf2[7], zoneConf2[8]);
    }

    /**
     * Decodes the bytes with the platform default charset and keeps the text from index 2 up to
     * the first newline. Example: "ab123\n" yields "123". If there is no newline, or the newline
     * comes before index 2, substring throws and the catch keeps the previous value.
     */
    public void setFirmwareVersion(byte[] buffer) {
        String sbuff = new String(buffer);

        try {
            firmwareVersion = sbuff.substring(2, sbuff.indexOf('\n'));
        } catch (Exception ex) {

        }
    }

    // Get level of any zone
    public byte getZoneLevel(byte zone) {

        return zoneLevels[zone];
    }

    // Load the configuration from the Modes configuration
    public void loadConf(byte modeNumber, int modeNameId, boolean[] movDetection, boolean[] daylightFlags, boolean[][] middleFlags, byte[][] middleLevels, boolean[] manualOFFAutoON, boolean[] manualOnAutoOFF, boolean[] pbType, boolean[] glbMovtDetection, int[][] timeout, byte[] dayLightLevel, byte[][] primaryLevels, int[] SceneNames, int[] ZoneNames, boolean[] OffScenes, byte[] DaylightOffset) {
        mode = modeNumber;
        modeName = ctx.getResources().getString(modeNameId);
        for (int i = 0; i < NOZONES; i++) {
            String zoneName = ResourceHandler.getString(ctx, ZoneNames[i]);

            // Names over 15 characters are cut to 14 plus a dot, so a 20-character name becomes 15
            // characters; a name of exactly 15 stays whole.
            if (zoneName.length() > 15) {
                zoneName = zoneName.substring(0, 14) + '.';
            }

            zoneNames[i] = zoneName;
            // These copies keep the raw preset byte, unlike the per-scene primary levels below,
            // which drop bit 7.
            zoneLevels[i] = primaryLevels[onScene][i];
            realOutputs[i] = primaryLevels[onScene][i];
        }

        for (int i = 0; i < NOSCENES; i++) {
            SceneElement sce = scenes.get(i);
            String sceneName = ResourceHandler.getString(ctx, SceneNames[i]);
            sce.setName(sceneName);
            sce.setOffScene(OffScenes[i]);

            for (int j = 0; j < NOZONES; j++) {
                Zone zone = sce.getZone((byte) j);
                zone.setMovDetection(movDetection[j]);
                // Masking with 0x7F clears bit 7, which the buffer generators reuse as the
                // motion-detection flag. Example: 0x85 is stored as 5.
                zone.setPrimaryLevel((byte) (primaryLevels[i][j] & 0x7F));
                zone.setGlobalMovDet(movDetection[j]);
                zone.setManualOFFAutoON(manualOnAutoOFF[j]);
                zone.setManualONAutoOFF(manualOFFAutoON[j]);

                zone.setGlobalMovDet(glbMovtDetection[j]);
                // Preset timeouts are in TIMEOUTBASE units, so 4 becomes 60.
                zone.setTimeout(timeout[i][j] * TIMEOUTBASE);
                zone.setMinDaylightLevel(dayLightLevel[j]);
                // Zone 1 runs first (j = 0), so its daylight flag for this scene is already final
                // when zones 2 and 3 read it here; changing the loop order would change their
                // result.
                if (j != ZONE1) {
                    // Zones 2 and 3 take their preset daylight flag only if their level is
                    // nonzero, the scene is not an off scene, and zone 1 of the same scene has
                    // daylight sensing.
                    if ((zone.getPrimaryLevel() == 0
                            || sce.getZone(ZONE1).getDaylightFlag() == false || (OffScenes[i] == true))) {
                        zone.setDaylightFlag(false);
                    } else {

                        zone.setDaylightFlag(daylightFlags[j]);
                    }
                } else {
                    // Zone 1 needs only a nonzero level and a scene that is not an off scene to
                    // take its preset daylight flag.
                    if ((zone.getPrimaryLevel() == 0 || OffScenes[i] == true)) {
                        zone.setDaylightFlag(false);
                    } else {
                        zone.setDaylightFlag(daylightFlags[j]);
                    }
                }

                // A zone that is dark or in an off scene gets no middle level: its flag is false
                // and its level 0.
                if ((zone.getPrimaryLevel() == 0 || OffScenes[i] == true)) {
                    zone.setMiddleLevelFlag(false);
                    zone.setMiddleLevel((byte) 0);
                } else {
                    zone.setMiddleLevelFlag(middleFlags[i][j]);
                    zone.setMiddleLevel(middleLevels[i][j]);
                }
                zone.setPBLocal(pbType[j]);
                zone.setDaylightOffsetLevel(DaylightOffset[j]);
            }
        }

    }


    public String getSerialNumberString() {
        // Decimal text of the full 64-bit value.
        return Long.toString(serialNumber);
    }

    public byte getMode() {
        return mode;
    }

    public int getSensorMaxLevel() {
        return sensorMaxLevel;
    }

    public boolean isSensorMaxLevelValid() {
        // Values of 0 and above 1000 count as invalid. Example: 800 passes, 1200 does not.
        return !(sensorMaxLevel == 0 || sensorMaxLevel == 65535 || sensorMaxLevel > 1000);
    }

    // Get the number of active zones
    public byte getNoActiveZones() {
        // Counts isZoneValid entries, so the result is 0 to 3 whichever zones they are.
        byte valid = 0;
        for (byte i = 0; i < NOZONES; i++) {
            if (isZoneValid[i]) {
                valid++;
            }
        }

        return valid;
    }

    // Generate the table which will be shown in the Device configuration screen
    public DevsTable getDevicesTable(Context ctx) {
        // Each zone has three slots in valid: index zone*3 for luminaires, +1 for sensors and +2
        // for push buttons. A failing check clears a slot, so its cell is built in the invalid
        // state.
        DevsTable dTable = new DevsTable(ctx);

        boolean[] valid = new boolean[]{true, true, true, true, true, true, true, true, true};
        String[] luminaries = new String[NOZONES];
        String[] sensors = new String[NOZONES];
        String[] pButtons = new String[NOZONES];
        String delim = "/";

        for (int i = 0; i < NOZONES; i++) {
            luminaries[i] = Integer.toString(noLuminaires[i]);
            sensors[i] = Integer.toString(noSensors[i]);
            pButtons[i] = Integer.toString(noPBs[i]);
        }

        // The limits depend on how many zones are active and apply to the first that many zone
        // indices, not to the zones flagged valid. An overflow appends "/" and the limit to the
        // count, so 9 sensors show as "9/" followed by the limit. Device-total codes are 1, 5 and
        // 9 for zones 1 to 3, plus 1 for sensors and plus 2 for buttons. With several failures the
        // setErrno calls run in zone order.
        byte noZones = getNoActiveZones();
        switch (noZones) {
            // No active zone: every value cell is marked invalid and errno 0 is set.
            case 0:
                for (int i = 0; i < NOZONES * 3; i++) {
                    valid[i] = false;
                }

                dTable.setErrno((short) 0);
                break;
            case 1:

                // A device total over the limit flags all three of the zone's cells, shows both
                // the sensor and button limits, and skips the separate sensor and button checks.
                if (noDevices[0] > GeneralDefinitions.MAX_DEVICES) {
                    valid[0] = false;
                    valid[1] = false;
                    valid[2] = false;

                    sensors[0] = sensors[0] + delim
                            + Integer.toString(GeneralDefinitions.MAX_SENSORS);

                    pButtons[0] = pButtons[0] + delim
                            + Integer.toString(GeneralDefinitions.MAX_PBS);

                    dTable.setErrno((short) 1);
                } else {
                    if (noSensors[0] > GeneralDefinitions.MAX_SENSORS) {
                        valid[1] = false;
                        sensors[0] = sensors[0] + delim
                                + Integer.toString(GeneralDefinitions.MAX_SENSORS);

                        dTable.setErrno((short) 2);
                    }

                    if (noPBs[0] > GeneralDefinitions.MAX_PBS) {
                        valid[2] = false;
                        pButtons[0] = pButtons[0]
                                + delim
                                + Integer.toString(GeneralDefinitions.MAX_PBS);

                        dTable.setErrno((short) 3);
                    }
                }
                break;
            // Two zones use the two-zone limits for zones 1 and 2; zone 2's codes are 5, 6 and 7.
            case 2:

                if (noDevices[0] > GeneralDefinitions.MAX_DEVS_TWO_ZONES) {
                    valid[0] = false;
                    valid[1] = false;
                    valid[2] = false;

                    sensors[0] = sensors[0] + delim
                            + Integer.toString(GeneralDefinitions.MAX_SENSORS_TWO_ZONES);

                    pButtons[0] = pButtons[0] + delim
                            + Integer.toString(GeneralDefinitions.MAX_PBS_TWO_ZONES);

                    dTable.setErrno((short) 1);
                } else {
                    if (noSensors[0] > GeneralDefinitions.MAX_SENSORS_TWO_ZONES) {
                        valid[1] = false;
                        sensors[0] = sensors[0] + delim
                                + Integer.toString(GeneralDefinitions.MAX_SENSORS_TWO_ZONES);

                        dTable.setErrno((short) 2);
                    }

                    if (noPBs[0] > GeneralDefinitions.MAX_PBS_TWO_ZONES) {
                        valid[2] = false;
                        pButtons[0] = pButtons[0]
                                + delim
                                + Integer.toString(GeneralDefinitions.MAX_PBS_TWO_ZONES);

                        dTable.setErrno((short) 3);
                    }
                }

                if (noDevices[1] > GeneralDefinitions.MAX_DEVS_TWO_ZONES) {
                    valid[3] = false;
                    valid[4] = false;
                    valid[5] = false;

                    sensors[1] = sensors[1] + delim
                            + Integer.toString(GeneralDefinitions.MAX_SENSORS_TWO_ZONES);

                    pButtons[1] = pButtons[1] + delim
                            + Integer.toString(GeneralDefinitions.MAX_PBS_TWO_ZONES);

                    dTable.setErrno((short) 5);
                } else {
                    if (noSensors[1] > GeneralDefinitions.MAX_SENSORS_TWO_ZONES) {
                        valid[4] = false;
                        sensors[1] = sensors[1] + delim
                                + Integer.toString(GeneralDefinitions.MAX_SENSORS_TWO_ZONES);

                        dTable.setErrno((short) 6);
                    }

                    if (noPBs[1] > GeneralDefinitions.MAX_PBS_TWO_ZONES) {
                        valid[5] = false;
                        pButtons[1] = pButtons[1]
                                + delim
                                + Integer.toString(GeneralDefinitions.MAX_PBS_TWO_ZONES);

                        dTable.setErrno((short) 7);
                    }
                }
                break;
            // Three zones use the three-zone limits for each zone; codes 9, 10 and 11 belong to
            // zone 3.
            case 3:

                if (noDevices[0] > GeneralDefinitions.MAX_DEVS_THREE_ZONES) {
                    valid[0] = false;
                    valid[1] = false;
                    valid[2] = false;

                    sensors[0] = sensors[0] + delim
                            + Integer.toString(GeneralDefinitions.MAX_SENSORS_THREE_ZONES);

                    pButtons[0] = pButtons[0] + delim
                            + Integer.toString(GeneralDefinitions.MAX_PBS_THREE_ZONES);

                    dTable.setErrno((short) 1);
                } else {
                    if (noSensors[0] > GeneralDefinitions.MAX_SENSORS_THREE_ZONES) {
                        valid[1] = false;
                        sensors[0] = sensors[0] + delim
                                + Integer.toString(GeneralDefinitions.MAX_SENSORS_THREE_ZONES);

                        dTable.setErrno((short) 2);
                    }

                    if (noPBs[0] > GeneralDefinitions.MAX_PBS_THREE_ZONES) {
                        valid[2] = false;
                        pButtons[0] = pButtons[0]
                                + delim
                                + Integer.toString(GeneralDefinitions.MAX_PBS_THREE_ZONES);

                        dTable.setErrno((short) 3);
                    }
                }

                if (noDevices[1] > GeneralDefinitions.MAX_DEVS_THREE_ZONES) {
                    valid[3] = false;
                    valid[4] = false;
                    valid[5] = false;

                    sensors[1] = sensors[1] + delim
                            + Integer.toString(GeneralDefinitions.MAX_SENSORS_THREE_ZONES);

                    pButtons[1] = pButtons[1] + delim
                            + Integer.toString(GeneralDefinitions.MAX_PBS_THREE_ZONES);

                    dTable.setErrno((short) 5);
                } else {
                    if (noSensors[1] > GeneralDefinitions.MAX_SENSORS_THREE_ZONES) {
                        valid[4] = false;
                        sensors[1] = sensors[1] + delim
                                + Integer.toString(GeneralDefinitions.MAX_SENSORS_THREE_ZONES);

                        dTable.setErrno((short) 6);
                    }

                    if (noPBs[1] > GeneralDefinitions.MAX_PBS_THREE_ZONES) {
                        valid[5] = false;
                        pButtons[1] = pButtons[1]
                                + delim
                                + Integer.toString(GeneralDefinitions.MAX_PBS_THREE_ZONES);

                        dTable.setErrno((short) 7);
                    }
                }

                if (noDevices[2] > GeneralDefinitions.MAX_DEVS_THREE_ZONES) {
                    valid[6] = false;
                    valid[7] = false;
                    valid[8] = false;

                    sensors[2] = sensors[2] + delim
                            + Integer.toString(GeneralDefinitions.MAX_SENSORS_THREE_ZONES);

                    pButtons[2] = pButtons[2] + delim
                            + Integer.toString(GeneralDefinitions.MAX_PBS_THREE_ZONES);

                    dTable.setErrno((short) 9);
                } else {
                    if (noSensors[2] > GeneralDefinitions.MAX_SENSORS_THREE_ZONES) {
                        valid[7] = false;
                        sensors[2] = sensors[2] + delim
                                + Integer.toString(GeneralDefinitions.MAX_SENSORS_THREE_ZONES);

                        dTable.setErrno((short) 10);
                    }

                    if (noPBs[2] > GeneralDefinitions.MAX_PBS_THREE_ZONES) {
                        valid[8] = false;
                        pButtons[2] = pButtons[2]
                                + delim
                                + Integer.toString(GeneralDefinitions.MAX_PBS_THREE_ZONES);

                        dTable.setErrno((short) 11);
                    }
                }
                break;
        }


        // The cells form a 4x4 grid read row by row: a blank corner and three bus headers, then
        // one row each for luminaires, sensors and push buttons. Each row starts with its icon,
        // followed by zones 1 to 3.
        Cell[] cells = new Cell[16];
        cells[0] = new Cell(null, -1, null, true);
        cells[1] = new Cell(ctx.getString(R.string.BUS1), -1, null, true);
        cells[2] = new Cell(ctx.getString(R.string.BUS2), -1, null, true);
        cells[3] = new Cell(ctx.getString(R.string.BUS3), -1, null, true);

        cells[4] = new Cell(null, R.drawable.blink_off, "hello", true);
        // Row cells map to valid[zone*3 + row offset]; for example, zone 2's luminaires use
        // valid[3].
        cells[5] = new Cell(luminaries[0], -1, null, valid[0]);
        cells[6] = new Cell(luminaries[1], -1, null, valid[3]);
        cells[7] = new Cell(luminaries[2], -1, null, valid[6]);

        cells[8] = new Cell(null, R.drawable.sensor, "hello", true);
        cells[9] = new Cell(sensors[0], -1, null, valid[1]);
        cells[10] = new Cell(sensors[1], -1, null, valid[4]);
        cells[11] = new Cell(sensors[2], -1, null, valid[7]);

        cells[12] = new Cell(null, R.drawable.control, "hello", true);
        cells[13] = new Cell(pButtons[0], -1, null, valid[2]);
        cells[14] = new Cell(pButtons[1], -1, null, valid[5]);
        cells[15] = new Cell(pButtons[2], -1, null, valid[8]);

        dTable.setTable(cells);
        return dTable;
    }

    // Check if the configuration of all zones is valid
    public boolean areZonesValid() {
        // Applies the same per-count limits as getDevicesTable, but returns false on the first
        // count over its limit. Two active zones must be zones 1 and 2, and one active zone must
        // be zone 1, or the result is false. With three active zones all are valid by count. No
        // active zone returns false.
        byte noActiveZones = getNoActiveZones();
        switch (noActiveZones) {
            case 3:
                for (int i = 0; i < NOZONES; i++) {
                    if (noDevices[i] > GeneralDefinitions.MAX_DEVS_THREE_ZONES) {
                        return false;
                    }
                    if (noSensors[i] > GeneralDefinitions.MAX_SENSORS_THREE_ZONES) {
                        return false;
                    }

                    if (noPBs[i] > GeneralDefinitions.MAX_PBS_THREE_ZONES) {
                        return false;
                    }
                }
                return true;
            case 2:
                for (int i = 0; i < 2; i++) {
                    if (noDevices[i] > GeneralDefinitions.MAX_DEVS_TWO_ZONES) {
                        return false;
                    }
                    if (noSensors[i] > GeneralDefinitions.MAX_SENSORS_TWO_ZONES) {
                        return false;
                    }

                    if (noPBs[i] > GeneralDefinitions.MAX_PBS_TWO_ZONES) {
                        return false;
                    }
                }
                return isZoneValid[0] && isZoneValid[1];
            case 1:
                if (noDevices[0] > GeneralDefinitions.MAX_DEVICES) {
                    return false;
                }
                if (noSensors[0] > GeneralDefinitions.MAX_SENSORS) {
                    return false;
                }

                if (noPBs[0] > GeneralDefinitions.MAX_PBS) {
                    return false;
                }
                return isZoneValid[0];
        }

        return false;
    }

    public String getZoneName(byte zone) {
        // ALLZONES (3) returns the mode name, 0 to 2 index zoneNames, and other values fail at the
        // array access.
        if (zone == ALLZONES) {
            return modeName;
        }
        return zoneNames[zone];
    }

    public byte getNoLuminaires(byte bus) {
        return noLuminaires[bus];
    }

    public int getRealOuput(byte zone) {
        // Widened to int with sign extension, so an output byte of 0xC8 reads as -56 here.
        return realOutputs[zone];
    }

    public String getSceneName(byte sceneNumber) {
        return scenes.get(sceneNumber).getName();
    }

    // return the current value for scene
    public byte getOnScene() {
        return onScene;
    }

    public void setZoneLevel(byte bus, byte Value) {
        zoneLevels[bus] = Value;
    }

    public Byte getRealOutput(byte zone) {
        // Boxed form of the same signed byte.
        return realOutputs[zone];
    }

    public void setSceneValue(byte onscene) {
        // Same effect as setOnScene.
        onScene = onscene;
    }

    public boolean isDaylightActive(byte zone) {
        // Reads the current scene (onScene), not a scene passed in.
        return scenes.get(onScene).getZone(zone).getDaylightFlag();
    }

    // Return the number of active zones with daylight sensing
    public byte getNoActiveZonesWithDaylight() {
        // Counts zones that are both present and have daylight sensing in the current scene.
        // Example: zones 1 and 2 present with daylight flags in scene onScene, and zone 3 absent,
        // gives 2.
        byte valid = 0;
        SceneElement sce = scenes.get(onScene);
        for (byte i = 0; i < NOZONES; i++) {
            if (sce.getZone(i).getDaylightFlag() && isZoneValid[i]) {
                valid++;
            }
        }

        return valid;
    }

    /**
     * Packs zones 1 and 2 of a scene into a 19-byte buffer. Scene 1 starts with ID 8 and the mode
     * byte, so its zone data sits at indices 2 to 15. Scenes 2 to 7 start with only their even ID,
     * 10 to 20, so their zone data sits at 1 to 14. Unused tail bytes stay 0.
     */
    public byte[] generateConfBufferPartA(byte sceneNr) {
        int bufCount = 0;
        byte messageID = 0;
        byte[] primLevels = new byte[NOZONES];
        byte[] flagBits = new byte[NOZONES];
        byte[] minDaylightLevel = new byte[NOZONES];
        byte[] mMiddleFlag = new byte[NOZONES];
        byte[] tmpTimeout = new byte[NOZONES];
        byte[] dim100to0 = new byte[NOZONES];
        byte buffer[] = new byte[19];

        SceneElement sce = scenes.get(sceneNr);
        Zone[] zone = new Zone[2];

        zone[Configuration.ZONE1] = sce.getZone(Configuration.ZONE1);
        zone[Configuration.ZONE2] = sce.getZone(Configuration.ZONE2);

        switch (sceneNr) {
            case SCENE1:
                messageID = 8;
                buffer[bufCount++] = messageID;
                buffer[bufCount++] = mode;
                break;
            case SCENE2:
                messageID = 10;
                buffer[bufCount++] = messageID;
                break;
            case SCENE3:
                messageID = 12;
                buffer[bufCount++] = messageID;
                break;
            case SCENE4:
                messageID = 14;
                buffer[bufCount++] = messageID;
                break;
            case SCENE5:
                messageID = 16;
                buffer[bufCount++] = messageID;
                break;
            case SCENE6:
                messageID = 18;
                buffer[bufCount++] = messageID;
                break;
            case SCENE7:
                messageID = 20;
                buffer[bufCount++] = messageID;
                break;
        }

        // Each zone adds seven bytes in this order: level with bit 7 for motion detection,
        // daylight offset, off-scene marker, minimum daylight level with bit 7 for daylight
        // sensing, middle level with bit 7 for its flag, timeout low byte, then the timeout high
        // nibble with flag bits.
        for (byte i = 0; i < 2; i++) {

            if (zone[i].getMovDetection()) {
                primLevels[i] = (byte) (zone[i].getPrimaryLevel() | 0x80);
            } else {
                primLevels[i] = zone[i].getPrimaryLevel();
            }

            // The off-scene marker is a scene-level value written to the same slot for each zone,
            // so both zones carry the same 0x40 or 0.
            if (sce.isOffScene() == true) {
                dim100to0[1] = 0x40;
            } else {
                dim100to0[1] = 0x0;

            }
            dim100to0[0] = zone[i].getDaylightOffsetLevel();

            if (zone[i].getDaylightFlag()) {
                minDaylightLevel[i] = (byte) (zone[i].getMinimumDaylightLevel() | 0x80);
            } else {
                minDaylightLevel[i] = zone[i].getMinimumDaylightLevel();
            }

            // Division binds tighter than the shift, so this is (timeout / 15) >> 8, kept to 4
            // bits. Example: timeout 7680 gives 512 units, a high nibble of 2 and a low byte of 0.
            // Unit counts above 4095 lose their upper bits.
            tmpTimeout[1] = (byte) ((zone[i].getTimeout() / TIMEOUTBASE >> 8) & 0xF);

            tmpTimeout[0] = (byte) ((zone[i].getTimeout() / TIMEOUTBASE) & 0xFF);

            if (zone[i].getMiddleLevelFlag()) {
                mMiddleFlag[i] = (byte) (zone[i].getMiddleLevel() | 0x80);
            } else {
                mMiddleFlag[i] = zone[i].getMiddleLevel();
            }


            // Bits 7 to 4 of the timeout high byte carry manual-on/auto-off, manual-off/auto-on,
            // push-button type and global motion detection, clear of the 4-bit timeout nibble;
            // only the OR into tmpTimeout[1] matters.
            if (zone[i].getManualONAutoOFFFlag()) {
                flagBits[i] = (byte) (1 << 7);
                tmpTimeout[1] = (byte) (tmpTimeout[1] | flagBits[i]);
            }

            if (zone[i].getManualOFFAutoONFlag()) {
                flagBits[i] = (byte) (1 << 6);
                tmpTimeout[1] = (byte) (tmpTimeout[1] | flagBits[i]);
            }

            if (zone[i].getPBType()) {
                flagBits[i] = (byte) (1 << 5);
                tmpTimeout[1] = (byte) (tmpTimeout[1] | flagBits[i]);
            }

            if (zone[i].getGlobalMovDetection()) {
                flagBits[i] = (byte) (1 << 4);
                tmpTimeout[1] = (byte) (tmpTimeout[1] | flagBits[i]);
            }

            buffer[bufCount++] = primLevels[i];
            buffer[bufCount++] = dim100to0[0];
            buffer[bufCount++] = dim100to0[1];
            buffer[bufCount++] = minDaylightLevel[i];
            buffer[bufCount++] = mMiddleFlag[i];
            buffer[bufCount++] = tmpTimeout[0];
            buffer[bufCount++] = tmpTimeout[1];

        }

        return buffer;
    }

    /**
     * Uses the same seven-byte layout as part A, for zone 3 alone, after an odd message ID from 9
     * to 21. That ID is one above part A's ID for the same scene. Zone data fills indices 1 to 7,
     * and bytes 8 to 18 stay 0.
     */
    public byte[] generateConfBufferPartB(byte sceneNr) {

        int bufCount = 0;
        byte messageID = 0;
        byte[] flagBits = new byte[NOZONES];
        byte[] tmpTimeout = new byte[NOZONES];
        byte[] dim100to0 = new byte[NOZONES];
        byte buffer[] = new byte[19];
        byte primLevels;
        byte minDaylightLevel;
        byte mMiddleFlag;

        SceneElement sce = scenes.get(sceneNr);
        Zone zone = sce.getZone(Configuration.ZONE3);

        switch (sceneNr) {
            case SCENE1:
                messageID = 9;
                break;
            case SCENE2:
                messageID = 11;
                break;
            case SCENE3:
                messageID = 13;
                break;
            case SCENE4:
                messageID = 15;
                break;
            case SCENE5:
                messageID = 17;
                break;
            case SCENE6:
                messageID = 19;
                break;
            case SCENE7:
                messageID = 21;
                break;
        }

        buffer[bufCount++] = messageID;

        if (zone.getMovDetection()) {
            primLevels = (byte) (zone.getPrimaryLevel() | 0x80);
        } else {
            primLevels = zone.getPrimaryLevel();
        }

        if (sce.isOffScene() == true) {
            dim100to0[1] = 0x40;
        } else {
            dim100to0[1] = 0x0;
        }

        dim100to0[0] = zone.getDaylightOffsetLevel();

        if (zone.getDaylightFlag()) {
            minDaylightLevel = (byte) (zone.getMinimumDaylightLevel() | 0x80);
        } else {
            minDaylightLevel = zone.getMinimumDaylightLevel();
        }

        // Same (timeout / 15) >> 8 precedence as part A. Example: 900 gives 60 units, a high
        // nibble of 0 and a low byte of 60.
        tmpTimeout[1] = (byte) ((zone.getTimeout() / TIMEOUTBASE >> 8) & 0xF);
        tmpTimeout[0] = (byte) ((zone.getTimeout() / TIMEOUTBASE) & 0xFF);

        if (zone.getMiddleLevelFlag()) {
            mMiddleFlag = (byte) (zone.getMiddleLevel() | 0x80);
        } else {
            mMiddleFlag = zone.getMiddleLevel();
        }

        if (zone.getManualONAutoOFFFlag()) {
            flagBits[ZONE3] = (byte) (1 << 7);
            tmpTimeout[1] = (byte) (tmpTimeout[1] | flagBits[ZONE3]);
        }

        if (zone.getManualOFFAutoONFlag()) {
            flagBits[ZONE3] = (byte) (1 << 6);
            tmpTimeout[1] = (byte) (tmpTimeout[1] | flagBits[ZONE3]);
        }

        if (zone.getPBType()) {
            flagBits[ZONE3] = (byte) (1 << 5);
            tmpTimeout[1] = (byte) (tmpTimeout[1] | flagBits[ZONE3]);
        }

        if (zone.getGlobalMovDetection()) {
            flagBits[ZONE3] = (byte) (1 << 4);
            tmpTimeout[1] = (byte) (tmpTimeout[1] | flagBits[ZONE3]);
        }

        buffer[bufCount++] = primLevels;
        buffer[bufCount++] = dim100to0[0];
        buffer[bufCount++] = dim100to0[1];
        buffer[bufCount++] = minDaylightLevel;
        buffer[bufCount++] = mMiddleFlag;
        buffer[bufCount++] = tmpTimeout[0];
        buffer[bufCount++] = tmpTimeout[1];
        return buffer;
    }

    // Generate zone name buffer
    public byte[] getZoneNameBuff(int zone) {

        // compressUTF8 yields short values; each is narrowed to a byte and placed from index 1.
        // Index 0 carries ID 27, 28 or 29 for zones 1 to 3. The buffer has 19 bytes, so the name
        // must pack into at most 18 values.
        short zNameBuff[] = galteVel.compressUTF8(zoneNames[zone]);
        byte zNameLen = (byte) zNameBuff.length;
        byte[] buffer = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        for (byte i = 1; i < zNameLen + 1; i++) {
            buffer[i] = (byte) zNameBuff[i - 1];
        }

        switch (zone) {
            case ZONE1:
                buffer[0] = 27;
                break;
            case ZONE2:
                buffer[0] = 28;
                break;
            case ZONE3:
                buffer[0] = 29;
                break;
        }

        return buffer;
    }

    public int getTimeout(byte scene, byte zone) {
        // Returns the timeout as stored, already multiplied by TIMEOUTBASE, not the packed units.
        return scenes.get(scene).getZone(zone).getTimeout();
    }

    public boolean getGlobalMovementDetection(byte scene, byte zone) {
        return scenes.get(scene).getZone(zone).getGlobalMovDetection();
    }

    public boolean getManualONautoOFF(byte scene, byte zone) {
        return scenes.get(scene).getZone(zone).getManualONAutoOFFFlag();
    }

    public boolean getManualOFFautoON(byte scene, byte zone) {
        return scenes.get(scene).getZone(zone).getManualOFFAutoONFlag();
    }

    public short getMiddleLevel(byte scene, byte zone) {
        return scenes.get(scene).getZone(zone).getMiddleLevel();
    }

    public short getMinDaylightLevel(byte scene, byte zone) {
        return scenes.get(scene).getZone(zone)
                .getMinimumDaylightLevel();
    }

    public boolean getDayLightFlag(byte scene, byte zone) {
        return scenes.get(scene).getZone(zone).getDaylightFlag();
    }

    public boolean getPBType(byte scene, byte zone) {
        return scenes.get(scene).getZone(zone).getPBType();
    }

    public boolean getMiddleLevelFlag(byte scene, byte zone) {
        return scenes.get(scene).getZone(zone).getMiddleLevelFlag();
    }

    public void setTimeout(byte scene, byte zone, int value) {
        scenes.get(scene).getZone(zone).setTimeout(value);
    }

    public void setMovDetection(byte scene, byte zone, boolean value) {
        scenes.get(scene).getZone(zone).setMovDetection(value);
    }

    public void setManualONAutoOFF(byte scene, byte zone, boolean value) {
        scenes.get(scene).getZone(zone).setManualONAutoOFF(value);
    }

    public void setManualOFFAutoON(byte scene, byte zone, boolean value) {
        scenes.get(scene).getZone(zone).setManualOFFAutoON(value);
    }

    public void setDaylightFlag(byte scene, byte zone, boolean value) {
        scenes.get(scene).getZone(zone).setDaylightFlag(value);
    }

    public void setMinDaylightLevel(byte scene, byte zone, short value) {
        // The short is narrowed to byte, so 200 is stored as -56.
        scenes.get(scene).getZone(zone).setMinDaylightLevel((byte) value);
    }

    public void setMiddleLevel(byte scene, byte zone, byte value) {
        scenes.get(scene).getZone(zone).setMiddleLevel(value);
    }

    public void setMiddleLevelFlag(byte scene, byte zone, boolean value) {
        scenes.get(scene).getZone(zone).setMiddleLevelFlag(value);
    }

    public void setGlobalMovDetection(byte scene, byte zone, boolean value) {
        scenes.get(scene).getZone(zone).setGlobalMovDet(value);
    }

    public void setPBType(byte scene, byte zone, boolean value) {
        // Writes through Zone.setPBLocal, the same setter loadConf feeds from pbType.
        scenes.get(scene).getZone(zone).setPBLocal(value);
    }

    public byte getNoSensors(byte bus) {
        return noSensors[bus];
    }

    public int getNoButtons(byte bus) {
        return noPBs[bus];
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getModeName() {
        return modeName;
    }

    public List<SceneElement> getScenes() {
        // Returns the live list, so changes made through it alter this configuration; the copy
        // constructor builds fresh SceneElements instead.
        return scenes;
    }

    public byte[] getLuminaires() {
        // This and the array getters below return the internal arrays themselves. The list
        // constructors clone whatever they receive.
        return noLuminaires;
    }

    public byte[] getZoneLevels() {
        return zoneLevels;
    }

    public byte[] getDevices() {
        return noDevices;
    }

    public byte[] getPBs() {
        return noPBs;
    }

    public byte[] getSensors() {
        return noSensors;
    }

    public String[] getZoneNames() {
        return zoneNames;
    }

    public boolean[] getValidZones() {
        return isZoneValid;
    }

    public byte[] getRealOutputs() {
        return realOutputs;
    }

    public byte[] getSceneZoneLevels(byte SceneNumber) {
        return scenes.get(SceneNumber).getPrimaryLevels();
    }

    public int getPrimaryLevel(byte scene, byte zone) {
        return scenes.get(scene).getPrimaryLevel(zone);
    }

    public void setPrimaryLevel(byte scene, byte zone, byte value) {
        scenes.get(scene).setPrimaryLevel(zone, value);
    }

    public ArrayList<String> getValidZonesNames() {
        // The first entry is always the mode name, followed by the valid zones in order, so list
        // positions differ from zone indices when a zone is missing. Example: zones 1 and 3 valid
        // give [mode, zone 1, zone 3].
        ArrayList<String> names = new ArrayList<String>();
        names.add(modeName);
        for (int i = 0; i < NOZONES; i++) {
            if (isZoneValid[i]) {
                names.add(zoneNames[i]);
            }
        }
        return names;
    }

    public String getControllerName() {
        return controllerName;
    }

    public void setControllerName(String controllerName) {
        this.controllerName = controllerName;
    }

    public boolean isAllOffScene(int scene) {
        // Reads the scene's off-scene flag, which loadConf sets from OffScenes.
        return scenes.get(scene).isOffScene();
    }

    public byte getDaylightOffsetLevel(byte scene, byte zone) {
        return scenes.get(scene).getZone(zone).getDaylightOffsetLevel();
    }

    public void setDaylightOffsetLevel(byte scene, byte zone, short value) {
        // Narrows the short to byte, as setMinDaylightLevel does.
        scenes.get(scene).getZone(zone).setDaylightOffsetLevel((byte) value);
    }

}
