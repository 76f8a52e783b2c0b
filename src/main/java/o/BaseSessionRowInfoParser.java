package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.utils.RenderValues;

/**
 * Row info calculator of session rows: the common row fields into the session row info that
 * createBaseRowInfo gives, which subclasses then fill with their session fields.
 */
public abstract class BaseSessionRowInfoParser extends RowInfoInflater {

    public BaseSessionRowInfo buildSessionRowInfo(RenderValues values) {
        return (BaseSessionRowInfo) super.buildRowInfo(values);
    }

    public abstract BaseRowInfo createBaseRowInfo();

    @Override
    protected BaseRowInfo createRowInfo() {
        return createBaseRowInfo();
    }
}
