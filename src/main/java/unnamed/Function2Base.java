package unnamed;

public abstract class Function2Base extends kotlin.jvm.internal.Lambda {
    public Function2Base(int arity) {
        super(arity);
    }
}
