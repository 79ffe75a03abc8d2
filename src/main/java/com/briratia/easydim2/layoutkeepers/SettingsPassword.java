/*
 * Keeps static references to the user and manager password changers inside the password settings
 * panel and drives them. init finds the panel under a parent view, then each section, then each
 * PasswordChanger inside its section. It fills both changers with the same change-password label
 * and the password currently held by the SettingsVarManager singleton. Every other method works on
 * the fields init sets, so init must run first; before that they dereference null and throw
 * NullPointerException. Visibility is tracked here as one flag per changer, which the toggle
 * methods flip and pass on.
 */
package com.briratia.easydim2.layoutkeepers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.briratia.easydim2.R;
import com.briratia.easydim2.customviews.PasswordChanger;

public class SettingsPassword {
    /**
     * Root of the password panel; the section lookups in init search only inside it, so each
     * changer is found within its own section.
     */
    private static View passwordSettingView;

    private static View userSettingView;
    private static View managerSettingView;

    private static Context mContext;
    /**
     * init resets both flags to false but does not push them to the changers, so the first toggle
     * afterwards passes true.
     */
    private static boolean isUserPasswordVisible;
    private static boolean isManagerPasswordVisible;

    private static PasswordChanger userPasswordChanger;
    private static PasswordChanger managerPasswordChanger;

    /**
     * Each call replaces every static reference, so calling it again with another parent view
     * moves all later calls onto the new views.
     */
    public static void init(View parentView, Context context) {
        passwordSettingView = parentView.findViewById(R.id.settings_password);
        mContext            = context;

        userSettingView     = passwordSettingView.findViewById(R.id.usersettings);
        managerSettingView  = passwordSettingView.findViewById(R.id.managersettings);

        userPasswordChanger     = userSettingView.findViewById(R.id.userpassword);
        managerPasswordChanger  = managerSettingView.findViewById(R.id.managerpassword);

        userPasswordChanger.fill(mContext.getResources().getString(R.string.ChangePassword),
                SettingsVarManager.getInstance().getUserPass());

        managerPasswordChanger.fill(mContext.getResources().getString(R.string.ChangePassword),
                SettingsVarManager.getInstance().getManagerPass());

        isUserPasswordVisible       = false;
        isManagerPasswordVisible    = false;
    }

    public static void toggleUserPasswordVisibility() {
        isUserPasswordVisible = !isUserPasswordVisible;
        userPasswordChanger.setPasswordVisible(isUserPasswordVisible);
    }

    public static void toggleManagerPasswordVisibility() {
        isManagerPasswordVisible = !isManagerPasswordVisible;
        managerPasswordChanger.setPasswordVisible(isManagerPasswordVisible);
    }

    /**
     * Passes the text straight to the changer; nothing here writes it back to SettingsVarManager,
     * where init read the starting value.
     */
    public static void updateUserPassword(String pass) {
        userPasswordChanger.updatePassword(pass);
    }

    public static void updateManagerPassword(String pass) {
        managerPasswordChanger.updatePassword(pass);
    }

    public static ImageView getUserPasswordVisibilityButton() {
        return userPasswordChanger.getImage();
    }

    public static ImageView getManagerPasswordVisibilityButton() {
        return managerPasswordChanger.getImage();
    }

    public static View getUserPasswordChangerButton() {
        return userPasswordChanger.getPasswordChangerView();
    }

    public static View getManagerPasswordChangerButton() {
        return managerPasswordChanger.getPasswordChangerView();
    }
}
