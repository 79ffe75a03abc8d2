/*
 * The log method discards both its tag and its message.
 */
package com.briratia.easydim2.time;

public class DebugLog {

	public static void log(String tag, String msg){
	}
}
