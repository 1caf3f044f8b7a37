/*
 * Home screen: requests storage and camera permissions, loads a banner and an interstitial ad, and
 * wires its buttons to the camera screen, store rating and sharing links, and other store pages.
 * bannerIDFB and interstitialIDFB are public constants that CameraImageActivity also reads for its
 * own ads. Pressing back opens RecommendedAppsActivity. If the interstitial fails to load, a
 * MobileCore interstitial is shown instead.
 */
package com.evrivik.nightvisioncamera.fun;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.ironsource.mobilcore.MobileCore;

public class HomePage extends Activity implements InterstitialAdListener{

	LinearLayout select;
	TextView rate_app;
	TextView share_app;
	LinearLayout app1_videoprojector_shasa;
	LinearLayout app2_fakecaller_rfa;
	LinearLayout app3_thermalcamera_shasa;
	LinearLayout recomm_apps;
	
	Animation zoomin;
	AdRequest adRequest;
	/**
	 * The request code ties the permission request in onCreate to the case handled in
	 * onRequestPermissionsResult.
	 */
	private static final int REQUEST_WRITE_STORAGE = 112;
	
	AdView adViewFB;
	public static final String bannerIDFB = "YOUR_FB_BANNER_PLACEMENT_ID";
	public static final String interstitialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
	
	private InterstitialAd interstitialAd_fb;
	
	private void loadInterstitialAdFB() {
    	interstitialAd_fb = new InterstitialAd(getApplicationContext(), interstitialIDFB);
        interstitialAd_fb.setAdListener(this);
        interstitialAd_fb.loadAd();
    }
	
	private AlphaAnimation buttonClickeffect;
	
	/**
	 * Returns true below API 23, where permissions are granted at install. It also returns true
	 * when context or permissions is null, or when no permissions are given. Otherwise it returns
	 * false at the first permission not granted.
	 */
	public static boolean hasPermissions(Context context, String... permissions) {
		if (Build.VERSION.SDK_INT >= 23 && context != null && permissions != null) {
			for (String permission : permissions) {
				if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		}
		return true;
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
		case REQUEST_WRITE_STORAGE: {
			// Only grantResults[0] decides the toast, which is WRITE_EXTERNAL_STORAGE because it
			// comes first in onCreate's array. An empty array, as from a cancelled request, shows
			// the toast.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// permission granted, nothing else to do
			} else {
				Toast.makeText(this, "The app was not allowed to write to your storage or to use Camera.", Toast.LENGTH_LONG).show();
			}
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_pg);

		String[] PERMISSIONS = {
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA
		};

		// The request runs only when a permission is missing, and the screen keeps loading without
		// waiting for the answer.
		if (!HomePage.hasPermissions(this, PERMISSIONS)) {
			ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_WRITE_STORAGE);
		}
		
		//Load Full Banner
		loadInterstitialAdFB();
		
		adViewFB = new AdView(this, bannerIDFB, AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.home_relative);
        
        // Add the ad view to your activity layout
        layout.addView(adViewFB);
        
        // Request an ad
        adViewFB.loadAd();

		// Tap feedback: the view fades from full opacity to 20 percent over 300 ms. Nothing keeps
		// the end state, so the view returns to full opacity.
		buttonClickeffect = new AlphaAnimation(1F, 0.2F);
		buttonClickeffect.setDuration(300);
		select = (LinearLayout) findViewById(R.id.next_pg_id);
		rate_app = (TextView) findViewById(R.id.rate_app_id);
		share_app = (TextView) findViewById(R.id.share_app_id);
		
		recomm_apps = (LinearLayout) findViewById(R.id.btn_recom_id);
		app1_videoprojector_shasa = (LinearLayout) findViewById(R.id.layot_s1);
		app2_fakecaller_rfa = (LinearLayout) findViewById(R.id.layot_s2);
		app3_thermalcamera_shasa = (LinearLayout) findViewById(R.id.layot_s3);
		// One Animation instance is shared by the three promotion layouts.
		zoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);
		
		app1_videoprojector_shasa.setAnimation(zoomin);
		app2_fakecaller_rfa.setAnimation(zoomin);
		app3_thermalcamera_shasa.setAnimation(zoomin);

		select.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				
				Intent in = new Intent(getApplicationContext(), CameraImageActivity.class);
				startActivity(in);

			}
		});

		rate_app.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				// The store link is built from getPackageName(), so it follows whatever package
				// the app is built under.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
				startActivity(intent);
			}
		});

		share_app.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/*");
				share.putExtra(Intent.EXTRA_TITLE, "Night Vision Camera");
				// The shared text is the app title, a line break and the store link.
				share.putExtra(Intent.EXTRA_TEXT, "Night Vision Camera" + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
				startActivity(Intent.createChooser(share, "share"));
			}
		});
		
		recomm_apps.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
				startActivity(intent);
			}
		});
		
		app1_videoprojector_shasa.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The market: scheme opens the store app directly rather than a web page.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.shasa.videoprojector.simulator"));
				startActivity(intent);
				
			}
		});
		
		app2_fakecaller_rfa.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=rfa.fakecallerid.fun.free"));
				startActivity(intent);
				
			}
		});
		
		app3_thermalcamera_shasa.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=shasa.thermalvision.camera.fun"));
				startActivity(intent);
				
			}
		});
	}
	

	
	@Override
	public void onBackPressed() {
		// Starts RecommendedAppsActivity and finishes this screen. super.onBackPressed() then runs
		// its usual back handling.
		startActivity(new Intent(getApplicationContext(), RecommendedAppsActivity.class));
		finish();
		super.onBackPressed();
	}



	@Override
	public void onError(Ad ad, AdError adError) {
		// Fallback when the interstitial fails: MobileCore is initialised for interstitials with
		// debug logging, and one is shown straight away.
		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL);
		MobileCore.showInterstitial(this, null);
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
