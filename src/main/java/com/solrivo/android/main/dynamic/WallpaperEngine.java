/*
 * Draws a live wallpaper showing a dictionary word, its meaning row and a paged body of feed
 * tokens, and moves between pages and words on arrow taps, flings and timed ticks. The constructor
 * reads settings, builds the paints and gesture detector and measures the line height.
 * loadNextWallpaperItem picks a word by currentIndex from the built-in list or a database table,
 * then loadDetails fills meaningParts and textParts for it. draw paints one page starting at
 * startIndex and records endIndex, which next and previous use with history to change page before
 * changing word. redrawAndSchedule reposts tickRunnable on a main-looper handler, while taps and
 * flings start ActionRunnable threads with distinct codes, all sharing the same fields.
 */
package com.solrivo.android.main.dynamic;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.Constants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.bitmap.CenterCropBitmapCache;
import database.WordDatabase;
import model.FeedItem;
import model.PartsOfSpeechItem;
import model.ProfileItem;
import model.SynonymItem;
import model.WordEntry;
import model.WordRange;

/**
 * Live wallpaper engine that shows a dictionary word, its meaning and optional
 * feed sections, and lets the user page through words by tapping or swiping.
 */
final class WallpaperEngine extends WallpaperService.Engine implements GestureDetector.OnGestureListener {

    /**
     * Fills the setting fields from l_2 calls keyed by the string names, with the shown defaults
     * passed in. It does not touch the paints or lineHeight, so a caller that needs new colours or
     * sizes applied must push them to the paints afterwards, as the constructor does.
     */
    private void loadSettings() {
        Context context = service;

        swipeEnabled = l_2.q(context.getApplicationContext(), "swiping", true);
        screenOn = l_2.q(context.getApplicationContext(), "screenon", false);
        eachInterval = l_2.q(context.getApplicationContext(), "eachinterval", true);

        // The default size comes from fitting a fixed sample phrase to the screen through
        // DictionaryUtils.fitTextSize.
        int minTextSize = DictionaryUtils.fitTextSize(context.getApplicationContext(), "destroy completely; damage irreparably;destroy");
        textSize = l_2.t(context.getApplicationContext(), minTextSize, "K12");

        int screenH = DictionaryUtils.getScreenHeight(context.getApplicationContext());
        // The default is half the screen height counted in tens, minus one, and the result is
        // multiplied by 10, so the baseline moves in 10-pixel steps. Example: a 1920-pixel screen
        // gives 1920 / 2 / 10 - 1 = 95, and a returned 95 puts the baseline at 950.
        baselineY = l_2.t(context.getApplicationContext(), screenH / 2 / 10 - 1, "K8") * 10;

        // Also scaled by 10, so a returned 2 means a 20-pixel margin.
        bottomMargin = l_2.t(context.getApplicationContext(), 2, "K9") * 10;

        // Colours are ARGB ints; the defaults are opaque black for the background and opaque white
        // for text and highlight.
        bgColor = l_2.t(context.getApplicationContext(), 0xFF000000, "K10");
        textColor = l_2.t(context.getApplicationContext(), 0xFFFFFFFF, "K11");
        highlightColor = l_2.t(context.getApplicationContext(), 0xFFFFFFFF, "k39");

        showFeed = l_2.q(context.getApplicationContext(), "K4", false);
        showExamples = l_2.q(context.getApplicationContext(), "K1", false);
        showSynonyms = l_2.q(context.getApplicationContext(), "K2", false);
        showAntonyms = l_2.q(context.getApplicationContext(), "K3", false);

        l_2.t(context.getApplicationContext(), 8, "k34");
        l_2.t(context.getApplicationContext(), 8, "k35");

        l_2.t(context.getApplicationContext(), 5, "K24");
        l_2.t(context.getApplicationContext(), 5, "K5");
        l_2.t(context.getApplicationContext(), 5, "K7");
        l_2.t(context.getApplicationContext(), 5, "K6");

        // K13 is the same key that onSurfaceDestroyed and onVisibilityChanged pass currentWord to
        // l_2.T with.
        currentWord = l_2.z(context.getApplicationContext(), "K13", "");

        int intervalSec = l_2.t(context.getApplicationContext(), 10, "timetotal");

        // Seconds become milliseconds, so the default 10 gives 10000, the same as the field
        // initialiser.
        intervalMs = intervalSec * 1000;
    }

    // ── Dependencies ─────────────────────────────────────────────────────────────

    final LiveService                             service;

    // ── Drawing resources ────────────────────────────────────────────────────────

    Paint meaningPaint;
    /**
     * textPaint draws the body tokens and measures the header word; meaningPaint above draws and
     * measures the meaning row.
     */
    Paint textPaint;

    /**
     * Draws the header word in highlightColor and is also passed when drawing the arrow and
     * background bitmaps.
     */
    Paint pagePaint;
    /**
     * Feeds onDown and onFling from onTouchEvent; it is created in the constructor, before any
     * touch can arrive.
     */
    GestureDetector gestureDetector;

