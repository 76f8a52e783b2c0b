/*
 * Fills a contacts insert intent for a new raw contact with the params' name, email, phone,
 * company and job title, and starts it from the calling fragment. If no app can take the intent,
 * it logs an error instead.
 */
package com.prirero.android.functions;

import android.content.Intent;
import android.provider.ContactsContract;

import androidx.fragment.app.Fragment;

import java.util.Map;

import common.Logger;

/**
 * prirero://nativeaddressbook: opens the contacts app's new-contact form filled with the params'
 * name, email, phone, company and job title.
 */
public class AddContactFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment fragment) {
        Map<String, Object> parameters = getParameters();
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION)
                .setType(ContactsContract.RawContacts.CONTENT_TYPE)
                .putExtra(ContactsContract.Intents.Insert.NAME, text(parameters, "name"))
                .putExtra(ContactsContract.Intents.Insert.EMAIL, text(parameters, "email"))
                .putExtra(ContactsContract.Intents.Insert.PHONE, text(parameters, "phone"))
                .putExtra(ContactsContract.Intents.Insert.COMPANY, text(parameters, "company"))
                .putExtra(ContactsContract.Intents.Insert.JOB_TITLE, text(parameters, "job_title"));

        // A null result means no app handles the intent; starting it anyway would throw
        // ActivityNotFoundException.
        if (intent.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
            fragment.startActivity(intent);
        } else {
            Logger.error("Contacts app not found");
        }
    }

    /**
     * A null map or a missing key gives an empty string; any other value gives its toString, so
     * the number 42 becomes "42".
     */
    private static String text(Map<String, Object> parameters, String key) {
        Object value = parameters == null ? null : parameters.get(key);
        return value == null ? "" : value.toString();
    }
}
