/*
 * Builds the title screen's buttons, drives an animated 4-by-5 grid of tiles behind them, and
 * tests touches on each button. updateTitleContent is a state machine that, row by row, swaps two
 * tiles, shrinks and hides three of them while an effect grows, then slides every row off screen,
 * gives each row new indices, slides the rows back in and starts over. Slides advance a fixed step
 * per call, while pauses are measured by the system clock from mTitleBaseTime. The language and
 * sound touch tests also flip their settings.
 */
package com.lannodex.block;

public class TitleManager {
	
	/**
	 * Grid width and height in tiles; mTitleContent is row-major, so tile (x, y) sits at y*4+x.
	 */
	private static final int TITLE_CONTENT_YOKO = 4;
	private static final int TITLE_CONTENT_TATE = 5;
	private static final float TITLE_CONTENT_DURING = 0.5f;
	public Object mTitleBg;
	public Object mTitleString;
	public Object mStartButton;
	public Object mBestScoreButton;
	public Object mExplainButton;
	public Object mIsJapaneseButton;
	private boolean mIsJapanese;
	public Object mSoundButton;
	private boolean mSoundOn;
	public Object mTipsButton;
	public Object mOtherGameButton;
	public Object mRecommendButton;
	public Object mPolicyButton;
	public TitleContentObject[] mTitleContent;
	private int mChangeRow;
	private long mTitleBaseTime;
	private int mTitleState;
	/**
	 * Step per call for every slide; 20 swap steps of 0.025 move a tile 0.5, exactly one grid
	 * column.
	 */
	private float mChangeDeltaX;
	private int mChangeCount;
	private float mEffectSize;
	
	private static final int CHANGE_COUNT = 20;
	
	private static final int STATE_PREPARE = 0;
	private static final int STATE_CHANGE = 1;
	private static final int STATE_DELETE = 2;
	private static final int STATE_UPDATE_EFFECT = 3;
	private static final int STATE_MOVEOUT_PREPARE = 4;
	private static final int STATE_MOVEOUT = 5;
	private static final int STATE_MOVEIN_PREPARE = 6;
	private static final int STATE_MOVEIN = 7;
	private static final int STATE_MOVEIN_AFTER = 8;
	
	private int mMoveCount;
	
	
	public TitleManager(float gamenHeightRev){
		mTitleContent = new TitleContentObject[TITLE_CONTENT_YOKO*TITLE_CONTENT_TATE];
		
		mTitleBg = new Object(0.0f,0.0f,gamenHeightRev);
		mTitleString = new Object(0.0f,0.5f,1.8f);
		mStartButton = new Object(0.0f,-0.3f,0.8f);
		mBestScoreButton = new Object(0.0f,-0.75f,0.65f);
		mExplainButton = new Object(0.0f,-1.1f,0.65f);
		mIsJapaneseButton = new Object(0.6f,gamenHeightRev/2.0f-0.6f,0.6f);
		mIsJapanese = true;
		mSoundButton = new Object(0.7f,-0.35f,0.3f);
		mSoundOn = true;
		mTipsButton = new Object(0.7f,-0.75f,0.3f);
		mOtherGameButton = new Object(0.7f,-1.1f,0.3f);
		mRecommendButton = new Object(-0.7f,-1.1f,0.3f);
		mPolicyButton = new Object(-0.7f,-0.75f,0.3f);
		
		
		for(int y = 0; y < TITLE_CONTENT_TATE ; y++){
			for(int x = 0; x < TITLE_CONTENT_YOKO ; x++){
				
				// Columns land at x -0.75, -0.25, 0.25, 0.75 and rows at y 1.2, 0.6, 0, -0.6,
				// -1.2; each tile's index starts as its row number.
				mTitleContent[y*TITLE_CONTENT_YOKO+x] = new TitleContentObject(0.5f*(x-2)+TITLE_CONTENT_DURING/2.0f,0.5f*(2-y)*1.2f,TITLE_CONTENT_DURING,y);
				
			}
		}
		mChangeRow = 0;
		mTitleBaseTime = System.currentTimeMillis();
		mTitleState = STATE_PREPARE;
		mChangeDeltaX = 0.025f;
		mChangeCount = CHANGE_COUNT;
		mEffectSize = TITLE_CONTENT_DURING/2.0f;
		// One tile per row gets the next index, 1 to 5: column 2 in even rows (tiles 2, 10, 18)
		// and column 1 in odd rows (tiles 5, 13). Every later step relies on this column choice.
		mTitleContent[2].setIndex(1);
		mTitleContent[5].setIndex(2);
		mTitleContent[10].setIndex(3);
		mTitleContent[13].setIndex(4);
		mTitleContent[18].setIndex(5);
		mMoveCount = 40;
		
	}
	
