package com.lannodex.block;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

/**
 * Hands every touch to the game thread in pixels.
 */
public class MyGLSurfaceView extends GLSurfaceView {
	private MyManageThread mManageThread;

	public MyGLSurfaceView(Context context, MyManageThread thread) {
		super(context);
		mManageThread = thread;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mManageThread.touchdown(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			mManageThread.touchmove(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
			mManageThread.touchup(event.getX(), event.getY());
			break;
		}
		// trueを返して、MOVEとUPも受け取る
		return true;
	}
}
