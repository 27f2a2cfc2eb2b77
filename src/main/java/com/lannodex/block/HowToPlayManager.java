/*
 * Drives a scripted tutorial demo as a timed state machine. Each call to updateHowToPlay reads the
 * current step from HowToPlayStateManager, then either checks the time elapsed since mBaseTime or
 * polls the hand and board content for completion. It then shows or hides arrows, circles and
 * comments and moves to the next step. The demo swaps board cells 8 and 2 to show a single match,
 * then cells 10 and 4 to show a chain, and returns to PREPARE after the final message. Remaining
 * moves, score and the rising "+1" offset are kept here and read through the getters, and every
 * wait relies on updateHowToPlay being called repeatedly.
 */
package com.lannodex.block;

/*
 * チュートリアルの更新・変数を管理するクラス
 */
public class HowToPlayManager {
	//定数
	private static final int LEFTCOUNT = 10;//残り回数の初期値
	/**
	 * Starting Y of the "+1" label; updatePlusOneY raises it and resetHowToPlayInfo restores it to
	 * this value.
	 */
	private static final float DEFAULT_PLUSONEY = 1.3f;

	public Object mToTitleButton;//タイトルへボタンの初期箇所
	public Object mComment0;

	//背景関係
	public Object mBg;
	public Object mDialog;
	public Object mLeftCountString;
	public Object mScoreString;

	/**
	 * Index 0 blinks alone in several steps, index 1 blinks alone after the first fall, and both
	 * blink together in ARROW_TENMETU.
	 */
	public IsShowObject[] mArrow = new IsShowObject[2];//矢印アニメーション用
	public IsShowObject mCircle;//さくらんぼ用の円
	public IsShowObject mCircle1;//連鎖説明用の円
	public IsShowObject mComment1;//コメント用
	public IsShowObject mComment2;//コメント用
	public IsShowObject mComment3;//コメント用
	public IsShowObject mComment4;//コメント用
	public IsShowObject mComment5;//コメント用
	public IsShowObject mComment6;//コメント用
	public IsShowObject mComment7;//コメント用
	public IsShowObject mComment8;//コメント用

	public HowToPlayHandObject mHand;//手

	public HowToPlayContentManager mMyContent;//チュートリアルの盤面データ用
	private HowToPlayStateManager mMyState;
	private int mLeftCount;//残り回数
	private int mScore;//スコア
	private float mPlusOneY;//「＋1」表示用
	/**
	 * Becomes true only once a chain continues, and stays true until resetHowToPlayInfo clears it.
	 */
	private boolean mIsUpdatePlusY;//連鎖を繋げたときに「＋1」表示をするか
	/**
	 * Counts single visibility toggles, not full on-off blinks, so a limit of "> 7" means eight
	 * toggles.
	 */
	private int mArrowTenmetuCount;//矢印のテンメツ回数
	/**
	 * Every timed step compares System.currentTimeMillis() against this, so each transition must
	 * call resetBaseTime or the next wait ends at once.
	 */
	private long mBaseTime;//状態遷移の待ち時間用の基準時間
	/**
	 * One-shot flag that makes setIsShowbyFalling run only on the first tick of a fall step.
	 */
	private boolean mIsSetIsShow;//落下用コンテンツにレンダリングするかをセットするか

