/*
 * Holds the current game phase as one of these int codes, starting at START_WAIT; GameManager
 * reads and switches it, and setGameState accepts any int without a check.
 */
package com.lannodex.block;

public class GameStateManager {
	public static final int START_WAIT = 0;  //メインループ開始から最初のコンテンツ降下開始までの待機状態
	public static final int START_FALL = 1;  //開始時のコンテンツ降下状態
	public static final int PREPARE = 2;  //タッチ入力受付状態
	public static final int TOUCH_CONTENT = 3;  //各コンテンツ(ブロック)のタッチOK状態
	public static final int CHANGE_CONTENT = 4;  //タッチ操作によるコンテンツ入れ替え処理状態
	public static final int DELETE_CONTENT_PREPARE = 5;  //コンテンツ消滅の準備(消滅予測線などの表示状態)
	public static final int DELETE_CONTENT = 6;  //コンテンツ消滅処理状態
	public static final int FALL_CONTENT = 7;  //コンテンツの落下状態-初回連鎖の原因となったコンテンツ以外の所にある落下可能コンテンツの落下処理
	/**
	 * Runs before FALL_CONTENT even though its code is higher: DELETE_CONTENT moves to 8, then 8
	 * moves to 7.
	 */
	public static final int FALL_CONTENT_PREPARE = 8;  //FALL_CONTENTの間にあいてる隙間のコンテンツ分の点数表示が終わってないとキレイに見えない(Fallingの処理を見直せば点数表示修正可能か)
	public static final int GAMEOVER = 9;  //ゲームオーバー状態
	public static final int RESULT_SHOW = 10;
	
	//現在のゲーム表示画面
	private int mGameState;
	
	public GameStateManager() {
		mGameState = START_WAIT;
	}
	
	public void setGameState(int gamestate) {
		mGameState = gamestate;
	}
	
	public int getGameState() {
		return mGameState;
	}
}
