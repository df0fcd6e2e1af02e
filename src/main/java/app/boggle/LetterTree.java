/*
 * Stores a dictionary trie as a flat int array in which each node's children form a contiguous run
 * of entries sorted by letter. build packs a TrieBuilder's nodes into the array, and write and
 * read save and load it as a count followed by the entries. lookup walks the array one letter at a
 * time.
 */
package app.boggle;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class LetterTree {
	private int[] nodes;
	private int used = 0;

	public LetterTree() {
		this(8192);
	}

	public LetterTree(int size) {
		this.nodes = new int[Math.max(size, 256)];
	}

	// Each entry holds the letter in the low byte, the child offset from bit 8,
	// a word flag in bit 30 and a last-sibling flag in bit 31.
	private int pack(TrieNode root, int position, int[] offsets) {
		int nUsed = root.children.size();

		if (used + nUsed > nodes.length) {
			int[] nNodes = new int[nodes.length * 2];
			System.arraycopy(nodes, 0, nNodes, 0, nodes.length);
			nodes = nNodes;
		}

		used += nUsed;

		TrieNode child;
		int dest = position + nUsed;
		int child_dest;
		int ci = 0;
		for (Character chr : root.children.keySet()) {
			child = root.children.get(chr);
			child_dest = offsets[child.index];

			// Offsets are indexed by node number, so a child shared by several parents is packed
			// once and later parents reuse its offset. Children without children keep offset 0.
			if (child_dest == 0 && !child.children.isEmpty()) {
				child_dest = dest;
				offsets[child.index] = dest;

				dest = pack(child, dest, offsets);
			}

			nodes[position + ci] = (((char) chr) | (ci == nUsed - 1 ? 0x80000000 : 0) | (child.isWord ? 0x40000000 : 0) | (child_dest << 8)); 

			ci++;
		}

		return dest;
	}

	public static LetterTree build(TrieBuilder t) {
		int numNodes = t.countNodes();
		LetterTree tree = new LetterTree();

		int[] offsets = new int[numNodes];
		tree.pack(t.root, 0, offsets);

		// The array is trimmed to exactly the packed entries, so write and read see no spare
		// capacity.
		int[] c = new int[tree.used];
		System.arraycopy(tree.nodes, 0, c, 0, tree.used);
		tree.nodes = c;

		return tree;
	}

	public static LetterTree read(DataInputStream is) throws IOException {
		int size = is.readInt();
		LetterTree t = new LetterTree(size);
		t.used = size;
		for (int i = 0; i < size; i++) {
			t.nodes[i] = is.readInt();
		}
		return t;
	}

	// Bit 0 of the result is set if the sequence is a word, bit 1 if longer words may follow.
	public final int lookup(CharSequence s) {
		int cur = 0, ind;
		int last = 0;
		byte c;
		for (int i = 0; i < s.length(); i++) {
			c = (byte) s.charAt(i);
			try {
				while (true) {
					last = nodes[cur];
					ind = (byte) (last & 0x000000FF);
					// Siblings are sorted ascending, so the scan stops at the first letter not
					// below the target. Reaching the last sibling before that means there is no
					// match.
					if (ind >= c) break;
					if ((last & 0x80000000) != 0) { return 0; }

					cur++;
				}
				if (ind > c) return 0;
				// The mask keeps bits 8 to 29 and drops both flags before the letter byte is
				// shifted out.
				cur = (last & 0x3FFFFFF0) >>> 8;
			} catch (ArrayIndexOutOfBoundsException e) { 
				e.printStackTrace();
			}
			// Offset 0 means the matched node has no children, so any remaining letter cannot
			// match.
			if (cur == 0 && i < s.length() - 1) return 0;
		}
		return (((last & 0x40000000) != 0) ? 1 : 0) | (cur > 0 ? 2 : 0);
	}

	public final void write(DataOutputStream os) throws IOException {
		os.writeInt(used);
		for (int i = 0; i < used; i++) {
			os.writeInt(nodes[i]);
		}
	}

	@Override
	public final String toString() {
		return String.format("LetterTree<%d>", used);
	}
}
