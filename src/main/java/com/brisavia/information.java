/*
 * Holds app-wide values as public static, non-final strings: store links, social and feed
 * addresses, ad unit ids and a contact email. Any code can reassign them.
 */
package com.brisavia;

public class information {
	public static String XMLUrl = "";
	public static String fbUrl = "";
	public static String socialUrl = "http://app-site.example";
	public static String twUrl = "";
	public static String PkgUrl = "https://play.google.com/store/apps/details?id=com.brisavia";
	public static String admob_banner_id="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String admob_full_screen_id="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String Goplay="market://details?id=com.brisavia";
	public static String Email="support@app-site.example";
}
