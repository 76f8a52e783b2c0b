package o;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.AppUri;

/** Runs a toolbar button's tap targets (prirero:// functions), in order, on the screen. */
public class ToolbarClickHandler implements View.OnClickListener {
    private final List<String> targets;
    private final Fragment fragment;

    public ToolbarClickHandler(List<String> targets, Fragment fragment) {
        this.targets = targets;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        for (String target : targets) {
            AppUri.parseUri(target).toFunction().execute(fragment);
        }
    }
}
