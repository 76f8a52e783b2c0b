package o;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface ItemProvider extends n6 {
    List<TimestampedSource> provide(Object slotId, Function2<? super ContentContext, ? super Integer, Unit> content);
}
