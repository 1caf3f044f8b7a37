package com.evrivik.nightvisioncamera.fun;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the live preview of the given camera, in CameraImageActivity.cameraColorEffect, once its
 * surface exists. The camera is null when it could not be opened; the surface then stays empty.
 * CameraImageActivity stops and releases the camera itself.
 */
public class Preview extends SurfaceView implements SurfaceHolder.Callback {
	Camera camera;

	public Preview(Context context, Camera camera) {
		super(context);
		this.camera = camera;
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (camera == null) {
			return;
		}
		try {
			Parameters parameters = camera.getParameters();
			parameters.setColorEffect(CameraImageActivity.cameraColorEffect);
			camera.setParameters(parameters);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
