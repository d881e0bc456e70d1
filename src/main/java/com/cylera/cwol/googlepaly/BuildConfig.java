package com.cylera.cwol.googlepaly;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
