/*
 * Runs a fixed 6-by-8 board of coloured cells: the walls, two dummy cells that animate a swap, one
 * fall slot per cell for the drop after a clear, and 16 floating score labels. Every cell array is
 * indexed row*6+column, and row 0 is the bottom row. resetAllContent loads the fixed layout and
 * alters cells until no line of three remains. A move goes through setTouchSelectIndex, then
 * setChangeInfo, then updateChangeContent once per frame. setCombineInfo marks cleared cells and
 * scores them, setFallContentInfo and setIsShowbyFalling depend on those delete flags,
 * updateFallContent animates the drop, and setFallContentInfoToContent writes the landed colours
 * back into mContent.
 */
package com.lannodex.block;

public class HowToPlayContentManager {
	// 画面に表示させるコンテンツ
	public ContentObject[] mContent = new ContentObject[TATE_CONTENT_COUNT * YOKO_CONTENT_COUNT];
	// コンテンツの左壁
	public ContentObject[] mLeftWaku = new ContentObject[TATE_CONTENT_COUNT + 2];
	// コンテンツの右壁
	public ContentObject[] mRightWaku = new ContentObject[TATE_CONTENT_COUNT + 2];
	// コンテンツの天井
	public ContentObject[] mUpWaku = new ContentObject[YOKO_CONTENT_COUNT];
	// コンテンツの床
	public ContentObject[] mDownWaku = new ContentObject[YOKO_CONTENT_COUNT];
	// ゲーム部分の枠
	public Object mGameWaku;
	// ダミー（タッチオブジェクトの表示に使う用）
	public ContentObject mTouchSelectContent;
	// ダミー（入れ替えオブジェクトの表示に使う用）
	public ContentObject mChangeSelectContent;
	
	// 消滅時に落ちてくるコンテンツ
	public FallContentObject[] mFallContent = new FallContentObject[TATE_CONTENT_COUNT * YOKO_CONTENT_COUNT];
	
	// 通常時配列
	private int[] mDefaultIndex = {
			0, 0, 1, 1, 3, 4,
			2, 2, 0, 5, 1, 3,
			1, 4, 2, 2, 1, 1,
			1, 5, 3, 1, 2, 2,
			3, 2, 3, 1, 0, 1,
			4, 5, 0, 5, 4, 2,
			4, 1, 0, 0, 3, 1,
			2, 2, 5, 2, 1, 1
		};
	
	// 裏技配列
	private int[] mExtraIndex = { 1, 4, 4, 3, 1, 3, 4, 2, 5};

	// 何ブロックの横コンテンツか保存用
	private int mAllContentCount;
	/**
	 * These copy the constants so the getters can expose them; resetTouchInfo loops over their
	 * product, 48 cells.
	 */
	private int mYokoContentCount;
	private int mTateContentCount;
	// タッチしたコンテンツ有無保存用
	private int mTouchSelectIndex;
	// 入れ替え対象コンテンツ保存用
	private int mChangeSelectIndex;
	// ぬるぬるアニメーション用（コンテンツ入れ替え用）
	private float mChangeDeltaX;
	/**
	 * This is the per-frame step of a swap, set by setChangeInfo to one tenth of the distance
	 * between the two cells.
	 */
	private float mChangeDeltaY;
	// ぬるぬるアニメーション用（コンテンツ落下用）
	private float mFallDeltaY;
	
	// アニメーション時間保存・ベース時間保存
	private int mChangeCount;
	/**
	 * Counts the frames of a one-row drop down from FALL_COUNT, 11. When it reaches 0, each fall
	 * slot's row count is decremented and the counter is reloaded.
	 */
	private int mFallCount;
	private int mFallRowIndex;
	
	// レンサ開始の初期行設定
	private int mStartFallCount;
	
	// 大きくするサイズ
	private float mEffectSize;
	
	// 同時最大レンサ数
	private int mMaxRensaCount;
	// 得点表示用
	public PointObject[] mPointContent;
	
	// ステージリセット時点滅表示用フラグ
	private boolean mIsEffectOn;
	// 点滅表示のアニメーションに使うベース時間
	private long mIsEffectOnBaseTime;
	
	// 最大表示行数
	private static final int TATE_CONTENT_COUNT = 8;
	// 最大表示列数
	private static final int YOKO_CONTENT_COUNT = 6;
	// 入れ替えアニメーション速度
	private static final int CHANGE_COUNT = 10;
	// 落下アニメーション速度
	private static final int FALL_COUNT = 11;
	// 1ブロックの大きさ
	private static final float CONTENT_DURING = 0.2f;
	// レンサ開始の初期行設定に使う値
	private static final int START_FALL_COUNT = 10;
	
	// コンテンツの最大インデックス
	public static final int MAX_CONTENT_INDEX = 6;

