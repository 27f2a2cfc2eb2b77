/*
 * Tracks the current and best score, the current, per-game best and overall best chain count, and
 * two display helpers: a rising offset and a blinking flag. Points are staged with setTempAddScore
 * and only counted when addTempScore moves them in. Chains are folded into the per-game best by
 * setThisRensaInfo, and best values change only through the check methods or the setters.
 */
package com.lannodex.block;

public class ScoreManager {

	private int mThisScore;
	private int mTempAddScore;
	private int mBestScore;
	private int mRensa;
	private int mThisBestRensa;
	private int mBestRensa;
	private float mDefaultPlusOneY;
	private float mPlusOneY;
	private boolean mIsRed;
	private long mIsRedBaseTime;
	public ScoreManager(){
		mThisScore = 0;
		mTempAddScore = 0;
		mBestScore = 0;
		mRensa = 0;
		mThisBestRensa = 0;
		mBestRensa = 0;
		mDefaultPlusOneY = 1.3f;
		mPlusOneY = mDefaultPlusOneY ;
		mIsRed = false;
		mIsRedBaseTime = System.currentTimeMillis();
	}
	
	public void updatePlusOne(){
		mPlusOneY += 0.01f;
		
	}
	
	/**
	 * Flips the flag at most once per 100 ms however often it is called, since the base time is
	 * reset only when a flip happens.
	 */
	public void updateIsRed(){
		if(System.currentTimeMillis() - mIsRedBaseTime >=100){
			if(mIsRed){
				mIsRed = false;
			}else{
				mIsRed = true;
			}
			mIsRedBaseTime = System.currentTimeMillis();
		}
	}
	
	public boolean getIsRed(){
		return mIsRed;
	}
	
	public void resetPlusOnePosY(){
		mPlusOneY = mDefaultPlusOneY;
	}
	
	/**
	 * A score equal to the best returns false and leaves the best unchanged.
	 */
	public boolean checkIsBestScore(){
		boolean isBestScore = false;
		if(mThisScore > mBestScore){
			mBestScore = mThisScore;
			isBestScore = true;
		}
		
		return isBestScore;
		
	}
	
	public boolean checkIsBestRensa() {
		boolean isBestRensa = false;
		if (mThisBestRensa > mBestRensa) {
			mBestRensa = mThisBestRensa;
			isBestRensa = true;
		}

		return isBestRensa;

	}
	
	public void setBestScore(int score){
		mBestScore = score;
	}
	
	public void setThisScore(int score){
		mThisScore = score;
	}
	
	public void setTempAddScore(int score){
		mTempAddScore = score;
	}
	
	public void setBestRensa(int rensa){
		mBestRensa = rensa;
	}
	
	public void addTempScore(){
		mThisScore += mTempAddScore;
		mTempAddScore = 0;
	}
	public void addRensa(int addRensa){
		mRensa += addRensa;
	}
	
	public float getPlusOneY(){
		return mPlusOneY;
	}
	
	public int getThisScore(){
		return mThisScore;
	}
	
	public int getBestScore(){
		return mBestScore;
	}
	public int getRensa(){
		return mRensa;
	}
	public int getThisBestRensa(){
		return mThisBestRensa;
	}
	public int getBestRensa(){
		return mBestRensa;
	}

	/**
	 * Closes a chain: with mRensa 3 and mThisBestRensa 2 the per-game best becomes 3, and mRensa
	 * returns to 0 either way.
	 */
	public void setThisRensaInfo() {
		if(mRensa > mThisBestRensa){
			mThisBestRensa = mRensa;
		}
		mRensa = 0;
	}
	
	public void resetThisRensaInfo(){
		mRensa = 0;
		mThisBestRensa = 0;
	}
}
