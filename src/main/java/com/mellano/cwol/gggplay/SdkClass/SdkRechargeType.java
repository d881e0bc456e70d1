/*
 * Holds the pay type getPayType reports; sdkLogout puts it back to 50.
 */
package com.mellano.cwol.gggplay.SdkClass;

public class SdkRechargeType {
	public static int ANDROID_GOOGLE = 50;
}