	public HowToPlayContentManager()
	{
		// Sixteen labels, matching mMaxRensaCount set below. Every label loop uses that field as
		// its bound, so the array length and the field must stay equal.
		mPointContent = new PointObject[16];
		
		// 実際に表示する位置に配置
		for(int i = 0; i < TATE_CONTENT_COUNT; ++i)
		{
			for(int j = 0; j < YOKO_CONTENT_COUNT; ++j)
			{
				// x = 0.2*(j-2)-0.1 spans -0.5 to 0.5 over columns 0 to 5, and y = 0.2*(i-4) spans
				// -0.8 for row 0 to 0.6 for row 7. The walls sit at ±0.7, the ceiling at 0.8 and
				// the floor at -1.0. Each fall slot starts on its own cell with index
				// MAX_CONTENT_INDEX.
				mContent[i*YOKO_CONTENT_COUNT+j]
						= new ContentObject(
								CONTENT_DURING*(j-2)-(CONTENT_DURING/2),
								CONTENT_DURING*(i-TATE_CONTENT_COUNT/2),
								CONTENT_DURING, mDefaultIndex[i*YOKO_CONTENT_COUNT+j]);
				// 消滅後にコンテンツを実際の停止させる位置に落下させる為の配列
				mFallContent[i*YOKO_CONTENT_COUNT+j]
				        = new FallContentObject(
						CONTENT_DURING*(j-2)-(CONTENT_DURING/2),
						CONTENT_DURING*(i-TATE_CONTENT_COUNT/2),
						CONTENT_DURING, MAX_CONTENT_INDEX);
			}
		}
		
		// コンテンツの壁配置
		// 2は天井と床の分を足している
		for(int i = 0; i < TATE_CONTENT_COUNT+2; ++i)
		{
			// 左の壁
			mLeftWaku[i] = new ContentObject(
					-0.7f,
					CONTENT_DURING*(i-TATE_CONTENT_COUNT/2-1),
					CONTENT_DURING, MAX_CONTENT_INDEX);
			
			// 右の壁
			mRightWaku[i] = new ContentObject(
					0.7f,
					CONTENT_DURING*(i-TATE_CONTENT_COUNT/2-1),
					CONTENT_DURING, MAX_CONTENT_INDEX);
		}
		
		// コンテンツの天井や床の壁配置
		for(int i = 0; i < YOKO_CONTENT_COUNT; ++i)
		{
			// 天井
			 mUpWaku[i] = new ContentObject(
					CONTENT_DURING*(i-2)-(CONTENT_DURING/2),
					CONTENT_DURING*TATE_CONTENT_COUNT/2,
					CONTENT_DURING, MAX_CONTENT_INDEX);
			 
			// 床
			 mDownWaku[i] = new ContentObject(
					CONTENT_DURING*(i-2)-(CONTENT_DURING/2),
					CONTENT_DURING*(-TATE_CONTENT_COUNT/2-1),
					CONTENT_DURING, MAX_CONTENT_INDEX);
		}
		
		// ゲーム部分の枠配置
		mGameWaku = new Object(0.0f, (mUpWaku[0].getY()+mDownWaku[0].getY())/2, 2.52f);
		
		// ダミーの作成
		mTouchSelectContent = new ContentObject(mContent[0].getX(), mContent[0].getY(), mContent[0].getWidth(), 0, false);
		// The dummies take the position and size of cells 0 and 1 only as a starting point;
		// setChangeInfo moves them onto the two cells actually being swapped.
		mChangeSelectContent = new ContentObject(mContent[1].getX(), mContent[1].getY(), mContent[1].getWidth(), 0, false);
		
		mAllContentCount = TATE_CONTENT_COUNT * YOKO_CONTENT_COUNT;
		mYokoContentCount = YOKO_CONTENT_COUNT;
		mTateContentCount = TATE_CONTENT_COUNT;
		
		mTouchSelectIndex = 0;
		mChangeSelectIndex = 0;
		mChangeDeltaX = 0.0f;
		mChangeDeltaY = 0.0f;
		// 0.2/11 is about 0.018, so 11 frames of updateFallContent lower a slot by exactly one
		// block height.
		mFallDeltaY = (CONTENT_DURING/FALL_COUNT);
		mChangeCount = CHANGE_COUNT;
		mFallCount = FALL_COUNT;
		mFallRowIndex = 0;
		
		mStartFallCount = TATE_CONTENT_COUNT*START_FALL_COUNT;
		
		mEffectSize = 0.0f;
		
		mMaxRensaCount = 16;
		for(int i = 0; i < mMaxRensaCount; ++i)
		{
			mPointContent[i] = new PointObject(0.0f, 0.0f, 0.15f);
		}
		
		mIsEffectOn = false;
		// Base time for the blink in updateIsEffectOn; starting it now delays the first toggle by
		// 80 ms.
		mIsEffectOnBaseTime = System.currentTimeMillis();
		
		mExtraSelectIndex = 0;
	}
	
