/*
 * Maps each row-type key from a nav document to the layouts, inflater class and row-info
 * calculator class used to draw that row. fromString turns a JSON key into a constant; getInflater
 * and getRowInfoCalculator then create fresh instances by reflection and call init on each with
 * the document and this constant. Each constant is a single shared instance, so its mutable
 * resourceId is shared by every caller. renderCellLayout and renderRowLayout switch that field
 * between the cell and the row layout, and getResourceId reports whichever was set last.
 */
package com.prirero.android.models.navdoc;

import com.prirero.android.R;
import com.prirero.android.adapters.recyclerviews.ConversationRowInfoCalculator;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;

import java.io.Serializable;

import app.BannerRowRenderer;
import common.BasicRowInflater;
import common.ConversationMessageRowInflater;
import common.ConversationMessageRowInfoCalculator;
import common.Logger;
import core.SpacerRowInflater;
import o.PersonRowBinder;
import app.BaseRowInflater;
import app.TextRowBinder;
import o.BodyRowInfoFactory;
import o.RowInfoInflater;
import o.SpotmanRowBinder;
import o.RowPreCalculator;
import shared.Session2RowInflater;
import common.Session2RowInfoCalculator;
import o.SessionRowBinder;
import o.SessionRowInfoParser;
import common.SpotManProfileRowInflater;
import common.SpotManSectionHeaderRowInflater;
import common.SponsorRowInflater;
import app.SyncStatusRowBinder;

public enum RowRenderType implements Serializable {

    BannerRow(
            "bannerrow_nav",
            R.layout.row_banner,
            BannerRowRenderer.class,
            RowInfoInflater.class
    ),
    ConversationMessageRow("conversationmessage_row",
            R.layout.row_message,
            R.layout.cell_message,
            ConversationMessageRowInflater.class,
            ConversationMessageRowInfoCalculator.class
    ),
    EmptyRow(
            "emptyrow_nav",
            R.layout.row_empty,
            SpacerRowInflater.class,
            RowInfoInflater.class
    ),
    ImageTextDoubleRow("imgtxtdblrow_nav",
            R.layout.row_img_double_text,
            BasicRowInflater.class,
            RowInfoInflater.class
    ),
    ImageTextRow("imgtxtrow_nav",
            R.layout.row_img_text,
            BasicRowInflater.class,
            RowInfoInflater.class
    ),
    FullImageRow(
            "fullimgrow_nav",
            R.layout.row_image_full,
            BasicRowInflater.class,
            RowInfoInflater.class
    ),
    HeadingRow("headingrow_nav",
            R.layout.row_heading,
            BasicRowInflater.class,
            RowInfoInflater.class
    ),
    /**
     * PersonRowNav and PersonRow differ only in their key, so either JSON key renders identically.
     */
    PersonRowNav(
            "personrow_nav",
            R.layout.row_person,
            R.layout.cell_person,
            PersonRowBinder.class,
            o.PersonRowInflater.class
    ),
    PersonRow("person_row",
            R.layout.row_person,
            R.layout.cell_person,
            PersonRowBinder.class,
            o.PersonRowInflater.class
    ),
    /**
     * Reuses the person row layout but pairs it with its own cell layout, inflater and calculator.
     */
    SponsorRow("sponsor_row",
            R.layout.row_person,
            R.layout.cell_sponsor,
            SponsorRowInflater.class,
            o.SponsorRowInflater.class
    ),

    @Deprecated
    RegularSessionRow("regularsessionrow_nav",
            R.layout.row_session_regular,
            SessionRowBinder.class,
            SessionRowInfoParser.class
    ),
    RegularSession2Row("regularsession2row_nav",
            R.layout.row_session_regular2,
            Session2RowInflater.class,
            Session2RowInfoCalculator.class
    ),

