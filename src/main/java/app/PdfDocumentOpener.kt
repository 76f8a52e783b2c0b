/*
 * Internal class with no members beyond its default constructor.
 */
package app

internal class PdfDocumentOpener
