/*
 * Plain holder for one zone's lighting settings: three levels and a daylight offset stored as
 * bytes, a timeout as an int, and six boolean flags. SceneElement.loadConf fills it through the
 * setters from packed device bytes. The copy constructor feeds every getter into the
 * twelve-argument constructor to produce an independent copy. Some accessor pairs use different
 * names for the same field, such as setPBLocal with getPBType and setGlobalMovDet with
 * getGlobalMovDetection.
 */
package com.briratia.easydim2.configuration;

public class Zone implements Cloneable{
	private byte primaryLevel, middleLevel, minDaylightLevel;
	private boolean daylightFlag, middleLevelFlag, pbLocal, globalMovDetect, movDetection,  manualONAutoOFF, manualOFFAutoON;
	private int timeout;
	private byte daylightOffsetLevel;
	
	/**
	 * Leaves every field at Java's default: zero for the numbers and false for the flags.
	 */
	public Zone() {
		
	}

	/**
	 * Arguments must follow the twelve-argument constructor's order exactly. The two manual flags
	 * come OFF-AutoON first, then ON-AutoOFF; swapping them would silently exchange the two modes
	 * in the copy.
	 */
	public Zone(Zone mZone) {
		this(mZone.getPrimaryLevel(), mZone.getMiddleLevel(), mZone.getMinimumDaylightLevel(), mZone.getMiddleLevelFlag(), mZone.getDaylightFlag(), mZone.getPBType(), mZone.getGlobalMovDetection(), mZone.getMovDetection(), mZone.getTimeout(), mZone.getManualOFFAutoONFlag(), mZone.getManualONAutoOFFFlag(),mZone.getDaylightOffsetLevel());
	}
	
	/**
	 * mPBType is stored into pbLocal. No value is checked or masked here, so range limits come
	 * only from the caller.
	 */
	public Zone(byte mPrimaryLevel, byte mMiddleLevel, byte mMinimumDaylightLevel, boolean mMiddleLevelFlag, boolean mDaylightFlag, boolean mPBType, boolean mGlobalMovDetect, boolean mMovDetection, int mTimeout, boolean mManualOFFAutoON, boolean mManualONAutoOFF, byte mDaylightOffsetLevel) {
		primaryLevel = mPrimaryLevel;
		middleLevel = mMiddleLevel;
		minDaylightLevel = mMinimumDaylightLevel;
		middleLevelFlag = mMiddleLevelFlag;
		daylightFlag = mDaylightFlag;
		pbLocal = mPBType;
		globalMovDetect = mGlobalMovDetect;
		movDetection = mMovDetection;
		timeout = mTimeout;
		manualONAutoOFF = mManualONAutoOFF;
		manualOFFAutoON = mManualOFFAutoON;
		daylightOffsetLevel = mDaylightOffsetLevel;
	}
	
	public void setMovDetection(boolean movDetection) {
		this.movDetection = movDetection;
	}

	public boolean getMovDetection() {
		return movDetection;
	}

	public void setPrimaryLevel(byte mPrimaryLevel) {
		primaryLevel = mPrimaryLevel;
	}
	
	public byte getPrimaryLevel() {
		return primaryLevel;
	}
	
	public void setMinDaylightLevel(byte mDaylightLevel) {
		minDaylightLevel = mDaylightLevel;
	}
	
	public void setMiddleLevel(byte mMiddleLevel) {
		middleLevel = mMiddleLevel;
	}
	
	public void setMiddleLevelFlag(boolean mMiddleLevelFlag) {
		middleLevelFlag = mMiddleLevelFlag;
	}
	
	/**
	 * Receives the already scaled value computed in SceneElement.loadConf, not the raw 12-bit
	 * count.
	 */
	public void setTimeout(int mTimeout) {
		timeout = mTimeout;
	}
	
	public void setPBLocal(boolean mPBLocal) {
		pbLocal = mPBLocal;
	}
	
	public void setManualONAutoOFF(boolean mManualONAutoOFF) {
		manualONAutoOFF = mManualONAutoOFF;
	}
	
	public void setManualOFFAutoON(boolean mManualOFFAutoON) {
		manualOFFAutoON = mManualOFFAutoON;
	}
	
	public void setGlobalMovDet(boolean mGlobalMovDet) {
		globalMovDetect = mGlobalMovDet;
	}
	
	public void setDaylightFlag(boolean mDaylightFlag) {
		daylightFlag = mDaylightFlag;
	}
	
	public boolean getDaylightFlag() {
		return daylightFlag;
	}
	
	public int getTimeout() {
		return timeout;
	}
	
	public byte getMiddleLevel() {
		return middleLevel;
	}
	
	public boolean getMiddleLevelFlag() {
		return middleLevelFlag;
	}
	
	public byte getMinimumDaylightLevel() {
		return minDaylightLevel;
	}
	
	public boolean getManualONAutoOFFFlag() {
		return manualONAutoOFF;
	}
	
	public boolean getManualOFFAutoONFlag() {
		return manualOFFAutoON;
	}
	
	public boolean getPBType() {
		return pbLocal;
	}
	
	public boolean getGlobalMovDetection() {
		return globalMovDetect;
	}

	public byte getDaylightOffsetLevel() {
		return daylightOffsetLevel;
	}

	public void setDaylightOffsetLevel(byte daylightOffsetLevel) {
		this.daylightOffsetLevel = daylightOffsetLevel;
	}
}
