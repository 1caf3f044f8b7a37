/*
 * Drives CameraImageActivity under Robolectric. Each test starts a fresh, resumed activity and
 * then clicks its buttons, calls its callbacks directly or moves it through pause, resume and
 * configuration changes. It then checks the camera's shadow, the saved file, toasts, whether the
 * activity is finishing, and what the ad classes wrote to the log. Robolectric never creates the
 * preview's surface, so tests that need a running preview call showPreview first.
 */
package com.evrivik.nightvisioncamera.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdError;
import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class CameraImageActivityTest {
	private ActivityController<CameraImageActivity> controller;
	private CameraImageActivity activity;

	/**
	 * setup() runs create, start and resume and makes the window visible, so the activity already
	 * holds an opened camera when each test begins.
	 */
	@Before
	public void startCameraScreen() {
		controller = Robolectric.buildActivity(CameraImageActivity.class).setup();
		activity = controller.get();
	}

	/** What the window does once the preview's surface exists. */
	private Camera showPreview() {
		// No real surface exists, so the fake holder's callbacks are fired by hand.
		// Preview.surfaceCreated then applies CameraImageActivity.cameraColorEffect and starts the
		// preview, and the camera it used is returned.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(activity.preview).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		return activity.preview.camera;
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private String string(int id) {
		return activity.getString(id);
	}

	@Test
	public void opensPreviewingInThermalWithBannerAndHiddenDisplay() {
		Camera camera = showPreview();
		assertTrue(shadowOf(camera).isPreviewing());
		// The screen opens in the thermal effect, which the camera receives as the solarize colour
		// effect.
		assertEquals("solarize", camera.getParameters().getColorEffect());
		ViewGroup layout = activity.findViewById(R.id.layout);
		// The banner is expected to be the last child added to the layout.
		assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);
		assertEquals(View.GONE, activity.findViewById(R.id.imageView2_display).getVisibility());
		assertTrue(ShadowLog.getLogsForTag("FacebookAds").toString().contains("would show the interstitial"));
	}

	@Test
	public void eachEffectButtonRebuildsThePreviewWithItsEffect() {
		int[] buttons = { R.id.iv_original_camera, R.id.iv_aqua_camera, R.id.iv_mono_camera, R.id.iv_thermal_camera };
		String[] effects = { "none", "aqua", "posterize", "solarize" };
		// buttons and effects are parallel arrays. Clicking buttons[i] must release the previous
		// camera and, once the surface exists again, preview with effects[i]; for example, the
		// mono button gives posterize.
		for (int i = 0; i < buttons.length; i++) {
			Camera before = activity.camera;
			click(buttons[i]);
			assertTrue(shadowOf(before).isReleased());
			Camera camera = showPreview();
			assertSame(activity.camera, camera);
			assertTrue(shadowOf(camera).isPreviewing());
			assertEquals(effects[i], camera.getParameters().getColorEffect());
		}
	}

	@Test
	public void shutterSavesAJpegAndPreviewsAgain() throws Exception {
		Camera camera = showPreview();
		click(R.id.buttonClick);
		File saved = new File(CameraImageActivity.dirName, CameraImageActivity.fileName);
		assertTrue(saved.getPath().contains("Pictures/NightVisionApp/night_vision_image"));
		try (FileInputStream in = new FileInputStream(saved)) {
			// FF then D8 is the JPEG start-of-image marker, so these two reads prove a JPEG was
			// written.
			assertEquals(0xFF, in.read());
			assertEquals(0xD8, in.read());
		}
		assertEquals(string(R.string.image_saved), ShadowToast.getTextOfLatestToast());
		// Taking a picture releases the camera, so a new surface callback must start a fresh
		// preview.
		assertTrue(shadowOf(camera).isReleased());
		assertTrue(shadowOf(showPreview()).isPreviewing());
	}

	@Test
	public void pictureThatCannotBeWrittenShowsTheError() throws Exception {
		File dir = new File(CameraImageActivity.dirName);
		File[] old = dir.listFiles();
		// The picture directory is emptied and replaced by a plain file of the same name, so the
		// save cannot write into it and the activity must report the error. The finally block
		// removes that file so the directory can be created again.
		for (File file : old == null ? new File[0] : old) file.delete();
		dir.delete();
		assertTrue(dir.createNewFile());
		try {
			showPreview();
			click(R.id.buttonClick);
			assertEquals(string(R.string.error_occured), ShadowToast.getTextOfLatestToast());
		} finally {
			dir.delete();
		}
	}

	@Test
	public void pictureTakenInPortraitIsSavedTurned() {
		Bitmap landscape = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		landscape.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
		// The callback is fed a 40x20 JPEG directly. On Robolectric's default portrait screen the
		// saved picture reads back as 20x40, its width and height swapped by a quarter turn.
		activity.jpegCallback.onPictureTaken(jpeg.toByteArray(), activity.camera);
		Bitmap saved = BitmapFactory.decodeFile(new File(CameraImageActivity.dirName, CameraImageActivity.fileName).getPath());
		assertEquals(20, saved.getWidth());
		assertEquals(40, saved.getHeight());
	}

	@Test
	public void shutterWithNoCameraShowsTheErrorAndCloses() {
		// Pausing releases the camera and clears the field, so the shutter finds no camera; the
		// activity must then show the error toast and finish.
		controller.pause();
		assertNull(activity.camera);
		click(R.id.buttonClick);
		assertEquals(string(R.string.error_occured), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void resumingTakesTheCameraAgain() {
		Camera camera = activity.camera;
		controller.pause();
		assertTrue(shadowOf(camera).isReleased());
		controller.resume();
		assertTrue(shadowOf(showPreview()).isPreviewing());
	}

	@Test
	public void galleryShowsTheLastPictureAndBackHidesItFirst() {
		// A null fileName means nothing has been saved yet, so the gallery button only shows the
		// no-images toast.
		CameraImageActivity.fileName = null;
		click(R.id.iv_gallery_camera);
		assertEquals(string(R.string.no_images), ShadowToast.getTextOfLatestToast());
		showPreview();
		click(R.id.buttonClick);
		click(R.id.iv_gallery_camera);
		View display = activity.findViewById(R.id.imageView2_display);
		assertEquals(View.VISIBLE, display.getVisibility());
		assertNotNull(SupportToCameraImageActivity.galleryBitmap);
		// The first back only hides the displayed picture; the second finishes the activity.
		activity.onBackPressed();
		assertEquals(View.GONE, display.getVisibility());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void turnedTo270TheScreenRestartsItself() {
		// The landscape qualifier plus a 270-degree display rotation must make the configuration
		// change end with the activity starting a new instance of itself and finishing.
		RuntimeEnvironment.setQualifiers("+land");
		shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_270);
		controller.configurationChange();
		assertEquals(CameraImageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void failedInterstitialBringsUpAdMob() {
		activity.onError(null, new AdError());
		// The AdMob load answers through a post to the main looper, so the looper is idled before
		// the log is read.
		shadowOf(activity.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("AdMob").toString().contains("would show the interstitial YOUR_ADMOB_INTERSTITIAL_UNIT_ID"));
	}
}
