/*
 * Immutable holder of four nullable Integers and four booleans. Its constructor is private, so
 * instances come only from the nested Builder. Callers set the Builder's public fields directly,
 * and build copies them into a new holder.
 */
package o;

public class IntegerFlagsHolder {
    public final Integer first;
    public final Integer second;
    public final Integer third;
    public final Integer fourth;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;
    public final boolean flagFour;


    private IntegerFlagsHolder(final Integer first, final Integer second, final Integer third, final Integer fourth, final boolean flagOne, final boolean flagTwo, final boolean flagThree, final boolean flagFour) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.flagFour = flagFour;
    }

    public  static class Builder {
        public Integer first = null;
        public Integer second = null;
        public Integer third = null;
        public Integer fourth = null;
        public boolean flagOne = false;
        public boolean flagTwo = false;
        public boolean flagThree = false;
        /**
         * Unlike the other flags, flagFour defaults to true, so an untouched builder yields all
         * Integers null, three false flags and flagFour true.
         */
        public boolean flagFour = true;

        public final IntegerFlagsHolder build() {
            return new IntegerFlagsHolder(this.first, this.second, this.third, this.fourth, this.flagOne, this.flagTwo, this.flagThree, this.flagFour);
        }
    }
}
