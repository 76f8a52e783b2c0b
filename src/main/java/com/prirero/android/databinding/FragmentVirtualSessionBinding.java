/*
 * Holds direct references to the views of the fragment_virtual_session layout, so callers can
 * reach them without repeated lookups. Either inflate overload creates the view tree and passes it
 * to bind, or a caller can hand an existing tree straight to bind. bind looks up fifteen child
 * views by id in a fixed order and casts each one to its declared type. It builds the holder only
 * when every view is found, and otherwise throws with the name of the first id it could not find.
 * getRoot returns the root of the tree that was bound.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.prirero.android.R;

import android.widget.CheckBox;
import app.ClapView;
import androidx.constraintlayout.widget.ConstraintLayout;
import o.CountdownView;
import androidx.viewbinding.ViewBindings;
import o.HighlightedQuestionCardView;
import o.PlayerView;

import com.google.android.material.tabs.TabLayout;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so a binding never points at a different view tree.
 */
public final class FragmentVirtualSessionBinding {
  /**
   * Private and exposed through getRoot; it is the same View object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final Button buttonSendQuestion;

  @NonNull
  public final CheckBox checkBoxAnonymous;

  @NonNull
  public final ClapView clappingView;

  @NonNull
  public final CountdownView countdownTimerView;

  @NonNull
  public final HighlightedQuestionCardView highlightedQuestionCard;

  @NonNull
  public final ConstraintLayout interactiveContainer;

  @NonNull
  public final PlayerView livePlayerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Button tapToUnmute;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topOfView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView whoIsWatchingTv;

  /**
   * Stores the references unchanged and does no null checks, because bind calls it only after
   * every lookup has succeeded.
   */
  private FragmentVirtualSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull Button buttonSendQuestion,
      @NonNull CheckBox checkBoxAnonymous, @NonNull ClapView clappingView,
      @NonNull CountdownView countdownTimerView,
      @NonNull HighlightedQuestionCardView highlightedQuestionCard,
      @NonNull ConstraintLayout interactiveContainer, @NonNull PlayerView livePlayerView,
      @NonNull TabLayout tabLayout, @NonNull Button tapToUnmute,
      @NonNull EditText textInput, @NonNull Toolbar toolbar, @NonNull View topOfView,
      @NonNull ViewPager viewPager, @NonNull TextView whoIsWatchingTv) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.buttonSendQuestion = buttonSendQuestion;
    this.checkBoxAnonymous = checkBoxAnonymous;
    this.clappingView = clappingView;
    this.countdownTimerView = countdownTimerView;
    this.highlightedQuestionCard = highlightedQuestionCard;
    this.interactiveContainer = interactiveContainer;
    this.livePlayerView = livePlayerView;
    this.tabLayout = tabLayout;
    this.tapToUnmute = tapToUnmute;
    this.textInput = textInput;
    this.toolbar = toolbar;
    this.topOfView = topOfView;
    this.viewPager = viewPager;
    this.whoIsWatchingTv = whoIsWatchingTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach request. With no parent, the root's layout_ attributes have no
   * parent to build layout params from, and the root stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentVirtualSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand below. When a parent is
    // given, the inflater still uses it to build layout params that fit it.
    View root = inflater.inflate(R.layout.fragment_virtual_session, parent, false);
    // attachToParent true needs a non-null parent, or addView here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root is already inside
    // the parent.
    return bind(root);
  }

  /**
   * Each result from ViewBindings.findChildViewById is cast to its field type. A view with the
   * right id but the wrong class therefore throws ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public static FragmentVirtualSessionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is overwritten before each lookup, so when a break leaves this block it still holds the
    // id that came back null. For example, if bottom_bar and button_send_question are found but
    // check_box_anonymous is not, id is R.id.check_box_anonymous at the break, and none of the
    // later twelve lookups run.
    missingId: {
      id = R.id.bottom_bar;
      ConstraintLayout bottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.button_send_question;
      Button buttonSendQuestion = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSendQuestion == null) {
        break missingId;
      }

      id = R.id.check_box_anonymous;
      CheckBox checkBoxAnonymous = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAnonymous == null) {
        break missingId;
      }

      id = R.id.clapping_view;
      ClapView clappingView = (ClapView) ViewBindings.findChildViewById(rootView, id);
      if (clappingView == null) {
        break missingId;
      }

      id = R.id.countdown_timer_view;
      CountdownView countdownTimerView = (CountdownView) ViewBindings.findChildViewById(rootView, id);
      if (countdownTimerView == null) {
        break missingId;
      }

      id = R.id.highlighted_question_card;
      HighlightedQuestionCardView highlightedQuestionCard = (HighlightedQuestionCardView) ViewBindings.findChildViewById(rootView, id);
      if (highlightedQuestionCard == null) {
        break missingId;
      }

      id = R.id.interactive_container;
      ConstraintLayout interactiveContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (interactiveContainer == null) {
        break missingId;
      }

      id = R.id.live_player_view;
      PlayerView livePlayerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tap_to_unmute;
      Button tapToUnmute = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tapToUnmute == null) {
        break missingId;
      }

      id = R.id.text_input;
      EditText textInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_of_view;
      // This is the only lookup with no cast, because the field is declared as a plain View, so
      // any view type with this id is accepted.
      View topOfView = ViewBindings.findChildViewById(rootView, id);
      if (topOfView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.who_is_watching_tv;
      TextView whoIsWatchingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (whoIsWatchingTv == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The root cast is the one type
      // check that the missingId block does not guard.
      return new FragmentVirtualSessionBinding((ConstraintLayout) rootView, bottomBar,
          buttonSendQuestion, checkBoxAnonymous, clappingView, countdownTimerView,
          highlightedQuestionCard, interactiveContainer, livePlayerView, tabLayout, tapToUnmute,
          textInput, toolbar, topOfView, viewPager, whoIsWatchingTv);
    }
    // getResourceName gives the full package:type/entry name, and it throws
    // Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
