/*
 * Binds the row_qna layout, a ConstraintLayout root with six required children: the answering-now
 * text, the participant image, a Barrier, the participant name, the question text and the question
 * time. Inflate builds the tree, and bind resolves those six ids in order. It builds the binding
 * only when every one is present; otherwise it throws with the name of the first missing id. All
 * fields are final and set once.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowQnaBinding {
    private final ConstraintLayout rootView;

    public final TextView answeringNowText;

    public final ImageView participantImage;

    /**
     * A Barrier is a ConstraintLayout helper, not a drawn view, but bind still requires it, so a
     * layout without this id fails to bind.
     */
    public final Barrier participantImageAndNameBarrier;

    public final TextView participantName;

    public final TextView questionText;

    public final TextView questionTime;

    public final View getRoot() {
        return getRootView();
    }

    private RowQnaBinding(ConstraintLayout containerLayout, TextView textView, ImageView imageView, Barrier barrier, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = containerLayout;
        this.answeringNowText = textView;
        this.participantImage = imageView;
        this.participantImageAndNameBarrier = barrier;
        this.participantName = textView2;
        this.questionText = textView3;
        this.questionTime = textView4;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static RowQnaBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with the parent for layout params but with attachToRoot false, then adds the row
     * only if z is true. If z is true and the parent is null, this throws NullPointerException.
     */
    public static RowQnaBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.row_qna, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i trails the lookups. For example, if the first four views are found and question_text is
     * not, the exception names question_text and question_time is never searched for.
     */
    public static RowQnaBinding bind(View view) {
        int i = R.id.answering_now_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.answering_now_text);
        if (textView != null) {
            i = R.id.participant_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.participant_image);
            if (imageView != null) {
                i = R.id.participant_image_and_name_barrier;
                Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.participant_image_and_name_barrier);
                if (barrier != null) {
                    i = R.id.participant_name;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.participant_name);
                    if (textView2 != null) {
                        i = R.id.question_text;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.question_text);
                        if (textView3 != null) {
                            i = R.id.question_time;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.question_time);
                            if (textView4 != null) {
                                // Casting the root throws ClassCastException if it is not a
                                // ConstraintLayout.
                                return new RowQnaBinding((ConstraintLayout) view, textView, imageView, barrier, textView2, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
