/*
 * Binds and styles session rows in a list. createHolder looks up the child views once into a
 * ViewHolder. applyTheme resolves the current row's JSON theme against the row's Session2RowInfo,
 * editing the node from currentRow() in place, and styles each view the layout has. bindRow fills
 * in texts, visibility and layout rules. Both applyTheme and bindRow cast their arguments, so they
 * need the holder built by createHolder and a Session2RowInfo, and each calls the base class
 * first.
 */
package shared;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo;

import app.BaseRowInflater;
import common.Logger;

public final class Session2RowInflater extends BaseRowInflater {
   /**
    * A field is null when the inflated layout lacks that id, and each use below checks for null
    * first.
    */
   public static final class ViewHolder extends BaseRowInflater.RowHolder {
      public LinearLayout hoursLayout;
      public TextView end;
      public TextView tag;
      public TextView number;
      public ImageView checkmark;
      public TextView start;
      public View separator;
      public View sideBar;
      public ImageView expander;

      public ViewHolder(View view) {
         super(view);
      }
   }

   @Override
   public final BaseRowInflater.RowHolder createHolder(View view) {
      // Fills the inherited title, subtitle, image and badge fields as well as the
      // session-specific ones.
      ViewHolder holder = new ViewHolder(view);
      holder.titleView = view.findViewById(com.prirero.android.R.id.title);
      holder.subtitleView = view.findViewById(com.prirero.android.R.id.subtitle);
      holder.imageView = view.findViewById(com.prirero.android.R.id.image);
      holder.badgeView = view.findViewById(com.prirero.android.R.id.badge);
      holder.start = view.findViewById(com.prirero.android.R.id.start);
      holder.end = view.findViewById(com.prirero.android.R.id.end);
      holder.tag = view.findViewById(com.prirero.android.R.id.tag);
      holder.hoursLayout = view.findViewById(com.prirero.android.R.id.layout_hours);
      holder.checkmark = view.findViewById(com.prirero.android.R.id.checkmark);
      holder.expander = view.findViewById(com.prirero.android.R.id.expander);
      holder.number = view.findViewById(com.prirero.android.R.id.number);
      holder.separator = view.findViewById(com.prirero.android.R.id.separator);
      holder.sideBar = view.findViewById(com.prirero.android.R.id.side_bar);
      return holder;
   }

   @Override
   public final void applyTheme(BaseRowInflater.RowHolder rowHolder, BaseRowInfo rowInfo) {
      // A holder or info of another type throws ClassCastException here.
      ViewHolder holder = (ViewHolder)rowHolder;
      Session2RowInfo info = (Session2RowInfo)rowInfo;
      // The base theme is applied before the placeholder edits below change the theme node.
      super.applyTheme(holder, info);
      JsonNode theme = currentRow();
      // path() yields an empty string when a key is missing, so contains() is false; the get()
      // casts run only after the key is known to exist. For example, a background_color of
      // "{tag_color}" with tagColor "#3366FF" becomes "#3366FF", while an empty tagColor drops the
      // key.
      String backgroundColor = theme.path("image_view").path("background_color").asText();
      String value;
      // Placeholders in the theme are replaced by row values or dropped when unresolved.
      if(!TextUtils.isEmpty(info.tagColor) && backgroundColor.contains("tag_color")) {
         ((ObjectNode)theme.get("image_view")).put("background_color", info.tagColor);
      } else if(backgroundColor.contains("{")) {
         ((ObjectNode)theme.get("image_view")).remove("background_color");
      }

      value = theme.path("tag").path("font_color").asText();
      // The tag font color follows the same rule, using tagFontColor.
      if(!TextUtils.isEmpty(info.tagFontColor) && value.contains("tag_font_color")) {
         ((ObjectNode)theme.get("tag")).put("font_color", info.tagFontColor);
      } else if(value.contains("{")) {
         ((ObjectNode)theme.get("tag")).remove("font_color");
      }

      value = theme.path("datetime").path("_secondary").path("hidden").asText();
      // Here a null endDateHidden, not an empty string, counts as unresolved.
      if(info.endDateHidden != null && value.contains("end_date_hidden")) {
         ((ObjectNode)theme.get("datetime").get("_secondary")).put("hidden", info.endDateHidden);
      } else if(value.contains("{") && theme.get("datetime") != null && theme.get("datetime").get("_secondary") != null) {
         ((ObjectNode)theme.get("datetime").get("_secondary")).remove("hidden");
      }

      // The start label uses the datetime style of the whole theme, while the end label below uses
      // only its secondary sub-node.
      if(holder.start != null) {
         Themer.applyTextTheme("datetime", holder.start, theme, null);
      }

      if(holder.end != null) {
         // theme.get("datetime") is null when the theme has no datetime key, so the path call
         // throws; the failure is logged and the remaining views are still styled.
         try {
            JsonNode secondary = theme.get("datetime").path(Themer.SpecificThemeSelector.Secondary.getSuffix());
            Themer.applyTextTheme("datetime", holder.end, secondary, null);
         } catch (Exception e) {
            Logger.log(logTag, "unable to apply secondary on datetime");
         }
      }

      if(holder.tag != null) {
         Themer.applyTextTheme("tag", holder.tag, theme, null);
      }

      if(holder.sideBar != null) {
         // The side bar takes the image_view style, including a background color resolved from
         // tagColor above.
         Themer.applyViewStyle("image_view", holder.sideBar, theme);
      }

      if(holder.checkmark != null) {
         // Unlike the other views, the checkmark reads its style from a fresh currentRow() call.
         Themer.applyImageView("checkmark", holder.checkmark, currentRow());
      }

      if(holder.number != null) {
         // The number reuses the tag text style, and the expander below reuses the title key.
         Themer.applyTextTheme("tag", holder.number, theme, null);
      }

      if(holder.expander != null) {
         Themer.applyImageView("title", holder.expander, theme);
      }

      if(holder.separator != null) {
         Themer.applyViewStyle("separator", holder.separator, theme);
      }

   }

