/*
 * Receives the suggestion list from SuggestionTask on the UI thread; the list may be null.
 */
package app.ui.list;

import java.util.List;

public interface ResultListener
{
	void deliverResults(List results);
}