	// 表示されているコンテンツの情報をリセットする（ステージ再スタート）
	public void resetAllContent()
	{
		// 配列の中身をリセットする
		for(int i = 0; i < TATE_CONTENT_COUNT; ++i)
		{
			for(int j = 0; j < YOKO_CONTENT_COUNT; ++j)
			{
				// Counts and delete flags are cleared so setRensaInfo starts from zero; cells that
				// are not run heads are never written by it.
				mContent[i*YOKO_CONTENT_COUNT+j].setIndex(mDefaultIndex[i*YOKO_CONTENT_COUNT+j]);
				mContent[i*YOKO_CONTENT_COUNT+j].setIsDelete(false);
				mContent[i*YOKO_CONTENT_COUNT+j].setTateCombineCount(0);
				mContent[i*YOKO_CONTENT_COUNT+j].setYokoCombineCount(0);
				mFallContent[i*YOKO_CONTENT_COUNT+j].setIsShow(false);
				mFallContent[i*YOKO_CONTENT_COUNT+j].setIndex(MAX_CONTENT_INDEX);
			}
		}
		
		// レンサ情報をコンテンツとして設定する
		setRensaInfo();
		
		// レンサ情報が一つも無いようにする
		while(checkMaxRensaCount() >= 2)
		{
			// 連鎖しているマスのインデックスを変更する
			changeRensaIndex(MAX_CONTENT_INDEX);
			// レンサ情報をコンテンツとして設定する
			setRensaInfo();
		}
		
		// 落下用コンテンツに現在のコンテンツの色を設定する
		for(int i = 0; i < TATE_CONTENT_COUNT; ++i)
		{
			for(int j = 0; j < YOKO_CONTENT_COUNT; ++j)
			{
				// By this point no line of three or more is left: the loop above calls addIndex(6)
				// on run heads and rescans while checkMaxRensaCount reports a count of 2 or more.
				// The fall slots then take the final colours.
				mFallContent[i*YOKO_CONTENT_COUNT+j].setIndex(mContent[i*YOKO_CONTENT_COUNT+j].getIndex());
			}
		}
		// 落下する初期コンテンツの表示準備
		for(int i = 0; i < YOKO_CONTENT_COUNT; ++i)
		{
			// Slots 0 to 5 are the bottom row, and only they are made visible here.
			mFallContent[i].setIsShow(true);
		}
		
		mFallRowIndex = 0;
		
		mStartFallCount = TATE_CONTENT_COUNT*START_FALL_COUNT;
		
		mEffectSize = 0.0f;
		
		// 裏技配列をリセットする
		mExtraSelectIndex = 0;
	}
	
	// 入れ替え情報を格納する
	public void setChangeInfo(int touchIndex, int selectIndex)
	{
		// 入れ替え対象のコンテンツ番号を設定する
		mChangeSelectIndex = selectIndex;
		
		// 選択したブロックと入れ替え対象のブロックを非表示にする
		mContent[mChangeSelectIndex].setIsShow(false);
		// mTouchSelectIndex must already hold the touched cell, set through setTouchSelectIndex,
		// because the touched side is read from that field. Both real cells are hidden while the
		// dummies are drawn in their place.
		mContent[mTouchSelectIndex].setIsShow(false);
		
		// 表示用オブジェクトに選択した場所の情報に変更する
		mTouchSelectContent.setX(mContent[mTouchSelectIndex].getX());
		mTouchSelectContent.setY(mContent[mTouchSelectIndex].getY());
		mTouchSelectContent.setIndex(mContent[mTouchSelectIndex].getIndex());
		mTouchSelectContent.setIsShow(true);
		
		mChangeSelectContent.setX(mContent[mChangeSelectIndex].getX());
		mChangeSelectContent.setY(mContent[mChangeSelectIndex].getY());
		mChangeSelectContent.setIndex(mContent[mChangeSelectIndex].getIndex());
		
		// Example: touched cell 0 at x -0.5 and target cell 1 at x -0.3 give ΔX = (-0.5+0.3)/10 =
		// -0.02. The touch dummy moves +0.02 and the other moves -0.02 each frame, so after 10
		// frames each stands on the other's cell.
		mChangeDeltaX = (mContent[mTouchSelectIndex].getX()-mContent[mChangeSelectIndex].getX())/CHANGE_COUNT;
		mChangeDeltaY = (mContent[mTouchSelectIndex].getY()-mContent[mChangeSelectIndex].getY())/CHANGE_COUNT;
		
		mChangeSelectContent.setIsShow(true);
		
		// updateChangeContent counts down from this reload, so a swap lasts 10 calls.
		mChangeCount = CHANGE_COUNT;
	}
	
	// コンテンツが入れ替わるアニメーション
	// 処理が完了したらtrueを返す
	public boolean updateChangeContent()
	{
		// デフォルトはまだ入れ替わるアニメーション処理中
		boolean fin = false;
		
		// Opposite signs move the two dummies toward each other along the same line.
		mTouchSelectContent.addX(-mChangeDeltaX);
		mTouchSelectContent.addY(-mChangeDeltaY);
		
		mChangeSelectContent.addX(mChangeDeltaX);
		mChangeSelectContent.addY(mChangeDeltaY);
		
		// 変化させる時間をカウントする
		--mChangeCount;
		
		// 変化させる時間が終了した場合の処理
		if(mChangeCount <= 0)
		{
			// アニメーション終了後、コンテンツの値を設定する
			mContent[mTouchSelectIndex].setIndex(mChangeSelectContent.getIndex());
			// The colours come from the dummies, which still hold the pre-swap colours, so no
			// temporary is needed. This branch runs on the 10th call after setChangeInfo.
			mContent[mChangeSelectIndex].setIndex(mTouchSelectContent.getIndex());
			
			// 変化オブジェクトの表示をオフにする
			mChangeSelectContent.setIsShow(false);
			mTouchSelectContent.setIsShow(false);
			
			// 入れ替えアニメーション前に非表示にしたコンテンツを再度表示するようにする
			mContent[mTouchSelectIndex].setIsShow(true);
			mContent[mChangeSelectIndex].setIsShow(true);
			
			// アニメーションが完了した
			fin = true;
		}
		
		return fin;
	}
	
