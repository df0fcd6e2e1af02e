/*
 * Both strings are final and set only in the constructor, so an entry cannot change once made.
 */
package com.solrivo.android.main.activity;

/** One spelling-test item: the word to spell (answer) and the meaning shown as the question. */
final class WordEntry {
    final String answer;
    final String question;

    WordEntry(String answer, String question) {
        this.answer = answer;
        this.question = question;
    }
}
