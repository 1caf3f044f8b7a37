package com.evrivik.nightvisioncamera.fun;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opened by back on HomePage: the apps its tiles recommend, each opening its store page. Back
 * leaves the app.
 */
public class RecommendedAppsActivity extends Activity implements OnClickListener {

	/**
	 * The tiles' ids and apps, in HomePage's order.
	 */
	static final int[] tiles = { R.id.layot_s1, R.id.layot_s2, R.id.layot_s3 };
	static final String[] apps = { "com.shasa.videoprojector.simulator", "rfa.fakecallerid.fun.free",
			"shasa.thermalvision.camera.fun" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommended_apps);
		for (int tile : tiles) {
			findViewById(tile).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tiles.length; i++) {
			if (v.getId() == tiles[i]) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + apps[i])));
			}
		}
	}
}
