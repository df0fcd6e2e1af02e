/*
 * Draws and runs a word-search puzzle on a SurfaceView. The first draw sizes a WordGrid from
 * stored settings and the view's pixels, then starts a PuzzleGenerator thread to fill it. Each
 * draw paints cells, letters, highlights for found words, the live selection and a bottom panel of
 * unfound words, then posts a status refresh. A RefreshScheduler calls tick, which raises the
 * score, counts down generation time and redraws when dirty. Touches drag a selection that is
 * checked against the placed words and the full word list; finding the last word hides the status
 * and notifies the listener.
 */
package wordsearch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.ads.yx;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import java.util.Vector;

import listeners.DriveFileListener;
import timer.refresh.RefreshScheduler;
import timer.refresh.Renderable;
import wordsearch.model.PlacedWord;
import wordsearch.model.Selection;
import wordsearch.model.WordGrid;

public final class WordSearchView extends SurfaceView implements SurfaceHolder.Callback, Renderable
{
    /**
     * Holds the result of DictionaryUtils.isNotDarkTheme and chooses between the two colour sets
     * for the status text, background, letters and cells.
     */
    boolean darkTheme;
    /**
     * 21 translucent highlight colours (alpha 85 of 255), handed out by a word's index in
     * grid.placed and wrapping after the last.
     */
    public int[] colors = new int[] {
        Color.argb(85, 191, 0, 0),
        Color.argb(85, 191, 0, 136),
        Color.argb(85, 191, 0, 191),
        Color.argb(85, 191, 136, 0),
        Color.argb(85, 191, 136, 136),
        Color.argb(85, 191, 136, 191),
        Color.argb(85, 191, 191, 0),
        Color.argb(85, 136, 0, 191),
        Color.argb(85, 136, 136, 0),
        Color.argb(85, 136, 136, 191),
        Color.argb(85, 136, 191, 0),
        Color.argb(85, 136, 191, 136),
        Color.argb(85, 136, 191, 191),
        Color.argb(85, 0, 0, 136),
        Color.argb(85, 0, 0, 191),
        Color.argb(85, 0, 136, 0),
        Color.argb(85, 0, 136, 136),
        Color.argb(85, 0, 136, 191),
        Color.argb(85, 0, 191, 0),
        Color.argb(85, 0, 191, 136),
        Color.argb(85, 0, 191, 191)
    };
    Context context;
    private DriveFileListener listener;
    /**
     * Ticks of generation time; tick lowers it while generating and sets finished when it reaches
     * zero.
     */
    public int timeLeft = 400;
    /**
     * Shared with the generator thread: true while it is placing words.
     */
    public boolean generating = false;
    /**
     * Set when the surface needs repainting; redraw clears it only after a canvas was actually
     * drawn.
     */
    public boolean dirty = false;
    private float density = 0;
    private Canvas canvas = null;
    /**
     * Pixel values for 0 to 199 dp, rounded to nearest, so dpToPx skips the multiply for common
     * sizes.
     */
    public int[] pixelCache = null;
    /**
     * Set once the first draw has laid out the grid; touches are ignored before that.
     */
    private boolean ready = false;
    private int cellHeight = -1;
    private int cellWidth = -1;
    private boolean finished = false;
    private Vector words = null;
    /**
     * Height of the bottom panel: 50 dp at first, then whatever height the whole rows leave over.
     */
    private int bottomHeight = -1;
    private WordGrid grid = null;
    private Rect panelRect = null;
    private Rect separatorRect = null;
    private int viewHeight = -1;
    private int viewWidth = -1;
    /**
     * Placement budget read by the generator; set on the first draw.
     */
    int wordLimit;
    TextView statusText;
    private RefreshScheduler scheduler = null;
    Handler handler = null;
    /**
     * The grid is not built here but on the first draw, when the view's size is known.
     */
    public WordSearchView(Context context, DriveFileListener listener, Vector words, TextView statusText, Handler handler)
    {
        super(context);
        this.handler = handler;
        this.statusText = statusText;
        this.statusText.setVisibility(View.VISIBLE);
        density = getResources().getDisplayMetrics().density;
        if (pixelCache == null)
        {
            pixelCache = new int[200];
            for(int i = 0; i < 200; i++)
            {
                // Example at density 2.75: 10 dp gives 27.5 + 0.5, stored as 28.
                pixelCache[i] = (int)((float)i * density + 0.5f);
            }
        }
        darkTheme = DictionaryUtils.isNotDarkTheme(context);
        if(darkTheme) statusText.setTextColor(getResources().getColor(R.color.black));
        else statusText.setTextColor(getResources().getColor(R.color.ice_white));
        this.listener = listener;
        this.words = words;
        scheduler = new RefreshScheduler();
        scheduler.start(this);
        this.context = context;
        this.getHolder().addCallback(this);
    }
    
