/*
 * Builds MainActivity under Robolectric and, in one test, drives the platform calls through
 * UtilityAndroid along with the activity's own likePage, back key, online check and text-field
 * helpers. idle() runs the tasks queued on the main looper, so any work the activity posts there
 * is done before a view is checked.
 */
package com.talnotia.stickRuler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theActivityHostsTheGameAndAnswersItsCalls() throws Exception {
		// libGDX has no native library for Arm, and the GL thread never runs the game here.
		GdxNativesLoader.disableNativesLoading = true;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		// The layout holds two children, and the second is the AdView banner that showAds hides
		// and shows.
		assertEquals(2, activity.layout.getChildCount());
		View banner = activity.layout.getChildAt(1);
		assertTrue(banner instanceof AdView);
		assertTrue(UtilityGettor.inst() instanceof UtilityAndroid);
		UtilityAndroid android = (UtilityAndroid) UtilityGettor.inst();

		android.showAds(false);
		idle();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		android.showAds(true);
		idle();
		assertEquals(View.VISIBLE, banner.getVisibility());

		// The interstitial field is private, so it is read by reflection; renaming that field in
		// MainActivity breaks this line. The ad already reports itself loaded after setup.
		Field field = MainActivity.class.getDeclaredField("interstitial");
		field.setAccessible(true);
		InterstitialAd interstitial = (InterstitialAd) field.get(activity);
		assertTrue(interstitial.isLoaded());
		final boolean[] shown = { false };
		// InterstitialAd.show calls onAdClosed at once, so shown turning true proves that
		// showPopup reached show().
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				shown[0] = true;
			}
		});
		android.showPopup();
		idle();
		assertTrue(shown[0]);

		activity.onBackPressed();
		// The back key leaves the activity running.
		assertFalse(activity.isFinishing());

		activity.likePage();
		assertEquals(InfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		File png = File.createTempFile("share", ".png");
		android.sharePng(new FileHandle(png), "my score");
		// sharePng starts a chooser whose EXTRA_INTENT carries the send intent with the text.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("my score", send.getStringExtra(Intent.EXTRA_TEXT));

		android.showStringDialog("NOTE", "RESTART");
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("RESTART", shadowOf(dialog).getMessage().toString());

		assertTrue(activity.isOnline());

		EditText name = activity.initOneTextField();
		// The field has to be stored under its type in arrayEditText before the activity's helpers
		// can find it by that type.
		android.arrayEditText.put("name", name);
		activity.makeOneTextField(200, 60, 10, 20, "abc", "name", name);
		activity.setTextHint("Your name", "name");
		activity.showSoftKeyboard("name");
		idle();
		assertEquals("Your name", name.getHint().toString());
		assertEquals(View.VISIBLE, name.getVisibility());
		assertTrue(name.isFocused());
		activity.hideTextField("name");
		idle();
		assertEquals(View.INVISIBLE, name.getVisibility());

		// A field whose type has no stored layout ends the game.
		android.arrayEditText.put("other", activity.initOneHandleTextField());
		activity.setTextHint("hint", "other");
		idle();
		// Ending the game finishes the activity and sets MyCaro.game to null.
		assertTrue(activity.isFinishing());
		assertNull(MyCaro.game);
	}
}
