/*
 * Holds a width-by-height grid of letters, stored row by row, drawn from a fixed pool of 95 letter
 * faces. The constructor shuffles the pool once. Each randomize call then refills every cell from
 * that shuffled pool, so layouts vary while the shuffle itself stays fixed.
 */
package app.boggle;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Random;

public final class Board {
	private final int width;
	private final int height;
	private final char[] cells;
	private final char[] shuffled;
	private final Random random;

	private static final Character[] faces = {
			'A', 'A', 'A', 'A', 'A', 'A', 'A', 'A', 'A',
			'B', 'B', 'C', 'C', 'D', 'D', 'D', 'D', 'E',
			'E', 'E', 'E', 'E', 'E', 'E', 'E', 'E', 'E',
			'E', 'F', 'F', 'G', 'G', 'G', 'H', 'H', 'I',
			'I', 'I', 'I', 'I', 'I', 'I', 'I', 'J',
			'K', 'L', 'L', 'L', 'L', 'M', 'M', 'N', 'N',
			'N', 'N', 'N', 'N', 'O', 'O', 'O', 'O', 'O',
			'O', 'O', 'O', 'P', 'P', 'R', 'R', 'R', 'R',
			'R', 'R', 'S', 'S', 'S', 'S', 'T', 'T', 'T',
			'T', 'T', 'T', 'U', 'U', 'U', 'U', 'V', 'V',
			'W', 'W', 'X', 'Y', 'Y', 'Z',
	};

	public Board(int width, int height) {
		this.width = width;
		this.height = height;
		cells = new char[width * height];
		random = new Random();

		shuffled = new char[95];

		// Removing a random element from the shrinking list gives every ordering of the pool an
		// equal chance.
		LinkedList<Character> src = new LinkedList<>();
		src.addAll(Arrays.asList(faces));
		for (int i = 0; i < faces.length; i++) {
			int r = random.nextInt(src.size());
			shuffled[i] = src.remove(r);
		}
	}

	public final void randomize() {
		for (int i = cells.length-1; i >= 0; i--) {
			// Each cell picks one of five slots spaced 16 apart. For example, cell 3 with r = 2
			// reads shuffled[35].
			int r = random.nextInt(5);
			cells[i] = shuffled[i + (r * 16)];
		}
	}

	public final char getLetter(int y, int x) {
		return cells[x + (y * width)];
	}

	public final int getHeight() {
		return height;
	}

	public final int getWidth() {
		return width;
	}

	@Override
	public final String toString() {
		return new String(cells);
	}
}
