/*
 * Implementers supply both methods, even if one of them does nothing.
 */
package dialogs;

/** Which button of a two-button dialog (DictionaryUtils.showSimpleDialog) was pressed. */
public interface DialogListener {
    void onPositive();

    void onNegative();
}