    // ── Colours / sizing (loaded from SharedPreferences via loadSettings()) ──────

    int bgColor         = Color.BLACK;
    int textColor       = Color.WHITE;
    int highlightColor  = Color.WHITE;
    /**
     * Text size in pixels, shared by all three paints and by measureLineHeight.
     */
    int textSize;
    /**
     * Y of the header row; onDown also uses it to place the vertical band of both arrow hit areas.
     */
    int baselineY;
    /**
     * Pixels left free at the bottom: draw ends a page when the next row would pass surfaceHeight
     * - bottomMargin.
     */
    int bottomMargin;
    /**
     * Row step for every line in draw; measureLineHeight only ever raises it.
     */
    int lineHeight;

    // ── Feed display flags ────────────────────────────────────────────────────────

    boolean showFeed;
    /**
     * showFeed gates every feed section in loadDetails; the other three gate examples, synonyms
     * and antonyms inside SynonymItem entries.
     */
    boolean showExamples;
    boolean showSynonyms;
    boolean showAntonyms;

    // ── Current word state ────────────────────────────────────────────────────────

    /** Current word displayed on the wallpaper. */
    String currentWord = "";
    /** Milliseconds between auto-advance ticks. */
    int    intervalMs  = 10_000;
    /** Zero-based position in the word table; incremented by word rotation. */
    int    currentIndex = -1;

    /** Table the words are read from, or {@code null} for the built-in word list. */
    String wordTable;
    /** Supplies the background bitmap for the wallpaper. */
    CenterCropBitmapCache bitmapCache;

    // ── Word-entry content lists ─────────────────────────────────────────────────

    /** Tokens of the wallpaper body (feed sections or hint text). */
    ArrayList textParts;
    /** Individual meaning tokens used for the top meaning-row layout. */
    ArrayList meaningParts;

    // ── Behaviour flags ───────────────────────────────────────────────────────────

    private boolean visible;
    /**
     * Changed only through the static accessors below.
     */
    private boolean screenOn   = false;
    /**
     * When false, redrawAndSchedule draws without posting the next tick.
     */
    private boolean eachInterval = true;
    /**
     * When false, onFling returns false before starting any thread.
     */
    private boolean swipeEnabled = true;

    /**
     * Listener that applies preference changes to the wallpaper.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener prefListener =
            new SettingsListener( this );

    /**
     * Chooses in draw between a bitmap from bitmapCache and a flat bgColor fill; set from key k31
     * in the constructor and through setUseBitmapBackground.
     */
    private boolean useBitmapBackground;


    // ── UI state ──────────────────────────────────────────────────────────────────

    /** Set once the meaning was found or the not-found message was added. */
    private boolean notFoundShown = false;

    // ── Internal word navigation history ─────────────────────────────────────────

    /** Width of the current surface in pixels; 0 until the first frame is drawn. */
    int surfaceWidth;

    /** Index of the first body token shown on the current page. */
    int startIndex;
    /** Index of the body token where the current page ended. */
    int endIndex;
    /** Position in {@link #history} of the current page. */
    int historyPos;
    /** Saved scroll offsets for back navigation. */
    ArrayList history;

    /**
     * Set only in draw when a word header is drawn; onDown uses it for both arrow hit areas, so
     * before the first header draw both areas are just the 30 dp padding.
     */
    int rightArrowWidth;         // Calculated width of the right ">>" icon
    /**
     * One shared instance, so handler.removeCallbacks can cancel exactly the pending tick before
     * another is posted.
     */
    private final Runnable tickRunnable  = new ActionRunnable( this, 0 );


    // ── Engine callbacks (gestures, lifecycle) ────────────────────────────────────

    @Override
    public final void onCreate(SurfaceHolder holder) {
        super.onCreate(holder);
        // Without this the engine receives no onTouchEvent calls, so neither arrows nor flings
        // would work.
        setTouchEventsEnabled(true);
    }

    @Override
    public final void onTouchEvent(MotionEvent event) {
        // Route all touch events through the gesture detector.
        gestureDetector.onTouchEvent(event);
        // The detector sees the event first, then the default engine handling runs.
        super.onTouchEvent(event);
    }

    @Override
    public final void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        // Used as the target height of the wallpaper bitmap saved below.
        int surfaceHeight = holder.getSurfaceFrame().height();
        LiveService ctx = service;

