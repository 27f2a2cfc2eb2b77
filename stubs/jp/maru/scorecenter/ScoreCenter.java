// Stand-in for the ScoreCenter score board service, which no registry serves: it reaches no server
// and shows nothing; show and postScore only log what was asked.
package jp.maru.scorecenter;

import android.content.Context;
import android.util.Log;

public class ScoreCenter {
	private static final ScoreCenter INSTANCE = new ScoreCenter();

	public static ScoreCenter getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
	}

	public void show(String board) {
		Log.i("ScoreCenter", "show " + board);
	}

	public void postScore(String board, String score) {
		Log.i("ScoreCenter", "postScore " + board + " " + score);
	}
}
