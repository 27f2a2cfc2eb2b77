/*
 * Runs the game's fixed-step update loop on its own thread and routes input to the screen managers
 * it owns. run() calls update() once per 17 ms of elapsed time while mIsActive is set. update()
 * advances alpha fades through ModeManager's X_TO_Y modes and updates the current screen. Touches
 * arrive as surface pixels, are converted to a centred space 2 units wide and dispatched by mode,
 * where button hits change the mode, play sounds or call MainActivity through Global.mainActivity.
 * mIsActive and mIsShowPauseDialog decide whether the loop runs after a pause, a back press or the
 * quit dialog.
 */
package com.lannodex.block;

import android.os.Handler;
import android.util.Log;

public class MyManageThread extends Thread
{
	public static final float TOUCH_WIDTH_BASE = 2f;
	/**
	 * Width 2 scaled by a 1600:900 aspect ratio: 2 * 1600 / 900 ≈ 3.56.
	 */
	public static final float GALLAXY_HEIGHT = TOUCH_WIDTH_BASE * 1600 / 900;
	/**
	 * Surface size in pixels and the matching touch-space size; they are static because
	 * setSurfaceInfo is static, and they start at 0 until it runs.
	 */
	private static float mWidth;
	private static float mHeight;
	private static float mTouchWidth;
	private static float mTouchHeight;

	public static final int ANSWER_COUNTDURING = 11000;
	public static final int SHOW_START_DURING = 3000;
	public static final int COUNT_DURING = 4000;
	public static final float BUTTON_VOLUME = 0.6f;

	/**
	 * Milliseconds the loop sleeps between checks of the clock; the update step itself is 17 ms.
	 */
	public static final long UPDATE_DURING = 10;

	/**
	 * File contents for boolean settings; the readers treat "1" as on and any other non-empty text
	 * as off.
	 */
	public static final String TRUE = "1";
	public static final String FALSE = "0";

	public static final String BESTSCORE_FILENAME = "bestscore.txt";
	public static final String BESTRENSA_FILENAME = "bestrensa.txt";
	public static final String ISJAPANESE_FILENAME = "isJapanse.txt";
	private static final String SOUND_FILENAME = "sound.txt";

	public FPSManager mFpsManager;

	public TitleManager mMyTitle;
	public BestScoreManager mMyBestScore;
	public HowToPlayManager mMyHowToPlay;
	public TipsManager mMyTips;
	public GameManager mMyGame;
	public ModeManager mMyMode;
	public GamenAlphaBase mMyAlpha;

	/**
	 * volatile because pause, resume, back-key and dialog callbacks write it on the main thread
	 * while run() reads it on this thread.
	 */
	private volatile boolean mIsActive;
	/**
	 * Set while the quit dialog is pending; resumeGameThread then leaves the loop inactive, so
	 * only a dialog button restarts it.
	 */
	private boolean mIsShowPauseDialog;

	/**
	 * Created during construction in MainActivity.onCreate, so its posts run on the main thread,
	 * where sounds, dialogs and ad calls are made.
	 */
	private Handler mHandler = new Handler();
	private float mGamenHeightRev;

	public int mNum;

	public MyManageThread(float gameH)
	{
		mGamenHeightRev = gameH;

		mFpsManager = new FPSManager();
		mMyTitle = new TitleManager(gameH);
		mMyGame = new GameManager(gameH);
		mMyBestScore = new BestScoreManager(gameH);
		mMyHowToPlay = new HowToPlayManager(gameH);
		mMyTips = new TipsManager(gameH);
		mMyMode = new ModeManager();
		mMyAlpha = new GamenAlphaBase();

		mIsShowPauseDialog = false;

		mNum = 0;
	}

	public float getGamenHeightRev()
	{
		return mGamenHeightRev;
	}

