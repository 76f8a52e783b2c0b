package com.prirero.android.exception;

import java.io.IOException;

/**
 * A picture that could not be decoded into a bitmap; the message names its uri.
 */
public class BitmapDecoderException extends IOException {

    public BitmapDecoderException(String message) {
        super(message);
    }
}
