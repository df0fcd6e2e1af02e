/*
 * Shows a line chart of how many history and favourite rows fall into each hour, day or month of a
 * chosen day, week, month or year, drawn inside a ViewPager of 50 pre-inflated pages.
 * loadGraphData starts a new thread running a VisibilityListener. computeDateRange turns graphType
 * and graphIndex into rangeStart and rangeEnd, and computeGraphData counts database rows per
 * bucket, caches the arrays in fields and posts a DrawRunnable to the UI thread. drawGraph builds
 * the chart, and refreshGraph redraws it from the cached arrays when a legend toggles a series.
 * Static package-level helpers let the listener and runnable classes read and change the private
 * state.
 */
package com.solrivo.android.module_ocr.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.solrivo.android.main.utility.AppUtils;
import com.solrivo.android.main.utility.ChartUtils;
import com.tithi.android.kannada.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.achartengine.GraphicalView;
import org.achartengine.chart.LineChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.chartdemo.demo.chart.LegendView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import adapter.GraphPagerAdapter;
import ads.BannerAdLoader;
import database.WordDatabase;
import app.ads.banner.InterstitialAdManager;
import app.util.ContentUtils;

public class GraphActivity extends AppCompatActivity {

    /**
     * One of the four GRAPH_TYPE constants; onCreate also uses it as a child index into the radio
     * group, so the button order there must match 0 to 3.
     */
    private int graphType = GRAPH_TYPE_WEEK;
    /**
     * X positions of the non-empty buckets only, written by computeGraphData; null until the first
     * load finishes, which refreshGraph checks before drawing.
     */
    private double[] values;
    /**
     * Counts per kept bucket, index-aligned with values; favoriteValues below follows the same
     * layout.
     */
    private double[] historyValues;
    private double[] favoriteValues;
    /**
     * Filled only for the year view with twelve upper-cased month names; computeGraphData sets it
     * to null for every other type.
     */
    private String[] labels;
    /**
     * Number of buckets including empty ones: 24 for a day, 7 for a week, the month's day count,
     * or 12 for a year.
     */
    private int pointCount;
    /**
     * dataMax plus 2.65 dip converted to pixels, so it is always above 10; drawGraph uses it for
     * the y-axis limits and y-label steps.
     */
    private double axisMax;
    /**
     * Largest count in any bucket, but never less than 10 because computeGraphData starts its
     * maximum at 10.
     */
    private double dataMax;

    /**
     * Legend toggles; computeGraphData resets both to false on every reload, and updateTitle
     * repaints the legend as visible to match.
     */
    private Boolean favoriteHidden = false;
    private Boolean historyHidden = false;

    /**
     * The values double as radio-button positions and switch labels, so renumbering them changes
     * which tab is checked on create.
     */
    private static final int GRAPH_TYPE_DAY = 0;
    private static final int GRAPH_TYPE_WEEK = 1;
    private static final int GRAPH_TYPE_MONTH = 2;

    private static final int GRAPH_TYPE_YEAR = 3;

    /**
     * Period offset from the current one, added to the calendar in computeDateRange: 0 is the
     * current day, week, month or year and -1 the one before it.
     */
    private int graphIndex = 0;
    /**
     * Starts at 49, the last of the 50 pages, so earlier periods are reached by swiping back.
     */
    private int focusedPage = 49;
    /**
     * Used by showPopup to inflate the popup layout; onCreate assigns it and then declares a local
     * of the same name for the page inflation.
     */
    LayoutInflater inflater;

    /**
     * Raw list of the inflated page views, indexed by pager position; drawGraph and updateTitle
     * look up child views through it.
     */
    private ArrayList pages = new ArrayList();
    private BannerAdLoader adTemplate;

