/*
 * Holds the shared preference file name and key names, plus default values and login type codes.
 */
package com.briratia.easydim2.sharedpreferences;

public class SharedPreferencesAttributes {

	public static final String preffile = "preffile";
	public static final String autologin = "autologin";
	public static final String userName = "user";
	public static final String managerName = "manager";
	public static final String sUser = "su";
	public static final String logintype = "logintype";
	public static final String userpass = "userpass";
	public static final String managerpass = "managerpass";
	public static final String dimmingdaylightperc = "dimmingdaylightperc";
	public static final String dimmingperc = "dimmingperc";
	
	public final static Boolean  autologin_default = false;	
	
	/**
	 * Login type codes 0 to 2, and logintype_default is USER.
	 */
	public final static int USER = 0;
	public final static int MANAGER = 1;
	public final static int SU = 2;
		
	public final static int logintype_default = USER;
	
	/**
	 * Unlike the other fields, USER_ACCESS is not final, so it can change at run time. It starts
	 * as USER.
	 */
	public static int USER_ACCESS = USER;
}
