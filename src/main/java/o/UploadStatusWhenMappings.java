/*
 * Subclass of canInstantiate that adds no members of its own.
 */
package o;

public class UploadStatusWhenMappings extends canInstantiate
{
}
