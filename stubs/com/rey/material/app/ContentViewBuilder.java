// Stand-in for contentView(View) of the app's patched rey material Dialog.Builder (not served; the
// served com.github.rey5137:material 1.3.1 Builder takes only a layout id): the given view becomes
// the dialog's content once the dialog is built.
package com.rey.material.app;

import android.view.View;

public class ContentViewBuilder extends SimpleDialog.Builder {

    private View contentView;

    public ContentViewBuilder(int styleId) {
        super(styleId);
    }

    public ContentViewBuilder contentView(View view) {
        contentView = view;
        return this;
    }

    @Override
    protected void onBuildDone(Dialog dialog) {
        super.onBuildDone(dialog);
        if (contentView != null) {
            dialog.contentView(contentView);
        }
    }
}
