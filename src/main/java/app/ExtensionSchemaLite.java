/*
 * Links lite-runtime extendable messages to the extension schema. It detects extendable messages,
 * returns their current extension set or a mutable one, freezes that set, and serializes each
 * extension entry to a Writer. Serialization branches first on whether the descriptor is repeated
 * and then on its field type, and always writes under the descriptor's field number. Nested group
 * and message values get their schema from SchemaRegistry by runtime class. Lookup by number goes
 * through the registry's map keyed on message and number.
 */
package app;

import androidx.health.platform.client.proto.ByteString;
import androidx.health.platform.client.proto.GeneratedMessageLite;
import androidx.health.platform.client.proto.Writer;

import java.io.IOException;
import java.util.List;
import java.util.Map;

final class ExtensionSchemaLite extends ExtensionSchemaBase<GeneratedMessageLite.ExtensionDescriptor> {
    ExtensionSchemaLite() {
    }

    @Override
    final boolean hasExtensions(ProtoMessage message) {
        return message instanceof GeneratedMessageLite.ExtendableMessage;
    }

    @Override
    final ExtensionFieldSet<GeneratedMessageLite.ExtensionDescriptor> getExtensions(Object message) {
        // Returns the set as it is stored, with no copy or mutability step.
        return ((GeneratedMessageLite.ExtendableMessage) message).extensions;
    }

    @Override
    final ExtensionFieldSet<GeneratedMessageLite.ExtensionDescriptor> getMutableExtensions(Object message) {
        // Unlike getExtensions, goes through ensureExtensionsAreMutable, so this is the path for
        // callers that change extensions.
        return ((GeneratedMessageLite.ExtendableMessage) message).ensureExtensionsAreMutable();
    }

    @Override
    final void makeImmutable(Object message) {
        ((GeneratedMessageLite.ExtendableMessage) message).extensions.makeImmutable();
    }

    @Override
    final int extensionNumber(Map.Entry<?, ?> extension) {
        // Each entry key must be an ExtensionDescriptor; the field number comes from it.
        return ((GeneratedMessageLite.ExtensionDescriptor) extension.getKey()).number;
    }

