/*
 * Builds Typeface objects from font files, either opened through content URIs or loaded from
 * resources, using the platform Font and FontFamily classes. The two multi-entry loaders follow
 * the same path. They turn each readable entry into a Font and gather those fonts into one
 * FontFamily. They then ask findBestFont for the member closest to the requested bold/italic flags
 * and build a Typeface whose style is that member's style. A file that fails with IOException is
 * skipped, and any other exception makes the whole call return null. The stream-based and
 * entry-selection hooks inherited from TypefaceBase throw instead of doing work.
 */
package o;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public class ApiFontCompat extends TypefaceBase {

    /**
     * Scores how far apart two styles are: the weight gap counted in whole hundreds plus 2 when
     * the slants differ. For example, 700 upright against 400 italic scores 3 + 2 = 5, while 450
     * against 400 scores 0 because of integer division.
     */
    private static int styleDistance(FontStyle a, FontStyle b) {
        return Math.abs(a.getWeight() - b.getWeight()) / 100
                + (a.getSlant() == b.getSlant() ? 0 : 2);
    }

    private Font findBestFont(FontFamily family, int style) {
        // Maps the Typeface style flags onto a FontStyle: BOLD gives weight 700 and anything else
        // gives 400; ITALIC gives slant 1, otherwise slant 0.
        final int desiredWeight = ((style & Typeface.BOLD) != 0) ? 700 : 400;
        final boolean desiredItalic = (style & Typeface.ITALIC) != 0;
        final FontStyle desiredStyle = new FontStyle(desiredWeight, desiredItalic ? 1 : 0);
        // Font 0 always exists because a family is only built after at least one font was added.
        // Since the comparison below is strict, the earliest of several equally close fonts wins.
        Font bestFont = family.getFont(0);
        int bestScore = styleDistance(desiredStyle, bestFont.getStyle());

        for (int i = 1; i < family.getSize(); ++i) {
            final Font candidate = family.getFont(i);
            final int candidateScore = styleDistance(desiredStyle, candidate.getStyle());
            if (candidateScore < bestScore) {
                bestFont = candidate;
                bestScore = candidateScore;
            }
        }

        return bestFont;
    }

    @Override
    protected FontInfo.Entry selectEntry(FontInfo.Entry[] entries, int style) {
        // Throws instead of choosing an entry, so this class must be driven through
        // createFromFontInfo or createFromResources.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    protected Typeface createFromStream(Context context, InputStream is) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontInfo.Entry[] entries, int style) {
        final ContentResolver resolver = context.getContentResolver();
        try {
            FontFamily.Builder builder = null;
            for (FontInfo.Entry entry : entries) {
                // Try-with-resources closes each descriptor when its iteration ends, including on
                // skip or failure.
                try (ParcelFileDescriptor pfd =
                        resolver.openFileDescriptor(entry.getUri(), "r", cancellationSignal)) {
                    // An entry whose URI yields no descriptor is skipped rather than failing the
                    // family.
                    if (pfd == null) {
                        continue;
                    }

                    final Font font = new Font.Builder(pfd)
                            .setWeight(entry.getWeight())
                            .setSlant(entry.isItalic() ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(entry.getTtcIndex())
                            .build();

                    // FontFamily.Builder has to be created with a first font, so the first font
                    // that loads seeds the builder and the rest are added to it.
                    if (builder == null) {
                        builder = new FontFamily.Builder(font);
                    } else {
                        builder.addFont(font);
                    }
                } catch (IOException e) {
                    // Ignore exception. Load rests of font files.
                }
            }

            // Reached when entries is empty or no entry could be opened and built.
            if (builder == null) {
                return null;  // No font retrieved.
            }

            FontFamily family = builder.build();
            Font bestFont = findBestFont(family, style);
            // The family serves as the typeface, and its default style is taken from the closest
            // font rather than from the raw style flags.
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(bestFont.getStyle())
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Typeface createFromResources(
            Context context, FontResources.Spec specs, Resources resources, int style) {

        try {
            FontFamily.Builder builder = null;
            for (FontResources.FileEntry entry : specs.getEntries()) {
                try {
                    // Unlike the URI path, resource entries also carry font variation settings
                    // into the Font.
                    Font font = new Font.Builder(resources, entry.getResourceId())
                            .setWeight(entry.getWeight())
                            .setSlant(entry.isItalic() ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(entry.getTtcIndex())
                            .setFontVariationSettings(entry.getVariationSettings())
                            .build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(font);
                    } else {
                        builder.addFont(font);
                    }
                } catch (IOException e) {
                    // Ignore exception. Load rests of font files.
                }
            }

            if (builder == null) {
                return null;  // No font retrieved.
            }

            FontFamily family = builder.build();
            Font bestFont = findBestFont(family, style);
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(bestFont.getStyle())
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Typeface createFromResourceId(
            Context context, Resources resources, int id, String path, int style) {
        try {
            // Loads a single font and lets the builder fill in its style, then wraps it in a
            // one-font family that uses that style.
            final Font font = new Font.Builder(resources, id).build();

            final FontFamily family = new FontFamily.Builder(font).build();
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(font.getStyle())
                    .build();
        } catch (Exception e) {
            return null;
        }
    }
}
