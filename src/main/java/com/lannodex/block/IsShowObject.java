/*
 * Adds a visibility flag to the base Object: the three-argument constructor starts it visible, and
 * the four-argument one takes the value explicitly.
 */
package com.lannodex.block;

/*
 * IsShowを持つObjectクラス
 */
public class IsShowObject extends Object{
	private boolean mIsShow;

	public IsShowObject(float x, float y, float wh){
		super(x, y, wh);
		mIsShow = true;
	}
    public IsShowObject(float x, float y, float wh, boolean isshow) {
        super(x, y, wh);
        mIsShow = isshow;
    }
    public boolean getIsShow(){
    	return mIsShow;
    }
    public void setIsShow(boolean b){
    	mIsShow = b;
    }


}
