package com.lannodex.block;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs MainActivity as a user does: launched by Robolectric, touches dispatched through the
 * activity to its MyGLSurfaceView in pixels, and the renderer driven as the GL thread would drive
 * it, with a recording GL10.
 */
class GameHarness {
	/** One glDrawArrays call: the bound texture, the quad, its texture coordinates and colour. */
	static class Draw {
		int texture;
		float[] vertices = new float[8];
		float[] coords = new float[8];
		float[] color;

		float x() {
			return (vertices[0] + vertices[2]) / 2;
		}

		float y() {
			return (vertices[1] + vertices[5]) / 2;
		}

		/** The atlas cell, counted row by row from the top left, in an atlas of the given columns. */
		int cell(int rows, int cols) {
			return Math.round(coords[5] * rows) * cols + Math.round(coords[4] * cols);
		}
	}

	final List<Integer> generated = new ArrayList<>();
	final List<Integer> deleted = new ArrayList<>();
	final List<Draw> draws = new ArrayList<>();
	private int mBound;
	private FloatBuffer mVertices;
	private FloatBuffer mCoords;
	private float[] mColor;

	final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> {
				switch (method.getName()) {
				case "glGenTextures":
					for (int i = 0; i < (int) args[0]; i++) {
						((int[]) args[1])[(int) args[2] + i] = generated.size() + 1;
						generated.add(generated.size() + 1);
					}
					break;
				case "glDeleteTextures":
					for (int i = 0; i < (int) args[0]; i++) {
						deleted.add(((int[]) args[1])[(int) args[2] + i]);
					}
					break;
				case "glBindTexture":
					mBound = (int) args[1];
					break;
				case "glVertexPointer":
					mVertices = (FloatBuffer) args[3];
					break;
				case "glTexCoordPointer":
					mCoords = (FloatBuffer) args[3];
					break;
				case "glColor4f":
					mColor = new float[] { (float) args[0], (float) args[1], (float) args[2], (float) args[3] };
					break;
				case "glDrawArrays":
					Draw d = new Draw();
					d.texture = mBound;
					mVertices.duplicate().position(0).get(d.vertices);
					mCoords.duplicate().position(0).get(d.coords);
					d.color = mColor;
					draws.add(d);
					break;
				}
				return null;
			});

	// Positions in MyRenderer.loadTextures, so in the order of the GL names handed out.
	static final int TITLESTRING = 0;
	static final int TITLESTRING0 = 1;
	static final int SOUND_ON = 2;
	static final int SOUND_OFF = 3;
	static final int KOTU = 4;
	static final int NUMBER = 27;
	static final int TIPS = 33;

	ActivityController<MainActivity> controller;
	MainActivity activity;
	MyManageThread thread;
	MyRenderer renderer;
	int width;
	int height;

	GameHarness launch() {
		controller = Robolectric.buildActivity(MainActivity.class);
		activity = controller.setup().get();
		thread = activity.mManageThread;
		return this;
	}

	/** What the GL thread does once the surface exists: the display's own size, then a frame. */
	GameHarness surface() {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		width = dm.widthPixels;
		height = dm.heightPixels;
		renderer = new MyRenderer(activity, thread);
		renderer.onSurfaceChanged(gl, width, height);
		frame();
		return this;
	}

	List<Draw> frame() {
		draws.clear();
		renderer.onDrawFrame(gl);
		return draws;
	}

	/** The draws of one frame that use the texture at loadTextures' position n (0 titlestring ...). */
	List<Draw> drawsOf(int textureOrder) {
		List<Draw> out = new ArrayList<>();
		for (Draw d : frame()) {
			if (d.texture == generated.get(textureOrder)) {
				out.add(d);
			}
		}
		return out;
	}

	float gameHeight() {
		return 2f * height / width;
	}

	private void touch(int action, float x, float y) {
		float px = (x + 1f) / 2f * width;
		float py = (gameHeight() / 2f - y) / gameHeight() * height;
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, px, py, 0);
		activity.dispatchTouchEvent(e);
		e.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle();
	}

	void drag(float x0, float y0, float x1, float y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		touch(MotionEvent.ACTION_MOVE, x1, y1);
		touch(MotionEvent.ACTION_UP, x1, y1);
	}

	/** Drags board cell a onto cell b, as a finger does. */
	void swap(int a, int b) {
		ContentObject[] c = thread.mMyGame.mMyContent.mContent;
		drag(c[a].getX(), c[a].getY(), c[b].getX(), c[b].getY());
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 90000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			idle();
		}
		idle();
	}

	void waitMode(int mode) {
		waitFor("mode " + mode, () -> thread.mMyMode.getMode() == mode);
	}

	void waitGameState(int state) {
		waitFor("game state " + state, () -> thread.mMyGame.getGameState() == state);
	}

	/** Taps START and waits until the board is dealt and takes touches. */
	void startGame() {
		tap(0f, -0.3f);
		waitMode(ModeManager.MODE_GAME);
		waitGameState(GameStateManager.PREPARE);
	}

	/**
	 * Colours the board so that no swap of row 0's cells 0 and 1 makes a line: each row holds all
	 * six colours, each column repeats every three rows.
	 */
	void colourWithoutLines() {
		ContentObject[] c = thread.mMyGame.mMyContent.mContent;
		for (int i = 0; i < c.length; i++) {
			c[i].setIndex((i % 6 + 2 * (i / 6)) % 6);
		}
	}

	/** Row 0 becomes 0 0 2 0 4 5 on a board without lines, so swapping cells 2 and 3 clears three. */
	void lineOfThreeAfterSwappingCells2And3() {
		colourWithoutLines();
		ContentObject[] c = thread.mMyGame.mMyContent.mContent;
		c[1].setIndex(0);
		c[3].setIndex(0);
	}

	/** Whether the board holds three or more of one colour in a row or column. */
	static boolean hasLine(ContentObject[] c) {
		for (int i = 0; i < 48; i++) {
			int col = i % 6;
			if (col < 4 && c[i].getIndex() == c[i + 1].getIndex() && c[i].getIndex() == c[i + 2].getIndex()) {
				return true;
			}
			if (i < 36 && c[i].getIndex() == c[i + 6].getIndex() && c[i].getIndex() == c[i + 12].getIndex()) {
				return true;
			}
		}
		return false;
	}

	static boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}

	/** A Random whose nextInt hands out 0, 1, 2, ... in turn, so refills are known. */
	static Random counting() {
		return new Random() {
			private int mNext;

			@Override
			public int nextInt(int bound) {
				return mNext++ % bound;
			}
		};
	}

	/** Stops the game thread's updates the way the app does when it leaves the screen. */
	void close() {
		if (activity != null) {
			controller.pause();
			thread.setIsActive(false);
		}
		Global.rand = new Random(System.currentTimeMillis());
	}
}
