package o;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/** A pager adapter that keeps only its pages' saved state (androidx FragmentStatePagerAdapter). */
public abstract class StatePagerAdapter extends FragmentStatePagerAdapter {
    public StatePagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
}
