// Stand-in for PSPDFKit (not served by Maven Central): the viewer's configuration. The builder's fields carry the names
// that the app's code sets; the page settings decide how the stand-in's PdfFragment lays pages out.
package com.pspdfkit.configuration;

import android.os.Parcel;
import android.os.Parcelable;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import java.util.ArrayList;
import java.util.List;

public final class PdfConfiguration implements Parcelable {
    public final PageScrollDirection scrollDirection;
    public final PageLayoutMode layoutMode;
    public final PageFitMode fitMode;
    public final boolean[] flags;
    public final List<AnnotationType> excludedAnnotationTypes;

    PdfConfiguration(PageScrollDirection scrollDirection, PageLayoutMode layoutMode, PageFitMode fitMode,
                     boolean[] flags, List<AnnotationType> excluded) {
        this.scrollDirection = scrollDirection;
        this.layoutMode = layoutMode;
        this.fitMode = fitMode;
        this.flags = flags;
        this.excludedAnnotationTypes = excluded;
    }

    public static final class Builder {
        public PageScrollDirection scrollDirection = PageScrollDirection.HORIZONTAL;
        public boolean BuiltInFictitiousFunctionClassFactory;
        public boolean setCurrentDocument;
        public PageLayoutMode layoutMode = PageLayoutMode.AUTO;
        public PageFitMode fitMode = PageFitMode.FIT_TO_SCREEN;
        public boolean findIgnoreUnknownProperties;
        public List<AnnotationType> excludedAnnotationTypes = new ArrayList<>();

        public PdfConfiguration build() {
            return new PdfConfiguration(scrollDirection, layoutMode, fitMode,
                    new boolean[] {BuiltInFictitiousFunctionClassFactory, setCurrentDocument, findIgnoreUnknownProperties},
                    new ArrayList<>(excludedAnnotationTypes));
        }
    }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeString(scrollDirection.name());
        out.writeString(layoutMode.name());
        out.writeString(fitMode.name());
        out.writeBooleanArray(this.flags);
        List<String> excluded = new ArrayList<>();
        for (AnnotationType type : excludedAnnotationTypes) excluded.add(type.name());
        out.writeStringList(excluded);
    }

    public static final Creator<PdfConfiguration> CREATOR = new Creator<PdfConfiguration>() {
        @Override public PdfConfiguration createFromParcel(Parcel in) {
            PageScrollDirection direction = PageScrollDirection.valueOf(in.readString());
            PageLayoutMode layout = PageLayoutMode.valueOf(in.readString());
            PageFitMode fit = PageFitMode.valueOf(in.readString());
            boolean[] flags = new boolean[3];
            in.readBooleanArray(flags);
            List<AnnotationType> excluded = new ArrayList<>();
            for (String name : in.createStringArrayList()) excluded.add(AnnotationType.valueOf(name));
            return new PdfConfiguration(direction, layout, fit, flags, excluded);
        }

        @Override public PdfConfiguration[] newArray(int size) { return new PdfConfiguration[size]; }
    };
}