	/**
	 * Each call does at most one state's work, so how fast tiles slide depends on how often this
	 * is called.
	 */
	public void updateTitleContent(){
	
		switch(mTitleState){
		case STATE_PREPARE:
			// Waits 4 s from mTitleBaseTime; after a full cycle that base was set when moving in
			// ended, so the 2 s spent in STATE_MOVEIN_AFTER counts toward it.
			if(System.currentTimeMillis() - mTitleBaseTime >= 4000){
				mTitleState = STATE_CHANGE;
			}
			break;
		case STATE_CHANGE:
			// The swap leaves the three tiles other than the odd one side by side, so those three
			// get draw variant 1 and shrink to 0.8 of the tile size; the odd tile is skipped by
			// its column, 2 in even rows and 1 in odd rows.
			if(changeContent()){//入れ替え終了
				for(int i = 0 ; i < TITLE_CONTENT_YOKO ; i++){
					if(mChangeRow % 2 == 0){
						if(i != 2){ 
							mTitleContent[mChangeRow * TITLE_CONTENT_YOKO+i].setDrawIndex(1);//上半分移動し終わったtitleContentに上半分描写
							mTitleContent[mChangeRow * TITLE_CONTENT_YOKO+i].setWH(TITLE_CONTENT_DURING*0.8f);
						}
					}else{
						if(i != 1){
							mTitleContent[mChangeRow * TITLE_CONTENT_YOKO+i].setDrawIndex(1);//上半分移動し終わったtitleContentに上半分描写
							mTitleContent[mChangeRow * TITLE_CONTENT_YOKO+i].setWH(TITLE_CONTENT_DURING*0.8f);
						}
					}
				}
				mTitleBaseTime = System.currentTimeMillis();
				mTitleState = STATE_DELETE;
			}
			break;
		case STATE_DELETE:
			if(System.currentTimeMillis()-mTitleBaseTime>200){//オブジェクトの消去命令を出してから0.2秒経過
				for(int i = 0 ; i < TITLE_CONTENT_YOKO ; i++){
					// Same tile choice as above: every column but 2 in even rows, every column but
					// 1 in odd rows.
					if(mChangeRow % 2 == 0 && i != 2 || mChangeRow % 2 == 1 && i != 1){
						mTitleContent[mChangeRow * TITLE_CONTENT_YOKO+i].setIsDraw(false);//オブジェクトの消去
						mTitleContent[mChangeRow * TITLE_CONTENT_YOKO+i].setIsEffectDraw(true);//エフェクトの表示開始
					}
				}
				mEffectSize = TITLE_CONTENT_DURING / 2.0f;//エフェクトのサイズを初期化
				mTitleState = STATE_UPDATE_EFFECT;
			}
			break;
		case STATE_UPDATE_EFFECT:
			// Roughly 25 calls pass before the size, growing 0.05 per call from 0.25, reaches 1.5.
			if(updateEffect()){//エフェクト表示終了
				for(int i = 0 ; i < TITLE_CONTENT_YOKO ; i++){
					if(mChangeRow % 2 == 0 && i != 2 || mChangeRow % 2 == 1 && i != 1){
						mTitleContent[mChangeRow * TITLE_CONTENT_YOKO+i].setIsEffectDraw(false);//エフェクトの表示停止
					}
				}
				// Rows 0 to 3 go back to the 4 s wait for the next row; after row 4 the whole grid
				// moves out.
				if(mChangeRow < TITLE_CONTENT_TATE-1){
					mChangeRow++;//次の行に移行
					mTitleState = STATE_PREPARE;
				}else{//最終行
					mChangeRow = 0;//行を初期化
					mMoveCount = 40;//動かすカウントを初期化
					mTitleState = STATE_MOVEOUT_PREPARE;//画面外へ移動の準備状態へ
					
				}
				mTitleBaseTime = System.currentTimeMillis();
			}
			break;
		case STATE_MOVEOUT_PREPARE://エフェクトが全部終わり、しばらく、待ち時間
			if(System.currentTimeMillis() - mTitleBaseTime > 2000){//しばらく待つ
				mTitleState = STATE_MOVEOUT;
			}
			break;
		case STATE_MOVEOUT://画面外へ動かす
			if(moveoutContent()){//タイトルコンテンツを画面外へ
				for(int y = 0 ; y < TITLE_CONTENT_TATE ; y++){
					
					// The odd tile's index becomes the row's new common index, and getNextIndex of
					// it the new odd index; for row 0 in the first cycle, 1 becomes the row index
					// and 2 the odd one.
					int moveIndex = 0;
					int nextIndex = 0;
					if(y % 2 == 0){//右
						moveIndex = mTitleContent[y*TITLE_CONTENT_YOKO+2].getIndex();//次の内容のインデックスを取得
						nextIndex = getNextIndex(moveIndex);
					}else{//左
						moveIndex = mTitleContent[y*TITLE_CONTENT_YOKO+1].getIndex();
						nextIndex = getNextIndex(moveIndex);
					}
					// Even rows are parked off the right at x 1.25 to 2.75 and odd rows off the
					// left at x -2.75 to -1.25, ready to slide 2.0 back toward the centre.
					for(int x =0 ; x < TITLE_CONTENT_YOKO ; x++){
					if(y % 2 == 0){//右
						mTitleContent[y*TITLE_CONTENT_YOKO+x].setX(0.5f*(x+2) + TITLE_CONTENT_DURING /2.0f);
						if(x == 2){
							mTitleContent[y * TITLE_CONTENT_YOKO + x].setIndex(nextIndex);
						}else{
							mTitleContent[y*TITLE_CONTENT_YOKO+x].setIndex(moveIndex);
						}
					}else{
						mTitleContent[y*TITLE_CONTENT_YOKO+x].setX(0.5f*(x-TITLE_CONTENT_YOKO-1) - TITLE_CONTENT_DURING /2.0f);
						if(x == 1){
							mTitleContent[y * TITLE_CONTENT_YOKO + x].setIndex(nextIndex);
						}else{
							mTitleContent[y*TITLE_CONTENT_YOKO+x].setIndex(moveIndex);
						}
					}
						// Undoes the deletion: full size, variant 0 and drawn again, so the hidden
						// and shrunk tiles reappear.
						mTitleContent[y*TITLE_CONTENT_YOKO+x].setWH(TITLE_CONTENT_DURING );
						mTitleContent[y*TITLE_CONTENT_YOKO+x].setDrawIndex(0);
						mTitleContent[y * TITLE_CONTENT_YOKO + x].setIsDraw(true);
					}
				}
				// 80 calls of 0.025 cover the 2.0 back to the home columns, for example 1.25 - 2.0
				// = -0.75.
				mMoveCount = 80;
				mTitleState = STATE_MOVEIN_PREPARE;//次の画面内へ移動の準備状態へ
				mTitleBaseTime = System.currentTimeMillis();
			}
			break;
		case STATE_MOVEIN_PREPARE:
			if(System.currentTimeMillis() - mTitleBaseTime > 2000){//しばらく待つ
				mTitleState = STATE_MOVEIN;
			}
			break;
		case STATE_MOVEIN:
			for(int y = 0; y < TITLE_CONTENT_TATE ; y++){
				for(int x = 0; x < TITLE_CONTENT_YOKO ; x++){
					if(y % 2 == 0){//右
						mTitleContent[y*TITLE_CONTENT_YOKO+x].addX(- mChangeDeltaX);
					}else{
						mTitleContent[y*TITLE_CONTENT_YOKO+x].addX(mChangeDeltaX);
					}
				}
			}
			mMoveCount--;
			if(mMoveCount<=0){
				mTitleBaseTime = System.currentTimeMillis();
				mTitleState = STATE_MOVEIN_AFTER;
			}
			break;
		case STATE_MOVEIN_AFTER:
			if(System.currentTimeMillis() - mTitleBaseTime > 2000){//しばらく待つ
				mTitleState = STATE_PREPARE;
			}
			break;
		}
		
	}
	/**
	 * Cycles the content index 0 to 5: any index below 5 goes up by one, and 5 or more goes back
	 * to 0.
	 */
	private int getNextIndex(int index){
		int nextIndex = index;
		if(index < 5){
			nextIndex++;
		}else{
			nextIndex = 0;
		}
		return nextIndex;
	}
	/**
	 * Moves the tile at column hosei right and the one beside it left by one step; hosei is 2 in
	 * even rows, so columns 2 and 3 trade places, and 0 in odd rows, so columns 0 and 1 do.
	 * Returns true on the 20th call and restores the counter for the next row.
	 */
	private boolean changeContent(){
		boolean fin = false;
		int hosei = 0;
		if(mChangeRow % 2 == 0){
			hosei = 2;
		}
		mTitleContent[mChangeRow*TITLE_CONTENT_YOKO+hosei].addX( mChangeDeltaX);
		mTitleContent[mChangeRow*TITLE_CONTENT_YOKO+hosei+1].addX( -mChangeDeltaX);
		mChangeCount--;
		if(mChangeCount <= 0){
			fin = true;
			mChangeCount = CHANGE_COUNT;
		}
		return fin;
	}