   @Override
   public final void bindRow(BaseRowInflater.RowHolder rowHolder, BaseRowInfo rowInfo) {
      ViewHolder holder = (ViewHolder)rowHolder;
      Session2RowInfo info = (Session2RowInfo)rowInfo;
      // Base binding runs first. The line count read below reflects only a layout that has already
      // happened; TextView reports zero lines before any layout, which leaves the subtitle at one
      // line.
      super.bindRow(holder, info);
      String startTime = info.startTime;
      String endTime = info.endTime;
      String hideHours = info.hideHours;
      String tagText = info.tagText;
      String checked = info.checked;
      // A single-line title leaves room for a two-line subtitle.
      if(holder.titleView != null && holder.subtitleView != null && holder.titleView.getLineCount() == 1) {
         holder.subtitleView.setMaxLines(2);
      } else if(holder.subtitleView != null) {
         holder.subtitleView.setMaxLines(1);
      }

      if(holder.start != null) {
         View startView = holder.start;
         // A label already gone stays gone even when text is present.
         if(TextUtils.isEmpty(startTime) || startView.getVisibility() == View.GONE) {
            holder.start.setVisibility(View.GONE);
         } else {
            holder.start.setText(startTime);
            holder.start.setVisibility(View.VISIBLE);
         }
      }

      if(holder.end != null) {
         View endView = holder.end;
         // The end label and the tag follow the same rule as start, with 8 being View.GONE: an
         // empty or null text hides the view.
         if(!TextUtils.isEmpty(endTime) && endView.getVisibility() != 8) {
            holder.end.setText(endTime);
            holder.end.setVisibility(View.VISIBLE);
         } else {
            holder.end.setVisibility(View.GONE);
         }
      }

      if(holder.tag != null) {
         View tagView = holder.tag;
         if(!TextUtils.isEmpty(tagText) && tagView.getVisibility() != 8) {
            holder.tag.setText(tagText);
            holder.tag.setVisibility(View.VISIBLE);
         } else {
            holder.tag.setVisibility(View.GONE);
         }
      }

      RelativeLayout.LayoutParams layoutParams;
      // Without the hours block the tag moves below the title and the subtitle to its right.
      if(!TextUtils.isEmpty(hideHours)) {
         if(holder.hoursLayout != null) {
            holder.hoursLayout.setVisibility(View.GONE);
         }

         if(holder.tag != null) {
            // The casts require a RelativeLayout parent.
            layoutParams = (RelativeLayout.LayoutParams)holder.tag.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, com.prirero.android.R.id.title);
            holder.tag.setLayoutParams(layoutParams);
            if(holder.subtitleView != null) {
               layoutParams = (RelativeLayout.LayoutParams)holder.subtitleView.getLayoutParams();
               layoutParams.addRule(RelativeLayout.RIGHT_OF, com.prirero.android.R.id.tag);
               holder.subtitleView.setLayoutParams(layoutParams);
            }
         }
      }

      // Any non-empty checked string shows the checkmark, whatever its text.
      if(!TextUtils.isEmpty(checked)) {
         if(holder.checkmark != null) {
            holder.checkmark.setVisibility(View.VISIBLE);
         }
      } else if(holder.checkmark != null) {
         holder.checkmark.setVisibility(View.GONE);
      }

      // The expander is shown on every bind, with no condition on the row.
      if(holder.expander != null) {
         holder.expander.setVisibility(View.VISIBLE);
      }

   }
}
