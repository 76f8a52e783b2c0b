/*
 * A value object that copies a value and a label from a native form option at construction;
 * equality, hash and string form all use both fields.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormOption;

public final class FormOption {
    private final String value;
    public final String label;

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("FormOption{value='");
        stringBuilder.append(this.value);
        stringBuilder.append('\'');
        stringBuilder.append(", label='");
        stringBuilder.append(this.label);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    @Override
    public final int hashCode() {
        // Computes value hash times 31 plus label hash; both fields must be non-null, because
        // hashCode and equals call methods on them.
        int result = this.value.hashCode() * 31;
        String str = this.label;
        return result + str.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FormOption)) {
            return false;
        }
        FormOption option = (FormOption) o;
        // Options are equal only when both value and label match, which keeps equals consistent
        // with hashCode.
        if (!this.value.equals(option.value) || !this.label.equals(option.label)) {
            return false;
        }
        return true;
    }

    FormOption(NativeFormOption option) {
        this.value = option.getValue();
        this.label = option.getLabel();
    }
}
