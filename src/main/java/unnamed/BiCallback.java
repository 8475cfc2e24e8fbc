package unnamed;

public interface BiCallback extends kotlin.jvm.functions.Function2 {
}
