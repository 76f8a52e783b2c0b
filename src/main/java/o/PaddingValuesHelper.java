/*
 * Supplies a remembered set of four dp padding values (6, 12, 8, 8) through a Composer. The
 * PaddingValuesImpl is stored in the composer's slot table and rebuilt only when a value changes
 * or nothing is stored yet, so recompositions reuse the same object. Each start of a replaceable
 * group is paired with an end, in nested order.
 */
package o;

public final class PaddingValuesHelper {

    public static final PaddingValuesHelper INSTANCE = new PaddingValuesHelper();

    private PaddingValuesHelper() {
    }

    public static PaddingValues rememberPaddingValues(Composer composer) {
        composer.startReplaceableGroup(380403812);
        Object[] comparableValues = new Object[4];
        float first = Dp.constructor_impl(6.0f);
        float second = Dp.constructor_impl(12.0f);
        float third = Dp.constructor_impl(8.0f);
        float fourth = Dp.constructor_impl(8.0f);
        comparableValues[0] = Dp.box_impl(first);
        comparableValues[1] = Dp.box_impl(second);
        comparableValues[2] = Dp.box_impl(third);
        comparableValues[3] = Dp.box_impl(fourth);

        composer.startReplaceableGroup(-568225417);
        boolean shouldRecalculate = false;
        // The loop ORs every changed call rather than stopping early, so the composer records all
        // four values.
        for (int i = 0; i < 4; i++) {
            shouldRecalculate |= composer.changed(comparableValues[i]);
        }
        Object temp2 = composer.rememberedValue();
        // The Empty marker means this slot has never been filled.
        if (shouldRecalculate || temp2 == Composer.Empty.getInstance()) {
            temp2 = new PaddingValuesImpl(first, second, third, fourth, null);
            composer.updateRememberedValue(temp2);
        }
        composer.endReplaceableGroup();
        PaddingValuesImpl retVal = (PaddingValuesImpl) temp2;
        composer.endReplaceableGroup();

        return retVal;
    }

}
