// Stand-in for Facebook's access token: sign-in is not to be had here, so only a test's own call sets one.
package com.facebook;

public class AccessToken {
	private static AccessToken currentAccessToken;

	public static AccessToken getCurrentAccessToken() {
		return currentAccessToken;
	}

	public static void setCurrentAccessToken(AccessToken accessToken) {
		currentAccessToken = accessToken;
	}
}
