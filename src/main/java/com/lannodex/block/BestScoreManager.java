/*
 * Holds the pieces of a best-score screen (background, dialog, best score and best rensa readouts,
 * and two buttons) with positions fixed by the constructor. It hit-tests touch points in GL
 * coordinates against the two buttons. Callers read the public fields to draw and call the two
 * judge methods on each touch.
 */
package com.lannodex.block;

public class BestScoreManager {


	public Object mBg;
	public Object mDialog;

	public Object mBestScore;
	public Object mBestRensa;
	public Object mToTitleButton;
	public Object mRankingButton;

	public BestScoreManager(float gamenHeightRev) {

		mBg = new Object(0.0f, 0.0f, gamenHeightRev);
		mDialog = new Object(0.0f, 0.1f, 2.4f);

		mBestScore = new Object(-0.1f, -0.05f, 0.2f);
		mBestRensa = new Object(-0.1f, -0.55f, 0.2f);
		mToTitleButton = new Object(0.6f,-1.25f, 0.7f);
		mRankingButton = new Object(-0.3f,-1.25f, 0.7f);

	}

	/**
	 * A hit lies within half the width either side of the button's x but only a quarter of its
	 * height either side of y, so the touch band is half as tall as the button; bounds are
	 * inclusive.
	 */
	public boolean judgeTouchToTitleButton(float glX, float glY) {
		boolean touch = false;
		if (glX >= mToTitleButton.getX() - mToTitleButton.getWidth() /2.0f && glX <= mToTitleButton.getX() + mToTitleButton.getWidth() /2.0f) {
			if (glY >= mToTitleButton.getY() - mToTitleButton.getHeight() /4.0f && glY <= mToTitleButton.getY() + mToTitleButton.getHeight() /4.0f) {
				touch = true;
			}
		}
		return touch;
	}
	public boolean judgeTouchRankingButton(float glX, float glY) {
		boolean touch = false;
		if (glX >= mRankingButton.getX() - mRankingButton.getWidth() /2.0f && glX <= mRankingButton.getX() + mRankingButton.getWidth() /2.0f) {
			if (glY >= mRankingButton.getY() - mRankingButton.getHeight() /4.0f && glY <= mRankingButton.getY() + mRankingButton.getHeight() /4.0f) {
				touch = true;
			}
		}
		return touch;
	}
}
