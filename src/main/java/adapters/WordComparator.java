/*
 * Orders WordEntry2 items by their word, as chosen by loaderType: 0 is A to Z ignoring case, 1 is
 * Z to A, 2 is shorter first and any other value is longer first. compare hands every type to
 * compareItems.
 */
package adapters;

import java.util.Comparator;

import model.WordEntry2;

final class WordComparator implements Comparator {
    public final int loaderType;

    @Override
    public final int compare(Object obj, Object other) {
        switch (this.loaderType) {
            case 0:
            case 1:
                return compareItems((WordEntry2) obj, (WordEntry2) other);
            default:
                return compareItems((WordEntry2) obj, (WordEntry2) other);
        }
    }

    public final int compareItems(WordEntry2 a, WordEntry2 b) {
        switch (this.loaderType) {
            case 0:
                return a.getWord().compareToIgnoreCase(b.getWord());
            case 1:
                return b.getWord().compareToIgnoreCase(a.getWord());
            case 2:
                // Lengths are never negative, so the difference cannot overflow. Equal lengths
                // compare as 0, and Collections.sort is stable, so words of the same length keep
                // their previous order.
                return a.getWord().length() - b.getWord().length();
            default:
                return b.getWord().length() - a.getWord().length();
        }
    }

    public WordComparator(int type) {
        this.loaderType = type;
    }
}
