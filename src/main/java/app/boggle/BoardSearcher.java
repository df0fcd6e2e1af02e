/*
 * Finds dictionary words spelled by paths of adjacent cells, diagonals included, that use each
 * cell at most once. findWords starts a depth-first search from each cell, and search grows one
 * shared StringBuilder while querying the letter tree.
 */
package app.boggle;

import java.util.LinkedHashSet;

public final class BoardSearcher {
	private final LetterTree tree;

	public BoardSearcher(LetterTree t) {
		this.tree = t;
	}

	public final LinkedHashSet<String> findWords(Board b) {
		LinkedHashSet<String> found = new LinkedHashSet<>();
		StringBuilder sb = new StringBuilder(b.getWidth() * b.getHeight());
		for (int y = 0; y < b.getHeight(); y++) {
			for (int x = 0; x < b.getWidth(); x++) {
				search(found, b, y, x, 0, sb);
			}
		}
		return found;
	}

	public final void search(LinkedHashSet found, Board b, int y, int x, int visited, StringBuilder word) {
		// one bit per cell marks the cells already used in the current path
		int visit = 1 << (y * b.getWidth() + x);
		if ((visit & visited) != 0) {
			return;
		}
		visited |= visit;

		char chr = b.getLetter(y, x);
		int len = word.length();
		// A Q cell contributes the two letters qu.
		if (chr == 'Q') {
			word.append("qu");
		} else {
			word.append(Character.toLowerCase(chr));
		}
		int r = tree.lookup(word);

		if (word.length() >= 2 && (r & 1) != 0) {
			String s = word.toString();
			found.add(s);
		}
		// A result above 1 means longer words share this prefix, so the neighbours are tried;
		// otherwise the branch stops here.
		if (r > 1) {
			for (int dy = -1; dy <= 1; dy++) {
				if (y + dy < 0 || y + dy >= b.getHeight()) {
					continue;
				}
				for (int dx = -1; dx <= 1; dx++) {
					if (x + dx < 0 || x + dx >= b.getWidth()) {
						continue;
					}
					search(found, b, y + dy, x + dx, visited, word);
				}
			}
		}
		// Cutting back to the entry length removes this cell's letters, so the caller's builder is
		// unchanged.
		word.setLength(len);
	}
}
