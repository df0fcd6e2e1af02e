/*
 * Builds a small word index through TrieBuilder, writes it to a byte stream and reads it back,
 * then checks that lookup answers the same on the built index and on the loaded copy.
 */
package app.boggle;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The Word Finder's word index: words, prefixes and non-words, also after a save and load. */
public class LetterTreeTest {
	private static LetterTree build(String... words) {
		TrieBuilder b = new TrieBuilder();
		b.addWords(new ArrayList<>(Arrays.asList(words)));
		return LetterTree.build(b);
	}

	@Test
	public void lookupTellsWordsPrefixesAndNonWords() throws Exception {
		LetterTree tree = build("cat", "cats", "car", "dog", "scat");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		tree.write(new DataOutputStream(bytes));
		LetterTree loaded = LetterTree.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		// The asserted values read as two bits: 1 when the string is a word, 2 when a longer word
		// continues it. So 3 is both, as for "cat", and 0 is neither.
		for (LetterTree t : new LetterTree[] {tree, loaded}) {
			assertEquals(3, t.lookup("cat"));   // word, and "cats" follows
			assertEquals(1, t.lookup("cats"));  // word, nothing longer
			assertEquals(1, t.lookup("car"));
			assertEquals(2, t.lookup("ca"));    // prefix only
			assertEquals(0, t.lookup("cow"));
			assertEquals(0, t.lookup("dogs"));
			assertEquals(1, t.lookup("scat"));  // shares its "cat" suffix with "cat"
		}
	}
}
