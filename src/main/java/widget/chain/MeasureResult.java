/*
 * Snapshot taken in the constructor: the four edges and the baseline are read from the
 * LinearSystem into final ints, so later solver changes do not alter them. The widget is held only
 * weakly, so widgetRef.get() may return null.
 */
package widget.chain;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.lang.ref.WeakReference;

/** One widget's solved edges, read from the solver while it still holds the solved values. */
final class MeasureResult {
    final WeakReference<ConstraintWidget> widgetRef;
    final int left;
    final int top;
    final int right;
    final int bottom;
    final int baseline;

    MeasureResult(ConstraintWidget widget, LinearSystem system) {
        widgetRef = new WeakReference<>(widget);
        left = system.getObjectVariableValue(widget.mLeft);
        top = system.getObjectVariableValue(widget.mTop);
        right = system.getObjectVariableValue(widget.mRight);
        bottom = system.getObjectVariableValue(widget.mBottom);
        baseline = system.getObjectVariableValue(widget.mBaseline);
    }
}
