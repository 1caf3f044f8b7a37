/*
 * Shows a live back-camera preview in a frame, lets the user pick a colour effect, and captures a
 * JPEG that is rotated to match the screen and saved under a public Pictures subfolder. onResume
 * and getCameraPreview open the camera and attach a Preview view. onPause and stopCameraPreview
 * release both. Each capture and each effect change rebuilds them through stopCameraPreview
 * followed by getCameraPreview. The static fileName and cameraColorEffect outlive any single
 * instance of the activity. An interstitial ad is shown as soon as it loads, and if it fails a
 * Google Mobile Ads interstitial is requested instead.
 */
package com.evrivik.nightvisioncamera.fun;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.MediaScannerConnectionClient;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Activity that shows camera preview and takes picture using the back camera
 */
public class CameraImageActivity extends Activity implements OnClickListener,InterstitialAdListener{
	Preview preview;
	Button buttonClick;
	/**
	 * Name of the most recently saved capture; it stays null until the first capture in this
	 * process, and the gallery button checks for that.
	 */
	static String fileName;
	FrameLayout previewFrame;
	Camera camera;
	ImageView aquaIVCamera;
	ImageView monoIVCamera;
	ImageView originalIVCamera;
	ImageView thermalIVCamera;
	ImageView galleryIVCamera;
	Button aquaBtn, thermalBtn;
	/**
	 * Starts as the effect the thermal view selects.
	 */
	static String cameraColorEffect = Parameters.EFFECT_SOLARIZE;
	/**
	 * Computed once when the class loads, so every save and gallery lookup uses the same folder.
	 */
	final static String dirName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/NightVisionApp";
	Bitmap sourceBitmap;
	ImageView iv_display;
	AdView adViewFB;
	private MediaScannerConnection conn;
	private InterstitialAd interstitialAd_fb;
	
