/*
 * Renders a protobuf-lite message as indented text by reflecting over its declared methods.
 * printToString writes a header comment and hands off to printMessage. printMessage sorts getters
 * by name, decides which fields are present, and passes each one to printField. printField expands
 * lists and maps element by element, converts names to snake case, quotes strings and bytes, and
 * recurses into nested messages two spaces deeper. Extensions print under their bracketed field
 * number, and unknown fields are appended last.
 */
package o;

import androidx.health.platform.client.proto.ByteString;
import androidx.health.platform.client.proto.GeneratedMessageLite;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class TextFormatPrinter {
    /**
     * Reusable block of blanks; appendIndent copies deeper indents from it in chunks of at most
     * 80.
     */
    private static final char[] spaces = new char[80];

    static {
        Arrays.fill(spaces, ' ');
    }

    /**
     * The result starts with "# " followed by str, and each field then follows on its own line at
     * indent 0.
     */
    public static String printToString(ProtoMessage message, String str) {
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        sb.append("# ");
        sb.append(str);
        printMessage(message, sb, 0);
        return sb.toString();
    }

    private static void printMessage(ProtoMessage message, java.lang.StringBuilder sb, int i) {
        Object present;
        // Names of setter methods, used later to decide which getters back real fields.
        HashSet hashSet = new HashSet();
        HashMap hashMap = new HashMap();
        // A TreeMap keeps getters sorted by name, so fields print in alphabetical order rather
        // than declaration order.
        TreeMap treeMap = new TreeMap();
        for (Method method : message.getClass().getDeclaredMethods()) {
            // Static methods and names shorter than three characters cannot be accessors, so they
            // are skipped.
            if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
                // Setters are recorded whatever their visibility or parameters, since only their
                // names are needed.
                if (method.getName().startsWith("set")) {
                    hashSet.add(method.getName());
                } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                    if (method.getName().startsWith("has")) {
                        hashMap.put(method.getName(), method);
                    } else if (method.getName().startsWith("get")) {
                        treeMap.put(method.getName(), method);
                    }
                }
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            String fieldName = ((String) entry.getKey()).substring(3);
            // A getter such as getTagsList that returns java.util.List prints as the repeated
            // field Tags; OrBuilderList getters and a bare getList are excluded.
            if (fieldName.endsWith("List") && !fieldName.endsWith("OrBuilderList") && !fieldName.equals("List")) {
                Method listGetter = (Method) entry.getValue();
                if (listGetter != null && listGetter.getReturnType().equals(List.class)) {
                    // The four-character List suffix is trimmed, and each element becomes its own
                    // entry under that name.
                    printField(sb, i, fieldName.substring(0, fieldName.length() - 4), GeneratedMessageLite.invokeOrDie(listGetter, message));
                    continue;
                }
            }
            // A public, non-deprecated getter such as getLabelsMap that returns java.util.Map
            // prints under Labels, one entry per key.
            if (fieldName.endsWith("Map") && !fieldName.equals("Map")) {
                Method mapGetter = (Method) entry.getValue();
                if (mapGetter != null && mapGetter.getReturnType().equals(Map.class) && !mapGetter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(mapGetter.getModifiers())) {
                    printField(sb, i, fieldName.substring(0, fieldName.length() - 3), GeneratedMessageLite.invokeOrDie(mapGetter, message));
                    continue;
                }
            }
            // Only settable fields are printed; the "...Bytes" accessor of a string field is skipped
            if (hashSet.contains("set".concat(String.valueOf(fieldName))) && (!fieldName.endsWith("Bytes") || !treeMap.containsKey("get".concat(String.valueOf(fieldName.substring(0, fieldName.length() - 5)))))) {
                // Example: the field name NameBytes is used only if setNameBytes exists and there
                // is no getName; otherwise the string field Name covers it.
                Method getter = (Method) entry.getValue();
                Method hasMethod = (Method) hashMap.get("has".concat(String.valueOf(fieldName)));
                if (getter != null) {
                    Object value = GeneratedMessageLite.invokeOrDie(getter, message);
                    // Without a "has" method, a field counts as set when it differs from its default
                    if (hasMethod == null) {
                        present = Boolean.valueOf(!isDefaultValue(value));
                    } else {
                        // An explicit has method decides presence, so a set field holding its
                        // default value still prints.
                        present = GeneratedMessageLite.invokeOrDie(hasMethod, message);
                    }
                    // The has method must return a boolean, because its result is cast to Boolean
                    // here.
                    if (((Boolean) present).booleanValue()) {
                        printField(sb, i, fieldName, value);
                    }
                }
            }
        }
        if (message instanceof GeneratedMessageLite.ExtendableMessage) {
            // Each extension entry maps a descriptor to its value, and the value goes through
            // printField like any other field.
            Iterator iterator = ((GeneratedMessageLite.ExtendableMessage) message).extensions.iterator();
            while (iterator.hasNext()) {
                Map.Entry entry2 = (Map.Entry) iterator.next();
                java.lang.StringBuilder sb2 = new java.lang.StringBuilder("[");
                // Example: extension number 100 gets the name "[100]", which passes through the
                // snake-case step unchanged because it has no capitals.
                sb2.append(((GeneratedMessageLite.ExtensionDescriptor) entry2.getKey()).number);
                sb2.append("]");
                printField(sb, i, sb2.toString(), entry2.getValue());
            }
        }
        // The cast requires every message reaching this point to be a GeneratedMessageLite; any
        // other ProtoMessage throws ClassCastException.
        GeneratedMessageLite generatedMessageLite = (GeneratedMessageLite) message;
        if (generatedMessageLite.unknownFields != null) {
            // Unknown fields print last, at the same indent as the known fields.
            generatedMessageLite.unknownFields.printWithIndent(sb, i);
        }
    }

    /**
     * Reports whether a value equals its type's default: false, 0, an empty string or bytes, the
     * default instance, or an enum's first constant. Any other type, such as Long, always counts
     * as non-default and is printed.
     */
    private static boolean isDefaultValue(Object obj) {
        boolean z = false;
        if (obj instanceof Boolean) {
            return !((Boolean) obj).booleanValue();
        }
        if (obj instanceof Integer) {
            return ((Integer) obj).intValue() == 0;
        }
        if (obj instanceof Float) {
            // Raw bits are compared, so 0.0f is default while -0.0f, whose sign bit is set, is
            // not; NaN is never default.
            return Float.floatToRawIntBits(((Float) obj).floatValue()) == 0;
        }
        if (obj instanceof java.lang.Double) {
            if (java.lang.Double.doubleToRawLongBits(((java.lang.Double) obj).doubleValue()) == 0) {
                z = true;
            }
            return z;
        } else if (obj instanceof String) {
            return obj.equals("");
        } else {
            if (obj instanceof ByteString) {
                return obj.equals(ByteString.EMPTY);
            }
            if (obj instanceof ProtoMessage) {
                // This compares identity, not equals, so only the shared default instance itself
                // counts.
                if (obj == ((ProtoMessage) obj).getDefaultInstanceForType()) {
                    z = true;
                }
                return z;
            } else if (obj instanceof Enum) {
                // Ordinal 0 is taken as the enum's default value.
                return ((Enum) obj).ordinal() == 0;
            } else {
                return false;
            }
        }
    }

    /**
     * Appends one line per scalar value. A List repeats the same name for each element, and a Map
     * prints each entry as a nested block with key and value fields.
     */
    static void printField(java.lang.StringBuilder sb, int i, String str, Object obj) {
        if (obj instanceof List) {
            for (Object element : (List) obj) {
                printField(sb, i, str, element);
            }
        } else if (obj instanceof Map) {
            for (Map.Entry mapEntry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                printField(sb, i, str, mapEntry);
            }
        } else {
            sb.append('\n');
            appendIndent(i, sb);
            if (!str.isEmpty()) {
                // Convert the camel-case name to snake case
                java.lang.StringBuilder sb2 = new java.lang.StringBuilder();
                // Example: "FieldName" becomes "field_name"; the leading capital is only
                // lowercased, with no underscore added.
                sb2.append(Character.toLowerCase(str.charAt(0)));
                for (int index = 1; index < str.length(); index++) {
                    char charAt = str.charAt(index);
                    if (Character.isUpperCase(charAt)) {
                        sb2.append("_");
                    }
                    sb2.append(Character.toLowerCase(charAt));
                }
                str = sb2.toString();
            }
            sb.append(str);
            if (obj instanceof String) {
                sb.append(": \"");
                // Strings are re-encoded as UTF-8 bytes and escaped the same way as byte fields,
                // so both print alike.
                sb.append(ByteEscaper.escapeBytes(new ByteEscaper$4(ByteString.copyFromUtf8((String) obj))));
                sb.append('\"');
            } else if (obj instanceof ByteString) {
                sb.append(": \"");
                sb.append(ByteEscaper.escapeBytes(new ByteEscaper$4((ByteString) obj)));
                sb.append('\"');
            } else if (obj instanceof GeneratedMessageLite) {
                sb.append(" {");
                // Nested message fields print two spaces deeper, and the closing brace returns to
                // the original indent.
                printMessage((GeneratedMessageLite) obj, sb, i + 2);
                sb.append("\n");
                appendIndent(i, sb);
                sb.append("}");
            } else if (obj instanceof java.util.Map.Entry) {
                sb.append(" {");
                java.util.Map.Entry entry = (java.util.Map.Entry) obj;
                int nestedIndent = i + 2;
                printField(sb, nestedIndent, "key", entry.getKey());
                printField(sb, nestedIndent, "value", entry.getValue());
                sb.append("\n");
                appendIndent(i, sb);
                sb.append("}");
            } else {
                // Anything else is appended through String.valueOf, e.g. ": 5" for an Integer 5.
                sb.append(": ");
                sb.append(obj);
            }
        }
    }

    /**
     * Appends i spaces; e.g. i = 170 writes chunks of 80, 80 and 10, and zero or a negative i
     * writes nothing.
     */
    private static void appendIndent(int i, java.lang.StringBuilder sb) {
        while (i > 0) {
            char[] chars = spaces;
            int count = i;
            if (i > chars.length) {
                count = chars.length;
            }
            sb.append(chars, 0, count);
            i -= count;
        }
    }
}