	// コンテンツがつながっているかを判別
	// ヨコかタテにN個同じ目があれば、そこにN-1ポイントを付ける
	// さらにN個分のコンテンツを消滅させる
	// コンテンツを消した個数分のポイントを返却
	public int setCombineInfo()
	{
		// 追加するポイント
		int addPoint = 0;
		
		// タテ・ヨコに連鎖しているかを表す数値を再度リセットする
		for(int i = 0; i < TATE_CONTENT_COUNT; ++i)
		{
			for(int j = 0; j < YOKO_CONTENT_COUNT; ++j)
			{
				mContent[i*YOKO_CONTENT_COUNT+j].setYokoCombineCount(0);
				mContent[i*YOKO_CONTENT_COUNT+j].setTateCombineCount(0);
			}
		}
		
		// レンサ情報をコンテンツとして設定する
		setRensaInfo();
		
		// 横に連鎖しているか確認する
		for(int i = 0; i < TATE_CONTENT_COUNT; ++i)
		{
			// マイナスは連鎖していないとする
			int rensa = -1;
			
			for(int j = 0; j < YOKO_CONTENT_COUNT; ++j)
			{
				// 今のヨコ連鎖チェックで連鎖してない、かつ配列の連鎖情報が２以上
				// 最初に見つかった時点で情報を保存、ポイント計算、ポイント格納を行う
				if(rensa < 0 && mContent[i*YOKO_CONTENT_COUNT+j].getYokoCombineCount() >= 2)
				{
					// setRensaInfo stores at a run's head the number of following equal cells, so
					// 2 means three in a line. That is why the threshold is 2, and the score is
					// count-1: three in a line gives 1 point and four give 2.
					rensa = mContent[i*YOKO_CONTENT_COUNT+j].getYokoCombineCount();
					
					// ポイントを表示する場所を探す
					for(int k = 0; k < mMaxRensaCount; ++k)
					{
						// ポイント数が０より大きいオブジェクトは使用中、０はまだ使われていない
						if(mPointContent[k].getPoint() <= 0)
						{
							// The label goes on the run's second cell, j+1, which is always inside
							// the row because a count of 2 or more means j+2 ≤ 5. If all 16 labels
							// are in use, no label is shown but the points are still added.
							mPointContent[k].setPoint(rensa-1);
							mPointContent[k].setX(mContent[i*YOKO_CONTENT_COUNT+j+1].getX());
							mPointContent[k].setY(mContent[i*YOKO_CONTENT_COUNT+j+1].getY());
							
							// 空いているポイントオブジェクトを見つけたのでループを終了
							break;
						}
					}
					
					// ポイント計算を行う
					// 連鎖しているコンテンツ数ー１が１ポイントとなる
					// 連鎖数２の場合は、1ポイント
					addPoint += rensa-1;
				}
				
				// 連鎖している場合はコンテンツの消滅フラグをオンにする
				if(rensa >= 0)
				{
					// rensa counts down from the head's count to -1, marking count+1 cells. For a
					// head count of 2 at column 1, columns 1 to 3 are marked. At column 4 rensa is
					// -1, so a run starting right there is still found.
					mContent[i*YOKO_CONTENT_COUNT+j].setIsDelete(true);
					// 連鎖しているブロックを１減らす
					--rensa;
				}
				// 連鎖していない場合は消滅フラグをオフにする
				else
				{
					// The horizontal pass writes every cell's flag and clears flags left from an
					// earlier call. The vertical pass below only sets flags, so a cell in either
					// kind of run stays marked.
					mContent[i*YOKO_CONTENT_COUNT+j].setIsDelete(false);
				}
			}
		}
		
		// 縦に連鎖しているか確認する
		for(int i = 0; i < YOKO_CONTENT_COUNT; ++i)
		{
			// マイナスは連鎖していないとする
			int rensa = -1;
			
			for(int j = 0; j < TATE_CONTENT_COUNT; ++j)
			{
				// 今のタテ連鎖チェックで連鎖してない、かつ配列の連鎖情報が２以上
				// 最初に見つかった時点で情報を保存、ポイント計算、ポイント格納を行う
				if(rensa < 0 && mContent[j*YOKO_CONTENT_COUNT+i].getTateCombineCount() >= 2)
				{
					// Same scan up a column, with j counting rows from the bottom. The label goes
					// on the cell one row above the head.
					rensa = mContent[j*YOKO_CONTENT_COUNT+i].getTateCombineCount();
					
					// ポイントを表示する場所を探す
					for(int k = 0; k < mMaxRensaCount; ++k)
					{
						// ポイント数が０より大きいオブジェクトは使用中、０はまだ使われていない
						if(mPointContent[k].getPoint() <= 0)
						{
							mPointContent[k].setPoint(rensa-1);
							mPointContent[k].setX(mContent[(j+1)*YOKO_CONTENT_COUNT+i].getX());
							mPointContent[k].setY(mContent[(j+1)*YOKO_CONTENT_COUNT+i].getY());
							
							// 空いているポイントオブジェクトを見つけたのでループを終了
							break;
						}
					}
					
					// ポイント計算を行う
					// 連鎖しているコンテンツ数ー１が１ポイントとなる
					// 連鎖数２の場合は、1ポイント
					addPoint += rensa-1;
				}
				
				// 連鎖している場合はコンテンツの消滅フラグをオンにする
				// 連鎖していない場合はヨコの判定結果を残す
				if(rensa >= 0)
				{
					mContent[j*YOKO_CONTENT_COUNT+i].setIsDelete(true);
					// 連鎖しているブロックを１減らす
					--rensa;
				}
			}
		}
		
		// A cell in both a row run and a column run adds to the score once for each run.
		return addPoint;
	}
	
