/*
 * Runs the puzzle as a state machine driven by frames. updateGame moves through the timed phases
 * held in GameStateManager: the opening drop, the swap, the clear animation, the refill fall and
 * game over. touchDown, touchMove and touchUp carry it from waiting for input to a swap.
 * ContentManager animates the board, ScoreManager keeps score and chain counts, and
 * GameLifeManager counts the moves left. mBaseTime marks when the current timed phase began and is
 * reset at each such change. Sounds and activity calls are posted through a Handler.
 */
package com.lannodex.block;

import android.os.Handler;

public class GameManager {
	public Object mGameBg;  //ゲーム画面後方背景
	/**
	 * Made with new Handler() in the constructor, so it is bound to the constructing thread's
	 * Looper, and the posted runnables run there rather than inside the frame update.
	 */
	private Handler mHandler;  //効果音再生などの処理を投稿するためのHandler
	public ContentManager mMyContent;  //ブロック(コンテンツ)のクラス
	private GameStateManager mMyGameState;  //ゲーム各状態のクラス
	private GameLifeManager mMyGameLife;  //ゲームのライフポイントのクラス
	private ScoreManager mMyScore;  //ゲームスコア情報のクラス
	public ResultDialog mResultDialog;  //ゲーム終了時に表示するダイアログ
	
	/**
	 * Start time of the current timed phase, compared against the 800 ms start wait, the chain
	 * delay, the 200 ms pause before the fall and the 2000 ms game-over wait.
	 */
	private long mBaseTime;  //画面アニメーション用時間計測変数
	private static final float GOOD_VOLUME = 0.5f;  //SE音量設定用
	
	/**
	 * Set by the constructor and each time a shrink finishes; cleared on the first FALL_CONTENT
	 * frame, so setIsShowbyFalling runs once per fall.
	 */
	private boolean mIsSetIsShow;  //ブロックの消滅連鎖中に必要な変数
	
