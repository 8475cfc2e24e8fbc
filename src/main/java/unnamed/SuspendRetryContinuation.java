/*
 * Holds the state of a suspended report call on a SampleReporter. When resumed, it stores the
 * result, sets the sign bit of label, and calls report again with itself as the continuation.
 */
package unnamed;

public final class SuspendRetryContinuation extends Continuation3 {

   Object spilledValue;

   int label;

   Object result;

   final SampleReporter reporter;


   public SuspendRetryContinuation(final SampleReporter sampleReporter,
         final Continuation3 completion) {
      super(completion);
      this.reporter = sampleReporter;
   }

   @Override
   public final Object invokeSuspend(final Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      return this.reporter.report(null, this);
   }
}
