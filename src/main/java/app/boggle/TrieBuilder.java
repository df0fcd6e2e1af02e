/*
 * Builds a character trie from word lists before it is packed into a LetterTree.
 */
package app.boggle;

import java.util.ArrayList;
import java.util.HashMap;

public final class TrieBuilder {
	TrieNode root;

	public TrieBuilder() {
		root = new TrieNode();
	}

	public final void addWords(ArrayList<String> words) {
		for (String word : words) {
			TrieNode cur = root;
			for (int i = 0; i < word.length(); i++) {
				char chr = word.charAt(i);
				TrieNode next = cur.children.get(chr);
				if (next == null) {
					next = new TrieNode();
					cur.children.put(chr, next);
				}
				cur = next;
			}
			cur.isWord = true;
		}
	}

	public final int countNodes() {
		// Tail sharing runs before the preorder numbering. The returned value is the next unused
		// index.
		TrieNode.collectFrom(root, new ReverseBuffer(), new HashMap<String, TrieNode>());
		return root.assignIndex(0);
	}
}
