/*
 * Mutable record of a time, an event name and a state name, with a toString that prints all three
 * fields in one line.
 */
package unnamed;

public final class BadCaseRecord {
    public long time;
    public String event;
    public String stateName;

    @Override
    public final String toString() {
        return new StringBuilder("KaBadCaseRecord{time=").append(this.time).append(", event='").append(this.event)
                .append("', stateName='").append(this.stateName).append("'}").toString();
    }

}