	// ポイント表示用コンテンツの表示情報を書き変える
	public void showPointContent()
	{
		for(int i = 0; i < mMaxRensaCount; ++i)
		{
			// Only labels given points by setCombineInfo are shown. resetPointContent sets points
			// to 0, which frees a label for the next search.
			if(mPointContent[i].getPoint() > 0)
			{
				// ポイントがある場合は表示状態に変える
				mPointContent[i].setIsShow(true);
			}
		}
	}
	
	// ポイント表示用データを削除する
	public void resetPointContent()
	{
		for(int i = 0; i < mMaxRensaCount; ++i)
		{
			// ポイントを削除する
			mPointContent[i].setPoint(0);
			// ポイント表示をオフにする
			mPointContent[i].setIsShow(false);
		}
	}
	
	// マスのどこが何個連鎖しているかをフォーマットする
	// 連鎖先頭のマスに、後に続く同じ色のマスの個数が格納される
	private void setRensaInfo()
	{
		// 横目チェック
		for(int i = 0; i < TATE_CONTENT_COUNT; ++i)
		{
			// 行の先頭マスからチェックを始める
			int checkContentIndex = i*YOKO_CONTENT_COUNT;
			// Holds the current run head's index and colour; a colour change writes the count to
			// that head and starts a new head. For default row 0 (0,0,1,1,3,4), column 0 gets 1,
			// column 2 gets 1 and column 4 gets 0.
			int colorIndex = mContent[checkContentIndex].getIndex();
			int combineCount = 0;
			
			for(int j = 1; j < YOKO_CONTENT_COUNT; ++j)
			{
				// チェック対象の連鎖が同じ色の場合
				if(colorIndex == mContent[i*YOKO_CONTENT_COUNT+j].getIndex())
				{
					++combineCount;
					// この行の一番後ろの場合は、ここでセット
					if(j==YOKO_CONTENT_COUNT-1)
					{
						// A run reaching the last column has no colour change after it, so its
						// count is written here instead.
						mContent[checkContentIndex].setYokoCombineCount(combineCount);
					}
				}
				// チェック対象の連鎖が違う色の場合
				else
				{
					mContent[checkContentIndex].setYokoCombineCount(combineCount);
					checkContentIndex = i*YOKO_CONTENT_COUNT+j;
					colorIndex = mContent[checkContentIndex].getIndex();
					combineCount = 0;
				}
			}
		}
		
		// 縦目チェック
		for(int i = 0; i < YOKO_CONTENT_COUNT; ++i)
		{
			// 列の先頭マスからチェックを始める
			int checkContentIndex = i;
			int colorIndex = mContent[checkContentIndex].getIndex();
			int combineCount = 0;
			
			for(int j = 1; j < TATE_CONTENT_COUNT; ++j)
			{
				// チェック対象の連鎖が同じ色の場合
				if(colorIndex == mContent[j*YOKO_CONTENT_COUNT+i].getIndex())
				{
					++combineCount;
					// 一番下の場合は、ここでセットしてあげないといけない
					if(j==TATE_CONTENT_COUNT-1)
					{
						mContent[checkContentIndex].setTateCombineCount(combineCount);
					}
				}
				// チェック対象の連鎖が違う色の場合
				else
				{
					mContent[checkContentIndex].setTateCombineCount(combineCount);
					// i+j*6 is the same cell as j*6+i, in row j of column i.
					checkContentIndex = i+j*YOKO_CONTENT_COUNT;
					colorIndex = mContent[checkContentIndex].getIndex();
					combineCount = 0;
				}
			}
		}
	}
	
	// インデックスを繰り上げる
	private void changeRensaIndex(int maxIndex)
	{
		for(int i = 0; i < YOKO_CONTENT_COUNT; ++i)
		{
			for(int j = 0; j < TATE_CONTENT_COUNT; ++j)
			{
				// 横か縦に連鎖している場合はインデックスを変更する
				if(mContent[j*YOKO_CONTENT_COUNT+i].getYokoCombineCount() >= 2)
				{
					// Only heads carry a count of 2 or more, so only the first cell of each long
					// run is changed. What addIndex does with 6 is left to ContentObject.
					mContent[j*YOKO_CONTENT_COUNT+i].addIndex(maxIndex);
				}
				else if(mContent[j*YOKO_CONTENT_COUNT+i].getTateCombineCount() >= 2)
				{
					mContent[j*YOKO_CONTENT_COUNT+i].addIndex(maxIndex);
				}
			}
		}		
	}
	
