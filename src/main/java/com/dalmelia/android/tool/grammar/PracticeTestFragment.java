/*
 * Runs one practice test: it lists a test's questions, shows a progress view while they are built,
 * then starts the timer. onViewCreated binds the views and schedules the floating button reveal.
 * onActivityCreated then attaches the sticky parallax header and McqAdapter and calls
 * reloadQuestions. That method clears the list, sets phase 1 and starts a thread running
 * LoadQuestionsRunnable kind 0; GrammarTaskRunnable applies its result on the UI thread and sets
 * phase 2.
 */
package com.dalmelia.android.tool.grammar;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;
import com.solrivo.android.main.core.StickyHeader;
import com.solrivo.android.main.activity.FabScrollListener;
import com.solrivo.android.main.fab.FloatingActionButton;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;
import com.tithi.android.kannada.R;

import java.util.List;

import questionbank.QuestionBank;
import callbacks.TestSetCallback;

public  class PracticeTestFragment extends Fragment   implements TestSetCallback{
     /**
      * GrammarTaskRunnable reads this, and the static block assigns it 0.
      */
     public static final int defaultMode;

    ProgressView progressView;
    /**
     * The phase is 1 while questions are generated and 2 once they are shown and the timer runs.
     */
    int phase = 1;
    McqAdapter adapter;
    /**
     * -1 means no chosen set, so the test time comes from the question count.
     */
    int setIndex = -1;
    int testId = -1;
    int layoutMode = 4;

    TextView marksText;
    TextView generatingText;
    private RecyclerView recyclerView;
    TextView timeRemainingText;
    TextView headerTimeText;
     static {
        defaultMode = 0;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Uses recyclerView, so onViewCreated must have assigned it before this runs.
        StickyHeader create = StickyHeader.create(this.recyclerView);
        create.findHeader((ViewGroup) getView());
        create.loadHeaderHeight();
        create.setCallback(new GrammarParallaxFactory());
        create.attach();

        this.adapter = new McqAdapter(getActivity());
        this.recyclerView.setAdapter(this.adapter);
        this.reloadQuestions();

    }

    public final void reloadQuestions() {
        // Clearing in place and notifying first empties the screen before the thread refills it.
        McqAdapter adapter = this.adapter;
        List items = adapter.items;
        if (items != null) {
            items.clear();
        }
        adapter.notifyDataSetChanged();

        this.phase = 1;
        // The header shows one minute and one mark per question, so 25 questions give "Time 25
        // min" and "Marks 25".
        int testTime = QuestionBank.getInstance().getQuestions(this.testId).length;

        // The header texts are skipped only when both header views are missing.
        if (!(this.headerTimeText == null && this.marksText == null)) {
            headerTimeText.setText("Time " + testTime + " min");
            marksText.setText("Marks " + testTime);
        }
        generatingText.setText("Generating Questions ....");
        timeRemainingText.setVisibility(View.GONE);
        this.adapter.showAnswers = false;
        this.progressView.setVisibility(View.VISIBLE);
        // GrammarTaskRunnable hides and stops this once questions arrive.
        this.progressView.start();
        // Parsing runs off the UI thread, and the runnable posts its result back only while the
        // fragment has an activity.
        new Thread(new LoadQuestionsRunnable(this,0)).start();
    }

    @Override
    public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate( R.layout.fragment_parallax, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.timeRemainingText = (TextView) view.findViewById( R.id.tv_time_remaining);
        this.generatingText = (TextView) view.findViewById( R.id.tv_generatingQuestion);
        this.marksText = (TextView) view.findViewById( R.id.marks);
        this.headerTimeText = (TextView) view.findViewById( R.id.header_time);
        this.recyclerView = (RecyclerView) view.findViewById( R.id.listview);
        this.progressView = (ProgressView) view.findViewById( R.id.mcq_circular_progrees);

        getActivity();
        WrapContentLinearLayoutManager   linearLayoutManager = new WrapContentLinearLayoutManager(0);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView recyclerView = this.recyclerView;
        FragmentActivity a =    getActivity();

        Drawable dividerDrawable = DictionaryUtils.getDividerDrawable(getActivity());
        recyclerView.addItemDecoration(new DividerItemDecoration(a,   dividerDrawable));

        this.recyclerView.setHasFixedSize(true);
        FloatingActionButton fab = (FloatingActionButton) view.findViewById( R.id.fab);
        // The button is hidden at once without animation, then shown 300 ms later by
        // GrammarTaskRunnable kind 0.
        fab.hide(false);
        Looper mainLooper = Looper.getMainLooper();
        new Handler(mainLooper).postDelayed(new GrammarTaskRunnable(0,this,fab), 300);
        this.recyclerView.setOnScrollListener( new FabScrollListener(this ,fab ));
    }

    @Override
    public final void onTestSetReady() {
        // A detached fragment skips the reset; otherwise LoadQuestionsRunnable kind 1 sets
        // "Selecting Set ...." and hides the time on the UI thread.
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(new LoadQuestionsRunnable(this,1));
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
