/*
 * Draws every screen of the game with OpenGL ES 1.0 as a GLSurfaceView renderer. onSurfaceChanged
 * computes the viewport and the orthographic bounds, then reloads all textures into the id fields.
 * Each onDrawFrame clears the frame, reads the current mode and language from the shared
 * MyManageThread, and calls one or two of the render methods. Each render method reads positions,
 * sizes and state through getters on a manager owned by that thread and draws through GraphicUtil.
 * The render methods share the bounds fields and the texture ids, which stay unset until
 * onSurfaceChanged has run once.
 */
package com.lannodex.block;

import android.content.Context;
import android.content.res.Resources;
import android.opengl.GLSurfaceView;
import android.util.Log;

import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The fields hold two kinds of state: the viewport and projection bounds written in
 * onSurfaceChanged, and the texture ids written by loadTextures. The render methods read both,
 * plus the managers reached through mManageThread. GLSurfaceView calls onSurfaceCreated,
 * onSurfaceChanged and onDrawFrame on its own GL thread, so every GL call in this class runs
 * there.
 */
public class MyRenderer implements GLSurfaceView.Renderer
{
	/**
	 * Used only in loadTextures, to reach the Resources that hold the drawables.
	 */
	private Context mContext;
	
	/**
	 * The single source of what to draw: the mode, the per-screen alpha, the FPS counter and the
	 * manager objects of the title, game, best score, how-to-play and tips screens.
	 */
	private MyManageThread mManageThread;
	/**
	 * The viewport size in pixels and the offsets that centre it on the surface, all written in
	 * onSurfaceChanged and passed to glViewport on every frame.
	 */
	private int mWidth,mHeight,mOffsetX,mOffsetY;
	/**
	 * The orthographic bounds shared by every render method: x always spans -1 to 1 and y spans
	 * plus and minus height/width, so one unit on x equals one unit on y in pixels. For a 1080 by
	 * 1920 surface, y runs from about -1.78 to 1.78.
	 */
	private float mXLeft,mXRight,mYTop,mYBottom;

	// グラフィック関連
	private int mTitleStringTexture;
	/**
	 * Label atlas used by the title buttons at bases 0, 2 and 4 plus index, by the language button
	 * at 7 - index, and at 2 + index by the result dialog and the best score screen.
	 */
	private int mTitleString0Texture;
	/**
	 * Slot 0 holds the kotuicon drawable and slot 1 the kotuiconen drawable; the language index
	 * from onDrawFrame picks between them. The other two-slot arrays below follow the same rule.
	 */
	private int[] mKotuTexture = new int[2];
	private int mSoundOnTexture;
	private int mSoundOffTexture;
	private int mGameBgTexture;
	private int[] mOtherGameTexture = new int[2];
	private int[] mRecommendTexture = new int[2];
	private int[] mPolicyTexture = new int[2];
	private int mGameWakuTexture;
	/**
	 * One texture per block kind, filled in loadTextures. A block's getIndex() selects the slot,
	 * so every index a block reports must be 0 to 5.
	 */
	private int[] mContentTexture = new int[6];
	private int mContentWhiteTexture;
	private int mRengaTexture;
	private int mDokanTexture;
	private int mEffectTexture;
	private int mEffectStarTexture;
	private int mStarTexture;
	private int mWhiteBgTexture;
	/**
	 * Digit texture used for scores, counts, points and the +1 display, and also drawn at position
	 * 10 next to points and next to the +1.
	 */
	private int mNumberTexture;
	private int mGameString0Texture;
	private int mGameString1Texture;
	private int mGameString2Texture;
	private int mDialogBgTexture;
	private int mButtonBgTexture;
	/**
	 * The first index is the language (0 for the plain drawable, 1 for the en drawable), the
	 * second is the tips page, 0 to 5.
	 */
	private int[][] mTipsTexture = new int[2][6];
	private int mLeftArrowButtonTexture;
	private int mRightArrowButtonTexture;
	private int[] mHowToPlayString0Texture = new int[2];
	private int[] mHowToPlayString1Texture = new int[2];
	private int[] mHowToPlayString2Texture = new int[2];
	private int[] mHowToPlayString3Texture = new int[2];
	private int[] mHowToPlayString4Texture = new int[2];
	private int[] mHowToPlayString5Texture = new int[2];
	private int[] mHowToPlayString6Texture = new int[2];
	private int[] mHowToPlayString7Texture = new int[2];
	private int[] mHowToPlayString8Texture = new int[2];
	private int mCircleTexture;
	private int mCircle1Texture;
	private int mHandTexture;
	private int mArrowTexture;

	/**
	 * Only stores its arguments. No GL call is made here, because the texture ids need a live GL
	 * context, which first exists when onSurfaceChanged runs.
	 */
	public MyRenderer(Context context, MyManageThread thread)
	{
		mContext = context;
		mManageThread = thread;
	}

	public void onDrawFrame(GL10 gl)
	{
		// The whole buffer is cleared to opaque black before the viewport is set, so any border
		// outside the viewport also stays black.
		gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		// The viewport is set on every frame rather than once, using the values from the latest
		// onSurfaceChanged; the render methods themselves never change it.
		gl.glViewport(mOffsetX, mOffsetY, mWidth, mHeight);

		// Called once per drawn frame, so its count follows the display's frame rate rather than
		// the update thread.
		mManageThread.mFpsManager.calculateFPS();

		// The mode is read once into a local, so all the checks below see the same mode during
		// this frame even if the thread changes it meanwhile.
		int mode = mManageThread.mMyMode.getMode();
		// The language flag becomes an index: 0 when Japanese, 1 otherwise. It selects the slot of
		// every two-slot texture array and is added to the bases of label positions.
		boolean isJapanese = mManageThread.mMyTitle.getIsJapanese();
		int index = 0;
		if (!isJapanese)
		{
			index = 1;
		}

		// Each fade mode draws the title plus the other screen in the same frame. Title is drawn
		// first so the second screen lies on top. Each screen fades with its own getBaseAlpha slot.
		// The other modes draw a single screen, and an unknown mode only the cleared background.
		if (mode == ModeManager.MODE_TITLE
			|| mode == ModeManager.MODE_TITLE_TO_GAME
			|| mode == ModeManager.MODE_GAME_TO_TITLE
			|| mode == ModeManager.MODE_TITLE_TO_BESTSCORE
			|| mode == ModeManager.MODE_BESTSCORE_TO_TITLE
			|| mode == ModeManager.MODE_TITLE_TO_HOWTOPLAY
			|| mode == ModeManager.MODE_HOWTOPLAY_TO_TITLE
			|| mode == ModeManager.MODE_TIPS_TO_TITLE
			|| mode == ModeManager.MODE_TITLE_TO_TIPS)
		{
			// In a fade between title and another screen, the title is drawn here and the other
			// screen after it by one of the calls below.
			renderTitle(gl, mode, index);
		}

		if (mode == ModeManager.MODE_GAME 
			|| mode == ModeManager.MODE_TITLE_TO_GAME
			|| mode == ModeManager.MODE_GAME_TO_TITLE)
		{
			// MODE_GAME draws only the game; the two transition modes reach here after renderTitle
			// has already drawn the title.
			renderGame(gl, mode, index);
		}
		if (mode == ModeManager.MODE_BESTSCORE
			|| mode == ModeManager.MODE_TITLE_TO_BESTSCORE
			|| mode == ModeManager.MODE_BESTSCORE_TO_TITLE)
		{
			// renderBestScore takes no mode argument; it draws the same way in the steady mode and
			// in both fades.
			renderBestScore(gl, index);
		}
		if (mode == ModeManager.MODE_HOWTOPLAY
			|| mode == ModeManager.MODE_HOWTOPLAY_TO_TITLE
			|| mode == ModeManager.MODE_TITLE_TO_HOWTOPLAY)
		{
			// Same pattern as the best score call: the how-to-play screen draws identically in all
			// three of its modes.
			renderHowToPlay(gl, index);
		}
		if (mode == ModeManager.MODE_TIPS
			|| mode == ModeManager.MODE_TIPS_TO_TITLE
			|| mode == ModeManager.MODE_TITLE_TO_TIPS)
		{
			// Reached for MODE_TIPS and its two fades; the title is already drawn underneath in
			// the fades.
			renderTips(gl, index);
		}
	}

