/*
 * Stand-in for the javabase64 library (it.sauronsoftware.base64), which no package registry
 * serves. Only the call the project makes is here; it hands on to java.util.Base64.
 */
package it.sauronsoftware.base64;

import java.nio.charset.Charset;

public class Base64 {

	/**
	 * Base64 of the string's bytes in the named charset.
	 */
	public static String encode(String string, String charset) {
		return java.util.Base64.getEncoder().encodeToString(string.getBytes(Charset.forName(charset)));
	}
}
