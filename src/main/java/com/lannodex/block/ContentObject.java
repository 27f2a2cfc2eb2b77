/*
 * Extends the indexed block with show and delete flags and with the row and column run counts that
 * ContentManager writes and reads. The five-argument constructor sets visibility from its flag and
 * leaves mIsDelete at Java's default of false.
 */
package com.lannodex.block;

public class ContentObject extends IndexObject {

	private boolean mIsShow;
	private boolean mIsDelete;
	private int mYokoCombineCount;
	private int mTateCombineCount;

	public ContentObject(float x, float y, float wh, int index) {
		super( x, y, wh, index);
		mIsShow = true;
		mIsDelete = false;
		mYokoCombineCount = 0;
		mTateCombineCount = 0;
	}
	public ContentObject(float x, float y, float wh, int index, boolean b) {
		super( x, y, wh, index);
		mIsShow = b;
		mYokoCombineCount = 0;
		mTateCombineCount = 0;
	}

	public void setYokoCombineCount(int count) {
		mYokoCombineCount = count;
	}
	public void setTateCombineCount(int count) {
		mTateCombineCount = count;
	}

	public void setIsShow(boolean b){
		mIsShow = b;
	}
	public void setIsDelete(boolean b){
		mIsDelete = b;
	}

	/**
	 * Below maxIndex - 1 the parent's addIndex is called; from maxIndex - 1 upward the index
	 * resets to 0, so with 6 colours, index 5 wraps to 0.
	 */
	public void addIndex(int maxIndex){
		if( super.getIndex() < maxIndex-1 ) {
			super.addIndex();
		}else {
			super.setIndex(0);
		}
	}


	public boolean getIsDelete(){
		return mIsDelete;
	}
	public boolean getIsShow(){
		return mIsShow;
	}
	public int getYokoCombineCount(){
		return mYokoCombineCount;
	}
	public int getTateCombineCount(){
		return mTateCombineCount;
	}
}
