/*
 * Robolectric tests that walk the app as a user would. The launch intent opens the splash screen,
 * which opens the scan screen after 4000 ms. Holding the thumb view for 2000 ms opens the result
 * screen, and both backs on that screen return to the scan screen. Time moves only through idle(),
 * so a delayed step runs only when a test advances the main looper past it. The ad classes record
 * their unit id and request, and the last test reads these by reflection.
 */
package com.solrelia.apptest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/** Starts the launcher activity from the package's launch intent, as a launcher does. */
	static ActivityController<? extends Activity> launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage returns null when the manifest has no launcher activity, so
		// the getComponent call below would throw.
		Intent intent = context.getPackageManager()
				.getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() drives the activity through create, start, resume and visible, as a real launch
		// would.
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Builds the activity that the given one started last, from the intent it started. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity consumes the intent it returns, so a second call sees the next
		// start or null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void idle(long ms) {
		// idleFor advances the looper's clock and runs each task that comes due, such as the
		// splash and scan timers.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The scan screen as the splash opens it; the host is told of the sound it plays. */
	static Air_MainActivity scanScreen() throws Exception {
		// Every sound source reports a 500 ms length and no preparation delay, so the scan
		// screen's player can play at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		Activity splash = launch().get();
		idle(4000);
		return next(splash, Air_MainActivity.class);
	}

	static void touch(View v, int action) {
		// The arguments are down time 0, event time now, the action, x and y of 0, and no meta
		// state.
		v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 0, 0, 0));
	}

	static Object field(Object o, String name) throws Exception {
		// getDeclaredField searches only the runtime class itself and not its superclasses.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void launchShowsSplashThenScanScreen() throws Exception {
		ActivityController<? extends Activity> controller = launch();
		Activity splash = controller.get();
		assertTrue(splash instanceof Air_SplashScreenActivity);
		int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		assertEquals(keepOn, splash.getWindow().getAttributes().flags & keepOn);
		// Checking at 3900 ms and again at 4000 ms places the splash's start of the scan screen
		// inside that last 100 ms.
		idle(3900);
		assertNull(shadowOf(splash).getNextStartedActivity());
		idle(100);
		assertTrue(splash.isFinishing());
		next(splash, Air_MainActivity.class);
		controller.pause().stop();
		// The keep-screen-on flag must be cleared once the splash is paused and stopped.
		assertEquals(0, splash.getWindow().getAttributes().flags & keepOn);

		// Back during the splash finishes it, and the scan screen never opens.
		controller = launch();
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
		// Idling past 4000 ms gives any timer left over from the destroyed splash time to fire.
		idle(4000);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void holdingThumbScansThenOpensResult() throws Exception {
		Air_MainActivity main = scanScreen();
		Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);

		touch(main.thumb, MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.fingerprint_pressed,
				shadowOf(main.thumb.getBackground()).getCreatedFromResId());
		assertTrue(shadowOf(vibrator).isVibrating());
		assertTrue(main.mPlayer.isPlaying());
		assertEquals(View.VISIBLE, main.scan.getVisibility());
		assertNotNull(main.scan.getAnimation());
		// Checking at 1999 ms and again at 2000 ms shows the result opens exactly when the 2000 ms
		// hold ends.
		idle(1999);
		assertNull(shadowOf(main).getNextStartedActivity());
		idle(1);
		assertFalse(shadowOf(vibrator).isVibrating());
		assertFalse(main.mPlayer.isPlaying());
		next(main, Air_Result_Activity.class);

		// Lifted before 2000 ms: everything is undone and nothing opens. The last sound is released.
		MediaPlayer played = main.mPlayer;
		touch(main.thumb, MotionEvent.ACTION_DOWN);
		// END is the state a player enters once release() has been called on it.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
		idle(1000);
		touch(main.thumb, MotionEvent.ACTION_UP);
		assertEquals(R.drawable.fingerprint,
				shadowOf(main.thumb.getBackground()).getCreatedFromResId());
		assertFalse(shadowOf(vibrator).isVibrating());
		assertFalse(main.mPlayer.isPlaying());
		assertEquals(View.GONE, main.scan.getVisibility());
		assertNull(main.scan.getAnimation());
		idle(2000);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void resultShowsReportAndBothBacksReturnToScan() throws Exception {
		Air_MainActivity main = scanScreen();
		// The true pass presses the on-screen back button, and the false pass uses the system
		// back.
		for (boolean button : new boolean[] { true, false }) {
			touch(main.thumb, MotionEvent.ACTION_DOWN);
			idle(2000);
			Air_Result_Activity result = next(main, Air_Result_Activity.class);
			String shown = result.result.getText().toString();
			// The text shown must be one of the Report entries, and the shown text doubles as the
			// failure message.
			assertTrue(shown, Arrays.asList(result.Report).contains(shown));
			assertEquals("font/Dosis-SemiBold.ttf",
					shadowOf(result.result.getTypeface()).getFontDescription().getFamilyName());
			assertSame(result.result.getTypeface(), result.txt.getTypeface());

			if (button) {
				result.back.performClick();
			} else {
				result.onBackPressed();
			}
			assertTrue(result.isFinishing());
			Intent intent = next(result, Air_MainActivity.class).getIntent();
			// The mask allows other flags, but both NEW_TASK and CLEAR_TOP must be set.
			int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
			assertEquals(flags, intent.getFlags() & flags);
		}
	}

	@Test
	public void backOnScanScreenOpensHome() throws Exception {
		Air_MainActivity main = scanScreen();
		main.onBackPressed();
		Intent home = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		// Exact equality requires NEW_TASK to be the only flag set on the home intent.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
		assertFalse(main.isFinishing());
	}

	@Test
	public void menuHoldsSettingsAndHandlesIt() throws Exception {
		Air_MainActivity main = scanScreen();
		Menu menu = new RoboMenu(main);
		assertTrue(main.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
		// clickMenuItem returns true only when the activity reports the item as handled.
		assertTrue(shadowOf(main).clickMenuItem(R.id.action_settings));
	}

	@Test
	public void bothScreensRequestBannerAndInterstitial() throws Exception {
		Air_MainActivity main = scanScreen();
		// The result screen is built directly from a default intent, not from a scan.
		Activity result = Robolectric.buildActivity(Air_Result_Activity.class).setup().get();
		for (Activity a : new Activity[] { main, result }) {
			Object iad = field(a, "iad");
			assertEquals(a.getString(R.string.admob_interstitial_id), field(iad, "adUnitId"));
			assertNotNull(field(iad, "request"));
			// The banner and the interstitial must be given the very same request object.
			assertSame(field(iad, "request"), field(a.findViewById(R.id.adView), "request"));
		}
	}
}
