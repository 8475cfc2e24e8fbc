package unnamed;

public interface ValueProducer extends kotlin.jvm.functions.Function0 {
}
