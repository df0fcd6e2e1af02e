/*
 * Compares reminders by their time strings. Zero-padded "HH:mm" text sorts in clock order, so
 * "07:30" comes before "18:05".
 */
package comparator;

import java.util.Comparator;

import model.AlarmTime;

/** Orders word-of-the-day reminder times ("HH:mm") from morning to night. */
public final class AlarmTimeComparator implements Comparator<Object> {
    @Override
    public int compare(Object a, Object b) {
        return ((AlarmTime) a).getTime().compareTo(((AlarmTime) b).getTime());
    }
}
