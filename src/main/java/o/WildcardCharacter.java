package o;

/**
 * Pattern character fixed to the '*' symbol.
 */
public final class WildcardCharacter extends PatternCharacter {
    public WildcardCharacter() {
        super('*');
    }
}
