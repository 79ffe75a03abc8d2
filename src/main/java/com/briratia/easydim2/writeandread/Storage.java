package com.briratia.easydim2.writeandread;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Controller aliases, MAC address to alias, kept in an app-private properties file.
 */
public class Storage {

    private static final String ALIASFILE = "controlleraliases";

    /**
     * A saved controller
     */
    public static class BLEDevice {
        private final String mac;
        private final String alias;

        BLEDevice(String mac, String alias) {
            this.mac = mac;
            this.alias = alias;
        }
    }

    /**
     * Stores the alias of a controller, replacing the one saved before for the same MAC
     * @param alias the alias
     * @param mac the controller's MAC address
     * @param context context owning the file
     */
    public static void saveBLEDeviceToFile(String alias, String mac, Context context) {
        Properties aliases = readAliases(context);
        aliases.setProperty(mac, alias);
        try (FileOutputStream out = context.openFileOutput(ALIASFILE, Context.MODE_PRIVATE)) {
            aliases.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The saved alias of a controller
     * @param bleName the name returned when no alias is saved
     * @param mac the controller's MAC address
     * @param context context owning the file
     * @return the alias, else bleName
     */
    public static String getBLEDeviceNameFromFile(String bleName, String mac, Context context) {
        return readAliases(context).getProperty(mac, bleName);
    }

    /**
     * All saved controllers
     * @param context context owning the file
     * @return the list, empty when nothing is saved
     */
    public static ArrayList<BLEDevice> getControllersList(Context context) {
        Properties aliases = readAliases(context);
        ArrayList<BLEDevice> controllers = new ArrayList<>();
        for (String mac : aliases.stringPropertyNames()) {
            controllers.add(new BLEDevice(mac, aliases.getProperty(mac)));
        }
        return controllers;
    }

    /**
     * Looks up an alias in a list from getControllersList
     * @param controllers the saved controllers
     * @param mac the controller's MAC address
     * @return the alias, or null when none is saved
     */
    public static String getControllerAliasName(ArrayList<BLEDevice> controllers, String mac) {
        for (BLEDevice controller : controllers) {
            if (controller.mac.equals(mac))
                return controller.alias;
        }
        return null;
    }

    /**
     * Forgets all aliases
     * @param context context owning the file
     */
    public static void clearDevAliasList(Context context) {
        context.deleteFile(ALIASFILE);
    }

    private static Properties readAliases(Context context) {
        Properties aliases = new Properties();
        try (FileInputStream in = context.openFileInput(ALIASFILE)) {
            aliases.load(in);
        } catch (IOException e) {
            // No file yet: nothing saved
        }
        return aliases;
    }
}
