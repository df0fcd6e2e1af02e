/*
 * Groups constraint widgets along one orientation into a numbered chain that can be merged into
 * another chain and measured. Each instance takes a unique chainId from the static counter.
 * resolveHeads merges this chain into the chain whose id matches headId and drops empty chains
 * from a list. measure solves the widgets' parent container with a LinearSystem and returns its
 * width or height.
 */
package widget.chain;

import java.util.ArrayList;

import androidx.constraintlayout.core.LinearSystem;
import text.NumberFormatter;
import androidx.constraintlayout.core.widgets.Chain;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

public final class WidgetChain {
    /**
     * Shared across all instances and incremented at each construction, so ids follow creation
     * order starting at 0.
     */
    static int nextId;
    ArrayList widgets = new ArrayList();
    ArrayList runs = null;
    /**
     * -1 means this chain has not been merged into another; assignHead sets it to the target's
     * chainId.
     */
    private int headId = -1;
    int chainId = nextId++;
    int orientation;

    public WidgetChain(int orientation) {
        this.orientation = orientation;
    }

    public final boolean addWidget(ConstraintWidget widget) {
        // Membership uses contains, so the same widget is never stored twice and repeated merges
        // add nothing.
        if (this.widgets.contains(widget)) {
            return false;
        }
        this.widgets.add(widget);
        return true;
    }

    public final void resolveHeads(ArrayList list) {
        int size = this.widgets.size();
        // Merging again into a chain that already holds these widgets is harmless, because
        // addWidget skips duplicates.
        if (this.headId != -1 && size > 0) {
            for (int i = 0; i < list.size(); i++) {
                WidgetChain m = (WidgetChain) list.get(i);
                if (this.headId == m.chainId) {
                    assignHead(this.orientation, m);
                }
            }
        }
        // Only chains with no widgets are removed; merged chains keep their widgets and stay in
        // the list.
        if (size == 0) {
            list.remove(this);
        }
    }

    /**
     * The second argument selects the axis: 0 measures horizontally from left to right, 1
     * vertically from top to bottom.
     */
    public final int measure(LinearSystem system, int i) {
        ArrayList chain = this.widgets;
        int size = chain.size();
        // An empty chain returns 0 and leaves runs unchanged.
        if (size == 0) {
            return 0;
        }
        // The first widget's parent must be a ConstraintWidgetContainer, otherwise this cast
        // throws ClassCastException.
        ConstraintWidgetContainer begin = (ConstraintWidgetContainer) ((ConstraintWidget) chain.get(0)).mParent;
        // Resetting first clears variables from any earlier solve so only this container and these
        // widgets are in the system.
        system.reset();
        begin.addToSolver(system, false);
        for (int i2 = 0; i2 < chain.size(); i2++) {
            ((ConstraintWidget) chain.get(i2)).addToSolver(system, false);
        }
        // Chain constraints are added only when the container has chains along the measured axis.
        if (i == 0 && begin.mHorizontalChainsSize > 0) {
            Chain.applyChainConstraints(begin, system, chain, 0);
        }
        if (i == 1 && begin.mVerticalChainsSize > 0) {
            Chain.applyChainConstraints(begin, system, chain, 1);
        }
        try {
            // A failed minimize is printed and ignored, so measuring goes on with whatever values
            // the system holds.
            system.minimize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Results are taken per widget before the final reset, while the solved values are still
        // in the system.
        this.runs = new ArrayList();
        for (int i3 = 0; i3 < chain.size(); i3++) {
            this.runs.add(new MeasureResult((ConstraintWidget) chain.get(i3), system));
        }
        int start;
        int end;
        if (i == 0) {
            start = system.getObjectVariableValue(begin.mLeft);
            end = system.getObjectVariableValue(begin.mRight);
            system.reset();
        } else {
            start = system.getObjectVariableValue(begin.mTop);
            end = system.getObjectVariableValue(begin.mBottom);
            system.reset();
        }
        // For example, a container solved with left 0 and right 320 measures 320.
        return end - start;
    }

    /**
     * Adds every widget to the target chain and tags each with the target's id in the group field
     * for the given axis: 0 sets horizontalGroup, any other value sets verticalGroup.
     */
    public final void assignHead(int i, WidgetChain m) {
        for (ConstraintWidget e : (ArrayList<ConstraintWidget>) this.widgets) {
            m.addWidget(e);
            if (i == 0) {
                e.horizontalGroup = m.chainId;
            } else {
                e.verticalGroup = m.chainId;
            }
        }
        this.headId = m.chainId;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int i = this.orientation;
        String s = "Horizontal";
        // Orientation 0 prints Horizontal, 1 Vertical, 2 Both, and any other value Unknown.
        if (i != 0) {
            s = i == 1 ? "Vertical" : i == 2 ? "Both" : "Unknown";
        }
        // The label starts with the axis name and the bracketed chain id, for example "Vertical
        // [3] <", followed by each widget's debug name and a closing " >".
        String res = sb.append(s).append(" [").append(this.chainId).append("] <").toString();
        for (ConstraintWidget t : (ArrayList<ConstraintWidget>) this.widgets) {
            res = NumberFormatter.concatToBuilder(res, " ").append(t.getDebugName()).toString();
        }
        return NumberFormatter.concat(res, " >");
    }
}