	//コンストラクタ
	public HowToPlayManager(float gamenHeightRev){
		//背景
		mBg = new Object(0.0f, 0.0f, gamenHeightRev);
		mDialog = new Object(0.0f, 0.12f, 2.6f);
		//残り回数（パーセント）
		mLeftCountString = new Object(0.1f, 1.2f, 0.15f);
		//スコア（パーセント）
		mScoreString = new Object(0.5f, 1.0f, 0.1f);
		//タイトルボタン
		mToTitleButton = new Object(0.6f, -1.3f, 0.7f);
		//タイトル文字
		mComment0 = new Object(0.45f, 1.4f, 0.7f);
		//丸
		mCircle = new IsShowObject(-0.3f, -0.7f, 0.85f, false);
		mCircle1 = new IsShowObject(-0.1f, -0.75f, 1.4f, false);
		//コメント
		mComment1 = new IsShowObject(-0.3f, -0.1f, 0.7f, false);
		mComment2 = new IsShowObject(0.3f, -0.3f, 0.7f, false);
		mComment3 = new IsShowObject(0.3f, -0.3f, 0.7f, false);
		mComment4 = new IsShowObject(0.5f, 0.5f, 0.7f, false);
		mComment5 = new IsShowObject(0.0f, 0.3f, 1.0f, false);
		mComment6 = new IsShowObject(0.0f, 0.3f, 1.0f, false);
		mComment7 = new IsShowObject(0.0f, 0.3f, 1.0f, false);
		mComment8 = new IsShowObject(0.0f, 0.2f, 1.4f, false);

		//コンテント（下の盤面）
		mMyContent = new HowToPlayContentManager();
		mMyState = new HowToPlayStateManager();
		//残り回数
		mLeftCount = LEFTCOUNT;
		//スコア
		mScore = 0;
		//「＋１」
		mPlusOneY = DEFAULT_PLUSONEY;
		mIsUpdatePlusY = false;
		//矢印
		mArrow[0] = new IsShowObject(0.0f, 1.0f, 0.25f);
		// The arrows use the three-argument constructor, so they start visible.
		mArrow[1] = new IsShowObject(0.5f, 0.85f, 0.2f);
		//手
		mHand = new HowToPlayHandObject(1.2f, 0.5f, 0.4f);
		//矢印テンメツ
		mArrowTenmetuCount = 0;
		//基準時間
		mBaseTime = System.currentTimeMillis();
		mIsSetIsShow = true;
	}

	//タイトル画面へボタンの押下判定
	public boolean judgeTouchToTitleButton(float glX, float glY){

		// The hit box is centred on the button: x within half the width each way, y within a
		// quarter of the height each way, so it is only half as tall as the button; edges count as
		// hits.
		if(glX >= mToTitleButton.getX() - (mToTitleButton.getWidth()/2) &&
		   glX <= mToTitleButton.getX() + (mToTitleButton.getWidth()/2) &&
		   glY <= mToTitleButton.getY() + (mToTitleButton.getHeight()/4) &&
		   glY >= mToTitleButton.getY() - (mToTitleButton.getHeight()/4))
			return true;
		else
			return false;
	}

