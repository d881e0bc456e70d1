// Stand-in for Facebook's user profile: only a test's own call sets the current one.
package com.facebook;

public class Profile {
	private static Profile currentProfile;
	private final String id;

	public Profile(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public static Profile getCurrentProfile() {
		return currentProfile;
	}

	public static void setCurrentProfile(Profile profile) {
		currentProfile = profile;
	}
}
