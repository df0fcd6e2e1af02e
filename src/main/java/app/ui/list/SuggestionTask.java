/*
 * Finds dictionary suggestions for the text in an AutoCompleteTextView off the UI thread and hands
 * the list to a ResultListener. onPreExecute reads and capitalises the input into query on the UI
 * thread, doInBackground runs findSuggestions on it, and onPostExecute delivers the outcome.
 * findSuggestions tries staged queries in turn until one yields results: the built query, the same
 * query with the letter flag inverted, an edit-distance match over words of similar length, and
 * last a substring search for letter input. Cancelling only sets the cancelled flag, which the
 * cursor loops poll so they can drop partial results.
 */
package app.ui.list;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.AutoCompleteTextView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DictionaryUtils;

import database.WordDatabase;
import text.NumberFormatter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SuggestionTask extends AsyncTask
{
	/**
	 * Written by onCancelled on the UI thread and read by the cursor loops during the background
	 * work.
	 */
	boolean cancelled = false;
	AutoCompleteTextView inputView;
	Context context;
	String query;
	ResultListener listener;
	WordDatabase dictionary;
	int limit;
	int threshold;
	
	public SuggestionTask(WordDatabase dictionary, AutoCompleteTextView inputView, int threshold, int limit, Context context, ResultListener listener)
	{
		this.dictionary = dictionary;
		this.inputView = inputView;
		this.threshold = threshold;
		this.limit = limit;
		this.context = context;
		this.listener = listener;
	}
	
	/**
	 * Returns null when runQuery gives no cursor or the read is cancelled, and otherwise returns
	 * one entry per row, which is an empty list for an empty cursor. Column 0 is the word, and a
	 * non-null meaning column is appended to it, so a row of Apple with meaning fruit gives
	 * Apple=fruit.
	 */
	protected final ArrayList queryWords(String query)
	{
		ArrayList suggestions = new ArrayList();
		Cursor cursor = dictionary.runQuery(query);
		
		if(cursor == null)
		{
			return null;
		}
		
		if (cursor.moveToFirst())
		{
			int index = cursor.getColumnIndex("meaning");
			
			do
			{
				// A cancel discards everything read so far instead of returning a partial list.
				if(cancelled)
				{
					suggestions.clear();
					suggestions = null;
					break;
				}
				
				if(index == -1)
				{
					suggestions.add(cursor.getString(0));
				}
				else
				{
					String meaning = cursor.getString(index);
					
					if (meaning != null)
					{
						suggestions.add(cursor.getString(0) + "=" + meaning);
					}
					else
					{
						suggestions.add(cursor.getString(0));
					}
				}
			}
			while (cursor.moveToNext());
		}
		
		cursor.close();
		return suggestions;
	}
		
	protected final ArrayList findSuggestions(String word)
	{
		// Sets which form of query runs first; the second stage retries with the opposite value.
		boolean isLetter = DictionaryUtils.containsLetter(context, word);
		int suggestionType = threshold;
		int suggestionLimit = limit;
		
		String query = DictionaryUtils.buildSuggestionQuery(suggestionType, suggestionLimit, word, l_2.z(context, "b64", "words"), isLetter);
		
		ArrayList suggestions = queryWords(query);
		boolean hasSuggestions = suggestions != null && suggestions.size() > 0;
		
		if(!hasSuggestions)
		{	
			query = DictionaryUtils.buildSuggestionQuery(suggestionType, suggestionLimit, word, l_2.z(context, "b64", "words"), !isLetter);
			suggestions = queryWords(query);
			hasSuggestions = suggestions != null && suggestions.size() > 0;
		}
		
		if(!hasSuggestions)
		{
			// An empty word throws here, and doInBackground catches the exception, so null is
			// delivered.
			String firstChar = "" + word.charAt(0);
			
			if(DictionaryUtils.containsLetter(context, firstChar))
			{
				// Candidates start with the word's first letter in upper case and have an equi
				// length equal to the word length or one more. For a 4-letter word, length(equi)
				// must be over 3 and under 6.
				query = "select word from words where equi like '" + DictionaryUtils.toUpperLetters(firstChar) + "%' and length(equi)>" + 
						(word.length()-1) + " and length(equi)<" + (word.length()+2);
			}
			else
			{
				query = null;
			}
			
			Set<String> wordSet = new HashSet<String>();
			
			List<String> possibleWords = null;
			
			if(query == null)
			{
				// A non-letter first character leaves no candidates, so this stage ends with an
				// empty list.
				possibleWords = new ArrayList<String>(wordSet);
			}
			else
			{
				Cursor cursor = dictionary.runQuery(query);
				
				if (cursor != null && cursor.moveToFirst())
				{
					// stays null when the read is cancelled, so the copy below fails
					Set<String> collectedWords = null;
					while (true)
					{
						if(cancelled)
						{
							wordSet.clear();
							break;
						}
						
						wordSet.add(cursor.getString(0));
						
						if (!cursor.moveToNext())
						{
							collectedWords = wordSet;
							break;
						}
					}
					
					cursor.close();
					possibleWords = new ArrayList<String>(collectedWords);
				}
				else
				{
					if(cursor != null)
					{
						cursor.close();
					}
					
					possibleWords = new ArrayList<String>(wordSet);
				}
			}
			
			suggestions = new ArrayList<String>();
			List<String> nearMatches = new ArrayList<String>();
			
			for(int wordIndex=0; wordIndex<possibleWords.size(); ++wordIndex)
			{
				final String possibleWord = possibleWords.get(wordIndex);
				
				// case-insensitive edit distance between the candidate and the typed word
				String candidate = possibleWord.toLowerCase();
				String target = word.toLowerCase();
				// Single-row Levenshtein: distances[col] holds the cost of turning the candidate
				// prefix read so far into the first col target characters, and diagonal holds the
				// previous row's value at col-1.
				int columns = target.length() + 1;
				int[] distances = new int[columns];
				for(int col = 0; col < columns; col++)
				{
					distances[col] = col;
				}
				for(int row = 1; row <= candidate.length(); row++)
				{
					distances[0] = row;
					int candidateIndex = row - 1;
					int diagonal = candidateIndex;
					for(int col = 1; col <= target.length(); col++)
					{
						int above = distances[col];
						int targetIndex = col - 1;
						int insertOrDelete = Math.min(above, distances[targetIndex]) + 1;
						if(candidate.charAt(candidateIndex) != target.charAt(targetIndex))
						{
							diagonal++;
						}
						int min = Math.min(insertOrDelete, diagonal);
						// Saves the old-row value before it is overwritten, so it serves as the
						// diagonal for the next column.
						diagonal = distances[col];
						distances[col] = min;
					}
				}
				final int score = distances[target.length()];
				
				// Distance 0 or 1 goes first and distance 2 after. For typed cart, card scores 1
				// and leads, cord scores 2 and follows, and anything at 3 or more is dropped.
				if(score < 2)
				{
					suggestions.add(possibleWord);
				}
				else if(score < 3)
				{
					nearMatches.add(possibleWord);
				}
			}
			
			suggestions.addAll(nearMatches);
			
			hasSuggestions = suggestions.size() > 0;
		}
		
		if(!hasSuggestions && isLetter)
		{
			// Last resort for letter input: a substring match, capped at the slots still free
			// under limit.
			int validLimit = 0;
			
			if(suggestions != null)
			{
				validLimit = suggestionLimit - suggestions.size();
			}
			else
			{
				validLimit = suggestionLimit;
			}
			
			String tempQuery = "select word from words where word like '%" + DictionaryUtils.escapeSql(word) + "%'";
			
			tempQuery = NumberFormatter.concat(tempQuery, " order by word");
			tempQuery = tempQuery + " limit " + validLimit;
			
			ArrayList clueSuggestion = queryWords(tempQuery);
			
			if(suggestions == null)
			{
				suggestions = clueSuggestion;
			}
			else
			{
				if (clueSuggestion != null)
				{
					for (int i = 0; i < clueSuggestion.size(); i++)
					{
						// Skips entries already present, so a word is never listed twice.
						if (!suggestions.contains(clueSuggestion.get(i)))
						{
							suggestions.add((String) clueSuggestion.get(i));
						}
					}
				}
			}
		}
		return suggestions;
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		// Any exception from the lookups is printed and null is returned, so the listener must
		// accept a null list.
		ArrayList localArrayList = null;
		try
		{
			localArrayList = findSuggestions(this.query);
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
		return localArrayList;
	}

	/**
	 * After a cancel, AsyncTask calls this in place of onPostExecute, so the listener receives
	 * nothing.
	 */
	@Override
	protected final void onCancelled(Object result)
	{
		List localList = (List)result;
		this.cancelled = true;
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		List localList = (List)result;
		// Exceptions thrown by the listener are printed and swallowed here, so they do not
		// propagate out of the callback.
		try
		{
			this.listener.deliverResults(localList);
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
	}

	@Override
	protected final void onCancelled()
	{
		this.cancelled = true;
	}

	@Override
	protected final void onPreExecute()
	{
		// Runs on the UI thread before doInBackground, so the view is read here and the background
		// work sees only this string.
		this.query = DictionaryUtils.capitalizeWord(this.inputView.getText().toString());
	}
}
