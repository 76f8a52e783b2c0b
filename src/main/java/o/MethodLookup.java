/*
 * Builds MemberDescriptorImpl values from string descriptions of a member, and InvocationRecord
 * values carrying zero or one argument. lookup parses hexadecimal flags, then resolves the owner
 * type, two colon-separated type lists and the result type through resolveClass. resolveClass
 * consults the primitive-name table before loading through the class loader captured in the
 * constructor.
 */
package o;

import java.util.Hashtable;
import java.util.StringTokenizer;

public final class MethodLookup {
    
    /**
     * Filled with ClassNotFoundException's Class on the first unresolved name and reused
     * afterwards.
     */
    private static Class cachedNotFoundClass = null;
    private static final Object NO_ARGS[];
    public String name;
    public Class type;
    private ClassLoader classLoader;
    private static Hashtable PRIMITIVES = new Hashtable();

    // "*" resolves to null; a class that cannot be found resolves to ClassNotFoundException's class.
    private static Class resolveClass(String s, ClassLoader classLoader) {
        if(s.equals("*"))
            return null;
        // Primitive names are checked first, because Class.forName cannot load names such as
        // "int".
        Class class1 = (Class)PRIMITIVES.get(s);
        if(class1 != null)
            return class1;
        try {
            // A null loader means the owner class came from the bootstrap loader, so the
            // one-argument forName is used. The three-argument form passes false, so loaded
            // classes are not initialized.
            if (classLoader == null) {
                class1 = Class.forName(s);
            } else {
                class1 = Class.forName(s, false, classLoader);
            }
        } catch(ClassNotFoundException e) {
            class1 = cachedNotFoundClass;
            if(class1 == null) {
                class1 = classForName("java.lang.ClassNotFoundException");
                cachedNotFoundClass = class1;
            }
        }
        return class1;
    }

    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public MethodLookup(String s, Class class1) {
        name = s;
        type = class1;
        index = 0;
        // The owner class's loader is captured once and used for every later lookup. class1 must
        // not be null, or this line throws NullPointerException.
        classLoader = class1.getClassLoader();
    }

    public static ValueSource2 create(ValueSource2.Origin origin, Object obj, Object obj1) {
        return new InvocationRecord(origin, obj, obj1, NO_ARGS);
    }

    /**
     * Wraps the single value in a one-element array, whereas create reuses the shared empty
     * NO_ARGS array.
     */
    public static ValueSource2 createVarargs(ValueSource2.Origin origin, Object obj, Object obj1, Object obj2) {
        Object args[] = {
            obj2
        };
        return new InvocationRecord(origin, obj, obj1, args);
    }

    // Type lists are colon-separated; the first argument is a hexadecimal number.
    public final MemberDescriptor lookup(String s, String s1, String s2, String s3, String s4, String s5, String s6) {
        // Flags arrive as hexadecimal text: "1a" parses to 26, and non-hex text throws
        // NumberFormatException.
        int flags = Integer.parseInt(s, 16);
        Class ownerClass = resolveClass(s2, classLoader);
        // Tokens are counted first to size the array exactly. "int:java.lang.String" yields
        // int.class and String.class, and an empty string yields a zero-length array.
        StringTokenizer stringtokenizer = new StringTokenizer(s3, ":");
        int j = stringtokenizer.countTokens();
        Class paramTypes[] = new Class[j];
        for(int k = 0; k < j; k++)
            paramTypes[k] = resolveClass(stringtokenizer.nextToken(), classLoader);

        // Names stay raw strings, split on colons the same way as the type lists.
        stringtokenizer = new StringTokenizer(s4, ":");
        j = stringtokenizer.countTokens();
        String paramNames[] = new String[j];
        for(int l = 0; l < j; l++)
            paramNames[l] = stringtokenizer.nextToken();

        stringtokenizer = new StringTokenizer(s5, ":");
        j = stringtokenizer.countTokens();
        Class extraTypes[] = new Class[j];
        for(int i1 = 0; i1 < j; i1++)
            extraTypes[i1] = resolveClass(stringtokenizer.nextToken(), classLoader);

        // The result type goes through the same resolution, so "void" gives Void.TYPE and "*"
        // gives null.
        Class resultClass = resolveClass(s6, classLoader);
        return new MemberDescriptorImpl(flags, s1, ownerClass, paramTypes, paramNames, extraTypes, resultClass);
    }

    static {
        PRIMITIVES.put("void", Void.TYPE);
        PRIMITIVES.put("boolean", Boolean.TYPE);
        PRIMITIVES.put("byte", Byte.TYPE);
        PRIMITIVES.put("char", Character.TYPE);
        PRIMITIVES.put("short", Short.TYPE);
        PRIMITIVES.put("int", Integer.TYPE);
        PRIMITIVES.put("long", Long.TYPE);
        PRIMITIVES.put("float", Float.TYPE);
        PRIMITIVES.put("double", Double.TYPE);
        NO_ARGS = new Object[0];
    }

    public int index;
}
