/*
 * Pairs a resolved value with the description of where it came from, plus a target and arguments.
 * getValue returns the value, while toString prints the description. ParameterDescription is one
 * such description; it prints a parameter as its formatted name followed by its type in
 * parentheses.
 */
package app;

final class ResolvedValue implements JsonAppend
{
    private ValueSource2.Description valueSource;
    private Object target;
    private Object value;
    private Object[] args;
    
    public ResolvedValue(final ValueSource2.Description valueSource, final Object target, final Object value, final Object[] args) {
        this.valueSource = valueSource;
        this.target = target;
        this.value = value;
        this.args = args;
    }
    
    @Override
    public final Object getValue() {
        return this.value;
    }
    
    @Override
    public final String toString() {
        // Printing a ResolvedValue shows its source description, not the value.
        return this.valueSource.toString();
    }
    
    public static final class ParameterDescription implements ValueSource2.Description
    {
        private int index;
        private String name;
        private ExecutorUtils parameter;
        private TypeReference type;
        
        /**
         * The arguments come in the order index, name, type, parameter, which differs from the
         * order of the fields.
         */
        public ParameterDescription(final int index, final String name, final TypeReference type, final ExecutorUtils parameter) {
            this.name = name;
            this.type = type;
            this.parameter = parameter;
            this.index = index;
        }
        
        @Override
        public final String toString() {
            final NameFormatter formatter = NameFormatter.INSTANCE;
            // The result has the form name(type): a formatted name count and type text int give
            // count(int). The type must implement FormattableType, or the cast throws
            // ClassCastException.
            return new StringBuffer().append(NameFormatter.format(this.name)).append("(").append(((FormattableType)this.type).describe(formatter)).append(")").toString();
        }
    }
}
