/*
 * Builds Typefaces through the android.graphics.FontFamily class reached by reflection, and also
 * from font-provider results. fetchTypeface copies each resource font to a temporary file and adds
 * it by path, with its weight and italic flag, to one FontFamily, then wraps that family in a
 * Typeface. queryTypeface opens the chosen provider font and loads it from a real file path when
 * one exists, otherwise from a stream. The reflected members are static, looked up once and shared
 * by every instance. Each helper calls initReflection first, so call order does not matter.
 */
package app;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class FontFamilyTypefaceLoader extends TypefaceLoader {
    private static Constructor<?> fontFamilyConstructor = null;
    private static Class<?> fontFamilyClass = null;
    private static Method addFontWeightStyleMethod = null;
    private static Method createFromFamilies = null;
    private static boolean reflectionInitialized = false;

    private static void initReflection() {
        if (reflectionInitialized) {
            return;
        }

        // Set before the lookup runs, so a failed lookup is not retried on later calls.
        reflectionInitialized = true;

        Class<?> fontFamilyClass;
        Constructor<?> fontFamilyCtor = null;
        Method addFontMethod = null;
        Method createFromFamiliesMethod = null;
        // Results go to locals and are copied out only after all three lookups succeed. If any
        // lookup fails, the constructor and both methods stay null and the class is cleared too.
        try {
            fontFamilyClass = Class.forName("android.graphics.FontFamily");
            final Constructor<?> fontFamilyConstructor = fontFamilyClass.getConstructor();
            final Method addFontMethod1 = fontFamilyClass.getMethod("addFontWeightStyle", String.class, int.class, boolean.class);
            // The parameter type is FontFamily[]; it is obtained as the class of a one-element
            // array because the type cannot be named at compile time.
            final Method createFromFamiliesMethod1 = Typeface.class.getMethod(
                    "createFromFamiliesWithDefault", Array.newInstance(fontFamilyClass, 1).getClass());
            fontFamilyCtor = fontFamilyConstructor;
            addFontMethod = addFontMethod1;
            createFromFamiliesMethod = createFromFamiliesMethod1;
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            fontFamilyClass = null;
        }
        fontFamilyConstructor = fontFamilyCtor;
        FontFamilyTypefaceLoader.fontFamilyClass = fontFamilyClass;
        addFontWeightStyleMethod = addFontMethod;
        createFromFamilies = createFromFamiliesMethod;
    }

    private File getFileFromDescriptor(ParcelFileDescriptor parcelFileDescriptor) {
        try {
            // The /proc/self/fd entry is a symbolic link to whatever the descriptor opened. Only a
            // regular file gives a usable path; other kinds of file, or errno failures, give null.
            final String path = Os.readlink("/proc/self/fd/" + parcelFileDescriptor.getFd());
            if (OsConstants.S_ISREG(Os.stat(path).st_mode)) {
                return new File(path);
            }
        } catch (ErrnoException e) {
            // The file descriptor didn't link to a real file; fall back to using an input stream.
        }
        return null;
    }

    @Override
    public Typeface fetchTypeface(Context context,
                              FontResources.FamilyEntry resourceId, Resources resources,
                              int i) {
        Object fontFamily = newFontFamily();
        // Each entry gets its own temporary file, deleted in the finally block whether or not
        // adding it succeeded. The first failed copy, failed add or runtime exception from the
        // reflective calls makes the whole result null.
        for (FontResources.FileEntry font : resourceId.getEntries()) {
            File tmpFile = FontFiles.createTempFile(context);
            if (tmpFile == null) {
                return null;
            }
            try {
                if (!FontFiles.copyResourceToFile(tmpFile, resources, font.getResourceId())) {
                    return null;
                }
                if (!addFontWeight(
                        fontFamily,
                        tmpFile.getPath(),
                        font.getWeight(),
                        font.isItalic())) {
                    return null;
                }
            } catch (RuntimeException e) {
                return null;
            } finally {
                tmpFile.delete();
            }
        }
        // All entries go into the single family created above, so one Typeface carries every
        // weight and style.
        return createTypeface(fontFamily);
    }

    @Override
    public Typeface queryTypeface(
            Context context, CancellationSignal cancellationSignal, FontQuery.FontInfo[] fonts, int styleValue) {
        // An empty array yields null before the provider is touched.
        if (fonts.length <= 0) {
            return null;
        }

        FontQuery.FontInfo font = selectFont(fonts, styleValue);
        ContentResolver resolver = context.getContentResolver();
        // Opened read-only with the caller's cancellation signal; try-with-resources closes the
        // descriptor on every path.
        try (ParcelFileDescriptor fileDescriptor = resolver.openFileDescriptor(font.getUri(), "r", cancellationSignal)) {
            if (fileDescriptor == null) {
                return null;
            }
            try {
                File file = getFileFromDescriptor(fileDescriptor);
                // A readable regular file is loaded directly by path; only otherwise is the
                // descriptor read as a stream.
                if (file != null && file.canRead()) {
                    return Typeface.createFromFile(file);
                }
                Typeface typeface;
                try (InputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor())) {
                    typeface = super.createFromInputStream(context, inputStream);
                }
                return typeface;
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (IOException ignored) {
                }
            }
        } catch (IOException ignored) {
        }
        return null;
    }

    private static Object newFontFamily() {
        initReflection();
        try {
            return fontFamilyConstructor.newInstance();
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    private static Typeface createTypeface(Object firstFontFamily) {
        initReflection();
        try {
            // createFromFamiliesWithDefault is static, hence the null receiver. It takes a
            // FontFamily array, so the single family is wrapped in one.
            final Object familyArray = Array.newInstance(fontFamilyClass, 1);
            Array.set(familyArray, 0, firstFontFamily);
            return (Typeface) createFromFamilies.invoke(null, familyArray);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    private static boolean addFontWeight(
            Object familyFont, String font, int weight, boolean italic) {
        initReflection();
        try {
            // The reflective call returns a boxed Boolean. Reflection failures here and in the
            // other helpers become RuntimeException, which fetchTypeface catches.
            return (Boolean) addFontWeightStyleMethod.invoke(familyFont, font, weight, italic);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
