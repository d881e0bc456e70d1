/*
 * Robolectric tests that drive the game's Java side the way the login screen and Lua scripts
 * would, checking results through shadows and the Android log. The Lua bridge, billing and
 * Facebook event classes used here write each call to the log, so calls into Lua are read back in
 * order under the Cocos2dxLuaJavaBridge tag with lua(i). Several tests read and write static
 * fields directly, such as FaceBookType, the two type holders, InAppBilling.paid and
 * AppActivity.mActivity.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.wifi.*;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Button;

import com.android.vending.billing.InAppBilling;
import com.cylera.cwol.googlepaly.R;
import com.example.hellofacebook.FaceBookType;
import com.example.orderserver.OrderServer;
import com.facebook.*;
import com.mellano.cwol.gggplay.SdkClass.*;
import com.mellano.cwol.gggplay.downloader.*;
import com.mellano.cwol.sdkhttp.CPOrderInfoTask;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private final Application app = RuntimeEnvironment.getApplication();

	static AppActivity game() {
		// setup runs create through resume, so onCreate has already set AppActivity.mActivity to
		// this activity.
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	static SplashScreen splash() {
		return Robolectric.buildActivity(SplashScreen.class).setup().get();
	}

	static void assertStarted(Class<?> started, Intent intent) {
		assertEquals(started.getName(), intent.getComponent().getClassName());
	}

	static String login() {
		// Formats the four login values as "sdkType payType state [uid]"; a fresh process gives "0
		// 50 0 []".
		return FunctionAndroid.getSdkType() + " " + FunctionAndroid.getPayType() + " "
				+ FunctionAndroid.getLoginState() + " [" + FunctionAndroid.getSdkSID() + "]";
	}

	// idles the UI thread until Lua has had call i, for 5 s at most
	static String lua(int i) throws InterruptedException {
		for (int n = 0; n < 100 && ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").size() <= i; n++) {
			Thread.sleep(50);
			// Idling runs work posted with runOnUiThread, such as the recharge and Alipay
			// callbacks that call into Lua.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// When call i never arrives, get(i) throws IndexOutOfBoundsException and the test fails.
		return ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").get(i).msg;
	}

	@Test
	public void splashShowsAccountButtonInSystemLanguageAndFacebookButton() {
		Locale system = Locale.getDefault();
		// Each entry is a language tag, a space, then the expected label; for the first, the tag
		// is "zh-CN", the text before the first space.
		for (String c : "zh-CN ACME官方账号登陆,zh-TW ACME官方賬號登陸,th ล็อกอินด้วยบัญชีACME,ko ACME공식 계정으로 로그인,fr ACME Account Login"
				.split(",")) {
			// The locale is set before the screen is built, because the button label is read from
			// resources during create.
			Locale.setDefault(Locale.forLanguageTag(c.substring(0, c.indexOf(' '))));
			SplashScreen splash = splash();
			assertEquals(c.substring(c.indexOf(' ') + 1), ((Button) splash.findViewById(R.id.enter_game_bt)).getText());
			assertEquals("Facebook", ((Button) splash.findViewById(R.id.enter_game_bt1)).getText());
		}
		Locale.setDefault(system);
	}

	@Test
	public void accountButtonEntersGameAsAccountLogin() {
		SplashScreen splash = splash();
		splash.findViewById(R.id.enter_game_bt).performClick();
		assertTrue(splash.isFinishing());
		// The recorded intent is run as the game activity, as the system would after the click.
		Robolectric.buildActivity(AppActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
		assertEquals("0 50 0 []", login());
	}

	@Test
	public void facebookSessionEntersGameAndNoneStays() {
		SplashScreen splash = splash();
		splash.findViewById(R.id.enter_game_bt1).performClick();
		// With no access token the login button answers onCancel, so the screen starts nothing.
		assertNull(shadowOf(splash).getNextStartedActivity());
		// With a token and a profile set, the next tap answers onSuccess and the screen starts the
		// game.
		AccessToken.setCurrentAccessToken(new AccessToken());
		Profile.setCurrentProfile(new Profile("1000042"));
		splash.findViewById(R.id.enter_game_bt1).performClick();
		AccessToken.setCurrentAccessToken(null);
		assertStarted(AppActivity.class, shadowOf(splash).getNextStartedActivity());
		// The Facebook path is expected to set type and pay type to 9, state to 1 and the uid to
		// the profile id.
		assertEquals("9 9 1 [1000042]", login());
	}

	@Test
	public void appActivityStartsPushServiceAndFollowsForeground() {
		ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
		assertSame(game.get(), AppActivity.mActivity);
		assertStarted(AlarmService.class, shadowOf(app).getNextStartedService());
		// setup ends with resume, so the flag is already true before the pause.
		assertTrue(AlarmService.isAppForeground);
		game.pause();
		assertFalse(AlarmService.isAppForeground);
	}

	@Test
	public void deviceInfoForLua() {
		TelephonyManager phone = game().getSystemService(TelephonyManager.class);
		// A device id other than "0" is expected back unchanged.
		shadowOf(phone).setDeviceId("356938035643809");
		assertEquals("356938035643809", FunctionAndroid.getMacAddress());
		// With device id "0" and a null Wi-Fi MAC, the expected result is a generated value made
		// only of digits and the same on a second call.
		shadowOf(phone).setDeviceId("0");
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress(null);
		shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
		String generated = FunctionAndroid.getMacAddress();
		assertTrue(generated.matches("\\d+") && generated.equals(FunctionAndroid.getMacAddress()));
		assertEquals("1.0", FunctionAndroid.getAppVersionName());
		shadowOf(phone).setNetworkCountryIso("kr");
		// The country code is expected upper-cased from the network ISO, "kr" becoming "KR".
		assertEquals("KR", FunctionAndroid.getSystemCountryCode());
	}

	@Test
	public void duePushIsNotifiedOnlyInBackground() throws Exception {
		ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
		// Clearing first keeps entries from earlier calls out of the stored count.
		FunctionAndroid.clearPushData();
		FunctionAndroid.insertPushData("later", 60);
		FunctionAndroid.insertPushData("now", 0);
		FunctionAndroid.setApplicationPush();
		SharedPreferences push = app.getSharedPreferences("cwolPushData", 0);
		// Each stored second value is a run of five or more digits and is blanked here, so the
		// comparison does not depend on the clock.
		assertEquals("{content0=now, content1=later, count=2, second0=, second1=}",
				new TreeMap<>(push.getAll()).toString().replaceAll("\\d{5,}", ""));

		NotificationManager notifications = app.getSystemService(NotificationManager.class);
		// The sleeps give the service time to act; while the game is in the foreground no
		// notification may appear.
		Robolectric.buildService(AlarmService.class).create().startCommand(0, 1);
		Thread.sleep(1500);
		assertEquals(0, shadowOf(notifications).size());
		// Once paused the foreground flag is false, so the entry due now is shown, with a content
		// intent that opens AppActivity.
		game.pause();
		Thread.sleep(1500);
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("now", notification.tickerText);
		assertStarted(AppActivity.class, shadowOf(notification.contentIntent).getSavedIntent());
		// Only the shown entry 0 is removed; entry 1 and the count key remain.
		assertEquals("[content1, count, second1]", new TreeSet<>(push.getAll().keySet()).toString());
	}

	@Test
	public void destroyedAlarmServiceIsRestarted() {
		Robolectric.buildService(AlarmService.class).create().destroy();
		// Idling the main looper lets whatever the destroyed service posted run; a fresh start of
		// AlarmService is expected.
		shadowOf(Looper.getMainLooper()).idle();
		assertStarted(AlarmService.class, shadowOf(app).getNextStartedService());
	}

	@Test
	public void openWebViewOpensTheAddress() {
		AppActivity game = game();
		// Called on the main thread, runOnUiThread runs at once, so the view intent is recorded
		// without idling.
		FunctionAndroid.openWebView("https://pay.example/notice");
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " https://pay.example/notice", view.getAction() + " " + view.getData());
	}

	@Test
	public void alarmReceiverStartsDownloaderWhenExpansionFileIsMissing() {
		// An empty intent is enough; with no main expansion file present the downloader service is
		// expected to start.
		new AOTAlarmReceiver().onReceive(app, new Intent());
		assertStarted(AOTDownloaderService.class, shadowOf(app).getNextStartedService());
	}

	@Test
	public void luaBridgeRetainsAndCalls() throws Exception {
		FunctionAndroid.registerLuaFunction(7);
		FunctionAndroid.callLuaMethod("onEnterBackground");
		// Each bridge call writes one log line, so index 0 is the retain and index 1 the global
		// call.
		assertEquals("retainLuaFunction 7", lua(0));
		assertEquals("callLuaGlobalFunctionWithString onEnterBackground  ", lua(1));
	}

	static void recharge(String cpOrder, String productId) {
		FunctionAndroid.sdkRecharge(cpOrder, productId, "role-9", "group-1", "gems", 99, 1, 0, 12, 0);
	}

	@Test
	public void rechargeUnpaidOrUnansweredFailsAndPaidIsCreditedByOrderServer() throws Exception {
		// This sets AppActivity.mActivity, which sdkRecharge needs.
		game();
		String failed = "callLuaGlobalFunctionWithString onSdkRechargeResult fail";
		// Unpaid, buy answers null and Lua gets "fail" without any order request.
		recharge("cp-1", "gem_60");
		assertEquals(failed, lua(0));
		InAppBilling.paid = true;
		// Paid but with no order server listening, the request gets no answer and also ends in
		// "fail".
		recharge("cp-2", "gem_60");
		assertEquals(failed, lua(1));
		var server = OrderServer.start();
		// The '&' in the cp order survives only if the purchase data is URL-encoded, since the
		// server takes the raw query up to the first '&'.
		recharge("cp-3&x=1", "gem_300");
		String result = lua(2);
		// The server is stopped and paid reset before asserting, so a failed match still frees
		// port 8080 and leaves later purchases unpaid.
		server.stop(0);
		InAppBilling.paid = false;
		assertTrue(result, result.matches(".*\\{\"state\":\"credited\".*\"productId\":\"gem_300\".*\"cpOrder\":\"cp-3&x=1\".*"));
	}

	@Test
	public void cancelledOrderRequestAnswersNull() {
		// With an executor that runs nothing, doInBackground never starts, so the cancel succeeds
		// and only onCancelled can answer.
		ShadowPausedAsyncTask.overrideExecutor(command -> {
		}); // the request stays pending
		String[] answer = { "none" };
		CPOrderInfoTask task = CPOrderInfoTask.newInstance();
		task.doRequest(app, "{}", "sign", orderJson -> answer[0] = orderJson);
		assertTrue(task.doCancel());
		shadowOf(Looper.getMainLooper()).idle();
		// Idling runs the posted onCancelled, which is expected to hand null to the listener in
		// place of "none".
		assertNull(answer[0]);
	}

	@Test
	public void aliPayResultReachesRetainedLuaFunction() throws Exception {
		game();
		FunctionAndroid.registerLuaFunction(12);
		FunctionAndroid.openAliPay("out_trade_no=cp-4&total_fee=6");
		// Index 0 is the retain of function 12; index 1 waits for the worker thread and the posted
		// UI call that pass the pay result.
		assertTrue(lua(1).startsWith("callLuaFunctionWithString 12 resultStatus={6001}"));
	}

	@Test
	public void loginAndLogoutShowAccountScreen() {
		AppActivity game = game();
		FunctionAndroid.sdkLogin();
		// Run on the main thread, sdkLogin acts at once: SplashScreen is started and the game is
		// finishing.
		assertStarted(SplashScreen.class, shadowOf(game).getNextStartedActivity());
		assertTrue(game.isFinishing());
		AccessToken.setCurrentAccessToken(new AccessToken());
		FaceBookType._state = 1;
		FaceBookType._uid = "1000042";
		// Every value is made non-default so that the reset done by logout can be seen.
		SdkType.ANDROID_GOOGLE = SdkRechargeType.ANDROID_GOOGLE = 9;
		FunctionAndroid.sdkLogout();
		assertNull(AccessToken.getCurrentAccessToken());
		assertEquals("0 50 0 []", login());
		assertStarted(SplashScreen.class, shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void roleLoginIsAppEventAndReservedLogCallIsLogged() {
		FunctionAndroid.doLogin("S1", "u-1", "Hero", 77, 12, 3);
		// The event text carries the name and the bundle's text, whose key order is not fixed, so
		// each key=value part is searched for.
		String event = ShadowLog.getLogsForTag("AppEventsLogger").get(0).msg;
		for (String part : "RoleLogin ServerName=S1 UID=u-1 RoleName=Hero RoleID=77 CurLevel=12 ServerID=3".split(" ")) {
			assertTrue(event, event.contains(part));
		}
		FunctionAndroid.funcReserve("Log", "hello from lua", "", "", "", "", "");
		FunctionAndroid.funcReserve("Share", "no handler", "", "", "", "", "");
		// Only the "Log" call reaches the log; "Share" adds nothing.
		assertEquals("[hello from lua]", ShadowLog.getLogsForTag("SdkClass").stream().map(l -> l.msg).toList().toString());
	}
}
