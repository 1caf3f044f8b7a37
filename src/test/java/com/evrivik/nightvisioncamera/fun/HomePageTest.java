/*
 * Checks HomePage under Robolectric: the banner and animation it sets up, its permission request
 * and the answer to it, the intents its buttons and tiles start, what back does, and which ad
 * reaches the log. The last test covers RecommendedAppsActivity. click performs a view click and
 * takes the next recorded intent off Robolectric's queue, so each call sees the intent its own
 * click started.
 */
package com.evrivik.nightvisioncamera.fun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.facebook.ads.AdError;
import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
	/**
	 * The order matters because assertArrayEquals compares position by position: storage must come
	 * before camera in the request.
	 */
	private static final String[] PERMISSIONS = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA };
	private HomePage home;

	@Before
	public void startHome() {
		home = Robolectric.setupActivity(HomePage.class);
	}

	private Intent click(int id) {
		home.findViewById(id).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	private static String logOf(String tag) {
		return ShadowLog.getLogsForTag(tag).toString();
	}

	@Test
	public void opensWithBannerAndAsksForBothPermissions() {
		ViewGroup banner = home.findViewById(R.id.home_relative);
		assertTrue(banner.getChildAt(banner.getChildCount() - 1) instanceof AdView);
		// The zoom-in animation is expected on the middle tile.
		assertSame(home.zoomin, home.findViewById(R.id.layot_s2).getAnimation());
		ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
		assertEquals(112, request.requestCode);
		assertArrayEquals(PERMISSIONS, request.requestedPermissions);
	}

	@Test
	public void grantedPermissionsAreNotAskedForAgain() {
		// home already asked for permissions in @Before, so a second HomePage is built after both
		// permissions are granted on the shared application. It must request nothing.
		shadowOf(home.getApplication()).grantPermissions(PERMISSIONS);
		HomePage again = Robolectric.setupActivity(HomePage.class);
		assertNull(shadowOf(again).getLastRequestedPermission());
	}

	@Test
	public void onlyADeniedAnswerShowsTheToast() {
		int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;
		// The toast follows the first result: {granted, denied} shows nothing, while {denied,
		// granted} shows the denial message.
		home.onRequestPermissionsResult(112, PERMISSIONS, new int[] { granted, denied });
		assertEquals(0, ShadowToast.shownToastCount());
		home.onRequestPermissionsResult(112, PERMISSIONS, new int[] { denied, granted });
		assertEquals("The app was not allowed to write to your storage or to use Camera.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startOpensTheCameraScreen() {
		assertEquals(CameraImageActivity.class.getName(), click(R.id.next_pg_id).getComponent().getClassName());
	}

	@Test
	public void linksOpenTheirStorePages() {
		String self = "https://play.google.com/store/apps/details?id=com.evrivik.nightvisioncamera.fun";
		assertEquals(self, click(R.id.rate_app_id).getDataString());
		// Share starts a chooser that wraps the share intent, whose text is the title, a newline,
		// then the app's store link.
		Intent chooser = click(R.id.share_app_id);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Night Vision Camera", share.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("Night Vision Camera\n" + self, share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", click(R.id.btn_recom_id).getDataString());
		// Each tile opens the market page of the package at the same index in
		// RecommendedAppsActivity.apps.
		assertEquals("market://details?id=com.shasa.videoprojector.simulator", click(R.id.layot_s1).getDataString());
		assertEquals("market://details?id=rfa.fakecallerid.fun.free", click(R.id.layot_s2).getDataString());
		assertEquals("market://details?id=shasa.thermalvision.camera.fun", click(R.id.layot_s3).getDataString());
	}

	@Test
	public void backOpensRecommendedAppsAndCloses() {
		// Back starts RecommendedAppsActivity and also finishes HomePage.
		home.onBackPressed();
		assertEquals(RecommendedAppsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	@Test
	public void loadedInterstitialIsShownAndAFailedOneBringsUpMobileCore() {
		assertTrue(logOf("FacebookAds").contains("would show the interstitial YOUR_FB_INTERSTITIAL_PLACEMENT_ID"));
		// MobileCore is reached only after a failed Facebook interstitial. Its log is empty after
		// start-up, and after onError it names the initialised dev hash and HomePage.
		assertEquals("[]", logOf("MobileCore"));
		home.onError(null, new AdError());
		assertTrue(logOf("MobileCore").contains("would show an interstitial for YOUR_MOBILECORE_DEV_HASH over HomePage"));
	}

	@Test
	public void recommendedAppOpensItsStorePageAndBackLeaves() {
		RecommendedAppsActivity recommended = Robolectric.setupActivity(RecommendedAppsActivity.class);
		// The third tile maps to the third package; back on this screen finishes that activity.
		recommended.findViewById(R.id.layot_s3).performClick();
		assertEquals("market://details?id=shasa.thermalvision.camera.fun", shadowOf(recommended).getNextStartedActivity().getDataString());
		recommended.onBackPressed();
		assertTrue(recommended.isFinishing());
	}
}
