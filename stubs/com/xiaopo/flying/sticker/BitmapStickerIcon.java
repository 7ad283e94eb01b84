// Stand-in for the sticker library's BitmapStickerIcon, which Maven Central does not serve.
// It holds the drawable that a StickerView draws; the gravity is kept as given.
package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

public class BitmapStickerIcon {
    final Drawable drawable;
    final int gravity;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }
}