	/**
	 * Only grows the shared size read through getEffectSize; STATE_DELETE sets it back to 0.25
	 * before each row.
	 */
	private boolean updateEffect(){
		boolean fin = false;
		
		mEffectSize += 0.05f;//エフェクトのサイズを少し大きく
		if(mEffectSize >= 1.5f){//エフェクトが一定数まで広がったら、
			fin = true;
		}
		return fin;
	}
	
	/**
	 * Slides every tile, even rows right and odd rows left, counting down mMoveCount, which must
	 * be set beforehand; 40 calls move each row 1.0.
	 */
	private boolean moveoutContent(){
		boolean fin = false;
		for(int y = 0; y < TITLE_CONTENT_TATE ; y++){
			for(int x = 0; x < TITLE_CONTENT_YOKO ; x++){
				if(y % 2 == 0){//右
					mTitleContent[y*TITLE_CONTENT_YOKO+x].addX( mChangeDeltaX);
				}else{
					mTitleContent[y*TITLE_CONTENT_YOKO+x].addX(- mChangeDeltaX);
				}
			}
		}
		
		mMoveCount--;
		if(mMoveCount<=0){
			fin = true;
		}
		return fin;
		
	}
	
	/**
	 * Only the middle half of the button's height counts, as the vertical bound is a quarter of
	 * the height on each side; the best score, explain and language tests do the same.
	 */
	public boolean judgeTouchStartButton(float glX,float glY){
		boolean touch = false;
		if(glX >= mStartButton.getX() - mStartButton.getWidth()/2.0f &&
			glX <= mStartButton.getX() + mStartButton.getWidth()/2.0f &&
			glY >= mStartButton.getY() - mStartButton.getHeight()/4.0f &&
			glY <= mStartButton.getY() + mStartButton.getHeight()/4.0f ){
			
			touch = true;
		}
		return touch;
	}
	
