/*
 * Models a finite field whose size is a power of two, building exponent and logarithm tables from
 * a primitive polynomial so that multiplication becomes table lookups. Several fields are
 * predefined. Addition is XOR, and multiplication adds logarithms modulo size − 1. The tables,
 * size, generator base and zero polynomial are package-visible for other field code.
 */
package o;

public final class GaloisField {
    public static final GaloisField GF_1033 = new GaloisField(1033, 1024, 1);
    public static final GaloisField GF_4201 = new GaloisField(4201, 4096, 1);
    public static final GaloisField GF_67 = new GaloisField(67, 64, 1);
    public static final GaloisField GF_19 = new GaloisField(19, 16, 1);
    public static final GaloisField GF_285 = new GaloisField(285, 256, 0);
    public static final GaloisField GF_301 = new GaloisField(301, 256, 1);

    private final int primitivePoly;
    final int[] expTable;
    final int[] logTable;
    final int size;
    final Polynomial zero;
    final int generatorBase;
    private final Polynomial one;

    private GaloisField(int primitive, int size, int base) {
        primitivePoly = primitive;
        this.size = size;
        generatorBase = base;
        expTable = new int[size];
        logTable = new int[size];
        // Build the exponent table by repeated doubling modulo the primitive polynomial, then invert it.
        int x = 1;
        int i = 0;
        while (i < size) {
            expTable[i] = x;
            x <<= 1;
            // Example for GF_19: x doubles from 8 to 16, which is at least 16, so it becomes (16 ^
            // 19) & 15 = 3.
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
            i++;
        }
        // For a primitive polynomial, index size − 1 wraps back to 1, so stopping here keeps
        // logTable[1] at 0; logTable[0] stays unused because multiply handles zero separately.
        for (i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        int[] coefficients = new int[]{0};
        zero = new Polynomial(this, coefficients);
        coefficients = new int[]{1};
        one = new Polynomial(this, coefficients);
    }

    /**
     * Example in GF_19: 2·4 adds logs 1 + 2 = 3, giving expTable[3] = 8; a zero operand
     * short-circuits because 0 has no logarithm.
     */
    final int multiply(int a, int b) {
        if (a != 0 && b != 0) {
            return expTable[(logTable[a] + logTable[b]) % (size - 1)];
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "GF(0x" + Integer.toHexString(primitivePoly) + ',' + size + ')';
    }

    /**
     * Also serves as subtraction, since the field has characteristic 2.
     */
    static int add(int a, int b) {
        return a ^ b;
    }
}
