/*
 * Holds a point value and a show flag on top of a positioned Object; they start at zero and
 * hidden.
 */
package com.lannodex.block;

public class PointObject extends Object {

	private int mPoint;
	private boolean mIsShow ;
	
	
	public PointObject(float x,float y,float wh){
		super(x,y,wh);
		mPoint = 0;
		mIsShow = false;
	}
	
	public void setPoint(int point){
		mPoint = point;
	}
	
	public void setIsShow(boolean isShow){
		mIsShow = isShow;
	}
	
	public int getPoint(){
		return mPoint;
	}
	
	public boolean getIsShow(){
		return mIsShow;
	}
}
