/*
 * A mutable time string and on/off flag; the string is stored as given, without checking its HH:mm
 * form.
 */
package model;

/** A time of day ("HH:mm") at which the word-of-day notification is posted, on or off. */
public class AlarmTime {
    private String time;
    private boolean enabled;

    public AlarmTime(String time, boolean enabled) {
        this.time = time;
        this.enabled = enabled;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
