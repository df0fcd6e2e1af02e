/*
 * Randomized check of BoardSearcher against a brute-force reference. For 20 boards of each size 3
 * and 4, it builds a word list and uses its own depth-first search to work out which words of two
 * or more letters lie on the board. It then asserts that BoardSearcher, given a LetterTree built
 * from a TrieBuilder, finds exactly that set. The seeded Random fixes the word lists, and the
 * board's text is the assertion message.
 */
package app.boggle;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.Test;

/** The Word Finder's board search: exactly the dictionary words that adjacent, unrepeated cells spell. */
public class BoardSearcherTest {
	/**
	 * Depth-first search that matches w from index i at cell (y, x) across the eight neighbours. A
	 * cell is marked used while its subtree is explored and unmarked on every return, so the array
	 * is clean for the next start.
	 */
	private static boolean spells(Board b, String w, int y, int x, int i, boolean[] used) {
		int n = b.getWidth();
		// Board letters are lowercased before comparing, so the test words must be lowercase.
		if (used[y * n + x] || Character.toLowerCase(b.getLetter(y, x)) != w.charAt(i)) return false;
		if (i == w.length() - 1) return true;
		used[y * n + x] = true;
		for (int dy = -1; dy <= 1; dy++)
			for (int dx = -1; dx <= 1; dx++)
				if (y + dy >= 0 && y + dy < n && x + dx >= 0 && x + dx < n && spells(b, w, y + dy, x + dx, i + 1, used)) {
					used[y * n + x] = false;
					return true;
				}
		used[y * n + x] = false;
		return false;
	}

	private static boolean onBoard(Board b, String w) {
		for (int i = 0; i < b.getWidth() * b.getHeight(); i++)
			if (spells(b, w, i / b.getWidth(), i % b.getWidth(), 0, new boolean[16])) return true;
		return false;
	}

	@Test
	public void findsExactlyTheDictionaryWordsOnTheBoard() {
		Random r = new Random(7);
		for (int size = 3; size <= 4; size++) {
			for (int round = 0; round < 20; round++) {
				Board b = new Board(size, size);
				b.randomize();
				// words walked on the board (some revisit a cell, so are not on it) and random strings
				List<String> words = new ArrayList<>();
				for (int k = 0; k < 30; k++) {
					StringBuilder sb = new StringBuilder();
					int y = r.nextInt(size), x = r.nextInt(size), len = 2 + r.nextInt(4);
					for (int i = 0; i < len; i++) {
						sb.append(Character.toLowerCase(b.getLetter(y, x)));
						// Steps are clamped at the edges and may stay in place, so a walk can
						// reuse a cell. Such a word is expected only if another path spells it.
						y = Math.max(0, Math.min(size - 1, y + r.nextInt(3) - 1));
						x = Math.max(0, Math.min(size - 1, x + r.nextInt(3) - 1));
					}
					words.add(sb.toString());
					words.add("" + (char) ('a' + r.nextInt(26)) + (char) ('a' + r.nextInt(26)) + (char) ('a' + r.nextInt(26)));
				}
				TrieBuilder t = new TrieBuilder();
				t.addWords(new ArrayList<>(words));
				Set<String> expected = new HashSet<>();
				for (String w : words) if (w.length() >= 2 && onBoard(b, w)) expected.add(w);
				assertEquals(b.toString(), expected, new HashSet<>(new BoardSearcher(LetterTree.build(t)).findWords(b)));
			}
		}
	}
}
