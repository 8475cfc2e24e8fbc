/*
 * Runnable base class whose run logs the subclass label under the "Job" tag, except for job kinds
 * 4 and 8, and then calls execute.
 */
package unnamed;

public abstract class BaseJob implements Runnable {
    public String tag;
    public final int jobKind;

    public BaseJob(int jobKind) {
        this.jobKind = jobKind;
    }

    @Override
    public final void run() {
        int kind = this.jobKind;
        if (kind != 4 && kind != 8) {
            AppLogger.info("Job", getLabel());
        }
        execute();
    }

    public abstract String getLabel();

    public abstract void execute();
}
