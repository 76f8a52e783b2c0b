/*
 * Holds a default instance, a schema string and its argument objects. The constructor decodes an
 * integer of flags from the string's leading characters. getSyntax reads bit 0, where set means
 * PROTO2 and clear means PROTO3, and hasWireFormatFlag reads bit 1.
 */
package o;

import androidx.health.platform.client.proto.ProtoSyntax;

public final class ResourceEventDdSession implements MessageSchemaInfo {
    final DialogFragmentNavigatorExternalSyntheticLambda1 lambda;
    final Object[] arguments;
    final int flags;
    final String string;

    public ResourceEventDdSession(DialogFragmentNavigatorExternalSyntheticLambda1 lambda, String string, Object[] arguments) {
        this.lambda = lambda;
        this.string = string;
        this.arguments = arguments;
        // The flags are encoded in the leading characters, 13 bits per character at or above U+D800.
        char first = string.charAt(0);
        // A first character below 0xD800 is the whole flags value; an empty string throws at
        // charAt(0).
        if (first < 55296) {
            this.flags = first;
            return;
        }
        // Example: a first character 0xE001 contributes 1 from its low 13 bits; a following
        // character 0x0002 ends the loop with 1 | (2 << 13) = 16385.
        int value = first & 8191;
        int shift = 13;
        int position = 1;
        // The loop ends at the first character below 0xD800, and each earlier character adds 13
        // more bits.
        while (true) {
            char next = string.charAt(position);
            if (next < 55296) {
                this.flags = value | (next << shift);
                return;
            }
            value |= (next & 8191) << shift;
            shift += 13;
            position++;
        }
    }

    @Override
    public final DialogFragmentNavigatorExternalSyntheticLambda1 getDefaultInstance() {
        return this.lambda;
    }

    @Override
    public final ProtoSyntax getSyntax() {
        return (this.flags & 1) == 1 ? ProtoSyntax.PROTO2 : ProtoSyntax.PROTO3;
    }

    @Override
    public final boolean hasWireFormatFlag() {
        return (this.flags & 2) == 2;
    }
}