	//更新
	public void updateHowToPlay(){
		int state = mMyState.getState();
		// A state with no case here, such as EXPLAIN_GETPOINT, leaves everything unchanged on this
		// call.
		switch(state){
			case HowToPlayStateManager.PREPARE:
				//表示された直後は暫くそのまま
				if(System.currentTimeMillis() - mBaseTime > 1000){
					resetBaseTime();
					// Leaves the board untouched for one second after display or reset before
					// blinking starts.
					mMyState.setState(HowToPlayStateManager.ARROW_TENMETU);
				}
				break;

			case HowToPlayStateManager.ARROW_TENMETU:
				// Every 500 ms both arrows flip together, following mArrow[0]'s current
				// visibility.
				if(System.currentTimeMillis() - mBaseTime > 500){
					//矢印用のテンメツ処理
					if(mArrow[0].getIsShow()){
						mArrow[0].setIsShow(false);
						mArrow[1].setIsShow(false);
					}
					else{
						mArrow[0].setIsShow(true);
						mArrow[1].setIsShow(true);
					}
					mArrowTenmetuCount++;
					// Eight toggles take about four seconds and are an even count, so each arrow
					// ends as it began.
					if(mArrowTenmetuCount > 7){
						mArrowTenmetuCount = 0;
						//次の処理へ(さくらんぼの場所へ手を移動)
						mHand.setMoveInfo(mMyContent.mContent[8].getX()+0.1f, mMyContent.mContent[8].getY()-0.1f, 50);
						mMyState.setState(HowToPlayStateManager.WAIT_SHOWCIRCLE);
					}
					// Restarts the 500 ms interval after each toggle, including the final one, so
					// the next step's wait starts now.
					resetBaseTime();
				}
				break;
			case HowToPlayStateManager.WAIT_SHOWCIRCLE:
				//テンメツの後の空白時間の後、さくらんぼの場所を丸で囲む
				if(System.currentTimeMillis()-mBaseTime > 1500){
					resetBaseTime();
					mMyState.setState(HowToPlayStateManager.SHOW_CIRCLE);
					mComment1.setIsShow(true);
					mCircle.setIsShow(true);
				}
				break;
			case HowToPlayStateManager.SHOW_CIRCLE:
				if(System.currentTimeMillis()-mBaseTime > 3000){
					resetBaseTime();
					mMyState.setState(HowToPlayStateManager.HAND_MOVE);
				}
				break;
			case HowToPlayStateManager.HAND_MOVE:
				//手がドラッグを開始する場所まで行ったら
				if(mHand.updateMove()){
					mMyState.setState(HowToPlayStateManager.SHOW_COMMENT);
					// Marks cell 8 as the touched cell at the moment the hand reaches it.
					mMyContent.setTouchSelectIndex(8);
					resetBaseTime();
					mComment2.setIsShow(true);
					mComment1.setIsShow(false);
				}
				break;
			case HowToPlayStateManager.SHOW_COMMENT:
				//少し待ってから手をドラッグ終了位置へ移動させる
				if(System.currentTimeMillis()-mBaseTime > 2000){
					//手の移動
					mHand.setMoveInfo(mMyContent.mContent[2].getX()+0.1f,
						mMyContent.mContent[2].getY()-0.1f, 20);
					mMyState.setState(HowToPlayStateManager.DRAG_HAND);
					// The count is set to 10 here so the swap in DRAG_HAND shows it dropping to 9.
					mLeftCount = LEFTCOUNT;//残り回数リセット
				}
				break;
			case HowToPlayStateManager.DRAG_HAND:
				//手がドラッグ終了位置に到達したら
				if(mHand.updateMove()){
					mMyState.setState(HowToPlayStateManager.CONTENT_CHANGE);
					//コンテントの入れ替え
					mMyContent.setChangeInfo(8, 2);
					mLeftCount--;
				}
				break;
			case HowToPlayStateManager.CONTENT_CHANGE:
				//コンテント入れ替え終わったら
				if(mMyContent.updateChangeContent()){
					//繋がっているかの確認
					mMyContent.setCombineInfo();
					mMyState.setState(HowToPlayStateManager.LEFTARROW_TENMETU);
					resetBaseTime();
					//矢印点滅
					mArrowTenmetuCount = 0;
					mComment3.setIsShow(true);
					mComment2.setIsShow(false);
					//円を消す
					mCircle.setIsShow(false);
				}
				break;
			case HowToPlayStateManager.LEFTARROW_TENMETU:
				//消えるエフェクト　
				mMyContent.updateIsEffectOn();

				if(System.currentTimeMillis()-mBaseTime > 500){
					//矢印用のテンメツ処理
					if(mArrow[0].getIsShow())
						mArrow[0].setIsShow(false);
					else
						mArrow[0].setIsShow(true);
					mArrowTenmetuCount++;
					// The counter was zeroed when entering this step, so six toggles end the blink
					// with mArrow[0] as it began.
					if(mArrowTenmetuCount > 5){
						mArrowTenmetuCount = 0;
						mMyState.setState(HowToPlayStateManager.DELETE_CONTENT);
						//コメントを消す
						mComment3.setIsShow(false);
						//手を消す
						mHand.setIsShow(false);
						//ポイント表示
						mMyContent.showPointContent();
						//スコアを加算
						mScore++;
					}
					resetBaseTime();
				}
				break;
			case HowToPlayStateManager.DELETE_CONTENT:
				//ポイント消える処理
				mMyContent.updatePoint();
				// The board only starts falling after updateEffectSize reports that the effect has
				// finished.
				if(mMyContent.updateEffectSize()){
					//落下するコンテンツをセットにいく
					mMyContent.setFallContentInfo();
					mIsSetIsShow = true;
					mMyState.setState(HowToPlayStateManager.FALL_CONTENT);
				}
				break;

			case HowToPlayStateManager.FALL_CONTENT:
				if(mIsSetIsShow){
					//落ちるコンテンツの表示の設定
					mMyContent.setIsShowbyFalling();
					mIsSetIsShow = false;
				}
				if(mMyContent.updateFallContent()){
					// Writes the fallen positions back into the board before the next explanation.
					mMyContent.setFallContentInfoToContent();
					mMyState.setState(HowToPlayStateManager.RIGHTARROW_TENMETU);
					//コメントが出る
					mComment4.setIsShow(true);
					resetBaseTime();//基準時間のセット

				}
				break;

			case HowToPlayStateManager.RIGHTARROW_TENMETU:
				if(System.currentTimeMillis() - mBaseTime > 500){
					//矢印用のテンメツ処理
					if(mArrow[1].getIsShow())
						mArrow[1].setIsShow(false);
					else
						mArrow[1].setIsShow(true);
					// mArrowTenmetuCount was zeroed at the end of LEFTARROW_TENMETU, so this again
					// takes six toggles.
					mArrowTenmetuCount++;
					if(mArrowTenmetuCount > 5){
						mMyState.setState(HowToPlayStateManager.PREPARE_RENSA);
						//落下するコンテンツをセット
						mMyContent.setFallContentInfo();
						//コメントを消す
						mComment4.setIsShow(false);
						mIsSetIsShow = true;

						// Zeroed here so the SHOW_RENSA_COMMENT blink counts from the start.
						mArrowTenmetuCount = 0;
					}
					resetBaseTime();
				}
				break;

			case HowToPlayStateManager.PREPARE_RENSA:
				if(System.currentTimeMillis() - mBaseTime > 2000){
					mMyState.setState(HowToPlayStateManager.SHOW_RENSA_COMMENT);
					//コメント
					mComment5.setIsShow(true);

					resetBaseTime();//基準時間のリセット
				}
				break;
			case HowToPlayStateManager.SHOW_RENSA_COMMENT:
				if(System.currentTimeMillis() - mBaseTime > 500){
					//矢印用のテンメツ処理
					if(mArrow[0].getIsShow())
						mArrow[0].setIsShow(false);
					else
						mArrow[0].setIsShow(true);
					mArrowTenmetuCount++;
					// Ten toggles, about five seconds, before the chain circle and comment appear.
					if(mArrowTenmetuCount > 9){
						mMyState.setState(HowToPlayStateManager.SHOW_RENSA_COMMENT2);
						mComment5.setIsShow(false);
						mCircle1.setIsShow(true);//丸を表示
						mComment6.setIsShow(true);
					}
					resetBaseTime();//基準時間のリセット
				}
				break;

			case HowToPlayStateManager.SHOW_RENSA_COMMENT2:
				//手がドラッグを始める場所に移動させる
				if(System.currentTimeMillis() - mBaseTime > 2000){
					mMyState.setState(HowToPlayStateManager.RENSA_HAND_MOVE);
					// Moves the hand straight to (1.2, 0.0) before the glide, since it was left at
					// cell 2 and hidden.
					mHand.setX(1.2f);
					mHand.setY(0.0f);
					mHand.setMoveInfo(mMyContent.mContent[10].getX()+0.1f,
						mMyContent.mContent[10].getY()-0.1f, 40);
					mHand.setIsShow(true);//手の表示
					// Cell 10 is the start of the chain drag, as cell 8 was for the first drag.
					mMyContent.setTouchSelectIndex(10);
					resetBaseTime();//基準時間のリセット
				}
				break;

			case HowToPlayStateManager.RENSA_HAND_MOVE:
				//手が移動完了したら
				if(mHand.updateMove()){
					mMyState.setState(HowToPlayStateManager.WAIT_RENSA_DRAG_HAND);
					resetBaseTime();//基準時間のリセット
				}
				break;

			case HowToPlayStateManager.WAIT_RENSA_DRAG_HAND:
				if(System.currentTimeMillis() - mBaseTime > 2000){
					//手を移動
					mHand.setMoveInfo(mMyContent.mContent[4].getX()+0.1f,
						mMyContent.mContent[4].getY()-0.1f, 20);
					mMyState.setState(HowToPlayStateManager.RENSA_DRAG_HAND);
					resetBaseTime();//基準時間のリセット
				}
				break;

			case HowToPlayStateManager.RENSA_DRAG_HAND:
				//手がドラッグ終了位置に移動完了したら
				if(mHand.updateMove()){
					mMyState.setState(HowToPlayStateManager.RENSA_CONTENT_CHANGE);
					//コンテンツを入れ替え
					mMyContent.setChangeInfo(10, 4);
					mCircle1.setIsShow(false);
					// Second swap: the remaining count goes from 9 to 8.
					mLeftCount--;
				}
				break;

			case HowToPlayStateManager.RENSA_CONTENT_CHANGE:
				//コンテンツ入れ替え完了したら
				if(mMyContent.updateChangeContent()){
					//繋がっているか
					mMyContent.setCombineInfo();
					mMyState.setState(HowToPlayStateManager.RENSA_DELETE_CONTENT_PREPARE);

					resetBaseTime();//基準時間のリセット
				}
				break;
			case HowToPlayStateManager.RENSA_DELETE_CONTENT_PREPARE:
				// The "+1" label rises only from the second pass on, after a chain has continued.
				if(mIsUpdatePlusY){
					updatePlusOneY();
				}
				//消える処理
				mMyContent.updateIsEffectOn();
				//少し暇に
				if(System.currentTimeMillis() - mBaseTime > 1000){
					mMyState.setState(HowToPlayStateManager.RENSA_DELETE_CONTENT);
					//手を消す
					mHand.setIsShow(false);
					//ポイント表示
					mMyContent.showPointContent();
					//スコア加算
					mScore++;
					resetBaseTime();
				}
				break;

			case HowToPlayStateManager.RENSA_DELETE_CONTENT:
				//ポイント消える処理
				mMyContent.updatePoint();
				if(mMyContent.updateEffectSize()){
					mMyState.setState(HowToPlayStateManager.RENSA_FALL_CONTENT);
					//落下するコンテンツ情報をセットへ
					mMyContent.setFallContentInfo();
					mIsSetIsShow = true;
				}
				break;
			case HowToPlayStateManager.RENSA_FALL_CONTENT:
				if(mIsSetIsShow){
					//落ちるコンテンツの表示の設定
					mMyContent.setIsShowbyFalling();
					mIsSetIsShow = false;
				}
				if(mMyContent.updateFallContent()){
					mMyContent.setFallContentInfoToContent();
					//コンテンツが繋がっているかのチェック
					int addScore = mMyContent.setCombineInfo();
					if(addScore > 0){//連鎖が続いたら
						//消える処理に戻る
						mMyState.setState(HowToPlayStateManager.RENSA_DELETE_CONTENT_PREPARE);
						mIsUpdatePlusY = true;//「＋1」言う文字を更新（モーション）

						// A continuing chain gives a move back, e.g. 8 becomes 9.
						mLeftCount++;//残り回数 +1
						resetBaseTime();//基準時間のリセット

						mMyContent.showPointContent();//2回目のポイント表示
						// Leaves the switch at once so the broken-chain branch is skipped.
						break;
					}
					else{
						//連鎖が切れたら
						mMyState.setState(HowToPlayStateManager.INC_KAISU_TENMETU);
						mComment7.setIsShow(true);

						// Zeroed so INC_KAISU_TENMETU counts its own twelve toggles.
						mArrowTenmetuCount = 0;
						resetBaseTime();//基準時間のリセット
					}
				}
				break;
			case HowToPlayStateManager.INC_KAISU_TENMETU:
				if(System.currentTimeMillis() - mBaseTime > 500){
					//矢印用のテンメツ処理
					if(mArrow[0].getIsShow())
						mArrow[0].setIsShow(false);
					else
						mArrow[0].setIsShow(true);
					mArrowTenmetuCount++;
					// Twelve toggles, about six seconds, before the closing comment.
					if(mArrowTenmetuCount > 11){
						mMyState.setState(HowToPlayStateManager.EXPLAIN_FIN);
						mComment7.setIsShow(false);
						mComment8.setIsShow(true);
					}
					resetBaseTime();//基準時間のリセット
				}
				break;
			case HowToPlayStateManager.EXPLAIN_FIN:
				// The closing comment stays for ten seconds, then the whole demo resets and
				// replays.
				if(System.currentTimeMillis() - mBaseTime > 10000){
					//状態のリセット
					mComment8.setIsShow(false);//コメント非表示
					resetHowToPlayInfo();//情報リセット
					//準備状態へ
					mMyState.setState(HowToPlayStateManager.PREPARE);
				}
				break;
		}
	}

