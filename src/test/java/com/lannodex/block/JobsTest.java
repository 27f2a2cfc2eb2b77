package com.lannodex.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ad_stir.icon.IconView;
import com.google.android.gms.ads.AdView;

import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;

/** One test a job of ../shared/JOBS.md, run from MainActivity as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	private final GameHarness h = new GameHarness();

	@After
	public void close() {
		h.close();
	}

	private int mode() {
		return h.thread.mMyMode.getMode();
	}

	private FrameLayout content() {
		return (FrameLayout) ((ViewGroup) h.activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private View iconView() {
		return ((ViewGroup) content().getChildAt(1)).getChildAt(0);
	}

	private ShadowSoundPool sounds() {
		return shadowOf(h.activity.mSePlayer);
	}

	private AlertDialog backKey() {
		assertFalse(h.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		h.idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		h.idle();
	}

	@Test
	public void startsOnTheTitleScreen() {
		h.launch();
		assertSame(h.activity, Global.mainActivity);
		for (int i = 0; i < 3; i++) {
			assertTrue(h.activity.mSound[i] > 0);
		}
		assertTrue(h.thread.isAlive());
		assertEquals(ModeManager.MODE_TITLE, mode());
		assertTrue(content().getChildAt(0) instanceof MyGLSurfaceView);
		assertTrue(iconView() instanceof IconView);
		assertTrue(((ViewGroup) content().getChildAt(3)).getChildAt(0) instanceof AdView);
		TitleContentObject[] grid = h.thread.mMyTitle.mTitleContent;
		float oddCellX = grid[2].getX();
		h.waitFor("row 0 swapped", () -> grid[0].getDrawIndex() == 1);
		assertEquals(oddCellX + 0.5f, grid[2].getX(), 0.001f);
		assertEquals(0.4f, grid[0].getWidth(), 0.001f);
	}

	@Test
	public void drawsTheScreensWithTheLoadedTextures() {
		h.launch().surface();
		assertEquals(69, new HashSet<>(h.generated).size());
		assertEquals(h.width, h.thread.getSurfaceWidth(), 0f);
		assertEquals(h.height, h.thread.getSurfaceHeight(), 0f);
		List<GameHarness.Draw> title = h.drawsOf(GameHarness.TITLESTRING);
		assertEquals(1, title.size());
		assertEquals(0, title.get(0).cell(2, 1));
		assertEquals(0.5f, title.get(0).y(), 0.001f);
		h.thread.mMyTitle.setIsJapanese(false);
		assertEquals(1, h.drawsOf(GameHarness.TITLESTRING).get(0).cell(2, 1));
		assertEquals(1, h.drawsOf(GameHarness.KOTU + 1).size());
		h.controller.pause();
		assertEquals(new HashSet<>(h.generated), new HashSet<>(h.deleted));
	}

	@Test
	public void startsAGame() {
		h.launch().surface();
		h.tap(0f, -0.3f);
		assertTrue(sounds().wasResourcePlayed(R.raw.button));
		assertEquals(View.INVISIBLE, iconView().getVisibility());
		assertEquals(ModeManager.MODE_TITLE_TO_GAME, mode());
		ContentObject[] board = h.thread.mMyGame.mMyContent.mContent;
		h.waitFor("row 0 dealt before row 7", () -> board[0].getIsShow() && !board[42].getIsShow());
		assertEquals(ModeManager.MODE_GAME, mode());
		h.waitGameState(GameStateManager.PREPARE);
		assertTrue(board[42].getIsShow());
		assertFalse(GameHarness.hasLine(board));
		assertEquals(10, h.thread.mMyGame.getGameLifePoint());
	}

	@Test
	public void swapsBlocks() {
		h.launch().surface();
		h.startGame();
		GameManager game = h.thread.mMyGame;
		ContentObject[] board = game.mMyContent.mContent;
		Global.rand = GameHarness.counting();
		h.lineOfThreeAfterSwappingCells2And3();
		board[14].setIndex(5); // after the fall, row 1 reads 4 5 5 5: a chain
		assertFalse(GameHarness.hasLine(board));
		h.swap(2, 3);
		assertEquals(9, game.getGameLifePoint());
		h.waitGameState(GameStateManager.PREPARE);
		assertEquals(2, game.getThisScore());
		assertEquals(10, game.getGameLifePoint());
		assertEquals(2, game.getThisBestRensa());
		assertEquals(2, board[0].getIndex());
		assertEquals(3, board[1].getIndex());
		assertEquals(4, board[2].getIndex());
		assertFalse(GameHarness.hasLine(board));

		h.colourWithoutLines();
		h.swap(0, 1);
		h.waitGameState(GameStateManager.PREPARE);
		assertEquals(9, game.getGameLifePoint());
		assertEquals(1, board[0].getIndex());
		assertEquals(0, board[1].getIndex());
		assertEquals(2, game.getThisScore());

		h.drag(board[0].getX(), board[0].getY(), board[0].getX(), board[0].getY());
		h.tap(0f, 1.3f);
		h.drag(0f, 1.3f, board[42].getX(), board[42].getY());
		assertEquals(GameStateManager.PREPARE, game.getGameState());
		assertEquals(9, game.getGameLifePoint());
	}

	/** Life runs out after nine swaps that clear nothing, then one that clears a line of three or nothing. */
	private void playToGameOver(boolean scoreOne) {
		h.colourWithoutLines();
		for (int i = 0; i < 9; i++) {
			h.swap(0, 1);
			h.waitGameState(GameStateManager.PREPARE);
		}
		if (scoreOne) {
			Global.rand = GameHarness.counting();
			h.lineOfThreeAfterSwappingCells2And3();
			h.swap(2, 3);
		} else {
			h.swap(0, 1);
		}
		h.waitGameState(GameStateManager.GAMEOVER);
	}

	/** A new game has no pick left from the last one: a press above the board and a drag swap nothing. */
	private void dragFromOutsideTheBoardSwapsNothing() {
		ContentObject[] board = h.thread.mMyGame.mMyContent.mContent;
		h.drag(0f, 1.3f, board[1].getX(), board[1].getY());
		assertEquals(GameStateManager.PREPARE, h.thread.mMyGame.getGameState());
		assertEquals(10, h.thread.mMyGame.getGameLifePoint());
	}

	@Test
	public void endsTheGameAndShowsTheResult() {
		h.launch().surface();
		h.startGame();
		playToGameOver(true);
		h.waitGameState(GameStateManager.RESULT_SHOW);
		assertTrue(sounds().wasResourcePlayed(R.raw.gameover));
		assertEquals(1, h.thread.mMyGame.getThisBestRensa());
		assertEquals("1", h.activity.getFileData("bestscore.txt"));
		assertEquals("1", h.activity.getFileData("bestrensa.txt"));
		assertTrue(GameHarness.logged("ScoreCenter", "postScore com.lannodex.block_scoreboard1 1"));
		assertEquals(View.VISIBLE, iconView().getVisibility());

		h.tap(0.35f, -0.98f);
		assertTrue(GameHarness.logged("ScoreCenter", "show com.lannodex.block_scoreboard1"));
		h.tap(-0.5f, -1.0f);
		assertTrue(GameHarness.logged("goodADSDK", "showInterstitial MainActivity"));
		h.tap(0.4f, -0.6f);
		assertEquals(View.INVISIBLE, iconView().getVisibility());
		assertEquals(0, h.thread.mMyGame.getThisScore());
		assertEquals(10, h.thread.mMyGame.getGameLifePoint());

		h.waitGameState(GameStateManager.PREPARE);
		dragFromOutsideTheBoardSwapsNothing();
		playToGameOver(false);
		h.waitGameState(GameStateManager.RESULT_SHOW);
		assertEquals("1", h.activity.getFileData("bestscore.txt"));
		h.tap(-0.4f, -0.6f);
		assertEquals(ModeManager.MODE_GAME_TO_TITLE, mode());
		h.waitMode(ModeManager.MODE_TITLE);
		h.startGame();
		dragFromOutsideTheBoardSwapsNothing();
	}

	@Test
	public void showsTheBestScore() {
		h.launch();
		h.activity.WriteDataToFile("bestscore.txt", "42");
		h.activity.WriteDataToFile("bestrensa.txt", "3");
		h.controller.pause().resume();
		h.surface();
		h.tap(0f, -0.75f);
		h.waitMode(ModeManager.MODE_BESTSCORE);
		HashSet<String> digits = new HashSet<>();
		for (GameHarness.Draw d : h.drawsOf(GameHarness.NUMBER)) {
			digits.add(d.cell(4, 4) + "@" + Math.round(d.x() * 10) + "," + Math.round(d.y() * 100));
		}
		assertEquals(new HashSet<>(List.of("4@1,-5", "2@3,-5", "3@3,-55")), digits);
		h.tap(-0.3f, -1.25f);
		assertTrue(GameHarness.logged("ScoreCenter", "show com.lannodex.block_scoreboard1"));
		h.tap(0.6f, -1.25f);
		h.waitMode(ModeManager.MODE_TITLE);
	}

	@Test
	public void playsTheTutorial() {
		h.launch().surface();
		h.tap(0f, -1.1f);
		assertEquals(View.INVISIBLE, iconView().getVisibility());
		h.waitMode(ModeManager.MODE_HOWTOPLAY);
		HowToPlayManager tutorial = h.thread.mMyHowToPlay;
		ContentObject[] board = tutorial.mMyContent.mContent;
		h.waitFor("arrows blink", () -> !tutorial.mArrow[0].getIsShow() && !tutorial.mArrow[1].getIsShow());
		h.waitFor("hand on cell 8", () -> tutorial.getState() == HowToPlayStateManager.SHOW_COMMENT);
		assertEquals(board[8].getX() + 0.1f, tutorial.mHand.getX(), 0.001f);
		assertEquals(board[8].getY() - 0.1f, tutorial.mHand.getY(), 0.001f);
		h.waitFor("swap of 8 and 2", () -> tutorial.getState() == HowToPlayStateManager.LEFTARROW_TENMETU);
		assertEquals(board[2].getX() + 0.1f, tutorial.mHand.getX(), 0.001f);
		assertEquals(board[2].getY() - 0.1f, tutorial.mHand.getY(), 0.001f);
		assertEquals(0, board[2].getIndex());
		assertEquals(1, board[8].getIndex());
		assertTrue(board[0].getIsDelete() && board[1].getIsDelete() && board[2].getIsDelete());
		h.waitFor("fall", () -> tutorial.getState() == HowToPlayStateManager.RIGHTARROW_TENMETU);
		assertEquals(1, tutorial.getScore());
		assertEquals(9, tutorial.getLeftCount());
		assertEquals(2, board[0].getIndex());
		assertEquals(1, board[2].getIndex());
		h.waitFor("chain demo", () -> tutorial.getState() == HowToPlayStateManager.RENSA_DELETE_CONTENT);
		assertEquals(8, tutorial.getLeftCount());
		h.waitFor("chain end", () -> tutorial.getState() == HowToPlayStateManager.INC_KAISU_TENMETU);
		assertEquals(3, tutorial.getScore());
		assertEquals(9, tutorial.getLeftCount());
		assertTrue(tutorial.mComment7.getIsShow());
		h.waitFor("closing comment", () -> tutorial.mComment8.getIsShow());
		h.waitFor("replay", () -> tutorial.getState() == HowToPlayStateManager.PREPARE);
		assertEquals(0, tutorial.getScore());
		assertEquals(10, tutorial.getLeftCount());
		assertEquals(1, board[2].getIndex());
		h.tap(0.6f, -1.3f);
		assertEquals(ModeManager.MODE_HOWTOPLAY_TO_TITLE, mode());
		assertEquals(View.VISIBLE, iconView().getVisibility());
		h.waitMode(ModeManager.MODE_TITLE);
	}

	@Test
	public void turnsTheTipsPages() {
		h.launch().surface();
		h.tap(0.7f, -0.75f);
		h.waitMode(ModeManager.MODE_TIPS);
		assertEquals(1, h.drawsOf(GameHarness.TIPS).size());
		h.tap(0.7f, 0.86f);
		assertEquals(1, h.thread.mMyTips.getSelectIndex());
		assertEquals(1, h.drawsOf(GameHarness.TIPS + 2).size());
		for (int i = 0; i < 4; i++) {
			h.tap(0.7f, 0.86f);
		}
		assertEquals(5, h.thread.mMyTips.getSelectIndex());
		h.tap(0.7f, 0.86f);
		assertEquals(0, h.thread.mMyTips.getSelectIndex());
		h.tap(-0.7f, 0.86f);
		assertEquals(5, h.thread.mMyTips.getSelectIndex());
		h.tap(-0.7f, 0.86f);
		assertEquals(4, h.thread.mMyTips.getSelectIndex());
		h.tap(0.6f, -1.25f);
		h.waitMode(ModeManager.MODE_TITLE);
	}

	@Test
	public void switchesTheSound() {
		h.launch().surface();
		h.tap(0.7f, -0.35f);
		assertFalse(h.thread.mMyTitle.getSoundOn());
		assertEquals("0", h.activity.getFileData("sound.txt"));
		assertEquals(1, h.drawsOf(GameHarness.SOUND_OFF).size());
		h.tap(0.7f, -0.75f);
		assertFalse(sounds().wasResourcePlayed(R.raw.button));
		h.waitMode(ModeManager.MODE_TIPS);
		h.tap(0.6f, -1.25f);
		h.waitMode(ModeManager.MODE_TITLE);
		h.tap(0.7f, -0.35f);
		assertTrue(h.thread.mMyTitle.getSoundOn());
		assertEquals("1", h.activity.getFileData("sound.txt"));
		assertTrue(sounds().wasResourcePlayed(R.raw.button));
		assertEquals(1, h.drawsOf(GameHarness.SOUND_ON).size());
	}

	@Test
	public void switchesTheLanguage() {
		h.launch().surface();
		float buttonY = h.gameHeight() / 2 - 0.6f;
		h.tap(0.6f, buttonY);
		assertFalse(h.thread.mMyTitle.getIsJapanese());
		assertEquals("0", h.activity.getFileData("isJapanse.txt"));
		assertEquals(1, h.drawsOf(GameHarness.TITLESTRING).get(0).cell(2, 1));
		HashSet<Integer> labels = new HashSet<>();
		for (GameHarness.Draw d : h.drawsOf(GameHarness.TITLESTRING0)) {
			labels.add(d.cell(8, 2));
		}
		assertEquals(new HashSet<>(List.of(1, 3, 5, 6)), labels);
		h.tap(0.6f, buttonY);
		assertTrue(h.thread.mMyTitle.getIsJapanese());
		assertEquals("1", h.activity.getFileData("isJapanse.txt"));
		assertEquals(0, h.drawsOf(GameHarness.TITLESTRING).get(0).cell(2, 1));
	}

	@Test
	public void opensTheLinksAndTheAd() {
		h.launch().surface();
		h.tap(0.7f, -1.1f);
		Intent store = shadowOf(h.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/search?q=samplestudio&c=apps", store.getDataString());
		h.tap(-0.7f, -0.75f);
		Intent policy = shadowOf(h.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, policy.getAction());
		assertEquals("http://www.studio.example/fruitspolicy.html", policy.getDataString());
		h.tap(-0.7f, -1.1f);
		assertTrue(GameHarness.logged("goodADSDK", "showInterstitial MainActivity"));
	}

	@Test
	public void backKeyAsksInAGameAndLeavesOutsideOne() {
		h.launch().surface();
		h.startGame();
		Global.rand = GameHarness.counting();
		h.lineOfThreeAfterSwappingCells2And3();
		h.swap(2, 3);
		h.waitGameState(GameStateManager.PREPARE);

		click(backKey(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(ModeManager.MODE_GAME, mode());
		h.colourWithoutLines();
		h.swap(0, 1);
		h.waitGameState(GameStateManager.PREPARE);

		AlertDialog dialog = backKey();
		assertEquals("", h.activity.getFileData("bestscore.txt"));
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(ModeManager.MODE_TITLE, mode());
		assertEquals("1", h.activity.getFileData("bestscore.txt"));
		assertEquals(View.VISIBLE, iconView().getVisibility());

		h.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		h.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(h.activity.isFinishing());
	}

	@Test
	public void pausesAndResumes() {
		h.launch();
		assertEquals(0, h.thread.mMyGame.getBestScore());
		assertEquals(0, h.thread.mMyGame.getBestRensa());
		assertTrue(h.thread.mMyTitle.getIsJapanese());
		assertTrue(h.thread.mMyTitle.getSoundOn());
		h.activity.WriteDataToFile("bestscore.txt", "7");
		h.activity.WriteDataToFile("bestrensa.txt", "2");
		h.activity.WriteDataToFile("isJapanse.txt", "0");
		h.activity.WriteDataToFile("sound.txt", "0");
		h.controller.pause().resume();
		assertEquals(7, h.thread.mMyGame.getBestScore());
		assertEquals(2, h.thread.mMyGame.getBestRensa());
		assertFalse(h.thread.mMyTitle.getIsJapanese());
		assertFalse(h.thread.mMyTitle.getSoundOn());

		h.surface();
		h.startGame();
		h.controller.pause();
		h.idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		h.colourWithoutLines();
		h.swap(0, 1);
		h.controller.resume();
		sleep(400);
		assertEquals(GameStateManager.CHANGE_CONTENT, h.thread.mMyGame.getGameState());
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		h.waitGameState(GameStateManager.PREPARE);
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void inflatesTheOptionsMenu() {
		h.launch();
		RoboMenu menu = new RoboMenu(h.activity);
		assertTrue(h.activity.onCreateOptionsMenu(menu));
		assertEquals(0, menu.size());
	}

	@Test
	public void vibrates() {
		h.launch();
		h.activity.vibrate();
		Vibrator vibrator = (Vibrator) h.activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
	}
}
