/*
 * Adds an integer index to the base Object; it starts at 0 unless a value is given, and addIndex
 * raises it by one.
 */
package com.lannodex.block;

/*
 * Indexを持つObjectクラス
 */
public class IndexObject extends Object{
	private int mIndex;//インデック番号

	public IndexObject(float x, float y, float wh){
		super(x, y, wh);
		mIndex = 0;//インデックス
	}
	public IndexObject(float x, float y, float wh, int index){
		super(x, y, wh);
		mIndex = index;
	}

	public void setIndex(int index){
		mIndex = index;
	}

	public void addIndex(){
		++mIndex;
	}
	public int getIndex(){
		return mIndex;
	}
}
