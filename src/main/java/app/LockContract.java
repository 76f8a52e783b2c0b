package app;

import com.prirero.android.lock.data.LockFieldType;

public interface LockContract {

    interface VideoListener {
        void onVideoSelected(String videoId, String server, String playerUrl);
    }

    interface LockListener {
        void onOpened();

        void onFieldEntered(LockFieldType fieldType, String text);

        void onClosed();

        void onFileSelected(String filePath);

        void onScreenBlur();

        void onCompleted();
    }

}
