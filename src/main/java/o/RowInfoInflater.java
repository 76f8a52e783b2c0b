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
        return createRowInfo();
    }

    /**
     * Routes the base entry point through buildRowInfo so callers get the filled fields; buildRowInfo calls
     * super.preCalculateRow directly, so this does not recurse.
     */
    @Override
    public RowInfo preCalculateRow(RenderValues renderValues) {
        return buildRowInfo(renderValues);
    }

    /**
     * The unchecked cast to T holds only when createRowInfo is overridden to return a T; the default
     * returns a plain BaseRowInfo.
     */
    public T buildRowInfo(RenderValues renderValues) {
        T rowInfo = (T) super.preCalculateRow(renderValues);

        rowInfo.title = renderString(renderValues, "title");
        rowInfo.subtitle = renderString(renderValues, "subtitle");
        rowInfo.badge = renderString(renderValues, "badge");
        rowInfo.img = renderString(renderValues, "img");
        rowInfo.placeHolder = renderString(renderValues, "placeholder_img");
        rowInfo.imageScaleMode = ScaleMode.fromString(renderString(renderValues, "img_scale_mode"));
        rowInfo.backgroundImage = renderString(renderValues, "background_img");
        Object swipeActions = renderValues.get("swipe_actions");
        // When swipe_actions is absent, the field keeps whatever createRowInfo set.
        if (swipeActions != null) {
            rowInfo.swipeActions = ObjectMapperFactory.getMapper().convertValue(swipeActions, new TypeReference<List<SwipeAction>>() {});
        }
        return rowInfo;
    }

    protected T createRowInfo() {
        return (T) new BaseRowInfo();
    }
}