	public GameManager(float gamenHeightRev) {
		mHandler = new Handler();
		mGameBg = new Object(0, 0, gamenHeightRev);
		mMyContent = new ContentManager(gamenHeightRev);
		mMyGameState = new GameStateManager();
		mMyGameLife = new GameLifeManager();
		mMyScore = new ScoreManager();
		mResultDialog = new ResultDialog();
		mBaseTime = System.currentTimeMillis();
		mIsSetIsShow = true;
	}
	/**
	 * Called once per frame. Each branch either waits on mBaseTime or polls a ContentManager
	 * update that returns true when it has finished, then switches state; bgmOn only gates the
	 * sound effects.
	 */
	public void updateGame(final boolean bgmOn) {
		
		switch (mMyGameState.getGameState()) {
		case GameStateManager.START_WAIT:
			//ゲーム開始時の最初のコンテンツ降下までの時間計算
			if (System.currentTimeMillis() - mBaseTime > 800) {
				mMyGameState.setGameState(GameStateManager.START_FALL);
				mBaseTime = System.currentTimeMillis();
			}
			break;
		case GameStateManager.START_FALL:
			//開始時の全コンテンツ降下
			if (mMyContent.updateStartFall()) {
				mMyGameState.setGameState(GameStateManager.PREPARE);
			}
			break;
		case GameStateManager.PREPARE:
			//ユーザーのタッチ入力受付
			break;
		case GameStateManager.TOUCH_CONTENT:
			//ユーザーのタッチ操作を受け付け中
			break;
		case GameStateManager.CHANGE_CONTENT:
			if (mMyContent.updateChangeContent()) {
				//ブロック入れ替え終了後、消滅ブロック数を取得
				int thisBlockCount = mMyContent.setCombineInfo();
				
				// There are three outcomes: a clear goes to the clear preview, no clear with life
				// left goes back to PREPARE, and no clear with life at 0 or below ends the game.
				// Life has already lost the point touchMove took for this swap.
				if (thisBlockCount > 0) {
					//消えるブロックがある場合、消滅ブロック処理へ
					mMyGameState.setGameState(GameStateManager.DELETE_CONTENT_PREPARE);
					//ScoreManagerに必要な情報をセット(加算予定スコア、連鎖数)
					mMyScore.setTempAddScore(thisBlockCount);
					mMyScore.addRensa(1);
					mBaseTime = System.currentTimeMillis();
					//加算分得点エフェクトセットするお( ﾟ∀ﾟ)o彡°
					mMyContent.showPointContent();
				} else if (mMyGameLife.getLifePoint() > 0) {
					//消えるブロックがなく、ライフが1以上の場合、タッチ操作計測用変数をリセットしユーザーのタッチ入力受付
					mMyScore.setThisRensaInfo();
					mMyContent.resetTouchInfo();
					mMyGameState.setGameState(GameStateManager.PREPARE);
				} else {
					//ライフが0の場合、ゲームオーバーへ
					mMyGameState.setGameState(GameStateManager.GAMEOVER);
					if (bgmOn) {
						//ゲームオーバーの効果音(Handler経由でならす)
						mHandler.post(
							new Runnable(){public void run(){
								Global.mainActivity.mSePlayer.play(
										Global.mainActivity.mSound[MainActivity.GAMEOVER], GOOD_VOLUME, GOOD_VOLUME, 0, 0, 1);
							}});
					}
					//ベストスコア、ベスト連鎖のチェック
					checkAndSaveBestScore();
					// Starts the 2000 ms wait measured in the GAMEOVER branch.
					mBaseTime = System.currentTimeMillis();
				}
			}
			break;
		case GameStateManager.DELETE_CONTENT_PREPARE:
			//プラス得点画像を移動
			mMyScore.updatePlusOne();
			mMyContent.updatePoint();
			//爆発画像(縮小予測線)を表示
			mMyContent.updateIsEffectOn();
        	// The wait grows with the chain as 200 + 250 × getRensa(): 450 ms when the count is 1,
        	// 950 ms when it is 3.
        	if (System.currentTimeMillis() - mBaseTime 
        			>= 200 + 250 * mMyScore.getRensa()) {
        		//縮小予測線の時間経過後、縮小効果音再生
        		if (bgmOn) {
        			mHandler.post(
        				new Runnable(){public void run(){
	        				Global.mainActivity.mSePlayer.play(
	        						Global.mainActivity.mSound[MainActivity.GOOD], GOOD_VOLUME, GOOD_VOLUME, 0, 0, 1);
	        			}});
        		}
        		//メインモード変更
        		mMyGameState.setGameState(GameStateManager.DELETE_CONTENT);
        		mBaseTime = System.currentTimeMillis();
        	}
			break;
		case GameStateManager.DELETE_CONTENT:
			//プラス得点画像を移動
			mMyScore.updatePlusOne();
			mMyContent.updatePoint();
			//コンテンツを縮小
			if (mMyContent.updateEffectSize()) {
				//縮小終了後、各種必要情報をセット
				mMyContent.setFallContentInfo();
				//ゲーム状態変更
				mMyGameState.setGameState(GameStateManager.FALL_CONTENT_PREPARE);
				mBaseTime = System.currentTimeMillis();
				// Re-arms the one-time setIsShowbyFalling call for the coming fall.
				mIsSetIsShow = true;
				//このタッチで得たスコア分の合計必要スコア分を加算
				mMyScore.addTempScore();
			}
			break;
		case GameStateManager.FALL_CONTENT_PREPARE:
			//加算得点画像を移動
			mMyContent.updatePoint();
			if (System.currentTimeMillis() - mBaseTime >= 200) {
				//得点画像の動きを止めて落下モードへ
				mMyGameState.setGameState(GameStateManager.FALL_CONTENT);
				mMyContent.resetPointContent();
				mMyScore.resetPlusOnePosY();
				mBaseTime = System.currentTimeMillis();
			}
			break;
		case GameStateManager.FALL_CONTENT:
			// Only the first FALL_CONTENT frame marks the falling blocks; later frames just
			// advance updateFallContent.
			if (mIsSetIsShow) {
				//1回のタッチでの連鎖中に1回だけ実行
				//連鎖ブロックの直上にある空きブロックにisShowを付ける繰り返し処理を一気に行う
				mMyContent.setIsShowbyFalling();
				mIsSetIsShow = false;
			}
			//isShowが付いたブロックを下に降下
			if (mMyContent.updateFallContent()) {
				//降下処理終了後、空きブロックに降ってきたブロックを反映
				mMyContent.setFallContentInfoToContent();
				//消えるブロックがある場合
				int thisBlockCount = mMyContent.setCombineInfo();
				if (thisBlockCount > 0) {
					mMyGameState.setGameState(GameStateManager.DELETE_CONTENT_PREPARE);
					// Only a clear after a fall gives a life point back; the first clear right
					// after a swap does not, so chains can refill life.
					mMyGameLife.addLifePoint(1);
					mMyScore.setTempAddScore(thisBlockCount);
					mMyScore.addRensa(1);
					mBaseTime = System.currentTimeMillis();
					mMyContent.showPointContent();
				} else if (mMyGameLife.getLifePoint() > 0) {
					//ライフが1以上の場合、タッチ操作計測用変数をリセットしユーザーのタッチ入力受付
					mMyScore.setThisRensaInfo();
					mMyContent.resetTouchInfo();
					mMyGameState.setGameState(GameStateManager.PREPARE);
				} else {
					//ライフが0の場合、ゲームオーバーへ
					mMyGameState.setGameState(GameStateManager.GAMEOVER);
					//ゲームオーバーの効果音
					if (bgmOn) {
						mHandler.post(
							new Runnable(){public void run(){
								Global.mainActivity.mSePlayer.play(
										Global.mainActivity.mSound[MainActivity.GAMEOVER], GOOD_VOLUME, GOOD_VOLUME, 0, 0, 1);
							}});
					}
					mMyScore.setThisRensaInfo();
					checkAndSaveBestScore();
					mBaseTime = System.currentTimeMillis();
				}
			}
			break;
		case GameStateManager.GAMEOVER:
			//2秒間待機(ゲームオーバーの演出のため)後、リザルト表示へ
			if (System.currentTimeMillis() - mBaseTime > 2000) {
				mMyGameState.setGameState(GameStateManager.RESULT_SHOW);
				// The icon view appears with the result screen and is hidden again when RETRY is
				// pressed.
				Global.mainActivity.showIconView();
				mBaseTime = System.currentTimeMillis();
			}
			break;
		default:
			break;
		}
		//毎回ライフをチェックし、ライフが2以下の場合、ライフ表示の部分を赤く表示
		if (mMyGameLife.getLifePoint()<= 2) {
			// Runs every frame while life is 2 or below; no call in this class turns the flag back
			// off.
			mMyScore.updateIsRed();
		}
	}
	
