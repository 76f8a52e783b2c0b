/*
 * Represents a polynomial whose coefficients are elements of a GaloisField, stored highest degree
 * first, with addition, scaling by a monomial, long division and printing. The constructor strips
 * leading zeros, so index 0 holds the leading term and a 0 there marks the zero polynomial, which
 * the other methods test for. divide repeatedly scales the divisor with multiplyByMonomial and
 * takes it away through addOrSubtract until the remainder's degree drops below the divisor's.
 * Binary operations require both operands to have equal fields.
 */
package o;

final class Polynomial {

    final GaloisField field;
    /**
     * Never empty; after construction index 0 is non-zero except for the zero polynomial, which is
     * held as {0}.
     */
    final int[] coefficients;

    Polynomial(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        // A one-element array, or one already starting with a non-zero term, is stored as given
        // without copying; otherwise {0, 0, 3, 1} becomes {3, 1} and {0, 0} becomes {0}.
        if (coefficientsLength <= 1 || coefficients[0] != 0) {
            this.coefficients = coefficients;
        } else {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[]{0};
            } else {
                int[] newCoefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients,
                        firstNonZero,
                        newCoefficients,
                        0,
                        newCoefficients.length);
                this.coefficients = newCoefficients;
            }
        }
    }

    private Polynomial addOrSubtract(Polynomial other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // A zero operand makes the method return the other operand object itself, not a new
        // polynomial.
        if (coefficients[0] == 0) {
            return other;
        }
        if (other.coefficients[0] == 0) {
            return this;
        }

        int[] smallerCoefficients = coefficients;
        int[] largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        // Terms line up at the constant end: with lengths 4 and 2, lengthDiff is 2, so indices 0
        // and 1 come straight from the longer array and indices 2 and 3 are summed with smaller[0]
        // and smaller[1].
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = GaloisField.add(smallerCoefficients[i - lengthDiff], largerCoefficients[i]);
        }

        // When the leading terms cancel, the constructor trims the resulting leading zeros, which
        // is how division lowers the remainder's degree.
        return new Polynomial(field, sumDiff);
    }

    final Polynomial multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return field.zero;
        }
        int size = coefficients.length;
        // The extra slots stay zero, shifting every term up: {a, b} with degree 2 and coefficient
        // c becomes {a·c, b·c, 0, 0}.
        int[] product = new int[size + degree];
        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new Polynomial(field, product);
    }

    final Polynomial[] divide(Polynomial other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (other.coefficients[0] == 0) {
            throw new IllegalArgumentException("Divide by 0");
        }

        Polynomial quotient = field.zero;
        Polynomial remainder = this;

        int[] arr = other.coefficients;
        int offset = other.coefficients.length - 1;
        // Offset is length minus one, so this reads index 0, the divisor's leading coefficient.
        int denominatorLeadingTerm = arr[arr.length - 1 - offset];
        int i;
        if (denominatorLeadingTerm == 0) {
            throw new java.lang.ArithmeticException();
        } else {
            // Multiplicative inverse through the log and exp tables
            i = field.expTable[field.size - field.logTable[denominatorLeadingTerm] - 1];
        }
        int inverseDenominatorLeadingTerm = i;

        while ((remainder.coefficients.length - 1) >= (other.coefficients.length - 1)
                && remainder.coefficients[0] != 0) {
            // The loop runs only while the remainder's degree is at least the divisor's and the
            // remainder is non-zero, so this difference is never negative here.
            int degreeDifference = remainder.coefficients.length - 1 - (other.coefficients.length - 1);

            int remainderLeadingTerm = remainder.coefficients[remainder.coefficients.length - 1 - (remainder.coefficients.length - 1)];
            int scale = field.multiply(remainderLeadingTerm, inverseDenominatorLeadingTerm);
            // This term has the remainder's leading coefficient at the remainder's degree, so
            // combining it with the remainder cancels that term; addOrSubtract serves as
            // subtraction, which relies on the two coinciding in the field.
            Polynomial term = other.multiplyByMonomial(degreeDifference, scale);

            if (degreeDifference < 0) {
                throw new IllegalArgumentException();
            }
            Polynomial iterationQuotient;
            if (scale == 0) {
                iterationQuotient = field.zero;
            } else {
                // Scale at index 0 followed by degreeDifference zeros represents scale times x to
                // that power; a degree-5 remainder over a degree-2 divisor first adds scale·x^3 to
                // the quotient.
                int[] coefficients = new int[degreeDifference + 1];
                coefficients[0] = scale;
                iterationQuotient = new Polynomial(field, coefficients);
            }
            quotient = quotient.addOrSubtract(iterationQuotient);
            remainder = remainder.addOrSubtract(term);
        }

        return new Polynomial[]{quotient, remainder};
    }

    @Override
    public final String toString() {
        java.lang.StringBuilder result = new java.lang.StringBuilder((coefficients.length - 1) << 3);
        for (int degree = coefficients.length - 1; degree >= 0; degree--) {
            int coefficient = coefficients[coefficients.length - 1 - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else {
                    if (result.length() > 0) {
                        result.append(" + ");
                    }
                }
                // A coefficient of 1 is written only for the constant term, and others are written
                // as powers of a through the log table, so x squared plus a constant whose log is
                // 5 prints as x^2 + a^5.
                if (degree == 0 || coefficient != 1) {
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int alphaPower = field.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }

}
