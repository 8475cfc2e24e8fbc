package unnamed;

public interface NoArgFunction extends kotlin.jvm.functions.Function0 {
}
