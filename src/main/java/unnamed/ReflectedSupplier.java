package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Property reference without arguments; invoking it returns the property value.
 */
public abstract class ReflectedSupplier extends PropertyReferenceBase implements Function0 {

    public ReflectedSupplier(Object delegate) {
        super(delegate);
    }

    /**
     * The reflected form of this reference is the object itself.
     */
    @Override
    public ReflectedCallable computeReflected() {
        // fails fast when the reflection factory is missing
        ReflectionHolder.factory.getClass();
        return this;
    }

    public Object getDelegate() {
        return ((ReflectedSupplier) getReflected()).getDelegate();
    }

    /**
     * Called only for the reflected getter's effects. The method always returns null.
     */
    public ExtendedCallback getGetter() {
        ((ReflectedSupplier) getReflected()).getGetter();
        return null;
    }

    public abstract Object get();

    /**
     * Always returns null after running getGetter.
     */
    public PropertyGetter getLegacyGetter() {
        getGetter();
        return null;
    }

    @Override
    public Object invoke() {
        return get();
    }
}
