/*
 * Represents a polynomial over a Galois field as coefficients ordered from the highest degree
 * down, so index 0 holds the leading term and the last index holds the constant. The constructor
 * strips leading zeros, so a nonzero polynomial's first coefficient is nonzero and the zero
 * polynomial is the single array {0}; isZero and degree depend on this. Addition and subtraction
 * are the same XOR of aligned coefficients, and toString prints each coefficient as a power of the
 * field generator using the field's log table.
 */
package unnamed;

public final class PolyGF {

    public final GaloisField galoisField;
    /**
     * Never empty, and with more than one entry the first is nonzero. When no stripping is needed,
     * the caller's array is kept as is rather than copied.
     */
    public final int[] coefficients;

    public PolyGF(GaloisField field, int[] coefficients) {

        // An empty coefficient array is rejected through Failures.illegalArgument.
        if (coefficients.length == 0) {
            Failures.illegalArgument();
            throw null;
        } else {
            this.galoisField = field;
            int coefficientsLength = coefficients.length;
            // Example: {0,0,3,1} stops at index 2 and becomes {3,1}, of degree 1; {0,0} runs off
            // the end and becomes {0}.
            if (coefficientsLength > 1 && coefficients[0] == 0) {
                //跳过最高次的零系数
                int firstNonZero = 1;
                while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                    firstNonZero++;
                }

                if (firstNonZero == coefficientsLength) {
                    this.coefficients = new int[]{0};
                } else {
                    this.coefficients = new int[coefficientsLength - firstNonZero];
                    System.arraycopy(coefficients,
                            firstNonZero,
                            this.coefficients,
                            0,
                            this.coefficients.length);
                }
            } else {
                this.coefficients = coefficients;
            }
        }
    }

    public final PolyGF addOrSubtract(PolyGF other) {

        GaloisField otherGenericField = other.galoisField;
        GaloisField fieldPoly = galoisField;
        // Polynomials over different fields cannot be combined, and an illegal-argument error is
        // raised instead.
        if (!fieldPoly.equals(otherGenericField)) {
            CoroutineErrors.illegalArgument("GenericGFPolys do not have same GenericGF field");
            return null;
        }

        // When one operand is zero, the other operand itself is returned without a copy.
        if (isZero()) {
            return other;
        }

        if (other.isZero()) {
            return this;
        }

        int[] smallerCoefficients = other.coefficients;
        int[] largerCoefficients = coefficients;
        // Swap so that largerCoefficients is the longer array, the one that fixes the result's
        // length.
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }

        int[] sumDiff = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        // High-order coefficients with no partner are copied unchanged, then the overlapping
        // low-order ones are XORed. For example, {1,2,3} and {5,6} give {1,2^5,3^6} = {1,7,5}. Any
        // leading zeros that cancel out are stripped by the constructor: {3,1} and {3,2} give
        // {0,3}, which becomes {3}.
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        }

        return new PolyGF(fieldPoly, sumDiff);
    }

    public final int degree() {
        return coefficients.length - 1;
    }

    public final boolean isZero() {
        // Checking only index 0 is valid because the constructor guarantees a nonzero leading
        // entry for every nonzero polynomial.
        return coefficients[0] == 0;
    }


    @Override
    public final String toString() {
        if (isZero()) {
            return "0";
        } else {
            // The capacity is only an initial size estimate.
            StringBuilder result = new StringBuilder(8 * degree());

            for (int degree = degree(); degree >= 0; --degree) {
                // Degree d lives at index length-1-d, because the array runs from the highest
                // degree down.
                int coefficient = coefficients[coefficients.length - 1 - degree];
                if (coefficient != 0) {
                    // A negative coefficient prints a bare "-" when it is the leading term and " -
                    // " otherwise, then its absolute value is used.
                    if (coefficient < 0) {
                        if (degree == this.degree()) {
                            result.append("-");
                            coefficient = -coefficient;
                        } else {
                            result.append(" - ");
                            coefficient = -coefficient;
                        }
                    } else if (result.length() > 0) {
                        result.append(" + ");
                    }

                    // A coefficient of 1 is omitted except on the constant term. Any other
                    // coefficient prints as its power of the generator: log 0 prints "1", log 1
                    // prints "a", and any other log n prints "a^n".
                    if (degree == 0 || coefficient != 1) {
                        if (coefficient == 0) {
                            Failures.illegalArgument();
                            return null;
                        }
                        // The coefficient indexes the field's log table directly, so it must lie
                        // within that table.
                        int alphaPower = galoisField.logTable[coefficient];

                        switch (alphaPower) {
                            case 0:
                                result.append('1');
                                break;
                            case 1:
                                result.append('a');
                                break;
                            default:
                                result.append("a^");
                                result.append(alphaPower);
                        }
                    }

                    // Example: coefficients {1,0,c} with log(c)=2 print "x^2", skip the zero, then
                    // add " + a^2", giving "x^2 + a^2". Each continue moves on to the next lower
                    // degree.
                    switch (degree) {
                        case 0:
                            continue;
                        case 1:
                            result.append('x');
                            continue;
                        default:
                            result.append("x^");
                            result.append(degree);
                            continue;
                    }
                }
            }

            return result.toString();
        }
    }
}
