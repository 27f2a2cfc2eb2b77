/*
 * Runs a 6-column by 8-row block-matching board. It deals a random board with no run of three and
 * animates its rows dropping in. A touched cell can swap with an orthogonal neighbour; runs of
 * three or more are then marked for deletion, scored and given floating point markers, and
 * surviving and new random cells drop into the gaps. Cells live in a row-major array with row 0 at
 * the bottom, and a parallel array of falling copies carries the drop animations. The state needs
 * calls in this order: resetAllContent, then updateStartFall until true; checkTouchContent,
 * checkTouchMoveContent, then updateChangeContent until true; setCombineInfo; setFallContentInfo
 * and setIsShowbyFalling, then updateFallContent until true, then setFallContentInfoToContent.
 */
package com.lannodex.block;

import java.util.Random;

public class ContentManager {

	/**
	 * Number of block colours: random colours are drawn from 0 to 5, and the value 6 itself is
	 * given to frame cells and to unused falling copies.
	 */
	public static final int MAX_CONTENT_INDEX = 6;

	/**
	 * Cell pitch in GL units; cell positions, frame positions and the touch radius of half a pitch
	 * all derive from it.
	 */
	private static final float CONTENT_DURING = 0.25f;
	private static final int YOKO_CONTENT_COUNT = 6;
	private static final int TATE_CONTENT_COUNT = 8;
	/**
	 * Frames a swap animation takes.
	 */
	private static final int CHANGE_COUNT = 10;
	/**
	 * Frames to drop one row during a refill, at 0.25 / 11 per frame.
	 */
	private static final int FALL_COUNT = 11;
	/**
	 * Frames per row of distance in the opening drop.
	 */
	private static final int START_FALL_COUNT = 10;

	/**
	 * Grid cells at index row * 6 + column, with row 0 at the bottom (y -1.0) and row 7 at the top
	 * (y 0.75).
	 */
	public ContentObject mContent[];
	/**
	 * Side frame columns of 10 cells each, from y -1.25 to 1.0, so they also cover the top and
	 * bottom frame rows.
	 */
	public ContentObject mLeftWaku[];
	public ContentObject mRightWaku[];			
	public ContentObject mUpWaku[];
	public ContentObject mDownWaku[];
	/**
	 * Falling copies, indexed like mContent; during a refill, slot k of a column lands on that
	 * column's lowest deleted row plus k.
	 */
	public FallContentObject mFallContent[];
	/**
	 * Pool of floating score markers; a slot whose point is 0 or less is free.
	 */
	public PointObject mPointContent[];
	public Object mGameWaku;

	/**
	 * Overlays drawn in place of the two swapped cells while they slide past each other.
	 */
	public ContentObject mTouchSelectContent;
	public ContentObject mChangeSelectContent;

	private int mAllContentCount;
	private int mYokoContentCount;
	private int mTateContentCount;

	/**
	 * Grid index of the touched cell, or -1 for none.
	 */
	private int mTouchSelectIndex;
	private int mChangeSelectIndex;

	/**
	 * Per-frame move of the overlays: one tenth of the distance between the two cells.
	 */
	private float mChangeDeltaX;
	private float mChangeDeltaY;

	private float mStartFallDeltaY;
	private float mFallDeltaY;

	/**
	 * Frames left in the current swap.
	 */
	private int mChangeCount;
	private int mFallCount;
	/**
	 * Row currently dropping in the opening animation, and the frames left for it.
	 */
	private int mFallRowIndex;
	private int mStartFallCount;

	private float mEffectSize; 
	/**
	 * Capacity of mPointContent; every loop over the pool is bounded by this value rather than by
	 * the array length.
	 */
	private int mMaxRensaCount;
	/**
	 * Blink state, flipped by updateIsEffectOn against mIsEffectOnBaseTime.
	 */
	private boolean mIsEffectOn;
	private long mIsEffectOnBaseTime;