    @Override
    final void serializeExtension(Writer writer, Map.Entry<?, ?> extension) throws IOException {
        GeneratedMessageLite.ExtensionDescriptor descriptor = (GeneratedMessageLite.ExtensionDescriptor) extension.getKey();
        if (descriptor.isRepeated) {
            switch (descriptor.type) {
                case DOUBLE:
                    // Numeric, bool and enum lists pass isPacked on, and RepeatedFieldWriter uses
                    // it to pick packed or per-element encoding.
                    RepeatedFieldWriter.writeDoubleList(descriptor.number, (List) extension.getValue(), writer, descriptor.isPacked);
                    return;
                case FLOAT:
                    RepeatedFieldWriter.writeFloatList(descriptor.number, (List) extension.getValue(), writer, descriptor.isPacked);
                    return;
                case INT64:
                    RepeatedFieldWriter.writeInt64List(descriptor.number, (List) extension.getValue(), writer, descriptor.isPacked);
                    return;
                case UINT64:
                    RepeatedFieldWriter.writeUInt64List(descriptor.number, (List) extension.getValue(), writer, descriptor.isPacked);
                    return;
                case INT32:
                    RepeatedFieldWriter.writeInt32List(descriptor.number, (List) extension.getValue(), writer, descriptor.isPacked);
                    return;
                case FIXED64:
                    RepeatedFieldWriter.writeFixed64List(descriptor.number, (List) extension.getValue(), writer, descriptor.isPacked);
                    return;
                case FIXED32:
                    RepeatedFieldWriter.writeFixed32List(descriptor.number, (List) extension.getValue(), writer, descriptor.isPacked);
                    return;
                case BOOL:
                    RepeatedFieldWriter.writeBoolList(descriptor.number, (List) extension.getValue(), writer, descriptor.isPacked);
                    return;
                case UINT32:
                    RepeatedFieldWriter.writeUInt32List(descriptor.number, (List) extension.getValue(), writer, descriptor.isPacked);
                    return;
                case SFIXED32:
                    RepeatedFieldWriter.writeSFixed32List(descriptor.number, (List) extension.getValue(), writer, descriptor.isPacked);
                    return;
                case SFIXED64:
                    RepeatedFieldWriter.writeSFixed64List(descriptor.number, (List) extension.getValue(), writer, descriptor.isPacked);
                    return;
                case SINT32:
                    RepeatedFieldWriter.writeSInt32List(descriptor.number, (List) extension.getValue(), writer, descriptor.isPacked);
                    return;
                case SINT64:
                    RepeatedFieldWriter.writeSInt64List(descriptor.number, (List) extension.getValue(), writer, descriptor.isPacked);
                    return;
                case ENUM:
                    // enum values are written as int32
                    RepeatedFieldWriter.writeInt32List(descriptor.number, (List) extension.getValue(), writer, descriptor.isPacked);
                    return;
                case BYTES:
                    // Bytes and string lists take no packed flag, since protobuf cannot pack
                    // length-delimited types.
                    RepeatedFieldWriter.writeBytesList(descriptor.number, (List) extension.getValue(), writer);
                    return;
                case STRING:
                    RepeatedFieldWriter.writeStringList(descriptor.number, (List) extension.getValue(), writer);
                    return;
                case GROUP: {
                    // the schema is taken from the first element; an empty list writes nothing
                    List value = (List) extension.getValue();
                    if (value != null && !value.isEmpty()) {
                        RepeatedFieldWriter.writeGroupList(descriptor.number, (List) extension.getValue(), writer, SchemaRegistry.getInstance().schemaFor(value.get(0).getClass()));
                        return;
                    }
                    // Breaking out of the switch ends the method, because no code follows the
                    // if-else, so nothing is written.
                    break;
                }
                case MESSAGE: {
                    // Message lists follow the group rule above, and a null list also breaks out
                    // without writing.
                    List value = (List) extension.getValue();
                    if (value != null && !value.isEmpty()) {
                        RepeatedFieldWriter.writeMessageList(descriptor.number, (List) extension.getValue(), writer, SchemaRegistry.getInstance().schemaFor(value.get(0).getClass()));
                        return;
                    }
                    break;
                }
                // Any other type writes nothing.
                default:
                    return;
            }
        } else {
            // Each singular value must be the box that matches its type: Long for INT64, UINT64,
            // FIXED64, SFIXED64 and SINT64, Integer for the 32-bit types and ENUM. Any other box
            // throws ClassCastException.
            switch (descriptor.type) {
                case DOUBLE:
                    writer.writeDouble(descriptor.number, ((Double) extension.getValue()).doubleValue());
                    return;
                case FLOAT:
                    writer.writeFloat(descriptor.number, ((Float) extension.getValue()).floatValue());
                    return;
                case INT64:
                    writer.writeInt64(descriptor.number, ((Long) extension.getValue()).longValue());
                    return;
                case UINT64:
                    writer.writeUInt64(descriptor.number, ((Long) extension.getValue()).longValue());
                    return;
                case INT32:
                    writer.writeInt32(descriptor.number, ((Integer) extension.getValue()).intValue());
                    return;
                case FIXED64:
                    writer.writeFixed64(descriptor.number, ((Long) extension.getValue()).longValue());
                    return;
                case FIXED32:
                    writer.writeFixed32(descriptor.number, ((Integer) extension.getValue()).intValue());
                    return;
                case BOOL:
                    writer.writeBool(descriptor.number, ((Boolean) extension.getValue()).booleanValue());
                    return;
                case UINT32:
                    writer.writeUInt32(descriptor.number, ((Integer) extension.getValue()).intValue());
                    return;
                case SFIXED32:
                    writer.writeSFixed32(descriptor.number, ((Integer) extension.getValue()).intValue());
                    return;
                case SFIXED64:
                    writer.writeSFixed64(descriptor.number, ((Long) extension.getValue()).longValue());
                    return;
                case SINT32:
                    writer.writeSInt32(descriptor.number, ((Integer) extension.getValue()).intValue());
                    return;
                case SINT64:
                    writer.writeSInt64(descriptor.number, ((Long) extension.getValue()).longValue());
                    return;
                case ENUM:
                    writer.writeInt32(descriptor.number, ((Integer) extension.getValue()).intValue());
                    return;
                case BYTES:
                    writer.writeBytes(descriptor.number, (ByteString) extension.getValue());
                    return;
                case STRING:
                    writer.writeString(descriptor.number, (String) extension.getValue());
                    return;
                case GROUP:
                    // Group and message values must be non-null, since their runtime class chooses
                    // the schema.
                    writer.writeGroup(descriptor.number, extension.getValue(), SchemaRegistry.getInstance().schemaFor(extension.getValue().getClass()));
                    return;
                case MESSAGE:
                    writer.writeMessage(descriptor.number, extension.getValue(), SchemaRegistry.getInstance().schemaFor(extension.getValue().getClass()));
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    final Object findExtensionByNumber(ExtensionLookup registry, ProtoMessage message, int number) {
        // The entry is found by a key built from the containing message and the field number, then
        // cast to GeneratedExtension before it is returned as Object.
        return (GeneratedMessageLite.GeneratedExtension<?, ?>) registry.extensionsByKey.get(new ExtensionLookup.Key(message, number));
    }
}
