/*
 * Builds the Intent that opens a PdfActivity (or a chosen subclass) for one document source held
 * by the base builder. Callers fill the builder through the chained with/set methods and then call
 * createIntent once. That call fills in a default activity class and configuration, puts a single
 * Uri on the Intent's data when one is available, and checks that data providers can be parcelled.
 * It then attaches the builder's internal extras.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.exceptions.PSPDFKitException;
import com.pspdfkit.ui.DocumentDescriptor;

import java.util.ArrayList;
import java.util.List;

public final class DocumentIntentBuilder extends BaseIntentBuilder
{
    /**
     * Left null by default; createIntent then uses PdfActivity itself, so a caller only sets this
     * to launch a subclass.
     */
    public Class<? extends PdfActivity> activityClass;
    
    public DocumentIntentBuilder(final Context context, final List<Uri> list) {
        super(context, list, null);
    }
    
    DocumentIntentBuilder(final Context context, final Uri uri) {
        super(context, uri, null);
    }
    
    public final DocumentIntentBuilder withConfiguration(final PdfActivityConfiguration configuration) {
        return (DocumentIntentBuilder)super.setConfiguration(configuration);
    }
    
    public final DocumentIntentBuilder withUris(final String... array) {
        return (DocumentIntentBuilder)super.setUris(array);
    }
    
    @Override
    protected final BaseIntentBuilder self() {
        return this;
    }
    
    /**
     * The sources are checked in a fixed order: uriList, then dataProviders, then uri, then
     * dataProvider. Only the first one that is non-null is acted on. An empty uriList leaves the
     * Intent with no data but still skips the later branches.
     */
    public final Intent createIntent() {
        if (this.activityClass == null) {
            this.activityClass = PdfActivity.class;
        }
        // Builds a default configuration from the context so that createInternalExtras always has
        // a configuration to read.
        if (this.configuration == null) {
            this.configuration = new PdfActivityConfiguration.native_onBookmarkMouseUpEvent(this.context).effectTypeIsVoIP();
        }
        final Intent intent = new Intent(this.context, this.activityClass);
        final ArrayList<DocumentDescriptor> documentDescriptors = this.documentDescriptors;
        final List<Uri> uriList = this.uriList;
        if (uriList != null) {
            if (!uriList.isEmpty()) {
                // Only the first Uri becomes the Intent's data; with uris a and b, getData()
                // returns a.
                intent.setData(this.uriList.get(0));
            }
        }
        else {
            final List<DataProvider> dataProviders = this.dataProviders;
            if (dataProviders != null) {
                for (final DataProvider dataProvider : dataProviders) {
                    // Every provider in the list is checked, and the first one that is not
                    // Parcelable aborts the whole build.
                    if (!(dataProvider instanceof Parcelable)) {
                        throw new PSPDFKitException("The DataProvider must implement Parcelable when used with the PdfActivity.");
                    }
                }
            }
            else {
                final Uri uri = this.uri;
                if (uri != null) {
                    intent.setData(uri);
                }
                else {
                    final DataProvider dataProvider2 = this.dataProvider;
                    if (dataProvider2 != null && !(dataProvider2 instanceof Parcelable)) {
                        throw new PSPDFKitException("The ImageDocument data provider must implement Parcelable when used with the PdfActivity.");
                    }
                }
            }
        }
        // This is added on every path, including when no source was set at all.
        intent.putExtra("PSPDF.InternalExtras", this.createInternalExtras());
        return intent;
    }
    
    @Override
    public final BaseIntentBuilder setConfiguration(final PdfActivityConfiguration pdfActivityConfiguration) {
        // Narrows the inherited setter's result to this type, so chained calls keep access to the
        // methods declared here.
        return (DocumentIntentBuilder)super.setConfiguration(pdfActivityConfiguration);
    }
    
    @Override
    public final BaseIntentBuilder setUris(final String[] array) {
        return (DocumentIntentBuilder)super.setUris(array);
    }
}