	// 連鎖の最大数を確認する
	private int checkMaxRensaCount()
	{
		// Returns the largest stored count, horizontal or vertical, over all cells; a result of 2
		// or more means some line of three exists.
		int maxRensa = 0;
		
		for(int i = 0; i < YOKO_CONTENT_COUNT; ++i)
		{
			for(int j = 0; j < TATE_CONTENT_COUNT; ++j)
			{
				if(mContent[j*YOKO_CONTENT_COUNT+i].getYokoCombineCount() > maxRensa)
				{
					maxRensa = mContent[j*YOKO_CONTENT_COUNT+i].getYokoCombineCount();
				}
				if(mContent[j*YOKO_CONTENT_COUNT+i].getTateCombineCount() > maxRensa)
				{
					maxRensa = mContent[j*YOKO_CONTENT_COUNT+i].getTateCombineCount();
				}
			}
		}
		
		return maxRensa;
	}
	
	public boolean updateEffectSize()
	{
		// デフォルトは大きくしてる途中
		boolean fin = false;
		
		// Growing by 0.016 from 0, the size is about 0.272 after 17 calls and about 0.288 after
		// 18, so true comes from the 18th call on. The value is not capped; resetAllContent and
		// setFallContentInfo reset it to 0.
		mEffectSize += 0.016f;
		
		if(mEffectSize >= 0.28f)
		{
			fin = true;
		}
		
		return fin;
	}
	
	// ポイントを表示させる
	public void updatePoint()
	{
		for(int i = 0; i < mMaxRensaCount; ++i)
		{
			if(mPointContent[i].getPoint() > 0)
			{
				// Labels holding points rise 0.0015 per call; labels with 0 points stay still.
				mPointContent[i].addY(0.0015f);
			}
		}
	}
	
	// ステージ再スタート時にエフェクトを入れ込むのの調節を行う
	public void updateIsEffectOn()
	{
		// The flag toggles once at least 80 ms have passed since the last toggle. Because the base
		// time is reset at each toggle, the blink period also depends on how often this is called.
		if((System.currentTimeMillis() - mIsEffectOnBaseTime) >= 5*16)
		{
			if(mIsEffectOn == true)
			{
				mIsEffectOn = false;
			}
			else
			{
				mIsEffectOn = true;
			}
			
			mIsEffectOnBaseTime = System.currentTimeMillis();
		}
	}
	
