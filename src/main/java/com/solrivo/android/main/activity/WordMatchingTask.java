/*
 * Runs word-matching screen work chosen by step. Step 0 loads the letter tree from the game data
 * file, stores it on the activity and posts UiActionRunnable 10 to start the game. Step 1 builds
 * the background tiles. Any other step draws the grid view into a new bitmap, stores it on the
 * activity and posts UiActionRunnable 12, which shows the picture and starts the shrink animation.
 * Both posts go through the activity's Handler.
 */
package com.solrivo.android.main.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.boggle.LetterTree;

final class WordMatchingTask implements Runnable {
    public final int step;
    final ActivityWordMatching activity;

    @Override
    public final void run() {
        int i = this.step;
        ActivityWordMatching wordMatchingActivity = this.activity;
        switch (i) {
            case 0:
                try {
                    // The file is read only when no checker is set yet, so later runs skip both
                    // the file and the game start. An IOException is printed and action 10 is not
                    // posted.
                    if (ActivityWordMatching.getWordChecker(wordMatchingActivity) == null) {
                        File file = AppConstants.getGameDataFile(wordMatchingActivity);
                        FileInputStream fis = new FileInputStream(file);
                        DataInputStream dis = new DataInputStream(fis);
                        LetterTree letterTree = LetterTree.read(dis);
                        ActivityWordMatching.setWordChecker(wordMatchingActivity, letterTree);

                        ActivityWordMatching.getHandler(wordMatchingActivity).post(new UiActionRunnable(this, 10));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                wordMatchingActivity.createBackgroundTiles();
                return;
            default:
                {
                    // The previous snapshot is recycled before it is replaced; action 12 checks
                    // isRecycled before using a bitmap.
                    Bitmap bitmap2 = wordMatchingActivity.bitmap;
                    if (bitmap2 != null && !bitmap2.isRecycled()) {
                        wordMatchingActivity.bitmap.recycle();
                    }
                    View gridView = wordMatchingActivity.findViewById(R.id.grid);
                    byte[] bytes = DictionaryUtils.KEY_BYTES;
                    Bitmap createdBitmap;
                    try {
                        int measuredWidth = gridView.getMeasuredWidth();
                        int measuredHeight = gridView.getMeasuredHeight();
                        Bitmap.Config aRGB8888 = Bitmap.Config.ARGB_8888;
                        // The bitmap uses the grid's measured size. A zero width or height makes
                        // createBitmap throw, and the catch then leaves the bitmap null.
                        createdBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, aRGB8888);
                        Canvas canvas = new Canvas(createdBitmap);
                        int viewLeft = gridView.getLeft();
                        int viewTop = gridView.getTop();
                        int viewRight = gridView.getRight();
                        int viewBottom = gridView.getBottom();

                        gridView.layout(viewLeft, viewTop, viewRight, viewBottom);

                        gridView.draw(canvas);
                    } catch (Exception e) {
                        e.printStackTrace();
                        createdBitmap = null;
                    }
                    // Stored even when null, so action 12 skips setting the image in that case.
                    wordMatchingActivity.bitmap = createdBitmap;
                    UiActionRunnable uiRunnable = new UiActionRunnable(this, 12);
                    ActivityWordMatching.getHandler(wordMatchingActivity).post(uiRunnable);
                    return;
                }
        }
    }

    public WordMatchingTask(ActivityWordMatching wordMatchingActivity, int i) {
        this.step = i;
        this.activity = wordMatchingActivity;
    }
}