	//基準時間のリセット
	public void resetBaseTime(){
		mBaseTime = System.currentTimeMillis();
	}

	//チュートリアルの情報リセット関数
	public void resetHowToPlayInfo(){
		// Restores the values the constructor set, except arrow visibility and mIsSetIsShow, which
		// this method does not touch.
		mMyState.setState(HowToPlayStateManager.PREPARE);
		mLeftCount = LEFTCOUNT;
		mScore = 0;
		mPlusOneY = DEFAULT_PLUSONEY;
		mIsUpdatePlusY = false;

		// Puts the hand back at its constructor start so the first move in ARROW_TENMETU glides
		// from the same place.
		mHand.setX(1.2f);
		mHand.setY(0.5f);

		mMyContent.resetAllContent();//コンテント全リセット
		mArrowTenmetuCount = 0;//矢印テンメツリセット



		mComment1.setIsShow(false);
		mComment2.setIsShow(false);
		mComment3.setIsShow(false);
		mComment4.setIsShow(false);
		mComment5.setIsShow(false);
		mComment6.setIsShow(false);
		mComment7.setIsShow(false);
		mComment8.setIsShow(false);
		//丸を消す
		mCircle.setIsShow(false);
		mCircle1.setIsShow(false);
		//手を表示
		mHand.setIsShow(true);

		//ポイントコンテンツをリセット
		mMyContent.resetPointContent();

		//基準時間のリセット
		resetBaseTime();
	}

	//現在の状態取得
	public int getState(){
		return mMyState.getState();
	}

	//残り回数取得
	public int getLeftCount(){
		return mLeftCount;
	}

	//スコア取得
	public int getScore(){
		return mScore;
	}

	//「＋１」のY座標変更関数
	public void updatePlusOneY(){
		// Adds 0.01 per call. It is called once per update in RENSA_DELETE_CONTENT_PREPARE, so the
		// speed follows the update rate; 100 calls take it from 1.3 to about 2.3.
		mPlusOneY+=0.01f;
	}
	//「＋１」のY座標取得関数
	public float getPlusOneY(){
		return mPlusOneY;
	}
	//「＋１」表示するかを取得
	public boolean getIsUpdatePlusY(){
		return mIsUpdatePlusY;
	}
}