	// 消滅後落下してくる連鎖していないコンテンツの情報を整理する
	public void setFallContentInfo()
	{
		// First, every slot is cleared, hidden and put at its own cell's y with no rows to fall;
		// slots the loop below does not fill stay still.
		for(int i = 0; i < YOKO_CONTENT_COUNT; ++i)
		{
			for(int j = 0; j < TATE_CONTENT_COUNT; ++j)
			{
				// 表示状態をオフ、Yの値は元配列のY値と同じ
				mFallContent[j*YOKO_CONTENT_COUNT+i].setIndex(MAX_CONTENT_INDEX);
				mFallContent[j*YOKO_CONTENT_COUNT+i].setIsShow(false);
				mFallContent[j*YOKO_CONTENT_COUNT+i].setY(mContent[j*YOKO_CONTENT_COUNT+i].getY());
				mFallContent[j*YOKO_CONTENT_COUNT+i].setFallRowCount(0);
			}
		}
		
		// 落下アニメーションの時間もリセットする
		mFallCount = FALL_COUNT;
		
		// 消滅したコンテンツ数と落下コンテンツの格納位置
		int extraCount = 0;
		// Column state, reset after each column: deleted cells counted, next slot to fill, whether
		// a deleted cell was seen, and deleted cells below the current one.
		int fallIndex = 0;
		
		// 消滅したコンテンツより上かどうかの判別用フラグ
		boolean isSetOk = false;
		boolean isLastDelete = false;
		int fallRowCount = 0;
		
		for(int i = 0; i < YOKO_CONTENT_COUNT; ++i)
		{
			for(int j = 0; j < TATE_CONTENT_COUNT; ++j)
			{
				// 消滅フラグがセットされているならtrue
				if(mContent[j*YOKO_CONTENT_COUNT+i].getIsDelete())
				{
					// The column is scanned from the bottom up; cells below the first deleted cell
					// are never copied because they do not move.
					++extraCount;
					isSetOk = true;
					++fallRowCount;
					
					// This is set when the top row is deleted, because the last kept slot then
					// lies below removed cells and the first new cell must start at the ceiling
					// instead.
					if(j == TATE_CONTENT_COUNT-1)
					{
						isLastDelete = true;
					}
				}
				// 消滅したコンテンツより上にあるコンテンツは配列に情報を移す
				else if(isSetOk == true)
				{
					// Slot k stands for row (first deleted row + k), the row where the cell lands;
					// it keeps its current y and falls one row per deleted cell below it. Example:
					// rows 2 to 4 deleted puts rows 5 to 7 into slots 0 to 2 with count 3, and row
					// 5 goes from y 0.2 to -0.4, row 2.
					mFallContent[fallIndex*YOKO_CONTENT_COUNT+i].setY(mContent[j*YOKO_CONTENT_COUNT+i].getY());
					mFallContent[fallIndex*YOKO_CONTENT_COUNT+i].setIndex(mContent[j*YOKO_CONTENT_COUNT+i].getIndex());
					// 表示範囲内かのチェック
					if(mFallContent[fallIndex*YOKO_CONTENT_COUNT+i].getY() <= mUpWaku[0].getY())
					{
						mFallContent[fallIndex*YOKO_CONTENT_COUNT+i].setIsShow(true);
					}
					mFallContent[fallIndex*YOKO_CONTENT_COUNT+i].setFallRowCount(fallRowCount);
					++fallIndex;
				}
			}
			
			// 消滅したコンテンツがあるなら裏技用のコンテンツ生成
			if(extraCount > 0)
			{
				// 裏技配列のコンテンツをextraCount分足す
				for(int j = 0; j < extraCount; ++j)
				{
					// １個下のコンテンツのY座標に１ブロック分足す
					if(fallIndex > 0 && isLastDelete == false)
					{
						// New cells stack one block above the previous slot. Continuing the
						// example, slots 3 to 5 start at 0.8, 1.0 and 1.2 and fall 3 rows to rows
						// 5 to 7.
						mFallContent[fallIndex*YOKO_CONTENT_COUNT+i].setY(mFallContent[(fallIndex-1)*YOKO_CONTENT_COUNT+i].getY()+CONTENT_DURING);
					}
					// 下のコンテンツが無い場合は一番上の行のY座標に１ブロック分足す
					else
					{
						// The column's top slot still holds row 7's y of 0.6 here, because slot 7
						// can only be filled by later extras. The new cell therefore starts at
						// 0.8, the ceiling row.
						mFallContent[fallIndex*YOKO_CONTENT_COUNT+i].setY(mFallContent[(TATE_CONTENT_COUNT-1)*YOKO_CONTENT_COUNT+i].getY()+CONTENT_DURING);
						// リセット
						isLastDelete = false;
					}
					// 裏技配列を使い切った後は0を設定する
					if(mExtraSelectIndex < mExtraIndex.length)
					{
						// mExtraSelectIndex is shared across columns and calls and advances once
						// per new cell; only resetAllContent rewinds it. After its 9 entries,
						// every new cell gets index 0.
						mFallContent[fallIndex*YOKO_CONTENT_COUNT+i].setIndex(mExtraIndex[mExtraSelectIndex]);
					}
					else
					{
						mFallContent[fallIndex*YOKO_CONTENT_COUNT+i].setIndex(0);
					}
					++mExtraSelectIndex;
					// 表示範囲内かのチェック
					if(mFallContent[fallIndex*YOKO_CONTENT_COUNT+i].getY() <= mUpWaku[0].getY())
					{
						mFallContent[fallIndex*YOKO_CONTENT_COUNT+i].setIsShow(true);
					}
					// New cells fall by the column's full count of deleted cells. Those above the
					// ceiling stay hidden until updateFallContent brings them down to 0.8.
					mFallContent[fallIndex*YOKO_CONTENT_COUNT+i].setFallRowCount(fallRowCount);
					++fallIndex;
				}
			}
			
			// 一列先に進んだので再度リセット
			extraCount = 0;
			fallIndex = 0;
			isSetOk = false;
			isLastDelete = false;
			fallRowCount = 0;
		}
		
		// エフェクトサイズのリセットも忘れない
		mEffectSize = 0.0f;
	}
	
	// 消滅するコンテンツより上のコンテンツは非表示にする
	public void setIsShowbyFalling()
	{
		// 一度消滅フラグを確認して、確認後だったら表示状態をオフにする
		boolean setIsShowFalse = false;
		
		// In each column, every cell above the first deleted cell is hidden, while the deleted
		// cell itself and the cells below are left as they are; the fall slots draw the moving
		// cells in the meantime.
		for(int i = 0; i < YOKO_CONTENT_COUNT; ++i)
		{
			for(int j = 0; j < TATE_CONTENT_COUNT; ++j)
			{
				if(setIsShowFalse == false)
				{
					if(mContent[j*YOKO_CONTENT_COUNT+i].getIsDelete())
					{
						setIsShowFalse = true;
					}
				}
				else
				{
					mContent[j*YOKO_CONTENT_COUNT+i].setIsShow(false);
				}
			}
			
			// フラグはもとに戻す
			setIsShowFalse = false;
		}
	}
	
