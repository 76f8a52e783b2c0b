package o;

/** A screen's density (pixels per dp), as Dimens reads it. */
final class ScreenDensity {
    final float value;

    ScreenDensity(float value) {
        this.value = value;
    }
}
