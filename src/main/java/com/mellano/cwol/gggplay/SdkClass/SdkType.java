/*
 * Holds the sdk type getSdkType reports; sdkLogout puts it back to 0.
 */
package com.mellano.cwol.gggplay.SdkClass;

public class SdkType {
	public static int ANDROID_GOOGLE = 0;
}
