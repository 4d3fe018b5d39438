/*
 * Drives GameAct through Robolectric with native graphics. The test opens the game with a stored
 * mode and goal, taps Start, finds a valid move on the 7-row by 5-column board and drags a finger
 * along it. It then checks the timer, score, cells, drawn score line, music, pause, resume and
 * quit dialog. The static helpers are shared with GameRulesTest. Session and panel state is
 * reached by reflection through private fields of the activity, its fragment and the screen, and
 * phases are compared as bare numbers.
 */
package com.solvetro.act;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ToneGenerator;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.main.AppTestSupport;
import com.brivodor.sound.SoundPlayer;
import com.comm.game.DifficultyStore;
import com.comm.game.ItemManager;
import com.comm.game.StageManager;
import com.lib.view.draw.ViewTouchCross;
import com.mcu.game.wifi.home.free.R;
import com.solvetro.data.GridCell;
import com.solvetro.game.GameControllerFactory;
import com.solvetro.game.GameSessionFactory.GameSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToneGenerator;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job "playing a game": GameAct opened after the start panel stored Time Attack, played by finger. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameActTest
{
	@Before public void setUp() throws Exception
	{
		AppTestSupport.resetSingletons();
	}

	@Test public void playsAMoveThenPausesAndQuits() throws Exception
	{
		StageManager.StagePrefs stage = StageManager.getPrefs(RuntimeEnvironment.getApplication());
		ActivityController<GameAct> ac = openGame(0, 11);
		GameAct act = ac.get();
		View start = AppTestSupport.dialogView();
		assertNotNull(AppTestSupport.findText(start, "Time Attack"));
		View stair = act.findViewById(R.id.groStair);
		assertEquals("lv: ", AppTestSupport.textOf(stair, R.id.label));
		assertEquals("1", AppTestSupport.textOf(stair, R.id.text));
		GameSession s = session(act);
		// The 35 cells are 7 rows of 5. From cell 5 onward, each cell's type id must match the
		// text its view shows. Row 0 is not compared.
		assertEquals(35, s.getCells().size());
		for (int i = 5; i < 35; i++) assertEquals("" + s.getCells().get(i).getTypeId(), shown(act.getWindow().getDecorView(), i));

		AppTestSupport.tapText(start, "Start");
		// Tapping Start puts the session in phase 2.
		assertEquals(2, s.getPhase());
		idle(2000);
		Object timer = field(s.getScreen(), "timerPanel");
		// The time left is read after 2 s so that the move can be shown to add time.
		int left = ((TouchBarView.TouchBar) timer).getRemaining();
		int[] move = findMove(s.getCells(), new int[0]);
		int[] before = values(s.getCells());
		// The score is set to half the high goal before the move, so the marker lands at a known
		// share of the line.
		stage.setCurrentScore(StageManager.SCORE_GOAL_HIGH / 2);
		drag(lastTouchView(act.getWindow().getDecorView()), move);
		idle(300);
		assertTrue(((TouchBarView.TouchBar) timer).getRemaining() > left);
		idle(3000);
		// After the move and 3 s of animation the cells have changed. Only cells with slot 0 are
		// checked against the screen again.
		assertFalse(Arrays.equals(before, values(s.getCells())));
		for (int i = 5; i < 35; i++)
			if (s.getCells().get(i).getSlot() == 0) assertEquals("cell " + i, "" + s.getCells().get(i).getTypeId(), shown(act.getWindow().getDecorView(), i));
		assertTrue(stage.getCurrentScore() > 0);
		assertEquals("" + stage.getCurrentScore(), AppTestSupport.textOf(act.findViewById(R.id.groScore), R.id.text));
		// The score line's marker sits at the score's share of the width, at half height.
		View line = (View) field(field(field(s.getScreen(), "scorePanel"), "rankPanel"), "scoreLine");
		Bitmap drawn = Bitmap.createBitmap(line.getWidth(), line.getHeight(), Bitmap.Config.ARGB_8888);
		line.draw(new Canvas(drawn));
		int x = (int) (line.getWidth() * stage.getCurrentScore() / (double) StageManager.SCORE_GOAL_HIGH);
		assertEquals(ItemManager.getPrefs(act).getHighlightColor(), drawn.getPixel(x, line.getHeight() / 2));

		assertTrue(musicTones() > 0);
		// Pausing gives phase 7. With the tone log reset, 3 s pass with no beat. Resuming gives
		// phase 3, and once SoundPlayer resumes, 2.5 s bring exactly three beats.
		ac.pause();
		assertEquals(7, s.getPhase());
		ShadowToneGenerator.reset();
		idle(3000);
		assertEquals(0, musicTones());
		ac.resume();
		assertEquals(3, s.getPhase());
		SoundPlayer.get(act).resumeAll();
		idle(2500);
		assertEquals(3, musicTones());
		// Back opens a confirmation dialog. Quit sets phase 9 and finishes the activity.
		act.onBackPressed();
		Dialog back = AppTestSupport.shownDialog();
		assertNotNull(AppTestSupport.findText(back.getWindow().getDecorView(), "Are You Sure?"));
		AppTestSupport.tapText(back.getWindow().getDecorView(), "Quit");
		assertEquals(9, s.getPhase());
		assertTrue(act.isFinishing());
	}

	/** Opens the game as the start panel leaves it (mode, goal, lowest difficulty), its start dialog up. */
	static ActivityController<GameAct> openGame(int mode, int goal)
	{
		StageManager.StagePrefs stage = StageManager.getPrefs(RuntimeEnvironment.getApplication());
		stage.setCurrentGame(mode);
		stage.setStage(mode, goal);
		DifficultyStore.getPrefs(RuntimeEnvironment.getApplication()).setDifficulty(0);
		// setup runs create, start and resume. Idling lets the start dialog show before the
		// controller is returned.
		ActivityController<GameAct> ac = Robolectric.buildActivity(GameAct.class).setup();
		AppTestSupport.idle();
		return ac;
	}

	/** The music's beats played: the result panel, built with the game, starts it. */
	static int musicTones()
	{
		int n = 0;
		// Only tones of type DTMF 5 are counted, and the assertions treat each one as a music
		// beat.
		for (ShadowToneGenerator.Tone t : ShadowToneGenerator.getPlayedTones()) if (t.type() == ToneGenerator.TONE_DTMF_5) n++;
		return n;
	}

	static GameSession session(GameAct act) throws Exception
	{
		// The session is reached through the activity's private fragment field and then the
		// fragment's gameController field, so renaming either field breaks this lookup.
		return ((GameControllerFactory.GameController) field(field(act, "fragment"), "gameController")).getSession();
	}

	static Object field(Object o, String name) throws Exception
	{
		// getDeclaredField looks only at the object's own runtime class. A field declared in a
		// superclass is not found and NoSuchFieldException is thrown.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static void idle(long ms)
	{
		// Moves the main looper's clock forward by ms and runs every task that falls due, delayed
		// ones included.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The texts that the copies of a board cell show, joined (only the board's copy has any). */
	static String shown(View root, int i)
	{
		// Cell i maps to the id groGres followed by its row and column digits. Cell 17 is row 3,
		// column 2, so its id is groGres32.
		int id = root.getResources().getIdentifier("groGres" + i / 5 + i % 5, "id", root.getContext().getPackageName());
		StringBuilder sb = new StringBuilder();
		collect(root, id, sb);
		return sb.toString();
	}

	private static void collect(View v, int id, StringBuilder sb)
	{
		// Every view carrying the id adds its text. Such a view must have an R.id.text TextView
		// child, or the lookup gives null and getText throws.
		if (v.getId() == id) sb.append(((TextView) v.findViewById(R.id.text)).getText());
		if (v instanceof ViewGroup)
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) collect(((ViewGroup) v).getChildAt(k), id, sb);
	}

	static int[] values(ArrayList<GridCell> cells)
	{
		int[] v = new int[cells.size()];
		// Packs each cell's type id and slot into one number, for example type 7 with slot 40
		// becomes 7040, so one array comparison sees a change to either.
		for (int i = 0; i < v.length; i++) v[i] = cells.get(i).getTypeId() * 1000 + cells.get(i).getSlot();
		return v;
	}

	/** A path of plain cells (right/down steps, below row 0) whose sum is a non-zero multiple of 10. */
	static int[] findMove(ArrayList<GridCell> c, int[] path)
	{
		// last is -1 for an empty path, so any cell may start one.
		int last = path.length == 0 ? -1 : path[path.length - 1];
		for (int i = 5; i < 35; i++)
		{
			// After the first cell, the next must be directly below (last + 5) or to its right in
			// the same row (last + 1, never from column 4). Each cell must have slot 0. From cell
			// 9, which is in column 4, cell 10 is refused and cell 14 allowed.
			if (path.length > 0 && i != last + 5 && (i != last + 1 || last % 5 == 4) || c.get(i).getSlot() != 0) continue;
			int[] p = Arrays.copyOf(path, path.length + 1);
			p[path.length] = i;
			int sum = 0;
			for (int k : p) sum += c.get(k).getTypeId();
			// A path of two or more cells whose type ids sum to a multiple of 10 is returned at
			// once. For example, types 3 and 7 on cells 6 and 7 sum to 10.
			if (p.length > 1 && sum % 10 == 0) return p;
			// Paths stop at four cells. A null result means this prefix leads nowhere, so the loop
			// tries the next cell.
			int[] r = p.length < 4 ? findMove(c, p) : null;
			if (r != null) return r;
		}
		return null;
	}

	/** The topmost touch surface, the one a finger reaches. */
	static ViewTouchCross lastTouchView(View v)
	{
		// The last touch surface in child order wins, since a later child is drawn on top and is
		// reached first by a touch.
		ViewTouchCross found = v instanceof ViewTouchCross ? (ViewTouchCross) v : null;
		if (v instanceof ViewGroup)
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++)
			{
				ViewTouchCross t = lastTouchView(((ViewGroup) v).getChildAt(k));
				if (t != null) found = t;
			}
		return found;
	}

	/** A finger down on the first cell's centre, along the others, and up on the last. */
	static void drag(ViewTouchCross view, int... cells)
	{
		// cw is half a cell's side in pixels, so a cell's centre is its column times 2cw plus cw,
		// and likewise for its row. At density 1, cell 7 (row 1, column 2) is at (475, 285).
		float cw = Math.round(95 * view.getResources().getDisplayMetrics().density);
		long now = SystemClock.uptimeMillis();
		// Sends cells.length + 1 events: DOWN on the first cell, MOVE onto each later cell, then
		// UP on the last cell again. A single cell gives DOWN and then UP at the same point.
		for (int k = 0; k <= cells.length; k++)
		{
			int i = cells[Math.min(k, cells.length - 1)];
			int action = k == 0 ? MotionEvent.ACTION_DOWN : k == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, i % 5 * cw * 2 + cw, i / 5 * cw * 2 + cw, 0));
		}
		AppTestSupport.idle();
	}
}
