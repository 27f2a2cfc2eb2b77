/*
 * Holds the tips screen's background, dialog and three buttons, and keeps which of the six tips is
 * selected. The two arrow hit tests change the selection themselves and wrap around at both ends,
 * while the title button test only reports a hit.
 */
package com.lannodex.block;

public class TipsManager {
	
	public Object mBg;
	public Object mDialog;
	public Object mToTitleButton;
	public Object mRightNextButton;
	public Object mLeftNextButton;
	public static final int TIPS_COUNT = 6;
	private int mSelectIndex ;

	public TipsManager(float gamenHeightRev){
		
		mBg = new Object(0.0f,0.0f,gamenHeightRev);
		mDialog = new Object(0.0f,0.0f,2.4f);
		mToTitleButton = new Object(0.6f,-1.25f,0.7f);
		mRightNextButton = new Object(0.7f,0.86f,0.23f);
		mLeftNextButton = new Object(-0.7f,0.86f,0.23f);
		mSelectIndex = 0;
	}
	
	/**
	 * Only the middle half of the button's height counts, since the vertical test allows a quarter
	 * of the height on each side of the centre.
	 */
	public boolean judgeTouchToTitleButton(float glX,float glY){
		boolean touch = false;
		if(glX >= mToTitleButton.getX() - mToTitleButton.getWidth()/2.0f &&
			glX <= mToTitleButton.getX() + mToTitleButton.getWidth()/2.0f &&
			glY >= mToTitleButton.getY() - mToTitleButton.getHeight()/4.0f &&
			glY <= mToTitleButton.getY() + mToTitleButton.getHeight()/4.0f ){
			
			touch = true;
		}
		return touch;
	}

	public void judgeTouchRightNextButton(float glX,float glY){
		if(glX >= mRightNextButton.getX() - mRightNextButton.getWidth()/2.0f &&
			glX <= mRightNextButton.getX() + mRightNextButton.getWidth()/2.0f &&
			glY >= mRightNextButton.getY() - mRightNextButton.getHeight()/2.0f &&
			glY <= mRightNextButton.getY() + mRightNextButton.getHeight()/2.0f ){
			// Wraps forward: a tap when the index is 5 goes back to 0.
			if(mSelectIndex < TIPS_COUNT-1){
				mSelectIndex++;
			}else{
				mSelectIndex = 0;
			}
		}
	}

	public void judgeTouchLeftNextButton(float glX,float glY){
		if(glX >= mLeftNextButton.getX() - mLeftNextButton.getWidth()/2.0f &&
			glX <= mLeftNextButton.getX() + mLeftNextButton.getWidth()/2.0f &&
			glY >= mLeftNextButton.getY() - mLeftNextButton.getHeight()/2.0f &&
			glY <= mLeftNextButton.getY() + mLeftNextButton.getHeight()/2.0f ){
			
			// Wraps backward: a tap when the index is 0 goes to 5.
			if(mSelectIndex > 0 ){
				mSelectIndex--;
			}else{
				mSelectIndex = TIPS_COUNT-1;
			}
		}
	}
	
	public int getSelectIndex(){
		return mSelectIndex;
	}
	
	public void setSelectIndex(int index){
		mSelectIndex = index;
	}
	
}
