/*
 * Holds the tutorial's current step as an int code that starts at PREPARE. The constants name the
 * steps in the order HowToPlayManager walks through them, and the chain steps can loop from
 * RENSA_FALL_CONTENT back to RENSA_DELETE_CONTENT_PREPARE.
 */
package com.lannodex.block;

public class HowToPlayStateManager{
	public static final int PREPARE = 0;

	public static final int ARROW_TENMETU = 1;
	public static final int WAIT_SHOWCIRCLE = 2;
	public static final int SHOW_CIRCLE = 3;
	public static final int HAND_MOVE = 4;//さくらんぼに手を移動させる
	public static final int SHOW_COMMENT = 5;//コメントを表示
	public static final int DRAG_HAND = 6;//手のドラッグ開始
	public static final int CONTENT_CHANGE = 7;//コンテント入れ替え移動開始
	public static final int EXPLAIN_GETPOINT = 8;//点数の説明

	public static final int LEFTARROW_TENMETU = 9;//ポイント獲得の説明
	public static final int DELETE_CONTENT = 10;//消えるさくらんぼ

	public static final int FALL_CONTENT = 11;//さくらんぼが落ちてくる
	public static final int RIGHTARROW_TENMETU = 12;//連鎖の説明
	public static final int PREPARE_RENSA = 13;//連鎖の説明2

	public static final int SHOW_RENSA_COMMENT = 14;//連鎖の説明2
	public static final int SHOW_RENSA_COMMENT2 = 15;//連鎖の説明2

	public static final int RENSA_HAND_MOVE = 16;
	public static final int WAIT_RENSA_DRAG_HAND = 17;
	public static final int RENSA_DRAG_HAND = 18;

	public static final int RENSA_CONTENT_CHANGE = 19;
	public static final int RENSA_DELETE_CONTENT_PREPARE = 20;
	public static final int RENSA_DELETE_CONTENT = 21;


	public static final int RENSA_FALL_CONTENT = 22;
	public static final int INC_KAISU_TENMETU = 23;
	public static final int EXPLAIN_FIN = 24;

	/**
	 * Written only through setState; HowToPlayManager reads it once at the start of each update.
	 */
	private int mState;

	public HowToPlayStateManager(){
		mState = PREPARE;
	}

	//状態の取得
	public int getState(){
		return mState;
	}

	//状態の変更
	public void setState(int state){
		// Stores any int without a range check; a value without a matching case in updateHowToPlay
		// makes updates do nothing.
		mState = state;
	}



}
