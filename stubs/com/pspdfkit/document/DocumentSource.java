// Stand-in for PSPDFKit (not served by Maven Central): where the viewer reads its document from.
package com.pspdfkit.document;

import com.pspdfkit.document.providers.ContentResolverDataProvider;

public class DocumentSource {
    private final ContentResolverDataProvider dataProvider;

    public DocumentSource(ContentResolverDataProvider dataProvider) { this.dataProvider = dataProvider; }

    public ContentResolverDataProvider getDataProvider() { return dataProvider; }
}
