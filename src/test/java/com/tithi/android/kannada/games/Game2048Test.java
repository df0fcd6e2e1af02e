package com.tithi.android.kannada.games;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.game.tpcstld.GameActivity2048;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 2048 (the drawer's entry starts it with a plain intent): moves slide the tiles, until none can. */
@RunWith(RobolectricTestRunner.class)
public class Game2048Test {
	private static int tiles(int[][] board) {
		int n = 0;
		for (int[] row : board) for (int v : row) if (v != 0) n++;
		return n;
	}

	@Test
	public void playsUntilNoMoveIsLeft() {
		GameActivity2048 game = Robolectric.buildActivity(GameActivity2048.class).setup().get();
		assertTrue(tiles(game.getBoard()) == 2);
		int[] keys = {KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN};
		for (int i = 0; i < 5000 && !game.isGameOver(); i++) {
			game.onKeyDown(keys[i % 4], new KeyEvent(KeyEvent.ACTION_DOWN, keys[i % 4]));
		}
		assertTrue(game.isGameOver());
		assertTrue(game.getScore() > 0);
		assertTrue(tiles(game.getBoard()) == 16);
	}
}
