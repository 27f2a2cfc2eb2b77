/*
 * Lays out the result dialog's background, two score displays and four buttons at fixed positions,
 * and tests whether a touch point falls inside any of the four buttons. Each judge method only
 * reads positions and changes nothing, so a caller can test them one after another and act on
 * whichever returns true.
 */
package com.lannodex.block;

public class ResultDialog {

	public Object mDialogBg;
	public Object mThisScore;
	public Object mBestScore;
	public Object mRetryButton;
	public Object mFinButton;
	public Object mRankingButton;
	public Object mRecommendButton;
	
	
	/**
	 * The buttons use the four-argument form with a separate width and height, while the
	 * background and scores pass a single size value.
	 */
	public ResultDialog(
			){
		mDialogBg = new Object(0.0f,0.0f,2.5f);
		mThisScore = new Object(0.0f,0.57f,0.23f);
		mBestScore = new Object(0.0f,-0.1f,0.13f);
		mRetryButton = new Object(0.4f,-0.6f,0.66f,0.33f);
		mFinButton = new Object(-0.4f,-0.6f,0.66f,0.33f);
		mRankingButton = new Object(0.35f,-0.98f,0.5f,0.25f);
		mRecommendButton = new Object(-0.5f,-1.0f,0.3f,0.3f);
	}
	
	/**
	 * Box test with inclusive edges around the button's centre: if the button reports x 0.4 and
	 * width 0.66, touches with x from 0.07 to 0.73 pass the horizontal part.
	 */
	public boolean judgeTouchRetryButton(float glX,float glY){
		boolean touch = false;
		if(glX >= mRetryButton.getX() - mRetryButton.getWidth()/2.0f &&
			glX <= mRetryButton.getX() + mRetryButton.getWidth()/2.0f &&
			glY >= mRetryButton.getY() - mRetryButton.getHeight()/2.0f &&
			glY <= mRetryButton.getY() + mRetryButton.getHeight()/2.0f ){
			touch = true;
		}
		return touch;
	}
	public boolean judgeTouchRankingButton(float glX,float glY){
		boolean touch = false;
		if(glX >= mRankingButton.getX() - mRankingButton.getWidth()/2.0f &&
			glX <= mRankingButton.getX() + mRankingButton.getWidth()/2.0f &&
			glY >= mRankingButton.getY() - mRankingButton.getHeight()/2.0f &&
			glY <= mRankingButton.getY() + mRankingButton.getHeight()/2.0f ){
			touch = true;
		}
		return touch;
	}
	public boolean judgeTouchFinButton(float glX,float glY){
		boolean touch = false;
		if(glX >= mFinButton.getX() - mFinButton.getWidth()/2.0f &&
			glX <= mFinButton.getX() + mFinButton.getWidth()/2.0f &&
			glY >= mFinButton.getY() - mFinButton.getHeight()/2.0f &&
			glY <= mFinButton.getY() + mFinButton.getHeight()/2.0f ){
			
			touch = true;
		}
		return touch;
	}
	public boolean judgeTouchRecommendButton(float glX,float glY){
		boolean touch = false;
		if(glX >= mRecommendButton.getX() - mRecommendButton.getWidth()/2.0f &&
			glX <= mRecommendButton.getX() + mRecommendButton.getWidth()/2.0f &&
			glY >= mRecommendButton.getY() - mRecommendButton.getHeight()/2.0f &&
			glY <= mRecommendButton.getY() + mRecommendButton.getHeight()/2.0f ){
			
			touch = true;
		}
		return touch;
	}
}
