/*
 * Builds and sends a navigation analytics event for a fragment as soon as the event is
 * constructed. Each constructor copies the fragment's NavDoc and hash code, then calls
 * buildAndSend. buildAndSend fills a NavProperty from the document and its analytic parameters and
 * passes it to the base send. Equality and hashing rest only on the stored fragment hash.
 * setSource later writes data source details into the base class's property, cast to NavProperty.
 */
package com.prirero.android.utils.analytics.events;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.fragments.utils.NavFrg;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.analytics.properties.NavProperty;

import java.util.Objects;

import o.AnalyticsProperty;
import o.Event;
import o.Logger;
import o.NetworkUtils;

public class NavEvent extends Event {

    /**
     * Tracking constant for data source
     */
    public enum DsTrackingParams {
        /**
         * Each constant carries the string used in tracking; setSource records UNDEFINED.value for
         * a source whose type is undefined.
         */
        DURATION("ds_duration"), TYPE("ds_type"), REQUEST_URL("request_url"), AS_PATH("as_path"), DOCUMENT("document"), FSTG("frontstage"), UNDEFINED("undefined");

        public final String value;

        DsTrackingParams(String value) {
            this.value = value;
        }
    }



    private NavDoc navDoc;

    public long timestamp;

    private int fragmentHash;

    public NavEvent(NavFragment fragment) {
        super("nav_evt");

        navDoc = fragment.getNavDoc();
        // The hash is kept so hashCode and equals can identify the event by its fragment without
        // holding on to the fragment.
        fragmentHash = fragment.hashCode();

        buildAndSend();
    }
    public NavEvent(NavFrg frg) {
        super("nav_evt");

        navDoc = frg.getNavDoc();
        fragmentHash = frg.hashCode();

        buildAndSend();
    }

    private void buildAndSend() {


        final NavProperty property = new NavProperty();

        // With a null NavDoc the property is still sent, carrying only its default values.
        if(navDoc != null) {
            property.id = navDoc.getId();
            property.connectionMode = NavProperty.ConnectionModeType.fromOnline(NetworkUtils.isOnline());

            // The three document fields are copied only when all three parameters are present; if
            // any one is missing, none is copied, so documentId and documentType stay null and
            // doNotTrack stays false.
            if(navDoc.getAnalyticParams() != null
                    && navDoc.getAnalyticParams().get("document_id") != null
                    && navDoc.getAnalyticParams().get("document_type") != null
                    && navDoc.getAnalyticParams().get("do_not_track") != null) {

                property.documentId = (String) navDoc.getAnalyticParams().get("document_id");
                property.documentType = (String) navDoc.getAnalyticParams().get("document_type");
                property.doNotTrack = (Boolean) navDoc.getAnalyticParams().get("do_not_track");
            } else {
                Logger.log("AnalyticParams for NavEvent are NULL");
            }
        } else {
            Logger.log("navDocument is NULL");
        }

        super.send(property);
    }

    @Override
    public int hashCode() {
        return fragmentHash;
    }

    @Override
    public final void send(AnalyticsProperty builder) {
        super.send(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof NavEvent)) return false;
		NavEvent evt = (NavEvent) obj;

        // Two events built from the same fragment both hold that fragment's hashCode and so
        // compare equal.
        return Objects.equals(fragmentHash, evt.fragmentHash);
    }

    /**
     * Because the event is sent during construction, this runs only after send has already been
     * called.
     */
    public final void setSource(final DataSource dataSource)  {

        if(dataSource == null) {
            return;
        }

        // An undefined source stores only the "undefined" string and returns before any
        // type-specific field is set.
        if(dataSource.getSourceType() == DataSource.Type.UNDEFINED) {
            ((NavProperty) this.property).sourceType = DsTrackingParams.UNDEFINED.value;
            return;
        }

        ((NavProperty) this.property).sourceType = dataSource.getSourceType().getType();
        // Only JavaScript sources set jsPath and only URL sources set sourceUrl; any other type
        // records just sourceType.
        switch(dataSource.getSourceType()) {
            case JavaScript:
                ((NavProperty) this.property).jsPath = dataSource.getJsPath();
                break;
            case URL:
                ((NavProperty) this.property).sourceUrl = dataSource.getSourceUrl();
                break;
        }
    }
}
