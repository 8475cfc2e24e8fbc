package unnamed;

public final class StepTask extends pz1 {

    public final int mode;
    public oz1 owner;

    /**
     * This constructor picks mode 1 and leaves owner null, so owner has to be assigned before any
     * callback runs.
     */
    public StepTask() {
        this.mode = 1;
    }

    public StepTask(oz1 transition, int mode) {
        this.mode = mode;
        this.owner = transition;
    }

    @Override
    public void e(oz1 transition) {
        switch (this.mode) {
            case 0:
                ((uz1) this.owner).F.remove(transition);
                uz1 transitionSet = (uz1) this.owner;
                if (!transitionSet.t()) {
                    transitionSet.y(transitionSet, ThrowHelper.TAG_THREE, false);
                    transitionSet.s = true;
                    transitionSet.y(transitionSet, ThrowHelper.TAG_TWO, false);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void c(oz1 transition) {
        switch (this.mode) {
            case 1:
                uz1 set = (uz1) this.owner;
                set.H--;
                if (set.H == 0) {
                    set.I = false;
                    set.m();
                }
                transition.B(this);
                return;
            case 2:
                this.owner.E();
                transition.B(this);
                return;
            default:
                return;
        }
    }

    @Override
    public void a(oz1 transition) {
        switch (this.mode) {
            case 1:
                uz1 set = (uz1) this.owner;
                if (!set.I) {
                    set.M();
                    set.I = true;
                    return;
                }
                return;
            default:
                return;
        }
    }
}
