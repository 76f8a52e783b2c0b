package o;

public final class NonNullPredicate implements ObjectPredicate {
    @Override
    public final boolean test(Object str) {
        String value = (String) str;
        return value != null;
    }
}
