/*
 * Builds a PdfUiFragment: createFragment defaults the fragment class to PdfUiFragment and the
 * configuration to one built from the context, instantiates the class reflectively through its
 * no-argument constructor, and attaches the base builder's arguments plus the fragment tag.
 * Setters declare the base builder type but return this object cast to this class, so chaining
 * continues.
 */
package o;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.ui.PdfUiFragment;

import java.util.List;

public final class PdfUiFragmentBuilder extends FragmentBuilder {
    private Class<? extends PdfUiFragment> fragmentClass;
    /**
     * Stored in the arguments under PSPDF.PdfFragmentTag by both buildArguments and
     * createFragment.
     */
    private String fragmentTag = "PSPDFKit.Fragment";

    @Override
    public final FragmentBuilder setConfiguration(PdfActivityConfiguration pdfActivityConfiguration) {
        return (PdfUiFragmentBuilder) super.setConfiguration(pdfActivityConfiguration);
    }

    @Override
    public final FragmentBuilder setFileNames(String[] fileNames) {
        return (PdfUiFragmentBuilder) super.setFileNames(fileNames);
    }

    @Override
    protected final FragmentBuilder self() {
        return this;
    }

    @Override
    final Bundle buildArguments() {
        Bundle buildArguments = super.buildArguments();
        buildArguments.putString("PSPDF.PdfFragmentTag", this.fragmentTag);
        return buildArguments;
    }

    public PdfUiFragmentBuilder(Context context, List<Uri> list) {
        super(context, list, null);
    }

    public final PdfUiFragment createFragment() {
        Class<? extends PdfUiFragment> cls = this.fragmentClass;
        if (cls == null) {
            cls = PdfUiFragment.class;
        }
        // The chosen defaults are written back to the fields, so later calls reuse them.
        this.fragmentClass = cls;
        this.configuration = this.configuration == null ? new PdfActivityConfiguration.Builder(this.context).build() : this.configuration;
        try {
            // Any reflective failure, such as no accessible no-argument constructor, an abstract
            // class or a throwing constructor, is wrapped in IllegalStateException.
            PdfUiFragment pdfUiFragment = (PdfUiFragment) this.fragmentClass.getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
            // Calls the superclass version and adds the tag itself, producing the same bundle as
            // this class's buildArguments.
            Bundle buildArguments = super.buildArguments();
            buildArguments.putString("PSPDF.PdfFragmentTag", this.fragmentTag);
            pdfUiFragment.setArguments(buildArguments);
            return pdfUiFragment;
        } catch (Exception e) {
            throw new IllegalStateException("Failed to instantiate PdfUiFragment.", e);
        }
    }

    public final PdfUiFragmentBuilder withConfiguration(PdfActivityConfiguration pdfActivityConfiguration) {
        return (PdfUiFragmentBuilder) super.setConfiguration(pdfActivityConfiguration);
    }
}
