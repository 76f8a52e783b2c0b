/*
 * Toggles an ExpandableButtonPanel on click. When the panel is collapsed, it notifies the panel's
 * listener, marks the panel expanded and slides its view to translation zero over 250 ms, ending
 * with an ExpandEndAction. When the panel is expanded, it notifies the listener and calls
 * collapse(true).
 */
package o;

import android.view.View;

public final class FooterClickListener implements View.OnClickListener {
	private ExpandableButtonPanel expandablePanel;
	
	public FooterClickListener(ExpandableButtonPanel expandablePanel){
		this.expandablePanel = expandablePanel;
	}
	
	@Override
	public final void onClick(View view){
		ExpandableButtonPanel panel = this.expandablePanel;
		if(!panel.expanded){
			ExpandableButtonPanel.Listener callback = panel.listener;
			if(callback != null){
				callback.onRedactionButtonExpanding();
			}
			panel.expanded = true;
			panel.slidingView.animate().setDuration(250L).translationX(0.0f).withStartAction(null)
					.withEndAction(new ExpandEndAction(panel));
		}else{
			ExpandableButtonPanel.Listener callback = panel.listener;
			if(callback != null){
				callback.onRedactionButtonCollapsing();
			}
			panel.collapse(true);
		}
	}
}