        // Only when DictionaryUtils reports the live wallpaper as not active is the current
        // wallpaper saved as a PNG at Constants.wallpaperPath.
        if (!DictionaryUtils.isLiveWallpaperActive(ctx)) {
            Bitmap wallpaper = DictionaryUtils.getWallpaperBitmap(ctx, surfaceHeight);
            File dir = new File(Constants.wallpaperPath(ctx)).getParentFile();
            // Parent directories are created first so the FileOutputStream can open the path; the
            // mkdirs result is not checked and any failure surfaces in the catch below.
            dir.mkdirs();

            try (FileOutputStream fos = new FileOutputStream(Constants.wallpaperPath(ctx))) {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                wallpaper.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                // The bitmap is recycled only after a successful write; an exception before this
                // line skips it.
                wallpaper.recycle();
            } catch (Exception e) {
                // Any failure, including a null bitmap, is only logged and the surface still gets
                // created.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The superclass receives twice the reported width; draw reads its own width from
        // getSurfaceFrame instead.
        super.onSurfaceChanged(holder, format, width * 2, height);
    }

    @Override
    public final void onSurfaceRedrawNeeded(SurfaceHolder holder) {
        super.onSurfaceRedrawNeeded(holder);
    }

    @Override
    public final void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        // Clearing visible stops redrawAndSchedule from posting further ticks.
        visible = false;
        // The shown word is handed to l_2.T under K13, the key loadSettings reads it back from.
        l_2.T(service.getApplicationContext(), "K13", currentWord);
        // Drops any pending tick so nothing redraws a destroyed surface.
        handler.removeCallbacks(tickRunnable);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // The flag is stored first because redrawAndSchedule reads it to decide whether to post
        // the next tick.
        this.visible = visible;
        if (visible) {
            // Work for becoming visible runs as ActionRunnable code 1 on a new thread, off the
            // callback thread.
            Thread thread = new Thread(new ActionRunnable(this, 1));
            thread.start();
        } else {
            // Going hidden saves the word under K13 and cancels the pending tick, the same as
            // surface destruction.
            l_2.T(service.getApplicationContext(), "K13", currentWord);
            handler.removeCallbacks(tickRunnable);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Bound to the main looper, so ticks run on the main thread even when next or previous were
     * started from worker threads.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    WallpaperEngine(LiveService service) {
        // Engine is an inner class of WallpaperService, so this qualified super call binds the new
        // engine to its service instance.
        service.super();
        this.service = service;
        // A null table name makes queryWord and loadNextWallpaperItem use Constants.builtInWords
        // instead of the database.
        wordTable = DictionaryUtils.getWordTableName(service.getApplicationContext());
        bitmapCache = new CenterCropBitmapCache(service.getApplicationContext());
        int minTextSize = DictionaryUtils.fitTextSize(service.getApplicationContext(), "destroy completely; damage irreparably;destroy");
        textSize = l_2.t(service.getApplicationContext(), minTextSize, "K12");

        // The default for k31 comes from Constants.defaultBitmapBackground.
        useBitmapBackground = l_2.q(service.getApplicationContext(), "k31", Constants.defaultBitmapBackground(service.getApplicationContext()));

        // ── Initialize drawing Paints ──
        meaningPaint = new Paint();
        textPaint    = new Paint();
        pagePaint    = new Paint();

        // Register preference listener to trigger immediate reloads
        PreferenceManager.getDefaultSharedPreferences(service.getApplicationContext())
                .registerOnSharedPreferenceChangeListener(prefListener);

        // ── Initialize gesture handling ──
        gestureDetector = new GestureDetector(service, this);

        // ── Initialize text part collectors ──
        textParts    = new ArrayList();
        meaningParts = new ArrayList();

        // Must run before the paint setup below, because it sets textColor, highlightColor and
        // textSize.
        loadSettings();               // sets textSize, behavior flags, etc.

        textPaint.setColor(textColor);
        meaningPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        meaningPaint.setTextSize(textSize);
        pagePaint.setTextSize(textSize);
        pagePaint.setColor(highlightColor);

        // Needs textSize set first, since the measuring paint uses it.
        measureLineHeight();           // caches font line-height for vertical layout
    }

    /**
     * Moves one page forward while tokens remain after the current page, otherwise loads the next
     * word. Example: with 40 tokens and endIndex 25, 39 > 25 so startIndex becomes 25; once draw
     * reports endIndex 39, the next call loads a new word.
     */
    public final void next() {

        if (textParts == null || history == null) {
            return;
        }
        if (textParts.size() - 1 > endIndex) {
            // A start offset is pushed only at the newest page; after previous, historyPos is
            // below the size and the stored offset is reused. Trace: history empty, historyPos 0,
            // so 0 is added and historyPos becomes 1.
            if (historyPos == history.size()) {
                history.add(startIndex);
            }
            startIndex = endIndex;
            historyPos++;
            draw();
        } else {
            textParts.clear();
            // loadNextWallpaperItem queries at the new index; past the last row it wraps back to
            // the first word.
            currentIndex++;
            loadNextWallpaperItem();
            // Redraws and restarts the tick timer, so the new word gets a full interval.
            redrawAndSchedule();
        }
    }

    /**
     * Steps back one page using the offset saved by next, or loads the previous word when already
     * on the first page.
     */
    public final void previous() {

        if (startIndex > 0) {
            historyPos--;
            startIndex = (Integer) history.get(historyPos);
            draw();
        } else {
            textParts.clear();
            // From index 0 this gives -1, which loadNextWallpaperItem treats as unset and replaces
            // with the last row, so going back from the first word wraps to the last.
            currentIndex--;
            loadNextWallpaperItem();
            redrawAndSchedule();
        }
    }

    /**
     * Removing the pending tick first keeps at most one tick queued; a new one is posted only when
     * eachInterval is on and the engine is visible.
     */
    final void redrawAndSchedule() {
        handler.removeCallbacks(tickRunnable);
        draw();
        if (!eachInterval) return;
        if (visible) {
            Runnable tickRunnable = this.tickRunnable;
            handler.postDelayed(tickRunnable, intervalMs);
        }
    }

    /**
     * Calculates the horizontal pixel offset needed to centre short body text.
     * Returns {@code 0} for more than 15 tokens or when the text is wider than the surface.
     */
    public final int centerOffset() {
        // Joins the tokens with spaces, checks the width with meaningPaint, and when it fits
        // returns half the leftover width measured with textPaint. Example: surface 1080 and text
        // width 480 give (1080 - 480) / 2 = 300; draw drops this offset to 0 whenever a meaning
        // row is drawn.
        if (textParts != null && textParts.size() != 0) {
            int count = textParts.size();
            // More than 15 tokens are laid out from the left edge without measuring.
            if (count > 15) return 0;
            StringBuilder words = new StringBuilder();
            for (int i = 0; i < textParts.size(); i++) {
                words.append((String) textParts.get(i));
                words.append(" ");
            }
            StringBuilder buffer = new StringBuilder(words.toString().trim());
            float measured = meaningPaint.measureText(buffer.toString());
            if (measured <= (float) surfaceWidth) {
                float textWidth = textPaint.measureText(buffer.toString());
                float waste = surfaceWidth - textWidth;
                // Divide the remaining space equally on both sides
                return (int) (float) waste / 2;
            }
        }
        return 0;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        int touchX = (int) e.getX();
        int touchY = (int) e.getY();
        // The 30 dp padding is converted to pixels, so the hit areas keep the same physical size
        // on every density.
        int hitbox = DictionaryUtils.dpToPx(service.getResources(), 30);

        // 1. Check left arrow
        // X-range: From 0 to (rightArrowWidth + padding)
        if (touchX >= 0 && touchX <= (rightArrowWidth + hitbox)) {
            // The vertical band runs from hitbox above the baseline to one line plus hitbox below
            // it. Example: baselineY 950, lineHeight 40 and hitbox 90 give 860 to 1080.
            if (touchY >= baselineY - hitbox && touchY <= baselineY + lineHeight + hitbox) {
                Thread thread = new Thread(new ActionRunnable(this, 2));
                thread.start();
                // Returning here means a touch inside the left area never also triggers the right
                // one on a narrow surface.
                return false;
            }
        }

        // 2. Check right arrow
        // X-range: From (surfaceWidth - padding - rightArrowWidth) to surfaceWidth
        if (touchX >= (surfaceWidth - hitbox - rightArrowWidth) && touchX <= surfaceWidth) {
            if (touchY >= baselineY - hitbox && touchY <= baselineY + lineHeight + hitbox) {
                Thread thread = new Thread(new ActionRunnable(this, 3));
                thread.start();
            }
        }

        // Returns false whether or not an arrow was hit.
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e, MotionEvent e2, float f, float f2) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float f, float f2) {
        // Flings are ignored entirely while swiping is off.
        if (!swipeEnabled) return false;
        if (e1 == null || e2 == null) return false;
        // Only horizontal travel over 30 pixels counts; a start x greater than the end x (right to
        // left) starts code 4, the other direction code 5.
        if (Math.abs(e1.getX() - e2.getX()) > 30.0F) {
            if (e1.getX() > e2.getX()) {
                Thread thread = new Thread(new ActionRunnable(this, 4));
                thread.start();
            } else {
                Thread thread = new Thread(new ActionRunnable(this, 5));
                thread.start();
            }
        }
        // Returns true even when the travel was too short to act on.
        return true;
    }


    /**
     * Resets paging, looks up currentWord, splits its meaning into meaningParts and, when showFeed
     * is set, appends feed sections to textParts. Returns with nothing cleared when the database
     * is null, and returns with both lists empty and notFoundShown false when the lookup fails,
     * which makes draw add the not-found message.
     */
    public final void loadDetails() {
        startIndex = 0;
        // Left false unless a meaning is found, so draw will prepend the not-found tokens.
        notFoundShown = false;

        if (currentWord == null || currentWord.isEmpty()) {
            textParts.clear();
            return;
        }

        WordDatabase db = DictionaryUtils.openDatabase(service.getApplicationContext());
        if (db == null) return;

        meaningParts.clear();
        textParts.clear();
        if (history == null) history = new ArrayList();
        // Paging restarts from the first page of the new content.
        if (history != null) history.clear();
        historyPos = 0;

        WordEntry curItem = DictionaryUtils.lookupWord(db, currentWord, true);
        if (curItem == null) {
            return;
        }

        if (curItem.getMeaning() != null) {
            // Mark the word was found so the "not found" lines are not added later.
            notFoundShown = true;
            // Removing the space before commas keeps each comma on its word. Example: "run , walk"
            // becomes "run, walk", giving tokens "run," and "walk".
            String sanitized = curItem.getMeaning().replace(" ,", ",");
            // Leading whitespace yields an empty first token; the meaning-row loop in draw skips
            // empty strings.
            String[] parts = sanitized.split("\\s+");
            if (parts != null && parts.length > 0) {
                try {
                    for (int i = 0; i < parts.length; i++) {
                        parts[i] = parts[i].trim();
                        meaningParts.add(parts[i]);
                        meaningParts.add(" ");
                    }
                    // Drops the trailing " " separator. Example: "a b" gives [a, " ", b, " "],
                    // then [a, " ", b].
                    meaningParts.remove(meaningParts.size() - 1);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }

        if (!showFeed) return;

        // Element 1 of the list from collectResults is taken as the feed items.
        List synonymList = (List) DictionaryUtils.collectResults(curItem, db,
                AppConfig.getInstance(service.getApplicationContext())).get(1);
        if (synonymList == null) return;

        for (int itemIdx = 0; itemIdx < synonymList.size(); itemIdx++) {
            FeedItem feedItem = (FeedItem) synonymList.get(itemIdx);

            // Type 19 items are cast to PartsOfSpeechItem; each group's position picks its label,
            // 0 Noun through 3 Adverb, and empty groups are skipped.
            if (feedItem.getType() == 19) {
                PartsOfSpeechItem posObj = (PartsOfSpeechItem) feedItem;
                List<List<String>> posGroups = posObj.getGroups(); // Returns nested sublists for POS grouping
                String[] labels = {"Noun", "Verb", "Adjective", "Adverb"};

                // Outer loop handles parts of speech classes (e.g., noun, verb)
                for (int posFrag = 0; posFrag < posGroups.size(); posFrag++) {
                    List<String> partString = posGroups.get(posFrag);
                    if (partString.size() > 0) {
                        // A token starting with a newline makes draw start a new row without
                        // drawing anything.
                        textParts.add("\n");
                        textParts.add(labels[posFrag] + ": ");

                        addWithSeparators(partString);
                    }
                }
            }

            // Type 5 items add a title row and, when present, a detail row.
            if (feedItem.getType() == 5) {
                ProfileItem pi = (ProfileItem) feedItem;
                textParts.add("\n");
                textParts.add(pi.getTitle());
                if (pi.getDetail() != null) {
                    textParts.add("\n");
                    textParts.add(pi.getDetail());
                }
            }

            if (feedItem instanceof SynonymItem) {
                SynonymItem sItemEx = (SynonymItem) feedItem;

                // draw checks only the first character, so "\n\n" moves down one row like "\n".
                textParts.add("\n\n");
                // Each sense is prefixed with its index, such as "2. ".
                textParts.add(sItemEx.getIndex() + ". ");

                if (sItemEx.getDefinition() != null) {
                    addWords(sItemEx.getDefinition());
                }

                if (showExamples && sItemEx.getExample() != null) {
                    textParts.add("\n");
                    // Example parts joined by "::" are shown separated by "; ".
                    addWords(sItemEx.getExample().replace("::", "; "));
                }

                // Synonyms and antonyms are added only when their switch is on and the list is
                // non-empty.
                if (showSynonyms && sItemEx.getSynonyms() != null && sItemEx.getSynonyms().size() > 0) {
                    textParts.add("\n");
                    textParts.add("Synonyms: ");
                    addWithSeparators(sItemEx.getSynonyms());
                }

                if (showAntonyms && sItemEx.getAntonyms() != null && sItemEx.getAntonyms().size() > 0) {
                    textParts.add("\n");
                    textParts.add("Antonyms: ");
                    addWithSeparators(sItemEx.getAntonyms());
                }
            }
        }
    }

    /**
     * Works out a time window, sets currentIndex to the last row if it is -1, fetches the word at
     * currentIndex (retrying at 0 when that fails) and then rebuilds the content through
     * loadDetails.
     */
    protected final void loadNextWallpaperItem() {
        long ts1 = 0;
        long ts2 = 0;

        WordDatabase db = DictionaryUtils.openDatabase(service.getApplicationContext());
        if (db == null) return;

        int historyType = l_2.t(service.getApplicationContext(), 0, "k102");
        // Values below 8 select a preset window from DictionaryUtils.getDateRange; 8 and above
        // read two stored timestamps whose defaults, 0 and a very large number, admit every row.
        if (historyType < 8) {
            // Predefined time range
            WordRange range = DictionaryUtils.getDateRange(historyType);
            ts1 = range.start;
            ts2 = range.end;
        } else {
            // Manual dates configured by user
            ts1 = l_2.u(0L, service.getApplicationContext(), "k103");
            ts2 = l_2.u(999999999999999999L, service.getApplicationContext(), "k104");
        }

        // -1 marks an index that has not been set yet. The rows are counted and the index starts
        // at the last one. For example, a built-in list of 49 words gives 48.
        if (currentIndex == -1) {
            int count = 0;
            if (wordTable == null) {
                count = Constants.builtInWords.length; // Size of the built-in word list
            } else {
                Cursor cursor = null;
                // The "words" table is counted by speciality, not by time window; queryWord
                // applies the same filter.
                if (wordTable.equals("words")) {
                    cursor = db.query(
                            "select count(word) from " + wordTable + " where speciality ='1'"
                    );
                } else {
                    String timeRange = "ins_time>=" + ts1 + " and ins_time<=" + ts2;
                    cursor = db.query(
                            "select count(word) from " + wordTable + " where " + timeRange
                    );
                }

                // An empty result gives a count of 0, which sets currentIndex back to -1.
                if (cursor != null && cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                } else {
                    count = 0;
                }
                if (cursor != null) cursor.close();
            }
            currentIndex = count - 1;
        }

        String rawWord = queryWord(db, ts1, ts2);
        if (rawWord != null) {
            currentWord = rawWord;
        } else {
            // A failed lookup at an index past the end resets it to 0 and retries, so stepping
            // past the last word wraps to the first.
            if (currentIndex > 0) currentIndex = 0;
            rawWord = queryWord(db, ts1, ts2);
            if (rawWord != null) currentWord = rawWord;
        }

        loadDetails();
    }

    /**
     * Returns the word at offset currentIndex, or null when the query finds no row. The built-in
     * list reads the first column of that entry; "words" uses random order, so the same offset can
     * give a different word each call; other tables sort by the b14 value, 0 word ascending, 1
     * descending, 2 and 3 by insert time ascending and descending, anything else random.
     */
    private String queryWord(WordDatabase db, long ts1, long ts2) {
        String resultWord = null;
        Cursor cursor = null;

        if (wordTable == null) {
            // This wraps past the end of the built-in list, so an index at or past its length goes
            // back to 0.
            if (currentIndex >= Constants.builtInWords.length) currentIndex = 0;
            resultWord = Constants.builtInWords[currentIndex][0];
        } else {
            if (wordTable.equals("words")) {
                String query = "SELECT word FROM words where speciality ='1' and meaning!=''"
                        + " ORDER BY RANDOM() LIMIT  " + currentIndex + ",1";
                cursor = db.query(query);
            } else {
                String sort = "RANDOM()";
                int order = l_2.t(service.getApplicationContext(), 0, "b14");
                if (order == 0) {
                    sort = "word asc";
                } else if (order == 1) {
                    sort = "word desc";
                } else if (order == 2) {
                    sort = "ins_time asc";
                } else if (order == 3) {
                    sort = "ins_time desc";
                }

                String fullQuery = "select word"
                        + " from " + wordTable + " where " + "ins_time>=" + ts1 + " and ins_time<=" + ts2
                        + " order by " + sort + " limit " + currentIndex + ",1";
                cursor = db.query(fullQuery);
            }

            // The word column is looked up by name, and resultWord stays null when the cursor is
            // empty.
            if (cursor != null && cursor.moveToFirst()) {
                resultWord = cursor.getString(cursor.getColumnIndex("word"));
            }
        }

        if (cursor != null) cursor.close();
        return resultWord;
    }

    // ── Drawing ───────────────────────────────────────────────────────────────────

    /**
     * Redraws the wallpaper canvas: background, word header with arrows,
     * the meaning row and one page of body tokens.
     */
    private void draw() {
        // draw can run before any content was loaded, so loadDetails is called first in that case.
        if (history == null) {
            loadDetails();
        }
        LiveService ctx;
        int y;

        SurfaceHolder holder = getSurfaceHolder();
        Rect frame = holder.getSurfaceFrame();
        surfaceWidth = frame.width();
        int surfaceHeight = frame.height();
        Canvas canvas = null;

        try {
            canvas = holder.lockCanvas();

            // lockCanvas returns null when the surface is not ready; since canvas stays null, the
            // finally block posts nothing.
            if (canvas == null) {
                return;
            }

            canvas.save();

            // ==========================================================
            // BACKGROUND RENDERING
            // ==========================================================
            if (useBitmapBackground) {
                try {
                    // The bitmap is requested at the surface height; any failure falls back to the
                    // flat colour.
                    Bitmap wallpaper = bitmapCache.loadBitmap(surfaceHeight);
                    canvas.drawBitmap(wallpaper, 0, 0, pagePaint);
                } catch (Exception e) {
                    // Fall back to a solid color if the bitmap cannot be drawn
                    canvas.drawColor(bgColor);
                }
            } else {
                canvas.drawColor(bgColor);
            }
            // ==========================================================

            if (surfaceWidth <= 0) {
                return;
            }

            // Computed before the meaning row; it is reset to 0 below whenever that row is drawn.
            int leftOffset = centerOffset();
            y = baselineY ;
            ctx = service;

            if (currentWord != null && !currentWord.isEmpty()) {
                // A word with no found meaning gets four message tokens placed ahead of any other
                // body tokens; setting the flag stops later draws adding them again.
                if (!notFoundShown) {
                    try {
                        textParts.add(0, "Sorry, ");
                        textParts.add(1, "Could not ");
                        textParts.add(2, "find ");
                        textParts.add(3, "meaning");
                        notFoundShown = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // With no word, the body is rebuilt on every draw from the range description, one
                // token per space-separated word with a trailing space.
                textParts.clear();
                String hint = LiveService.describeRange(ctx);
                String[] hintWords = hint.split(" ");
                for (String word : hintWords) {
                    textParts.add(word + " ");
                }
            }

            // Word header with navigation arrows
            if (currentWord != null && !currentWord.isEmpty()) {
                int wordWidth = (int) textPaint.measureText(currentWord);
                // Half of the leftover width centres the word. Example: surface 1080, word width
                // 300 gives x = 390.
                int headerOffsetXLeft = surfaceWidth - wordWidth;
                canvas.drawText(currentWord, headerOffsetXLeft / 2, y, pagePaint);

                // A 5 dp gap keeps the arrows off the screen edges.
                int margin = DictionaryUtils.dpToPx(ctx.getResources(), 5);

                // Left arrow at the left edge
                Bitmap leftBitmap = DictionaryUtils.drawableToBitmap(ctx.getResources().getDrawable(R.drawable.double_left));
                // Arrows are drawn with their bottom on the baseline, the same row as the word.
                canvas.drawBitmap(leftBitmap, margin, y - leftBitmap.getHeight(), pagePaint);

                // Right arrow at the right edge:
                // (surfaceWidth) - (margin) - (arrow width)
                Bitmap rightBitmap = DictionaryUtils.drawableToBitmap(ctx.getResources().getDrawable(R.drawable.double_right));
                // Stored so onDown can size the arrow hit areas.
                rightArrowWidth = rightBitmap.getWidth();
                canvas.drawBitmap(rightBitmap, surfaceWidth - margin - rightArrowWidth, y - rightBitmap.getHeight(), pagePaint);

                // Move Y-cursor down for the word's meaning lines
                y += lineHeight;
            }

            // Meaning row
            if (meaningParts != null && meaningParts.size() > 0) {
                int meanWidth = 0;
                for (int mi = 0; mi < meaningParts.size(); mi++) {
                    try {
                        // The meaning width sums every token, spaces included.
                        meanWidth = (int) (float) (meanWidth + meaningPaint.measureText((String) meaningParts.get(mi)));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // Centre the meaning when it fits on one line
                int offset = 0;
                // The row is centred only when it fits on one line. Example: surface 1080 and
                // width 700 give offset 190; wider rows start at 0 and wrap.
                if (meanWidth <= surfaceWidth) {
                    offset = (surfaceWidth - meanWidth) / 2;
                }

                int xPos = offset;

                try {
                    int meanIdx = 0;
                    while (meanIdx < meaningParts.size()) {
                        if (meaningParts.get(meanIdx) != null && !((String) meaningParts.get(meanIdx)).equals("")) {
                            // Wraps before drawing a token that would cross the right edge,
                            // returning to the same offset.
                            if (xPos + meaningPaint.measureText((String) meaningParts.get(meanIdx)) > surfaceWidth) {
                                y += lineHeight;  // Jump down by font size
                                xPos = offset;
                            }
                            canvas.drawText((String) meaningParts.get(meanIdx), (float) xPos, (float) y, meaningPaint);
                            xPos = (int) (float) (xPos + meaningPaint.measureText((String) meaningParts.get(meanIdx)));
                        }
                        meanIdx++;
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }

                // Advance to next line
                y += lineHeight;
                leftOffset = 0;
            }


            // The body starts at startIndex, the first token of the current page.
            int xPos = leftOffset;
            int idx = startIndex;
            int partCount = textParts.size();

            // Render tokens sequentially from the page start
            while (true) {
                if (idx < partCount) {
                    String item = null;
                    try {
                        item = (String) textParts.get(idx);
                    } catch (Exception ex) {
                        idx++;
                        continue;
                    }

                    if (item != null && item.length() != 0) {
                        // Wrap logic
                        if (xPos + textPaint.measureText(item) > surfaceWidth || item.charAt(0) == '\n') {
                            y += lineHeight ;  // Shift row Y coordinate

                            // Stop when the page reaches the bottom margin
                            if (y > surfaceHeight - bottomMargin) {
                                break;
                            }
                            // Wrapped rows start at x 0, not at leftOffset.
                            xPos = 0;
                        }

                        // Draw text unless it's an explicit newline trigger
                        int charAt = item.charAt(0);
                        // Newline tokens only move the cursor down and are never drawn.
                        if (charAt != '\n') {
                            canvas.drawText(item, (float) xPos, (float) y, textPaint);
                            xPos = (int) (float) (xPos + textPaint.measureText(item));
                        }
                        idx++;
                    } else {
                        idx++;
                    }
                } else {
                    // Reached end of items entirely
                    break;
                }
            }

            // Remember where the page ended for pagination
            if (idx == partCount) {
                endIndex = idx - 1;
            } else {
                endIndex = idx;
            }

            // Drop the body when it holds the no-words message
            if (textParts.contains("No " + DictionaryUtils.getModeTitle(ctx.getApplicationContext()) + " word ")) {
                textParts.clear();
            }

        } finally {
            if (canvas != null) {
                try {
                    // Posting sits in finally so the locked canvas is released after the early
                    // returns too; posting errors are only logged.
                    holder.unlockCanvasAndPost(canvas);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    // ── Utility helpers ───────────────────────────────────────────────────────────

    private void measureLineHeight() {
        // measure font line
        final Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG );
        // Fill style, centre alignment and the current textSize are set before measuring;
        // alignment does not change bound heights.
        paint.setStyle( Paint.Style.FILL );
        paint.setTextAlign( Paint.Align.CENTER );
        paint.setTextSize( textSize );
        // The loop covers 'A' to 'Z', since 65 is the character code of 'A'.
        for ( int ch = 0; ch < 26; ch++ ) {
            final Rect bounds = new Rect();
            paint.getTextBounds( Character.toString( (char) ( ch + 65 ) ), 0, 1, bounds);
            // lineHeight keeps the tallest glyph bound of one letter, not ascent plus descent, and
            // is never reset, so only a larger value replaces it.
            if ( bounds.height() > lineHeight ) {
                lineHeight = bounds.height();
            }
        }
        // The lowercase pass includes descender letters such as 'g' and 'y', whose bounds reach
        // below the baseline.
        for ( int char_lower = 0; char_lower < 26; char_lower++ ) {
            final Rect bounds = new Rect();
            paint.getTextBounds( Character.toString( (char) ( char_lower + 'a' ) ), 0, 1, bounds);
            if ( bounds.height() > lineHeight ) {
                lineHeight = bounds.height();
            }
        }
    }


    /**
     * Tokenises every whitespace-separated word in {@code s} into {@link #textParts}.
     */
    private void addWords(String s) {
        // Null input adds nothing; words get a single " " token between them and none after the
        // last, and leading whitespace yields an empty first token that draw skips.
        if (s == null) return;
        String[] parts = s.split("\\s+");
        if (parts != null && parts.length > 0) {
            int i = 0;
            try {
                while (i < parts.length) {
                    parts[i] = parts[i].trim();
                    textParts.add(parts[i]);
                    if (i < parts.length - 1) {
                        textParts.add(" ");
                    }
                    i++;
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds every string in {@code list} to {@link #textParts}, separated by ", ".
     */
    private void addWithSeparators(List list) {
        // Items are cast to String and joined by ", " tokens with none after the last; an empty
        // list adds nothing.
        for (int i = 0; i < list.size(); i++) {
            textParts.add((String) list.get(i));
            if (i < list.size() - 1) {
                textParts.add(", ");
            }
        }
    }

    // ── Accessors for the settings listener ───────────────────────────────────────

    static boolean isScreenOn(WallpaperEngine engine) {
        // Static accessors let code elsewhere in this package read or set the engine's private
        // fields.
        return engine.screenOn;
    }

    static void setUseBitmapBackground(WallpaperEngine engine, boolean value) {
        engine.useBitmapBackground = value;
    }

    static void setScreenOn(WallpaperEngine engine, boolean value) {
        engine.screenOn = value;
    }

    static void setEachInterval(WallpaperEngine engine, boolean value) {
        engine.eachInterval = value;
    }

    static void setSwipeEnabled(WallpaperEngine engine, boolean value) {
        engine.swipeEnabled = value;
    }

    /**
     * Because measureLineHeight only raises lineHeight, switching to a smaller textSize keeps the
     * earlier, larger height.
     */
    static void remeasureLineHeight(WallpaperEngine engine) {
        engine.measureLineHeight();
    }

    /**
     * Refreshes the setting fields only; the paints keep their old colours and sizes until set
     * again.
     */
    static void reloadSettings(WallpaperEngine engine) {
        engine.loadSettings();
    }

}
