package o;

/**
 * Three strings that can be passed to a {@link Visitor}.
 */
public final class StringTriple extends Visitable {
    public String first;

    public String second;

    public String third;

    public StringTriple() {
    }

    public StringTriple(
            final  String first,
            final  String second,
            final  String third
    ) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Accept visitor.
     *
     * @param visitor visitor to call with this object
     */
    @Override
    public final void accept(final Visitor visitor) {
        visitor.visit(this);
    }
}
