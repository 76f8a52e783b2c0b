package o;

/**
 * Packs an x,y float pair into one long and reads each back.
 */
public interface PointPacker {
    long pack(float x, float y);

    float unpackX(long packed);

    float unpackY(long packed);
}