    @Override
    protected final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SplitCompat.install(this);
        SplitCompat.installActivity(this);
    }

    @Override
    public final void onBackPressed() {
        // A failure in the interstitial check is only logged, so back navigation always goes
        // ahead.
        try {
            InterstitialAdManager.getInstance().reloadIfDue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }


    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before any window feature or content view so the inflated layout
        // picks it up.
        AppUtils.applyTheme(this);
        try {
            // A null action bar throws inside this block and the empty catch swallows it, so a
            // theme without an action bar still reaches setContentView.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            getSupportActionBar().hide();
        }catch (Exception e){ }

        // In landscape the window also goes full screen; these flags must be set before
        // setContentView to take effect.
        if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
            try {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        setContentView(R.layout.activity_readings);
        super.onCreate(savedInstanceState);


        inflater = LayoutInflater.from(this);

        //Create a new layout inflater instance
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // All 50 pages are inflated up front and handed to GraphPagerAdapter, so positions 0 to 49
        // always have a view in pages.
        for (int i = 0; i < 50; i++) {
            View view = inflater.inflate(R.layout.activity_readings_graph_page, null);
            pages.add(view);
        }
        pager = (ViewPager) findViewById(R.id.pager);
        GraphPagerAdapter adapter = new GraphPagerAdapter(pages);
        pager.setAdapter(adapter);
        // Positions the pager on focusedPage as it stands at this point; the listener is added
        // afterwards.
        pager.setCurrentItem(focusedPage);
        pager.addOnPageChangeListener(pageListener);

        // Restores period type, offset and focused page written by onSaveInstanceState; each
        // getInt falls back to the current field value when the key is missing.
        if (savedInstanceState != null) {
            graphType = savedInstanceState.getInt(CURRENT_GRAPH, graphType);
            graphIndex = savedInstanceState.getInt(CURRENT_GRAPH_INDEX, graphIndex);
            focusedPage = savedInstanceState.getInt(FOCUSED_PAGE, focusedPage);
        }

        // Select current graph (tab) type
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rg_graph_type);
        // Assumes the group's direct children are the four radio buttons in GRAPH_TYPE order;
        // checking one here selects the tab for the restored type.
        RadioButton button = (RadioButton) radioGroup.getChildAt(graphType);
        button.setChecked(true);

        // Loads data for the restored or default type and offset.
        loadGraphData();
        adTemplate = new BannerAdLoader(this, "ca-app-pub-0000000000000000/0000000000", (ViewGroup) findViewById(R.id.templateContainer));
    }

    @Override
    protected final void onDestroy() {
        // Dismisses any open popup before the window goes away, then releases the banner loader if
        // it was created.
        dismissPopup();
        BannerAdLoader loader = adTemplate;
        if (loader != null) {
            loader.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected final void onPause() {
        super.onPause();
    }

    @Override
    protected final void onResume() {
        super.onResume();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Returns early when the type is already selected, so repeated taps do not reload; graphIndex
     * is kept, so the new type keeps the same period offset.
     */
    public void onDayGraphClick(View view) {
        if (graphType == GRAPH_TYPE_DAY) {
            return;
        }
        graphType = GRAPH_TYPE_DAY;
        loadGraphData();
    }

    /**
     * Same pattern as onDayGraphClick for the week view.
     */
    public void onWeekGraphClick(View view) {
        if (graphType == GRAPH_TYPE_WEEK) {
            return;
        }
        graphType = GRAPH_TYPE_WEEK;
        loadGraphData();
    }

    /**
     * Same pattern as onDayGraphClick for the month view.
     */
    public void onMonthGraphClick(View view) {
        if (graphType == GRAPH_TYPE_MONTH) {
            return;
        }
        graphType = GRAPH_TYPE_MONTH;
        loadGraphData();
    }

    /**
     * Same pattern as onDayGraphClick for the year view.
     */
    public void onYearGraphClick(View view) {
        if (graphType == GRAPH_TYPE_YEAR) {
            return;
        }
        graphType = GRAPH_TYPE_YEAR;
        loadGraphData();
    }

    /**
     * Only flips the flag and redraws from cached arrays; no database query runs. The legend view
     * is then dimmed or restored to match.
     */
    public void onHistoryLegendClick(View view) {
        historyHidden = !historyHidden;
        refreshGraph();
        applyLegendColor(view, historyHidden);
    }

    /**
     * Same as onHistoryLegendClick for the favourite series.
     */
    public void onFavoriteLegendClick(View view) {
        favoriteHidden = !favoriteHidden;
        refreshGraph();
        applyLegendColor(view, favoriteHidden);
    }

    /**
     * Walks the legend tree recursively, recolouring every LegendView and TextView; view must be a
     * ViewGroup or the cast fails. Visible items use the theme's text colour, hidden ones a fixed
     * translucent colour. Any open popup is closed first.
     */
    private void applyLegendColor(View view, boolean hidden) {
        dismissPopup();
        int defaultColor = AppUtils.isWhiteTheme(this) ? getResources().getColor(R.color.white_theme_text_color) : getResources().getColor(R.color.white);

        if (hidden) {
            defaultColor = Color.parseColor("#802B3E50");
        }
        ViewGroup vg = (ViewGroup) view;
        for (int i = 0; i < vg.getChildCount(); i++) {
            if (vg.getChildAt(i) instanceof ViewGroup) {
                applyLegendColor(vg.getChildAt(i), hidden);
            } else if (vg.getChildAt(i) instanceof LegendView) {
                ((LegendView) vg.getChildAt(i)).setColor(defaultColor);
            } else if (vg.getChildAt(i) instanceof TextView) {
                ((TextView) vg.getChildAt(i)).setTextColor(defaultColor);
            }
        }
    }

    /**
     * Bundle keys shared by onSaveInstanceState and onCreate; they must match in both places.
     */
    private static final String CURRENT_GRAPH = "CURRENT_GRAPH";
    private static final String CURRENT_GRAPH_INDEX = "CURRENT_GRAPH_INDEX";
    private static final String FOCUSED_PAGE = "FOCUSED_PAGE";

    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURRENT_GRAPH, graphType);
        outState.putInt(CURRENT_GRAPH_INDEX, graphIndex);
        outState.putInt(FOCUSED_PAGE, focusedPage);
    }

    /**
     * Each call starts a new thread with a VisibilityListener. computeGraphData queries the
     * database and returns its results through runOnUiThread.
     */
    private void loadGraphData() {
        (new Thread(new VisibilityListener(this, 1))).start();
    }

    /**
     * Epoch millis bounds of the selected period, written by computeDateRange and read by
     * computeGraphData and updateTitle.
     */
    long rangeStart = 0;
    long rangeEnd = 0;

    /**
     * Example for the week type with graphIndex -1: the calendar moves to this week's Sunday at
     * 00:00:00.000, back one week, then forward six days to Saturday 23:59:59. For the month type
     * the date is set to 1 before months are added, so adding a month to a 31st never spills into
     * the next month.
     */
    static void computeDateRange(GraphActivity activity) {
        Calendar calendar = Calendar.getInstance();
        // With Sunday as first day of week, setting DAY_OF_WEEK to SUNDAY below lands on the
        // Sunday that starts the current week.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);

        switch (activity.graphType) {
            case GRAPH_TYPE_DAY:
                calendar.add(Calendar.DAY_OF_YEAR, activity.graphIndex);
                setStartOfDay(calendar);
                activity.rangeStart = calendar.getTimeInMillis();

                setEndOfDay(calendar);
                activity.rangeEnd = calendar.getTimeInMillis();
                break;
            case GRAPH_TYPE_WEEK:
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                setStartOfDay(calendar);
                calendar.add(Calendar.WEEK_OF_YEAR, activity.graphIndex);
                activity.rangeStart = calendar.getTimeInMillis();

                // Six days after the start Sunday is Saturday, giving seven days in all.
                calendar.add(Calendar.DATE, 6);
                setEndOfDay(calendar);
                activity.rangeEnd = calendar.getTimeInMillis();
                break;
            case GRAPH_TYPE_MONTH:
                calendar.set(Calendar.DATE, 1);
                setStartOfDay(calendar);
                calendar.add(Calendar.MONTH, activity.graphIndex);
                activity.rangeStart = calendar.getTimeInMillis();

                // Adding one month to the 1st and stepping back a day gives the month's last day,
                // for example the 28th in a 28-day February.
                calendar.add(Calendar.MONTH, 1);
                calendar.add(Calendar.DATE, -1);
                setEndOfDay(calendar);
                activity.rangeEnd = calendar.getTimeInMillis();
                break;
            case GRAPH_TYPE_YEAR:
                // Moved to 1 January before the year offset is added, so the end step can set 31
                // December in the same year.
                calendar.set(Calendar.MONTH, 0);
                calendar.set(Calendar.DATE, 1);
                calendar.add(Calendar.YEAR, activity.graphIndex);
                setStartOfDay(calendar);
                activity.rangeStart = calendar.getTimeInMillis();

                calendar.set(Calendar.MONTH, 11);
                calendar.set(Calendar.DATE, 31);
                setEndOfDay(calendar);
                activity.rangeEnd = calendar.getTimeInMillis();
                break;
        }
    }

    /**
     * Clears time down to milliseconds; every branch of computeDateRange calls it before
     * setEndOfDay, so the end bounds inherit a zero millisecond field.
     */
    private static void setStartOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Leaves milliseconds as they are, which are already zero from setStartOfDay, so an end bound
     * is hh 23:59:59.000.
     */
    private static void setEndOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
    }

    /**
     * Bucket width is one hour for a day, one day for week and month, and each month's length for
     * a year, with buckets laid end to end from rangeStart. Empty buckets are then dropped, and
     * the kept ones get x positions starting at 1.5 with a step of 1. Results are cached in fields
     * and passed to a DrawRunnable on the UI thread.
     */
    static void computeGraphData(GraphActivity activity) {
        String[] tempLabels = null;
        long dayMillis = 60 * 60 * 24 * 1000;
        long[] monthMillis = null;
        int size = 0;
        switch (activity.graphType) {
            case GRAPH_TYPE_DAY:
                size = 24;
                dayMillis = 60 * 60 * 1000;
                break;
            case GRAPH_TYPE_WEEK:
                size = 7;
                break;
            case GRAPH_TYPE_MONTH:
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(activity.rangeStart);
                // Bucket count is the number of days in the month that contains rangeStart.
                size = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                break;
            default:
                size = 12;
                monthMillis = new long[12];
                // Marks the width as per-month; the bucket loop replaces it with monthMillis[i] on
                // each pass.
                dayMillis = -1;

                // Short month names in the default locale, upper-cased for the x-axis.
                DateFormat format = new SimpleDateFormat("MMM");
                tempLabels = new String[12];
                for (int i = 0; i < size; i++) {
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.setTimeInMillis(activity.rangeStart);
                    calendar2.set(Calendar.MONTH, i);
                    calendar2.set(Calendar.DATE, 1);
                    tempLabels[i] = format.format(calendar2.getTime()).toUpperCase();
                    // Each month's width is its day count times 86,400,000 ms; a 31-day month
                    // gives 2,678,400,000, and the 24L keeps the product in long.
                    monthMillis[i] = calendar2.getActualMaximum(Calendar.DAY_OF_MONTH) * 24L * 60L * 60L * 1000L;
                }
                break;
        }

        double[] hVals = new double[size];
        double[] fVals = new double[size];

        WordDatabase wordDatabase = AppUtils.getDatabase(activity);
        long start = activity.rangeStart;
        int nonEmptyCount = 0;
        for (int i = 0; i < size; i++) {
            if (activity.graphType == GRAPH_TYPE_YEAR) {
                dayMillis = monthMillis[i];
            }
            // Each bucket runs from start to start plus width, and the next one begins where this
            // one ended, so no interval is counted twice or skipped.
            long end = start + dayMillis;
            hVals[i] = AppUtils.countHistory(wordDatabase, start, end);
            fVals[i] = AppUtils.countFavorites(wordDatabase, start, end);
            // Counts buckets with any data to size the compacted arrays below.
            if (hVals[i] != 0 || fVals[i] != 0) {
                nonEmptyCount++;
            }
            start = end;
        }

        ArrayList pos = new ArrayList();
        int index = 0;
        // Starting at 10 keeps the y scale at least 0 to 10 even when all counts are small.
        double maxR = 10;
        double offset = 1.5;
        double gapSize = 1;


        double[] tempHVals = new double[nonEmptyCount];
        double[] tempFVals = new double[nonEmptyCount];

        for (int i = 0; i < hVals.length; i++) {
            if (hVals[i] > maxR) maxR = hVals[i];
            if (fVals[i] > maxR) maxR = fVals[i];
            if (hVals[i] != 0 || fVals[i] != 0) {
                tempHVals[index] = hVals[i];
                tempFVals[index] = fVals[i];
                pos.add(offset);
                index++;
            }
            // the last week of a month is squeezed into the remaining 7 units
            if (activity.graphType == GRAPH_TYPE_MONTH && i >= 21) {
                // Example for a 31-day month: from bucket 21, at x 22.5, the step becomes 7 / 10 =
                // 0.7, so bucket 30 lands at 22.5 + 9 × 0.7 = 28.8, inside the 28-unit axis
                // drawGraph sets for months. A 28-day month keeps a step of 1.
                gapSize = 7d / (hVals.length - 21);
            }
            // The offset advances for empty buckets too, so kept points stay at their bucket's
            // position and leave gaps for missing ones.
            offset += gapSize;

        }
        // From here the arrays hold only non-empty buckets, index-aligned with pos.
        hVals = tempHVals;
        fVals = tempFVals;

        // Adds 2.65 dip in pixels to the count maximum; at a density of 2 that is 5.3 + maxR.
        double axisMaxValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.65f, activity.getResources().getDisplayMetrics()) + maxR;

        double[] positions = new double[pos.size()];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = (Double) pos.get(i);
        }

        activity.values = positions;
        activity.historyValues = hVals;
        activity.favoriteValues = fVals;
        activity.labels = tempLabels;
        activity.pointCount = size;
        activity.axisMax = axisMaxValue;
        activity.dataMax = maxR;
        // A fresh load shows both series again; updateTitle repaints the legend as visible to
        // match.
        activity.historyHidden = activity.favoriteHidden = false;


        activity.runOnUiThread(new DrawRunnable(activity, positions, hVals, fVals, size, maxR));
    }

    /**
     * Builds the title from rangeStart and rangeEnd, upper-cases it, resets the current page's
     * legend colours to visible and closes any popup.
     */
    public final void updateTitle() {

        TextView titleView = (TextView) findViewById(R.id.title_graph);
        switch (graphType) {
            case GRAPH_TYPE_DAY:
                String currentDate = ContentUtils.formatDate(System.currentTimeMillis(), "MMMM dd, yyyy");
                String dateHere = ContentUtils.formatDate(rangeStart, "MMMM dd, yyyy");
                // A day view shows "Today" when its date formats the same as the current time's
                // date.
                if (currentDate.equals(dateHere)) {
                    titleView.setText("Today");
                } else {
                    titleView.setText(dateHere);
                }
                break;
            case GRAPH_TYPE_WEEK:

                String startDate = ContentUtils.formatDate(rangeStart, "MMMM dd, yyyy");
                String endDate = ContentUtils.formatDate(rangeEnd, "MMMM dd, yyyy");
                String endDateShortVersion = ContentUtils.formatDate(rangeEnd, "dd, yyyy");

                // The last five characters of "MMMM dd, yyyy" are the space and the year, so this
                // tests for the same year. Within a year, a matching three-letter prefix means the
                // same month, giving "<month> <startDay>—<endDay>, <year>"; otherwise "<month>
                // <startDay>—<full end date>". length() - 6 removes ", yyyy" from the start date.
                if (startDate.substring(startDate.length() - 5).equals(endDate.substring(endDate.length() - 5))) {
                    if (startDate.substring(0, 3).equals(endDate.substring(0, 3))) {
                        titleView.setText(startDate.substring(0, startDate.length() - 6) + "—" + endDateShortVersion);
                    } else {
                        titleView.setText(startDate.substring(0, startDate.length() - 6) + "—" + endDate);
                    }
                } else {
                    // A week that spans two years shows both full dates.
                    titleView.setText(startDate + " - " + endDate);
                }

                break;
            case GRAPH_TYPE_MONTH:
                titleView.setText(ContentUtils.formatDate(rangeStart, "MMMM, yyyy"));
                break;
            case GRAPH_TYPE_YEAR:
                titleView.setText(ContentUtils.formatDate(rangeStart, "yyyy"));
                break;
        }
        titleView.setText(titleView.getText().toString().toUpperCase());
        // The legend is looked up on the page at the pager's current position.
        applyLegendColor((ViewGroup) ((View) pages.get(pager.getCurrentItem())).findViewById(R.id.legend_rl), false);
        dismissPopup();
    }

    /**
     * The single tracked popup; dismissPopup and clearPopup set it back to null.
     */
    private PopupWindow popupWindow;

    /**
     * Shows a non-touchable popup with a label and a count near point, a pixel position inside
     * group. The view is measured first so its size is known before placing it. It goes below the
     * point when forceBelow is set or when the space above, point y minus an 18.33 dip margin, is
     * smaller than its height. alignRight shifts it left by 8.33 dip and uses the right-pointing
     * background.
     */
    static void showPopup(GraphActivity activity, ViewGroup group, String label, int value, double[] point,
            boolean forceBelow, boolean alignRight) {
        activity.popupWindow = new PopupWindow(activity);
        activity.popupWindow.setOnDismissListener(new PopupDismissListener(activity));
        activity.popupWindow.setAnimationStyle(R.style.fadeAnimation);
        activity.popupWindow.setTouchInterceptor(new PopupTouchInterceptor());
        activity.popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not touchable, focusable or outside-touchable, so touches pass through to the chart
        // underneath.
        activity.popupWindow.setTouchable(false);
        activity.popupWindow.setFocusable(false);
        activity.popupWindow.setOutsideTouchable(false);
        int bottomPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, activity.getResources().getDisplayMetrics());
        int topPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, activity.getResources().getDisplayMetrics());
        View view = activity.inflater.inflate(R.layout.graph_pop_up_layout, null);
        ((TextView) view.findViewById(R.id.pop_up_textview)).setText(label);
        ((TextView) view.findViewById(R.id.pop_up_value)).setText("" + value);
        try {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // UNSPECIFIED specs let the view report its natural size; getMeasuredWidth and
            // getMeasuredHeight below depend on this call.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        } catch (Exception e) { }
        Rect rect = new Rect();
        // group's top in window coordinates is added to point's y, because showAtLocation
        // positions relative to the window.
        group.getGlobalVisibleRect(rect);
        int topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18.33f, activity.getResources().getDisplayMetrics());
        int rightShift = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.33f, activity.getResources().getDisplayMetrics());
        // Centres the popup on the point's x, then shifts it right by 11.67 dip.
        int x = (int) point[0] - view.getMeasuredWidth() / 2
                + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11.67f, activity.getResources().getDisplayMetrics());
        int y;
        // show the popup below the point when there is no room above it
        if ((int) point[1] - topMargin < view.getMeasuredHeight() || forceBelow) {
            // Below the point the inverted background is used, with top padding instead of bottom
            // padding.
            view.findViewById(R.id.contents_layout).setPadding(0, topPadding, 0, 0);
            y = (int) point[1] + rect.top
                    + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.33f, activity.getResources().getDisplayMetrics());
            if (alignRight) {
                x -= rightShift;
                view.setBackground(activity.getResources().getDrawable(R.drawable.graph_reading_overlay_inverted_right));
            } else {
                view.setBackground(activity.getResources().getDrawable(R.drawable.graph_reading_overlay_inverted));
            }
        } else {
            view.findViewById(R.id.contents_layout).setPadding(0, 0, 0, bottomPadding);
            y = (int) point[1] + rect.top
                    - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.33f, activity.getResources().getDisplayMetrics());
            if (alignRight) {
                x -= rightShift;
                view.setBackground(activity.getResources().getDrawable(R.drawable.graph_reading_overlay_right));
            } else {
                view.setBackground(activity.getResources().getDrawable(R.drawable.graph_reading_overlay));
            }
        }
        activity.popupWindow.setContentView(view);
        // A transparent background drawable, so only the inflated view's own background shows.
        activity.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        activity.popupWindow.showAtLocation(group, Gravity.TOP | Gravity.LEFT, x, y);
    }

    /**
     * Exceptions from dismiss are only logged, and in that case the field keeps its reference.
     */
    private void dismissPopup() {
        try {
            PopupWindow window = popupWindow;
            if (window != null) {
                window.dismiss();
                popupWindow = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws from the cached arrays without a database query; does nothing before the first load.
     */
    private void refreshGraph() {
        if (values == null) return;

        // hidden series are moved far below the visible range
        double[] vals1;
        // A hidden series is replaced by an array of -1000 of the same length, which lies below
        // the y-axis minimum of -maxY/10 as long as maxY stays under 10,000.
        if (historyHidden) {
            vals1 = new double[values.length];
            for (int i = 0; i < vals1.length; i++) {
                vals1[i] = -1000.0;
            }
        } else {
            vals1 = historyValues;
        }
        double[] vals2;
        if (favoriteHidden) {
            vals2 = new double[values.length];
            for (int i = 0; i < vals2.length; i++) {
                vals2[i] = -1000.0;
            }
        } else {
            vals2 = favoriteValues;
        }

        drawGraph(values, vals1, vals2, labels, pointCount, axisMax, dataMax);
    }

    /**
     * Sets x-axis labels for the graph type, then builds a two-series line chart, history then
     * favourite, for the current page and the one before it. clickColumns is passed to
     * GraphClickListener with dataMaxY.
     */
    private void drawGraph(double[] positions, double[] historyData, double[] favoriteData, String[] monthLabels,
            int count, double maxY, double dataMaxY) {
        double labelStart;
        double labelStep;
        int clickColumns;
        int rightPadding;
        String[] xLabels;
        int xLabelCount;
        switch (graphType) {
            case GRAPH_TYPE_DAY:
                xLabels = new String[]{"0-6AM", "6-12", "12-6", "6-12PM"};
                labelStep = 6.0;
                // Day labels sit at 5.5, 11.5, 17.5 and 23.5, one for every six hourly buckets.
                labelStart = 5.5;
                rightPadding = 15;
                xLabelCount = 4;
                clickColumns = 22;
                break;
            case GRAPH_TYPE_WEEK:
                xLabels = new String[]{"S", "M", "T", "W", "T", "F", "S"};
                xLabelCount = 7;
                labelStart = 1.6;
                rightPadding = 0;
                labelStep = 1.0;
                clickColumns = 7;
                break;
            case GRAPH_TYPE_MONTH:
                // The last label uses the real day count, and count is then forced to 28 so every
                // month gets the same x range; computeGraphData fits the last days into that
                // range.
                xLabels = new String[]{"01-07", "08-14", "15-21", "22-" + count};
                labelStep = 7.0;
                count = 28;
                labelStart = 5.5;
                rightPadding = 15;
                xLabelCount = 4;
                clickColumns = 22;
                break;
            default:
                // The year view uses the month names from computeGraphData; twelve labels trigger
                // the angled layout below.
                xLabels = monthLabels;
                labelStart = 1.6;
                rightPadding = 0;
                xLabelCount = 12;
                labelStep = 1.0;
                clickColumns = 12;
                break;
        }
        // draw the current page and the one before it
        for (int pageOffset = -1; pageOffset < 1; pageOffset++) {
            if (pager.getCurrentItem() + pageOffset >= 0) {
                ViewGroup graphView = (ViewGroup) ((View) pages.get(pager.getCurrentItem() + pageOffset)).findViewById(R.id.graph_view);
                // Old chart views are removed first so the page holds only the new chart.
                graphView.removeAllViews();
                ChartUtils.prepare(this);
                String[] titles = {"History", "Favorite"};
                ArrayList xValues = new ArrayList();
                for (int i = 0; i < 2; i++) {
                    xValues.add(positions);
                }
                ArrayList yValues = new ArrayList();
                yValues.add(historyData);
                yValues.add(favoriteData);
                int[] colors = new int[2];
                colors[0] = getResources().getColor(R.color._english);
                colors[1] = getResources().getColor(R.color.facebook_primary);
                PointStyle[] seriesStyles = {PointStyle.CIRCLE, PointStyle.POINT};
                XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
                renderer.setAxisTitleTextSize(15f);
                renderer.setChartTitle("");
                renderer.setLabelsTextSize(15.0f);
                renderer.setLegendTextSize(15f);
                renderer.setPanEnabled(false, false);
                renderer.setMargins(new int[]{20, 30, 15, 20});
                for (int i = 0; i < 2; i++) {
                    XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
                    seriesRenderer.setColor(colors[i]);
                    seriesRenderer.setPointStyle(seriesStyles[i]);
                    renderer.addSeriesRenderer(seriesRenderer);
                }
                int rendererCount = renderer.getSeriesRendererCount();
                for (int i = 0; i < rendererCount; i++) {
                    ((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setFillPoints(true);
                    ((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setLineWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.33f, getResources().getDisplayMetrics()));
                    ((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setPointStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.67f, getResources().getDisplayMetrics()));
                }
                renderer.setZoomEnabled(false, false);
                // X runs from 1 to count + 1; for a week that is 1 to 8, leaving room around
                // points at 1.5 to 7.5.
                renderer.setXAxisMin(1.0, 0);
                renderer.setXAxisMax(count + 1, 0);
                // Example with maxY 12.3: y runs from -1.23 to 12.915, leaving a small margin
                // below zero and above the top.
                renderer.setYAxisMin(maxY / 10.0 * -1.0, 0);
                renderer.setYAxisMax(maxY + maxY / 20.0, 0);
                renderer.setAxesColor(Color.BLACK);
                renderer.setInScroll(true);
                renderer.setShowGridX(true);
                renderer.setGridColor(getResources().getColor(R.color.gray6));
                renderer.setXLabelsAlign(Paint.Align.RIGHT);
                renderer.setYLabelsAlign(Paint.Align.RIGHT);
                renderer.setShowGridY(false);
                renderer.setShowLegend(true);
                XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
                for (int i = 0; i < 2; i++) {
                    XYSeries series = new XYSeries(titles[i]);
                    double[] xs = (double[]) xValues.get(i);
                    double[] ys = (double[]) yValues.get(i);
                    int length = xs.length;
                    for (int j = 0; j < length; j++) {
                        series.add(xs[j], ys[j]);
                    }
                    dataset.addSeries(series);
                }
                renderer.setClickEnabled(true);
                renderer.setShowAxes(true);
                renderer.setPointSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.67f, getResources().getDisplayMetrics()));
                renderer.setMarginsColor(getResources().getColor(R.color.ice_white));
                // Replaces the margins set earlier in this method.
                renderer.setMargins(new int[]{0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()), 0,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightPadding, getResources().getDisplayMetrics())});
                renderer.setYLabelsPadding(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23.33f, getResources().getDisplayMetrics()));
                renderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
                renderer.setApplyBackgroundColor(true);
                renderer.setBackgroundColor(getResources().getColor(R.color.ghostWhiteColor));
                // Only the year view has twelve labels, so only month names are angled.
                if (xLabels.length == 12) {
                    renderer.setXLabelsAngle(-45f);
                    renderer.setXLabelsAlign(Paint.Align.LEFT);
                }
                double labelPosition = labelStart;
                for (int i = 0; i < xLabels.length; i++) {
                    renderer.addXTextLabel(labelPosition, xLabels[i]);
                    labelPosition += labelStep;
                }
                // The cast applies before the division: maxY 15.3 gives 15 / 5 = 3 and labels 0,
                // 3, … 15. axisMax and dataMax are both at least 10, so yStep is at least 2 and
                // the loop ends.
                int yStep = (int) maxY / 5;
                for (int yValue = 0; yValue <= maxY; yValue += yStep) {
                    renderer.addYTextLabel(yValue, yValue + "  ");
                }
                renderer.setAxesColor(getResources().getColor(R.color.gray));
                renderer.setXLabelsColor(getResources().getColor(R.color.gray));
                renderer.setYLabelsColor(0, getResources().getColor(R.color.gray));
                renderer.setLabelsTextSize(getResources().getDimension(R.dimen.alphabet_text_size));
                renderer.setShowGridX(true);
                renderer.setZoomButtonsVisible(false);
                renderer.setXLabels(xLabelCount);
                XYSeriesRenderer firstRenderer = (XYSeriesRenderer) renderer.getSeriesRendererAt(0);
                firstRenderer.setAnnotationsColor(getResources().getColor(R.color.black_text));
                firstRenderer.setAnnotationsTextSize(getResources().getDimension(R.dimen.home_scree_setting_text));
                firstRenderer.setAnnotationsTextAlign(Paint.Align.CENTER);
                // Both lists are built with two entries above, so the counts match; LineChart
                // requires this.
                if (dataset.getSeriesCount() != renderer.getSeriesRendererCount()) {
                    throw new IllegalArgumentException("Dataset and renderer should have the same number of series:"
                            + dataset.getSeriesCount() + ":" + renderer.getSeriesRendererCount());
                }
                LineChart chart = new LineChart(dataset, renderer);
                GraphicalView chartView = new GraphicalView(this, chart);
                graphView.addView(chartView);
                // Each chart gets a new click listener holding this page's chart view and data
                // maximum.
                graphView.setOnClickListener(new GraphClickListener(this, chartView, chart, graphView, dataMaxY, clickColumns));
            }
        }
    }

    /**
     * These static helpers read and write private fields for other classes, which receive the
     * activity as a parameter.
     */
    static int getGraphIndex(GraphActivity activity) {
        return activity.graphIndex;
    }

    static int getFocusedPage(GraphActivity activity) {
        return activity.focusedPage;
    }

    static String[] getLabels(GraphActivity activity) {
        return activity.labels;
    }

    static ViewPager getPager(GraphActivity activity) {
        return activity.pager;
    }

    static double getAxisMax(GraphActivity activity) {
        return activity.axisMax;
    }

    static void setGraphIndex(GraphActivity activity, int graphIndex) {
        activity.graphIndex = graphIndex;
    }

    static void setFocusedPage(GraphActivity activity, int focusedPage) {
        activity.focusedPage = focusedPage;
    }

    /**
     * Forgets the popup reference without calling dismiss.
     */
    static void clearPopup(GraphActivity activity) {
        activity.popupWindow = null;
    }

    static void startLoading(GraphActivity activity) {
        activity.loadGraphData();
    }

    static void closePopup(GraphActivity activity) {
        activity.dismissPopup();
    }

    /**
     * Draws the given arrays directly and leaves the cached fields refreshGraph uses untouched.
     */
    static void showGraph(GraphActivity activity, double[] positions, double[] historyData, double[] favoriteData,
            String[] monthLabels, int count, double maxY, double dataMaxY) {
        activity.drawGraph(positions, historyData, favoriteData, monthLabels, count, maxY, dataMaxY);
    }

    /**
     * Set in onCreate; drawGraph, updateTitle and getPager read it afterwards.
     */
    private ViewPager pager = null;
    /**
     * Created with the activity instance during construction and added to the pager in onCreate.
     */
    private ViewPager.OnPageChangeListener pageListener = new GraphPageChangeListener(this);
}