	public ContentManager(float gamenHeightRev) {

		mContent = new ContentObject[ TATE_CONTENT_COUNT * YOKO_CONTENT_COUNT ];
		mLeftWaku = new ContentObject[ TATE_CONTENT_COUNT + 2 ];
		mRightWaku = new ContentObject[ TATE_CONTENT_COUNT + 2 ];
		mUpWaku = new ContentObject[ YOKO_CONTENT_COUNT ];
		mDownWaku = new ContentObject[ YOKO_CONTENT_COUNT ];
		mFallContent = new FallContentObject[ TATE_CONTENT_COUNT * YOKO_CONTENT_COUNT ];
		mPointContent = new PointObject[16];

		Random rRand = Global.rand;
		for (int i = 0; i < TATE_CONTENT_COUNT; i++) {
			for (int j = 0; j < YOKO_CONTENT_COUNT; j++) {
				// Column j sits at x = (j - 2.5) * 0.25, from -0.625 to 0.625; row i sits at y =
				// (i - 4) * 0.25, from -1.0 to 0.75.
				mContent[i * YOKO_CONTENT_COUNT + j] = new ContentObject( (j - 2) * CONTENT_DURING - (CONTENT_DURING/2), (i - 4) * CONTENT_DURING, CONTENT_DURING, rRand.nextInt(MAX_CONTENT_INDEX));
				mFallContent[i * YOKO_CONTENT_COUNT + j] = new FallContentObject( (j - 2) * CONTENT_DURING - (CONTENT_DURING/2), (i - 4) * CONTENT_DURING, CONTENT_DURING, MAX_CONTENT_INDEX);
			}
		}
		for (int i = 0; i < TATE_CONTENT_COUNT + 2; i++) {
			// Side frames sit at x -0.875 and 0.875, one pitch outside the outer columns.
			mLeftWaku[i] = new ContentObject( -3.5f * CONTENT_DURING, (i - 5) * CONTENT_DURING, CONTENT_DURING, MAX_CONTENT_INDEX);
			mRightWaku[i] = new ContentObject( 3.5f * CONTENT_DURING, (i - 5) * CONTENT_DURING, CONTENT_DURING, MAX_CONTENT_INDEX);
		}
		for (int i = 0; i < YOKO_CONTENT_COUNT; i++) {
			// Top frame at y 1.0, one pitch above row 7; bottom frame at y -1.25, one pitch below
			// row 0.
			mUpWaku[i] = new ContentObject( (i - 2) * CONTENT_DURING - (CONTENT_DURING/2), 4 * CONTENT_DURING, CONTENT_DURING, MAX_CONTENT_INDEX);
			mDownWaku[i] = new ContentObject( (i - 2) * CONTENT_DURING - (CONTENT_DURING/2), (-4 * CONTENT_DURING) - CONTENT_DURING, CONTENT_DURING, MAX_CONTENT_INDEX);
		}
		// Centred between the top and bottom frames: (1.0 - 1.25) / 2 = -0.125.
		mGameWaku = new Object( 0, (mUpWaku[0].getY() + mDownWaku[0].getY()) / 2.0f, 2.52f ); 


		// Overlays start hidden; their positions and colours are overwritten when a swap begins.
		mTouchSelectContent = new ContentObject( mContent[0].getX(), mContent[0].getY(), mContent[0].getWidth(), 0, false );
		mChangeSelectContent = new ContentObject( mContent[1].getX(), mContent[1].getY(), mContent[1].getWidth(), 0, false );

		mAllContentCount = TATE_CONTENT_COUNT * YOKO_CONTENT_COUNT;
		mYokoContentCount = YOKO_CONTENT_COUNT;
		mTateContentCount = TATE_CONTENT_COUNT;

		mTouchSelectIndex = -1;
		mChangeSelectIndex = -1;

		mChangeDeltaX = 0.00f;
		mChangeDeltaY = 0.00f;
		mStartFallDeltaY = CONTENT_DURING / START_FALL_COUNT;
		mFallDeltaY = CONTENT_DURING / FALL_COUNT;

		mChangeCount = CHANGE_COUNT;
		mFallCount = FALL_COUNT;
		mFallRowIndex = 0;
		// Row 0 must travel from y 1.0 to -1.0, which is 8 pitches, so it gets 10 * 8 = 80 frames
		// at 0.025 each.
		mStartFallCount = START_FALL_COUNT * mTateContentCount;

		mEffectSize = 0.00f;
		mMaxRensaCount = 16;
		for (int i = 0; i < mMaxRensaCount; i++){
			mPointContent[i] = new PointObject(0.0f, 0.0f, 0.15f);
		}

		mIsEffectOn = false;
		mIsEffectOnBaseTime = System.currentTimeMillis();

	}

