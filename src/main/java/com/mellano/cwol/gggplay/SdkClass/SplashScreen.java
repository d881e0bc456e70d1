/*
 * Shows the login splash screen and hands off to AppActivity by one of two paths. The plain button
 * sets SDK type 0 and recharge type 50. The Facebook LoginButton's callbacks call updateUI, which
 * moves on only once both an access token and a profile exist. Each path writes static fields on
 * FaceBookType, SdkType and SdkRechargeType, then finishes this activity and starts the game. The
 * Facebook SDK is initialised before the layout is inflated, because the layout contains the
 * LoginButton. Login results only reach the callbacks because onActivityResult forwards them to
 * callbackManager.
 */
package com.mellano.cwol.gggplay.SdkClass;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.cylera.cwol.googlepaly.R;
import com.example.hellofacebook.FaceBookType;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.FunctionAndroid;

public class SplashScreen extends FragmentActivity {

	private ProfileTracker profileTracker;
	private CallbackManager callbackManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Logs a Base64 SHA digest of each signing certificate of the hard-coded package. If that
		// package is not installed, or SHA is unavailable, the exception is swallowed and nothing
		// is logged.
		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					"com.mellano.cwol.gggplay", //替换成包名
					PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.e("KeyHash:",
						Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e) {

		} catch (NoSuchAlgorithmException e) {

		}

		setVisible(true);
		FacebookSdk.sdkInitialize(getApplicationContext());
		setContentView(R.layout.splashscreen);

		Button btn = findViewById(R.id.enter_game_bt);
		// Language types 0, 1, 3 and 4 each get their own label; type 2 (any other language) falls
		// through to the English text.
		int languageType = FunctionAndroid.getSystemLanguageType();
		if (languageType == 0) {
			btn.setText("ACME官方账号登陆");
		} else if (1 == languageType) {
			btn.setText("ACME官方賬號登陸");
		} else if (3 == languageType) {
			btn.setText("ล็อกอินด้วยบัญชีACME");
		} else if (4 == languageType) {
			btn.setText("ACME공식 계정으로 로그인");
		} else {
			btn.setText("ACME Account Login");
		}

		// Starts from the logged-out state; only updateUI sets state 1 and a real uid.
		FaceBookType._state = 0;
		FaceBookType._uid = "";

		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Account-login path: SDK type 0 and recharge type 50, in contrast to the 1/9/9
				// values set on the Facebook path in updateUI.
				FaceBookType._sdkType = 0;
				SdkType.ANDROID_GOOGLE = 0;
				SdkRechargeType.ANDROID_GOOGLE = 50;
				Intent mainIntent = new Intent(SplashScreen.this,
						AppActivity.class);
				SplashScreen.this.finish();
				SplashScreen.this.startActivity(mainIntent);
				SplashScreen.this.setVisible(false);
			}
		});

		LoginButton loginButton = findViewById(R.id.enter_game_bt1);
		loginButton.setReadPermissions("user_friends");
		// Must exist before onActivityResult runs, since that method forwards every result to it.
		callbackManager = CallbackManager.Factory.create();
		loginButton.registerCallback(callbackManager,
				new FacebookCallback<LoginResult>() {

					@Override
					public void onSuccess(LoginResult result) {

						Log.e("in app", "onSuccess");
						// Success and cancel both go through updateUI, which still checks the
						// token and profile before leaving this screen; onError only logs.
						updateUI();
					}

					@Override
					public void onCancel() {

						Log.e("in app", "onCancel");
						updateUI();
					}

					@Override
					public void onError(FacebookException exception) {

						Log.e("in app", "onError" + exception.toString());

					}
				});

		// Only logs profile changes and never navigates; tracking is stopped in onDestroy.
		profileTracker = new ProfileTracker() {
			@Override
			protected void onCurrentProfileChanged(Profile previousProfile,
					Profile currentProfile) {
				Profile profile = Profile.getCurrentProfile();
				if (profile != null) {
					Log.e("in app", "onError" + "2");
				} else {
					Log.e("in app", "onError" + "3");
				}
			}
		};
		// If a token and profile already exist from an earlier session, this call skips the screen
		// immediately.
		updateUI();
	}

	private void updateUI() {
		// Both the token and the profile are required, so a token whose profile has not loaded yet
		// leaves the user on this screen.
		boolean enableButtons = AccessToken.getCurrentAccessToken() != null;
		Profile profile = Profile.getCurrentProfile();

		if (enableButtons && profile != null) {
			FaceBookType._sdkType = 1;
			SdkType.ANDROID_GOOGLE = 9;
			SdkRechargeType.ANDROID_GOOGLE = 9;
			FaceBookType._state = 1;
			FaceBookType._uid = profile.getId();

			Intent mainIntent = new Intent(this, AppActivity.class);
			this.finish();
			this.startActivity(mainIntent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without this forwarding, the LoginButton's FacebookCallback would never fire.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		profileTracker.stopTracking();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with activateApp in onResume so app-event sessions follow the activity's
		// visibility.
		AppEventsLogger.deactivateApp(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppEventsLogger.activateApp(this);
	}

}
