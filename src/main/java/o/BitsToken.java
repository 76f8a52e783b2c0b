/*
 * Holds a fixed run of bits, a value and its bit count, both narrowed to short, and on apply
 * appends them to the given LockProperties through appendBits, ignoring the byte array argument.
 */
package o;

final class BitsToken extends BasicFixedMonthChronology {
    private final short length;
    private final short value;

    BitsToken(BasicFixedMonthChronology basicFixedMonthChronology, int i, int i2) {
        super(basicFixedMonthChronology);
        this.value = (short) i;
        this.length = (short) i2;
    }

    @Override
    final void apply(LockProperties lockProperties, byte[] bArr) {
        lockProperties.appendBits(this.value, this.length);
    }

    @Override
    public final String toString() {
        // The low bits of the value, written with exactly "length" binary digits.
        int i = 1 << this.length;
        // A marker bit just above the kept bits forces leading zeros, and substring(1) drops it;
        // for value 5 and length 4, 5 & 15 | 16 gives 10101, printed as <0101>.
        return "<" + Integer.toBinaryString(this.value & i - 1 | i | 1 << this.length).substring(1) + '>';
    }
}