	/**
	 * Deals a fresh, hidden board and stages row 0 of the falling copies at the top frame for
	 * updateStartFall.
	 */
	public void resetAllContent() {

		Random rRand = Global.rand;
		for (int i = 0; i < TATE_CONTENT_COUNT; i++) {
			for (int j = 0; j < YOKO_CONTENT_COUNT; j++) {
				mContent[i * YOKO_CONTENT_COUNT + j].setIndex(rRand.nextInt(MAX_CONTENT_INDEX));

				mContent[i * YOKO_CONTENT_COUNT + j].setIsShow(false);
				mContent[i * YOKO_CONTENT_COUNT + j].setIsDelete(false);
				mContent[i * YOKO_CONTENT_COUNT + j].setTateCombineCount(0);
				mContent[i * YOKO_CONTENT_COUNT + j].setYokoCombineCount(0);

				mFallContent[i * YOKO_CONTENT_COUNT + j].setIsShow(false);
				mFallContent[i * YOKO_CONTENT_COUNT + j].setIndex(MAX_CONTENT_INDEX);
			}
		}

		// Recolours until no run of three remains: setRensaInfo writes a count on the cell that
		// starts each run, that cell steps to the next colour (5 wraps to 0), and the board is
		// rescanned.
		setRensaInfo();
		while( checkMaxRensaCount() >= 2 ) {
			changeRensaIndex(MAX_CONTENT_INDEX);
			setRensaInfo();
		}

		for (int i = 0; i < TATE_CONTENT_COUNT; i++) {
			for (int j = 0; j < YOKO_CONTENT_COUNT; j++) {
				// Falling copies take the final colours and all start at the top frame's y of 1.0;
				// only row 0 is shown now, and later rows are revealed one at a time.
				mFallContent[i * YOKO_CONTENT_COUNT + j].setIndex(mContent[i * YOKO_CONTENT_COUNT + j].getIndex());
				mFallContent[i * YOKO_CONTENT_COUNT + j].setY( mUpWaku[0].getY() );
			}
		}
		for (int i = 0; i < YOKO_CONTENT_COUNT; i++) {
			mFallContent[i].setIsShow(true);
		}

		mFallRowIndex = 0;
		mStartFallCount = START_FALL_COUNT * mTateContentCount;

		mEffectSize = 0.00f;
	}

	/**
	 * Called once per frame: drops the current row by 0.025 and, when its frames run out, shows
	 * the real row, hides its copy and starts the next. Returns true once all 8 rows have landed,
	 * after resetting the counters.
	 */
	public boolean updateStartFall() {
		boolean fin = false;

		for (int i = 0; i < mYokoContentCount; i++) {
			mFallContent[mFallRowIndex * mYokoContentCount + i].addY( -mStartFallDeltaY );
		}

		mStartFallCount--;

		if (mStartFallCount <= 0) {

			for (int i = 0; i < mYokoContentCount; i++) {
				mContent[mFallRowIndex * mYokoContentCount + i].setIsShow(true);
				mFallContent[mFallRowIndex * mYokoContentCount + i].setIsShow(false);
			}

			mFallRowIndex++;
			if (mFallRowIndex >= mTateContentCount) {
				fin = true;
				mFallRowIndex = 0;
				mStartFallCount = START_FALL_COUNT * mTateContentCount;
				return fin;
			}
			for (int i = 0; i < mYokoContentCount; i++) {
				mFallContent[mFallRowIndex * mYokoContentCount + i].setIsShow(true);
			}
			// Row r has 8 - r pitches to fall from y 1.0, so it gets 10 * (8 - r) frames; row 7
			// gets 10 and lands at 0.75.
			mStartFallCount = START_FALL_COUNT * (mTateContentCount - mFallRowIndex);
		}

		return fin;
	}

