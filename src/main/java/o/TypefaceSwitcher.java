/*
 * Combines the base option and option-mixin contracts and supplies a builder whose build returns
 * this type.
 */
package o;

public interface TypefaceSwitcher extends BaseOptions, OptionsMixin
{
    public static interface Builder extends BaseOptions.Builder<Builder>, OptionsBuilderMixin<Builder>
    {

        @Override
        public abstract TypefaceSwitcher build();
    }


    static Builder builder()
    {
        return new com.pspdfkit.internal.g9();
    }

}