	//タイトル画面を描画
	private void renderTitle(GL10 gl, int mode, int index)
	{
		// Draws the title screen at its own base alpha slot. Each render method resets projection,
		// modelview and blending itself, so any of them can run alone or after another one in the
		// same frame.
		TitleManager title = mManageThread.mMyTitle;

		// Projection and modelview are reset on every call, so this method does not depend on what
		// another render method left behind in the same frame.
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// The near value 0.5 and far value -0.5 give a thin z range around 0; all sprites are
		// drawn as flat quads, so depth plays no part.
		gl.glOrthof(mXLeft,
					mXRight,
					mYBottom,
					mYTop,
					0.5f,
					-0.5f);
		// The modelview is left as identity, so each GraphicUtil call positions its quad itself
		// from the x and y it is given.
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// Standard alpha blending: the fade alpha and the sprite's own transparency both depend on
		// it, and it is turned off again at the end of the method.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// The title's fade factor, multiplied into every sprite's alpha below; near 0 the title is
		// invisible, at 1 it is fully shown.
		float alpha = mManageThread.mMyAlpha.getBaseAlpha(GamenAlphaBase.GAMEN_TITLE);

		//背景（ゲームと同じ画像）
		GraphicUtil.drawTexture(gl,
								title.mTitleBg.getX(),
								title.mTitleBg.getY(),
								title.mTitleBg.getWidth(),
								title.mTitleBg.getHeight(),
								mGameBgTexture,
								1.0f, 1.0f, 1.0f, alpha);

		// The spinning blocks form a grid of tateCount rows and yokoCount columns stored in one
		// flat array.
		int tateCount = title.getTitleContentTate();
		int yokoCount = title.getTitleContentYoko();
		// One effect size is shared by every block that currently shows the effect, so they all
		// grow together.
		float enlargeSize = title.getEffectSize();
		
		//くるくる回ってるブロック
		for (int i = 0; i < tateCount; i++)
		{
			for (int j = 0; j < yokoCount; j++)
			{
				// The flat index is row times columns plus column: with 5 columns, row 2 column 3
				// is 2 * 5 + 3 = 13.
				if (title.mTitleContent[i * yokoCount + j].getIsDraw())
				{
					// Blocks are drawn at 30 percent of the title alpha so they stay faint behind
					// the buttons; getDrawIndex() selects which frame of the block texture shows.
					GraphicUtil.drawNumber2_2(gl,
											  title.mTitleContent[i * yokoCount + j].getX(),
											  title.mTitleContent[i * yokoCount + j].getY(),
											  title.mTitleContent[i * yokoCount + j].getWidth(),
											  title.mTitleContent[i * yokoCount + j].getHeight(),
											  mContentTexture[title.mTitleContent[i * yokoCount + j].getIndex()],
											  title.mTitleContent[i * yokoCount + j].getDrawIndex(),
											  1.0f, 1.0f, 1.0f, alpha * 0.3f);
				}
				else
				{
					// A block that is hidden may instead show the effect pair at the same spot; a
					// block that is neither shown nor in its effect draws nothing.
					if (title.mTitleContent[i * yokoCount + j].getIsEffectDraw())
					{
						GraphicUtil.drawTexture(gl,
												title.mTitleContent[i * yokoCount + j].getX(),
												title.mTitleContent[i * yokoCount + j].getY(),
												enlargeSize,
												enlargeSize,
												mEffectTexture,
												1.0f, 1.0f, 1.0f, alpha * 0.3f);
						// The star layer is drawn after the effect layer at the same size, so it
						// lies on top of it.
						GraphicUtil.drawTexture(gl,
												title.mTitleContent[i * yokoCount + j].getX(),
												title.mTitleContent[i * yokoCount + j].getY(),
												enlargeSize,
												enlargeSize,
												mEffectStarTexture,
												1.0f, 1.0f, 1.0f, alpha * 0.3f);
					}
				}
			}
		}

		//タイトルの文字を描画
		GraphicUtil.drawNumber2_0(gl,
								  title.mTitleString.getX(),
								  title.mTitleString.getY(),
								  title.mTitleString.getWidth(),
								  title.mTitleString.getWidth() / 2.0f,
								  mTitleStringTexture,
								  0 + index,
								  1.0f, 1.0f, 1.0f, alpha);

		//スタートのボタンを描画
		GraphicUtil.drawTexture(gl,
								title.mStartButton.getX(),
								title.mStartButton.getY(),
								title.mStartButton.getWidth(),
								title.mStartButton.getHeight(),
								mButtonBgTexture,
								1.0f, 1.0f, 1.0f, alpha);
		// The label uses the button's x, y and width but a height of width / 4, a 4:1 quad; the
		// button's own height is ignored. Base 0 plus index picks the language variant.
		GraphicUtil.drawNumber8_2(gl,
								  title.mStartButton.getX(),
								  title.mStartButton.getY(),
								  title.mStartButton.getWidth(),
								  title.mStartButton.getWidth() / 4.0f,
								  mTitleString0Texture,
								  0 + index,
								  1.0f, 1.0f, 1.0f, alpha);

		//ベストスコアのボタンを描画
		GraphicUtil.drawTexture(gl,
								title.mBestScoreButton.getX(),
								title.mBestScoreButton.getY(),
								title.mBestScoreButton.getWidth(),
								title.mBestScoreButton.getHeight(),
								mButtonBgTexture,
								1.0f, 1.0f, 1.0f, alpha);
		// Base 2 plus index: every label pair uses an even base for Japanese and the next odd
		// position for the other language.
		GraphicUtil.drawNumber8_2(gl,
								  title.mBestScoreButton.getX(),
								  title.mBestScoreButton.getY(),
								  title.mBestScoreButton.getWidth(),
								  title.mBestScoreButton.getWidth() / 4.0f,
								  mTitleString0Texture,
								  2 + index,
								  1.0f, 1.0f, 1.0f, alpha);

		//あそびかたのボタンを描画
		GraphicUtil.drawTexture(gl,
								title.mExplainButton.getX(),
								title.mExplainButton.getY(),
								title.mExplainButton.getWidth(),
								title.mExplainButton.getHeight(),
								mButtonBgTexture,
								1.0f, 1.0f, 1.0f, alpha);
		// Base 4 plus index, the next pair after the best score label.
		GraphicUtil.drawNumber8_2(gl,
								  title.mExplainButton.getX(),
								  title.mExplainButton.getY(),
								  title.mExplainButton.getWidth(),
								  title.mExplainButton.getWidth() / 4.0f,
								  mTitleString0Texture,
								  4 + index,
								  1.0f, 1.0f, 1.0f, alpha);

		//日本語か英語かのボタンを描画
		GraphicUtil.drawTexture(gl,
								title.mIsJapaneseButton.getX(),
								title.mIsJapaneseButton.getY(),
								title.mIsJapaneseButton.getWidth(),
								title.mIsJapaneseButton.getHeight(),
								mButtonBgTexture,
								1.0f, 1.0f, 1.0f, alpha);
		// Here the order is reversed compared with the other labels: 7 - index gives 7 when
		// Japanese and 6 otherwise.
		GraphicUtil.drawNumber8_2(gl,
								  title.mIsJapaneseButton.getX(),
								  title.mIsJapaneseButton.getY(),
								  title.mIsJapaneseButton.getWidth(),
								  title.mIsJapaneseButton.getWidth() / 4.0f,
								  mTitleString0Texture,
								  7 - index,
								  1.0f, 1.0f, 1.0f, alpha);

		//コツの画像を描画
		GraphicUtil.drawTexture(gl,
								title.mTipsButton.getX(),
								title.mTipsButton.getY(),
								title.mTipsButton.getWidth(),
								title.mTipsButton.getHeight(),
								mKotuTexture[index],
								1.0f, 1.0f, 1.0f, alpha);

		//他のゲーム・おすすめ・ポリシーのボタンを描画
		GraphicUtil.drawTexture(gl,
								title.mOtherGameButton.getX(),
								title.mOtherGameButton.getY(),
								title.mOtherGameButton.getWidth(),
								title.mOtherGameButton.getHeight(),
								mOtherGameTexture[index],
								1.0f, 1.0f, 1.0f, alpha);
		GraphicUtil.drawTexture(gl,
								title.mRecommendButton.getX(),
								title.mRecommendButton.getY(),
								title.mRecommendButton.getWidth(),
								title.mRecommendButton.getHeight(),
								mRecommendTexture[index],
								1.0f, 1.0f, 1.0f, alpha);
		GraphicUtil.drawTexture(gl,
								title.mPolicyButton.getX(),
								title.mPolicyButton.getY(),
								title.mPolicyButton.getWidth(),
								title.mPolicyButton.getHeight(),
								mPolicyTexture[index],
								1.0f, 1.0f, 1.0f, alpha);

		//サウンドのONOFFを描画
		int soundTexture = mSoundOffTexture;
		// The off texture is the default, and the on texture replaces it only while getSoundOn()
		// returns true.
		if (title.getSoundOn())
		{
			soundTexture = mSoundOnTexture;
		}
		// The sound button uses its own width and height, with no label drawn over it.
		GraphicUtil.drawTexture(gl,
								title.mSoundButton.getX(),
								title.mSoundButton.getY(),
								title.mSoundButton.getWidth(),
								title.mSoundButton.getHeight(),
								soundTexture,
								1.0f, 1.0f, 1.0f, alpha);

		//描画終了
		gl.glDisable(GL10.GL_BLEND);
	}

