/*
 * Prints one run through startup instead of asserting, with ShadowLog copying log lines, the Lua
 * bridge's included, to standard output. The launcher activity is taken from the package manager
 * rather than named, so the run follows whatever the manifest declares.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.widget.Button;

import com.cylera.cwol.googlepaly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

// The start: the launcher opens the login screen, the account button enters the game, then the
// Lua scripts' first calls are made as the engine (not here) would make them.
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass makes a launcher class that is not an Activity fail here with
		// ClassCastException.
		Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch).setup().get();
		Button account = splash.findViewById(R.id.enter_game_bt);
		System.out.println("Screen: [" + account.getText() + "] [" + ((Button) splash.findViewById(R.id.enter_game_bt1)).getText() + "]");
		account.performClick();
		Intent game = shadowOf(splash).getNextStartedActivity();
		System.out.println("Tapped [" + account.getText() + "]: " + game.getComponent().getClassName());
		// Running the game intent sets AppActivity.mActivity, which setApplicationPush and
		// sdkRecharge below need.
		Robolectric.buildActivity(AppActivity.class, game).setup();

		for (String call : ("getMacAddress getAppVersionName getDeviceName getSystemName getSystemCountryCode "
				+ "getSystemLanguageType getSystemLanguageName getSdkType getPayType getLoginState").split(" ")) {
			// Each name is called by reflection as a static method with no arguments; a missing
			// one throws NoSuchMethodException.
			System.out.println("Lua: " + call + " -> " + FunctionAndroid.class.getMethod(call).invoke(null));
		}
		FunctionAndroid.registerLuaFunction(1);
		FunctionAndroid.insertPushData("Your stamina is full", 3600);
		FunctionAndroid.setApplicationPush();
		System.out.println("Push stored: " + app.getSharedPreferences("cwolPushData", Activity.MODE_PRIVATE).getAll());
		// InAppBilling.paid stays false here, so this recharge ends at once with Lua getting
		// "fail".
		FunctionAndroid.sdkRecharge("cp-1001", "gem_60", "role-1", "group-1", "60 gems", 99, 1, 0, 1, 0);
	}
}
