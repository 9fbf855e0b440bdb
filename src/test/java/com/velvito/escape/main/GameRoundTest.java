/*
 * End-to-end Robolectric test of a level 1 round. It goes from the menu to the game screen, fires
 * the surface callbacks, taps to move, pause and resume, then waits for the game-over screen and
 * checks the times stored in preferences. Real sleeps are used because the round runs on its own
 * loop while the main looper is idled by hand.
 */
package com.velvito.escape.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.velvito.escape.game.Player;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameRoundTest {
	private AgileBuddyActivity game;

	private void tap(int x, int y) {
		game.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/**
	 * await idles the main looper every 10 ms so that posted work runs, and fails once 30 s have
	 * passed.
	 */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	@Test
	public void roundRunsToItsEndAndStoresTheTime() throws Exception {
		// With first_show_help off, the round starts without the help pause that GameModel makes
		// when help is on.
		Host.prefs().edit().putBoolean("first_show_help", false).commit();
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		menu.findViewById(R.id.btn_normal).performClick();
		game = Host.follow(menu, AgileBuddyActivity.class);
		AgileBuddyView view = game.findViewById(R.id.agile_buddy);
		// a second change of the surface starts the round again on a new loop
		for (int change = 0; change < 2; change++) {
			for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
				callback.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, 480, 800);
			}
		}
		Player[] roles = view.game.getRoles();
		assertEquals(3, roles.length);

		await(() -> roles[1].getState() == 0);
		int bottom = roles[1].getBottom();
		// A centre tap while the roles stand is expected to move role 1 down within 100 ms.
		tap(240, 400);
		Thread.sleep(100);
		assertTrue(roles[1].getBottom() > bottom);

		// The top-left tap pauses the game (state 0), and the clock must not move during 150 ms; a
		// centre tap then resumes it.
		tap(30, 50);
		assertEquals(0, view.game.state);
		long elapsed = view.game.getElapsedTime();
		Thread.sleep(150);
		assertEquals(elapsed, view.game.getElapsedTime());
		tap(240, 400);
		assertEquals(1, view.game.state);

		// With no more taps, the round runs until it ends, then starts GameoverActivity and
		// finishes the game screen.
		await(() -> shadowOf(game).peekNextStartedActivity() != null);
		assertEquals(GameoverActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
		// The score saved under both keys equals the model's elapsed milliseconds, which must be
		// later than the paused reading.
		int score = (int) view.game.getElapsedTime();
		assertTrue(score > elapsed);
		assertEquals(score, Host.prefs().getInt("levelScore_1", -1));
		assertEquals(score, Host.prefs().getInt("levelHighScore_1", -1));

		// A later round's time replaces the best only when it is not lower.
		Host.prefs().edit().putInt("levelHighScore_1", score + 1).commit();
		// Calling showGameOver again with a preset best tests both sides: a stored score + 1
		// stays, and a stored score - 1 becomes score.
		AgileBuddyView.showGameOver(view);
		assertEquals(score + 1, Host.prefs().getInt("levelHighScore_1", -1));
		Host.prefs().edit().putInt("levelHighScore_1", score - 1).commit();
		AgileBuddyView.showGameOver(view);
		assertEquals(score, Host.prefs().getInt("levelHighScore_1", -1));

		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceDestroyed(view.getHolder());
		}
	}
}
