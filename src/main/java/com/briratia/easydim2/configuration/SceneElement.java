/*
 * Holds one scene's settings: a name, an off-scene flag and a fixed list of three Zone objects at
 * indexes 0 to 2. loadConf unpacks device bytes for one zone at a time into that zone's fields.
 * The getters and setters read or change single zones by byte index. Both copying constructors
 * build fresh Zone copies, so a copied scene can be edited without touching the source's zones.
 */
package com.briratia.easydim2.configuration;

import java.util.ArrayList;
import java.util.List;

public class SceneElement implements Cloneable{
	private String name;
	private List<Zone> zones;
	private boolean isOffScene;
	
	/**
	 * Each default zone keeps Zone's field defaults: zero levels, zero timeout and all flags
	 * false.
	 */
	public SceneElement() {
		name = new String();
		zones = new ArrayList<Zone>();
		for(int i = 0; i < 3; i++) {
			zones.add(new Zone());
		}
		isOffScene = false;
	}
	
	public SceneElement(SceneElement mSceneElement) {
		this(mSceneElement.getName(), mSceneElement.getZones(), mSceneElement.isOffScene());
	}
	
	/**
	 * Reads exactly the first three entries of mZones, so a shorter list throws
	 * IndexOutOfBoundsException and any extra entries are dropped.
	 */
	public SceneElement(String mName, List<Zone> mZones, boolean mIsOffScene) {
		name = mName;
		isOffScene = mIsOffScene;
		
		zones = new ArrayList<Zone>();
		for(int i = 0; i < 3; i++) {
			zones.add(new Zone(mZones.get(i)));
		}
	}
	
	public Zone getZone(byte zoneNumberIndex) {
		return zones.get(zoneNumberIndex);
	}
	
	public void setName(String mName) {
		name = mName;
	}
	
	/**
	 * In each level byte, bit 7 carries a flag and bits 0 to 6 carry the level, so stored levels
	 * fall in 0..127.
	 */
	public void loadConf(byte zoneNumberIndex, byte primaryLevel, byte daylightOffsetLevel, byte byte3, byte minimumDaylightLevel, byte middleLevel, byte timeout, byte pbTypeSelection) {
		Zone zone = zones.get(zoneNumberIndex);
		// This scene-wide flag comes from bit 0x40 of byte3. With one call per zone, the last call
		// decides it.
		isOffScene = ((byte3 & 0x40) == 0x40);
		zone.setDaylightOffsetLevel(daylightOffsetLevel);
		zone.setPrimaryLevel((byte) (primaryLevel & 0x7F));
		zone.setMovDetection((primaryLevel & 0x80) == 0x80 ? true : false);
		zone.setMinDaylightLevel((byte) (minimumDaylightLevel & 0x7F));
		zone.setDaylightFlag((minimumDaylightLevel & 0x80) == 0x80 ? true : false);
		zone.setMiddleLevel((byte) (middleLevel & 0x7F));
		zone.setMiddleLevelFlag((middleLevel  & 0x80) == 0x80 ? true : false);
		// 12-bit timeout: low nibble of the flag byte is the high part, scaled by 15
		zone.setTimeout((((pbTypeSelection << 8) & 0x0F00) | (timeout & 0xFF))*Configuration.TIMEOUTBASE);
		// The upper bits of pbTypeSelection are flags: 0x20 local push button, 0x80 and 0x40 the
		// two manual modes, 0x10 global movement detection. For example, 0x23 sets only pbLocal
		// and supplies 0x3 as the timeout high part, so a timeout byte of 0x2C gives 0x32C = 812
		// before scaling.
		zone.setPBLocal((pbTypeSelection &  0x20) == 0x20 ? true : false);
		zone.setManualONAutoOFF((pbTypeSelection & 0x80) == 0x80 ? true : false);
		zone.setManualOFFAutoON((pbTypeSelection & 0x40) == 0x40 ? true : false);
		zone.setGlobalMovDet((pbTypeSelection & 0x10) == 0x10 ? true : false);
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Returns the live internal list, so changes made through it alter this scene.
	 */
	public List<Zone> getZones() {
		return zones;
	}
	
	public byte[] getPrimaryLevels() {
		return new byte[] {zones.get(0).getPrimaryLevel(), zones.get(1).getPrimaryLevel(), zones.get(2).getPrimaryLevel()};
	}
	
	/**
	 * Widens the stored byte to int, keeping its sign; after loadConf the value is 0..127.
	 */
	public int getPrimaryLevel(byte zoneNumberIndex) {
		return zones.get(zoneNumberIndex).getPrimaryLevel();
	}
	
	public void setPrimaryLevel(byte zoneNumberIndex, byte primaryLevel) {
		zones.get(zoneNumberIndex).setPrimaryLevel(primaryLevel);
	}

	public boolean isOffScene() {
		return isOffScene;
	}

	public void setOffScene(boolean isOffScene) {
		this.isOffScene = isOffScene;
	}
}