    /**
     * Shares the conversation message inflater and calculator, but uses the four-argument
     * constructor, so it has no cell layout.
     */
    MailMessageRow("mailmessagerow_nav",
            R.layout.row_mail_message,
            ConversationMessageRowInflater.class,
            ConversationMessageRowInfoCalculator.class
    ),
    @Deprecated
    MasterSessionRow("mastersessionrow_nav",
            R.layout.row_session_master,
            SessionRowBinder.class,
            SessionRowInfoParser.class
    ),
    MasterSession2Row("mastersession2row_nav",
            R.layout.row_session_master2,
            Session2RowInflater.class,
            Session2RowInfoCalculator.class
    ),

    SpotManProfileRow("profilerow_nav",
            R.layout.row_spotman_profile,
            SpotManProfileRowInflater.class,
            RowInfoInflater.class
    ),

    SpotManNewProfileRow("profile_new_row_nav",
            R.layout.row_spotman_new_profile,
            SpotManProfileRowInflater.class,
            RowInfoInflater.class
    ),
    SpotManHeaderRow("spotmanheaderrow_nav",
            R.layout.row_spotman_header,
            BasicRowInflater.class,
            RowInfoInflater.class
    ),
    SpotManItemRow("spotmanitemrow_nav",
            R.layout.row_spotman_item,
            SpotmanRowBinder.class,
            RowInfoInflater.class
    ),
    SpotManSectionHeaderRow("spotmansectionheaderrow_nav",
            R.layout.row_spotman_section_header,
            SpotManSectionHeaderRowInflater.class,
            RowInfoInflater.class
    ),
    TextRow("txtrow_nav",
            R.layout.row_text,
            BasicRowInflater.class,
            RowInfoInflater.class
    ),
    TextRowApi("text_row",
            R.layout.row_text_api,
            TextRowBinder.class,
            BodyRowInfoFactory.class
    ),
    TextDoubleRow("txtdblrow_nav",
            R.layout.row_text_double,
            BasicRowInflater.class,
            RowInfoInflater.class
    ),

    @Deprecated
    TrackSessionRow("tracksessionrow_nav",
            R.layout.row_session_track,
            SessionRowBinder.class,
            SessionRowInfoParser.class
    ),
    TrackSession2Row("tracksession2row_nav",
            R.layout.row_session_track2,
            Session2RowInflater.class,
            Session2RowInfoCalculator.class
    ),
    SyncRow("syncrow_nav",
            R.layout.row_sync,
            SyncStatusRowBinder.class,
            RowInfoInflater.class
    ),

    /**
     * Points at the same layout and classes as ImageTextDoubleRow under a different key.
     */
    Row("row_nav",
            R.layout.row_img_double_text,
            BasicRowInflater.class,
            RowInfoInflater.class
    ),
    /**
     * No inflater class is given here, so getInflater falls back to BasicRowInflater.
     */
    ConversationRow("conversation_row",
            R.layout.row_conversation,
            null,
            ConversationRowInfoCalculator.class
    ),
    /**
     * Returned by fromString for a null key; it has no layout, so getInflater yields a
     * BasicRowInflater and getRowInfoCalculator yields null.
     */
    Null("",
            0,
            null,
            null
    );

    protected static final String TAG = "RowRenderType";

    private final String rowType;
    /**
     * The layout currently handed out by getResourceId; it starts equal to rowResourceId and is
     * overwritten by renderCellLayout or renderRowLayout.
     */
    private int resourceId;
    private int rowResourceId;
    /**
     * Stays 0 for constants built with the four-argument constructor.
     */
    private int cellResourceId;
    private final Class<? extends BaseRowInflater> inflaterClass;
    private final Class<? extends RowPreCalculator> rowInfoCalculator;

