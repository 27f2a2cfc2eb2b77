/*
 * Hosts the game: it builds an OpenGL surface with ad views layered on top, starts the update
 * thread, and forwards lifecycle, back-key and dialog events to it. It publishes itself through
 * Global.mainActivity so MyManageThread can call back for sounds, the quit dialog, links, ad
 * visibility, score posting, and the small text files that hold settings and records. The helpers
 * rely on fields filled in onCreate. onResume and onPause resume and pause the thread and the
 * surface together.
 */
package com.lannodex.block;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ad_stir.ad.AdErrorCode;
import com.ad_stir.ad.AdListener;
import com.ad_stir.ad.BaseAdView;
import com.ad_stir.icon.IconView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.revolabinc.goodad.goodADSDK;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.maru.scorecenter.ScoreCenter;

public class MainActivity extends Activity
{
	/**
	 * Indexes into mSound for the three loaded effects; only these three slots of the array
	 * receive sound IDs.
	 */
	public static final int GAMEOVER = 0;
	public static final int GOOD = 1;
	public static final int BUTTON = 2;
	/**
	 * Serves both as the SoundPool's limit on simultaneous streams and as the length of mSound.
	 */
	private static final int MAX_STREAM = 10;
	public SoundPool mSePlayer;
	public int[] mSound = new int[MAX_STREAM];
	MyGLSurfaceView mGlSurfaceView;
	MyManageThread mManageThread;
	AlertDialog.Builder mAlertDialog;
	private Intent mIntent;
	private Intent mPolicyIntent;
	private Uri mUri;
	private Uri mPolicyUri;
	public ScoreCenter mScoreCenter;

	private Handler mAdvHandler = new Handler();

	private IconView mIconView;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Must be set before the thread starts calling back into this activity, since
		// MyManageThread reaches it only through this static field.
		Global.mainActivity = this;
		mSePlayer = new SoundPool(MAX_STREAM, AudioManager.STREAM_MUSIC, 0);
		mSound[GAMEOVER] = mSePlayer.load(getApplicationContext(), R.raw.gameover, 1);
		mSound[GOOD] = mSePlayer.load(getApplicationContext(), R.raw.delete2, 1);
		mSound[BUTTON] = mSePlayer.load(getApplicationContext(), R.raw.button, 1);

		//ゲーム画面の縦横サイズ取得
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Screen height in units where the width is 2, the coordinate span the game uses; for a
		// 1080x1920 display, 2 / 1080 * 1920 ≈ 3.56.
		float gamenHeightRev = 2 / (float) display.getWidth() * display.getHeight();
		mManageThread = new MyManageThread(gamenHeightRev);

		// タイトルバーを削除
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature has to come before setContentView, so the title bar is removed
		// ahead of building the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		//ボリュームを固定
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// The renderer and the surface view get the same manage thread, so both work on the state
		// its update loop changes.
		MyRenderer renderer = new MyRenderer(this, mManageThread);
		mGlSurfaceView = new MyGLSurfaceView(this, mManageThread);
		mGlSurfaceView.setKeepScreenOn(true);
		mGlSurfaceView.setRenderer(renderer);

		// FrameLayout stacks children in the order they are added, so the GL surface sits beneath
		// the icon, spacer and banner layouts added later.
		FrameLayout fl = new FrameLayout(this);
		setContentView(fl);
		fl.addView(mGlSurfaceView);

		// The thread starts looping now but runs no updates until resumeGameThread, called from
		// onResume, makes it active.
		mManageThread.start();

		mUri = Uri.parse("https://play.google.com/store/search?q=samplestudio&c=apps");
		mIntent = new Intent(Intent.ACTION_VIEW, mUri);

		mPolicyUri = Uri.parse("http://www.studio.example/fruitspolicy.html");
		mPolicyIntent = new Intent(Intent.ACTION_VIEW, mPolicyUri);

