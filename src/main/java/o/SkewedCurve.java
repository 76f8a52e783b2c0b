/*
 * Piecewise rational curve split at pivot and parsed from a text spec; get gives the value and
 * getDiff its derivative, both choosing the branch the same way.
 */
package o;

public final class SkewedCurve extends Curve {
    private double pivot;
    private double sharpness;

    // Parses a spec of the form "name(sharpness, pivot, ...)".
    SkewedCurve(String string) {
        this.spec = string;
        int index1 = string.indexOf('(');
        int index2 = string.indexOf(',', index1);
        // Sharpness is the text between '(' and the first comma, pivot the text up to the next
        // comma: "s(2, 0.4, 0)" gives 2.0 and 0.4, while a spec without that later comma makes
        // substring throw.
        this.sharpness = java.lang.Double.parseDouble(string.substring(index1 + 1, index2).trim());
        this.pivot = java.lang.Double.parseDouble(string.substring(index2 + 1, string.indexOf(',', index2 + 1)).trim());
    }

    @Override
    public final double get(double x) {
        double pivot = this.pivot;
        if (x < pivot) {
            // With pivot 0.5, sharpness 1 and x 0.25 this gives 0.125 / 0.5 = 0.25, so a sharpness
            // of 1 makes this branch equal to x.
            return pivot * x / (x + this.sharpness * (pivot - x));
        }
        return (1.0d - pivot) * (x - 1.0d) / (1.0d - x - this.sharpness * (pivot - x));
    }

    @Override
    public final double getDiff(double x) {
        double pivot = this.pivot;
        if (x < pivot) {
            double sharpness = this.sharpness;
            double denominator = (pivot - x) * sharpness + x;
            // Differentiating p·x/d with d = x + s(p−x) collapses to s·p²/d²; the numbers above
            // give 0.25 / 0.25 = 1.
            return sharpness * pivot * pivot / (denominator * denominator);
        }
        double sharpness = this.sharpness;
        double offset = pivot - 1.0d;
        double denominator = -sharpness * (pivot - x) - x + 1.0d;
        return offset * sharpness * offset / (denominator * denominator);
    }
}
