/*
 * Plain holder for an item's title, url, type, status and two time values, with no behaviour of
 * its own.
 */
package unnamed;

public final class DataItem {
    public String title;
    public long time;
    public int type;
    public int status;
    public String url;
    public long timestamp;
}
