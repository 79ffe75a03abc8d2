/*
 * Keeps static references to the per-zone name and summary widgets of the general zone settings
 * screen and refreshes them. init looks up the three zone cards, title views and rename views once
 * from the given root and stores the context. updateLayout then shows one card per active zone and
 * calls updateZoneTitle for all three zones, using names from SettingsVarManager. updateZoneTitle
 * writes the name and a summary of luminaire, sensor and pushbutton counts read from
 * GeneralDefinitions.conf. The rename views are handed out so that callers can attach click
 * handling.
 */
package com.briratia.easydim2.layoutkeepers;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briratia.easydim2.GeneralDefinitions;
import com.briratia.easydim2.R;
import com.briratia.easydim2.customviews.SelectableTitle;

public class SettingsGeneral {
    private static Context mContext;
    private static View GeneralSettingView;
    private static SelectableTitle Zone1ChangeNameSelectableTitle, Zone2ChangeNameSelectableTitle, Zone3ChangeNameSelectableTitle;
    private static TextView Zone1Summary, Zone1Name, Zone2Summary, Zone2Name, Zone3Summary, Zone3Name;
    /**
     * Each zoneNChangeNameView is the same view as ZoneNChangeNameSelectableTitle, looked up again
     * by the same id and held as a plain View.
     */
    private static View Zone1TitleView, Zone2TitleView, Zone3TitleView, zone1ChangeNameView, zone2ChangeNameView, zone3ChangeNameView;
    private static View Zone1CardView, Zone2CardView, Zone3CardView;

    public static void init(View v, Context context) {

        GeneralSettingView = v.findViewById(R.id.settings_zonegeneral);
        Zone1ChangeNameSelectableTitle = (SelectableTitle) GeneralSettingView.findViewById(R.id.zone1changename);
        Zone1TitleView = GeneralSettingView.findViewById(R.id.zone1title);
        zone1ChangeNameView = GeneralSettingView.findViewById(R.id.zone1changename);
        // Summary and title are looked up inside each zone's title view, so every title layout
        // must carry both the summary and title ids.
        Zone1Summary = (TextView) Zone1TitleView.findViewById(R.id.summary);
        Zone1Name = (TextView) Zone1TitleView.findViewById(R.id.title);
        Zone2ChangeNameSelectableTitle = (SelectableTitle) GeneralSettingView.findViewById(R.id.zone2changename);
        Zone2TitleView = GeneralSettingView.findViewById(R.id.zone2title);
        zone2ChangeNameView = GeneralSettingView.findViewById(R.id.zone2changename);
        Zone2Summary = (TextView) Zone2TitleView.findViewById(R.id.summary);
        Zone2Name = (TextView) Zone2TitleView.findViewById(R.id.title);
        Zone3ChangeNameSelectableTitle = (SelectableTitle) GeneralSettingView.findViewById(R.id.zone3changename);
        Zone3TitleView = GeneralSettingView.findViewById(R.id.zone3title);
        zone3ChangeNameView = GeneralSettingView.findViewById(R.id.zone3changename);
        Zone3Summary = (TextView) Zone3TitleView.findViewById(R.id.summary);
        Zone3Name = (TextView) Zone3TitleView.findViewById(R.id.title);

        Zone1CardView = GeneralSettingView.findViewById(R.id.zone1settings);
        Zone2CardView = GeneralSettingView.findViewById(R.id.zone2settings);
        Zone3CardView = GeneralSettingView.findViewById(R.id.zone3settings);

        mContext = context;
    }

    public static void updateZoneTitle(byte zone, String zoneName) {

        // Any index outside 0 to 2 returns before the configuration is read or any view is
        // touched.
        if (zone < 0 || zone > 2) {
            return;
        }

        // All three counts are read before the switch; with 4 luminaires, 1 sensor and 2 buttons
        // the summary reads "Luminaires: 4 | Sensors: 1 | Pushbuttons: 2", using the localized
        // labels.
        String luminaires = Integer.toString(GeneralDefinitions.conf.getNoLuminaires(zone));
        String sensors = Integer.toString(GeneralDefinitions.conf.getNoSensors(zone));
        String buttons = Integer.toString(GeneralDefinitions.conf.getNoButtons(zone));

        switch (zone) {

            case 0:
                Zone1Summary.setText(mContext.getString(R.string.Luminaires) + ": " + luminaires + " | " + mContext.getString(R.string.Sensors) + ": " + sensors + " | " + mContext.getString(R.string.Pushbuttons) + ": " + buttons);
                Zone1Name.setText(zoneName);
                break;

            case 1:
                Zone2Summary.setText(mContext.getString(R.string.Luminaires) + ": " + luminaires + " | " + mContext.getString(R.string.Sensors) + ": " + sensors + " | " + mContext.getString(R.string.Pushbuttons) + ": " + buttons);
                Zone2Name.setText(zoneName);
                break;
            case 2:
                Zone3Summary.setText(mContext.getString(R.string.Luminaires) + ": " + luminaires + " | " + mContext.getString(R.string.Sensors) + ": " + sensors + " | " + mContext.getString(R.string.Pushbuttons) + ": " + buttons);
                Zone3Name.setText(zoneName);
                break;
        }
    }

    public static void updateLayout() {

        // Any count other than 1 or 2, including 0 or more than 3, falls through to the last
        // branch and shows all three cards.
        if (GeneralDefinitions.conf.getNoActiveZones() == 1) {

            Zone2CardView.setVisibility(View.GONE);
            Zone3CardView.setVisibility(View.GONE);
            Zone1CardView.setVisibility(View.VISIBLE);
        } else if (GeneralDefinitions.conf.getNoActiveZones() == 2) {

            Zone3CardView.setVisibility(View.GONE);
            Zone2CardView.setVisibility(View.VISIBLE);
            Zone1CardView.setVisibility(View.VISIBLE);
        } else {
            Zone3CardView.setVisibility(View.VISIBLE);
            Zone2CardView.setVisibility(View.VISIBLE);
            Zone1CardView.setVisibility(View.VISIBLE);
        }
        // Titles are refreshed for all three zones even when cards are hidden, so a card is
        // current when it is shown again. getZoneNames must return at least three entries or this
        // throws ArrayIndexOutOfBoundsException.
        updateZoneTitle((byte) 0, SettingsVarManager.getInstance().getZoneNames()[0]);
        updateZoneTitle((byte) 1, SettingsVarManager.getInstance().getZoneNames()[1]);
        updateZoneTitle((byte) 2, SettingsVarManager.getInstance().getZoneNames()[2]);
    }

    /**
     * Returns the zone 1 rename view as a plain View; it is the same view held by
     * Zone1ChangeNameSelectableTitle.
     */
    public static View getZone1ChangeNameView() {
        return zone1ChangeNameView;
    }

    public static View getZone2ChangeNameView() {
        return zone2ChangeNameView;
    }

    public static View getZone3ChangeNameView() {
        return zone3ChangeNameView;
    }
}
