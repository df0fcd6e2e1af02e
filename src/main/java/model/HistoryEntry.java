/*
 * Identified for equality and hashing by deviceId alone, so a set or map keeps one entry per
 * device even as its counts change. The counts and timestamp are mutable; name, id and address are
 * set only by constructors.
 */
package model;

/**
 * A device seen on the local network by the data-sharing screen: its model name, id, address
 * and how many history, favourite and log-view words it offers. Entries are equal when their
 * device ids are. The word of the day (Quote) shares the name/label shape.
 */
public class HistoryEntry {
    private String name;
    private int deviceId;
    private String address;
    private int historyCount;
    private int favoriteCount;
    private int logCount;
    /**
     * Creation time in milliseconds unless replaced through setTimestamp.
     */
    private long timestamp = System.currentTimeMillis();

    /**
     * Leaves deviceId at 0 and name and address null, so all entries made this way are equal to
     * each other.
     */
    public HistoryEntry() {
    }

    /**
     * Setting only the id is enough for this entry to equal a full entry of the same device.
     */
    public HistoryEntry(int deviceId) {
        this.deviceId = deviceId;
    }

    public HistoryEntry(String name, int deviceId, String address, int historyCount, int favoriteCount, int logCount) {
        this.name = name;
        this.deviceId = deviceId;
        this.address = address;
        this.historyCount = historyCount;
        this.favoriteCount = favoriteCount;
        this.logCount = logCount;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same field as getName, and getLabel returns the address.
     */
    public String getWord() {
        return name;
    }

    public String getLabel() {
        return address;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public int getHistoryCount() {
        return historyCount;
    }

    public void setHistoryCount(int historyCount) {
        this.historyCount = historyCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public int getLogCount() {
        return logCount;
    }

    public void setLogCount(int logCount) {
        this.logCount = logCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        // Name, counts and timestamp are ignored; null or another type gives false, and an
        // instance of any subclass with the same id matches.
        return o instanceof HistoryEntry && ((HistoryEntry) o).deviceId == deviceId;
    }

    @Override
    public int hashCode() {
        // Using the id as the hash keeps equal entries in the same bucket, consistent with equals.
        return deviceId;
    }
}
