/*
 * Runs one of two jobs against a WordSearchView, chosen by mode. Mode 0 runs on its own thread,
 * started by the view's first draw. It picks random words from the view's list and lays each into
 * the shared WordGrid where it overlaps the most existing letters. It stops when the placed count
 * passes the view's wordLimit or the view's tick countdown sets finished, then publishes the
 * placed words, fills blank cells with random letters and redraws. Any other mode is posted to the
 * view's Handler after every draw and rewrites the status text with progress and score.
 */
package wordsearch;

import com.google.android.gms.internal.consent_sdk.l_2;
import menu.circular.DisplayUtils;
import wordsearch.model.PlacedWord;
import wordsearch.model.WordGrid;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

final class PuzzleGenerator implements Runnable
{
    final WordSearchView view;
    /**
     * 0 selects the generation job; every other value selects the status update.
     */
    public final int     mode;
    
    public PuzzleGenerator(WordSearchView view, int mode)
    {
        this.mode = mode;
        this.view = view;
    }
    
    @Override
    public final void run()
    {
        int attempts;
        switch (mode)
        {
            case 0:
                // While this is set, the view's tick counts timeLeft down; at zero it sets
                // finished, which ends the loop below even if fewer words are placed.
                view.generating = true;
                @SuppressWarnings("unchecked")
                HashMap<Integer, PlacedWord> placedWords = new HashMap<Integer, PlacedWord>();
                // Stays 1 until the first word is placed, which forces each scan before then to
                // begin with direction 5 (up-left).
                attempts = 1;
                // Each placement sets remaining to the number placed, so the loop places wordLimit
                // + 1 words; with wordLimit 2 it stops after the third. When wordLimit is
                // Integer.MAX_VALUE only finished ends it. Picks of placed or invalid words just
                // go round again.
                while (!view.isFinished() && view.getGrid().remaining <= view.wordLimit)
                {
                    int w = new Random().nextInt(view.getWords().size());
                    String originalWord = ((String) view.getWords().get(w)).trim();
                    if (originalWord == null) originalWord = "";
                    // Every letter this job writes comes from an upper-cased word, so overlaps are
                    // compared in one case.
                    String word = originalWord.toUpperCase();
                    
                    if (!placedWords.containsKey(w) && DisplayUtils.isValidWord(word))
                    {
                        WordGrid grid = view.getGrid();
                        int width = grid.width;
                        int startX = new Random().nextInt(width);
                        int height = grid.height;
                        int startY = new Random().nextInt(height);
                        // Random start cell and direction for the full scan below; starting at
                        // random spreads equal-scoring spots across the grid.
                        int startD = new Random().nextInt(8);
                        if (attempts == 1) startD = 5;
                        int dx = 0, dy = 0;
                        PlacedWord selectedWord = null;
                        int bestEx = -1, bestEy = -1, bestDx = -1, bestDy = -1;

                        // Scan cells and directions from a random start; the position only
                        // advances when the current one does not beat the best match so far
                        boolean first = true;
                        int x = startX, y = startY, d = startD;
                        int bestMatch = -1;
                        // Visits every cell in each of the eight directions, wrapping x, then y,
                        // then d, and stops on returning to the start.
                        while (first || x != startX || y != startY || d != startD)
                        {
                            first = false;
                            // Direction codes: 0 right, 1 down-right, 2 down, 3 down-left, 4 left,
                            // 5 up-left, 6 up, 7 up-right, with y growing downward as rows are
                            // drawn.
                            if (d == 1)
                            {
                                dx = 1;
                                dy = 1;
                            }
                            else if (d == 2)
                            {
                                dx = 0;
                                dy = 1;
                            }
                            else if (d == 3)
                            {
                                dx = -1;
                                dy = 1;
                            }
                            else if (d == 4)
                            {
                                dx = -1;
                                dy = 0;
                            }
                            else if (d == 5)
                            {
                                dx = -1;
                                dy = -1;
                            }
                            else if (d == 6)
                            {
                                dx = 0;
                                dy = -1;
                            }
                            else if (d == 7)
                            {
                                dx = 1;
                                dy = -1;
                            }
                            else
                            {
                                dx = 1;
                                dy = 0;
                            }
                            // match counts cells that already hold the same letter; empty cells
                            // add nothing, and leaving the grid or meeting a different letter sets
                            // -1 and ends the walk. Example: CAT over an empty cell, an A and an
                            // empty cell scores 1.
                            int match = 0;
                            int fx = x;
                            int fy = y;
                            for (int i = 0; i < word.length() && match >= 0; i++)
                            {
                                char c = word.charAt(i);
                                if (fx >= 0 && fy >= 0 && fx < grid.width && fy < grid.height)
                                {
                                    if (grid.letters[fx][fy] != 0)
                                    {
                                        if (grid.letters[fx][fy] == c) match++;
                                        else match = -1;
                                    }
                                }
                                else
                                {
                                    match = -1;
                                }
                                fx += dx;
                                fy += dy;
                            }
                            // Strictly greater keeps the first best in scan order. After a new
                            // best the position is not advanced, so the same candidate is scored
                            // again on the next pass, fails this test and only then advances.
                            if (match > bestMatch)
                            {
                                bestMatch = match;
                                bestEx = x;
                                bestEy = y;
                                bestDx = dx;
                                bestDy = dy;
                            }
                            else if (++x >= grid.width)
                            {
                                x = 0;
                                if (++y >= grid.height)
                                {
                                    y = 0;
                                    if (++d >= 8)
                                    {
                                        d = 0;
                                    }
                                }
                            }
                        }

                        // bestEx stays -1 only if every start and direction ran off the grid or
                        // conflicted; the word is then skipped this round.
                        if (bestEx != -1)
                        {
                            int sx = 0, sy = 0, ex = -1, ey = -1;
                            int cx = bestEx, cy = bestEy;
                            // The best line scored at least 0, so each of its cells is in range
                            // and empty or already equal, and every letter is written.
                            for (int i = 0; i < word.length(); i++)
                            {
                                char c = word.charAt(i);
                                if (cx >= 0 && cy >= 0 && cx < grid.width && cy < grid.height && (grid.letters[cx][cy] == 0 || grid.letters[cx][cy] == c))
                                    grid.letters[cx][cy] = c;
                                cx += bestDx;
                                cy += bestDy;
                            }
                            sx = bestEx;
                            sy = bestEy;
                            // The walk leaves cx, cy one step past the last letter, so one step is
                            // taken back. Example: CAT from (4,4) going up-left writes (4,4),
                            // (3,3), (2,2), stops at (1,1) and records (2,2) as the end.
                            ex = cx - bestDx;
                            ey = cy - bestDy;
                            selectedWord = new PlacedWord(word, sx, sy, ex, ey);
                        }
                        
                        if (selectedWord != null)
                        {
                            placedWords.put(w, selectedWord);
                            WordGrid gridA = view.getGrid();
                            gridA.remaining = placedWords.size();
                            attempts = 0;
                        }
                    }
                }
                // Clearing generating also stops tick from counting timeLeft down.
                view.markFinished();
                view.generating = false;
                WordGrid gridC = view.getGrid();
                // Copies the words into an array in HashMap iteration order, reusing attempts as
                // the write index; this order also decides each word's highlight colour in the
                // view.
                gridC.placed = new PlacedWord[placedWords.size()];
                attempts = 0;
                for (Map.Entry<Integer, PlacedWord> entry : placedWords.entrySet())
                    gridC.placed[attempts++] = entry.getValue();
                int aSize = 0;
                WordGrid gridD = view.getGrid();
                // Blank cells are filled from entry 0 of WordGrid.alphabets.
                char[] a = WordGrid.alphabets[aSize];
                Random r = new Random();
                // Fill the empty cells with random letters and reset the cell state
                for (int x = 0; x < gridD.width; x++)
                {
                    for (int y = 0; y < gridD.height; y++)
                    {
                        if (gridD.letters[x][y] == 0)
                        {
                            int letter = r.nextInt((int) a.length);
                            gridD.letters[x][y] = a[letter];
                        }
                        // Clears cell rectangles and selection flags; the next draw stores fresh
                        // rectangles.
                        gridD.cells[x][y] = null;
                        gridD.selected[x][y] = false;
                    }
                }
                // Only from here does the view draw letters and accept touches; the redraw below
                // runs on this background thread.
                view.getGrid().ready = true;
                view.dirty = true;
                view.redraw();
            break;
            
            default:
                // Until generation sets ready, only a starting message is shown.
                if (view.getGrid() == null ||
                    !view.getGrid().ready)
                {
                    view.statusText.setText("Starting Game...");
                }
                else
                {
                    // The total is the published placed count, or remaining before publishing; the
                    // line shows remaining, that total and the score passed through l_2.i0.
                    int length = view.getGrid().placed == null ? view.getGrid().remaining : view.getGrid().placed.length;
                    view.statusText.setText(view.getGrid().remaining + "/" + length + "  " + l_2.i0(view.getGrid().score, false));
                }
            break;
        }
    }
}
