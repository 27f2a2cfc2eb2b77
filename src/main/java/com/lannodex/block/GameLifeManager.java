/*
 * Holds the player's life points, which start at 10 and can be refilled to 10.
 */
package com.lannodex.block;

public class GameLifeManager {
	private static final int MAX_LIFE_POINT = 10;  //最大ライフポイント
	private int mLifePoint;  //現在のライフポイント
	
	//コンストラクタ
	public GameLifeManager() {
		mLifePoint = MAX_LIFE_POINT;
	}
	
	//現在のライフポイントをpoint分だけ変更した結果を返す
	public int addLifePoint(int point) {
		// No clamping is done here, so the value can go below 0 or above 10.
		mLifePoint = mLifePoint + point;
		return mLifePoint;
	}
	
	//現在のライフポイントを返す
	public int getLifePoint() {
		return mLifePoint;
	}
	
	//ライフポイントを最大に回復する
	public void setMaxLifePoint() {
		mLifePoint = MAX_LIFE_POINT;
	}
}