	/**
	 * Fades move between the screens' alpha layers. The mode switches when updateAlpha returns
	 * true. The content update below uses the mode read at the start, so a new screen first
	 * updates on the next step.
	 */
	private void update()
	{
		int tmpMode = mMyMode.getMode();
		if (tmpMode == ModeManager.MODE_TITLE_TO_GAME)
		{
			if (mMyAlpha.updateAlpha(GamenAlphaBase.GAMEN_TITLE, GamenAlphaBase.GAMEN_GAME))
			{
				mMyMode.setMode(ModeManager.MODE_GAME);
			}
		}
		else if (tmpMode == ModeManager.MODE_GAME_TO_TITLE)
		{
			if (mMyAlpha.updateAlpha(GamenAlphaBase.GAMEN_GAME, GamenAlphaBase.GAMEN_TITLE))
			{
				mMyMode.setMode(ModeManager.MODE_TITLE);
			}
		}
		else if (tmpMode == ModeManager.MODE_TITLE_TO_BESTSCORE)
		{
			if (mMyAlpha.updateAlpha(GamenAlphaBase.GAMEN_TITLE, GamenAlphaBase.GAMEN_BESTSCORE))
			{
				mMyMode.setMode(ModeManager.MODE_BESTSCORE);
			}

		}
		else if (tmpMode == ModeManager.MODE_BESTSCORE_TO_TITLE)
		{
			if (mMyAlpha.updateAlpha(GamenAlphaBase.GAMEN_BESTSCORE, GamenAlphaBase.GAMEN_TITLE))
			{
				mMyMode.setMode(ModeManager.MODE_TITLE);
			}
		}
		else if (tmpMode == ModeManager.MODE_TITLE_TO_HOWTOPLAY)
		{
			if (mMyAlpha.updateAlpha(GamenAlphaBase.GAMEN_TITLE, GamenAlphaBase.GAMEN_HOWTOPLAY))
			{
				mMyMode.setMode(ModeManager.MODE_HOWTOPLAY);
			}
		}
		else if (tmpMode == ModeManager.MODE_HOWTOPLAY_TO_TITLE)
		{
			if (mMyAlpha.updateAlpha(GamenAlphaBase.GAMEN_HOWTOPLAY, GamenAlphaBase.GAMEN_TITLE))
			{
				mMyMode.setMode(ModeManager.MODE_TITLE);
			}
		}
		else if (tmpMode == ModeManager.MODE_TITLE_TO_TIPS)
		{
			if (mMyAlpha.updateAlpha(GamenAlphaBase.GAMEN_TITLE, GamenAlphaBase.GAMEN_TIPS))
			{
				mMyMode.setMode(ModeManager.MODE_TIPS);
			}
		}
		else if (tmpMode == ModeManager.MODE_TIPS_TO_TITLE)
		{
			if (mMyAlpha.updateAlpha(GamenAlphaBase.GAMEN_TIPS, GamenAlphaBase.GAMEN_TITLE))
			{
				mMyMode.setMode(ModeManager.MODE_TITLE);
			}
		}

		// Only the title, game and how-to-play screens get a per-step content update here; the
		// best-score and tips screens have none in this method.
		if (tmpMode == ModeManager.MODE_TITLE)
		{
			mMyTitle.updateTitleContent();
		}
		if (tmpMode == ModeManager.MODE_GAME)
		{
			mMyGame.updateGame(mMyTitle.getSoundOn());
		}
		if (tmpMode == ModeManager.MODE_HOWTOPLAY)
		{
			mMyHowToPlay.updateHowToPlay();
		}
	}