	//ゲーム画面
	private void renderGame(GL10 gl, int mode, int index)
	{
		// Draws the game screen at its own base alpha slot. gameState decides which extra layers are
		// drawn; the other states show only the field, frame and HUD.
		GameManager MyGame = mManageThread.mMyGame;

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(mXLeft,
					mXRight,
					mYBottom,
					mYTop,
					0.5f,
					-0.5f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// The game's own fade factor, separate from the title's, so during a fade the two screens
		// can have different alphas in the same frame.
		float alpha = mManageThread.mMyAlpha.getBaseAlpha(GamenAlphaBase.GAMEN_GAME);

		//背景
		GraphicUtil.drawTexture(gl,
								MyGame.mGameBg.getX(),
								MyGame.mGameBg.getY(),
								MyGame.mGameBg.getWidth(),
								MyGame.mGameBg.getHeight(),
								mGameBgTexture,
								1.0f, 1.0f, 1.0f, alpha);

		//ゲーム枠を描画
		GraphicUtil.drawTexture(gl,
								MyGame.mMyContent.mGameWaku.getX(),
								MyGame.mMyContent.mGameWaku.getY(),
								MyGame.mMyContent.mGameWaku.getWidth(),
								MyGame.mMyContent.mGameWaku.getHeight(),
								mGameWakuTexture,
								1.0f, 1.0f, 1.0f, alpha * 0.7f);

		// The field holds columns times rows blocks in one flat array; both counts also size the
		// frame loops below.
		int contentYokoMax = MyGame.mMyContent.getYokoContentCount();
		int contentTateMax = MyGame.mMyContent.getTateContentCount();

		// The game state is read once and decides which block layers, HUD parts, messages and the
		// dialog appear in this frame.
		int gameState = MyGame.getGameState();

		// Each pass handles the same position in mContent and mFallContent, so both arrays must
		// hold at least columns times rows entries.
		for (int i = 0; i < contentYokoMax * contentTateMax; i++)
		{
			//フィールド上のブロックを描画
			if (MyGame.mMyContent.mContent[i].getIsShow() && !MyGame.mMyContent.mContent[i].getIsDelete())
			{
				// Frame 0 of the block texture is the normal look; only blocks that are shown and
				// not marked for deletion are drawn here.
				GraphicUtil.drawNumber2_2(gl,
										  MyGame.mMyContent.mContent[i].getX(),
										  MyGame.mMyContent.mContent[i].getY(),
										  MyGame.mMyContent.mContent[i].getWidth(),
										  MyGame.mMyContent.mContent[i].getHeight(),
										  mContentTexture[MyGame.mMyContent.mContent[i].getIndex()],
										  0,
										  1.0f, 1.0f, 1.0f, alpha);
			}

			//ブロック消去時のブロック・エフェクト・星を描画
			if (gameState == GameStateManager.DELETE_CONTENT_PREPARE
				&& MyGame.mMyContent.mContent[i].getIsDelete())
			{
				// The star glow behind a block marked for deletion appears only while
				// getIsEffectOn() is true, so toggling that flag makes it blink.
				if (MyGame.mMyContent.getIsEffectOn())
				{
					GraphicUtil.drawTexture(gl,
											MyGame.mMyContent.mContent[i].getX(),
											MyGame.mMyContent.mContent[i].getY(),
											MyGame.mMyContent.mContent[i].getWidth() * 1.3f,
											MyGame.mMyContent.mContent[i].getHeight() * 1.3f,
											mEffectStarTexture,
											1.0f, 1.0f, 1.0f, alpha);
				}
				// A block marked for deletion is drawn at 80 percent size with frame 1, and with a
				// fixed alpha of 0.8 that does not follow the fade alpha.
				GraphicUtil.drawNumber2_2(gl,
										  MyGame.mMyContent.mContent[i].getX(),
										  MyGame.mMyContent.mContent[i].getY(),
										  MyGame.mMyContent.mContent[i].getWidth() * 0.8f,
										  MyGame.mMyContent.mContent[i].getHeight() * 0.8f,
										  mContentTexture[MyGame.mMyContent.mContent[i].getIndex()],
										  1,
										  1.0f, 1.0f, 1.0f, 0.8f);
			}

			//ブロックの消滅
			if (gameState == GameStateManager.DELETE_CONTENT
				&& MyGame.mMyContent.mContent[i].getIsDelete())
			{
				// In DELETE_CONTENT the block itself is no longer drawn; only the growing effect
				// at the shared getEffectSize() remains.
				GraphicUtil.drawTexture(gl,
										MyGame.mMyContent.mContent[i].getX(),
										MyGame.mMyContent.mContent[i].getY(),
										MyGame.mMyContent.getEffectSize(),
										MyGame.mMyContent.getEffectSize(),
										mEffectTexture,
										1.0f, 1.0f, 1.0f, alpha);

				// Three stars around each deleted block: starIndex 0 sits at x - 0.07, y; 1 at x,
				// y + 0.06; 2 at x + 0.07, y. So they form a small arch over the block.
				for (int starIndex = 0; starIndex < 3; starIndex++)
				{
					GraphicUtil.drawTexture(gl,
											MyGame.mMyContent.mContent[i].getX() + (starIndex - 1) * 0.07f,
											MyGame.mMyContent.mContent[i].getY() + (starIndex % 2) * 0.06f,
											0.05f,
											0.05f,
											mStarTexture,
											1.0f, 1.0f, 1.0f, alpha);
				}
			}

			//落下・再生成時のブロック
			if ((gameState == GameStateManager.FALL_CONTENT
				|| gameState == GameStateManager.START_FALL)
				&& MyGame.mMyContent.mFallContent[i].getIsShow())
			{
				// Falling and regenerated blocks come from mFallContent, which uses the same
				// indices as mContent. They are shown only in START_FALL and FALL_CONTENT.
				GraphicUtil.drawNumber2_2(gl,
										  MyGame.mMyContent.mFallContent[i].getX(),
										  MyGame.mMyContent.mFallContent[i].getY(),
										  MyGame.mMyContent.mFallContent[i].getWidth(),
										  MyGame.mMyContent.mFallContent[i].getHeight(),
										  mContentTexture[MyGame.mMyContent.mFallContent[i].getIndex()],
										  0,
										  1.0f, 1.0f, 1.0f, alpha);
			}
		}

		//選択時のブロック白背景を描画
		int selectIndex = MyGame.mMyContent.getTouchSelectIndex();
		// A negative selectIndex means nothing is selected. The highlight is drawn only in TOUCH_CONTENT
		// and at 120% of the block size, so its edge shows around the block.
		if (selectIndex >= 0
			&& gameState == GameStateManager.TOUCH_CONTENT)
		{
			// Drawn after the field loop, so the white square lies over the selected block at half
			// alpha.
			GraphicUtil.drawTexture(gl,
									MyGame.mMyContent.mContent[selectIndex].getX(),
									MyGame.mMyContent.mContent[selectIndex].getY(),
									MyGame.mMyContent.mContent[selectIndex].getWidth() * 1.2f,
									MyGame.mMyContent.mContent[selectIndex].getHeight() * 1.2f,
									mContentWhiteTexture,
									1.0f, 1.0f, 1.0f, 0.5f);
		}

		//●ブロックを描画
		if (MyGame.mMyContent.mChangeSelectContent.getIsShow())
		{
			// The moving blocks are drawn after the field and highlight, so they stay on top; this
			// one is drawn before mTouchSelectContent, which then covers it where they overlap.
			GraphicUtil.drawNumber2_2(gl,
									  MyGame.mMyContent.mChangeSelectContent.getX(),
									  MyGame.mMyContent.mChangeSelectContent.getY(),
									  MyGame.mMyContent.mChangeSelectContent.getWidth(),
									  MyGame.mMyContent.mChangeSelectContent.getHeight(),
									  mContentTexture[MyGame.mMyContent.mChangeSelectContent.getIndex()],
									  0,
									  1.0f, 1.0f, 1.0f, alpha);
		}

		//■ブロックを描画
		if (MyGame.mMyContent.mTouchSelectContent.getIsShow())
		{
			// Drawn last of the block layers, over everything in the field.
			GraphicUtil.drawNumber2_2(gl,
									  MyGame.mMyContent.mTouchSelectContent.getX(),
									  MyGame.mMyContent.mTouchSelectContent.getY(),
									  MyGame.mMyContent.mTouchSelectContent.getWidth(),
									  MyGame.mMyContent.mTouchSelectContent.getHeight(),
									  mContentTexture[MyGame.mMyContent.mTouchSelectContent.getIndex()],
									  0,
									  1.0f, 1.0f, 1.0f, alpha);
		}

		//残りライフの枠構成要素を描画
		GraphicUtil.drawNumber8_2(gl,
								  -0.6f,
								  1.45f,
								  0.6f,
								  0.15f,
								  mGameString0Texture,
								  index + 4,
								  1.0f, 1.0f, 1.0f, alpha);

		//残りライフ数を描画。連鎖中は黄色、ライフ0または点滅時は赤く、それ以外は白く描画
		int lifePoint = MyGame.getGameLifePoint();
		// Red is always 1.0; only green and blue change, so white is 1,1,1, yellow is 1,1,0 and
		// red is 1,0,0.
		float fontColorG = 1.0f;
		float fontColorB = 1.0f;
		
		// During a chain of 2 or more in the two delete states, the count turns yellow and this takes
		// priority over the red warnings below.
		if ((gameState == GameStateManager.DELETE_CONTENT
			|| gameState == GameStateManager.DELETE_CONTENT_PREPARE)
			&& MyGame.getRensa() > 1)
		{
			fontColorG = 1.0f;
			fontColorB = 0.0f;
		}
		else
		{
			// With no life left the count is always red. With 1 or 2 left it is red only on frames
			// where getIsRed() returns true, otherwise white; above 2 it stays white.
			if (lifePoint == 0)
			{
				fontColorG = 0.0f;
				fontColorB = 0.0f;
			}
			else if (lifePoint <= 2)
			{
				if (MyGame.getIsRed())
				{
					fontColorG = 0.0f;
					fontColorB = 0.0f;
				}
			}
		}
		// Unlike the score, which passes getDigit, this call passes a fixed 2 in that argument.
		GraphicUtil.drawNumbers(gl,
								0.0f,
								1.45f,
								0.2f,
								0.2f,
								mNumberTexture,
								lifePoint,
								2,
								1.0f, fontColorG, fontColorB, alpha);

		//左右の枠、上下枠を描画
		for (int i = 0; i < contentTateMax + 2; i++)
		{
			// mLeftWaku and mRightWaku are walked for rows plus 2 entries, so both arrays must
			// hold at least that many pieces.
			GraphicUtil.drawTexture(gl,
									MyGame.mMyContent.mLeftWaku[i].getX(),
									MyGame.mMyContent.mLeftWaku[i].getY(),
									MyGame.mMyContent.mLeftWaku[i].getWidth(),
									MyGame.mMyContent.mLeftWaku[i].getHeight(),
									mRengaTexture,
									1.0f, 1.0f, 1.0f, alpha);

			GraphicUtil.drawTexture(gl,
									MyGame.mMyContent.mRightWaku[i].getX(),
									MyGame.mMyContent.mRightWaku[i].getY(),
									MyGame.mMyContent.mRightWaku[i].getWidth(),
									MyGame.mMyContent.mRightWaku[i].getHeight(),
									mRengaTexture,
									1.0f, 1.0f, 1.0f, alpha);
		}

		for (int i = 0; i < contentYokoMax; i++)
		{
			// mUpWaku and mDownWaku hold one piece per column; the top row uses the dokan texture
			// and the bottom row the renga texture like the side walls.
			GraphicUtil.drawTexture(gl,
									MyGame.mMyContent.mUpWaku[i].getX(),
									MyGame.mMyContent.mUpWaku[i].getY(),
									MyGame.mMyContent.mUpWaku[i].getWidth(),
									MyGame.mMyContent.mUpWaku[i].getHeight(),
									mDokanTexture,
									1.0f, 1.0f, 1.0f, alpha);

			GraphicUtil.drawTexture(gl,
									MyGame.mMyContent.mDownWaku[i].getX(),
									MyGame.mMyContent.mDownWaku[i].getY(),
									MyGame.mMyContent.mDownWaku[i].getWidth(),
									MyGame.mMyContent.mDownWaku[i].getHeight(),
									mRengaTexture,
									1.0f, 1.0f, 1.0f, alpha);
		}

		//ポイント数を枠付きで描画
		int maxRensaCount = MyGame.mMyContent.getMaxRensaCount();
		// mPointContent is walked up to getMaxRensaCount(), so that count must not exceed the
		// array's length.
		for (int i = 0; i < maxRensaCount; i++)
		{
			if (MyGame.mMyContent.mPointContent[i].getIsShow())
			{
				// Points are drawn at a fixed alpha of 0.7, independent of the fade alpha.
				GraphicUtil.drawNumber4_4(gl,
										  MyGame.mMyContent.mPointContent[i].getX(),
										  MyGame.mMyContent.mPointContent[i].getY(),
										  MyGame.mMyContent.mPointContent[i].getWidth(),
										  MyGame.mMyContent.mPointContent[i].getHeight(),
										  mNumberTexture,
										  MyGame.mMyContent.mPointContent[i].getPoint(),
										  1.0f, 1.0f, 1.0f, 0.7f);
				// Position 10 of the number texture is drawn 0.05 left of the point at a fixed
				// 0.15 size.
				GraphicUtil.drawNumber4_4(gl,
										  MyGame.mMyContent.mPointContent[i].getX() - 0.05f,
										  MyGame.mMyContent.mPointContent[i].getY(),
										  0.15f,
										  0.15f,
										  mNumberTexture,
										  10,
										  1.0f, 1.0f, 1.0f, 0.7f);
			}
		}

		//スコアを描画
		int score = MyGame.getThisScore();
		// The digit count lets the right-aligned number grow leftward: a score of 1234 gives 4
		// digits.
		int digit = getDigit(score);

		// Language label at base 2 plus index, placed 0.15 above the score digits at y 1.22.
		GraphicUtil.drawNumber8_2(gl,
								  0.65f,
								  1.37f,
								  0.6f,
								  0.15f,
								  mGameString1Texture,
								  2 + index,
								  1.0f, 1.0f, 1.0f, alpha);
		// Right-aligned at x 0.65, so longer scores extend to the left of that point.
		GraphicUtil.drawNumbersRightSide(gl,
										 0.65f,
										 1.22f,
										 0.12f,
										 0.12f,
										 mNumberTexture,
										 score,
										 digit,
										 1.0f, 1.0f, 1.0f, alpha);
		// Position 4 has no index added, so both languages use the same image here.
		GraphicUtil.drawNumber8_2(gl,
								  0.75f,
								  1.22f,
								  0.4f,
								  0.1f,
								  mGameString1Texture,
								  4,
								  1.0f, 1.0f, 1.0f, alpha);

		//連鎖数とライフ加算の描画
		if (gameState == GameStateManager.DELETE_CONTENT
			|| gameState == GameStateManager.DELETE_CONTENT_PREPARE)
		{
			// A chain of 0 draws nothing here; 1 shows a fixed image and 2 or more shows the count
			// and the +1 life.
			int rensa = MyGame.getRensa();
			//1連鎖なら専用の文字、複数なら連鎖数を描画
			if (rensa == 1)
			{
				// A single chain uses position 0 with no language offset, in white.
				GraphicUtil.drawNumber3_0(gl,
										  0.0f,
										  0.9f,
										  1.5f,
										  0.5f,
										  mGameString2Texture,
										  0,
										  1.0f, 1.0f, 1.0f, alpha);
			}
			else if (rensa > 1)
			{
				// The count is yellow (blue 0) and this call passes an extra 0.7 that the plain
				// score call does not.
				GraphicUtil.drawNumbersRightSide(gl,
												 -0.3f,
												 0.9f,
												 0.5f,
												 0.5f,
												 mNumberTexture,
												 rensa,
												 getDigit(rensa),
												 1.0f, 1.0f, 0.0f, alpha, 0.7f);
				// The label sits 0.5 to the right of the count, at 1 plus index, in the same
				// yellow.
				GraphicUtil.drawNumber3_0(gl,
										  0.2f,
										  0.9f,
										  1.5f,
										  0.5f,
										  mGameString2Texture,
										  1 + index,
										  1.0f, 1.0f, 0.0f, alpha);
			//+1ライフの飛ぶ表示を描画
				GraphicUtil.drawNumber4_4(gl,
										  0.0f,
										  MyGame.getPlusOneY(),
										  0.2f,
										  0.2f,
										  mNumberTexture,
										  1,
										  1.0f, 1.0f, 0.0f, alpha);
				// Position 10 is drawn 0.2 left of the digit 1 at x 0.0; both follow
				// getPlusOneY(), so they move together as that value changes.
				GraphicUtil.drawNumber4_4(gl,
										  -0.2f,
										  MyGame.getPlusOneY(),
										  0.2f,
										  0.2f,
										  mNumberTexture,
										  10,
										  1.0f, 1.0f, 0.0f, alpha);
				// Global.rand is shared with the rest of the program, so these draws also advance
				// its sequence.
				Random rand = Global.rand;
				// nextFloat() is in [0, 1), so the star lands within 0.1 of x 0 and of the +1's y,
				// at a new spot on every frame: a draw of 0.75 gives x = 0.15 - 0.1 = 0.05.
				GraphicUtil.drawTexture(gl,
										rand.nextFloat() * 0.2f - 0.1f,
										MyGame.getPlusOneY() + rand.nextFloat() * 0.2f - 0.1f,
										0.08f,
										0.05f,
										mStarTexture,
										1.0f, 1.0f, 0.0f, alpha);
			}
		}
		//メッセージを描画
		if (gameState == GameStateManager.GAMEOVER)
		{
			// In GAMEOVER a single centred message is drawn from cell 0 + index.
			GraphicUtil.drawNumber8_2(gl,
									  0.0f,
									  0.0f,
									  1.6f,
									  0.4f,
									  mGameString0Texture,
									  0 + index,
									  1.0f, 1.0f, 1.0f, alpha);
		}

		//ダイアログを描画
		if (gameState == GameStateManager.RESULT_SHOW)
		{
			//ダイアログ背景
			GraphicUtil.drawTexture(gl,
									MyGame.mResultDialog.mDialogBg.getX(),
									MyGame.mResultDialog.mDialogBg.getY(),
									MyGame.mResultDialog.mDialogBg.getWidth(),
									MyGame.mResultDialog.mDialogBg.getHeight(),
									mDialogBgTexture,
									1.0f, 1.0f, 1.0f, alpha);

			//今回のスコア描画
			int truthScore = MyGame.getThisScore();
			// The result dialog, shown only in RESULT_SHOW. Every element is placed relative to
			// mThisScore or mBestScore, so moving those two moves the whole dialog.
			GraphicUtil.drawNumber8_2(gl,
									  MyGame.mResultDialog.mThisScore.getX(),
									  MyGame.mResultDialog.mThisScore.getY()+ 0.3f,
									  1.2f,
									  0.3f,
									  mGameString0Texture,
									  2 + index,
									  1.0f, 1.0f, 1.0f, alpha);
			// The score digits are right-aligned 0.2 right of mThisScore, and the fixed label at
			// position 4 sits 0.2 further right.
			GraphicUtil.drawNumbersRightSide(gl,
											 MyGame.mResultDialog.mThisScore.getX() + 0.2f,
											 MyGame.mResultDialog.mThisScore.getY(),
											 MyGame.mResultDialog.mThisScore.getWidth(),
											 MyGame.mResultDialog.mThisScore.getHeight(),
											 mNumberTexture,
											 truthScore,
											 getDigit(truthScore),
											 1.0f, 1.0f, 1.0f, alpha);
			// Position 4 of the second game strings, the same language-free image used beside the
			// HUD score.
			GraphicUtil.drawNumber8_2(gl,
											 MyGame.mResultDialog.mThisScore.getX() + 0.4f,
											 MyGame.mResultDialog.mThisScore.getY(),
											 0.6f,
											 0.15f,
											 mGameString1Texture,
											 4,
											 1.0f, 1.0f, 1.0f, alpha);

			// This round's best chain count is drawn 0.25 below the score and labelled with chain
			// cell 14 + index.
			int thisBestRensa = MyGame.getThisBestRensa();

			// The best chain of this round uses 80 percent of the score's size and sits 0.25
			// lower.
			GraphicUtil.drawNumbersRightSide(gl,
											 MyGame.mResultDialog.mThisScore.getX() + 0.2f,
											 MyGame.mResultDialog.mThisScore.getY() - 0.25f,
											 MyGame.mResultDialog.mThisScore.getWidth() * 0.8f,
											 MyGame.mResultDialog.mThisScore.getHeight() * 0.8f,
											 mNumberTexture,
											 thisBestRensa,
											 getDigit(thisBestRensa),
											 1.0f, 1.0f, 1.0f, alpha);

			// Label at 0.4 right of mThisScore, on the same row as the chain count.
			GraphicUtil.drawNumber8_2(gl,
									  MyGame.mResultDialog.mThisScore.getX() + 0.4f,
									  MyGame.mResultDialog.mThisScore.getY() - 0.25f,
									  0.6f,
									  0.15f,
									  mGameString0Texture,
									  14 + index ,
									  1.0f, 1.0f, 1.0f, alpha);


			//ベストスコア描画
			GraphicUtil.drawNumber8_2(gl,
									  MyGame.mResultDialog.mBestScore.getX(),
									  MyGame.mResultDialog.mBestScore.getY() + 0.15f,
									  0.8f,
									  0.2f,
									  mTitleString0Texture,
									  2 + index,
									  1.0f, 1.0f, 1.0f, alpha);


			// The stored best score from the game manager, drawn under the best score label.
			int bestScore = MyGame.getBestScore();

			// Same layout rule as this round's score: digits end 0.2 right of mBestScore, the
			// label sits at 0.4.
			GraphicUtil.drawNumbersRightSide(gl,
											 MyGame.mResultDialog.mBestScore.getX() + 0.2f,
											 MyGame.mResultDialog.mBestScore.getY(),
											 MyGame.mResultDialog.mBestScore.getWidth(),
											 MyGame.mResultDialog.mBestScore.getHeight(),
											 mNumberTexture,
											 bestScore,
											 getDigit(bestScore),
											 1.0f, 1.0f, 1.0f, alpha);
			// The same fixed position 4 as beside this round's score.
			GraphicUtil.drawNumber8_2(gl,
											 MyGame.mResultDialog.mBestScore.getX() + 0.4f,
											 MyGame.mResultDialog.mBestScore.getY(),
											 0.6f,
											 0.15f,
											 mGameString1Texture,
											 4,
											 1.0f, 1.0f, 1.0f, alpha);

			// The all-time best chain, 0.15 below the best score and at 80 percent of its size.
			int maxRensa = MyGame.getBestRensa();
			GraphicUtil.drawNumbersRightSide(gl,
											 MyGame.mResultDialog.mBestScore.getX() + 0.2f,
											 MyGame.mResultDialog.mBestScore.getY() - 0.15f,
											 MyGame.mResultDialog.mBestScore.getWidth() * 0.8f,
											 MyGame.mResultDialog.mBestScore.getHeight() * 0.8f,
											 mNumberTexture,
											 maxRensa,
											 getDigit(maxRensa),
											 1.0f, 1.0f, 1.0f, alpha);
			// The same chain label as above, drawn slightly smaller at 0.52 by 0.13.
			GraphicUtil.drawNumber8_2(gl,
									  MyGame.mResultDialog.mBestScore.getX() + 0.4f,
									  MyGame.mResultDialog.mBestScore.getY() - 0.15f,
									  0.52f,
									  0.13f,
									  mGameString0Texture,
									  14 + index,
									  1.0f, 1.0f, 1.0f, alpha);

			//もう一回ボタン描画
			GraphicUtil.drawTexture(gl,
									MyGame.mResultDialog.mRetryButton.getX(),
									MyGame.mResultDialog.mRetryButton.getY(),
									MyGame.mResultDialog.mRetryButton.getWidth(),
									MyGame.mResultDialog.mRetryButton.getWidth(),
									mButtonBgTexture,
									1.0f, 1.0f, 1.0f, alpha);
			// The background above passes getWidth() for both sizes, a square; the label uses
			// width / 4, at base 6 plus index.
			GraphicUtil.drawNumber8_2(gl,
									  MyGame.mResultDialog.mRetryButton.getX(),
									  MyGame.mResultDialog.mRetryButton.getY(),
									  MyGame.mResultDialog.mRetryButton.getWidth(),
									  MyGame.mResultDialog.mRetryButton.getWidth() / 4.0f,
									  mGameString0Texture,
									  6 + index,
									  1.0f, 1.0f, 1.0f, alpha);

			//順位を見るボタン描画
			GraphicUtil.drawTexture(gl,
									MyGame.mResultDialog.mRankingButton.getX(),
									MyGame.mResultDialog.mRankingButton.getY(),
									MyGame.mResultDialog.mRankingButton.getWidth(),
									MyGame.mResultDialog.mRankingButton.getWidth(),
									mButtonBgTexture,
									1.0f, 1.0f, 1.0f, alpha);
			// Same square background and 4:1 label as the retry button, at base 10 plus index.
			GraphicUtil.drawNumber8_2(gl,
									  MyGame.mResultDialog.mRankingButton.getX(),
									  MyGame.mResultDialog.mRankingButton.getY(),
									  MyGame.mResultDialog.mRankingButton.getWidth(),
									  MyGame.mResultDialog.mRankingButton.getWidth() / 4.0f,
									  mGameString0Texture,
									  10 + index,
									  1.0f, 1.0f, 1.0f, alpha);

			//おわるボタン描画
			GraphicUtil.drawTexture(gl,
									MyGame.mResultDialog.mFinButton.getX(),
									MyGame.mResultDialog.mFinButton.getY(),
									MyGame.mResultDialog.mFinButton.getWidth(),
									MyGame.mResultDialog.mFinButton.getWidth(),
									mButtonBgTexture,
									1.0f, 1.0f, 1.0f, alpha);
			// Base 8 plus index, the same label used by the return buttons of the other screens.
			GraphicUtil.drawNumber8_2(gl,
									  MyGame.mResultDialog.mFinButton.getX(),
									  MyGame.mResultDialog.mFinButton.getY(),
									  MyGame.mResultDialog.mFinButton.getWidth(),
									  MyGame.mResultDialog.mFinButton.getWidth() / 4.0f,
									  mGameString0Texture,
									  8 + index,
									  1.0f, 1.0f, 1.0f, alpha);
			
			// Unlike the three buttons above, this one uses its own height and an image with no
			// label.
			GraphicUtil.drawTexture(gl,
									MyGame.mResultDialog.mRecommendButton.getX(),
									MyGame.mResultDialog.mRecommendButton.getY(),
									MyGame.mResultDialog.mRecommendButton.getWidth(),
									MyGame.mResultDialog.mRecommendButton.getHeight(),
									mRecommendTexture[index],
									1.0f, 1.0f, 1.0f, alpha);
						
		}

		//描画終了
		gl.glDisable(GL10.GL_BLEND);
	}

	//ベストスコア画面
	private void renderBestScore(GL10 gl, int index)
	{
		// Draws the best score screen at its own base alpha slot.
		BestScoreManager BestScore = mManageThread.mMyBestScore;

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(mXLeft,
					mXRight,
					mYBottom,
					mYTop,
					0.5f,
					-0.5f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// The best score screen's own fade factor, multiplied into every sprite below.
		float alpha = mManageThread.mMyAlpha.getBaseAlpha(GamenAlphaBase.GAMEN_BESTSCORE);

		//背景
		GraphicUtil.drawTexture(gl,
								BestScore.mBg.getX(),
								BestScore.mBg.getY(),
								BestScore.mBg.getWidth(),
								BestScore.mBg.getHeight(),
								mGameBgTexture,
								1.0f, 1.0f, 1.0f, alpha);

		//ダイアログ
		GraphicUtil.drawTexture(gl,
								BestScore.mDialog.getX(),
								BestScore.mDialog.getY(),
								BestScore.mDialog.getWidth(),
								BestScore.mDialog.getHeight(),
								mDialogBgTexture,
								1.0f, 1.0f, 1.0f, alpha);
		
		//BestScoreの文字
		GraphicUtil.drawNumber8_2(gl,
								  BestScore.mBestScore.getX() + 0.1f,
								  BestScore.mBestScore.getY() + 0.75f,
								  1.4f,
								  0.35f,
								  mTitleString0Texture,
								  2+index,
								  1.0f, 1.0f, 1.0f, alpha);
		
		//装飾ブロック
		for (int i = 0; i < 6; i++)
		{
			// Two rows of the six block kinds: the upper row runs right to left from 0.625 to
			// -0.625 in steps of 0.25, the lower row left to right, so i = 0 puts kind 0 at 0.625
			// above and at -0.625 below.
			GraphicUtil.drawNumber2_2(gl,
									  0.625f - 0.25f * i,
									  BestScore.mBestScore.getY() + 1.0f,
									  0.25f,
									  0.25f,
									  mContentTexture[i],
									  0,
									  1.0f, 1.0f, 1.0f, alpha);
			GraphicUtil.drawNumber2_2(gl,
									  -0.625f + 0.25f * i,
									  BestScore.mBestScore.getY() + 0.5f,
									  0.25f,
									  0.25f,
									  mContentTexture[i],
									  0,
									  1.0f, 1.0f, 1.0f, alpha);
		}

		//ベストスコア
		int bestScore = mManageThread.mMyGame.getBestScore();
		// Right-aligned 0.4 right of mBestScore's x, with the label 0.2 further right.
		GraphicUtil.drawNumbersRightSide(gl,
										 BestScore.mBestScore.getX() + 0.4f,
										 BestScore.mBestScore.getY(),
										 BestScore.mBestScore.getWidth(),
										 BestScore.mBestScore.getHeight(),
										 mNumberTexture,
										 bestScore,
										 getDigit(bestScore),
										 1.0f, 1.0f, 1.0f, alpha);
		// Position 4 again, the language-free image used beside every score.
		GraphicUtil.drawNumber8_2(gl,
		
										 BestScore.mBestScore.getX() + 0.6f,
										 BestScore.mBestScore.getY(),
										 0.8f,
										 0.2f,
										 mGameString1Texture,
										 4,
										 1.0f, 1.0f, 1.0f, alpha);

		// Four rows of small blocks, six kinds each: the left group spans -0.6875 to -0.0625 and
		// the right group 0.0625 to 0.6875, step 0.125, placed 0.14 under the score and under the
		// chain count.
		for (int i = 0; i < 6; i++)
		{
			GraphicUtil.drawNumber2_2(gl,
									  -0.6875f + 0.125f * i,
									  BestScore.mBestScore.getY() - 0.14f,
									  0.125f,
									  0.125f,
									  mContentTexture[i],
									  0,
									  1.0f, 1.0f, 1.0f, alpha);
			GraphicUtil.drawNumber2_2(gl,
									  0.0625f + 0.125f * i,
									  BestScore.mBestScore.getY() - 0.14f,
									  0.125f,
									  0.125f,
									  mContentTexture[i],
									  0,
									  1.0f, 1.0f, 1.0f, alpha);
			GraphicUtil.drawNumber2_2(gl,
									  -0.6875f + 0.125f * i,
									  BestScore.mBestRensa.getY() - 0.14f,
									  0.125f,
									  0.125f,
									  mContentTexture[i],
									  0,
									  1.0f, 1.0f, 1.0f, alpha);
			GraphicUtil.drawNumber2_2(gl,
									  0.0625f + 0.125f * i,
									  BestScore.mBestRensa.getY() - 0.14f,
									  0.125f,
									  0.125f,
									  mContentTexture[i],
									  0,
									  1.0f, 1.0f, 1.0f, alpha);

		}

		//ベスト連鎖数
		// The best chain count is labelled with chain cell 14 + index.
		int bestRensa = mManageThread.mMyGame.getBestRensa();
		// The best chain count, with the same right alignment as the score above it.
		GraphicUtil.drawNumbersRightSide(gl,
										 BestScore.mBestRensa.getX() + 0.4f,
										 BestScore.mBestRensa.getY(),
										 BestScore.mBestRensa.getWidth(),
										 BestScore.mBestRensa.getHeight(),
										 mNumberTexture,
										 bestRensa,
										 getDigit(bestRensa),
										 1.0f, 1.0f, 1.0f, alpha);
		// Label placed 0.65 right, farther than the score's 0.6.
		GraphicUtil.drawNumber8_2(gl,
				
 										 BestScore.mBestRensa.getX() + 0.65f,
										 BestScore.mBestRensa.getY(),
										 0.8f,
										 0.2f,
										 mGameString0Texture,
										 14 + index,
										 1.0f, 1.0f, 1.0f, alpha);

		//タイトルへボタン
		GraphicUtil.drawTexture(gl,
								BestScore.mToTitleButton.getX(),
								BestScore.mToTitleButton.getY(),
								BestScore.mToTitleButton.getWidth(),
								BestScore.mToTitleButton.getHeight(),
								mButtonBgTexture,
								1.0f, 1.0f, 1.0f, alpha);
		// Return label at base 8 plus index, as on the other screens.
		GraphicUtil.drawNumber8_2(gl,
								  BestScore.mToTitleButton.getX(),
								  BestScore.mToTitleButton.getY(),
								  BestScore.mToTitleButton.getWidth(),
								  BestScore.mToTitleButton.getWidth() / 4.0f,
								  mGameString0Texture,
								  8 + index,
								  1.0f, 1.0f, 1.0f, alpha);
		//ランキングボタン
		GraphicUtil.drawTexture(gl,
				BestScore.mRankingButton.getX(),
				BestScore.mRankingButton.getY(),
				BestScore.mRankingButton.getWidth(),
				BestScore.mRankingButton.getHeight(),
				mButtonBgTexture,
				1.0f, 1.0f, 1.0f, alpha);
		
		// Base 10 plus index, the same label as the ranking button of the result dialog.
		GraphicUtil.drawNumber8_2(gl,
				  BestScore.mRankingButton.getX(),
				  BestScore.mRankingButton.getY(),
				  BestScore.mRankingButton.getWidth(),
				  BestScore.mRankingButton.getWidth() / 4.0f,
				  mGameString0Texture,
				  10 + index,
				  1.0f, 1.0f, 1.0f, alpha);
				
		//描画終了
		gl.glDisable(GL10.GL_BLEND);
	}

	//あそびかた画面
	private void renderHowToPlay(GL10 gl, int index)
	{
		// Draws the how-to-play screen at its own base alpha slot. Each layer is drawn in a first
		// step of the tutorial and in its chain step.
		HowToPlayManager HowToPlay = mManageThread.mMyHowToPlay;

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(mXLeft,
					mXRight,
					mYBottom,
					mYTop,
					0.5f,
					-0.5f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// The how-to-play screen's own fade factor; most layers scale it further.
		float alpha = mManageThread.mMyAlpha.getBaseAlpha(GamenAlphaBase.GAMEN_HOWTOPLAY);

		//背景
		GraphicUtil.drawTexture(gl,
								HowToPlay.mBg.getX(),
								HowToPlay.mBg.getY(),
								HowToPlay.mBg.getWidth(),
								HowToPlay.mBg.getHeight(),
								mGameBgTexture,
								1.0f, 1.0f, 1.0f, alpha);

		//ダイアログ
		GraphicUtil.drawTexture(gl,
								HowToPlay.mDialog.getX(),
								HowToPlay.mDialog.getY(),
								HowToPlay.mDialog.getWidth(),
								HowToPlay.mDialog.getHeight(),
								mDialogBgTexture,
								1.0f, 1.0f, 1.0f, alpha * 0.5f);

		// The tutorial keeps its own field, separate from the game's field.
		int contentYokoMax = HowToPlay.mMyContent.getYokoContentCount();
		int contentTateMax = HowToPlay.mMyContent.getTateContentCount();

		// The state comes from HowToPlayStateManager, whose constants differ from
		// GameStateManager's.
		int gameState = HowToPlay.getState();

		// Applies to the side walls, the bottom row and the HUD texts, making them 70 percent as
		// opaque; the top row and the comments stay at full alpha.
		float leftRightWakuAlpha = 0.7f;

		//選択時のブロック白背景
		if (gameState == HowToPlayStateManager.SHOW_COMMENT
			|| gameState == HowToPlayStateManager.WAIT_RENSA_DRAG_HAND)
		{
			// There is no negative-index guard here. In these two states, getTouchSelectIndex()
			// must already be a valid mContent index.
			int selectIndex = HowToPlay.mMyContent.getTouchSelectIndex();
			// This highlight is drawn before the field loop, so the blocks lie on top of it,
			// unlike the game screen, which draws it after.
			GraphicUtil.drawTexture(gl,
									HowToPlay.mMyContent.mContent[selectIndex].getX(),
									HowToPlay.mMyContent.mContent[selectIndex].getY(),
									HowToPlay.mMyContent.mContent[selectIndex].getWidth() * 1.2f,
									HowToPlay.mMyContent.mContent[selectIndex].getHeight() * 1.2f,
									mContentWhiteTexture,
									1.0f, 1.0f, 1.0f, alpha * 0.5f);
		}

		for (int i = 0; i < contentYokoMax * contentTateMax; i++)
		{
			//ブロックを描画(半透明)
			if (HowToPlay.mMyContent.mContent[i].getIsShow() && !HowToPlay.mMyContent.mContent[i].getIsDelete())
			{
				// Field blocks use 80 percent of the fade alpha, so the overlays on top stand out.
				GraphicUtil.drawNumber2_2(gl,
										  HowToPlay.mMyContent.mContent[i].getX(),
										  HowToPlay.mMyContent.mContent[i].getY(),
										  HowToPlay.mMyContent.mContent[i].getWidth(),
										  HowToPlay.mMyContent.mContent[i].getHeight(),
										  mContentTexture[HowToPlay.mMyContent.mContent[i].getIndex()],
										  0,
										  1.0f, 1.0f, 1.0f, alpha * 0.8f);
			}

			//ブロック消去時のブロック・エフェクト・星を描画
			if ((gameState == HowToPlayStateManager.LEFTARROW_TENMETU
				|| gameState == HowToPlayStateManager.RENSA_DELETE_CONTENT_PREPARE)
				&& HowToPlay.mMyContent.mContent[i].getIsDelete())
			{
				// Same blinking glow rule as in the game, but scaled by 0.8.
				if (HowToPlay.mMyContent.getIsEffectOn())
				{
					GraphicUtil.drawTexture(gl,
											HowToPlay.mMyContent.mContent[i].getX(),
											HowToPlay.mMyContent.mContent[i].getY(),
											HowToPlay.mMyContent.mContent[i].getWidth() * 1.3f,
											HowToPlay.mMyContent.mContent[i].getHeight() * 1.3f,
											mEffectStarTexture,
											1.0f, 1.0f, 1.0f, alpha * 0.8f);
				}
				// Frame 1 at 80 percent size, like the game's deleted block, but its alpha follows
				// the fade here.
				GraphicUtil.drawNumber2_2(gl,
										  HowToPlay.mMyContent.mContent[i].getX(),
										  HowToPlay.mMyContent.mContent[i].getY(),
										  HowToPlay.mMyContent.mContent[i].getWidth() * 0.8f,
										  HowToPlay.mMyContent.mContent[i].getHeight() * 0.8f,
										  mContentTexture[HowToPlay.mMyContent.mContent[i].getIndex()],
										  1,
										  1.0f, 1.0f, 1.0f, alpha * 0.8f);
			}

			//ブロックの消滅
			if ((gameState == HowToPlayStateManager.DELETE_CONTENT
				|| gameState == HowToPlayStateManager.RENSA_DELETE_CONTENT)
				&& HowToPlay.mMyContent.mContent[i].getIsDelete())
			{
				// Same effect and star arch as the game, at 70 percent of the fade alpha.
				GraphicUtil.drawTexture(gl,
										HowToPlay.mMyContent.mContent[i].getX(),
										HowToPlay.mMyContent.mContent[i].getY(),
										HowToPlay.mMyContent.getEffectSize(),
										HowToPlay.mMyContent.getEffectSize(),
										mEffectTexture,
										1.0f, 1.0f, 1.0f, alpha * 0.7f);

				for (int starIndex = 0; starIndex < 3; starIndex++)
				{
					GraphicUtil.drawTexture(gl,
											HowToPlay.mMyContent.mContent[i].getX() + (starIndex - 1) * 0.07f,
											HowToPlay.mMyContent.mContent[i].getY() + (starIndex % 2) * 0.06f,
											0.05f,
											0.05f,
											mStarTexture,
											1.0f, 1.0f, 1.0f, alpha * 0.7f);
				}
			}

			//落下・再生成時のブロック
			if ((gameState == HowToPlayStateManager.FALL_CONTENT
					|| gameState == HowToPlayStateManager.RENSA_FALL_CONTENT)
				&& HowToPlay.mMyContent.mFallContent[i].getIsShow())
			{
				// Falling blocks use the full fade alpha, not the 0.8 of the field blocks.
				GraphicUtil.drawNumber2_2(gl,
										  HowToPlay.mMyContent.mFallContent[i].getX(),
										  HowToPlay.mMyContent.mFallContent[i].getY(),
										  HowToPlay.mMyContent.mFallContent[i].getWidth(),
										  HowToPlay.mMyContent.mFallContent[i].getHeight(),
										  mContentTexture[HowToPlay.mMyContent.mFallContent[i].getIndex()],
										  0,
										  1.0f, 1.0f, 1.0f, alpha);
			}
		}
		
		// Here the touched block is drawn first and mChangeSelectContent after it, the reverse of
		// the game screen, so the changed block ends on top.
		if (HowToPlay.mMyContent.mTouchSelectContent.getIsShow() )
		{
			GraphicUtil.drawNumber2_2(gl,
									  HowToPlay.mMyContent.mTouchSelectContent.getX(),
									  HowToPlay.mMyContent.mTouchSelectContent.getY(),
									  HowToPlay.mMyContent.mTouchSelectContent.getWidth(),
									  HowToPlay.mMyContent.mTouchSelectContent.getHeight(),
									  mContentTexture[HowToPlay.mMyContent.mTouchSelectContent.getIndex()],
									  0,
									  1.0f, 1.0f, 1.0f, alpha);
		}

		//その下
		if( HowToPlay.mMyContent.mChangeSelectContent.getIsShow() )
		{
			// Drawn after mTouchSelectContent, so where the two overlap this one shows.
			GraphicUtil.drawNumber2_2( gl,
                                       HowToPlay.mMyContent.mChangeSelectContent.getX(),
                                       HowToPlay.mMyContent.mChangeSelectContent.getY(),
                                       HowToPlay.mMyContent.mChangeSelectContent.getWidth(),
                                       HowToPlay.mMyContent.mChangeSelectContent.getHeight(),
                                       mContentTexture[HowToPlay.mMyContent.mChangeSelectContent.getIndex()],
                                       0,
                                       1.0f, 1.0f,1.0f, alpha);
		}


		//左右の枠、上下枠を描画
		for (int i = 0; i < contentTateMax + 2; i++)
		{
			// Both walls take the 0.7 factor.
			GraphicUtil.drawTexture(gl,
									HowToPlay.mMyContent.mLeftWaku[i].getX(),
									HowToPlay.mMyContent.mLeftWaku[i].getY(),
									HowToPlay.mMyContent.mLeftWaku[i].getWidth(),
									HowToPlay.mMyContent.mLeftWaku[i].getHeight(),
									mRengaTexture,
									1.0f, 1.0f, 1.0f, alpha * leftRightWakuAlpha);

			GraphicUtil.drawTexture(gl,
									HowToPlay.mMyContent.mRightWaku[i].getX(),
									HowToPlay.mMyContent.mRightWaku[i].getY(),
									HowToPlay.mMyContent.mRightWaku[i].getWidth(),
									HowToPlay.mMyContent.mRightWaku[i].getHeight(),
									mRengaTexture,
									1.0f, 1.0f, 1.0f, alpha * leftRightWakuAlpha);
		}

		for (int i = 0; i < contentYokoMax; i++)
		{
			// The top row alone keeps the full fade alpha; the bottom row is scaled by 0.7.
			GraphicUtil.drawTexture(gl,
									HowToPlay.mMyContent.mUpWaku[i].getX(),
									HowToPlay.mMyContent.mUpWaku[i].getY(),
									HowToPlay.mMyContent.mUpWaku[i].getWidth(),
									HowToPlay.mMyContent.mUpWaku[i].getHeight(),
									mDokanTexture,
									1.0f, 1.0f, 1.0f, alpha);

			GraphicUtil.drawTexture(gl,
									HowToPlay.mMyContent.mDownWaku[i].getX(),
									HowToPlay.mMyContent.mDownWaku[i].getY(),
									HowToPlay.mMyContent.mDownWaku[i].getWidth(),
									HowToPlay.mMyContent.mDownWaku[i].getHeight(),
									mRengaTexture,
									1.0f, 1.0f, 1.0f, alpha * leftRightWakuAlpha);
		}

		//残り回数の文字を描画
		GraphicUtil.drawNumber8_2(gl,
								  HowToPlay.mLeftCountString.getX() - 0.5f,
								  HowToPlay.mLeftCountString.getY(),
								  0.6f,
								  0.15f,
								  mGameString0Texture,
								  index + 4,
								  1.0f, 1.0f, 1.0f, alpha * leftRightWakuAlpha);


		//残り回数を描画
		GraphicUtil.drawNumbersRightSide(gl,
										 HowToPlay.mLeftCountString.getX(),
										 HowToPlay.mLeftCountString.getY(),
										 HowToPlay.mLeftCountString.getWidth(),
										 HowToPlay.mLeftCountString.getHeight(),
										 mNumberTexture,
										 HowToPlay.getLeftCount(),
										 2,
										 1.0f, 1.0f, 1.0f, alpha * leftRightWakuAlpha);


		//スコアを描画
		GraphicUtil.drawNumber8_2(gl,
								  HowToPlay.mScoreString.getX(),
								  HowToPlay.mScoreString.getY() + 0.1f,
								  0.5f,
								  0.125f,
								  mGameString1Texture,
								  2 + index,
								  1.0f, 1.0f, 1.0f, alpha * leftRightWakuAlpha);

		// Score digits right-aligned at mScoreString, under the label drawn 0.1 above.
		GraphicUtil.drawNumbersRightSide(gl,
										 HowToPlay.mScoreString.getX(),
										 HowToPlay.mScoreString.getY(),
										 HowToPlay.mScoreString.getWidth(),
										 HowToPlay.mScoreString.getHeight(),
										 mNumberTexture,
										 HowToPlay.getScore(),
										 getDigit(HowToPlay.getScore()),
										 1.0f, 1.0f, 1.0f, alpha * leftRightWakuAlpha);

		//コメントを描画
		GraphicUtil.drawTexture(gl,
								HowToPlay.mComment0.getX(),
								HowToPlay.mComment0.getY(),
								HowToPlay.mComment0.getWidth(),
								HowToPlay.mComment0.getHeight(),
								mHowToPlayString0Texture[index],
								1.0f, 1.0f, 1.0f, alpha);

		// The +1 display is drawn only in this state, and only while getIsUpdatePlusY() is true.
		if( gameState == HowToPlayStateManager.RENSA_DELETE_CONTENT_PREPARE
			&& HowToPlay.getIsUpdatePlusY() )
		{
			// The digit 1 at x 0.0, with position 10 to its left, both in yellow and at
			// getPlusOneY().
			GraphicUtil.drawNumber4_4( gl,
                                       0.0f,
                                       HowToPlay.getPlusOneY(),
                                       0.2f,
                                       0.2f,
                                       mNumberTexture,
                                       1,
                                       1.0f,1.0f,0.0f,alpha);
			GraphicUtil.drawNumber4_4( gl,
                                       -0.2f,
                                       HowToPlay.getPlusOneY(),
                                       0.2f,
                                       0.2f,
                                       mNumberTexture,
                                       10,
                                       1.0f,1.0f,0.0f,alpha);
			// Same per-frame random star as the game's +1, drawn within 0.1 of it.
			Random rand = Global.rand;
			GraphicUtil.drawTexture( gl,
                                     rand.nextFloat() * 0.2f - 0.1f,
                                     HowToPlay.getPlusOneY() + rand.nextFloat() * 0.2f - 0.1f,
                                     0.08f,
                                     0.05f,
                                     mStarTexture,
                                     1.0f,1.0f,0.0f,alpha);
		}

		//●を描画
		if( HowToPlay.mCircle.getIsShow() )
		{
			// Both circles are tinted pure red by zero green and blue.
			GraphicUtil.drawTexture(gl,
									HowToPlay.mCircle.getX(),
									HowToPlay.mCircle.getY(),
									HowToPlay.mCircle.getWidth(),
									HowToPlay.mCircle.getHeight(),
									mCircleTexture,
									1.0f, 0.0f, 0.0f, alpha);
		}

		if (HowToPlay.mCircle1.getIsShow())
		{
			GraphicUtil.drawTexture(gl,
				HowToPlay.mCircle1.getX(),
				HowToPlay.mCircle1.getY(),
				HowToPlay.mCircle1.getWidth(),
				HowToPlay.mCircle1.getHeight(),
				mCircle1Texture,
				1.0f, 0.0f, 0.0f, alpha);
		}

		// Each numbered comment image is drawn only while its own flag is shown; the language
		// index picks its slot.
		if( HowToPlay.mComment1.getIsShow() )
		{
			GraphicUtil.drawTexture(gl,
									HowToPlay.mComment1.getX(),
									HowToPlay.mComment1.getY(),
									HowToPlay.mComment1.getWidth(),
									HowToPlay.mComment1.getHeight(),
									mHowToPlayString1Texture[index],
									1.0f, 1.0f, 1.0f, alpha);
		}
		if( HowToPlay.mComment2.getIsShow() )
		{
			GraphicUtil.drawTexture(gl,
									HowToPlay.mComment2.getX(),
									HowToPlay.mComment2.getY(),
									HowToPlay.mComment2.getWidth(),
									HowToPlay.mComment2.getHeight(),
									mHowToPlayString2Texture[index],
									1.0f, 1.0f, 1.0f, alpha);
		}
		if( HowToPlay.mComment3.getIsShow() )
		{
			GraphicUtil.drawTexture(gl,
									HowToPlay.mComment3.getX(),
									HowToPlay.mComment3.getY(),
									HowToPlay.mComment3.getWidth(),
									HowToPlay.mComment3.getHeight(),
									mHowToPlayString3Texture[index],
									1.0f, 1.0f, 1.0f, alpha);
		}
		if( HowToPlay.mComment4.getIsShow() )
		{
			GraphicUtil.drawTexture(gl,
									HowToPlay.mComment4.getX(),
									HowToPlay.mComment4.getY(),
									HowToPlay.mComment4.getWidth(),
									HowToPlay.mComment4.getHeight(),
									mHowToPlayString4Texture[index],
									1.0f, 1.0f, 1.0f,alpha);
		}
		if( HowToPlay.mComment5.getIsShow() )
		{
			GraphicUtil.drawTexture(gl,
									HowToPlay.mComment5.getX(),
									HowToPlay.mComment5.getY(),
									HowToPlay.mComment5.getWidth(),
									HowToPlay.mComment5.getHeight(),
									mHowToPlayString5Texture[index],
									1.0f, 1.0f, 1.0f, alpha);
		}
		if( HowToPlay.mComment6.getIsShow() )
		{
			GraphicUtil.drawTexture(gl,
									HowToPlay.mComment6.getX(),
									HowToPlay.mComment6.getY(),
									HowToPlay.mComment6.getWidth(),
									HowToPlay.mComment6.getHeight(),
									mHowToPlayString6Texture[index],
									1.0f, 1.0f, 1.0f, alpha);
		}
		if( HowToPlay.mComment7.getIsShow() )
		{
			GraphicUtil.drawTexture(gl,
									HowToPlay.mComment7.getX(),
									HowToPlay.mComment7.getY(),
									HowToPlay.mComment7.getWidth(),
									HowToPlay.mComment7.getHeight(),
									mHowToPlayString7Texture[index],
									1.0f, 1.0f, 1.0f, alpha);
		}
		if( HowToPlay.mComment8.getIsShow() )
		{
			// The last comment is tinted yellow (blue 0), unlike the white ones before it.
			GraphicUtil.drawTexture(gl,
									HowToPlay.mComment8.getX(),
									HowToPlay.mComment8.getY(),
									HowToPlay.mComment8.getWidth(),
									HowToPlay.mComment8.getHeight(),
									mHowToPlayString8Texture[index],
									1.0f, 1.0f, 0.0f,alpha);
		}

		//矢印を描画
		if( HowToPlay.mArrow[0].getIsShow() )
		{
			// Both arrows share one texture and the same red tint.
			GraphicUtil.drawTexture(gl,
									HowToPlay.mArrow[0].getX(),
									HowToPlay.mArrow[0].getY(),
									HowToPlay.mArrow[0].getWidth(),
									HowToPlay.mArrow[0].getHeight(),
									mArrowTexture,
									1.0f, 0.0f, 0.0f, alpha);
		}
		if( HowToPlay.mArrow[1].getIsShow() )
		{
			GraphicUtil.drawTexture(gl,
									HowToPlay.mArrow[1].getX(),
									HowToPlay.mArrow[1].getY(),
									HowToPlay.mArrow[1].getWidth(),
									HowToPlay.mArrow[1].getHeight(),
									mArrowTexture,
									1.0f, 0.0f, 0.0f, alpha);
		}

		//手を描画
		if( HowToPlay.mHand.getIsShow() )
		{
			// The hand is drawn after the comments and arrows, so it lies over them.
			GraphicUtil.drawTexture(gl,
									HowToPlay.mHand.getX(),
									HowToPlay.mHand.getY(),
									HowToPlay.mHand.getWidth(),
									HowToPlay.mHand.getHeight(),
									mHandTexture,
									1.0f, 1.0f, 1.0f, alpha);
		}

		//ポイント数を枠付きで描画
		int maxRensaCount = HowToPlay.mMyContent.getMaxRensaCount();
		// Points are shown only in DELETE_CONTENT, not in RENSA_DELETE_CONTENT.
		if( gameState == HowToPlayStateManager.DELETE_CONTENT )
		{
			// mPointContent is walked up to getMaxRensaCount(), as in the game.
			for (int i = 0; i < maxRensaCount; i++)
			{
				if (HowToPlay.mMyContent.mPointContent[i].getIsShow())
				{
					GraphicUtil.drawNumber4_4(gl,
											  HowToPlay.mMyContent.mPointContent[i].getX(),
											  HowToPlay.mMyContent.mPointContent[i].getY(),
											  HowToPlay.mMyContent.mPointContent[i].getWidth(),
											  HowToPlay.mMyContent.mPointContent[i].getHeight(),
											  mNumberTexture,
											  HowToPlay.mMyContent.mPointContent[i].getPoint(),
											  1.0f, 1.0f, 1.0f, alpha * 0.7f);
					GraphicUtil.drawNumber4_4( gl,
                                               HowToPlay.mMyContent.mPointContent[i].getX() - 0.05f,
                                               HowToPlay.mMyContent.mPointContent[i].getY(),
                                               0.15f,
                                               0.15f,
                                               mNumberTexture,
                                               10,
                                               1.0f, 1.0f, 1.0f, alpha * 0.7f);
				}
			}
		}

		//タイトルへボタン
		GraphicUtil.drawTexture(gl,
								HowToPlay.mToTitleButton.getX(),
								HowToPlay.mToTitleButton.getY(),
								HowToPlay.mToTitleButton.getWidth(),
								HowToPlay.mToTitleButton.getHeight(),
								mButtonBgTexture,
								1.0f, 1.0f, 1.0f, alpha);
		// Base 8 plus index, the same label as the other return buttons.
		GraphicUtil.drawNumber8_2(gl,
								  HowToPlay.mToTitleButton.getX(),
								  HowToPlay.mToTitleButton.getY(),
								  HowToPlay.mToTitleButton.getWidth(),
								  HowToPlay.mToTitleButton.getWidth() / 4.0f,
								  mGameString0Texture,
								  8 + index,
								  1.0f, 1.0f, 1.0f, alpha);

		//描画終了
		gl.glDisable(GL10.GL_BLEND);
	}

	/**
	 * Draws the tips page at its own base alpha slot, with the page image chosen by language and page.
	 */
	private void renderTips(GL10 gl, int index)
	{
		// The tips manager supplies the positions and the selected page.
		TipsManager Tips = mManageThread.mMyTips;

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(mXLeft,
					mXRight,
					mYBottom,
					mYTop,
					0.5f,
					-0.5f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// The tips screen's own fade factor.
		float alpha = mManageThread.mMyAlpha.getBaseAlpha(GamenAlphaBase.GAMEN_TIPS);


		//背景
		GraphicUtil.drawTexture(gl,
								Tips.mBg.getX(),
								Tips.mBg.getY(),
								Tips.mBg.getWidth(),
								Tips.mBg.getHeight(),
								mGameBgTexture,
								1.0f, 1.0f, 1.0f, alpha);

		// The selected page picks the second index of mTipsTexture, so it must stay within 0 to 5.
		int tipsDialogIndex = Tips.getSelectIndex();
		
		// The page image replaces the dialog background used by the other screens.
		GraphicUtil.drawTexture(gl,
								Tips.mDialog.getX(),
								Tips.mDialog.getY(),
								Tips.mDialog.getWidth(),
								Tips.mDialog.getHeight(),
								mTipsTexture[index][tipsDialogIndex],
								1.0f, 1.0f, 1.0f, alpha);

		//次へ、前へ
		GraphicUtil.drawTexture(gl,
								Tips.mLeftNextButton.getX(),
								Tips.mLeftNextButton.getY(),
								Tips.mLeftNextButton.getWidth(),
								Tips.mLeftNextButton.getHeight(),
								mLeftArrowButtonTexture,
								1.0f, 1.0f, 1.0f, alpha);

		// Both arrow buttons are drawn every frame, whatever page is selected.
		GraphicUtil.drawTexture(gl,
								Tips.mRightNextButton.getX(),
								Tips.mRightNextButton.getY(),
								Tips.mRightNextButton.getWidth(),
								Tips.mRightNextButton.getHeight(),
								mRightArrowButtonTexture,
								1.0f, 1.0f, 1.0f, alpha);


		//タイトルへ
		GraphicUtil.drawTexture(gl,
								Tips.mToTitleButton.getX(),
								Tips.mToTitleButton.getY(),
								Tips.mToTitleButton.getWidth(),
								Tips.mToTitleButton.getHeight(),
								mButtonBgTexture,
								1.0f, 1.0f, 1.0f, alpha);
		// Same return label, base 8 plus index, as on the other screens.
		GraphicUtil.drawNumber8_2(gl,
								  Tips.mToTitleButton.getX(),
								  Tips.mToTitleButton.getY(),
								  Tips.mToTitleButton.getWidth(),
								  Tips.mToTitleButton.getWidth() / 4.0f,
								  mGameString0Texture,
								  8 + index,
								  1.0f, 1.0f, 1.0f, alpha);



		//描画終了
		gl.glDisable(GL10.GL_BLEND);
	}

	//スコア数を999999で打ち切った数字を返却
	private int getSixDigitNumber(int number)
	{
		// Values above 999999 come back as 999999; anything else, negatives included, is returned
		// unchanged.
		int returnNumber = number;

		if (returnNumber > 999999)
		{
			returnNumber = 999999;
		}

		return returnNumber;
	}

	private int getSevenDigitNumber(int number)
	{
		// Same clamp with a limit of 9999999.
		int returnNumber = number;

		if (returnNumber > 9999999)
		{
			returnNumber = 9999999;
		}

		return returnNumber;
	}


	//スコア数の桁数を計算
	private int getDigit(int number)
	{
		// 0 returns 1 here; the loop alone would give 0, because 0 >= 10^0 already fails.
		int digit = 1;

		if (number != 0
			&& number != 1)
		{
			// Counts powers of ten up to the number: 5 passes 1 and fails 10, giving 1; 10 passes
			// 1 and 10 and fails 100, giving 2; 1234 gives 4. A negative number fails at once and
			// returns 0.
			for (digit = 0; number >= Math.pow(10, digit); digit++)
			{
			}
		}

		return digit;
	}

	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		// Logs the raw surface size on every size change.
		Log.v("width",""+width);
		Log.v("height",""+height);

		// The steps below are width and height divided by this value, so both grow in the
		// surface's aspect ratio.
		int scrGCD = Global.getGCD(width, height);

		//縦横比を保ったまま画面サイズに達するまで拡大
		int w = 0;
		int h = 0;
		// After k steps w = k * width / g and h = k * height / g, so if g divides both, both reach
		// the full size at k = g at the same time: 1080 by 1920 with g = 120 takes 9 and 16 per
		// step and ends at 1080 by 1920.
		for (; w < width && h < height; w += (width / scrGCD), h += (height / scrGCD))
		{
		}

		// The viewport takes the size the loop reached.
		mWidth = w;
		mHeight = h;
		// Half of what is left on each side centres the viewport; when w and h end at the full
		// size, both offsets are 0.
		mOffsetX = (width - mWidth) / 2;
		mOffsetY = (height - mHeight) / 2;

		// x is fixed at -1 to 1 and y is scaled to match, as the field comment shows.
		mXLeft = -1.0f;
		mXRight = -mXLeft;
		// 2 / width * height / 2 reduces to height / width: 1920 / 1080 is about 1.78.
		mYTop = 2.0f / width * height / 2.0f;
		mYBottom = -(2.0f / width * height / 2.0f);
		
		// The GL object is published in Global, so it is replaced on every size change.
		Global.gl = gl;

		// The thread gets the viewport size after it is computed.
		MyManageThread.setSurfaceInfo(mWidth, mHeight);

		// Textures are loaded here, not in the empty onSurfaceCreated. GLSurfaceView calls
		// onSurfaceChanged before the first onDrawFrame, so every texture id is set before any
		// draw. This runs again on every size change, deletes the textures loaded before and
		// assigns new ids each time.
		TextureManager.deleteAll(gl);
		// Must run after deleteAll, because each loadTexture call overwrites its field with a new
		// id.
		loadTextures(gl);
	}

	/**
	 * Left empty; every setup step happens in onSurfaceChanged.
	 */
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
	}

	/**
	 * Fills every texture id field from the drawables. Each call assigns a new id, so a later run
	 * replaces the ids from the run before.
	 */
	private void loadTextures(GL10 gl)
	{
		Resources res = mContext.getResources();

		// The language pairs below always put the plain drawable in slot 0 and the en drawable in
		// slot 1.
		mTitleStringTexture = GraphicUtil.loadTexture(gl, res, R.drawable.titlestring);
		mTitleString0Texture = GraphicUtil.loadTexture(gl, res, R.drawable.titlestring0);
		mSoundOnTexture = GraphicUtil.loadTexture(gl, res, R.drawable.soundiconon);
		mSoundOffTexture = GraphicUtil.loadTexture(gl, res, R.drawable.soundiconoff);
		mKotuTexture[0] = GraphicUtil.loadTexture(gl, res, R.drawable.kotuicon);
		mKotuTexture[1] = GraphicUtil.loadTexture(gl, res, R.drawable.kotuiconen);
		mGameBgTexture = GraphicUtil.loadTexture(gl, res, R.drawable.gamebg);
		mOtherGameTexture[0] = GraphicUtil.loadTexture(gl, res, R.drawable.othergameicon);
		mOtherGameTexture[1] = GraphicUtil.loadTexture(gl, res, R.drawable.othergameiconen);
		mRecommendTexture[0] = GraphicUtil.loadTexture(gl, res, R.drawable.appliicon);
		mRecommendTexture[1] = GraphicUtil.loadTexture(gl, res, R.drawable.appliiconen);
		mPolicyTexture[0] = GraphicUtil.loadTexture(gl, res, R.drawable.policyicon);
		mPolicyTexture[1] = GraphicUtil.loadTexture(gl, res, R.drawable.policyiconen);
		mGameWakuTexture = GraphicUtil.loadTexture(gl, res, R.drawable.gamewaku);
		// The slot order sets which block kind a block's getIndex() shows: 0 uses pineall, 5 uses
		// mascatall.
		mContentTexture[0] = GraphicUtil.loadTexture(gl, res, R.drawable.pineall);
		mContentTexture[1] = GraphicUtil.loadTexture(gl, res, R.drawable.suikaall);
		mContentTexture[2] = GraphicUtil.loadTexture(gl, res, R.drawable.cherryall);
		mContentTexture[3] = GraphicUtil.loadTexture(gl, res, R.drawable.peachall);
		mContentTexture[4] = GraphicUtil.loadTexture(gl, res, R.drawable.grapeall);
		mContentTexture[5] = GraphicUtil.loadTexture(gl, res, R.drawable.mascatall);
		mContentWhiteTexture = GraphicUtil.loadTexture(gl, res, R.drawable.contentwhite);
		mRengaTexture = GraphicUtil.loadTexture(gl, res, R.drawable.renga);
		mDokanTexture = GraphicUtil.loadTexture(gl, res, R.drawable.dokan);
		mEffectTexture = GraphicUtil.loadTexture(gl, res, R.drawable.effect);
		mEffectStarTexture = GraphicUtil.loadTexture(gl, res, R.drawable.effectstar);
		mStarTexture = GraphicUtil.loadTexture(gl, res, R.drawable.star);
		mWhiteBgTexture = GraphicUtil.loadTexture(gl, res, R.drawable.whitebg);
		mNumberTexture = GraphicUtil.loadTexture(gl, res, R.drawable.number);
		mGameString0Texture = GraphicUtil.loadTexture(gl, res, R.drawable.gamestring);
		mGameString1Texture = GraphicUtil.loadTexture(gl, res, R.drawable.gamestring1);
		mGameString2Texture = GraphicUtil.loadTexture(gl, res, R.drawable.gamestring256);
		mDialogBgTexture = GraphicUtil.loadTexture(gl, res, R.drawable.dialogbg);
		mButtonBgTexture = GraphicUtil.loadTexture(gl, res, R.drawable.buttonbg);

		// Each page loads both language variants, so slot [index][page] always holds an id.
		mTipsTexture[0][0] = GraphicUtil.loadTexture(gl, res, R.drawable.tips1);
		mTipsTexture[1][0] = GraphicUtil.loadTexture(gl, res, R.drawable.tips1en);
		mTipsTexture[0][1] = GraphicUtil.loadTexture(gl, res, R.drawable.tips2);
		mTipsTexture[1][1] = GraphicUtil.loadTexture(gl, res, R.drawable.tips2en);
		mTipsTexture[0][2] = GraphicUtil.loadTexture(gl, res, R.drawable.tips3);
		mTipsTexture[1][2] = GraphicUtil.loadTexture(gl, res, R.drawable.tips3en);
		mTipsTexture[0][3] = GraphicUtil.loadTexture(gl, res, R.drawable.tips4);
		mTipsTexture[1][3] = GraphicUtil.loadTexture(gl, res, R.drawable.tips4en);
		mTipsTexture[0][4] = GraphicUtil.loadTexture(gl, res, R.drawable.tips5);
		mTipsTexture[1][4] = GraphicUtil.loadTexture(gl, res, R.drawable.tips5en);
		mTipsTexture[0][5] = GraphicUtil.loadTexture(gl, res, R.drawable.tips6);
		mTipsTexture[1][5] = GraphicUtil.loadTexture(gl, res, R.drawable.tips6en);

		mLeftArrowButtonTexture = GraphicUtil.loadTexture(gl, res, R.drawable.nextbuttonleft);
		mRightArrowButtonTexture = GraphicUtil.loadTexture(gl, res, R.drawable.nextbuttonright);

		// All nine how-to-play comment pairs are filled, slot 0 first, then slot 1.
		mHowToPlayString0Texture[0] = GraphicUtil.loadTexture(gl, res, R.drawable.howtoplaystring0);
		mHowToPlayString1Texture[0] = GraphicUtil.loadTexture(gl, res, R.drawable.howtoplaystring1);
		mHowToPlayString2Texture[0] = GraphicUtil.loadTexture(gl, res, R.drawable.howtoplaystring2);
		mHowToPlayString3Texture[0] = GraphicUtil.loadTexture(gl, res, R.drawable.howtoplaystring3);
		mHowToPlayString4Texture[0] = GraphicUtil.loadTexture(gl, res, R.drawable.howtoplaystring4);
		mHowToPlayString5Texture[0] = GraphicUtil.loadTexture(gl, res, R.drawable.howtoplaystring5);
		mHowToPlayString6Texture[0] = GraphicUtil.loadTexture(gl, res, R.drawable.howtoplaystring6);
		mHowToPlayString7Texture[0] = GraphicUtil.loadTexture(gl, res, R.drawable.howtoplaystring7);
		mHowToPlayString8Texture[0] = GraphicUtil.loadTexture(gl, res, R.drawable.howtoplaystring8);
		mHowToPlayString0Texture[1] = GraphicUtil.loadTexture(gl, res, R.drawable.howtoplaystring0en);
		mHowToPlayString1Texture[1] = GraphicUtil.loadTexture(gl, res, R.drawable.howtoplaystring1en);
		mHowToPlayString2Texture[1] = GraphicUtil.loadTexture(gl, res, R.drawable.howtoplaystring2en);
		mHowToPlayString3Texture[1] = GraphicUtil.loadTexture(gl, res, R.drawable.howtoplaystring3en);
		mHowToPlayString4Texture[1] = GraphicUtil.loadTexture(gl, res, R.drawable.howtoplaystring4en);
		mHowToPlayString5Texture[1] = GraphicUtil.loadTexture(gl, res, R.drawable.howtoplaystring5en);
		mHowToPlayString6Texture[1] = GraphicUtil.loadTexture(gl, res, R.drawable.howtoplaystring6en);
		mHowToPlayString7Texture[1] = GraphicUtil.loadTexture(gl, res, R.drawable.howtoplaystring7en);
		mHowToPlayString8Texture[1] = GraphicUtil.loadTexture(gl, res, R.drawable.howtoplaystring8en);

		// The overlay textures of the how-to-play screen: the hand, the arrows and the two
		// circles.
		mHandTexture = GraphicUtil.loadTexture(gl, res, R.drawable.hand);
		mArrowTexture = GraphicUtil.loadTexture(gl, res, R.drawable.arrow);
		mCircleTexture = GraphicUtil.loadTexture(gl,res,R.drawable.circle);

		mCircle1Texture = GraphicUtil.loadTexture( gl, res, R.drawable.circle1 );
	}

}
