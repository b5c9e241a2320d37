/*
 * Turns percent-escaped text into plain text in three passes. First it joins escaped two-byte
 * Arabic sequences into bare hex keys. Then it swaps each listed key for its character. Last it
 * decodes the remaining single-byte escapes. The order matters, because the key lookup only finds
 * keys whose percent signs are already gone. Null input throws at the first replaceAll.
 */
package com.brisavia;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class deep_decoder {
	/**
	 * Strips the "%" signs of Arabic byte pairs first, then replaces hex byte pairs with the
	 * matching characters and ASCII escapes such as "%20" with theirs.
	 */
	public static String decode(String v_text)
	{
		String decoder=v_text;
		// Removes the "%" before a D8 or D9 lead byte and the "%" after it, so "%D8%" becomes "D8"
		// and the next two hex digits join it to form a four-character key. Only an uppercase D
		// matches.
		decoder=decoder.replaceAll("%(D[89])%","$1");
		// String.replace matches case and position exactly, so lowercase keys are left alone, and
		// a key that appears literally in plain input is replaced too.
		decoder=decoder.replace("D9AA","٪");
		decoder=decoder.replace("D9AD","٭");
		decoder=decoder.replace("D88C","،");
		decoder=decoder.replace("D9A0","٠");
		decoder=decoder.replace("D9A1","١");
		decoder=decoder.replace("D9A2","٢");
		decoder=decoder.replace("D9A3","٣");
		decoder=decoder.replace("D9A4","٤");
		decoder=decoder.replace("D9A5","٥");
		decoder=decoder.replace("D9A6","٦");
		decoder=decoder.replace("D9A7","٧");
		decoder=decoder.replace("D9A8","٨");
		decoder=decoder.replace("D9A9","٩");
		decoder=decoder.replace("D89B","؛");
		decoder=decoder.replace("D89F","؟");
		decoder=decoder.replace("D8A1","ء");
		decoder=decoder.replace("D8A2","آ");
		decoder=decoder.replace("D8A3","أ");
		decoder=decoder.replace("D8A4","ؤ");
		decoder=decoder.replace("D8A5","إ");
		decoder=decoder.replace("D8A6","ئ");
		decoder=decoder.replace("D8A7","ا");
		decoder=decoder.replace("D8A8","ب");
		decoder=decoder.replace("D8A9","ة");
		decoder=decoder.replace("D8AA","ت");
		decoder=decoder.replace("D8AB","ث");
		decoder=decoder.replace("D8AC","ج");
		decoder=decoder.replace("D8AD","ح");
		decoder=decoder.replace("D8AE","خ");
		decoder=decoder.replace("D8AF","د");
		decoder=decoder.replace("D8B0","ذ");
		decoder=decoder.replace("D8B1","ر");
		decoder=decoder.replace("D8B2","ز");
		decoder=decoder.replace("D8B3","س");
		decoder=decoder.replace("D8B4","ش");
		decoder=decoder.replace("D8B5","ص");
		decoder=decoder.replace("D8B6","ض");
		decoder=decoder.replace("D8B7","ط");
		decoder=decoder.replace("D8B8","ظ");
		decoder=decoder.replace("D8B9","ع");
		decoder=decoder.replace("D8BA","غ");
		
		// Input that matches no key is returned unchanged, apart from the decoded escapes.
		decoder=decoder.replace("D980","ـ");
		decoder=decoder.replace("D981","ف");
		decoder=decoder.replace("D982","ق");
		decoder=decoder.replace("D983","ك");
		decoder=decoder.replace("D984","ل");
		decoder=decoder.replace("D985","م");
		decoder=decoder.replace("D986","ن");
		decoder=decoder.replace("D987","ه");
		decoder=decoder.replace("D988","و");
		decoder=decoder.replace("D989","ى");
		decoder=decoder.replace("D98A","ي");
		// Only escapes from 00 to 7F are decoded; higher ones such as %C3 stay as text. For
		// example, %3D parses as 0x3D = 61, which becomes the character '='.
		Matcher escape=Pattern.compile("%([0-7][0-9A-Fa-f])").matcher(decoder);
		StringBuffer plain=new StringBuffer();
		while(escape.find())
			escape.appendReplacement(plain,Matcher.quoteReplacement(String.valueOf((char)Integer.parseInt(escape.group(1),16))));
		escape.appendTail(plain);
		return (plain.toString());
	}
}
