/*
 * Maps Android layout resources to the binding classes that wrap their inflated views, for the
 * androidx data binding runtime this class extends. A layout resource id is first translated
 * through INTERNAL_LAYOUT_ID_LOOKUP into a small internal code from 1 to 33. getDataBinder then
 * switches on that code, checks the root view's tag against the one tag string expected for that
 * layout, and builds the matching binding. getLayoutId goes the other way, from tag string to
 * resource id, and convertBrIdToString turns numeric binding ids into property names. All state is
 * static tables filled once in static initializers, so instances hold no state of their own.
 */
package com.briratia.easydim2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.databinding.ActivityMainBindingImpl;
import com.briratia.easydim2.databinding.ActivitymainButtonBindingImpl;
import com.briratia.easydim2.databinding.ComponentsProgressbarBindingImpl;
import com.briratia.easydim2.databinding.ComponentsTextviewBindingImpl;
import com.briratia.easydim2.databinding.ConfigwizardFooterBindingImpl;
import com.briratia.easydim2.databinding.ConfigwizardFooterfactoryresetBindingImpl;
import com.briratia.easydim2.databinding.ConfigwizardFooterresetdevicesBindingImpl;
import com.briratia.easydim2.databinding.ConfigwizardHeaderBindingImpl;
import com.briratia.easydim2.databinding.ConfigwizardMainBindingImpl;
import com.briratia.easydim2.databinding.ConfigwizardPage0BindingImpl;
import com.briratia.easydim2.databinding.ConfigwizardPage1BindingImpl;
import com.briratia.easydim2.databinding.ConfigwizardPage2BindingImpl;
import com.briratia.easydim2.databinding.DeviceupgradeBindingImpl;
import com.briratia.easydim2.databinding.DeviceupgradeFooterBindingImpl;
import com.briratia.easydim2.databinding.DevsdiagnosticresetdevicesBindingImpl;
import com.briratia.easydim2.databinding.FactoryresetBindingImpl;
import com.briratia.easydim2.databinding.LoginmenuBindingImpl;
import com.briratia.easydim2.databinding.LoginmenuLoginBindingImpl;
import com.briratia.easydim2.databinding.LoginmenuStartBindingImpl;
import com.briratia.easydim2.databinding.MainmenuBindingImpl;
import com.briratia.easydim2.databinding.ResetdevicesMainBindingImpl;
import com.briratia.easydim2.databinding.ResetdevicesPage0BindingImpl;
import com.briratia.easydim2.databinding.SensorcalibrationFooterBindingImpl;
import com.briratia.easydim2.databinding.SensorcalibrationpageBindingImpl;
import com.briratia.easydim2.databinding.SettingsAboutBindingImpl;
import com.briratia.easydim2.databinding.SettingsBindingImpl;
import com.briratia.easydim2.databinding.SettingsDaylightBindingImpl;
import com.briratia.easydim2.databinding.SettingsMainpageBindingImpl;
import com.briratia.easydim2.databinding.SettingsMovementBindingImpl;
import com.briratia.easydim2.databinding.SettingsPasswordBindingImpl;
import com.briratia.easydim2.databinding.SettingsPushbuttonBindingImpl;
import com.briratia.easydim2.databinding.SettingsTitleBindingImpl;
import com.briratia.easydim2.databinding.SettingsZonegeneralBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to stay
   * free to mean the layout is not one of these. They only serve as switch keys in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYMAINBUTTON = 2;

  private static final int LAYOUT_COMPONENTSPROGRESSBAR = 3;

  private static final int LAYOUT_COMPONENTSTEXTVIEW = 4;

  private static final int LAYOUT_CONFIGWIZARDFOOTER = 5;

  private static final int LAYOUT_CONFIGWIZARDFOOTERFACTORYRESET = 6;

  private static final int LAYOUT_CONFIGWIZARDFOOTERRESETDEVICES = 7;

  private static final int LAYOUT_CONFIGWIZARDHEADER = 8;

  private static final int LAYOUT_CONFIGWIZARDMAIN = 9;

  private static final int LAYOUT_CONFIGWIZARDPAGE0 = 10;

  private static final int LAYOUT_CONFIGWIZARDPAGE1 = 11;

  private static final int LAYOUT_CONFIGWIZARDPAGE2 = 12;

  private static final int LAYOUT_DEVICEUPGRADE = 13;

  private static final int LAYOUT_DEVICEUPGRADEFOOTER = 14;

  private static final int LAYOUT_DEVSDIAGNOSTICRESETDEVICES = 15;

  private static final int LAYOUT_FACTORYRESET = 16;

  private static final int LAYOUT_LOGINMENU = 17;

  private static final int LAYOUT_LOGINMENULOGIN = 18;

  private static final int LAYOUT_LOGINMENUSTART = 19;

  private static final int LAYOUT_MAINMENU = 20;

  private static final int LAYOUT_RESETDEVICESMAIN = 21;

  private static final int LAYOUT_RESETDEVICESPAGE0 = 22;

  private static final int LAYOUT_SENSORCALIBRATIONFOOTER = 23;

  private static final int LAYOUT_SENSORCALIBRATIONPAGE = 24;

  private static final int LAYOUT_SETTINGS = 25;

  private static final int LAYOUT_SETTINGSABOUT = 26;

  private static final int LAYOUT_SETTINGSDAYLIGHT = 27;

  private static final int LAYOUT_SETTINGSMAINPAGE = 28;

  private static final int LAYOUT_SETTINGSMOVEMENT = 29;

  private static final int LAYOUT_SETTINGSPASSWORD = 30;

  private static final int LAYOUT_SETTINGSPUSHBUTTON = 31;

  private static final int LAYOUT_SETTINGSTITLE = 32;

  private static final int LAYOUT_SETTINGSZONEGENERAL = 33;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ codes above; the capacity of 33
   * equals the number of entries added below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Adding a layout takes four matching edits: a LAYOUT_ constant, an entry here, a case in
    // getDataBinder, and a tag in InnerLayoutIdLookup. A layout missing from this table is
    // silently answered with null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activitymain_button, LAYOUT_ACTIVITYMAINBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.components_progressbar, LAYOUT_COMPONENTSPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.components_textview, LAYOUT_COMPONENTSTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.configwizard_footer, LAYOUT_CONFIGWIZARDFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.configwizard_footerfactoryreset, LAYOUT_CONFIGWIZARDFOOTERFACTORYRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.configwizard_footerresetdevices, LAYOUT_CONFIGWIZARDFOOTERRESETDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.configwizard_header, LAYOUT_CONFIGWIZARDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.configwizard_main, LAYOUT_CONFIGWIZARDMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.configwizard_page0, LAYOUT_CONFIGWIZARDPAGE0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.configwizard_page1, LAYOUT_CONFIGWIZARDPAGE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.configwizard_page2, LAYOUT_CONFIGWIZARDPAGE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deviceupgrade, LAYOUT_DEVICEUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deviceupgrade_footer, LAYOUT_DEVICEUPGRADEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.devsdiagnosticresetdevices, LAYOUT_DEVSDIAGNOSTICRESETDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.factoryreset, LAYOUT_FACTORYRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loginmenu, LAYOUT_LOGINMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loginmenu_login, LAYOUT_LOGINMENULOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loginmenu_start, LAYOUT_LOGINMENUSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mainmenu, LAYOUT_MAINMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resetdevices_main, LAYOUT_RESETDEVICESMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resetdevices_page0, LAYOUT_RESETDEVICESPAGE0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sensorcalibration_footer, LAYOUT_SENSORCALIBRATIONFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sensorcalibrationpage, LAYOUT_SENSORCALIBRATIONPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings, LAYOUT_SETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_about, LAYOUT_SETTINGSABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_daylight, LAYOUT_SETTINGSDAYLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_mainpage, LAYOUT_SETTINGSMAINPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_movement, LAYOUT_SETTINGSMOVEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_password, LAYOUT_SETTINGSPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_pushbutton, LAYOUT_SETTINGSPUSHBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_title, LAYOUT_SETTINGSTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_zonegeneral, LAYOUT_SETTINGSZONEGENERAL);
  }

  /**
   * Returns a binding only when both the layout id and the view's tag match. An unknown layout id
   * gives null, while a known id with a missing or mismatched tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.settings_title yields 32, and a resource id from outside this table
    // yields 0, which skips the whole block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check is applied only once the layout is known to be one of the 33, so views from
      // other layouts are not required to carry a tag.
      final Object tag = view.getTag();
      // A known layout whose root has no tag is treated as an error rather than as an unknown
      // layout, so it throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. For example, layout id R.layout.activity_main
      // with a view tagged "layout/mainmenu_0" reaches the LAYOUT_ACTIVITYMAIN case and throws an
      // IllegalArgumentException that names the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The call is made on the string literal, so a tag that is not a String just compares
          // false and falls through to the exception, instead of failing with a cast error.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINBUTTON: {
          if ("layout/activitymain_button_0".equals(tag)) {
            return new ActivitymainButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activitymain_button is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSPROGRESSBAR: {
          if ("layout/components_progressbar_0".equals(tag)) {
            return new ComponentsProgressbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for components_progressbar is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSTEXTVIEW: {
          if ("layout/components_textview_0".equals(tag)) {
            return new ComponentsTextviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for components_textview is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGWIZARDFOOTER: {
          if ("layout/configwizard_footer_0".equals(tag)) {
            return new ConfigwizardFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for configwizard_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGWIZARDFOOTERFACTORYRESET: {
          if ("layout/configwizard_footerfactoryreset_0".equals(tag)) {
            return new ConfigwizardFooterfactoryresetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for configwizard_footerfactoryreset is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGWIZARDFOOTERRESETDEVICES: {
          if ("layout/configwizard_footerresetdevices_0".equals(tag)) {
            return new ConfigwizardFooterresetdevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for configwizard_footerresetdevices is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGWIZARDHEADER: {
          if ("layout/configwizard_header_0".equals(tag)) {
            return new ConfigwizardHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for configwizard_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGWIZARDMAIN: {
          if ("layout/configwizard_main_0".equals(tag)) {
            return new ConfigwizardMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for configwizard_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGWIZARDPAGE0: {
          if ("layout/configwizard_page0_0".equals(tag)) {
            return new ConfigwizardPage0BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for configwizard_page0 is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGWIZARDPAGE1: {
          if ("layout/configwizard_page1_0".equals(tag)) {
            return new ConfigwizardPage1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for configwizard_page1 is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGWIZARDPAGE2: {
          if ("layout/configwizard_page2_0".equals(tag)) {
            return new ConfigwizardPage2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for configwizard_page2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEUPGRADE: {
          if ("layout/deviceupgrade_0".equals(tag)) {
            return new DeviceupgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for deviceupgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEUPGRADEFOOTER: {
          if ("layout/deviceupgrade_footer_0".equals(tag)) {
            return new DeviceupgradeFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for deviceupgrade_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVSDIAGNOSTICRESETDEVICES: {
          if ("layout/devsdiagnosticresetdevices_0".equals(tag)) {
            return new DevsdiagnosticresetdevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for devsdiagnosticresetdevices is invalid. Received: " + tag);
        }
        case  LAYOUT_FACTORYRESET: {
          if ("layout/factoryreset_0".equals(tag)) {
            return new FactoryresetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for factoryreset is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINMENU: {
          if ("layout/loginmenu_0".equals(tag)) {
            return new LoginmenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loginmenu is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINMENULOGIN: {
          if ("layout/loginmenu_login_0".equals(tag)) {
            return new LoginmenuLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loginmenu_login is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINMENUSTART: {
          if ("layout/loginmenu_start_0".equals(tag)) {
            return new LoginmenuStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loginmenu_start is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINMENU: {
          if ("layout/mainmenu_0".equals(tag)) {
            return new MainmenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mainmenu is invalid. Received: " + tag);
        }
        case  LAYOUT_RESETDEVICESMAIN: {
          if ("layout/resetdevices_main_0".equals(tag)) {
            return new ResetdevicesMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resetdevices_main is invalid. Received: " + tag);
        }
        case  LAYOUT_RESETDEVICESPAGE0: {
          if ("layout/resetdevices_page0_0".equals(tag)) {
            return new ResetdevicesPage0BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resetdevices_page0 is invalid. Received: " + tag);
        }
        case  LAYOUT_SENSORCALIBRATIONFOOTER: {
          if ("layout/sensorcalibration_footer_0".equals(tag)) {
            return new SensorcalibrationFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sensorcalibration_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_SENSORCALIBRATIONPAGE: {
          if ("layout/sensorcalibrationpage_0".equals(tag)) {
            return new SensorcalibrationpageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sensorcalibrationpage is invalid. Received: " + tag);
        }
        // LAYOUT_SETTINGS (25) covers only the layout named "settings"; every settings_* layout
        // has its own code from 26 to 33 and its own tag.
        case  LAYOUT_SETTINGS: {
          if ("layout/settings_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSABOUT: {
          if ("layout/settings_about_0".equals(tag)) {
            return new SettingsAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_about is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSDAYLIGHT: {
          if ("layout/settings_daylight_0".equals(tag)) {
            return new SettingsDaylightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_daylight is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSMAINPAGE: {
          if ("layout/settings_mainpage_0".equals(tag)) {
            return new SettingsMainpageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_mainpage is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSMOVEMENT: {
          if ("layout/settings_movement_0".equals(tag)) {
            return new SettingsMovementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_movement is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSPASSWORD: {
          if ("layout/settings_password_0".equals(tag)) {
            return new SettingsPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_password is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSPUSHBUTTON: {
          if ("layout/settings_pushbutton_0".equals(tag)) {
            return new SettingsPushbuttonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_pushbutton is invalid. Received: " + tag);
        }
        // Worked case: R.layout.settings_title maps to 32, so a view tagged
        // "layout/settings_title_0" produces a new SettingsTitleBindingImpl.
        case  LAYOUT_SETTINGSTITLE: {
          if ("layout/settings_title_0".equals(tag)) {
            return new SettingsTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_title is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSZONEGENERAL: {
          if ("layout/settings_zonegeneral_0".equals(tag)) {
            return new SettingsZonegeneralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_zonegeneral is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, for layout ids this mapper does not handle.
    return null;
  }

  /**
   * Multi-root variant. Whenever it does not throw, it returns null, because no layout in this
   * mapper has a case here; it only checks that the first view carries a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags of the remaining views in the array are not
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view tag such as "layout/mainmenu_0" to its resource id
   * R.layout.mainmenu.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, so callers can treat 0 as meaning
    // there is no matching layout.
    if (tag == null) {
      return 0;
    }
    // The first access here triggers InnerLayoutIdLookup's static initializer. The null check on
    // the next line is needed because unboxing a null Integer would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding id into its property name through InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids it does not hold. For example, 0 gives "_all", 24 gives
    // "progress", and 35 or any negative id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding one new instance of the base adapters mapper from the
   * androidx data binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the table in a nested class means it is built on the first convertBrIdToString call
   * rather than when the outer class loads, since Java initializes a class on its first active
   * use.
   */
  private static class InnerBrLookup {
    /**
     * Ids run densely from 0 to 34, which is 35 entries, matching the initial capacity.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(35);

    static {
      // Insertion order does not matter, because SparseArray keeps its keys sorted; that is why id
      // 0 can be added after ids 1 to 4 without effect.
      sKeys.put(1, "BtnListener");
      sKeys.put(2, "GeneralSettingsTitle");
      sKeys.put(3, "SystemSettingsTitle");
      sKeys.put(4, "ZonesSettingsTitle");
      // Id 0 is the only entry that is not a property name of a bound variable; every other entry
      // is a case-sensitive property name.
      sKeys.put(0, "_all");
      sKeys.put(5, "bodyText");
      sKeys.put(6, "bodyVisibility");
      sKeys.put(7, "btn1Text");
      sKeys.put(8, "btn2Text");
      sKeys.put(9, "btn3Text");
      sKeys.put(10, "btn4Text");
      sKeys.put(11, "btn5Text");
      sKeys.put(12, "btn6Text");
      sKeys.put(13, "btn7Text");
      sKeys.put(14, "btnOnClick");
      sKeys.put(15, "headerSubtitle");
      sKeys.put(16, "id");
      sKeys.put(17, "indeterminate");
      sKeys.put(18, "leftBtnText");
      sKeys.put(19, "leftBtnVisibility");
      sKeys.put(20, "listener");
      sKeys.put(21, "max");
      sKeys.put(22, "middleBtnText");
      sKeys.put(23, "middleBtnVisibility");
      sKeys.put(24, "progress");
      sKeys.put(25, "progressbarIndeterminate");
      sKeys.put(26, "progressbarProgress");
      sKeys.put(27, "progressbarVisibility");
      sKeys.put(28, "rightBtnText");
      sKeys.put(29, "rightBtnVisibility");
      sKeys.put(30, "text");
      sKeys.put(31, "timerText");
      sKeys.put(32, "timerVisibility");
      sKeys.put(33, "title");
      sKeys.put(34, "visibility");
    }
  }

  /**
   * Built lazily on the first getLayoutId call. Its keys must match, character for character, the
   * literals tested in getDataBinder. If one differs, getLayoutId still finds the layout, but
   * getDataBinder throws for the same tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 33 up to a 64-slot table. At the default 0.75 load
     * factor that gives a resize threshold of 48, so the 33 entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Every tag has the form "layout/<resource name>_0" and maps back to the same resource that
      // INTERNAL_LAYOUT_ID_LOOKUP uses as its key.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activitymain_button_0", R.layout.activitymain_button);
      sKeys.put("layout/components_progressbar_0", R.layout.components_progressbar);
      sKeys.put("layout/components_textview_0", R.layout.components_textview);
      sKeys.put("layout/configwizard_footer_0", R.layout.configwizard_footer);
      sKeys.put("layout/configwizard_footerfactoryreset_0", R.layout.configwizard_footerfactoryreset);
      sKeys.put("layout/configwizard_footerresetdevices_0", R.layout.configwizard_footerresetdevices);
      sKeys.put("layout/configwizard_header_0", R.layout.configwizard_header);
      sKeys.put("layout/configwizard_main_0", R.layout.configwizard_main);
      sKeys.put("layout/configwizard_page0_0", R.layout.configwizard_page0);
      sKeys.put("layout/configwizard_page1_0", R.layout.configwizard_page1);
      sKeys.put("layout/configwizard_page2_0", R.layout.configwizard_page2);
      sKeys.put("layout/deviceupgrade_0", R.layout.deviceupgrade);
      sKeys.put("layout/deviceupgrade_footer_0", R.layout.deviceupgrade_footer);
      sKeys.put("layout/devsdiagnosticresetdevices_0", R.layout.devsdiagnosticresetdevices);
      sKeys.put("layout/factoryreset_0", R.layout.factoryreset);
      sKeys.put("layout/loginmenu_0", R.layout.loginmenu);
      sKeys.put("layout/loginmenu_login_0", R.layout.loginmenu_login);
      sKeys.put("layout/loginmenu_start_0", R.layout.loginmenu_start);
      sKeys.put("layout/mainmenu_0", R.layout.mainmenu);
      sKeys.put("layout/resetdevices_main_0", R.layout.resetdevices_main);
      sKeys.put("layout/resetdevices_page0_0", R.layout.resetdevices_page0);
      sKeys.put("layout/sensorcalibration_footer_0", R.layout.sensorcalibration_footer);
      sKeys.put("layout/sensorcalibrationpage_0", R.layout.sensorcalibrationpage);
      sKeys.put("layout/settings_0", R.layout.settings);
      sKeys.put("layout/settings_about_0", R.layout.settings_about);
      sKeys.put("layout/settings_daylight_0", R.layout.settings_daylight);
      sKeys.put("layout/settings_mainpage_0", R.layout.settings_mainpage);
      sKeys.put("layout/settings_movement_0", R.layout.settings_movement);
      sKeys.put("layout/settings_password_0", R.layout.settings_password);
      sKeys.put("layout/settings_pushbutton_0", R.layout.settings_pushbutton);
      sKeys.put("layout/settings_title_0", R.layout.settings_title);
      sKeys.put("layout/settings_zonegeneral_0", R.layout.settings_zonegeneral);
    }
  }
}
