package unnamed;

public interface BinaryCallback extends kotlin.jvm.functions.Function2 {
}
