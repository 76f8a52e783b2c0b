/*
 * Abstract holder of three int and two long settings. INSTANCE is built once, when the class is
 * initialised, through a concrete builder whose setters take no arguments.
 */
package o;

abstract class NumericConfig {

    static final NumericConfig INSTANCE = new NumericConfigImpl.ConcreteBuilder()
        .setIconSize()
        .setCount()
        .setFlags()
        .setTimestamp()
        .setDuration().build();

    abstract int getIconSize();

    abstract int getCount();

    abstract int getFlags();

    abstract long getTimestamp();

    abstract long getDuration();


    /**
     * Each setter returns a Builder so calls chain, as INSTANCE does before build.
     */
    abstract static class Builder {

        abstract Builder setIconSize();

        abstract Builder setCount();

        abstract Builder setFlags();

        abstract Builder setTimestamp();

        abstract Builder setDuration();

        abstract NumericConfig build();
    }
}
