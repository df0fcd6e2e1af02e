/*
 * Builds a letter tree from a word database and writes it to a file in the format that
 * LetterTree.read loads. If any exception occurs, the file is deleted.
 */
package app.boggle;

import com.solrivo.android.main.utility.DictionaryUtils;

import database.WordDatabase;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class TreeWriter {
	public static TreeWriter INSTANCE = new TreeWriter();

	public static void write(WordDatabase db, File f) {
		try {
			LetterTree t = DictionaryUtils.buildWordIndex(db);
			DataOutputStream os = new DataOutputStream(new FileOutputStream(f));
			t.write(os);
			os.close();
		} catch (Exception e) {
			f.delete();
		}
	}
}
