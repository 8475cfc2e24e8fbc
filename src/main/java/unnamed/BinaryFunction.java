package unnamed;

public interface BinaryFunction extends kotlin.jvm.functions.Function2 {
}
