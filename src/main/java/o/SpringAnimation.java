/*
 * Solves a damped spring in closed form: update takes a position, a velocity and the elapsed
 * milliseconds, and returns the new position and velocity toward finalPosition. The characteristic
 * roots depend only on dampingRatio and naturalFrequency. solve computes them once and caches them
 * behind the solved flag, so changing either field later has no effect until solved is cleared.
 */
package o;

public final class SpringAnimation {
    /**
     * Defaults give a critically damped spring (ratio 1) with natural frequency sqrt(50), about
     * 7.07, that settles toward position 1.
     */
    float dampingRatio = 1.0f;
    private double dampedFrequency;
    float finalPosition = 1.0f;
    double naturalFrequency = Math.sqrt(50.0d);
    private double root1;
    private double root2;
    boolean solved;

    private final void solve() {
        if (!this.solved) {
            // Float.MAX_VALUE marks an unset target, and solving is refused until a real final
            // position has been set.
            if (this.finalPosition != Float.MAX_VALUE) {
                float f = this.dampingRatio;
                double d = ((double) f) * f;
                // Overdamped case: two real roots, -ζω ± ω·sqrt(ζ²−1). For example, ζ=2 and ω=1
                // give about -0.27 and -3.73.
                if (f > 1.0f) {
                    double d2 = (double) f;
                    double d3 = this.naturalFrequency;
                    this.root1 = (-d2 * d3) + (Math.sqrt(d - 1.0d) * d3);
                    this.root2 = ((double) (-this.dampingRatio)) * d3;
                    double sqrt = Math.sqrt(d - 1.0d) * this.naturalFrequency;
                    double d4 = this.root2;
                    this.root2 = d4 - sqrt;
                } else if (f >= 0.0f && f < 1.0f) {
                    this.dampedFrequency = Math.sqrt(1.0d - d) * this.naturalFrequency;
                }
                this.solved = true;
                return;
            }
            throw new IllegalStateException("Error: Final position of the spring must be set before the animation starts");
        }
    }

    // Returns the new position (high 32 bits) and velocity (low 32 bits) as float bits.
    public final long update(float f, float f2, long j) {
        double d;
        double d2;
        // From here on the math works in displacement from finalPosition and in seconds; for
        // example, 16 ms becomes 0.016.
        solve();
        float f3 = f - this.finalPosition;
        double d3 = ((double) j) / 1000.0d;
        float f4 = this.dampingRatio;
        if (f4 > 1.0f) {
            double d4 = (double) f3;
            double d5 = this.root2;
            // The two exponential coefficients are chosen so that at t=0 the position equals the
            // displacement and the velocity equals f2; both then decay at the two root rates.
            double d6 = ((d5 * d4) - ((double) f2)) / (d5 - this.root1);
            double d7 = d4 - d6;
            d = (Math.exp(d5 * d3) * d7) + (Math.exp(this.root1 * d3) * d6);
            d2 = (d7 * this.root2 * Math.exp(this.root2 * d3)) + (d6 * this.root1 * Math.exp(this.root1 * d3));
        } else if (f4 == 1.0f) {
            double d4 = (double) f3;
            // Critically damped: x(t) = (x0 + (v0 + ωx0)t)·e^(−ωt), which gives x0 and velocity v0
            // at t=0.
            double d5 = ((double) f2) + (this.naturalFrequency * d4);
            double d6 = d4 + (d5 * d3);
            double exp = Math.exp((-this.naturalFrequency) * d3);
            d2 = (d5 * exp) + (exp * d6 * (-this.naturalFrequency));
            d = d6 * exp;
        } else {
            // Underdamped: a decaying cosine and sine, with the sine coefficient chosen so that
            // the initial velocity matches f2.
            double d4 = 1.0d / this.dampedFrequency;
            double d5 = (double) f3;
            double d6 = d4 * ((((double) f4) * this.naturalFrequency * d5) + ((double) f2));
            d = Math.exp(((double) (-f4)) * this.naturalFrequency * d3) * ((Math.cos(this.dampedFrequency * d3) * d5) + (Math.sin(this.dampedFrequency * d3) * d6));
            double exp = Math.exp(((double) (-this.dampingRatio)) * this.naturalFrequency * d3);
            d2 = ((((-this.dampedFrequency) * d5) * Math.sin(this.dampedFrequency * d3)) + (d6 * this.dampedFrequency * Math.cos(this.dampedFrequency * d3))) * exp + ((-this.naturalFrequency) * d * ((double) this.dampingRatio));
        }
        // Position is shifted back by finalPosition before packing. The velocity bits are masked
        // so that a negative float's sign extension cannot overwrite the position bits in the high
        // word.
        return (((long) Float.floatToIntBits((float) (d + ((double) this.finalPosition)))) << 32) | (4294967295L & ((long) Float.floatToIntBits((float) d2)));
    }
}
