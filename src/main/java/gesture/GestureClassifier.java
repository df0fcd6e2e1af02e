/*
 * The four zones of the round menu, with a helper that gives each zone's position in declaration
 * order.
 */
package gesture;

/** Where on the round menu a touch falls, from its corner outwards. */
public enum GestureClassifier {
    /** On the centre button. */
    CENTER,
    /** On the arc of the three menu tabs. */
    INDICATOR,
    /** On the ring of menu items. */
    RING,
    /** Beyond the ring, or beside the menu. */
    OUTSIDE;

    /**
     * Reordering the constants changes the numbers this returns.
     */
    public static int ordinal(GestureClassifier type) {
        return type.ordinal();
    }
}