	/**
	 * Stores the first cell whose centre lies within 0.125 of the touch. With no hit the field is
	 * left alone, so the earlier value is returned: -1 after construction or resetTouchInfo.
	 */
	public int checkTouchContent(float glX, float glY) {
		for (int i = 0; i < mYokoContentCount * mTateContentCount; i++){
			if (((glX - mContent[i].getX()) * (glX - mContent[i].getX())) + ((glY - mContent[i].getY()) * (glY - mContent[i].getY())) <= (CONTENT_DURING / 2) * (CONTENT_DURING / 2)) {
				mTouchSelectIndex = i;
				break;
			}
		}
		return mTouchSelectIndex;
	}

	/**
	 * Expects mTouchSelectIndex to hold a valid cell. A neighbor is a flat index 1 away in the same
	 * row, or 6 away. It returns -1 unless the touch is over a neighbor.
	 */
	public int checkTouchMoveContent(float glX, float glY) {
		int changeIndex = -1;

		for (int i = 0; i < mYokoContentCount * mTateContentCount; i++){
			if (((glX - mContent[i].getX()) * (glX - mContent[i].getX())) + ((glY - mContent[i].getY()) * (glY - mContent[i].getY())) <= (CONTENT_DURING / 2) * (CONTENT_DURING / 2)) {
				if (i != mTouchSelectIndex) {
					// The same-row test stops indexes 5 and 6 from counting as neighbours: they
					// differ by 1, but 5 / 6 = 0 while 6 / 6 = 1.
					if (((mTouchSelectIndex == i-1 || mTouchSelectIndex == i+1) && mTouchSelectIndex / mYokoContentCount == i / mYokoContentCount) || mTouchSelectIndex == i-mYokoContentCount || mTouchSelectIndex == i+mYokoContentCount) {
						mChangeSelectIndex = i;
						changeIndex = i;

						// Both grid cells are hidden; the overlays, placed on them with their
						// colours, are drawn instead while they slide.
						mContent[mChangeSelectIndex].setIsShow(false);
						mContent[mTouchSelectIndex].setIsShow(false);

						mTouchSelectContent.setX( mContent[mTouchSelectIndex].getX() );
						mTouchSelectContent.setY( mContent[mTouchSelectIndex].getY() );
						mTouchSelectContent.setIndex( mContent[mTouchSelectIndex].getIndex() );
						mTouchSelectContent.setIsShow(true);

						mChangeSelectContent.setX( mContent[mChangeSelectIndex].getX() );
						mChangeSelectContent.setY( mContent[mChangeSelectIndex].getY() );
						mChangeSelectContent.setIndex( mContent[mChangeSelectIndex].getIndex() );
						// Example: touch at index 7 (x -0.375) and change at 8 (x -0.125) give
						// deltaX = -0.25 / 10 = -0.025, so each frame the touch overlay moves
						// +0.025 and the change overlay -0.025.
						mChangeDeltaX = ( mContent[mTouchSelectIndex].getX() - mContent[mChangeSelectIndex].getX() ) / CHANGE_COUNT;
						mChangeDeltaY = ( mContent[mTouchSelectIndex].getY() - mContent[mChangeSelectIndex].getY() ) / CHANGE_COUNT;
						mChangeSelectContent.setIsShow(true);

						mChangeCount = CHANGE_COUNT;

						break;
					}
				}
			}
		}

		return changeIndex;
	}

	/**
	 * One frame of a swap begun by checkTouchMoveContent; after 10 frames each overlay has reached
	 * the other's cell. Only then are the colours exchanged in the grid, taken from the overlays,
	 * and the cells shown again; returns true on that frame.
	 */
	public boolean updateChangeContent() {
		boolean fin = false;

		mTouchSelectContent.addX( -mChangeDeltaX );
		mTouchSelectContent.addY( -mChangeDeltaY );
		mChangeSelectContent.addX( mChangeDeltaX );
		mChangeSelectContent.addY( mChangeDeltaY );

		mChangeCount--;		
		if (mChangeCount <= 0) {

			mContent[mTouchSelectIndex].setIndex( mChangeSelectContent.getIndex() );
			mContent[mChangeSelectIndex].setIndex( mTouchSelectContent.getIndex() );

			mChangeSelectContent.setIsShow(false);
			mTouchSelectContent.setIsShow(false);

			mContent[mTouchSelectIndex].setIsShow(true);
			mContent[mChangeSelectIndex].setIsShow(true);

			fin = true;
		}

		return fin;
	}

