/*
 * Both values arrive together, so the listener can compare the new choice with the old one.
 */
package listeners;

/** Told the value picked in a value dialog (such as ColorPickerView) and the value it replaces. */
public interface ActivityValueListener {
    void onSettingValueChanged(int value, int previous);
}