	public boolean judgeTouchBestScoreButton(float glX,float glY){
		boolean touch = false;
		if(glX >= mBestScoreButton.getX() - mBestScoreButton.getWidth()/2.0f &&
			glX <= mBestScoreButton.getX() + mBestScoreButton.getWidth()/2.0f &&
			glY >= mBestScoreButton.getY() - mBestScoreButton.getHeight()/4.0f &&
			glY <= mBestScoreButton.getY() + mBestScoreButton.getHeight()/4.0f ){
			
			touch = true;
		}
		return touch;
	}
	
	public boolean judgeTouchExplainButton(float glX,float glY){
		boolean touch = false;
		if(glX >= mExplainButton.getX() - mExplainButton.getWidth()/2.0f &&
			glX <= mExplainButton.getX() + mExplainButton.getWidth()/2.0f &&
			glY >= mExplainButton.getY() - mExplainButton.getHeight()/4.0f &&
			glY <= mExplainButton.getY() + mExplainButton.getHeight()/4.0f ){
			
			touch = true;
		}
		return touch;
	}
	
	public boolean judgeTouchIsJapaneseButton(float glX,float glY){
		boolean touch = false;
		if(glX >= mIsJapaneseButton.getX() - mIsJapaneseButton.getWidth()/2.0f &&
			glX <= mIsJapaneseButton.getX() + mIsJapaneseButton.getWidth()/2.0f &&
			glY >= mIsJapaneseButton.getY() - mIsJapaneseButton.getHeight()/4.0f &&
			glY <= mIsJapaneseButton.getY() + mIsJapaneseButton.getHeight()/4.0f ){
			// Flips the language flag and writes MyManageThread.TRUE or FALSE under
			// ISJAPANESE_FILENAME through the main activity.
			if(mIsJapanese){
				mIsJapanese = false;
				Global.mainActivity.WriteDataToFile(MyManageThread.ISJAPANESE_FILENAME,MyManageThread.FALSE);
			}else{
				mIsJapanese = true;
				Global.mainActivity.WriteDataToFile(MyManageThread.ISJAPANESE_FILENAME,MyManageThread.TRUE);
			}
			touch = true;
		}
		return touch;
	}
	