	/**
	 * Marks every run of three or more for deletion, places a score marker for each run and
	 * returns the summed score: run length minus 2 per run.
	 */
	public int setCombineInfo() {
		int addPoint = 0;

		for (int i = 0; i < mTateContentCount; i++) {
			for (int j = 0; j < mYokoContentCount; j++) {
				// Counts are cleared first because setRensaInfo writes only to the cell that
				// starts each run, so other cells would keep counts from an earlier board.
				mContent[i * mYokoContentCount + j].setYokoCombineCount(0);
				mContent[i * mYokoContentCount + j].setTateCombineCount(0);
			}
		}

		setRensaInfo();

		int rensa;

		// yoko
		for (int i = 0; i < mTateContentCount; i++) {
			// rensa is -1 outside a run; inside a run it counts down, so a count of c marks c + 1
			// cells. Example: colours 4,1,1,1,1,2 give column 1 a count of 3, which marks columns
			// 1 to 4 and scores 2.
			rensa = -1;
			for (int j = 0; j < mYokoContentCount; j++) {

				if (rensa < 0) {
					if (mContent[i * mYokoContentCount + j].getYokoCombineCount() >= 2) {
						rensa = mContent[i * mYokoContentCount + j].getYokoCombineCount();

						// point
						for (int k = 0; k < mMaxRensaCount; k++){
							if( mPointContent[k].getPoint() <= 0 ) {
								mPointContent[k].setPoint(rensa -1);
								// The marker goes on the cell after the run's first cell; that
								// cell exists, since a count of 2 or more means at least two more
								// cells follow. If all 16 slots are busy, no marker is placed but
								// the score still counts.
								mPointContent[k].setX( mContent[i * mYokoContentCount + j + 1].getX() );
								mPointContent[k].setY( mContent[i * mYokoContentCount + j + 1].getY() );
								break;
							}
						}
						addPoint += rensa -1;
					}
				}

				if (rensa >= 0) {
					mContent[i * mYokoContentCount + j].setIsDelete(true);
					rensa--;
				} else {
					// The row pass also clears old delete flags; the column pass below only sets
					// them, so a cell in both a row run and a column run stays marked.
					mContent[i * mYokoContentCount + j].setIsDelete(false);
				}

			}
		}

		// tate
		for (int i = 0; i < mYokoContentCount; i++) {
			rensa = -1;
			for (int j = 0; j < mTateContentCount; j++) {
				if (rensa < 0) {
					if (mContent[j * mYokoContentCount + i].getTateCombineCount() >= 2) {
						rensa = mContent[j * mYokoContentCount + i].getTateCombineCount();

						// point
						for(int k = 0; k < mMaxRensaCount; k++){
							if( mPointContent[k].getPoint() <= 0 ) {
								mPointContent[k].setPoint(rensa -1);
								mPointContent[k].setX( mContent[(j + 1) * mYokoContentCount + i].getX() );
								mPointContent[k].setY( mContent[(j + 1) * mYokoContentCount + i].getY() );
								break;
							}
						}
						addPoint += rensa -1;
					}
				}

				if (rensa >= 0) {
					mContent[j * mYokoContentCount + i].setIsDelete(true);
					rensa--;
				}
			}
		}

		return addPoint;
	}

	public void showPointContent() {
		for(int k = 0; k < mMaxRensaCount; k++){
			if( mPointContent[k].getPoint() > 0 ) {
				mPointContent[k].setIsShow(true);
			}
		}
	}

	public void resetPointContent() {
		for(int k = 0; k < mMaxRensaCount; k++){
			mPointContent[k].setPoint(0);
			mPointContent[k].setIsShow(false);
		}
	}

