/*
 * Adds to ContentObject a count of rows the piece still has to drop, which can be set, read and
 * counted down.
 */
package com.lannodex.block;

public class FallContentObject extends ContentObject{
	private int mFallRowCount;

	public FallContentObject(float orgX, float orgY, float wh,
			int texPatNo) {
		super(orgX, orgY, wh, texPatNo);
		mFallRowCount = 0;
	}
	
	public void setFallRowCount(int count) {
		mFallRowCount = count;
	}
	
	public int getFallRowCount() {
		return mFallRowCount;
	}
	
	/**
	 * Counts down by one but stops at 0, and returns the value after the step.
	 */
	public int decFallRowCount() {
		if (mFallRowCount > 0) mFallRowCount--;
		return mFallRowCount;
	}

}