	public boolean judgeTouchSoundButton(float glX,float glY){
		boolean touch = false;
		if(glX >= mSoundButton.getX() - mSoundButton.getWidth()/2.0f &&
			glX <= mSoundButton.getX() + mSoundButton.getWidth()/2.0f &&
			glY >= mSoundButton.getY() - mSoundButton.getHeight()/2.0f &&
			glY <= mSoundButton.getY() + mSoundButton.getHeight()/2.0f ){
			
			// The button sound plays only when sound is turned on; turning it off is silent, and
			// this setting is not written out here.
			if(mSoundOn){
				mSoundOn = false;
			}else{
				mSoundOn = true;
				Global.mainActivity.mSePlayer.play(Global.mainActivity.mSound[MainActivity.BUTTON],1.0f,1.0f,0,0,1.0f);

			}
			touch = true;
		}
		return touch;
	}

	public boolean judgeTouchOtherGameButton(float glX,float glY){
		boolean touch = false;
		if(glX >= mOtherGameButton.getX() - mOtherGameButton.getWidth()/2.0f &&
			glX <= mOtherGameButton.getX() + mOtherGameButton.getWidth()/2.0f &&
			glY >= mOtherGameButton.getY() - mOtherGameButton.getHeight()/2.0f &&
			glY <= mOtherGameButton.getY() + mOtherGameButton.getHeight()/2.0f ){
			
			touch = true;
		}
		return touch;
	}

	public boolean judgeTouchTipsButton(float glX,float glY){
		boolean touch = false;
		if(glX >= mTipsButton.getX() - mTipsButton.getWidth()/2.0f &&
			glX <= mTipsButton.getX() + mTipsButton.getWidth()/2.0f &&
			glY >= mTipsButton.getY() - mTipsButton.getHeight()/2.0f &&
			glY <= mTipsButton.getY() + mTipsButton.getHeight()/2.0f ){
			
			touch = true;
		}
		return touch;
	}

	public boolean judgeTouchRecommendButton(float glX,float glY){
		boolean touch = false;
		if(glX >= mRecommendButton.getX() - mRecommendButton.getWidth()/2.0f &&
			glX <= mRecommendButton.getX() + mRecommendButton.getWidth()/2.0f &&
			glY >= mRecommendButton.getY() - mRecommendButton.getHeight()/2.0f &&
			glY <= mRecommendButton.getY() + mRecommendButton.getHeight()/2.0f ){
			
			touch = true;
		}
		return touch;
	}

	public boolean judgeTouchPolicyButton(float glX,float glY){
		boolean touch = false;
		if(glX >= mPolicyButton.getX() - mPolicyButton.getWidth()/2.0f &&
			glX <= mPolicyButton.getX() + mPolicyButton.getWidth()/2.0f &&
			glY >= mPolicyButton.getY() - mPolicyButton.getHeight()/2.0f &&
			glY <= mPolicyButton.getY() + mPolicyButton.getHeight()/2.0f ){
			
			touch = true;
		}
		return touch;
	}

	
	
	
	public boolean getIsJapanese(){
		return mIsJapanese;
	}
	
	public boolean getSoundOn(){
		return mSoundOn;
	}
	
	public int getTitleContentYoko(){
		return TITLE_CONTENT_YOKO;
	}
	
	public int getTitleContentTate(){
		return TITLE_CONTENT_TATE;
	}
	
	public float getEffectSize(){
		return mEffectSize;
	}
	
	public void setIsJapanese(boolean isJapanese){
		mIsJapanese = isJapanese;
	}
	
	public void setSoundOn(boolean soundOn){
		mSoundOn = soundOn;
	}
}
