// Stand-in for PSPDFKit (not served by Maven Central): reads a document's pages where
// android.graphics.pdf.PdfRenderer cannot run (its native part is absent under Robolectric). It
// follows the page tree from the catalogue, takes each page's MediaBox and the text that its
// uncompressed content stream shows (Tf size, Td position, Tj strings), and draws that text on a
// white page of the page's proportions. Compressed streams, images and paths are not drawn.
package com.pspdfkit.document;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PdfPageReader {
    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+0\\s+obj(.*?)endobj", Pattern.DOTALL);
    private static final Pattern REF = Pattern.compile("(\\d+)\\s+0\\s+R");
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(?:\\.\\d+)?");
    private static final Pattern TEXT_OP = Pattern.compile("(-?[\\d.]+)\\s+Tf|(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+Td|\\(((?:\\\\.|[^\\\\)])*)\\)\\s*Tj");

    static final class Run {
        final float x, y, size;
        final String text;
        Run(float x, float y, float size, String text) { this.x = x; this.y = y; this.size = size; this.text = text; }
    }

    static final class Page {
        final float width, height;
        final List<Run> runs = new ArrayList<>();
        Page(float width, float height) { this.width = width; this.height = height; }

        String text() {
            StringBuilder all = new StringBuilder();
            for (Run run : runs) all.append(all.length() > 0 ? " " : "").append(run.text);
            return all.toString();
        }
    }

    private final Map<Integer, String> objects = new HashMap<>();
    private final List<Page> pages = new ArrayList<>();

    private PdfPageReader(byte[] data) {
        Matcher m = OBJECT.matcher(new String(data, StandardCharsets.ISO_8859_1));
        while (m.find()) objects.put(Integer.parseInt(m.group(1)), m.group(2));
    }

    static List<Page> read(byte[] data) {
        PdfPageReader reader = new PdfPageReader(data);
        for (String body : reader.objects.values()) {
            Matcher pagesRef = Pattern.compile("/Type\\s*/Catalog.*?/Pages\\s+(\\d+)\\s+0\\s+R", Pattern.DOTALL).matcher(body);
            if (pagesRef.find()) {
                reader.walk(Integer.parseInt(pagesRef.group(1)), new float[] {0, 0, 612, 792}, 0);
                break;
            }
        }
        return reader.pages;
    }

    private void walk(int id, float[] inheritedBox, int depth) {
        String body = objects.get(id);
        if (body == null || depth > 32) return;
        float[] box = mediaBox(body, inheritedBox);
        Matcher kids = Pattern.compile("/Kids\\s*\\[([^\\]]*)\\]").matcher(body);
        if (body.matches("(?s).*/Type\\s*/Pages\\b.*") && kids.find()) {
            Matcher ref = REF.matcher(kids.group(1));
            while (ref.find()) walk(Integer.parseInt(ref.group(1)), box, depth + 1);
        } else if (body.matches("(?s).*/Type\\s*/Page\\b.*")) {
            Page page = new Page(box[2] - box[0], box[3] - box[1]);
            Matcher contents = Pattern.compile("/Contents\\s+(\\d+)\\s+0\\s+R").matcher(body);
            if (contents.find()) readText(objects.get(Integer.parseInt(contents.group(1))), box, page);
            pages.add(page);
        }
    }

    private static float[] mediaBox(String body, float[] inherited) {
        Matcher m = Pattern.compile("/MediaBox\\s*\\[([^\\]]*)\\]").matcher(body);
        if (!m.find()) return inherited;
        Matcher n = NUMBER.matcher(m.group(1));
        float[] box = new float[4];
        for (int i = 0; i < 4; i++) {
            if (!n.find()) return inherited;
            box[i] = Float.parseFloat(n.group());
        }
        return box;
    }

    private static void readText(String stream, float[] box, Page page) {
        if (stream == null || stream.contains("/Filter")) return;
        int start = stream.indexOf("stream");
        int end = stream.lastIndexOf("endstream");
        if (start < 0 || end < start) return;
        float size = 12, x = 0, y = 0;
        Matcher op = TEXT_OP.matcher(stream.substring(start + 6, end));
        while (op.find()) {
            if (op.group(1) != null) {
                size = Float.parseFloat(op.group(1));
            } else if (op.group(2) != null) {
                x += Float.parseFloat(op.group(2));
                y += Float.parseFloat(op.group(3));
            } else {
                String text = op.group(4).replaceAll("\\\\(.)", "$1");
                page.runs.add(new Run(x - box[0], y - box[1], size, text));
            }
        }
    }

    /** Draws the page's text on white at the given width; PDF's y axis points up. */
    static Bitmap render(Page page, int width) {
        float scale = width / Math.max(1f, page.width);
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, Math.round(page.height * scale)), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        for (Run run : page.runs) {
            paint.setTextSize(run.size * scale);
            canvas.drawText(run.text, run.x * scale, (page.height - run.y) * scale, paint);
        }
        return bitmap;
    }
}
