/*
 * Keeps a base alpha for each screen to cross-fade between them. updateAlpha, called once per
 * frame, fades the old screen down by 0.04 per call and snaps it to 0 if it overshoots. Then it
 * fades the new screen up until it reaches 1 and returns true. Each direction takes roughly 25
 * calls.
 */
package com.lannodex.block;

public class GamenAlphaBase {
	public static final int GAMEN_TITLE = 0;
	public static final int GAMEN_GAME = 1;
	public static final int GAMEN_BESTSCORE = 2;
	public static final int GAMEN_HOWTOPLAY = 3;
	public static final int GAMEN_TIPS = 4;
	public static final int ARRAY_COUNT = 5;
	public static final float ALPHACHANGE_SPEED = 0.04f;
	
	private float[] mBaseAlpha;
	
	public GamenAlphaBase() {
		mBaseAlpha = new float[ARRAY_COUNT];
		mBaseAlpha[GAMEN_TITLE] = 1;
		mBaseAlpha[GAMEN_GAME] = 0;
		mBaseAlpha[GAMEN_BESTSCORE] = 0;
		mBaseAlpha[GAMEN_HOWTOPLAY] = 0;
	}
	
	/**
	 * Adds a step unless the value is already past its bound, in which case it snaps to the bound
	 * instead, so one step may overshoot 1 or 0 before a later call corrects it.
	 */
	private void addAlpha(int key, float addVal) {
		if (key>=0 && key<ARRAY_COUNT) {
			if (addVal > 0) {
				if (mBaseAlpha[key] > 1) {
					mBaseAlpha[key] = 1;
				} else {
					mBaseAlpha[key]+= addVal;
				}
			} else if (addVal < 0) {
				if (mBaseAlpha[key] < 0) {
					mBaseAlpha[key] = 0;
				} else {
					mBaseAlpha[key]+= addVal;
				}
			}
		}
	}
	
	private void setAlpha(int key, float setVal) {
		mBaseAlpha[key] = setVal;
	}
	
	public float getBaseAlpha(int key) {
		if (key>=0 && key<ARRAY_COUNT) {
			return mBaseAlpha[key];
		} else {
			return 0;
		}
	}
	
	public void setBaseAlpha(int key, float val) {
		if (key>=0 && key<ARRAY_COUNT) {
			mBaseAlpha[key] = val;
		}
	}
	
	//画面切り替え時の各種透明度更新
	//第一引数に変更前の画面、第二引数に変更後の画面を渡す。切り替え完了でtrueを返す
	public boolean updateAlpha(int pregamen, int aftergamen) {
		boolean bFinUpdate = false;
		
		// The screen codes are not range-checked here, so a code outside 0 to 4 throws
		// ArrayIndexOutOfBoundsException.
		if (mBaseAlpha[pregamen]>0) {
			addAlpha(pregamen, -ALPHACHANGE_SPEED);
		} else if (mBaseAlpha[pregamen]==0) {
			addAlpha(aftergamen, ALPHACHANGE_SPEED);
			if (mBaseAlpha[aftergamen]>= 1) {
				mBaseAlpha[aftergamen] = 1;
				bFinUpdate = true;
			}
		} else {
			setAlpha(pregamen, 0);
		}
		
		return bFinUpdate;
	}
}