	/**
	 * Registers this activity as the listener, so onAdLoaded shows the ad and onError starts the
	 * fallback.
	 */
	private void loadInterstitialAdFB() {
    	interstitialAd_fb = new InterstitialAd(getApplicationContext(), HomePage.interstitialIDFB);
        interstitialAd_fb.setAdListener(this);
        interstitialAd_fb.loadAd();
    }
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.camera_image_activity);
		
		//Load Full Banner
        loadInterstitialAdFB();
        
        adViewFB = new AdView(this, HomePage.bannerIDFB, AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout);
        
        // Add the ad view to your activity layout
        layout.addView(adViewFB);

        
        // Request an ad
        adViewFB.loadAd();
		
		previewFrame = (FrameLayout) findViewById(R.id.preview);
		buttonClick = (Button) findViewById(R.id.buttonClick);
		buttonClick.setOnClickListener(this);
		
		
		aquaIVCamera = (ImageView) findViewById(R.id.iv_aqua_camera);

		thermalIVCamera = (ImageView) findViewById(R.id.iv_thermal_camera);

		monoIVCamera = (ImageView) findViewById(R.id.iv_mono_camera);
		originalIVCamera = (ImageView) findViewById(R.id.iv_original_camera);
		aquaIVCamera.setOnClickListener(this);
		
		galleryIVCamera = (ImageView) findViewById(R.id.iv_gallery_camera);
		galleryIVCamera.setOnClickListener(this);

		thermalIVCamera.setOnClickListener(this);
		monoIVCamera.setOnClickListener(this);
		originalIVCamera.setOnClickListener(this);
		
		iv_display = (ImageView) findViewById(R.id.imageView2_display);
		// Hidden until the gallery icon is tapped; onBackPressed hides it again before leaving.
		iv_display.setVisibility(View.GONE);
		
		sourceBitmap = null;
	}
	
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		getCameraPreview();
	}
	
	
	/**
	 * Can be called repeatedly: it opens the camera only when none is held and creates a preview
	 * only when none is attached. If getCameraInstance returns null, the Preview is built with a
	 * null camera.
	 */
	void getCameraPreview(){
		
		if (camera == null) {
			camera = getCameraInstance();
		}
		
		if(preview == null){
			Log.d("Camera", camera+"");
			// Create our Preview view
			preview = new Preview(this, camera);

			// add the preview to the Preview Frame
			previewFrame.addView(preview);
		}
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		// Releasing here frees the camera for other apps, and onResume reopens it.
		stopCameraPreview();

	}

	
	/**
	 * Both fields are reset to null so that the next getCameraPreview creates a fresh camera and
	 * preview. Removing the old view keeps a new preview from being stacked on top of it.
	 */
	void stopCameraPreview(){
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		if(preview != null){
			previewFrame.removeView(preview);
			preview = null;
		}
	}

	/**
	 * Handles data for jpeg picture
	 */
	PictureCallback jpegCallback = new PictureCallback() {
		// make a new picture file
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			// The millisecond timestamp gives each capture a distinct name;
			// createDirectoryAndSaveFile would otherwise replace the earlier file.
			fileName = "night_vision_image" + System.currentTimeMillis() + ".jpg";
				Bitmap capturedBmpOriginal=null;
			boolean saved;
			// These rotations (90 in portrait, 180 at ROTATION_270) match the display orientation set in
			// getCameraInstance, so the saved JPEG looks like the preview. Change both places
			// together.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				capturedBmpOriginal = SupportToCameraImageActivity.rotateBitmap((BitmapFactory.decodeByteArray(data, 0, data.length,
						null)), 90);
				saved = createDirectoryAndSaveFile(capturedBmpOriginal, fileName);

			} else if (getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_270) {
				 capturedBmpOriginal = SupportToCameraImageActivity.rotateBitmap((BitmapFactory.decodeByteArray(data, 0, data.length,
						null)), 180);
				saved = createDirectoryAndSaveFile(capturedBmpOriginal, fileName);
			} else {
				 // Landscape at any rotation other than 270 is saved as decoded, since
				 // getCameraInstance leaves the display orientation unchanged for those cases.
				 capturedBmpOriginal = BitmapFactory.decodeByteArray(data, 0, data.length, null);
				 saved = createDirectoryAndSaveFile(capturedBmpOriginal, fileName);
			}
			
	
		   
			try {
				Toast.makeText(CameraImageActivity.this, saved ? R.string.image_saved : R.string.error_occured, Toast.LENGTH_SHORT).show();
					
				Thread.sleep(1000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			
			// The camera stops previewing after takePicture, so the camera and preview are rebuilt
			// to show a live image again.
			stopCameraPreview();
			getCameraPreview();
			
		}
	};

	/**
	 * Handles data for raw picture
	 */
	PictureCallback rawCallback = new PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {

		}
	};

	ShutterCallback shutterCallback = new ShutterCallback() {
		@Override
		public void onShutter() {
		}
	};

	/**
	 * Creates dirName if it is absent and replaces any file with the same name. Writes JPEG at
	 * quality 100. Any exception is printed and not rethrown; returns whether the file was
	 * written.
	 */
	public static boolean createDirectoryAndSaveFile(Bitmap imageToSave, String fileName) {

		// If mkdirs fails, the FileOutputStream constructor throws and the method returns false. A
		// null bitmap from a failed decode also ends in the catch, through compress.
		File directory = new File(dirName);

		if (!directory.exists()) {
			directory.mkdirs();
		}

		File file = new File(directory, fileName);
		if (file.exists()) {
			file.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			// compress reports false when encoding fails; the stream is still flushed and closed,
			// and that false value is returned.
			boolean written = imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			return written;
			

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	
	
	@Override
	public void onClick(View v) {
			
		// Handles the capture button, then the gallery icon, and otherwise treats the view as one
		// of the four effect icons.
		if (v.getId() == R.id.buttonClick) {
			try {
				// Uses the camera held by the preview. If there is no preview or camera, the
				// exception is caught, an error toast is shown and the activity closes.
				preview.camera.takePicture(shutterCallback, rawCallback, jpegCallback);
			} catch (Exception e) {
				Toast.makeText(CameraImageActivity.this, R.string.error_occured, Toast.LENGTH_SHORT).show();
				finish();
			}

		} 
		else if (v.getId() == R.id.iv_gallery_camera) {
			 
			if(fileName!=null){
				// Rebuilds the path from dirName and the last saved name. decodeFile gives null if
				// that file is gone, which leaves the view blank.
				File imgFile = new  File(new File(dirName), fileName);

				Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

				// Kept in a static field of SupportToCameraImageActivity, so other code that reads
				// it sees the last opened image.
				SupportToCameraImageActivity.galleryBitmap=myBitmap;
				iv_display.setVisibility(View.VISIBLE);
				iv_display.setImageBitmap(SupportToCameraImageActivity.galleryBitmap);
			}
			else{
				Toast.makeText(this, R.string.no_images, Toast.LENGTH_SHORT).show();
			}
			
			
		}
		else {
			// View ids are distinct, so at most one of these branches sets the effect. Tapping the
			// mono icon, for example, stores EFFECT_POSTERIZE, and then the camera and preview are
			// rebuilt.
			if(v.getId() == R.id.iv_original_camera) {
				
				cameraColorEffect = Parameters.EFFECT_NONE;
			}
			if(v.getId() == R.id.iv_aqua_camera) {
				
				cameraColorEffect = Parameters.EFFECT_AQUA;
			}
			if(v.getId() == R.id.iv_thermal_camera) {

				cameraColorEffect = Parameters.EFFECT_SOLARIZE;
			}
			if(v.getId() == R.id.iv_mono_camera) {
				
				cameraColorEffect = Parameters.EFFECT_POSTERIZE;
			}
			
			stopCameraPreview();
			getCameraPreview();
		}
	}

	/**
	 * Camera.open() opens the first back-facing camera. Portrait sets 90 degrees and rotation 270
	 * sets 180; otherwise the default stays. Both checks run, so when both match, 180 wins. On an
	 * exception the result may be null.
	 */
	public Camera getCameraInstance() {
		Camera c = null;
		try {
			c = Camera.open();

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				c.setDisplayOrientation(90);

			}

			if (getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_270) {

				c.setDisplayOrientation(180);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return c; // returns null if camera is unavailable
	}

	/**
	 * Connects to the media scanner, scans the file once connected, then opens a viewer for the
	 * resulting content Uri. conn must be assigned before connect() because both callbacks use it.
	 */
	private void notifySystemWithImage(final File imageFile) {

		conn = new MediaScannerConnection(this, new MediaScannerConnectionClient() {

			@Override
			public void onScanCompleted(String path, Uri uri) {
				if (uri != null) {
					try {

						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(uri, "image/*");

						startActivity(intent);

					} catch (Throwable e) {
						// Disconnects before rethrowing, so a failing startActivity does not leave
						// the scanner connection open.
						conn.disconnect();
						conn = null;
						throw e;
					}
				}
				conn.disconnect();
				conn = null;
			}

			@Override
			public void onMediaScannerConnected() {
				conn.scanFile(imageFile.getAbsolutePath(), "*/*");

			}
		});

		conn.connect();
	}
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// At rotation 270 the activity relaunches itself, so the new instance opens the camera
		// with the orientation chosen in getCameraInstance.
		if (getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_270) {
			// if side, start new activity of horizontal
			
			Intent in = new Intent(CameraImageActivity.this, CameraImageActivity.class);
			startActivity(in);
			finish();
			
		}
		
	}
	
	@Override
	public void onBackPressed() {
		// A back press first closes the full image view; only a second press leaves the activity.
		if(iv_display.getVisibility() == View.VISIBLE){
			iv_display.setVisibility(View.GONE);
		}
		else {
			super.onBackPressed();
		}
		
	}


	@Override
	public void onError(Ad ad, AdError adError) {

		// Fallback for a failed interstitial: it builds a Google Mobile Ads interstitial and shows
		// it from onAdLoaded as soon as it arrives.
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		
		
        final com.google.android.gms.ads.InterstitialAd mInterstitialAd  = new com.google.android.gms.ads.InterstitialAd(CameraImageActivity.this);
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");

        mInterstitialAd.loadAd(adRequest);
        
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mInterstitialAd.show();
            }
        });
		
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Shows the interstitial as soon as it finishes loading.
		interstitialAd_fb.show();
	}

	/**
	 * The remaining InterstitialAdListener callbacks need no handling here.
	 */
	@Override
	public void onAdClicked(Ad ad) {
		
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		
	}
}
