/*
 * Binds a dialog layout holding a camera preview, three floating action buttons, a button and
 * three text views to typed fields. Both inflate overloads route through bind. bind looks up the
 * eight children by ID one after another and throws on the first one that is absent. Only after
 * that does it cast the root to ConstraintLayout and build the instance. Because every child is
 * resolved before the constructor runs, each field of a built object refers to a view found in
 * that tree, and the object keeps nothing but these final references.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of /res/layout/dialog_video_call_onboarding.xml.
 */
public final class DialogVideoCallOnboardingBinding {

    /**
     * Returned by getRoot. It is the same view that bind received, kept under its ConstraintLayout
     * type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only held here: nothing in this class attaches a camera or a stream to the preview.
     */
    @NonNull
    public final PreviewView cameraPreview;

    @NonNull
    public final FloatingActionButton close;

    @NonNull
    public final FloatingActionButton fabDisableCamera;

    @NonNull
    public final FloatingActionButton fabMute;

    @NonNull
    public final Button join;

    /**
     * Required like every other child, so the layout must contain it whatever its visibility.
     */
    @NonNull
    public final TextView noVideoPlaceholder;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Private, so bind is the only way to obtain an instance, and each argument has been checked
     * as non-null first.
     */
    private DialogVideoCallOnboardingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull PreviewView cameraPreview,
            @NonNull FloatingActionButton close,
            @NonNull FloatingActionButton fabDisableCamera,
            @NonNull FloatingActionButton fabMute,
            @NonNull Button join,
            @NonNull TextView noVideoPlaceholder,
            @NonNull TextView subtitle,
            @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.cameraPreview = cameraPreview;
        this.close = close;
        this.fabDisableCamera = fabDisableCamera;
        this.fabMute = fabMute;
        this.join = join;
        this.noVideoPlaceholder = noVideoPlaceholder;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        // No copy is made; callers act directly on the inflated hierarchy.
        return rootView;
    }

    @NonNull
    public static DialogVideoCallOnboardingBinding inflate(
            @NonNull LayoutInflater layoutInflater
    ) {
        // With no parent, the root is inflated without layout params from a container and stays
        // detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogVideoCallOnboardingBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The layout is never attached by the inflater itself. The parent, if given, only shapes
        // the root's layout params before the optional addView below.
        View root = layoutInflater.inflate(R.layout.dialog_video_call_onboarding, parent, false);
        // A true flag with a null parent fails with NullPointerException at addView, before bind
        // is reached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVideoCallOnboardingBinding bind(
            @NonNull View rootView
    ) {

        // view: com.prirero.android.R.id.camera_preview

        int viewId = com.prirero.android.R.id.camera_preview;
        // The fully qualified com.prirero.android.R and the imported R are the same class, so the
        // IDs match in either form. A view with this ID but another type throws ClassCastException
        // instead of the missing-view error.
        PreviewView cameraPreview = (PreviewView) ViewBindings.findChildViewById(rootView, viewId);
        // A null here means no view with camera_preview exists under rootView, and the throw stops
        // bind before close or any later ID is looked up.
        if (cameraPreview == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.close

        viewId = com.prirero.android.R.id.close;
        // The pax-list binding uses the same close ID; each lookup searches only its own rootView,
        // so the two trees never resolve each other's views.
        FloatingActionButton close = (FloatingActionButton) ViewBindings.findChildViewById(rootView, viewId);
        if (close == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.fab_disable_camera

        viewId = com.prirero.android.R.id.fab_disable_camera;
        // Checks run in field order, so with several views missing the message always names the
        // first absent one in this sequence.
        FloatingActionButton fabDisableCamera = (FloatingActionButton) ViewBindings.findChildViewById(rootView, viewId);
        if (fabDisableCamera == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.fab_mute

        viewId = com.prirero.android.R.id.fab_mute;
        // As with the other floating action buttons, a view with this ID of another type throws
        // ClassCastException instead of the missing-view error.
        FloatingActionButton fabMute = (FloatingActionButton) ViewBindings.findChildViewById(rootView, viewId);
        if (fabMute == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.join

        viewId = com.prirero.android.R.id.join;
        // This is the only plain Button in this layout; the other clickable views are
        // FloatingActionButton instances.
        Button join = (Button) ViewBindings.findChildViewById(rootView, viewId);
        if (join == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.no_video_placeholder

        viewId = com.prirero.android.R.id.no_video_placeholder;
        // Bound as a TextView, so a placeholder element of another type in the layout would fail
        // the cast here.
        TextView noVideoPlaceholder = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (noVideoPlaceholder == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.subtitle

        viewId = R.id.subtitle;
        // subtitle and title are looked up last; failures in any earlier lookup mean these are
        // never reached.
        TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (subtitle == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.title

        viewId = R.id.title;
        // A missing title still throws even when all seven other views were found, because every
        // view is required.
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (title == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // The root cast to ConstraintLayout comes last, so a missing child is reported before a wrong root
        // type.
        return new DialogVideoCallOnboardingBinding(
                    (ConstraintLayout) rootView,
                    cameraPreview,
                    close,
                    fabDisableCamera,
                    fabMute,
                    join,
                    noVideoPlaceholder,
                    subtitle,
                    title
                );
    }
}
