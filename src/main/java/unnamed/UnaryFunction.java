package unnamed;

public interface UnaryFunction extends kotlin.jvm.functions.Function1 {
}