	public void run()
	{
		// Fixed-step accumulator: for example, 40 ms since the last step runs update() twice and
		// keeps 6 ms by setting lastUpdateTime to now - 6, so leftover time carries into the next
		// pass.
		long lastUpdateTime = System.currentTimeMillis();
		for (;;)
		{
			try
			{
				// An interrupt is only printed and the loop carries on; run() has no exit path.
				Thread.sleep(UPDATE_DURING);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			// While inactive, the clock is pulled forward on every pass, so resuming does not
			// cause a burst of catch-up updates for the paused time.
			if (mIsActive == false)
			{
				lastUpdateTime = System.currentTimeMillis();
			}
			else
			{
				long nowTime = System.currentTimeMillis();
				long difference = nowTime - lastUpdateTime;

				while (difference >= 17)
				{
					difference -= 17;
					update();
				}
				lastUpdateTime = nowTime - difference;
			}
		}
	}

	public void resumeGameThread()
	{
		// Saved records and settings are reread on every resume, before the loop can run again.
		ReadBestScoreFile();// ベストスコア読み出し
		ReadBestRensaFile();// ベスト連鎖読み出し
		ReadJapaneseFile();// 日本語読み出し
		ReadSoundFile();

		// If the quit dialog is pending, the loop stays inactive until a dialog button calls
		// moveTitle or restartGame.
		if (!mIsShowPauseDialog)
		{
			// ゲーム終了せず、アプリを終了した場合
			restartGame();
			mIsActive = true;
		}
	}

	public void pauseGameThread()
	{
		// Deactivates first so no update runs while paused. Only the first pause during a game
		// queues the dialog; a later pause with it still pending adds nothing.
		mIsActive = false;
		int tmpMode = mMyMode.getMode();
		if (!mIsShowPauseDialog)
		{
			if (tmpMode == ModeManager.MODE_GAME)
			{
				// ゲーム中の場合
				mIsShowPauseDialog = true;
				mHandler.post(new Runnable()
				{
					public void run()
					{
						Global.mainActivity.showGameFinDialog();
					}
				});
			}
			else
			{
				// ゲーム中でない場合
				mIsShowPauseDialog = false;
			}
		}
	}

	public void touchdown(float tmpX, float tmpY)
	{
		// Maps pixels to a space centred on the surface, with x from -1 to 1 and y growing upward;
		// on a 1080x1920 surface, (540, 960) becomes (0, 0) and (0, 0) becomes (-1, 1.78).
		float x = tmpX / mWidth * mTouchWidth - mTouchWidth / 2;
		float y = tmpY / mHeight * -1 * mTouchHeight + mTouchHeight / 2;
		// The mode is read once, so a button that switches mode does not also trigger the new
		// screen's handling during this same touch.
		int tmpMode = mMyMode.getMode();
		if (tmpMode == ModeManager.MODE_TITLE)
		{
			// TITLE画面での処理
			if (mMyTitle.judgeTouchSoundButton(x, y))
			{
				// サウンドON/OFF
				if (mMyTitle.getSoundOn())
				{
					// Whatever getSoundOn reports after the sound-button check is saved as "1" or
					// "0", which ReadSoundFile restores on the next resume.
					Global.mainActivity.WriteDataToFile(SOUND_FILENAME, TRUE);
				}
				else
				{
					Global.mainActivity.WriteDataToFile(SOUND_FILENAME, FALSE);
				}
			}
			// Title buttons are tested independently rather than as else-if, so every check runs
			// on each touch.
			if (mMyTitle.judgeTouchStartButton(x, y))
			{
				// ゲームスタートボタン
				if (mMyTitle.getSoundOn())
				{
					// The click sound is posted to the main-thread handler rather than played on
					// the calling thread.
					mHandler.post(new Runnable()
					{
						public void run()
						{
							Global.mainActivity.mSePlayer.play(Global.mainActivity.mSound[MainActivity.BUTTON], BUTTON_VOLUME, BUTTON_VOLUME, 0, 0,
									1.0f);
						}
					});
				}
				// Game state is reset before the fade starts, so the game screen fades in already
				// fresh.
				mMyGame.resetGameInfo();
				mMyMode.setMode(ModeManager.MODE_TITLE_TO_GAME);
				Global.mainActivity.hideIconView();
			}
			if (mMyTitle.judgeTouchBestScoreButton(x, y))
			{
				// ベストスコアボタン
				if (mMyTitle.getSoundOn())
				{
					mHandler.post(new Runnable()
					{
						public void run()
						{
							Global.mainActivity.mSePlayer.play(Global.mainActivity.mSound[MainActivity.BUTTON], BUTTON_VOLUME, BUTTON_VOLUME, 0, 0,
									1.0f);
						}
					});
				}
				mMyMode.setMode(ModeManager.MODE_TITLE_TO_BESTSCORE);
			}
			if (mMyTitle.judgeTouchExplainButton(x, y))
			{
				// 説明を見るボタン
				if (mMyTitle.getSoundOn())
				{
					mHandler.post(new Runnable()
					{
						public void run()
						{
							Global.mainActivity.mSePlayer.play(Global.mainActivity.mSound[MainActivity.BUTTON], BUTTON_VOLUME, BUTTON_VOLUME, 0, 0,
									1.0f);
						}
					});
				}
				Global.mainActivity.hideIconView();
				mMyHowToPlay.resetHowToPlayInfo();
				mMyMode.setMode(ModeManager.MODE_TITLE_TO_HOWTOPLAY);
			}
			if (mMyTitle.judgeTouchOtherGameButton(x, y))
			{
				// 配給ゲームへのリンクボタン
				Global.mainActivity.startUriLinkActivity();
			}
			if (mMyTitle.judgeTouchPolicyButton(x, y))
			{
				// 配給ポリシーへのリンクボタン
				Global.mainActivity.startPolicyUriLinkActivity();
			}
			if (mMyTitle.judgeTouchTipsButton(x, y))
			{
				// Tipsボタン
				if (mMyTitle.getSoundOn())
				{
					mHandler.post(new Runnable()
					{
						public void run()
						{
							Global.mainActivity.mSePlayer.play(Global.mainActivity.mSound[MainActivity.BUTTON], BUTTON_VOLUME, BUTTON_VOLUME, 0, 0,
									1.0f);
						}
					});
				}
				mMyTips.setSelectIndex(0);
				mMyMode.setMode(ModeManager.MODE_TITLE_TO_TIPS);
			}
			// This branch only plays the click sound; no language file is written here.
			if (mMyTitle.judgeTouchIsJapaneseButton(x, y))
			{
				// IS JAPANEASEボタン
				if (mMyTitle.getSoundOn())
				{
					mHandler.post(new Runnable()
					{
						public void run()
						{
							Global.mainActivity.mSePlayer.play(Global.mainActivity.mSound[MainActivity.BUTTON], BUTTON_VOLUME, BUTTON_VOLUME, 0, 0,
									1.0f);
						}
					});
				}
			}
			if (mMyTitle.judgeTouchRecommendButton(x, y))
			{
				mHandler.post(new Runnable()
				{
					public void run()
					{
						Global.mainActivity.showFullScreenAd();
					}
				});
			}
		}
		if (tmpMode == ModeManager.MODE_GAME)
		{
			// ゲーム中での処理
			if (mMyGame.touchDown(x, y, mMyTitle.getSoundOn()))
			{
				// タイトルへ戻る場合
				mMyMode.setMode(ModeManager.MODE_GAME_TO_TITLE);
				Global.mainActivity.showIconView();
			}
		}
		if (tmpMode == ModeManager.MODE_BESTSCORE)
		{
			// BestScore画面での処理
			if (mMyBestScore.judgeTouchToTitleButton(x, y))
			{
				if (mMyTitle.getSoundOn())
				{
					mHandler.post(new Runnable()
					{
						public void run()
						{
							Global.mainActivity.mSePlayer.play(Global.mainActivity.mSound[MainActivity.BUTTON], BUTTON_VOLUME, BUTTON_VOLUME, 0, 0,
									1.0f);
						}
					});
				}
				mMyMode.setMode(ModeManager.MODE_BESTSCORE_TO_TITLE);
			}
			else if (mMyBestScore.judgeTouchRankingButton(x, y))
			{
				Global.mainActivity.showScoreBoard();
			}
		}
		if (tmpMode == ModeManager.MODE_HOWTOPLAY)
		{
			// ゲーム内容画面での処理
			if (mMyHowToPlay.judgeTouchToTitleButton(x, y))
			{
				if (mMyTitle.getSoundOn())
				{
					mHandler.post(new Runnable()
					{
						public void run()
						{
							Global.mainActivity.mSePlayer.play(Global.mainActivity.mSound[MainActivity.BUTTON], BUTTON_VOLUME, BUTTON_VOLUME, 0, 0,
									1.0f);
						}
					});
				}
				mMyMode.setMode(ModeManager.MODE_HOWTOPLAY_TO_TITLE);
				Global.mainActivity.showIconView();
			}
		}
		if (tmpMode == ModeManager.MODE_TIPS)
		{
			// チップスでの処理
			mMyTips.judgeTouchLeftNextButton(x, y);
			// Both arrow checks run before the back check, and their return values are not used.
			mMyTips.judgeTouchRightNextButton(x, y);
			if (mMyTips.judgeTouchToTitleButton(x, y))
			{
				if (mMyTitle.getSoundOn())
				{
					mHandler.post(new Runnable()
					{
						public void run()
						{
							Global.mainActivity.mSePlayer.play(Global.mainActivity.mSound[MainActivity.BUTTON], BUTTON_VOLUME, BUTTON_VOLUME, 0, 0,
									1.0f);
						}
					});
				}
				mMyMode.setMode(ModeManager.MODE_TIPS_TO_TITLE);
			}
		}
	}

	public void touchmove(float tmpX, float tmpY)
	{
		// 解像度が幅2になるように補正
		float x = tmpX / mWidth * mTouchWidth - mTouchWidth / 2;
		float y = tmpY / mHeight * -1 * mTouchHeight + mTouchHeight / 2;
		if (mMyMode.getMode() == ModeManager.MODE_GAME)
		{
			mMyGame.touchMove(x, y);
		}
	}

	public void touchup(float tmpX, float tmpY)
	{
		// 解像度が幅2になるように補正
		float x = tmpX / mWidth * mTouchWidth - mTouchWidth / 2;
		float y = tmpY / mHeight * -1 * mTouchHeight + mTouchHeight / 2;
		if (mMyMode.getMode() == ModeManager.MODE_GAME)
		{
			mMyGame.touchUp();
		}
	}

	public boolean onBackKeyDown()
	{
		// backキーを押した場合
		boolean canExit = false;
		// Any back press stops the loop. During a game it queues the dialog and returns false to
		// keep the activity open; otherwise it returns true and the loop stays off until a resume
		// or a dialog choice sets mIsActive again.
		mIsActive = false;
		if (mMyMode.getMode() == ModeManager.MODE_GAME)
		{
			// ゲーム中の場合
			mIsShowPauseDialog = true;
			mHandler.post(new Runnable()
			{
				public void run()
				{
					Global.mainActivity.showGameFinDialog();
				}
			});
		}
		else
		{
			// ゲーム中でない場合
			canExit = true;
		}

		return canExit;
	}

	public void setIsActive(boolean isActive)
	{
		mIsActive = isActive;
	}

	public void moveTitle()
	{
		// Alphas are set directly with no fade, so the title appears at once and the game screen
		// is hidden.
		mMyAlpha.setBaseAlpha(GamenAlphaBase.GAMEN_TITLE, 1.0f);
		mMyAlpha.setBaseAlpha(GamenAlphaBase.GAMEN_GAME, 0.0f);
		mIsShowPauseDialog = false;
		// The best score is saved only when leaving an actual game; the mode is checked before it
		// is overwritten.
		if (mMyMode.getMode() == ModeManager.MODE_GAME)
		{
			mMyGame.checkAndSaveBestScore();
		}
		mMyMode.setMode(ModeManager.MODE_TITLE);
		mIsActive = true;
	}

	public void restartGame()
	{
		// Resumes the loop without resetting any game state.
		mIsShowPauseDialog = false;
		mIsActive = true;
	}

	public static final void setSurfaceInfo(float w, float h)
	{
		// Touch space is 2 wide and keeps the surface's aspect ratio; 1080x1920 gives a height of
		// 2 / 1080 * 1920 ≈ 3.56. This must run before any touch, because the conversions divide
		// by mWidth and mHeight.
		mTouchWidth = TOUCH_WIDTH_BASE;
		mTouchHeight = TOUCH_WIDTH_BASE / w * h;
		mWidth = w;
		mHeight = h;
	}

	public float getSurfaceWidth()
	{
		return mWidth;
	}

	public float getSurfaceHeight()
	{
		return mHeight;
	}

	/***************************************************************************
	 * ファイル読み込み系①
	 ***************************************************************************/
	private void ReadBestScoreFile()
	{
		String tmpStrScore = Global.mainActivity.getFileData(BESTSCORE_FILENAME);
		// An empty string from getFileData means no file or a read error, so the best score falls
		// back to 0; otherwise text such as "1200" is parsed to 1200.
		if (tmpStrScore.equals(""))
		{
			mMyGame.setBestScore(0);
		}
		else
		{
			try
			{
				mMyGame.setBestScore(Integer.valueOf(tmpStrScore));
			}
			catch (StringIndexOutOfBoundsException e)
			{
				Log.v("stringError", "stringError");
				mMyGame.setBestScore(0);
			}
		}
	}

	/***************************************************************************
	 * ファイル読み込み系②
	 ***************************************************************************/
	private void ReadBestRensaFile()
	{
		String tmpStrRensa = Global.mainActivity.getFileData(BESTRENSA_FILENAME);
		if (tmpStrRensa.equals(""))
		{
			mMyGame.setBestRensa(0);
		}
		else
		{
			try
			{
				mMyGame.setBestRensa(Integer.valueOf(tmpStrRensa));
			}
			catch (StringIndexOutOfBoundsException e)
			{
				Log.v("stringError", "stringError");
				mMyGame.setBestRensa(0);
			}
		}
	}

	/***************************************************************************
	 * ファイル読み込み系③
	 ***************************************************************************/
	private void ReadJapaneseFile()
	{
		String tmpJapanese = Global.mainActivity.getFileData(ISJAPANESE_FILENAME);
		// With no saved value Japanese is selected; otherwise only the exact text "1" selects it.
		if (tmpJapanese.equals(""))
		{
			mMyTitle.setIsJapanese(true);
		}
		else
		{
			try
			{
				if (tmpJapanese.equals(TRUE))
				{
					mMyTitle.setIsJapanese(true);
				}
				else
				{
					mMyTitle.setIsJapanese(false);
				}
			}
			catch (StringIndexOutOfBoundsException e)
			{
				Log.v("stringError", "stringError");
				mMyTitle.setIsJapanese(false);
			}
		}
	}

	public void ReadSoundFile()
	{
		String tmpStrSound = Global.mainActivity.getFileData(SOUND_FILENAME);
		// Sound defaults to on when nothing is saved; otherwise only "1" turns it on, matching
		// what touchdown writes.
		if (tmpStrSound.equals(""))
		{
			mMyTitle.setSoundOn(true);
		}
		else
		{
			try
			{
				if (tmpStrSound.equals(TRUE))
				{
					mMyTitle.setSoundOn(true);
				}
				else
				{
					mMyTitle.setSoundOn(false);
				}
			}
			catch (StringIndexOutOfBoundsException e)
			{
				Log.v("stringError", "stringError");
				mMyTitle.setSoundOn(false);
			}
		}
	}

	/***************************************************************************
	 * Fileの初期化
	 ***************************************************************************/
	private void resetFile()
	{
		// Writes "0" into both record files, replacing the values that ReadBestScoreFile and
		// ReadBestRensaFile load.
		Global.mainActivity.WriteDataToFile(BESTSCORE_FILENAME, "0");
		Global.mainActivity.WriteDataToFile(BESTRENSA_FILENAME, "0");
	}
}
