package o;

import com.fasterxml.jackson.core.type.TypeReference;
import com.prirero.android.models.block.SwipeAction;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;
import com.prirero.android.utils.image.ScaleMode;

import java.util.List;

public class RowInfoInflater<T extends BaseRowInfo> extends BaseRowInflater {

    @Override
    protected RowInfo createInfoObject() {
        return newRowInfo();
    }

    /**
     * Routes the base entry point through inflate so callers get the filled fields; inflate calls
     * super.preCalculateRow directly, so this does not recurse.
     */
    @Override
    public RowInfo preCalculateRow(RenderValues renderValues) {
        return inflate(renderValues);
    }

    /**
     * The unchecked cast to T holds only when newRowInfo is overridden to return a T; the default
     * returns a plain BaseRowInfo.
     */
    public T inflate(RenderValues renderValues) {
        T rowInfo = (T) super.preCalculateRow(renderValues);

        rowInfo.title = renderString(renderValues, "title");
        rowInfo.subtitle = renderString(renderValues, "subtitle");
        rowInfo.badge = renderString(renderValues, "badge");
        rowInfo.image = renderString(renderValues, "img");
        rowInfo.placeholderImage = renderString(renderValues, "placeholder_img");
        rowInfo.imageScaleMode = ScaleMode.fromString(renderString(renderValues, "img_scale_mode"));
        rowInfo.backgroundImage = renderString(renderValues, "background_img");
        Object swipeActions = renderValues.get("swipe_actions");
        // When swipe_actions is absent, the field keeps whatever newRowInfo set.
        if (swipeActions != null) {
            rowInfo.swipeActions = ObjectMapperFactory.getMapper().convertValue(swipeActions, new TypeReference<List<SwipeAction>>() {});
        }
        return rowInfo;
    }

    protected T newRowInfo() {
        return (T) new BaseRowInfo();
    }
}