	/**
	 * For each row, then each column, writes to the first cell of every run how many following
	 * cells share its colour, so a run of three gets 2. Example: row colours 2,2,2,1,3,3 give
	 * column 0 a count of 2, column 3 a count of 0 and column 4 a count of 1; a run that starts on
	 * the last cell gets no write.
	 */
	private void setRensaInfo() {

		for (int i = 0; i < mTateContentCount ; i++) {
			int checkContentIndex = i * mYokoContentCount;
			int colorIndex = mContent[checkContentIndex].getIndex();
			int combineCount = 0;
			for (int j = 1; j < mYokoContentCount ; j++) {
				if (colorIndex == mContent[i * mYokoContentCount + j].getIndex()) {
					combineCount++;
					// Reaching the last cell ends the loop with no mismatch, so the open run's
					// count is written here.
					if (j == mYokoContentCount -1) {
						mContent[checkContentIndex].setYokoCombineCount(combineCount);
					}
				} else {
					mContent[checkContentIndex].setYokoCombineCount(combineCount);
					checkContentIndex = i * mYokoContentCount + j;
					colorIndex = mContent[checkContentIndex].getIndex();
					combineCount = 0;
				}
			}
		}
		for (int i = 0; i < mYokoContentCount ; i++) {
			int checkContentIndex = i;
			int colorIndex = mContent[checkContentIndex].getIndex();
			int combineCount = 0;
			for (int j = 1; j < mTateContentCount ; j++) {
				if (colorIndex == mContent[j * mYokoContentCount + i].getIndex()) {
					combineCount++;
					if (j == mTateContentCount -1) {
						mContent[checkContentIndex].setTateCombineCount(combineCount);
					}
				} else {
					mContent[checkContentIndex].setTateCombineCount(combineCount);
					checkContentIndex = i + (j * mYokoContentCount);
					colorIndex = mContent[checkContentIndex].getIndex();
					combineCount = 0;
				}
			}
		}
	}
	/**
	 * Advances the colour of every cell whose row or column count is 2 or more, wrapping through
	 * ContentObject.addIndex.
	 */
	private void changeRensaIndex(int maxIndex) {
		for (int i = 0; i < mYokoContentCount; i++) {
			for (int j = 0; j < mTateContentCount; j++) {
				if (mContent[j * mYokoContentCount + i].getYokoCombineCount() >= 2) { 
					mContent[j * mYokoContentCount + i].addIndex(maxIndex);
				} else if (mContent[j * mYokoContentCount + i].getTateCombineCount() >= 2) {
					mContent[j * mYokoContentCount + i].addIndex(maxIndex);
				}
			}
		}
	}
	/**
	 * Largest row or column count on the board; 2 or more means a run of three exists.
	 */
	private int checkMaxRensaCount() {
		int maxRensa = 0;
		for (int i = 0; i < mYokoContentCount; i++) {
			for (int j = 0; j < mTateContentCount; j++) {
				if (mContent[j * mYokoContentCount + i].getYokoCombineCount() > maxRensa) {
					maxRensa = mContent[j * mYokoContentCount + i].getYokoCombineCount();
				}
				if (mContent[j * mYokoContentCount + i].getTateCombineCount() > maxRensa) {
					maxRensa = mContent[j * mYokoContentCount + i].getTateCombineCount();
				}
			}
		}
		return maxRensa;
	}

	/**
	 * Grows by 0.027 per call and returns true from the 12th call after a reset, since 11 calls
	 * reach only 0.297. It keeps growing if called again; setFallContentInfo and resetAllContent
	 * set it back to 0.
	 */
	public boolean updateEffectSize() {
		boolean fin = false;

		mEffectSize += 0.027f;

		if (mEffectSize >= 0.3f) {
			fin = true;
		}

		return fin;
	}

	/**
	 * Active markers drift up 0.002 per call.
	 */
	public void updatePoint() {

		for(int i = 0; i < mMaxRensaCount; i++){
			if( mPointContent[i].getPoint() > 0 ) {
				mPointContent[i].addY( 0.002f );
			}
		}
	}

	/**
	 * Flips the flag when 80 ms or more have passed since the last flip; a long gap still gives
	 * only one flip.
	 */
	public void updateIsEffectOn() {
		if( (System.currentTimeMillis() - mIsEffectOnBaseTime) >= 80) {
			if (mIsEffectOn) {
				mIsEffectOn = false;
			} else {
				mIsEffectOn = true;
			}
			mIsEffectOnBaseTime = System.currentTimeMillis();
		}
	}


