/*
 * Final subclass of FragmentManager that adds no members or behavior.
 */
package app;

import androidx.fragment.app.FragmentManager;

public final class AppFragmentManager extends FragmentManager {}
