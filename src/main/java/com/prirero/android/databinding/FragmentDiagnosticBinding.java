/*
 * Holds typed references to every view of one inflated diagnostic screen layout, so callers reach
 * them through fields instead of repeated lookups. A caller either inflates the layout through one
 * of the two inflate methods or hands an already inflated root to bind. Both routes end in bind,
 * which looks up each required view id under that root, stops at the first absent one, and
 * otherwise calls the private constructor. The resulting object is immutable: each field is final
 * and set once. getRoot returns the ScrollView at the top of the tree, which is the same object
 * stored in diagnosticScroller. Nothing here reads or writes view content; the class only wires
 * references.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.eventspace.R;

/**
 * Implements ViewBinding by returning the stored ScrollView from getRoot; instances can only come
 * from bind, since the constructor is private.
 */
public final class FragmentDiagnosticBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CompoundButton activateDsOverride;

  @NonNull
  public final CompoundButton adminModeButton;

  @NonNull
  public final TextView appBranch;

  @NonNull
  public final TextView appBranding;

  @NonNull
  public final TextView appBrandingLabel;

  @NonNull
  public final TextView appBuildDate;

  @NonNull
  public final TextView appCommit;

  @NonNull
  public final LinearLayout appContainer;

  @NonNull
  public final TextView appIdentifier;

  @NonNull
  public final TextView appIdentifierLabel;

  @NonNull
  public final TextView appLabel;

  @NonNull
  public final CompoundButton appLockSwitch;

  @NonNull
  public final CompoundButton appLogsSwitch;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView appbranchLabel;

  @NonNull
  public final TextView appcommitLabel;

  @NonNull
  public final TextView appversionLabel;

  @NonNull
  public final TextView buildDateLabel;

  @NonNull
  public final LinearLayout consoleContainer;

  @NonNull
  public final TextView databaseLabel;

  @NonNull
  public final CompoundButton dbLogsSwitch;

  @NonNull
  public final TextView dbversion;

  @NonNull
  public final TextView dbversionLabel;

  @NonNull
  public final CompoundButton debugInProduction;

  @NonNull
  public final TextView deviceStatus;

  @NonNull
  public final ScrollView diagnosticScroller;

  @NonNull
  public final LinearLayout dsContainer;

  @NonNull
  public final TextView dsLabel;

  @NonNull
  public final TextView dsUrl;

  @NonNull
  public final TextView dsUrlLabel;

  @NonNull
  public final TextView eventsList;

  @NonNull
  public final LinearLayout eventsListContainer;

  @NonNull
  public final TextView eventsListLabel;

  @NonNull
  public final TextView flushreplications;

  @NonNull
  public final TextView flushwebviews;

  @NonNull
  public final TextView globaldownstream;

  @NonNull
  public final TextView globaldownstreamLabel;

  @NonNull
  public final CompoundButton httpServerBtn;

  @NonNull
  public final TextView httpServerLabel;

  @NonNull
  public final TextView httpServerUrl;

  @NonNull
  public final TextView httpServerUrlLabel;

  @NonNull
  public final TextView logsLabel;

  @NonNull
  public final LinearLayout nodeContainer;

  @NonNull
  public final TextView nodeLabel;

  @NonNull
  public final TextView nodeurl;

  @NonNull
  public final TextView nodeurlLabel;

  @NonNull
  public final TextView nodeversion;

  @NonNull
  public final TextView nodeversionLabel;

  @NonNull
  public final LinearLayout noticeContainer;

  @NonNull
  public final TextView noticeLabel;

  @NonNull
  public final ListView noticesList;

  @NonNull
  public final TextView onDemand;

  @NonNull
  public final TextView onDemandLabel;

  @NonNull
  public final TextView openSettings;

  @NonNull
  public final TextView personaldownstream;

  @NonNull
  public final TextView personaldownstreamLabel;

  @NonNull
  public final ImageButton reloadLatestDevApp;

  @NonNull
  public final TextView reloadNotices;

  @NonNull
  public final LinearLayout replicationContainer;

  @NonNull
  public final TextView replicationInterval;

  @NonNull
  public final TextView replicationIntervalLabel;

  @NonNull
  public final TextView replicationText;

  @NonNull
  public final TextView replicationType;

  @NonNull
  public final TextView replicationTypeLabel;

  @NonNull
  public final LinearLayout serviceContainer;

  @NonNull
  public final TextView serviceLabel;

  @NonNull
  public final CompoundButton showScanButton;

  @NonNull
  public final TextView syncStream;

  @NonNull
  public final TextView syncStreamLabel;

  @NonNull
  public final TextView tgvGlobal;

  @NonNull
  public final TextView upstream;

  @NonNull
  public final TextView upstreamLabel;

  /**
   * Called only from bind after every lookup has succeeded, so each argument arrives non-null. The
   * parameter order must match the argument list at the end of bind exactly. Most parameters are
   * TextView, so swapping two of the same type would still compile and silently bind the wrong
   * views.
   */
  private FragmentDiagnosticBinding(@NonNull ScrollView rootView,
      @NonNull CompoundButton activateDsOverride, @NonNull CompoundButton adminModeButton,
      @NonNull TextView appBranch, @NonNull TextView appBranding,
      @NonNull TextView appBrandingLabel, @NonNull TextView appBuildDate,
      @NonNull TextView appCommit, @NonNull LinearLayout appContainer,
      @NonNull TextView appIdentifier, @NonNull TextView appIdentifierLabel,
      @NonNull TextView appLabel, @NonNull CompoundButton appLockSwitch,
      @NonNull CompoundButton appLogsSwitch, @NonNull TextView appVersion,
      @NonNull TextView appbranchLabel, @NonNull TextView appcommitLabel,
      @NonNull TextView appversionLabel, @NonNull TextView buildDateLabel,
      @NonNull LinearLayout consoleContainer, @NonNull TextView databaseLabel,
      @NonNull CompoundButton dbLogsSwitch, @NonNull TextView dbversion,
      @NonNull TextView dbversionLabel, @NonNull CompoundButton debugInProduction,
      @NonNull TextView deviceStatus, @NonNull ScrollView diagnosticScroller,
      @NonNull LinearLayout dsContainer, @NonNull TextView dsLabel, @NonNull TextView dsUrl,
      @NonNull TextView dsUrlLabel, @NonNull TextView eventsList,
      @NonNull LinearLayout eventsListContainer, @NonNull TextView eventsListLabel,
      @NonNull TextView flushreplications, @NonNull TextView flushwebviews,
      @NonNull TextView globaldownstream, @NonNull TextView globaldownstreamLabel,
      @NonNull CompoundButton httpServerBtn, @NonNull TextView httpServerLabel,
      @NonNull TextView httpServerUrl, @NonNull TextView httpServerUrlLabel,
      @NonNull TextView logsLabel, @NonNull LinearLayout nodeContainer,
      @NonNull TextView nodeLabel, @NonNull TextView nodeurl, @NonNull TextView nodeurlLabel,
      @NonNull TextView nodeversion, @NonNull TextView nodeversionLabel,
      @NonNull LinearLayout noticeContainer, @NonNull TextView noticeLabel,
      @NonNull ListView noticesList, @NonNull TextView onDemand, @NonNull TextView onDemandLabel,
      @NonNull TextView openSettings, @NonNull TextView personaldownstream,
      @NonNull TextView personaldownstreamLabel, @NonNull ImageButton reloadLatestDevApp,
      @NonNull TextView reloadNotices, @NonNull LinearLayout replicationContainer,
      @NonNull TextView replicationInterval, @NonNull TextView replicationIntervalLabel,
      @NonNull TextView replicationText, @NonNull TextView replicationType,
      @NonNull TextView replicationTypeLabel, @NonNull LinearLayout serviceContainer,
      @NonNull TextView serviceLabel, @NonNull CompoundButton showScanButton,
      @NonNull TextView syncStream, @NonNull TextView syncStreamLabel, @NonNull TextView tgvGlobal,
      @NonNull TextView upstream, @NonNull TextView upstreamLabel) {
    // Each argument goes straight into its field with no checks, because bind has already verified
    // every view.
    this.rootView = rootView;
    this.activateDsOverride = activateDsOverride;
    this.adminModeButton = adminModeButton;
    this.appBranch = appBranch;
    this.appBranding = appBranding;
    this.appBrandingLabel = appBrandingLabel;
    this.appBuildDate = appBuildDate;
    this.appCommit = appCommit;
    this.appContainer = appContainer;
    this.appIdentifier = appIdentifier;
    this.appIdentifierLabel = appIdentifierLabel;
    this.appLabel = appLabel;
    this.appLockSwitch = appLockSwitch;
    this.appLogsSwitch = appLogsSwitch;
    this.appVersion = appVersion;
    this.appbranchLabel = appbranchLabel;
    this.appcommitLabel = appcommitLabel;
    this.appversionLabel = appversionLabel;
    this.buildDateLabel = buildDateLabel;
    this.consoleContainer = consoleContainer;
    this.databaseLabel = databaseLabel;
    this.dbLogsSwitch = dbLogsSwitch;
    this.dbversion = dbversion;
    this.dbversionLabel = dbversionLabel;
    this.debugInProduction = debugInProduction;
    this.deviceStatus = deviceStatus;
    this.diagnosticScroller = diagnosticScroller;
    this.dsContainer = dsContainer;
    this.dsLabel = dsLabel;
    this.dsUrl = dsUrl;
    this.dsUrlLabel = dsUrlLabel;
    this.eventsList = eventsList;
    this.eventsListContainer = eventsListContainer;
    this.eventsListLabel = eventsListLabel;
    this.flushreplications = flushreplications;
    this.flushwebviews = flushwebviews;
    this.globaldownstream = globaldownstream;
    this.globaldownstreamLabel = globaldownstreamLabel;
    this.httpServerBtn = httpServerBtn;
    this.httpServerLabel = httpServerLabel;
    this.httpServerUrl = httpServerUrl;
    this.httpServerUrlLabel = httpServerUrlLabel;
    this.logsLabel = logsLabel;
    this.nodeContainer = nodeContainer;
    this.nodeLabel = nodeLabel;
    this.nodeurl = nodeurl;
    this.nodeurlLabel = nodeurlLabel;
    this.nodeversion = nodeversion;
    this.nodeversionLabel = nodeversionLabel;
    this.noticeContainer = noticeContainer;
    this.noticeLabel = noticeLabel;
    this.noticesList = noticesList;
    this.onDemand = onDemand;
    this.onDemandLabel = onDemandLabel;
    this.openSettings = openSettings;
    this.personaldownstream = personaldownstream;
    this.personaldownstreamLabel = personaldownstreamLabel;
    this.reloadLatestDevApp = reloadLatestDevApp;
    this.reloadNotices = reloadNotices;
    this.replicationContainer = replicationContainer;
    this.replicationInterval = replicationInterval;
    this.replicationIntervalLabel = replicationIntervalLabel;
    this.replicationText = replicationText;
    this.replicationType = replicationType;
    this.replicationTypeLabel = replicationTypeLabel;
    this.serviceContainer = serviceContainer;
    this.serviceLabel = serviceLabel;
    this.showScanButton = showScanButton;
    this.syncStream = syncStream;
    this.syncStreamLabel = syncStreamLabel;
    this.tgvGlobal = tgvGlobal;
    this.upstream = upstream;
    this.upstreamLabel = upstreamLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiagnosticBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false is required here because parent is null; with true, the three-argument
    // overload would call addView on a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiagnosticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // layout resource of this binding
    View root = inflater.inflate(2131624097, parent, false);
    // Attachment is done by hand after inflation, and parent is dereferenced directly, so a true
    // flag requires a non-null parent. Example: inflate(inflater, container, true) adds the
    // ScrollView as the last child of container and then binds it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDiagnosticBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block gives every failed lookup a single exit. A break skips the constructor
    // call and drops to the error code after the block, with id still holding the id that was just
    // tried.
    missingId: {
      // Ids are checked in the order written here, which is alphabetical by resource name. When
      // several views are absent, the error names the earliest one; for example, with both
      // app_branch and ds_url missing, the message names app_branch because it is checked first.
      id = R.id.activate_ds_override;
      // findViewById is generic, so this assignment casts the found view to CompoundButton. A view
      // of another class under this id throws ClassCastException here instead of reaching the null
      // check.
      CompoundButton activateDsOverride = rootView.findViewById(id);
      if (activateDsOverride == null) {
        break missingId;
      }

      id = R.id.admin_mode_button;
      CompoundButton adminModeButton = rootView.findViewById(id);
      if (adminModeButton == null) {
        break missingId;
      }

      id = R.id.app_branch;
      TextView appBranch = rootView.findViewById(id);
      if (appBranch == null) {
        break missingId;
      }

      id = R.id.app_branding;
      TextView appBranding = rootView.findViewById(id);
      if (appBranding == null) {
        break missingId;
      }

      id = R.id.app_branding_label;
      TextView appBrandingLabel = rootView.findViewById(id);
      if (appBrandingLabel == null) {
        break missingId;
      }

      id = R.id.app_build_date;
      TextView appBuildDate = rootView.findViewById(id);
      if (appBuildDate == null) {
        break missingId;
      }

      id = R.id.app_commit;
      TextView appCommit = rootView.findViewById(id);
      if (appCommit == null) {
        break missingId;
      }

      id = R.id.app_container;
      LinearLayout appContainer = rootView.findViewById(id);
      if (appContainer == null) {
        break missingId;
      }

      id = R.id.app_identifier;
      TextView appIdentifier = rootView.findViewById(id);
      if (appIdentifier == null) {
        break missingId;
      }

      id = R.id.app_identifier_label;
      TextView appIdentifierLabel = rootView.findViewById(id);
      if (appIdentifierLabel == null) {
        break missingId;
      }

      id = R.id.app_label;
      TextView appLabel = rootView.findViewById(id);
      if (appLabel == null) {
        break missingId;
      }

      id = R.id.app_lock_switch;
      CompoundButton appLockSwitch = rootView.findViewById(id);
      if (appLockSwitch == null) {
        break missingId;
      }

      id = R.id.app_logs_switch;
      CompoundButton appLogsSwitch = rootView.findViewById(id);
      if (appLogsSwitch == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.appbranch_label;
      TextView appbranchLabel = rootView.findViewById(id);
      if (appbranchLabel == null) {
        break missingId;
      }

      id = R.id.appcommit_label;
      TextView appcommitLabel = rootView.findViewById(id);
      if (appcommitLabel == null) {
        break missingId;
      }

      id = R.id.appversion_label;
      TextView appversionLabel = rootView.findViewById(id);
      if (appversionLabel == null) {
        break missingId;
      }

      id = R.id.build_date_label;
      TextView buildDateLabel = rootView.findViewById(id);
      if (buildDateLabel == null) {
        break missingId;
      }

      id = R.id.console_container;
      LinearLayout consoleContainer = rootView.findViewById(id);
      if (consoleContainer == null) {
        break missingId;
      }

      id = R.id.database_label;
      TextView databaseLabel = rootView.findViewById(id);
      if (databaseLabel == null) {
        break missingId;
      }

      id = R.id.db_logs_switch;
      CompoundButton dbLogsSwitch = rootView.findViewById(id);
      if (dbLogsSwitch == null) {
        break missingId;
      }

      id = R.id.dbversion;
      TextView dbversion = rootView.findViewById(id);
      if (dbversion == null) {
        break missingId;
      }

      id = R.id.dbversion_label;
      TextView dbversionLabel = rootView.findViewById(id);
      if (dbversionLabel == null) {
        break missingId;
      }

      id = R.id.debug_in_production;
      CompoundButton debugInProduction = rootView.findViewById(id);
      if (debugInProduction == null) {
        break missingId;
      }

      id = R.id.device_status;
      TextView deviceStatus = rootView.findViewById(id);
      if (deviceStatus == null) {
        break missingId;
      }

      // The root is not looked up: it is the scroller itself, so no null check is needed and id is
      // left unchanged. The cast throws ClassCastException if the root is some other view, and
      // that can only happen after all the earlier lookups have passed.
      ScrollView diagnosticScroller = (ScrollView) rootView;
      id = R.id.ds_container;
      // Lookups resume here; every one from this point on still searches the whole tree under
      // rootView, not just inside diagnosticScroller's children, though both start from the same
      // object.
      LinearLayout dsContainer = rootView.findViewById(id);
      if (dsContainer == null) {
        break missingId;
      }

      id = R.id.ds_label;
      TextView dsLabel = rootView.findViewById(id);
      if (dsLabel == null) {
        break missingId;
      }

      id = R.id.ds_url;
      TextView dsUrl = rootView.findViewById(id);
      if (dsUrl == null) {
        break missingId;
      }

      id = R.id.ds_url_label;
      TextView dsUrlLabel = rootView.findViewById(id);
      if (dsUrlLabel == null) {
        break missingId;
      }

      id = R.id.events_list;
      TextView eventsList = rootView.findViewById(id);
      if (eventsList == null) {
        break missingId;
      }

      id = R.id.events_list_container;
      LinearLayout eventsListContainer = rootView.findViewById(id);
      if (eventsListContainer == null) {
        break missingId;
      }

      id = R.id.events_list_label;
      TextView eventsListLabel = rootView.findViewById(id);
      if (eventsListLabel == null) {
        break missingId;
      }

      id = R.id.flushreplications;
      TextView flushreplications = rootView.findViewById(id);
      if (flushreplications == null) {
        break missingId;
      }

      id = R.id.flushwebviews;
      TextView flushwebviews = rootView.findViewById(id);
      if (flushwebviews == null) {
        break missingId;
      }

      id = R.id.globaldownstream;
      TextView globaldownstream = rootView.findViewById(id);
      if (globaldownstream == null) {
        break missingId;
      }

      id = R.id.globaldownstream_label;
      TextView globaldownstreamLabel = rootView.findViewById(id);
      if (globaldownstreamLabel == null) {
        break missingId;
      }

      id = R.id.http_server_btn;
      CompoundButton httpServerBtn = rootView.findViewById(id);
      if (httpServerBtn == null) {
        break missingId;
      }

      id = R.id.http_server_label;
      TextView httpServerLabel = rootView.findViewById(id);
      if (httpServerLabel == null) {
        break missingId;
      }

      id = R.id.http_server_url;
      TextView httpServerUrl = rootView.findViewById(id);
      if (httpServerUrl == null) {
        break missingId;
      }

      id = R.id.http_server_url_label;
      TextView httpServerUrlLabel = rootView.findViewById(id);
      if (httpServerUrlLabel == null) {
        break missingId;
      }

      id = R.id.logs_label;
      TextView logsLabel = rootView.findViewById(id);
      if (logsLabel == null) {
        break missingId;
      }

      id = R.id.node_container;
      LinearLayout nodeContainer = rootView.findViewById(id);
      if (nodeContainer == null) {
        break missingId;
      }

      id = R.id.node_label;
      TextView nodeLabel = rootView.findViewById(id);
      if (nodeLabel == null) {
        break missingId;
      }

      id = R.id.nodeurl;
      TextView nodeurl = rootView.findViewById(id);
      if (nodeurl == null) {
        break missingId;
      }

      id = R.id.nodeurl_label;
      TextView nodeurlLabel = rootView.findViewById(id);
      if (nodeurlLabel == null) {
        break missingId;
      }

      id = R.id.nodeversion;
      TextView nodeversion = rootView.findViewById(id);
      if (nodeversion == null) {
        break missingId;
      }

      id = R.id.nodeversion_label;
      TextView nodeversionLabel = rootView.findViewById(id);
      if (nodeversionLabel == null) {
        break missingId;
      }

      id = R.id.notice_container;
      LinearLayout noticeContainer = rootView.findViewById(id);
      if (noticeContainer == null) {
        break missingId;
      }

      id = R.id.notice_label;
      TextView noticeLabel = rootView.findViewById(id);
      if (noticeLabel == null) {
        break missingId;
      }

      id = R.id.notices_list;
      // The cast to ListView follows the same rule as the other lookups: a different widget class
      // under notices_list throws instead of binding.
      ListView noticesList = rootView.findViewById(id);
      if (noticesList == null) {
        break missingId;
      }

      id = R.id.on_demand;
      TextView onDemand = rootView.findViewById(id);
      if (onDemand == null) {
        break missingId;
      }

      id = R.id.on_demand_label;
      TextView onDemandLabel = rootView.findViewById(id);
      if (onDemandLabel == null) {
        break missingId;
      }

      id = R.id.open_settings;
      TextView openSettings = rootView.findViewById(id);
      if (openSettings == null) {
        break missingId;
      }

      id = R.id.personaldownstream;
      TextView personaldownstream = rootView.findViewById(id);
      if (personaldownstream == null) {
        break missingId;
      }

      id = R.id.personaldownstream_label;
      TextView personaldownstreamLabel = rootView.findViewById(id);
      if (personaldownstreamLabel == null) {
        break missingId;
      }

      id = R.id.reload_latest_dev_app;
      // The view under this id must be an ImageButton or a subclass. A plain button or text view
      // here would fail on the cast, not on the null check.
      ImageButton reloadLatestDevApp = rootView.findViewById(id);
      if (reloadLatestDevApp == null) {
        break missingId;
      }

      id = R.id.reload_notices;
      TextView reloadNotices = rootView.findViewById(id);
      if (reloadNotices == null) {
        break missingId;
      }

      id = R.id.replication_container;
      LinearLayout replicationContainer = rootView.findViewById(id);
      if (replicationContainer == null) {
        break missingId;
      }

      id = R.id.replication_interval;
      TextView replicationInterval = rootView.findViewById(id);
      if (replicationInterval == null) {
        break missingId;
      }

      id = R.id.replication_interval_label;
      TextView replicationIntervalLabel = rootView.findViewById(id);
      if (replicationIntervalLabel == null) {
        break missingId;
      }

      id = R.id.replication_text;
      TextView replicationText = rootView.findViewById(id);
      if (replicationText == null) {
        break missingId;
      }

      id = R.id.replication_type;
      TextView replicationType = rootView.findViewById(id);
      if (replicationType == null) {
        break missingId;
      }

      id = R.id.replication_type_label;
      TextView replicationTypeLabel = rootView.findViewById(id);
      if (replicationTypeLabel == null) {
        break missingId;
      }

      id = R.id.service_container;
      LinearLayout serviceContainer = rootView.findViewById(id);
      if (serviceContainer == null) {
        break missingId;
      }

      id = R.id.service_label;
      TextView serviceLabel = rootView.findViewById(id);
      if (serviceLabel == null) {
        break missingId;
      }

      id = R.id.show_scan_button;
      CompoundButton showScanButton = rootView.findViewById(id);
      if (showScanButton == null) {
        break missingId;
      }

      id = R.id.sync_stream;
      TextView syncStream = rootView.findViewById(id);
      if (syncStream == null) {
        break missingId;
      }

      id = R.id.sync_stream_label;
      TextView syncStreamLabel = rootView.findViewById(id);
      if (syncStreamLabel == null) {
        break missingId;
      }

      id = R.id.tgv_global;
      TextView tgvGlobal = rootView.findViewById(id);
      if (tgvGlobal == null) {
        break missingId;
      }

      id = R.id.upstream;
      TextView upstream = rootView.findViewById(id);
      if (upstream == null) {
        break missingId;
      }

      id = R.id.upstream_label;
      // This is the last check, so reaching the constructor call below proves that every required
      // view was found and had the declared type.
      TextView upstreamLabel = rootView.findViewById(id);
      if (upstreamLabel == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, and diagnosticScroller is the same object,
      // so the binding holds the root in two fields.
      return new FragmentDiagnosticBinding((ScrollView) rootView, activateDsOverride,
          adminModeButton, appBranch, appBranding, appBrandingLabel, appBuildDate, appCommit,
          appContainer, appIdentifier, appIdentifierLabel, appLabel, appLockSwitch, appLogsSwitch,
          appVersion, appbranchLabel, appcommitLabel, appversionLabel, buildDateLabel,
          consoleContainer, databaseLabel, dbLogsSwitch, dbversion, dbversionLabel,
          debugInProduction, deviceStatus, diagnosticScroller, dsContainer, dsLabel, dsUrl,
          dsUrlLabel, eventsList, eventsListContainer, eventsListLabel, flushreplications,
          flushwebviews, globaldownstream, globaldownstreamLabel, httpServerBtn, httpServerLabel,
          httpServerUrl, httpServerUrlLabel, logsLabel, nodeContainer, nodeLabel, nodeurl,
          nodeurlLabel, nodeversion, nodeversionLabel, noticeContainer, noticeLabel, noticesList,
          onDemand, onDemandLabel, openSettings, personaldownstream, personaldownstreamLabel,
          reloadLatestDevApp, reloadNotices, replicationContainer, replicationInterval,
          replicationIntervalLabel, replicationText, replicationType, replicationTypeLabel,
          serviceContainer, serviceLabel, showScanButton, syncStream, syncStreamLabel, tgvGlobal,
          upstream, upstreamLabel);
    }
    // Reached only through a break. getResourceName turns the int id back into its full resource
    // name of the form package:type/entry, for instance ending in id/app_branch, and it throws
    // Resources.NotFoundException if the id is unknown to the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and of both inflate methods never
    // receive a partially filled binding; the message carries only the first missing id, not every
    // absent one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
