/*
 * Returns a ViewBoundFeature for the composition's current View. It is remembered across
 * recompositions and rebuilt only when that View changes or nothing is remembered yet. Both nested
 * groups opened on entry are closed on each return path.
 */
package o;

import android.view.View;

public final class FeatureLookup {
	public static final ViewFeature findOrCreate(ComposerScope composer){
		composer.startGroup(-1031410916);
		View view = (View)composer.consume((LocalKey)CompositionLocals.localView());
		
		composer.startGroup(1157296644);
		
		boolean changed = composer.changed(view);
		Object remembered = composer.rememberedValue();
		if(!changed){
			if(remembered != ComposerScope.Defaults.emptyValue()){
				composer.endGroup();
				ViewBoundFeature feature = (ViewBoundFeature) remembered;
				composer.endGroup();
				return (ViewFeature) feature;
			}
		}
		
		remembered = new ViewBoundFeature(view);
		composer.updateRememberedValue(remembered);
		
		composer.endGroup();
		ViewBoundFeature feature = (ViewBoundFeature) remembered;
		composer.endGroup();
		
		return (ViewFeature) feature;
	}
}
