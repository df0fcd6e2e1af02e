/*
 * Receives a database result for CategoryActivity. Only when adapter2 exists does it post UI work
 * to the main thread, as UiActionRunnable action 16 for kind 0 or action 17 for any other kind.
 * The result arguments are never read.
 */
package com.solrivo.android.main.activity;

final class CategoryRefreshCallback implements data.DatabaseHelper {
    public final int kind;
    final CategoryActivity activity;

    @Override
    public final void onResult(Object... objArr) {
        switch (kind) {
            case 0:
                CategoryActivity categoryActivity = activity;
                // With a null adapter2 the result is dropped and nothing is posted.
                if (categoryActivity.adapter2 != null) {
                    categoryActivity.runOnUiThread(new UiActionRunnable(this, 16));
                }
                break;
            default:
                CategoryActivity categoryActivity2 = activity;
                if (categoryActivity2.adapter2 != null) {
                    categoryActivity2.runOnUiThread(new UiActionRunnable(this, 17));
                }
        }
    }

    public CategoryRefreshCallback(CategoryActivity categoryActivity, int i) {
        this.kind = i;
        this.activity = categoryActivity;
    }
}
