package o;

public interface TimestampedSource extends IndexMapper {
    Placeable measure(long constraints);
}