    /**
     * Used by constants without a cell layout; cellResourceId keeps its default of 0.
     */
    RowRenderType(String rowType, int resourceId, Class<? extends BaseRowInflater> inflaterClass, Class<? extends RowPreCalculator> rowInfoCalculator) {
        this.rowType = rowType;
        this.resourceId = resourceId;
        // Kept separately so renderRowLayout can restore the row layout after renderCellLayout has
        // replaced resourceId.
        this.rowResourceId = resourceId;
        this.inflaterClass = inflaterClass;
        this.rowInfoCalculator = rowInfoCalculator;
    }

    RowRenderType(String rowType, int rowResourceId, int cellResourceId, Class<? extends BaseRowInflater> inflaterClass, Class<? extends RowPreCalculator> rowInfoCalculator) {
        this.rowType = rowType;
        this.resourceId = rowResourceId;
        this.rowResourceId = rowResourceId;
        this.cellResourceId = cellResourceId;
        this.inflaterClass = inflaterClass;
        this.rowInfoCalculator = rowInfoCalculator;
    }

    /**
     * Walks the constants in declaration order and returns the first whose key matches ignoring
     * case, so "TXTROW_NAV" resolves to TextRow.
     */
    public static RowRenderType fromString(String type) {
        if (type == null) {
            return Null;
        }

        for (RowRenderType rowRenderType : RowRenderType.values()) {
            if (type.equalsIgnoreCase(rowRenderType.rowType)) {
                return rowRenderType;
            }
        }

        // An unknown key still renders, as a double-text row, rather than resolving to Null.
        return TextDoubleRow;
    }


    /**
     * May return null, both when no calculator class is set (as for Null) and when instantiation
     * fails, so callers must check before use; init is only called on a real instance.
     */
    public final <I extends RowInfo> RowPreCalculator<I> getRowInfoCalculator(RenderableNavDoc renderableNavDoc) {
        RowPreCalculator<I> rowInfoCalculator = getRowInfoCalculatorInner();
        if (rowInfoCalculator != null) {
            rowInfoCalculator.init(renderableNavDoc, this);
        }
        return rowInfoCalculator;
    }

    /**
     * Never returns null, because getInflaterInner always falls back to BasicRowInflater.
     */
    public final BaseRowInflater getInflater(RenderableNavDoc renderableNavDoc) {
        BaseRowInflater rowInflater = getInflaterInner();
        // Each call yields a new inflater bound to the given document and to this constant.
        rowInflater.init(renderableNavDoc, this);
        return rowInflater;
    }

    private BaseRowInflater getInflaterInner() {
        try {
            // newInstance needs an accessible no-argument constructor; any failure is logged and
            // replaced by a BasicRowInflater, so callers never see the exception.
            return (inflaterClass != null ? inflaterClass.newInstance() : new BasicRowInflater());
        } catch (Exception e) {
            Logger.error(TAG, "No inflater could be intantiated!", e);
            return new BasicRowInflater();
        }
    }

    @SuppressWarnings("ConstantConditions")
    private <I extends RowInfo> RowPreCalculator<I> getRowInfoCalculatorInner() {
        try {
            return rowInfoCalculator == null ? null : (RowPreCalculator<I>) rowInfoCalculator.newInstance();
        } catch (Exception e) {
            Logger.error(TAG, "No row calculator could be instantiated!", e);
            return null;
        }
    }

    public final String getRowType() {
        return rowType;
    }

    public final int getResourceId() {
        return resourceId;
    }

    /**
     * Switches the resource id to the cell layout
     */
    public final void renderCellLayout() {
        // For PersonRow this swaps row_person for cell_person; for a four-argument constant it
        // sets resourceId to 0.
        resourceId = cellResourceId;
    }

    public final void renderRowLayout() {
        // Restores the row layout; because the field is shared, this also affects any later caller
        // that reads getResourceId.
        resourceId = rowResourceId;
    }

    @Override
    public final String toString() {
        // Returns the JSON key, not the constant name, so Null prints as an empty string and
        // string concatenation yields keys such as "txtrow_nav".
        return rowType;
    }
}
