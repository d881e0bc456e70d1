/*
 * Process-wide mutable login fields that SdkClass reads and sdkLogout resets.
 */
package com.example.hellofacebook;

public class FaceBookType {
	public static int _sdkType = 0;
	public static int _state = 0;
	public static String _uid = "";
}