	//ベストスコア、ベスト連鎖のチェック
	public void checkAndSaveBestScore() {
		// Each record is written as a decimal string when ScoreManager reports a new best. Then
		// the best score, not this game's score, is sent to the score board if it is above 0.
		if ( mMyScore.checkIsBestScore() ) {
			Global.mainActivity.WriteDataToFile(MyManageThread.BESTSCORE_FILENAME, "" + mMyScore.getBestScore() );
		}
		if ( mMyScore.checkIsBestRensa() ) {
			Global.mainActivity.WriteDataToFile(MyManageThread.BESTRENSA_FILENAME, "" + mMyScore.getBestRensa() );
		}
		
		if ( mMyScore.getBestScore() > 0 ) {
			Global.mainActivity.sendScoreBoard( mMyScore.getBestScore() );
		}
	}
	
	//画面タッチ時
	public boolean touchDown(float glX, float glY, final boolean bgmOn) {
		// Returns true only when FIN is hit on the result screen, telling the caller to end the
		// game.
		boolean fin = false;
		
		if (mMyGameState.getGameState()==GameStateManager.PREPARE) {
			//どのブロックがタッチされたかチェックし、表示場所外ならタッチデータをリセット
			if (mMyContent.checkTouchContent(glX, glY) >= 0) {
				mMyGameState.setGameState(GameStateManager.TOUCH_CONTENT);
			} else {
				mMyContent.resetTouchInfo();
			}
		}
		
		// The branch above can only move to TOUCH_CONTENT, so one touch never acts on both the
		// board and the result buttons.
		if (mMyGameState.getGameState()==GameStateManager.RESULT_SHOW) {
			if (mResultDialog.judgeTouchRetryButton(glX, glY)) {
				//RETRYボタンを押した場合
				if (bgmOn) {
					mHandler.post(
						new Runnable(){public void run(){
							Global.mainActivity.mSePlayer.play(
									Global.mainActivity.mSound[MainActivity.BUTTON], MyManageThread.BUTTON_VOLUME, MyManageThread.BUTTON_VOLUME, 0, 0, 1);
						}});
				}
				resetGameInfo();  //ゲーム開始の準備
				Global.mainActivity.hideIconView();  //アイコン表示を隠す
			} else if (mResultDialog.judgeTouchFinButton(glX, glY)) {
				//FINボタンを押した場合
				if (bgmOn) {
					mHandler.post(
						new Runnable(){public void run(){
							Global.mainActivity.mSePlayer.play(
									Global.mainActivity.mSound[MainActivity.BUTTON], MyManageThread.BUTTON_VOLUME, MyManageThread.BUTTON_VOLUME, 0, 0, 1);
						}});
				}
				fin = true;  //ゲーム終了の準備
			} else if (mResultDialog.judgeTouchRankingButton(glX, glY)) {
				//RANKINGボタンを押した場合
				mHandler.post(
					new Runnable(){public void run(){
						// RANKING and RECOMMEND post to the Handler whether sound is on or not.
						Global.mainActivity.showScoreBoard();
					}});
			} else if (mResultDialog.judgeTouchRecommendButton(glX, glY)) {
				//RECOMMENDボタンを押した場合
				mHandler.post(
					new Runnable(){public void run(){
						Global.mainActivity.showFullScreenAd();
					}});
			}
		}
		return fin;		
	}
	