	// 落下中のコンテンツ処理
	// 落下処理中はfalseで返す
	public boolean updateFallContent()
	{
		// デフォルトは落下中として、処理終了の場合にはtrueに変える
		boolean fin = false;
		
		for(int i = 0; i < YOKO_CONTENT_COUNT; ++i)
		{
			for(int j = 0; j < TATE_CONTENT_COUNT; ++j)
			{
				// 落下フラグが立っている場合は落下させる
				if(mFallContent[j*YOKO_CONTENT_COUNT+i].getFallRowCount() > 0)
				{
					// Each slot with rows left moves down 0.2/11 per frame, which is one block
					// every 11 frames.
					mFallContent[j*YOKO_CONTENT_COUNT+i].addY(-mFallDeltaY);
					
					// 表示範囲内かのチェック
					if(mFallContent[j*YOKO_CONTENT_COUNT+i].getY() <= mUpWaku[0].getY())
					{
						mFallContent[j*YOKO_CONTENT_COUNT+i].setIsShow(true);
					}
				}
			}
		}
		
		// 一行落とすまでの時間をカウントする
		--mFallCount;
		
		// 一行落とし終わった場合、処理を初期状態に戻す
		if(mFallCount <= 0)
		{
			// 処理終了したかのチェックのフラグ（初期はtrue）
			fin = true;
			// 処理を初期状態に戻す
			mFallCount = FALL_COUNT;
			
			// 全ての落下フラグが終わっているかをチェック
			for(int i = 0; i < YOKO_CONTENT_COUNT; ++i)
			{
				// Every 11 frames each slot's row count is decremented, and the drop counts as
				// finished only when no slot reports more than 0.
				for(int j = 0; j < TATE_CONTENT_COUNT; ++j)
				{
					// チェックをして減算も行う
					if(mFallContent[j*YOKO_CONTENT_COUNT+i].decFallRowCount() > 0)
					{
						// 一度でも０より大きい場合は、処理未完了とする
						fin = false;
					}
				}
			}
		}
		
		return fin;
	}
	
	// 落下情報をコンテンツ表示用配列に格納
	public void setFallContentInfoToContent()
	{
		// 落下情報の何個目まで格納したかを記憶する
		int fallContentIndex = 0;
		boolean setIndex = false;
		
		for(int i = 0; i < YOKO_CONTENT_COUNT; ++i)
		{
			for(int j = 0; j < TATE_CONTENT_COUNT; ++j)
			{
				// まだ最初の値をコンテンツに格納してない場合はフラグをチェック
				if(setIndex == false)
				{
					// 消滅フラグがあるかをチェックする
					if(mContent[j*YOKO_CONTENT_COUNT+i].getIsDelete())
					{
						// その消滅フラグのあるマスに落下のマス情報を格納する
						mContent[j*YOKO_CONTENT_COUNT+i].setIndex(mFallContent[fallContentIndex*YOKO_CONTENT_COUNT+i].getIndex());
						// The first deleted cell from the bottom takes slot 0, and each cell above
						// takes the next slot. This matches the packing in setFallContentInfo, and
						// cells below keep their colour.
						mContent[j*YOKO_CONTENT_COUNT+i].setIsShow(true);
						mContent[j*YOKO_CONTENT_COUNT+i].setIsDelete(false);
						// フラグを立てる
						setIndex = true;
						// 格納したので一つずらす
						++fallContentIndex;
					}
				}
				// 最初の値を格納した後のマス
				else
				{
					// そのマスに落下のマス情報を格納する
					mContent[j*YOKO_CONTENT_COUNT+i].setIndex(mFallContent[fallContentIndex*YOKO_CONTENT_COUNT+i].getIndex());
					mContent[j*YOKO_CONTENT_COUNT+i].setIsShow(true);
					mContent[j*YOKO_CONTENT_COUNT+i].setIsDelete(false);
					// 格納したので一つずらす
					++fallContentIndex;
				}
			}
			// コンテンツに値が登録されたので再度リセット
			setIndex = false;
			// Reset for the next column, so each column's slots are read again from slot 0.
			fallContentIndex = 0;
		}
	}
	
	// タッチ情報のリセットをする
	public void resetTouchInfo()
	{
		// 今表示されてる最大のコンテンツの表示/非表示を再度設定
		for(int i = 0; i < mYokoContentCount*mTateContentCount; ++i)
		{
			// Shows and undeletes all 48 cells, undoing what setIsShowbyFalling hid and the flags
			// setCombineInfo set.
			mContent[i].setIsShow(true);
			mContent[i].setIsDelete(false);
		}
		
		// 選択対象の再リセット
		mTouchSelectIndex = -1;
		// -1 means nothing is selected; setChangeInfo uses these fields as mContent indices, so a
		// real index must be set first.
		mChangeSelectIndex = -1;
		// アニメーションの移動距離をリセット
		mChangeDeltaX = 0.0f;
		mChangeDeltaY = 0.0f;
		// ダミーオブジェクトの非表示
		mChangeSelectContent.setIsShow(false);
		mTouchSelectContent.setIsShow(false);
	}
	
	// ゲッター群
	public boolean getIsEffectOn() { return mIsEffectOn; }
	public int getAllContentCount() { return mAllContentCount; }
	public int getYokoContentCount() { return mYokoContentCount; }
	public int getTateContentCount() { return mTateContentCount; }
	public int getTouchSelectIndex() { return mTouchSelectIndex; }
	public int getChangeSelectIndex() { return mChangeSelectIndex; }
	public float getEffectSize() { return mEffectSize; }
	public int getMaxRensaCount() { return mMaxRensaCount ; }
	
	// セッター群
	public void setTouchSelectIndex(int index) { mTouchSelectIndex = index; }
	/**
	 * Stored as given with no range check; for setChangeInfo and updateChangeContent they must lie
	 * from 0 to 47.
	 */
	public void setChangeSelectIndex(int index) { mChangeSelectIndex = index; }
	
	// 裏技用配列を操作するためのindex値
	private int mExtraSelectIndex;
}
