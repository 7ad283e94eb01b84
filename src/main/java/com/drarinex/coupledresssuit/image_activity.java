/*
 * Loads a photo from a path in one of two extras and scales it to half the screen's width as a
 * mutable ARGB bitmap. Each touch draws a CLEAR line on that bitmap through a Canvas, which makes
 * the stroke transparent. On done it writes the bitmap as a PNG in the app's files folder and
 * records its size in the static fields. It then starts ArmyDress_Activity with the file's path,
 * under keys chosen by whether the "secondediting" extra is present, and finishes.
 */
package com.drarinex.coupledresssuit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows a person's photo, lets the user rub out its background with a finger, and hands the result
 * back to ArmyDress_Activity for the slot it came for: "secondediting" (the first person) or
 * "thirdediting" (the second).
 */
public class image_activity extends AppCompatActivity {
    // The size of the last photo made here, in pixels. The editor gives it to the slot that it
    // restores, which then shows its photo at the size a freshly loaded one has.
    public static int ww, hh;
    public Bitmap bitmap;
    public Canvas canvas;
    public Paint erasePaint;
    public float lastX, lastY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        String path = getIntent().getStringExtra("gallerypathsecond");
        // Only the first path extra is read when it is set. The separate "secondediting" and
        // "thirdediting" extras decide later where the result goes.
        if (path == null) {
            path = getIntent().getStringExtra("galleypaththird");
        }
        // The photo is scaled to half the screen's width, the width of one of the editor's slots.
        Bitmap original = BitmapFactory.decodeFile(path);
        int width = getResources().getDisplayMetrics().widthPixels / 2;
        // The height keeps the aspect ratio in integer math, multiplying before dividing, and is
        // never below 1. Example: a 200x300 photo on a 1080-pixel-wide screen gives width 540 and
        // height 300 * 540 / 200 = 810.
        int height = Math.max(1, original.getHeight() * width / original.getWidth());
        // copy with true returns a mutable bitmap, which new Canvas(bitmap) requires.
        bitmap = Bitmap.createScaledBitmap(original, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        // A decoded JPEG is marked opaque, which would save the erased pixels as black.
        bitmap.setHasAlpha(true);
        canvas = new Canvas(bitmap);

        erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR sets every pixel the stroke covers to transparent, whatever colour it had.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The stroke is an eighth of the bitmap's width, for example 540 / 8 = 67.5 pixels. The
        // round cap makes a single tap leave a dot.
        erasePaint.setStrokeWidth(width / 8f);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);

        final ImageView editimg = findViewById(R.id.editimg);
        editimg.setImageBitmap(bitmap);
        // The view wraps the bitmap at its own size, so touch points are bitmap pixels.
        editimg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only DOWN resets the start point, so a new stroke never joins the end of the
                // last one. DOWN then draws a zero-length line, which is a dot.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    lastX = event.getX();
                    lastY = event.getY();
                }
                // Each segment runs from the previous point to the current one, so a fast finger
                // still leaves an unbroken stroke.
                canvas.drawLine(lastX, lastY, event.getX(), event.getY(), erasePaint);
                lastX = event.getX();
                lastY = event.getY();
                // The canvas changes the bitmap in place, so the view needs only a redraw, not a
                // new bitmap.
                editimg.invalidate();
                return true;
            }
        });

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is named after the current time in milliseconds.
                File file = new File(getFilesDir(), "IMG_" + System.currentTimeMillis() + ".png");
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    // PNG keeps the alpha channel, so erased pixels stay transparent. The quality
                    // argument has no effect on PNG.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                } catch (IOException e) {
                    // A failure is only logged. The editor is still started with this path, whose
                    // file may then be missing or partial.
                    Log.e(image_activity.class.getSimpleName(), "Error writing bitmap", e);
                }
                ww = bitmap.getWidth();
                hh = bitmap.getHeight();
                Intent intent = new Intent(image_activity.this, ArmyDress_Activity.class);
                // Any non-null "secondediting" value sends the path under the "second" keys.
                // Everything else, including a missing extra, uses the "third" keys.
                if (getIntent().getStringExtra("secondediting") != null) {
                    intent.putExtra("secondcamerapathextra", "extra");
                    intent.putExtra("secondcamerapath", file.getAbsolutePath());
                } else {
                    intent.putExtra("thirdcamerapathextra", "extra");
                    intent.putExtra("thirdcamerapath", file.getAbsolutePath());
                }
                startActivity(intent);
                // finish takes this screen off the back stack.
                finish();
            }
        });
    }
}
