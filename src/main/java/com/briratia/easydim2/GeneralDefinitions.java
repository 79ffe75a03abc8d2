/*
 * Holds app-wide constants (capacity limits, BLE service and characteristic UUIDs, single-byte and
 * multi-byte protocol values, intent keys) together with a few mutable static fields shared by the
 * whole process. The class only holds static members and has a private constructor, so it is used
 * only through static references. The static fields conf, firmwareversion and newFWAvailable live
 * as long as the process and are reset to their defaults when it restarts.
 */
package com.briratia.easydim2;

import com.briratia.easydim2.configuration.Configuration;

public final class GeneralDefinitions {

    public static final boolean PBLOCAL = true;
    public static final boolean PBGLOBAL = false;

    public static final String PHONEVERSION = "V1.71";

    /**
     * Per-zone limits equal the totals split by integer division: 64/2=32 and 64/3=21 devices,
     * 10/2=5 and 10/3=3 push buttons, 9/2=4 and 9/3=3 sensors.
     */
    public static final int MAX_PBS = 10;
    public static final int MAX_DEVICES = 64;
    public static final int MAX_DEVS_TWO_ZONES = 32;
    public static final int MAX_DEVS_THREE_ZONES = 21;
    public static final int MAX_PBS_TWO_ZONES = 5;
    public static final int MAX_PBS_THREE_ZONES = 3;
    public static final int MAX_SENSORS = 9;
    public static final int MAX_SENSORS_TWO_ZONES= 4;
    public static final int MAX_SENSORS_THREE_ZONES= 3;
    public static final int MINDAYLIGHTLEVEL=0;
    public static final String USART_SERVICE = "49535343-FE7D-4AE5-8FA9-9FAFD205E455";
    public static final String USART_CHARAC = "49535343-1E4D-4BD9-BA61-23C647249616";
    /**
     * Standard Bluetooth Client Characteristic Configuration descriptor UUID, written to turn
     * notifications on for a characteristic.
     */
    public static final String CLIENT_CHARACTERISTIC_CONFIG="00002902-0000-1000-8000-00805f9b34fb";

    /**
     * Single-byte values are declared as byte, and multi-byte sequences as arrays that can be
     * passed whole to a write.
     */
    public static final byte START_CHAR=0x023;
    public static final byte GETREALOUTPUT_CHAR=0x032;
    public static final byte GETMANAGERPASS_CHAR[]={0x00};
    public static final byte GETUSERPASS_CHAR[]={0x01};
    public static final byte SENDZONELEVEL_CHAR[]={0x02};
    public static final byte ZONESLEVEL_CHAR=0x04;
    public static final byte RECVCONF_CHAR[]={0x03};
    public static final byte ACTIVEZONES_CHAR[]={0x05};
    public static final byte RESETDEVICES_CHAR=0x07;
    public static final byte MODESCENE_CHAR=0x17;
    public static final byte GOTOSCENE_CHAR[]={0x16,0x00,0x03};
    public static final byte SETMANAGERPASSWORD_CHAR[]={0x19};
    public static final byte SETUSERNAMEPASSWORD_CHAR[]={0x1A};
    public static final byte FIRMWAREVERSION_CHAR[]={0x18};
    public static final byte GETZONE1NAME_CHAR[]={0x1E};
    public static final byte GETZONE2NAME_CHAR[]={0x1F};
    public static final byte GETZONE3NAME_CHAR[]={0x20};
    public static final byte SENDZONE1NAME_CHAR=0x1B;
    public static final byte SENDZONE2NAME_CHAR=0x1C;
    public static final byte SENDZONE3NAME_CHAR=0x1D;
    public static final byte GETSCENE1_CHAR[]={0x21};
    public static final byte GETSCENE2_CHAR[]={0x22};
    public static final byte GETSCENE7BCHAR[]={0x2E};
    public static final byte SERIALNUMBER_CHAR[]={0x2F};
    public static final byte CALIBRATESENSOR_CHAR[]={0x30};
    public static final byte GET_SENSOR_MAXLEVEL_CHAR[]={0x31};
    public static final byte SENDMAXLEVEL_CHAR[]={0x33};
    public static final byte ACK_CHAR=0x55;
    public static final byte FIRMWAREUPGRADESTART_CHAR[]={0x36,0x36,0x36};
    public static final byte BEGINAUTH_CHAR[]={0x37};
    public static final byte REFRESH_AUTH[]={0x38};
    public static final byte CHANGE_WORKING_MODE[]={0x39};
    public static final byte GETWATCHDOG_CHAR[]={0x3A};
    public static final byte RESETWATCHDOG_CHAR[]={0x3B};
    public static final byte FIRMWAREUPGRADEEND_CMD[]={0x51,0x51,0x51};
    public static final byte STK_NOK=0x11;
    public static final byte STK_OK=0x10;
    public static final byte STK_LOAD_ADDRESS[]={0x55};
    public static final byte STK_CRC_EOP[]={0x20};
    public static final byte STK_PROG_PAGE[]={0x64,0x64,0x64};
    public static final byte STK_ENTER_PROGMODE[]={0x50,0x50,0x50};

    public static final int END_ACTIVITY_REQUEST=1;
    public static final String EXTRAS_FWUPGRADETYPE = "FWUPGRADETYPE";

    public static final boolean DEBUG=false;

    /**
     * Mutable and static, so every activity in the process reads and writes the same instance.
     */
    public static Configuration conf;
    public static String firmwareversion;
    /**
     * Starts false on each process start.
     */
    public static boolean newFWAvailable=false;

    /**
     * The private constructor stops instances from being created.
     */
    private GeneralDefinitions() {}
}