	/**
	 * When checkTouchMoveContent returns 0 or more, the swap starts and one life point is spent at
	 * once, before any clear is known.
	 */
	public void touchMove(float glX, float glY) {
		if (mMyGameState.getGameState()==GameStateManager.TOUCH_CONTENT) {
			//ドラッグ先がタッチ中のコンテンツの上なら入れ替え処理へ
			if (mMyContent.checkTouchMoveContent(glX, glY) >= 0) {
				mMyGameState.setGameState(GameStateManager.CHANGE_CONTENT);
				mMyGameLife.addLifePoint(-1);
			}
		}
	}
	
	//ベストスコアセット
	public void setBestScore(int score) {
		mMyScore.setBestScore(score);
	}
	//ベスト連鎖セット
	public void setBestRensa(int rensa) {
		mMyScore.setBestRensa(rensa);
	}
	//ゲームライフ取得
	public int getGameLifePoint() {
		return mMyGameLife.getLifePoint();
	}
	//Y座標取得(得点画像加算の時のY座標移動-メソッド名間違えた)
	public float getPlusOneY() {
		return mMyScore.getPlusOneY();
	}
	//リザルト画面用に生スコア取得
	public int getThisScore() {
		return mMyScore.getThisScore();
	}
	//リザルト画面用にこの回の連鎖数取得
	public int getThisBestRensa() {
		return mMyScore.getThisBestRensa();
	}
	//1回のブロック入れ替え中の現在の連鎖数を取得
	public int getRensa() {
		return mMyScore.getRensa();
	}
	//スコア欄用にベストスコア取得
	public int getBestScore() {
		return mMyScore.getBestScore();
	}
	//スコア欄用にベスト連鎖数取得
	public int getBestRensa() {
		return mMyScore.getBestRensa();
	}
	//ライフが0もしくは2以下か否かを取得
	public boolean getIsRed() {
		return mMyScore.getIsRed();
	}
	// ゲーム状態を取得
	public int getGameState() {
		return mMyGameState.getGameState();
	}
	//ゲーム情報を初期状態にリセットする
	public void resetGameInfo() {
		mMyContent.resetTouchInfo();
		mMyContent.resetAllContent();
		mMyGameLife.setMaxLifePoint();
		mMyGameState.setGameState(GameStateManager.START_WAIT);
		mMyScore.setThisScore(0);
		mMyScore.resetThisRensaInfo();
		mBaseTime = System.currentTimeMillis();
	}
	/**
	 * Letting go before a swap starts drops the drag; in any other state the release is ignored.
	 */
	public void touchUp() {
		if (mMyGameState.getGameState()==GameStateManager.TOUCH_CONTENT) {
			mMyGameState.setGameState(GameStateManager.PREPARE);
			mMyContent.resetTouchInfo();
		}
	}
}
