package com.lannodex.block;

public class HowToPlayHandObject extends Object {
	// レンダリングするかどうか
	private boolean mIsShow;
	// 移動量
	private float mDeltaX;
	private float mDeltaY;
	// アニメーション時間を保存
	private int mMoveCount;
	
	public HowToPlayHandObject(float x, float y, float wh) {
		super(x, y, wh);
		// 基本は表示するのでtrueにする
		mIsShow = true;
		// 基本はアニメーション処理すべきものはない
		mDeltaX = 0.0f;
		mDeltaY = 0.0f;
		mMoveCount = 0;
	}
	
	// アニメーションさせる移動量の設定
	public void setMoveInfo(float goalX, float goalY, int count)
	{
		// アニメーション時間を保存
		mMoveCount = count;
		// 時間に合わせて移動量を計算して保存
		mDeltaX = (goalX-super.getX())/count;
		// count must be above zero. With 0 the float division gives an infinite or NaN step.
		mDeltaY = (goalY-super.getY())/count;
	}
	
	// 移動量を加算して移動させる
	// 移動アニメーション中は、falseを返す
	// 移動アニメーションが終了した場合は、trueを返す
	public boolean updateMove()
	{
		// デフォルトは移動アニメーション中
		boolean fin = false;
		
		// 移動量分だけ座標を移動させる
		super.addX(mDeltaX);
		super.addY(mDeltaY);
		
		// 移動アニメーションを終了させるまでの時間を操作する
		--mMoveCount;
		
		// 更新後の数値が0以下（目的地に到着）している場合
		if(mMoveCount <= 0)
		{
			// アニメーションを終了させる
			fin = true;
		}
		
		// This returns true first on call count, after count steps have been added, with the hand
		// on the goal. For example, with count 10 it returns true on the 10th call.
		return fin;
	}

	// 描画するかどうかを設定する
	public void setIsShow(boolean isShow) { mIsShow = isShow; };
	
	// 描画するかどうかを返す
	public boolean getIsShow() { return mIsShow; }
}
