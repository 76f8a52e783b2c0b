/*
 * No-op selection listener: it lets every annotation selection go ahead by returning true and does
 * nothing when a selection happens.
 */
package o;

public class DefaultAnnotationListener implements AnnotationListeners.SelectionListener
{

	@Override
	public boolean onPrepareAnnotationSelection(AnnotationValue annotationValue,
	                                            AnnotationItem preselectedAnnotation,
	                                            boolean selected)
	{
		return true;
	}

	@Override
	public void onAnnotationSelected(AnnotationItem annotationItem, boolean selected) { }
}