		mAlertDialog = new AlertDialog.Builder(this);
		mAlertDialog.setTitle("確認　 -Confirm-");
		mAlertDialog.setMessage("ゲームを終了しますか？ -Finish?-");
		// Yes abandons the paused game: the thread returns to the title, saving the best score if
		// a game was running, and the icon ads reappear.
		mAlertDialog.setPositiveButton("はい  -Yes-", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mManageThread.moveTitle();
				showIconView();
			}
		});
		// No clears the pause flag and reactivates the loop, so the game continues where it
		// stopped.
		mAlertDialog.setNegativeButton("いいえ  -No-", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mManageThread.restartGame();
			}
		});
		// Not cancelable, so the loop, which stays inactive while the dialog is up, is restarted
		// only through one of the two buttons.
		mAlertDialog.setCancelable(false);

		mScoreCenter = ScoreCenter.getInstance();
		mScoreCenter.initialize(getApplicationContext());

		LinearLayout toplayout = new LinearLayout(this);
		toplayout.setGravity(Gravity.TOP);
		fl.addView(toplayout);
		mIconView = new IconView(this, "YOUR_ADSTIR_MEDIA_ID", 1, 4);
		mIconView.setInterval(60);
		mIconView.setCenter(false);
		mIconView.setListener(new AdListener() {
			@Override
			public void onReceived(BaseAdView adbase) {
			}
			@Override
			public void onFailed(BaseAdView adbase) {
			}
			@Override
			public void onError(BaseAdView adbase, AdErrorCode code) {
			}
		});
		toplayout.addView(mIconView);
		LinearLayout middlelayout = new LinearLayout(this);
		// Pads this empty layout by 29/40 of the screen height, e.g. 1392 px on a 1920 px display.
		middlelayout.setPadding(0, (int) (display.getHeight() / 40.0f * 29), 0, 0);
		fl.addView(middlelayout);
		LinearLayout bottomlayout = new LinearLayout(this);
		bottomlayout.setGravity(Gravity.BOTTOM);
		fl.addView(bottomlayout);

		adView = new AdView(this);
		adView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
		adView.setAdSize(AdSize.BANNER);
		AdRequest ar = new AdRequest.Builder().build();
		adView.loadAd(ar);
		bottomlayout.addView(adView);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public void showGameFinDialog()
	{
		// MyManageThread posts this call through its Handler, so it runs on the main thread that
		// created the builder.
		mAlertDialog.show();
	}

	public void startUriLinkActivity()
	{
		startActivity(mIntent);
	}

	public void startPolicyUriLinkActivity()
	{
		startActivity(mPolicyIntent);
	}

	public void showFullScreenAd()
	{
		goodADSDK.showInterstitial(this);
	}

	public void showIconView()
	{
		// Posting to mAdvHandler, created with this activity on the main thread, lets the manage
		// thread request the change without touching the view itself.
		mAdvHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				mIconView.setVisibility(View.VISIBLE);
			}
		});
	}

	public void hideIconView()
	{
		mAdvHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				mIconView.setVisibility(View.INVISIBLE);
			}
		});
	}

	public void showScoreBoard()
	{
		// sendScoreBoard uses the same board ID, so scores posted there appear on the board shown
		// here.
		mScoreCenter.show("com.lannodex.block_scoreboard1");
	}

	public void sendScoreBoard(int score)
	{
		mScoreCenter.postScore("com.lannodex.block_scoreboard1", String.valueOf(score));
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		mSePlayer.release();
		adView.destroy();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		adView.resume();
		// The thread resumes before the surface: it rereads the saved files and, unless a quit
		// dialog is pending, reactivates its loop.
		mManageThread.resumeGameThread();
		mGlSurfaceView.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();

		adView.pause();
		// The thread is paused first; if a game is running, this also queues the quit dialog,
		// which will be waiting when the activity returns.
		mManageThread.pauseGameThread();
		// Textures are deleted right after the surface pauses, since the GL context can be lost
		// while paused.
		mGlSurfaceView.onPause();

		//テクスチャ削除
		TextureManager.deleteAll(Global.gl);
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onRestart()
	{
		super.onRestart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// During a game, onBackKeyDown queues the quit dialog and returns false; returning
			// false here without calling super keeps the default back handling from closing the
			// activity.
			if (!mManageThread.onBackKeyDown())
			{
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	// ファイル名を指定して内部ストレージからテキストデータ読み込み
	public String getFileData(String strfilename)
	{
		File objFile;
		// Stays empty for an empty name, a missing file or any read error; callers treat an empty
		// result as no saved value.
		String strFileData = "";

		if (strfilename.equals(""))
		{
			strFileData = "";
		}
		else
		{
			try
			{
				objFile = new File(getFilesDir().getAbsolutePath() + "/" + strfilename);
				if (objFile.exists())
				{
					FileInputStream fis = openFileInput(strfilename);

					// The whole file is read in one call into a buffer sized by available(), then
					// decoded with the platform default charset.
					byte[] readBytes = new byte[fis.available()];
					fis.read(readBytes);
					strFileData = new String(readBytes);

					fis.close();
				}
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return strFileData;
	}

	// ファイル名を指定して内部ストレージにテキストデータ保存
	public boolean WriteDataToFile(String strfilename, String data)
	{
		// Stays false unless both the write and the close succeed; MODE_PRIVATE replaces any
		// earlier contents of the file.
		boolean fRet = false;

		try
		{
			FileOutputStream fos = openFileOutput(strfilename, Context.MODE_PRIVATE);
			try
			{
				fos.write(data.getBytes());
			}
			finally
			{
				// Closed in finally, so the stream is released even when write throws.
				fos.close();
			}
			fRet = true;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return fRet;
	}

	public void vibrate()
	{
		// バイブ機能
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		vibrator.vibrate(300);
	}
}
