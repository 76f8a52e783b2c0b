/*
 * Holds a fixed set of viewing-condition values for color appearance math, built once into DEFAULT
 * from ColorMath's white point and adaptation matrix. createDefault turns the white point into
 * channel responses, derives a clamped adaptation degree, per-channel scale factors and a
 * luminance factor, then compresses the adapted white to form aw.
 */
package o;

final class ColorAppearanceParameters {
    static final ColorAppearanceParameters DEFAULT = createDefault();
    final float n;
    final float aw;
    final float nbb;
    final float nbbRaw;
    final float zValue;
    final float nc;
    final float rgbD[];
    final float fl;
    final float flRoot;
    final float ncb;

    private ColorAppearanceParameters(float n, float aw, float nbb, float nbbRaw, float zValue, float nc, float[] rgbD, float fl, float flRoot, float ncb) {
        this.n = n;
        this.aw = aw;
        this.nbb = nbb;
        this.nbbRaw = nbbRaw;
        this.zValue = zValue;
        // The passed value is ignored; nc is always 1.
        this.nc = 1.0f;
        this.rgbD = rgbD;
        this.fl = fl;
        this.flRoot = flRoot;
        this.ncb = ncb;
    }

    // Parameters for a background of lightness 50 under the default white point.
    private static ColorAppearanceParameters createDefault() {
        float whiteX = ColorMath.whitePoint[0];
        float whiteY = ColorMath.whitePoint[1];
        float whiteZ = ColorMath.whitePoint[2];
        // Adapting luminance is the Y for lightness 50, multiplied by a fixed factor and divided
        // by 100.
        float adaptingLuminance = (float) (ColorMath.luminanceFromLightness(50.0f) * 63.66197723675813d / 100.0d);
        // rW, gW and bW are the white point multiplied by the matrix rows, one row per channel.
        float rW = (ColorMath.adaptationMatrix[0][0] * whiteX) + (ColorMath.adaptationMatrix[0][1] * whiteY) + (ColorMath.adaptationMatrix[0][2] * whiteZ);
        float gW = (ColorMath.adaptationMatrix[1][0] * whiteX) + (ColorMath.adaptationMatrix[1][1] * whiteY) + (ColorMath.adaptationMatrix[1][2] * whiteZ);
        float bW = (whiteX * ColorMath.adaptationMatrix[2][0]) + (whiteY * ColorMath.adaptationMatrix[2][1]) + (whiteZ * ColorMath.adaptationMatrix[2][2]);
        float c = ColorMath.lerp(0.59f, 0.69f, 1.0000002f);
        // The clamp below keeps this within 0 to 1, so each d value blends between full correction
        // (for example dR = 100/rW at 1) and none (1 at 0).
        float discount = 1.0f - (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f) * 0.2777778f;
        double discountValue = discount;
        if (discountValue > 1.0d) {
            discount = 1.0f;
        } else if (discountValue < 0.0d) {
            discount = 0.0f;
        }
        float dR = 100.0f / rW * discount + 1.0f - discount;
        float dG = 100.0f / gW * discount + 1.0f - discount;
        float dB = 100.0f / bW * discount + 1.0f - discount;
        float[] rgbD = {dR, dG, dB};
        float k = 1.0f / ((5.0f * adaptingLuminance) + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        // Larger luminance shrinks k, moving weight from k^4 times luminance to the cube-root
        // term.
        float fl = (k4 * adaptingLuminance) + (0.1f * k4F * k4F * ((float) Math.cbrt(adaptingLuminance * 5.0d)));
        float luminanceRatio = ColorMath.luminanceFromLightness(50.0f) / ColorMath.whitePoint[1];
        float sqrtRatio = (float) Math.sqrt(luminanceRatio);
        float nbb = 0.725f / ((float) Math.pow(luminanceRatio, 0.2d));
        float rA = (float) Math.pow(rgbD[0] * fl * rW / 100.0d, 0.42d);
        float gA = (float) Math.pow(rgbD[1] * fl * gW / 100.0d, 0.42d);
        float bA = (float) Math.pow(rgbD[2] * fl * bW / 100.0d, 0.42d);
        float[] adapted = {rA, gA, bA};
        // Each channel is compressed as 400x/(x+27.13) and weighted 2, 1 and 0.05 before scaling
        // by nbb; nbb fills both nbb and nbbRaw, c goes to zValue, and fl^0.25 to flRoot.
        return new ColorAppearanceParameters(luminanceRatio, (adapted[0] * 400.0f / (adapted[0] + 27.13f) * 2.0f + adapted[1] * 400.0f / (adapted[1] + 27.13f) + 400.0f * bA / (bA + 27.13f) * 0.05f) * nbb, nbb, nbb, c, 1.0f, rgbD, fl, (float) Math.pow((double) fl, 0.25d), sqrtRatio + 1.48f);
    }
}