	/**
	 * Prepares the refill after setCombineInfo. In each column, every surviving cell above the
	 * lowest deleted cell is copied into the next falling slot with its own y and a fall distance
	 * equal to the deleted cells below it, and one new random cell per deleted cell is stacked
	 * above. Example: with rows 2 and 3 deleted, rows 4 to 7 fill slots 0 to 3 with distance 2,
	 * and new cells at y 1.0 and 1.25 fill slots 4 and 5 and land on rows 6 and 7.
	 */
	public void setFallContentInfo() {
		for (int i = 0; i < mYokoContentCount; i++) {
			for (int j = 0; j < mTateContentCount; j++) {
				// Every slot starts empty, hidden, not moving and at its own cell's height, so the
				// row 7 slot sits at y 0.75 for the stacking below.
				mFallContent[j * mYokoContentCount + i].setIndex(MAX_CONTENT_INDEX);
				mFallContent[j * mYokoContentCount + i].setIsShow(false);
				mFallContent[j * mYokoContentCount + i].setY(mContent[j * mYokoContentCount + i].getY());
				mFallContent[j * mYokoContentCount + i].setFallRowCount(0);
			}
		}
		mFallCount = FALL_COUNT;


		int extraCount = 0;
		int fallIndex = 0;

		boolean isSetOk = false;
		boolean isLastDelete = false;
		int fallRowCount = 0;
		Random rRand = Global.rand;

		for (int i = 0; i < mYokoContentCount; i++) {
			//下から順にみていく
			for (int j = 0; j < mTateContentCount; j++) {

				if (mContent[j * mYokoContentCount + i].getIsDelete()) {
					extraCount++;
					isSetOk = true;
					fallRowCount++;
					// A deleted top cell leaves no survivor to stack on, so new cells must start
					// just above the grid.
					if (j == mTateContentCount -1) {
						isLastDelete = true;
					}
				} else {
					if (isSetOk) {
						mFallContent[fallIndex * mYokoContentCount + i].setY(mContent[j * mYokoContentCount + i].getY());
						mFallContent[fallIndex * mYokoContentCount + i].setIndex(mContent[j * mYokoContentCount + i].getIndex());
						if (mFallContent[fallIndex * mYokoContentCount + i].getY() <= mUpWaku[0].getY()) {
							mFallContent[fallIndex * mYokoContentCount + i].setIsShow(true);
						}
						mFallContent[fallIndex * mYokoContentCount + i].setFallRowCount(fallRowCount);
						fallIndex++;
					}
				}

			}

			if (extraCount > 0) {
				for (int j = 0; j < extraCount; j++) {
					if (fallIndex > 0 && !isLastDelete) {
						// New cells go one pitch above the last copied survivor; when there is
						// none, or the top cell was deleted, they start at 0.75 + 0.25 = 1.0,
						// taken from the row 7 slot, and later ones stack on each other. All of
						// them get the column's total deleted count, so they fall as far as the
						// gap.
						mFallContent[fallIndex * mYokoContentCount + i].setY( mFallContent[(fallIndex -1) * mYokoContentCount + i].getY() + CONTENT_DURING );
					} else {
						mFallContent[fallIndex * mYokoContentCount + i].setY( mFallContent[(mTateContentCount -1) * mYokoContentCount + i].getY() + CONTENT_DURING );
						isLastDelete = false;
					}
					mFallContent[fallIndex * mYokoContentCount + i].setIndex(rRand.nextInt(MAX_CONTENT_INDEX));
					// Copies above the top frame (y over 1.0) stay hidden until updateFallContent
					// brings them down.
					if (mFallContent[fallIndex * mYokoContentCount + i].getY() <= mUpWaku[0].getY()) {
						mFallContent[fallIndex * mYokoContentCount + i].setIsShow(true);
					}
					mFallContent[fallIndex * mYokoContentCount + i].setFallRowCount(fallRowCount);
					fallIndex++;
				}
			}

			extraCount = 0;
			fallIndex = 0;
			isSetOk = false;
			isLastDelete = false;
			fallRowCount = 0;
		}

		mEffectSize = 0.00f;
	}

	/**
	 * In each column, hides every cell above the lowest deleted cell, since their falling copies
	 * are drawn instead; that deleted cell and the cells below it keep their state.
	 */
	public void setIsShowbyFalling() {
		boolean setIsShowFalse = false;
		for (int i = 0; i < mYokoContentCount; i++) {
			//下から順にみていく
			for (int j = 0; j < mTateContentCount; j++) {
				if (!setIsShowFalse) {
					if (mContent[j * mYokoContentCount + i].getIsDelete()) {
						setIsShowFalse = true;
					}
				} else {
					mContent[j * mYokoContentCount + i].setIsShow(false);
				}
			}
			setIsShowFalse = false;
		}
	}

