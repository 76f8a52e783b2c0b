/*
 * Binds the row_diagnostic_notices layout: a LinearLayout root with three TextViews for a notice's
 * date-time, subtitle and title. inflate builds the view tree and forwards it to bind. bind fills
 * the fields only after every child is found, otherwise it throws naming the first absent id.
 * Callers keep the binding and write into its public fields instead of searching the tree again.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class RowDiagnosticNoticesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticeDateTime;

  @NonNull
  public final TextView noticeSubtitle;

  @NonNull
  public final TextView noticeTitle;

  /**
   * Only bind calls this, after all three lookups succeeded, so no public field is ever null.
   */
  private RowDiagnosticNoticesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noticeDateTime, @NonNull TextView noticeSubtitle,
      @NonNull TextView noticeTitle) {
    this.rootView = rootView;
    this.noticeDateTime = noticeDateTime;
    this.noticeSubtitle = noticeSubtitle;
    this.noticeTitle = noticeTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDiagnosticNoticesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDiagnosticNoticesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when asked, so a null parent is fine as long as
    // attachToParent is false.
    View root = inflater.inflate(R.layout.row_diagnostic_notices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDiagnosticNoticesBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The labeled block lets each failed lookup skip the return and jump to the one shared error
    // path, with id still holding the failing lookup.
    missingId: {
      id = R.id.notice_date_time;
      TextView noticeDateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeDateTime == null) {
        break missingId;
      }

      id = R.id.notice_subtitle;
      TextView noticeSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeSubtitle == null) {
        break missingId;
      }

      id = R.id.notice_title;
      TextView noticeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      return new RowDiagnosticNoticesBinding((LinearLayout) rootView, noticeDateTime, noticeSubtitle,
          noticeTitle);
    }
    // Lookups run date-time, subtitle, title, so if subtitle and title are both absent, only
    // notice_subtitle is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