    private void drawSelection(Canvas canvas, Selection selection)
    {
        int offx = cellWidth / 2;
        int offy = cellHeight / 2;
        int width = (int)(cellWidth * 0.7);
        if (selection != null)
        {
            Path path = new Path();
            path.moveTo(grid.cells[selection.startX][selection.startY].left + offx, grid.cells[selection.startX][selection.startY].top + offy);
            path.lineTo(grid.cells[selection.endX][selection.endY].left + offx, grid.cells[selection.endX][selection.endY].top + offy);
            Paint paint = new Paint();
            paint.setColor(selection.color);
            paint.setStyle(Style.STROKE);
            paint.setStrokeCap(Cap.ROUND);
            paint.setStrokeWidth(width);
            canvas.drawPath(path, paint);
        }
    }
    
    /**
     * Recomputes cell sizes from the current view size and lets the panel take the leftover
     * height. Example: height 1000, panel 100, 11 rows gives cells 81 high and a panel of 109.
     * Needs grid and bottomHeight set by the first draw.
     */
    private void layoutGrid()
    {
        viewWidth = getWidth();
        viewHeight = getHeight();
        cellWidth = viewWidth / grid.width;
        cellHeight = (viewHeight - bottomHeight) / grid.height;
        bottomHeight = viewHeight - cellHeight * grid.height;
        panelRect = new Rect(0, viewHeight - bottomHeight, viewWidth, viewHeight);
        separatorRect = new Rect(0, viewHeight - bottomHeight, viewWidth, viewHeight - bottomHeight + 1);
    }
    
    /**
     * Example at density 3: 50 dp is read from the cache as 150; 300 dp is computed as 900.
     */
    public final int dpToPx(int dp)
    {
        if (dp >= 0 && dp < 200)
        {
            return pixelCache[(int)dp];
        }
        else
        {
            return (int)((float)dp * density + 0.5f);
        }
    }
    
    public final int getScore()
    {
        if (grid != null)
        {
            return grid.score;
        }
        else
        {
            return 0;
        }
    }
    
    @Override
    public final void tick()
    {
        // canvas stays non-null after the first redraw has locked one, so scoring waits for the
        // first drawing.
        if (canvas != null)
        {
            // The score rises by one per tick while any word remains, but a redraw is requested
            // only when it crosses a multiple of 100, e.g. 199 to 200.
            if (grid == null || grid.remaining == 0)
            {
                
            }
            else if (grid != null)
            {
                int score = grid.score;
                if (score / 100 != ++grid.score / 100)
                {
                    dirty = true;
                }
            }
        }
        // The generation countdown; finished ends PuzzleGenerator's placing loop.
        if (generating)
        {
            if (this.timeLeft > 0) this.timeLeft--;
            else finished = true;
        }
        if (dirty)
        {
            redraw();
        }
    }
    
