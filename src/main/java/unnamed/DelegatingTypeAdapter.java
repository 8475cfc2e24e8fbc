/*
 * Each JSON read and write goes to the adapter held in delegate, so this adapter behaves exactly
 * like whatever is assigned there.
 */
package unnamed;

/**
 * 委托型类型适配器串行化与反串行化，表现上与其委托对象相同
 * A {@link TypeAdapterBase} that delegates to another underlying type adapter,
 * held in {@link #delegate}.
 */
public final class DelegatingTypeAdapter extends TypeAdapterBase {

   /**
    * Public and mutable; while it is null, read and write raise an illegal-state error instead of
    * forwarding.
    */
   public TypeAdapterBase delegate;

   @Override
   public Object read(JsonTokenReader reader) {
      TypeAdapterBase delegate = this.delegate;
      if (delegate != null) {
         return delegate.read(reader);
      } else {
         ThrowHelper.throwIllegalStateNoMessage();
         return null;
      }
   }

    @Override
    public void write(JsonTokenWriter writer, Object value) {
        TypeAdapterBase delegate = this.delegate;
        if (delegate != null) {
            delegate.write(writer, value);
        } else {
            ThrowHelper.throwIllegalStateNoMessage();
        }
    }
}
