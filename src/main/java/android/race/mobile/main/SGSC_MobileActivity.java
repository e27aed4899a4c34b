/*
 * Static fields hold state that other classes read without a reference: the current activity, the
 * screen size and scale, and the latest tilt. The lifecycle callbacks set MainCanvas's flag in
 * opposite directions on resume and pause. The accelerometer is registered only while the activity
 * is resumed, and data is saved on pause.
 */
package android.race.mobile.main;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * 游戏入口：创建MainCanvas并转发按键、触屏和重力感应
 */
public class SGSC_MobileActivity extends Activity implements SensorEventListener {

	public static SGSC_MobileActivity	DEFAULT_ACTIVITY;
	// 屏幕尺寸与相对1280x720的缩放，由MainCanvas的surface回调写入
	public static int					width, height;
	public static float					sx = 1, sy = 1;
	// 重力感应的左右倾斜，MainGame据此转向
	public static float					y;

	public MainCanvas					mainCanvas;
	private SensorManager				sensorManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before MainCanvas is built, so code that runs during its construction can already
		// reach DEFAULT_ACTIVITY.
		DEFAULT_ACTIVITY = this;
		mainCanvas = new MainCanvas(this);
		mainCanvas.setFocusable(true);
		setContentView(mainCanvas);
		mainCanvas.requestFocus();
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mainCanvas.setFlag(false);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// On a device without an accelerometer no listener is registered, and y keeps its last
		// value.
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
		mainCanvas.setFlag(true);
		MainCanvas.saveData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		mainCanvas.keyPressed(keyCode);
		// Returning true consumes every key, including keys the system would otherwise handle.
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		mainCanvas.keyReleased(keyCode);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mainCanvas.touchEvent(event);
		return true;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// values[1] is the acceleration along the device's y axis, in m/s².
		y = event.values[1];
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