    public final void redraw()
    {
        SurfaceHolder holder = getHolder();
        if (holder == null) return;
        try
        {
            // If no canvas is available dirty stays set, so a later tick tries again.
            canvas = holder.lockCanvas();
            if (canvas != null)
            {
                onDraw(canvas);
                dirty = false;
            }
        }
        finally
        {
            // Posting in finally unlocks the surface even if onDraw throws.
            if (canvas != null)
            {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
    
    public final void hideStatus()
    {
        statusText.setVisibility(View.GONE);
        // Stopping the scheduler also ends score growth and the countdown.
        scheduler.stop();
    }
    
    @Override
    protected final void onDraw(Canvas canvas)
    {
        if (canvas == null) return;
                
        // viewWidth is -1 only before the first draw, which does the one-time setup.
        if (viewWidth == -1)
        {
            viewWidth = getWidth();
            viewHeight = getHeight();
            bottomHeight = dpToPx(50);
            if (grid == null)
            {
                // Three settings read through l_2.t with keys b18, b16 and b17.
                int wordListSetting = l_2.t(getContext(), 0, "b18");
                int sizeSetting = l_2.t(getContext(), 5, "b16");
                int wordLimitSetting = l_2.t(getContext(), 0, "b17");
                // Size settings 0 to 4 fix 6, 8, 10, 15 or 20 columns; any other value fits as
                // many 40 dp columns as the width allows.
                int columns = viewWidth / dpToPx(40);
                if (sizeSetting == 0) columns = 6;
                else if (sizeSetting == 1) columns = 8;
                else if (sizeSetting == 2) columns = 10;
                else if (sizeSetting == 3) columns = 15;
                else if (sizeSetting == 4) columns = 20;
                cellWidth = viewWidth / columns;
                cellHeight = cellWidth;
                // Cells are square, with as many rows as fit above the panel. Example: 1080 by
                // 1800 at density 3 gives 9 columns of 120, rows (1800 - 150) / 120 = 13 and a
                // panel of 240.
                int rows = (viewHeight - bottomHeight) / cellWidth;
                bottomHeight = viewHeight - cellHeight * rows;
                grid = new WordGrid(columns, rows);
                grid.showWordList = wordListSetting == 0;
                grid.remaining = 0;
                for (int x = 0; x < grid.width; x++)
                {
                    for (int y = 0; y < grid.height; y++)
                    {
                        grid.letters[x][y] = 0;
                    }
                }
                // One word per ten cells, at least 2: 9 by 13 gives 11. With b17 set to 1 there is
                // no limit, so generation runs until the countdown ends.
                int limit = grid.width * grid.height / 10;
                if (limit < 2) limit = 2;
                if (wordLimitSetting == 1) wordLimit = Integer.MAX_VALUE;
                else wordLimit = limit;
                (new Thread(new PuzzleGenerator(this, 0))).start();
            }
            layoutGrid();
            ready = true;
        }
        if (darkTheme)
            canvas.drawColor(Color.parseColor("#9acebd"));
        else
            canvas.drawColor(Color.parseColor("#232323"));
        int textSize = (int)(cellWidth * 0.6);
        Paint textPaint = new Paint();
        if (darkTheme)
            textPaint.setColor(Color.BLACK);
        else
            textPaint.setColor(this.getContext().getResources().getColor(R.color.gray));
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Align.CENTER);
        Paint pt = new Paint();
        if (darkTheme) yx.setPaintColor(context, R.color.close_white, pt);
        else yx.setPaintColor(context, R.color.black, pt);
        for (int left = 0, x = 0; x < grid.width; left += cellWidth, x++)
        {
            for (int top = 0, y = 0; y < grid.height; top += cellHeight, y++)
            {
                // Inset by one pixel per side to leave gaps; the rectangle is saved in grid.cells
                // for drawSelection.
                Rect rect = new Rect(left + 1, top + 1, left + cellWidth - 1, top + cellHeight - 1);
                canvas.drawRect(rect, pt);
                grid.cells[x][y] = rect;
                if(grid.ready)
                {
                    String letter = Character.toString(grid.letters[x][y]);
                    // The baseline centres the text height in the cell: a cell 120 high with text
                    // 72 puts it 96 below the top.
                    canvas.drawText(letter, (left + cellWidth / 2), top + cellHeight - (cellHeight - textSize) / 2, textPaint);
                    // A blank or whitespace letter is overdrawn with @.
                    if (letter == null || letter.length() == 0 || letter.trim().length() == 0)
                        canvas.drawText("@", (left + cellWidth / 2), top + cellHeight - (cellHeight - textSize) / 2, textPaint);
                }
            }
        }
        PlacedWord[] words = grid.placed;
        if (words != null)
        {
            // colorIndex advances for every entry, found or not, so a word's colour follows its
            // index in placed and is fixed when its selection is first built.
            int colorIndex = 0;
            for (PlacedWord word : words)
            {
                if (word != null && word.found)
                {
                    if (word.selection == null)
                    {
                        word.selection = new Selection(word.startX, word.startY, word.endX, word.endY);
                        word.selection.color = colors[colorIndex];
                    }
                    drawSelection(canvas, word.selection);
                }
                colorIndex++;
                if (colorIndex >= colors.length) colorIndex = 0;
            }
            // The live selection is drawn last, over the found words.
            drawSelection(canvas, grid.getSelection());
        }
        // Sizes panel text for three lines with 2 dp gaps: a 240 px panel at density 3 gives (240
        // - 6) / 3 - 6 = 72.
        int panelTextSize = (bottomHeight - dpToPx(2)) / 3 - dpToPx(2);
        Paint panelTextPaint = new Paint();
        panelTextPaint.setColor(Color.WHITE);
        panelTextPaint.setTextSize(panelTextSize);
        panelTextPaint.setTextAlign(Align.LEFT);
        // The width of one letter is used as the gap between words.
        int spaceSize = (int) panelTextPaint.measureText("A");
        int left = dpToPx(4);
        int top = viewHeight - bottomHeight + panelTextSize + dpToPx(0);
        Paint panelPaint = new Paint();
        panelPaint.setColor(Color.argb(170, 51, 51, 85));
        canvas.drawRect(panelRect, panelPaint);
        panelPaint.setColor(Color.WHITE);
        canvas.drawRect(separatorRect, panelPaint);
        if (grid != null && words != null && grid.ready)
        {
            if (grid != null && grid.showWordList)
            {
                // List the words still to find, at most two lines
                int line = 0;
                for (PlacedWord word : words)
                {
                    if (word == null || word.found)
                        continue;
                    String text = word.text;
                    int width = (int) panelTextPaint.measureText(text);
                    // Wraps when the next word would pass the right edge less 4 dp; the second
                    // wrap stops the list, so at most two lines show.
                    if (left + width + dpToPx(4) > viewWidth)
                    {
                        left = dpToPx(4);
                        top += panelTextSize;
                        top += dpToPx(2);
                        line++;
                        if (line == 2)
                            break;
                    }
                    // A word whose baseline would fall within 4 dp of the bottom is not drawn.
                    if (top <= viewHeight - dpToPx(4))
                        canvas.drawText(text, left, top, panelTextPaint);
                    left += width + spaceSize;
                }
            }
        }
        // Queues a status text update on the handler after every draw.
        handler.post(new PuzzleGenerator(this, 1));
        dirty = false;
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // Touches work only after the first draw set ready and generation set grid.ready; the cell
        // comes from integer division of the touch point.
        if (ready && grid.ready)
        {
            int x = (int)event.getX() / cellWidth;
            int y = (int)event.getY() / cellHeight;
            WordGrid grid = this.grid;
            Selection selection = grid.getSelection();
            if (x >= 0 && y >= 0 && x < grid.width && y < grid.height)
            {
                int oldEx = 0, oldEy = 0;
                // A press, or a move with no selection, starts a one-cell selection at the touched
                // cell.
                if (action == MotionEvent.ACTION_DOWN || selection == null)
                {
                    grid.setSelection(new Selection(x, y, x, y));
                    dirty = true;
                }
                else if (action == MotionEvent.ACTION_MOVE)
                {
                    oldEx = selection.endX;
                    oldEy = selection.endY;
                    // Snap the selection end to the nearest selectable cell
                    double minDistance = Double.MAX_VALUE;
                    int selectedX = -1;
                    int selectedY = -1;
                    for (int cx = 0; cx < this.grid.width; cx++)
                    {
                        for (int cy = 0; cy < this.grid.height; cy++)
                        {
                            if (!(this.grid.selected[cx][cy])) continue;
                            int dx = cx - x;
                            int dy = cy - y;
                            double distance = Math.sqrt(dx * dx + dy * dy);
                            if (distance < minDistance)
                            {
                                minDistance = distance;
                                selectedX = cx;
                                selectedY = cy;
                            }
                        }
                    }
                    if (selectedX != -1 && selectedY != -1)
                    {
                        selection.endX = selectedX;
                        selection.endY = selectedY;
                    }
                    // Matching tries three ways in order: the placed coordinates, or reversed ones
                    // for reversible words; then an unfound placed word with the same text
                    // anywhere; then any word in the list.
                    PlacedWord word = null;
                    
                    for (int i = 0; word == null && i < this.grid.placed.length; i++)
                    {
                        PlacedWord w = this.grid.placed[i];
                        if ((w.startX == selection.startX &&
                             w.startY == selection.startY &&
                             w.endX == selection.endX &&
                             w.endY == selection.endY) ||
                             (w.reversible &&
                              w.startX == selection.endX &&
                              w.startY == selection.endY &&
                              w.endX == selection.startX &&
                              w.endY == selection.startY))
                        {
                            word = w;
                        }
                    }
                    
                    if (word == null)
                    {
                        String selectedWord = this.grid.getLetters(selection).toLowerCase();
                        for (int i = 0; word == null && i < this.grid.placed.length; i++)
                        {
                            PlacedWord w = this.grid.placed[i];
                            if (w.text.equalsIgnoreCase(selectedWord) && !w.found)
                            {
                                word = w;
                            }
                        }
                        if (word != null)
                        {
                            // The word is moved to where it was traced, so its highlight is drawn
                            // there.
                            word.startX = selection.startX;
                            word.startY = selection.startY;
                            word.endX = selection.endX;
                            word.endY = selection.endY;
                        }
                    }
                    
                    if (word == null)
                    {
                        // Accept any other dictionary word spelled by the selection
                        String selectedWord = grid.getLetters(selection);
                        // Needs two or more letters and a lower-case entry in the word list. The
                        // new word is appended to placed and remaining is raised, which the step
                        // below lowers again, so the count still to find is unchanged but the
                        // highlight is kept. Tracing it again matches by coordinates and, being
                        // found, does nothing.
                        if (selectedWord.length() > 1 && words.contains(selectedWord.toLowerCase()))
                        {
                            word = new PlacedWord(selectedWord, selection.startX, selection.startY, selection.endX, selection.endY);
                            PlacedWord[] placed = new PlacedWord[grid.placed.length + 1];
                            System.arraycopy(grid.placed, 0, placed, 0, grid.placed.length);
                            placed[grid.placed.length] = word;
                            grid.placed = placed;
                            grid.remaining++;
                        }
                    }
                    
                    // Already-found words fall through, so each word counts once. Reaching zero
                    // stops the scheduler, hides the status and notifies the listener.
                    if (word != null && !word.found)
                    {
                        grid.remaining--;
                        if (grid.remaining == 0)
                        {
                            hideStatus();
                            listener.onDataChanged();
                        }
                        word.found = true;
                        grid.setSelection(null);
                    }
                    
                    // Redraws only when the snapped end moved.
                    if (oldEx != selection.endX || oldEy != selection.endY) dirty = true;
                }
                else if (action == MotionEvent.ACTION_UP)
                {
                    // Lifting the finger drops an unfinished selection.
                    grid.setSelection(null);
                    dirty = true;
                }
            }
        }
        if (dirty)
            redraw();
        // Always consumes the event so that move and up events keep arriving.
        return true;
    }
    
    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        // Lays out for the new size before drawing.
        layoutGrid();
        redraw();
    }
    
    @Override
    public final void surfaceCreated(SurfaceHolder holder)
    {
        // Starts ticking again; surfaceDestroyed stops it through hideStatus.
        scheduler.start(this);
        redraw();
    }
    
    @Override
    public final void surfaceDestroyed(SurfaceHolder holder)
    {
        // Stops the scheduler and hides the status while the surface is gone.
        hideStatus();
    }
    
    boolean isFinished()
    {
        // Read by the generator loop; set by the countdown in tick or by markFinished.
        return finished;
    }

    Vector getWords()
    {
        // The shared word list: the generator picks from it and touches accept any word in it.
        return words;
    }

    WordGrid getGrid()
    {
        return grid;
    }
    
    void markFinished()
    {
        finished = true;
    }

}
