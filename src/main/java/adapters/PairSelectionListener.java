/*
 * Callback that receives two selected words, given as firstWord and secondWord.
 */
package adapters;

public interface PairSelectionListener {
    void onPairSelected(String firstWord, String secondWord);
}
