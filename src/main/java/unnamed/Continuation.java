package unnamed;

public interface Continuation extends kotlin.jvm.functions.Function0 {
}
