/*
 * Sets up the home grid with three outfits per row. It also owns the static fields that the editor
 * and image_activity share: the three image files, the chosen outfit and the camera folder path.
 * IMAGE_PATH is set only in onCreate, so it stays null until the home screen has been created
 * once.
 */
package com.drarinex.coupledresssuit;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The home screen: the outfits of dresses, in their order. Tapping one starts a fresh edit (see
 * DressAdapter). The statics hold the edit's state across the editor and image_activity.
 */
public class MainActivity extends AppCompatActivity {
    public static File BGImage, SecondBGImage, ThirdBGImage;
    public static String StickerBG;
    // Camera captures land here, in external storage; ArmyDress_Activity deletes every file in it
    // before each capture.
    public static String IMAGE_PATH;

    /**
     * Reads until read returns -1, in chunks of 1024 bytes, and returns every byte read. An empty
     * stream gives an empty array. The stream is not closed here, so the caller must close it.
     */
    public static byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        IMAGE_PATH = new File(getExternalCacheDir(), "camera").getAbsolutePath();
        RecyclerView dresslist = findViewById(R.id.dresslist);
        dresslist.setLayoutManager(new GridLayoutManager(this, 3));
        // A fresh dresses instance is made each time, and its list order is the grid order.
        dresslist.setAdapter(new DressAdapter(this, new dresses().Coupledress));
    }
}
