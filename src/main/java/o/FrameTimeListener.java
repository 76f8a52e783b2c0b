package o;

public interface FrameTimeListener extends Modifier2.Element {
    void onFrame(long frameTime);
}
