/*
 * Adapts a Kotlin one-argument function into a LiveData Observer: each onChanged value is handed
 * to the wrapped function, which is also exposed as the FunctionAdapter delegate. The kind field
 * is stored and switched on in equals, hashCode and onChanged. Every branch of each switch runs
 * the same code, so kind never changes a result. Equality and hash both come from the delegate
 * alone, which keeps them consistent, so two wrappers around one function are interchangeable as
 * keys in hash-based collections.
 */
package unnamed;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class FunctionWrapper implements Observer, FunctionAdapter {

    /**
     * Selects a case in each switch below. Any int is accepted, and values outside 0 to 28 fall to
     * the default branch. Because all branches match, kind carries no behavior in this class.
     */
    public final int kind;
    /**
     * Wrapped callback and the only input to equals, hashCode and onChanged. It is final and never
     * replaced, and it must be non-null for hashCode and onChanged, which call methods on it
     * directly.
     */
    public final Function1 function;

    /**
     * Stores both arguments without checks. A null function is accepted here but makes hashCode
     * and onChanged throw NullPointerException later.
     */
    public FunctionWrapper(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    /**
     * Two wrappers are equal when their delegates are equal, whatever their kinds, so wrappers of
     * kinds 0 and 5 around the same function compare equal. Any other object that is both a
     * Observer and a FunctionAdapter with an equal delegate also counts as equal;
     * keeping that symmetric depends on those other classes comparing delegates the same way. Null
     * or an object of another type yields false through the instanceof checks.
     */
    @Override
    public final boolean equals(Object other) {
        // This local copy of kind only drives the switch, because every case evaluates the same
        // expression.
        int kind = this.kind;
        // The initial false is always overwritten, since every case, default included, assigns it.
        boolean shouldCompareDelegates = false;
        // The switch has 29 numbered cases plus default. A new kind needs no new case, because
        // default already applies the same delegate comparison.
        switch (kind) {
            case 0:
                // Case 0 example: if this wraps f, another FunctionWrapper of any kind wrapping f
                // passes both instanceof checks and compares f with f, giving true. A plain
                // Observer that is not a FunctionAdapter gives false before getFunctionDelegate is
                // ever called on it.
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 1:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 2:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 3:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 4:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 5:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 6:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 7:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 8:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 9:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 10:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 11:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 12:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 13:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 14:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 15:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 16:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 17:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 18:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 19:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 20:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 21:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 22:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 23:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 24:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 25:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 26:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 27:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 28:
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
            default:
                // Default covers negative kinds and kinds above 28, with the same comparison as
                // the numbered cases.
                shouldCompareDelegates = other instanceof Observer && other instanceof FunctionAdapter && ObjectUtils.isEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
                break;
        }
        // The result depends only on the other object's type and its delegate, never on either
        // kind.
        return shouldCompareDelegates;
    }

    @Override
    public final Function getFunctionDelegate() {
        int kind = this.kind;
        return function;
    }

    @Override
    public final int hashCode() {
        // Zero is only a starting value; each branch replaces it with the delegate's hash.
        int hashCode = 0;
        // The hash comes only from the delegate, matching equals. Two wrappers with equal
        // delegates therefore get equal hashes whatever their kinds, as the equals and hashCode
        // contract requires.
        switch (kind) {
            case 0:
                // Throws NullPointerException when the wrapper was built with a null function.
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 1:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 2:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 3:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 4:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 5:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 6:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 7:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 8:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 9:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 10:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 11:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 12:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 13:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 14:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 15:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 16:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 17:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 18:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 19:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 20:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 21:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 22:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 23:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 24:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 25:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 26:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 27:
                hashCode = getFunctionDelegate().hashCode();
                break;
            case 28:
                hashCode = getFunctionDelegate().hashCode();
                break;
            // Kinds outside 0 to 28 land here and get the same delegate hash.
            default:
                hashCode = getFunctionDelegate().hashCode();
                break;
        }
        return hashCode;
    }

    @Override
    public final void onChanged(Object value) {
        // The locals copy the fields once. Since function is final, the copy does not change which
        // function is invoked.
        int kind = this.kind;
        Function1 function = this.function;
        // Every branch passes the observed value straight to the function and discards its return
        // value.
        switch (kind) {
            case 0:
                // A null value is passed through as is. Any exception the function throws
                // propagates to whoever called onChanged.
                function.invoke(value);
                break;
            case 1:
                function.invoke(value);
                break;
            case 2:
                function.invoke(value);
                break;
            case 3:
                function.invoke(value);
                break;
            case 4:
                function.invoke(value);
                break;
            case 5:
                function.invoke(value);
                break;
            case 6:
                function.invoke(value);
                break;
            case 7:
                function.invoke(value);
                break;
            case 8:
                function.invoke(value);
                break;
            case 9:
                function.invoke(value);
                break;
            case 10:
                function.invoke(value);
                break;
            case 11:
                function.invoke(value);
                break;
            case 12:
                function.invoke(value);
                break;
            case 13:
                function.invoke(value);
                break;
            case 14:
                function.invoke(value);
                break;
            case 15:
                function.invoke(value);
                break;
            case 16:
                function.invoke(value);
                break;
            case 17:
                function.invoke(value);
                break;
            case 18:
                function.invoke(value);
                break;
            case 19:
                function.invoke(value);
                break;
            case 20:
                function.invoke(value);
                break;
            case 21:
                function.invoke(value);
                break;
            case 22:
                function.invoke(value);
                break;
            case 23:
                function.invoke(value);
                break;
            case 24:
                function.invoke(value);
                break;
            case 25:
                function.invoke(value);
                break;
            case 26:
                function.invoke(value);
                break;
            case 27:
                function.invoke(value);
                break;
            case 28:
                function.invoke(value);
                break;
            // Kinds outside 0 to 28 land here with the same invocation as the numbered cases.
            default:
                function.invoke(value);
                break;
        }
    }
}
