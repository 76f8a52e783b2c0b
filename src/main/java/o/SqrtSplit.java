package o;

/** Square root of a real number as a complex value. */
public final class SqrtSplit {
	public static final Complex split(double input) {
		if (input < 0) {
			return new Complex(0, Math.sqrt(Math.abs(input)));
		}
		return new Complex(Math.sqrt(input), 0);
	}
}