	/**
	 * One frame of the refill: every copy with distance left moves down 0.25 / 11 and is shown
	 * once it is at or below y 1.0. Every 11 frames (one pitch) all distances are decremented, and
	 * the result is true only on such a frame when no copy has distance left above zero.
	 */
	public boolean updateFallContent() {
		boolean fin = false;

		for (int i = 0; i < mYokoContentCount; i++) {
			for (int j = 0; j < mTateContentCount; j++) {
				if (mFallContent[j * mYokoContentCount + i].getFallRowCount() > 0) {
					mFallContent[j * mYokoContentCount + i].addY(-mFallDeltaY);
					if (mFallContent[j * mYokoContentCount + i].getY() <= mUpWaku[0].getY()) {
						mFallContent[j * mYokoContentCount + i].setIsShow(true);
					}
				}

			}
		}

		mFallCount--;

		if (mFallCount <= 0) {
			fin = true;
			mFallCount = FALL_COUNT;
			for (int i = 0; i < mYokoContentCount; i++) {
				for (int j = 0; j < mTateContentCount; j++) {
					if (mFallContent[j * mYokoContentCount + i].decFallRowCount() > 0) {
						fin = false;
					}
				}
			}
		}

		return fin;
	}

	/**
	 * Writes the landed colours back: in each column, starting at the lowest deleted cell, the
	 * cell k rows above it takes falling slot k, matching the slot order that setFallContentInfo
	 * built. It relies on the delete flags left by setCombineInfo and clears them.
	 */
	public void setFallContentInfoToContent() {

		int fallContentIndex = 0;
		boolean setIndex = false;

		for (int i = 0; i < mYokoContentCount; i++) {
			for (int j = 0; j < mTateContentCount; j++) {
				if (!setIndex) {
					if (mContent[j * mYokoContentCount + i].getIsDelete()) {
						mContent[j * mYokoContentCount + i].setIndex(mFallContent[fallContentIndex * mYokoContentCount + i].getIndex());
						mContent[j * mYokoContentCount + i].setIsShow(true);
						mContent[j * mYokoContentCount + i].setIsDelete(false);
						setIndex = true;
						fallContentIndex++;
					}
				} else {
					mContent[j * mYokoContentCount + i].setIndex(mFallContent[fallContentIndex * mYokoContentCount + i].getIndex());
					mContent[j * mYokoContentCount + i].setIsShow(true);
					mContent[j * mYokoContentCount + i].setIsDelete(false);
					fallContentIndex++;
				}
			}
			setIndex = false;
			fallContentIndex = 0;
		}

	}

	/**
	 * Ends a touch: shows every cell, clears delete flags and both selections, and hides both
	 * overlays.
	 */
	public void resetTouchInfo() {
		for (int i = 0; i < mYokoContentCount * mTateContentCount; i++){
			mContent[i].setIsShow(true);
			mContent[i].setIsDelete(false);
		}
		mTouchSelectIndex = -1;
		mChangeSelectIndex = -1;
		mChangeDeltaX = 0.0f;
		mChangeDeltaY = 0.0f;
		mChangeSelectContent.setIsShow(false);
		mTouchSelectContent.setIsShow(false);
	}


	public boolean getIsEffectOn() {
		return mIsEffectOn;
	}
	public int getAllContentCount() {
		return mAllContentCount;
	}
	public int getYokoContentCount() {
		return mYokoContentCount;
	}
	public int getTateContentCount() {
		return mTateContentCount;
	}
	public int getTouchSelectIndex() {
		return mTouchSelectIndex;
	}
	public int getChangeSelectIndex() {
		return mChangeSelectIndex;
	}
	public float getEffectSize() {
		return mEffectSize;
	}
	public int getMaxRensaCount() {
		return mMaxRensaCount;
	}
	public void setTouchSelectIndex(int index) {
		mTouchSelectIndex = index;
	}

	public void setChangeSelectIndex(int index) {
		mChangeSelectIndex = index;
	}




}
