package unnamed;

public interface OneArgFunction extends kotlin.jvm.functions.Function1 {
}
