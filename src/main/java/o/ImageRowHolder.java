/*
 * Holds a row's click listener and five ImageView slots, which the constructor leaves unset.
 */
package o;

import android.widget.ImageView;

public class ImageRowHolder implements RowHolder{

    RowHolder.Listener listener;
    public ImageView firstImage, secondImage, thirdImage, fourthImage, fifthImage;


    public ImageRowHolder(RowHolder.Listener clickListener) {
        this.listener = clickListener;
    }
}
