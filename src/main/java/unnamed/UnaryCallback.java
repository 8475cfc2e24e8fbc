package unnamed;

public interface UnaryCallback extends kotlin.jvm.functions.Function1 {
}
