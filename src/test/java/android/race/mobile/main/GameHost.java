/*
 * Runs the whole game inside a Robolectric activity, standing in for the device host. The
 * constructor builds the activity, hands the canvas a 1280x720 fake surface and stops the canvas's
 * own thread. After that, frames advance only through step: each frame ticks, paints into one
 * shared bitmap and moves the main looper's clock by 50 ms. Keys and touches go through the
 * activity's dispatch methods. run parses a script of such inputs, follows each token with one
 * frame and saves screenshots under target/play.
 */
package android.race.mobile.main;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import javax.microedition.lcdui.Graphics;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/** The host's part under Robolectric: a 1280x720 surface, frames stepped as MainCanvas.run does, input through the activity. */
public class GameHost {
	public ActivityController<SGSC_MobileActivity> controller;
	public SGSC_MobileActivity activity;
	public MainCanvas mc;
	public Bitmap frame = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);

	public GameHost() {
		// Gives every media source a length of 1000 ms, so music players can be prepared under
		// Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(SGSC_MobileActivity.class).setup();
		activity = controller.get();
		mc = activity.mainCanvas;
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(mc).getFakeSurfaceHolder();
		// The fake holder never creates a surface itself, so the callbacks are fired by hand, with
		// a size that matches the frame bitmap.
		for (SurfaceHolder.Callback cb : holder.getCallbacks()) {
			cb.surfaceCreated(holder);
			cb.surfaceChanged(holder, 1, 1280, 720);
		}
		// The host steps the frames itself; the canvas thread ends at its next loop.
		mc.setFlag(true);
	}

	/** One frame of MainCanvas.run: tick, then paint through a Graphics on the bitmap; the clock moves 50 ms. */
	public void step(int frames) {
		for (int i = 0; i < frames; i++) {
			mc.process_tick();
			// Each frame gets a new Canvas scaled by the activity's sx and sy, so layout
			// coordinates fill the 1280x720 bitmap. The bitmap is never cleared, so pixels not
			// painted this frame keep the previous frame's colour.
			Canvas c = new Canvas(frame);
			c.scale(SGSC_MobileActivity.sx, SGSC_MobileActivity.sy);
			c.save();
			mc.paint(new Graphics(c, mc.p));
			// idleFor advances SystemClock and runs the main-looper tasks that fall due, so
			// anything timed by uptime moves 50 ms per frame.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	public void key(int code) {
		keyDown(code);
		keyUp(code);
	}

	public void keyDown(int code) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	public void keyUp(int code) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	/** Holds a key for some frames, with the platform's key repeat once a frame. */
	public void hold(int code, int frames) {
		// Every repeated ACTION_DOWN keeps the first down time and carries a repeat count i that
		// grows by one per frame.
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < frames; i++) {
			activity.dispatchKeyEvent(new KeyEvent(t, SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, code, i));
			step(1);
		}
		keyUp(code);
	}

	/** A tap at layout coordinates (1280x720). */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void touch(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		// Layout coordinates are multiplied by the activity's sx and sy to give raw screen
		// coordinates.
		MotionEvent e = MotionEvent.obtain(t, t, action, x * SGSC_MobileActivity.sx, y * SGSC_MobileActivity.sy, 0);
		activity.dispatchTouchEvent(e);
		e.recycle();
	}

	public File shot(String name) throws Exception {
		// The path is relative to the working directory, and missing folders are made first.
		File f = new File("target/play/" + name + ".png");
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	/** Runs a script: wN waits N frames; up/down/left/right/ok/enter/back or kCODE press a key; hold:CODE:N holds a key N frames; tX:Y taps; shot:NAME saves the frame. */
	public void run(String script) throws Exception {
		int n = 0;
		// Tokens are split on runs of whitespace or commas. Every token, even wN and shot, is
		// followed by one more frame, so "w10" advances 11 frames.
		for (String s : script.trim().split("[\\s,]+")) {
			if (s.isEmpty()) continue;
			if (s.startsWith("shot:")) {
				// n numbers the shots in script order: the second shot, named menu, is saved as
				// 001-menu.png.
				shot(String.format("%03d-%s", n++, s.substring(5)));
			} else if (s.startsWith("hold:")) {
				String[] p = s.split(":");
				hold(Integer.parseInt(p[1]), Integer.parseInt(p[2]));
			} else if (s.matches("w\\d+")) {
				step(Integer.parseInt(s.substring(1)));
			} else if (s.matches("t\\d+:\\d+")) {
				String[] p = s.substring(1).split(":");
				tap(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
			} else if (s.matches("k\\d+")) {
				key(Integer.parseInt(s.substring(1)));
			} else {
				key(named(s));
			}
			step(1);
		}
	}

	/**
	 * Android key codes: DPAD up, down, left and right are 19 to 22, DPAD centre is 23, Enter is
	 * 66 and Back is 4. Any other word throws.
	 */
	static int named(String s) {
		switch (s) {
		case "up": return 19;
		case "down": return 20;
		case "left": return 21;
		case "right": return 22;
		case "ok": return 23;
		case "enter": return 66;
		case "back": return 4;
		default: throw new IllegalArgumentException("unknown input: " + s);
		}
	}
}
