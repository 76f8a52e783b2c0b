/*
 * Gives fragments their activity, context, handler and layout inflater. The package constructor
 * takes one FragmentHostActivity, uses it as both the activity and the context, and pairs it with
 * a new Handler. The private constructor rejects a null context. Subclasses must supply getHost.
 * They may override onDetach, dump and isEnabled, which here do nothing or return a fixed answer.
 */
package o;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.PrintWriter;

public abstract class FragmentHost<E> extends HostContainer {
    final FragmentManager fragmentManager;
    public final Activity activity;
    public final Context context;
    public final Handler handler;
    private final int flags;

    private FragmentHost(Activity activity, Context context, Handler handler) {
        this.fragmentManager = new HostFragmentManager();
        this.activity = activity;
        // Only the context is null-checked. Through the package constructor the activity is also
        // the context, so a null activity fails here.
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        this.context = (Context)context;
        this.handler = (Handler)handler;
        this.flags = 0;
    }
    
    FragmentHost(FragmentHostActivity activity) {
        // new Handler() binds to the calling thread's Looper, so this constructor must run on a
        // thread that has one.
        this(activity, (Context)activity, new Handler());
    }
    
    @Override
    public View findViewById(int id) {
        return null;
    }

    @Override
    public boolean hasView() {
        return true;
    }
    
    public abstract E getHost();
    
    public void onDetach() {
    }
    
    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(this.context);
    }
    
    public boolean isEnabled(String s) {
        return false;
    }
    
    public void dump(String s, PrintWriter printWriter, String[] array) {
    }
    
    // The request code is not used; the activity is started from the host context.
    public final void startActivityFromFragment(Fragment fragment, Intent intent, int n, Bundle bundle) {
        ContextUtils.startActivity(this.context, intent, bundle);
    }
    
    public final Activity getActivity() {
        return this.activity;
    }
    
    public final Context getContext() {
        return this.context;
    }
    
    public final Handler getHandler() {
        return this.handler;
    }
}
