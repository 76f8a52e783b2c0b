package o;

/**
 * Exposes a document together with its image document source.
 */
public interface DocumentProvider {
    Document getDocument();

    ImageDocumentSource getImageDocumentSource();
}
