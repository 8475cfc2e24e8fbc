package unnamed;

public interface ObjectFunction extends kotlin.jvm.functions.Function1 {
}
