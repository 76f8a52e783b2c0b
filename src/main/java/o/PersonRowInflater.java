/*
 * Builds PersonRowInfo objects from render values: the base inflater fills the shared fields, then
 * the position and avatar key are read by name; the precalculation path does the same work.
 */
package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo;
import com.prirero.android.utils.RenderValues;

public final class PersonRowInflater extends RowInfoInflater {
    @Override
    public final com.prirero.android.ui.inflaters.rowinfo.RowInfo createInfoObject() {
        return new PersonRowInfo();
    }

    @Override
    public final BaseRowInfo buildRowInfo(RenderValues renderValues) {
        // The cast holds only if the base class builds its object through one of this class's
        // factory methods, both of which return PersonRowInfo.
        PersonRowInfo personRowInfo = (PersonRowInfo) super.buildRowInfo(renderValues);
        personRowInfo.position = renderString(renderValues, "position");
        personRowInfo.avatarKey = renderString(renderValues, "avatar_key");
        return personRowInfo;
    }

    @Override
    public final com.prirero.android.ui.inflaters.rowinfo.RowInfo preCalculateRow(RenderValues renderValues) {
        // Calls the base builder directly and reads the same two keys, so the result matches
        // buildRowInfo.
        PersonRowInfo personRowInfo = (PersonRowInfo) super.buildRowInfo(renderValues);
        personRowInfo.position = renderString(renderValues, "position");
        personRowInfo.avatarKey = renderString(renderValues, "avatar_key");
        return personRowInfo;
    }

    @Override
    public final BaseRowInfo createRowInfo() {
        return new PersonRowInfo();
    }
}
