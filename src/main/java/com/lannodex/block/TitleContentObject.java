/*
 * Adds three draw settings to an indexed title tile: which image variant to draw, starting at 0,
 * whether the tile is drawn, starting true, and whether its effect is drawn, starting false.
 */
package com.lannodex.block;

public class TitleContentObject extends IndexObject {
	
	private int mDrawIndex;
	private boolean mIsDraw;
	private boolean mIsEffectDraw;
	
	public TitleContentObject(float x, float y, float wh, int index) {
		super(x,y,wh,index);
		mDrawIndex = 0;
		mIsDraw = true;
		mIsEffectDraw = false;
	}
	
	public void setDrawIndex(int index){
		mDrawIndex = index;
	}
	public void setIsDraw(boolean isDraw){
		mIsDraw = isDraw;
	}
	public void setIsEffectDraw(boolean isEffectDraw){
		mIsEffectDraw = isEffectDraw;
	}
	
	public int getDrawIndex(){
		return mDrawIndex;
	}
	public boolean getIsDraw(){
		return mIsDraw;
	}
	public boolean getIsEffectDraw(){
		return mIsEffectDraw;
	}
}
