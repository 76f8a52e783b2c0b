package com.prirero.android.models;

import com.prirero.android.models.navdoc.NavDoc;

/**
 * The nav document of one row of the spot man menu. ObjectMapperFactory reads it through
 * SpotManRowNavDocDeserializer.
 */
public class SpotManRowNavDoc extends NavDoc {
}
