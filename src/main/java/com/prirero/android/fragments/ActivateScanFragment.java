/*
 * Turns scanned text into either an invitation (token plus email) or an activation code and hands
 * it to the abstract callbacks that subclasses implement. onCreateView inflates the activation
 * scan layout and installs an ActivateScanNavView as the nav view, onResume marks the fragment as
 * an activation scan and shows the activity's action bar before the base resume runs, and
 * setNavMenu puts a translated title on that bar after the base menu setup. runScanEvents chooses
 * how to read the text, calling getCodeFromUrl for anything that is neither an invite nor an
 * app-scheme link.
 */
package com.prirero.android.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.R;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import common.ActivateScanNavView;
import common.Logger;
import common.TrHelper;
import common.UrlScheme;

/**
 * Base fragment for scanning activation codes and invitation links.
 */
public abstract class ActivateScanFragment extends ScanNavFragment {

    @Override
    public boolean providesOptionsMenu() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        hasToolbar = false;

        View root;

        root = inflateFragmentView(inflater, container, R.layout.fragment_scan_activation);

        // The nav view is built from the already inflated root, so it must come after inflation.
        navView = new ActivateScanNavView(this, getNavDoc(), root);
        return root;
    }

    @Override
    public void onResume() {
        isActivationScanFragment = true;
        final ActionBar supportActionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.show();
        }
        super.onResume();
    }

    @Override
    public void setNavMenu() {
        super.setNavMenu();

        final ActionBar supportActionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(TrHelper.getInstance().translate("instantiation.scan.title"));
        }
    }

    @Override
    protected void runScanEvents(String contents) {
        UrlScheme scheme = UrlScheme.APP;

        // Any text containing "invite" is treated as an invitation link, but only when both the
        // email and invitationToken query parameters are present; otherwise it falls through and
        // the whole raw text is passed on as an activation code.
        if (contents.contains("invite")) {
            String email = Uri.parse(contents).getQueryParameter("email");
            String invitationToken = Uri.parse(contents).getQueryParameter("invitationToken");
            if (email != null && invitationToken != null) {
                onInvitationEmailScanned(invitationToken, email);
                return;
            }
        } else if (contents.startsWith(scheme.getScheme())) {
            // For a link of the form "<scheme>://act?ABC", every occurrence of "<scheme>://act?"
            // is removed, leaving "ABC" as the code.
            contents = contents.replace(scheme.getScheme() + "://act?", "");
        } else {
            // Other text is read as a URL; when no code can be extracted, the raw text is kept and
            // used as the code.
            String activationCode = getCodeFromUrl(contents);
            if (activationCode != null) {
                contents = activationCode;
            }
        }

        onActivationCodeScanned(contents);
    }

    protected String getCodeFromUrl(String contents) {
        String activationCode = null;

        try {
            String query = new URL(contents).getQuery();

            if (query == null) {
                return null;
            }

            String[] params = query.split("&");

            Map<String, String> map = new HashMap<>();

            for (String param : params) {
                String name = param.split("=")[0];
                String value = param.split("=")[1];
                map.put(name, value);
            }

            activationCode = map.get("code");

        } catch (Exception e) {
            Logger.error(TAG, "Impossible to parse url with activation code", e);
        }

        return activationCode;
    }

    /**
     * Receives either the stripped code or the raw scanned text.
     */
    public abstract void onActivationCodeScanned(String activationCode);

    public abstract void onInvitationEmailScanned(String invitationToken, String email);
}
