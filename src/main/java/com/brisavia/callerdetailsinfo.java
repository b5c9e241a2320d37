/*
 * Holds caller details in static fields that all code in the process shares. resetme is an
 * instance method, but it clears the static fields. It sets Name to a not-found label and every
 * other field except w_width and w_height to an empty string.
 */
package com.brisavia;

public class callerdetailsinfo {
	public static String id;
	public static String Name;
	public static String CountryCode;
	public static String Phone;
	public static String email;
	public static String lastlocation;
	public static String gender;
	public static String avatarimg;
	public static String countryflag;
	public static String address;
	public static String inline_result_phone = "";
	public static String inline_result_name = "";
	public static int w_width=0;
	public static int w_height=0;
	public static String call_dir="";
	public void resetme()
	{
		id="";
		Name="Caller Not Found";
		CountryCode="";
		Phone="";
		email="";
		lastlocation="";
		gender="";
		avatarimg="";
		countryflag="";
		address="";
		inline_result_phone = "";
		inline_result_name = "";
		call_dir = "";
	}
}
