/*
 * Holds the current screen mode as a plain int, starting at the title. Each screen has a steady
 * mode plus X_TO_Y modes that last while MyManageThread fades one screen into another;
 * MODE_NO_CHANGE (-1) lies outside the 0 to 12 range of these modes.
 */
package com.lannodex.block;

public class ModeManager
{
	public static final int MODE_NO_CHANGE = -1;

	public static final int MODE_TITLE = 0;
	public static final int MODE_TITLE_TO_GAME = 1;
	public static final int MODE_GAME = 2;
	public static final int MODE_GAME_TO_TITLE = 3;

	public static final int MODE_TITLE_TO_BESTSCORE = 4;
	public static final int MODE_BESTSCORE = 5;
	public static final int MODE_BESTSCORE_TO_TITLE = 6;

	public static final int MODE_HOWTOPLAY = 7;
	public static final int MODE_TITLE_TO_HOWTOPLAY = 8;
	public static final int MODE_HOWTOPLAY_TO_TITLE = 9;

	public static final int MODE_TIPS = 10;
	public static final int MODE_TITLE_TO_TIPS = 11;
	public static final int MODE_TIPS_TO_TITLE = 12;

	private int mMode = MODE_TITLE;

	public int getMode()
	{
		return mMode;
	}
	public void setMode(int m)
	{
		mMode = m;
	}
}
