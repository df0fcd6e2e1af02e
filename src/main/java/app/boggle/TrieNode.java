/*
 * A mutable trie node whose children are kept in letter order. It carries a word flag and a number
 * that serves as its slot during packing.
 */
package app.boggle;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class TrieNode {
	TreeMap<Character, TrieNode> children;
	boolean isWord;
	int index = -1;

	TrieNode() {
		children = new TreeMap<Character, TrieNode>();
		isWord = false;
	}

	// Counts the words below this node and shares identical single-word suffix nodes.
	private int collectWords(ReverseBuffer b, HashMap<String, TrieNode> words) {
		int count = 0;
		if (this.isWord) count++;

		TreeMap<Character, TrieNode> newChildren = null;
		for (Map.Entry<Character, TrieNode> e : this.children.entrySet()) {
			char chr = e.getKey();
			b.clear();
			int child = e.getValue().collectWords(b, words);

			// A subtree holding exactly one word is keyed by the letters pushed back up the
			// recursion. For "bat" and "cat", the second "at" tail is replaced by the first tail's
			// node.
			if (child == 1) {
				b.push(chr);
				String key = b.toString();
				if (words.containsKey(key)) {
					// Replacements go into a copy that is swapped in after the loop, so the map
					// being iterated stays unchanged.
					if (newChildren == null) newChildren = new TreeMap<Character, TrieNode>(this.children);
					newChildren.put(chr, words.get(key));
				} else {
					words.put(key, e.getValue());
				}
			}

			count += child;
		}
		if (newChildren != null) {
			this.children = newChildren;
		}

		return count;
	}

	public final int assignIndex(int index) {
		this.index = index++;
		for (TrieNode child : this.children.values()) {
			index = child.assignIndex(index);
		}
		return index;
	}

	static void collectFrom(TrieNode node, ReverseBuffer b, HashMap<String, TrieNode> words) {
		node.collectWords(b, words);
	}
}
