/*
 * Holds the current manager, user and super-user passwords in shared static fields that any class
 * can read or replace. It parses NUL-terminated password strings into those fields, falling back
 * to fixed defaults. It also builds fixed-size command buffers that carry the passwords taken from
 * the settings manager.
 */
package com.briratia.easydim2;

import com.briratia.easydim2.layoutkeepers.SettingsVarManager;

public class Safe {
    public static String managerPassword = "manager";
    public static String userPassword = "user";
    public static final String default_managerpassword = "manager";
    public static final String default_userpassword = "user";
    public static String suPassword = "su";

    public static void setManagerPassword(String passwordStr){
        try {
            // Keeps the text before the first NUL character. If there is none, indexOf returns -1
            // and substring throws, and so does null input; the catch then restores the default.
            Safe.managerPassword = passwordStr.substring(0, passwordStr.indexOf(0x00));
            if(Safe.managerPassword.matches("[^a-z A-Z0-9]"))
                Safe.managerPassword = "manager";
        }catch(Exception e){
            Safe.managerPassword = "manager";
        }
    }

    public static void setUserPassword(String passwordStr){
        try {
            // Same parsing as the manager password: text up to the first NUL, otherwise the
            // default.
            Safe.userPassword = passwordStr.substring(0, passwordStr.indexOf(0x00));
            if(Safe.userPassword.matches("[^a-z A-Z0-9]"))
                Safe.userPassword = "user";
        }catch(Exception e){
            Safe.userPassword = "user";
        }
    }

    public static byte[] getSetUserPasswordBuffer(){
        byte[] txt, buffer;
        byte idx, len;
        txt = SettingsVarManager.getInstance().getUserPass().getBytes();
        len = (byte)txt.length;
        // The result is 19 bytes: a command byte, then the password bytes from index 1, with the
        // rest left at zero. A 4-byte password fills indices 1 to 4, and indices 5 to 18 stay 0.
        buffer = new byte[] {GeneralDefinitions.SETUSERNAMEPASSWORD_CHAR[0],
        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        for(idx=0x01;idx<len+1;idx++){
            buffer[idx]=txt[idx-1];
        }
        return buffer;
    }

    public static byte[] getSetManagerPasswordBuffer(){
        byte[] txt, buffer;
        byte idx, len;
        txt = SettingsVarManager.getInstance().getManagerPass().getBytes();
        len = (byte)txt.length;
        // Same 19-byte layout as the user buffer, led by the manager command byte.
        buffer = new byte[] {GeneralDefinitions.SETMANAGERPASSWORD_CHAR[0],
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        for(idx=0x01;idx<len+1;idx++){
            buffer[idx]=txt[idx-1];
        }
        return buffer;
    }

    public static void generateSuperUserPassword(String bleDevAddress){
        // Uses the last four characters of the device address, so an address shorter than four
        // characters makes substring throw.
        suPassword = "su_"+bleDevAddress.substring(bleDevAddress.length()-4, bleDevAddress.length());
    }

}
