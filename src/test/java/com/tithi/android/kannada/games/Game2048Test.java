/*
 * Opens each of the drawer's game screens from WordBookActivity and checks that every entry starts
 * the expected activity. It then plays GameActivity2048 by cycling arrow keys until no move is
 * left, and checks the board's state, score and tile count.
 */
package com.tithi.android.kannada.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.game.tpcstld.GameActivity2048;
import com.solrivo.android.main.activity.ActivityWordMatching;
import com.solrivo.android.main.activity.WordBookActivity;
import com.solrivo.android.main.activity.WordSearchActivity;
import com.tithi.android.kannada.TestApp;
import com.tithi.android.kannada.categories.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawer's game entries; 2048: moves slide the tiles, until none can. */
@RunWith(RobolectricTestRunner.class)
public class Game2048Test {
	/**
	 * Counts the cells holding a non-zero value.
	 */
	private static int tiles(int[][] board) {
		int n = 0;
		for (int[] row : board) for (int v : row) if (v != 0) n++;
		return n;
	}

	@Test
	public void opensFromTheDrawerAndPlaysUntilNoMoveIsLeft() throws Exception {
		TestApp.firstRunDone();
		WordBookActivity book = Screens.start(WordBookActivity.class, new Intent(TestApp.context(), WordBookActivity.class));
		Screens.drawer(book, "onGameClick");
		// Each drawer tap starts one activity, and started takes it off the queue, so the next
		// check sees only the next game.
		assertEquals(ActivityWordMatching.class.getName(), Screens.started(book).getComponent().getClassName());
		Screens.drawer(book, "onWordSearchGame");
		assertEquals(WordSearchActivity.class.getName(), Screens.started(book).getComponent().getClassName());
		Screens.drawer(book, "onGame2048Click");
		Intent open = Screens.started(book);
		assertEquals(GameActivity2048.class.getName(), open.getComponent().getClassName());

		GameActivity2048 game = Robolectric.buildActivity(GameActivity2048.class, open).setup().get();
		// A new game starts with exactly two tiles on the board.
		assertTrue(tiles(game.getBoard()) == 2);
		int[] keys = {KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN};
		// Keys cycle left, up, right, down. The 5000-press cap ends the loop if the game never
		// reports over.
		for (int i = 0; i < 5000 && !game.isGameOver(); i++) {
			game.onKeyDown(keys[i % 4], new KeyEvent(KeyEvent.ACTION_DOWN, keys[i % 4]));
		}
		assertTrue(game.isGameOver());
		assertTrue(game.getScore() > 0);
		// At game over no move is possible, and the board's 16 cells must all be filled.
		assertTrue(tiles(game.getBoard()) == 16);
	}
}
