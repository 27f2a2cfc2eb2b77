/*
 * Counts frames per wall-clock second: call calculateFPS once per frame, and getFPS returns the
 * count from the last finished window, which is 0 until one second has passed.
 */
package com.lannodex.block;

//FPS計測のためのクラス
public class FPSManager {
	private long mFpsCountStartTime;
	private int mFramesInSecond;
	private int mFps;
	
	public FPSManager() {
		mFpsCountStartTime = System.currentTimeMillis();
		mFramesInSecond = 0;
		mFps = 0;
	}
	
	public void calculateFPS() {
		long nowTime = System.currentTimeMillis();
		if (nowTime - mFpsCountStartTime >= 1000) {
			mFps = mFramesInSecond;
			mFramesInSecond = 0;
			mFpsCountStartTime = nowTime;
		}
		mFramesInSecond++;
	}
	
	public int getFPS() {
		return mFps;
	}
}
