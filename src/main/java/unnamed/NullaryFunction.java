package unnamed;

public interface NullaryFunction extends kotlin.jvm.functions.Function0 {
}
