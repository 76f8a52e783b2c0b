/*
 * Resource pool whose values are BaseRowInfo objects keyed by ResourcePool.Key.
 */
package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public class RowInfoPool extends ResourcePool<ResourcePool.Key, BaseRowInfo>{ }
