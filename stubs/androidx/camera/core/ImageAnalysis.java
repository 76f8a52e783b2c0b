// Stand-in for CameraX's androidx.camera.core.ImageAnalysis: hands camera frames to an analyzer on its
// executor. With STRATEGY_KEEP_ONLY_LATEST (the only strategy) a frame waits until the previous one is closed.
package androidx.camera.core;

import android.graphics.Bitmap;
import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    private Executor executor;
    private Analyzer analyzer;
    private boolean busy;

    ImageAnalysis() {
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        synchronized (this) {
            this.executor = executor;
            this.analyzer = analyzer;
        }
    }

    public void clearAnalyzer() {
        synchronized (this) {
            analyzer = null;
        }
    }

    @Override
    public void onFrame(Bitmap frame, byte[] encoded) {
        final Executor executor;
        final Analyzer analyzer;
        synchronized (this) {
            // A frame arriving while the previous proxy is open is dropped, unlike CameraX's
            // keep-only-latest, which holds the newest frame until then.
            if (busy || this.analyzer == null) return;
            busy = true;
            executor = this.executor;
            analyzer = this.analyzer;
        }
        ImageProxy proxy = new ImageProxy(encoded, frame.getWidth(), frame.getHeight(), 0, () -> {
            synchronized (ImageAnalysis.this) {
                busy = false;
            }
        });
        executor.execute(() -> analyzer.analyze(proxy));
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        private int targetRotation;

        /**
         * The strategy argument is ignored in this stub.
         */
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            targetRotation = rotation;
            return this;
        }

        public ImageAnalysis build() {
            ImageAnalysis analysis = new ImageAnalysis();
            analysis.targetRotation = targetRotation;
            return analysis;
        }
    }
}
