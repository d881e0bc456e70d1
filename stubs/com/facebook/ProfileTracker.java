// Stand-in for Facebook's ProfileTracker: no profile changes come from Facebook here.
package com.facebook;

public abstract class ProfileTracker {
	protected abstract void onCurrentProfileChanged(Profile previousProfile, Profile currentProfile);

	public void stopTracking() {
	}
}
