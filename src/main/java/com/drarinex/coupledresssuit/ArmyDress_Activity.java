/*
 * Runs a photo-composition screen: a dress sticker is placed on a StickerView over a background
 * image and two user photos, and the result can be flattened into one bitmap for saving or
 * sharing. onCreate refills the static dress lists, binds the views, restores the photos through
 * getimg and the static files kept on MainActivity, places the sticker and wires the tabs, seek
 * bars, save, share and ads. Three picker dialogs start the camera or gallery, each with its own
 * request code, and onActivityResult either shows a background here or forwards a photo path to
 * image_activity and finishes. SaveImage and shareImage both capture the r2 view with
 * getBitmapFromView, so whatever r2 contains at that moment is what gets written.
 */
package com.drarinex.coupledresssuit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Most view fields are public, and several (stickerView, save, share and the sticker apply/cancel
 * icons) are static, so they belong to the class rather than to one instance and hold the views of
 * whichever instance assigned them last.
 */
public class ArmyDress_Activity extends AppCompatActivity {
    public RecyclerView list2, list1;
    /**
     * Drawable resource ids stored as decimal strings, in the same order as ICON. onCreate clears
     * and refills it and hands it to DressAdapter. Because it is static, every new instance
     * overwrites the contents seen by any earlier one.
     */
    public static ArrayList<String> Coupledress = new ArrayList<String>();

    /**
     * The same thirty drawable ids as Coupledress, kept as Integers; final fixes only the list
     * reference, so onCreate can still clear and refill it.
     */
    public static final ArrayList<Integer> ICON = new ArrayList<>();
    public LinearLayout backgroundimagebuttonlayout;
    public LinearLayout beautytoollayout;
    public LinearLayout dreslinerlayout;
    public LinearLayout seeklinear;
    public LinearLayout dresslayout;
    public TextView backgroundimagebuttontxt;
    public ImageView backgroundimagebutton;

    /**
     * Static so the views stay reachable without an instance; onCreate reassigns these on each
     * creation.
     */
    public static ImageView stickercancle;
    public static ImageView stickerapply;
    public static ImageView share;
    public static ImageView save;
    public static StickerView stickerView;
    public ImageView backgroundimg;
    public BitmapStickerIcon stickerIcon;
    /**
     * Progress indicator shown while saving or sharing; SaveImage hides it itself, while after
     * shareImage it stays visible until onResume hides it.
     */
    public ProgressBar prog;
    public String stickerGet;
    /**
     * One dialog slot shared by all three picker dialogs; each opener dismisses a showing dialog
     * before replacing the reference, so at most one of them is on screen.
     */
    public ProgressDialog progressDialog;
    public RelativeLayout r2;
    public ImageView firstImage, secondImage;
    public ImageView specialimg1;
    public InterstitialAd mInterstitialAd;
    /**
     * Stream used by shareImage; it is set back to null after each close, so the finally block
     * there only closes a stream opened during that same call.
     */
    public FileOutputStream fos;
    /**
     * Last file written by shareImage; its path is turned into a FileProvider Uri for the share
     * intent.
     */
    public File sharefile;

    //////////////Double Camera Handles/////////////
    public String secondCameraPath;
    /**
     * Non-null only when the launching intent carries the "thirdcamerapathextra" flag. getimg
     * checks the second-slot flag first, so when both flags are present only the second-slot
     * branch runs.
     */
    public String thirdCameraPath;
    /**
     * The two photo views; save and share both refuse to run unless each of them has a drawable.
     */
    public ImageView imgcapture, twoImgCapture;
    public RecyclerView girllist1, girllist2;

    /**
     * Camera request codes for the background and the two photo slots; each pairs with a gallery
     * code below, and all six must stay distinct for onActivityResult to tell them apart.
     */
    public final int START_CAMERA_REQUEST_CODE = 1;
    public final int SECOND_CAMERA_REQUEST_CODE = 10;
    public final int THIRD_CAMERA_REQUEST_CODE = 12;
    public File filesDir;
    public Uri fileUri;
    /**
     * Gallery request codes. BACKGROUND_GALLERY_IMAGE is 0, the same number the permission
     * requests use, but permission results are delivered through onRequestPermissionsResult, not
     * onActivityResult, so the two do not meet.
     */
    public static final int BACKGROUND_GALLERY_IMAGE = 0;
    public static final int SECOND_GALLERY_IMAGE = 11;
    public static final int THIRD_GALLERY_IMAGE = 13;
    /**
     * Name of the subfolder of internal files where each camera result is copied before use.
     */
    public static final String SHARED_FOLDER = "shared";
    /**
     * File chosen for the background from the gallery; it becomes MainActivity.BGImage once it is
     * known to be readable.
     */
    public File galleryFile;
    public Uri imageUri;

    public static int Height, wwidht;
    public Bitmap bmp;

    /**
     * Renders a laid-out view into a new ARGB_8888 bitmap of the view's current width and height,
     * painting the background drawable first and then the view with its children. The view must
     * already be measured: a width or height of zero makes Bitmap.createBitmap throw.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }
        view.draw(canvas);

        return returnedBitmap;
    }

    /**
     * Resolves a content Uri to a file path by reading the MediaStore DATA column of the first
     * row. When there is no cursor, no row or a null value it returns the text "Not found" instead
     * of null. The callers then rely on File.canRead, not a null check, to reject a failed lookup.
     */
    public static String getPath(Context context, Uri uri) {
        String result = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(proj[0]);
                result = cursor.getString(column_index);
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        if (result == null) {
            result = "Not found";
        }
        return result;
    }

    /**
     * Restores the two photo views from the launching intent. The "secondcamerapathextra" and
     * "thirdcamerapathextra" extras act only as flags choosing which slot was just edited. The
     * path itself comes from "secondcamerapath" or "thirdcamerapath", and the other slot is
     * refilled from the static file kept on MainActivity. When neither flag is present nothing is
     * loaded and both views keep what the layout gives them.
     */
    private void getimg() {

        secondCameraPath = getIntent().getStringExtra("secondcamerapathextra");
        thirdCameraPath = getIntent().getStringExtra("thirdcamerapathextra");
        // The second slot was just edited. Storing its file in MainActivity.SecondBGImage lets a
        // later return from editing the third slot restore it.
        if (secondCameraPath != null) {
            beautytoollayout.setVisibility(View.VISIBLE);
            String picturesecond = getIntent().getStringExtra("secondcamerapath");
            // The "secondcamerapath" extra must be present whenever the flag is; new File(null)
            // throws a NullPointerException.
            MainActivity.SecondBGImage = new File(picturesecond);
            // The decoded bitmap only feeds the log line; the view loads the image itself from the
            // file Uri below.
            Bitmap bm = BitmapFactory.decodeFile(MainActivity.SecondBGImage.getAbsolutePath());
            Log.d("imagepaththikj1111222", "getimg: "+bm);
            Uri secondImageUri = Uri.fromFile(MainActivity.SecondBGImage);
            Log.d("imagepaththikj111123", "getimg: "+secondImageUri);
            imgcapture.setImageURI(secondImageUri);

            // The other slot is filled only if an earlier pass stored its file. Its view first
            // gets fixed LinearLayout params built from values on image_activity, then the image.
            if (MainActivity.ThirdBGImage != null) {

                Uri thirdImageUri = Uri.fromFile(MainActivity.ThirdBGImage);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(image_activity.ww, image_activity.hh);
                twoImgCapture.setLayoutParams(params);
                twoImgCapture.setImageURI(thirdImageUri);

                Log.d("gettingimageeeee123", "getimg: null");
            }
            // Both views get a fresh MultiTouchListener, whichever slot was filled, so touch
            // handling is set up again on every creation.
            imgcapture.setOnTouchListener(new MultiTouchListener());
            twoImgCapture.setOnTouchListener(new MultiTouchListener());

        } else {
            // The mirror case: the third slot was just edited, and its file becomes
            // MainActivity.ThirdBGImage for later restores.
            if (thirdCameraPath != null) {
                beautytoollayout.setVisibility(View.VISIBLE);
                String picturethird = getIntent().getStringExtra("thirdcamerapath");
                MainActivity.ThirdBGImage = new File(picturethird);
                Uri thirdImageUri = Uri.fromFile(MainActivity.ThirdBGImage);
                try {
                    // This bitmap is only logged. An IOException is printed and ignored, so a
                    // missing file still reaches setImageURI below.
                    Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), thirdImageUri);
                    Log.d("imagepaththikj1111222", "getimg: "+bm);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.d("imagepaththikj111123", "getimg: "+thirdImageUri);
                twoImgCapture.setImageURI(thirdImageUri);
                Log.d("gettingimageeeee", "getimg: " + thirdImageUri);
                // The second slot is restored only if an earlier pass stored its file; the two
                // decoded bitmaps in this block are used only for logging.
                if (MainActivity.SecondBGImage != null) {
                    Bitmap bm = BitmapFactory.decodeFile(MainActivity.SecondBGImage.getAbsolutePath());
                    Log.d("imagepaththikj1111222", "getimg: "+bm);
                    Uri secondImageUri = Uri.fromFile(MainActivity.SecondBGImage);
                    try {
                        Bitmap bm2 = MediaStore.Images.Media.getBitmap(getContentResolver(), secondImageUri);
                        Log.d("imagepaththikj1111222", "getimg: "+bm2);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(image_activity.ww, image_activity.hh);
                    imgcapture.setLayoutParams(params);
                    // This view is set from Uri.parse of the raw absolute path, which yields a Uri
                    // without a scheme, while the other branch uses Uri.fromFile.
                    imgcapture.setImageURI(Uri.parse(MainActivity.SecondBGImage.getAbsolutePath()));
                }
                imgcapture.setOnTouchListener(new MultiTouchListener());
                twoImgCapture.setOnTouchListener(new MultiTouchListener());
            }
        }
    }

    /**
     * Returns a new bitmap turned clockwise by angle degrees, with filtering, and recycles source,
     * so callers must not touch source afterwards. For a 400x300 source and angle 90 the result is
     * 300x400. Callers pass only 90, 180 or 270, never 0, so the result is never the source object
     * itself.
     */
    public static Bitmap rotateImage(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
        source.recycle();
        return bitmap;
    }

    /**
     * Shows the camera-or-gallery dialog for the background image. Camera empties
     * MainActivity.IMAGE_PATH, creates a timestamped target file there, records its Uri in fileUri
     * and starts the camera with START_CAMERA_REQUEST_CODE. Gallery starts a picker with
     * BACKGROUND_GALLERY_IMAGE if storage permission is held, and otherwise only asks for it. Any
     * exception while building the dialog is printed and the dialog may stay half set up.
     */
    private void selectimgBox() {

        try {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // ProgressDialog.show serves as a plain dialog here: empty title and message,
            // indeterminate, and its content is replaced with the pic_dialog layout on a
            // transparent window.
            progressDialog = ProgressDialog.show(ArmyDress_Activity.this, "", "", true);
            progressDialog.setCanceledOnTouchOutside(false);
            // Back closes it, but taps outside do not.
            progressDialog.setCancelable(true);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.pic_dialog);

            RelativeLayout camerarelate = progressDialog.findViewById(R.id.camerarelate);


            camerarelate.setOnClickListener(new View.OnClickListener() {
                // Deletes every file directly in IMAGE_PATH so only the new capture target is
                // left. If the folder does not exist yet, listFiles returns null, the loop throws,
                // and the catch swallows it, so the first capture still goes ahead.
                private void clearTempImages() {
                    try {
                        File tempFolder = new File(MainActivity.IMAGE_PATH);
                        for (File f : tempFolder.listFiles()) {
                            f.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                private File createImageFile() {
                    clearTempImages();
                    // Second-resolution timestamp with the device's default locale; the clear just
                    // before it removes any earlier target in the folder.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    String imageFileName = "IMG_" + timeStamp + ".jpg";
                    File file = new File(MainActivity.IMAGE_PATH, imageFileName);
                    // fileUri must be set before the camera starts, because onActivityResult reads
                    // the captured bytes back through it rather than through the returned intent.
                    fileUri = Uri.fromFile(file);
                    return file;
                }

                @Override
                public void onClick(View v) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File file = createImageFile();
                    // mkdirs creates IMAGE_PATH when missing. It also returns false when the
                    // folder already exists, so a false value in the log is not an error.
                    boolean isDirectoryCreated = file.getParentFile().mkdirs();
                    Log.d("", "openCamera: isDirectoryCreated: " + isDirectoryCreated);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri photoUri = FileProvider.getUriForFile(
                                getApplicationContext(),
                                "com.drarinex.coupledresssuit.provider", file);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    } else {
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    }
                    startActivityForResult(cameraIntent, START_CAMERA_REQUEST_CODE);
                    // The dialog closes right after the launch request, whether or not a camera
                    // app answers.
                    progressDialog.dismiss();
                }
            });

            RelativeLayout galleryrealte = progressDialog.findViewById(R.id.galleryrealte);

            galleryrealte.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The gallery path is gated on WRITE_EXTERNAL_STORAGE. When it is missing the
                    // code only requests it and starts no picker, so the user has to tap gallery
                    // again after granting.
                    if (ContextCompat.checkSelfPermission(ArmyDress_Activity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // The chooser wraps the pick intent; the picked image still comes back as
                        // data.getData() under the given request code.
                        startActivityForResult(
                                Intent.createChooser(intent,
                                        "Select Image to remove its background"),
                                BACKGROUND_GALLERY_IMAGE);
                    } else {
                        ActivityCompat.requestPermissions(
                                ArmyDress_Activity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                0);
                    }

                    progressDialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same dialog as selectimgBox, opened for the first photo. Its camera result uses
     * SECOND_CAMERA_REQUEST_CODE and its gallery result SECOND_GALLERY_IMAGE. Both of those
     * branches forward the image to image_activity instead of showing it here.
     */
    private void selectimgBox1() {

        try {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            progressDialog = ProgressDialog.show(ArmyDress_Activity.this, "", "", true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.pic_dialog);

            RelativeLayout camerarelate = progressDialog.findViewById(R.id.camerarelate);


            camerarelate.setOnClickListener(new View.OnClickListener() {
                private void clearTempImages() {
                    try {
                        File tempFolder = new File(MainActivity.IMAGE_PATH);
                        for (File f : tempFolder.listFiles()) {
                            f.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                private File createImageFile() {
                    clearTempImages();
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    String imageFileName = "IMG_" + timeStamp + ".jpg";
                    File file = new File(MainActivity.IMAGE_PATH, imageFileName);
                    fileUri = Uri.fromFile(file);

                    return file;
                }

                @Override
                public void onClick(View v) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File file = createImageFile();
                    boolean isDirectoryCreated = file.getParentFile().mkdirs();
                    Log.d("", "openCamera: isDirectoryCreated: " + isDirectoryCreated);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri photoUri = FileProvider.getUriForFile(
                                getApplicationContext(),
                                "com.drarinex.coupledresssuit.provider", file);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    } else {
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    }
                    // The SECOND code here, not START, is what sends this capture to the
                    // image_activity hand-off instead of the background.
                    startActivityForResult(cameraIntent, SECOND_CAMERA_REQUEST_CODE);
                    progressDialog.dismiss();
                }
            });

            RelativeLayout galleryrealte = progressDialog.findViewById(R.id.galleryrealte);

            galleryrealte.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (ContextCompat.checkSelfPermission(ArmyDress_Activity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(
                                Intent.createChooser(intent,
                                        "Select Image to remove its background"),
                                SECOND_GALLERY_IMAGE);
                    } else {
                        ActivityCompat.requestPermissions(
                                ArmyDress_Activity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                0);
                    }

                    progressDialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same dialog again, opened for the second photo, routed through THIRD_CAMERA_REQUEST_CODE and
     * THIRD_GALLERY_IMAGE. Those branches pass the path to image_activity under the
     * "galleypaththird" extra.
     */
    private void selectimgBox2() {

        try {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            progressDialog = ProgressDialog.show(ArmyDress_Activity.this, "", "", true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.pic_dialog);

            RelativeLayout camerarelate = progressDialog.findViewById(R.id.camerarelate);


            camerarelate.setOnClickListener(new View.OnClickListener() {
                private void clearTempImages() {
                    try {
                        File tempFolder = new File(MainActivity.IMAGE_PATH);
                        for (File f : tempFolder.listFiles()) {
                            f.delete();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                private File createImageFile() {
                    clearTempImages();
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    String imageFileName = "IMG_" + timeStamp + ".jpg";
                    File file = new File(MainActivity.IMAGE_PATH, imageFileName);
                    fileUri = Uri.fromFile(file);

                    return file;
                }

                @Override
                public void onClick(View v) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File file = createImageFile();
                    boolean isDirectoryCreated = file.getParentFile().mkdirs();
                    Log.d("", "openCamera: isDirectoryCreated: " + isDirectoryCreated);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri photoUri = FileProvider.getUriForFile(
                                getApplicationContext(),
                                "com.drarinex.coupledresssuit.provider", file);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    } else {
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    }
                    // THIRD code, so the capture is forwarded to image_activity as the second
                    // photo.
                    startActivityForResult(cameraIntent, THIRD_CAMERA_REQUEST_CODE);
                    progressDialog.dismiss();
                }
            });

            RelativeLayout galleryrealte = progressDialog.findViewById(R.id.galleryrealte);

            galleryrealte.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (ContextCompat.checkSelfPermission(ArmyDress_Activity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(
                                Intent.createChooser(intent,
                                        "Select Image to remove its background"),
                                THIRD_GALLERY_IMAGE);
                    } else {
                        ActivityCompat.requestPermissions(
                                ArmyDress_Activity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                0);
                    }

                    progressDialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Flattens r2 into a bitmap and writes it to picture.jpg in the app's external Pictures
     * folder, replacing the previous share file. It then opens a share chooser for that file
     * through the FileProvider with read access granted. Everything runs on the UI thread, so the
     * screen waits until compression finishes.
     */
    private void shareImage() {
        // prog stays visible after this method returns; onResume hides it when the user comes back
        // from the chooser or the target app.
        prog.setVisibility(View.VISIBLE);
        Bitmap share = getBitmapFromView(r2);

        try {
            sharefile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "picture.jpg");
            fos = new FileOutputStream(sharefile);
            // Written as PNG under a .jpg name, and the intent below declares image/png. The
            // quality argument of 100 has no effect for PNG.
            share.compress(Bitmap.CompressFormat.PNG, 100, fos);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed and nulled even when compression threw, so the next share
            // starts with fos at null.
            if (fos != null) {
                try {
                    fos.close();
                    fos = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // setFlags replaces all flags, so the read grant must be added afterwards with addFlags;
        // the reverse order would drop it.
        Intent intent = new Intent(Intent.ACTION_SEND);
        // set flag for building new task
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
                "com.drarinex.coupledresssuit.provider", sharefile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/png");
        startActivity(Intent.createChooser(intent, "Share it via"));

    }

    /**
     * Shows the preloaded interstitial when it is ready, and otherwise falls back to a StartApp ad
     * on the application context. Both callers run it right after finish().
     */
    private void showFullPageAd() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            StartAppAd.showAd(getApplicationContext());
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled camera or picker changes nothing. Request codes:
     * BACKGROUND_GALLERY_IMAGE 0, START_CAMERA 1, SECOND_CAMERA 10, SECOND_GALLERY 11,
     * THIRD_CAMERA 12, THIRD_GALLERY 13. They must stay distinct for this dispatch to work.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both gallery branches for photos and both camera branches for photos start
        // image_activity and finish this screen. Only the two background branches update this
        // screen in place.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            // Background from the gallery: the picked file becomes MainActivity.BGImage and the
            // image source of backgroundimg. A scaled, EXIF-rotated copy is then set as the same
            // view's background drawable.
            if (requestCode == BACKGROUND_GALLERY_IMAGE){
                if (data != null) {
                    Uri uri = data.getData();
                    String path = getPath(getApplicationContext(), uri);
                    galleryFile = new File(path);
                    // This check catches both an unreadable file and the "Not found" text from
                    // getPath. Either way the toast shows and no state changes, and the early
                    // return also skips the button update at the end.
                    if (!galleryFile.canRead()) {
                        Toast.makeText(this, "Image could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    MainActivity.BGImage = galleryFile;
                    Uri galleryImageUri = Uri.fromFile(MainActivity.BGImage);
                    backgroundimg.setImageURI(galleryImageUri);
                    Log.d("galleryimage", "onActivityResult: " + galleryImageUri);
                    Bitmap originalImage = BitmapFactory.decodeFile(galleryFile.getAbsolutePath());

                    // The copy is scaled to 512 px wide with the aspect ratio kept. A 4000x3000
                    // photo gives 3000 * (512 / 4000.0) = 384, so 512x384. The division is done in
                    // double, so the int division cannot truncate the factor to zero.
                    int targetWidth = 512;
                    int targetHeight = (int) (originalImage.getHeight()
                            * ((double) targetWidth / originalImage.getWidth()));

                    Bitmap result = Bitmap.createScaledBitmap(originalImage,
                            targetWidth,
                            targetHeight, true);
                    // The scaled copy is written as PNG to IMG.jpg in internal files, replacing
                    // the previous one, and then read back through MediaStore to get the bitmap to
                    // rotate.
                    File bitmapFile = new File(getApplicationContext().getFilesDir(), "IMG.jpg");
                    try {
                        OutputStream fos2 = new FileOutputStream(bitmapFile);
                        result.compress(Bitmap.CompressFormat.PNG, 100, fos2);
                        fos2.flush();
                        fos2.close();
                    } catch (Exception e) {
                        Log.e(ArmyDress_Activity.class.getSimpleName(),
                                "Error writing bitmap", e);
                    }
                    try {
                        Uri imageUri = Uri.fromFile(bitmapFile);
                        ContentResolver imageResolver = getContentResolver();
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(imageResolver, imageUri);
                        // Orientation comes from the original gallery file, because the PNG
                        // written above carries no EXIF data.
                        ExifInterface ei = new ExifInterface(galleryFile.getAbsolutePath());
                        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                        Bitmap rotatedBitmaps = null;
                        // Rotate-90, 180 and 270 tags turn the bitmap by that angle. Normal,
                        // undefined and the flip or transpose tags fall through to default and
                        // keep it as is.
                        switch (orientation) {

                            case ExifInterface.ORIENTATION_ROTATE_90:
                                rotatedBitmaps = rotateImage(bitmap, 90);
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_180:
                                rotatedBitmaps = rotateImage(bitmap, 180);
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_270:
                                rotatedBitmaps = rotateImage(bitmap, 270);
                                break;

                            case ExifInterface.ORIENTATION_NORMAL:
                            default:
                                rotatedBitmaps = bitmap;
                        }
                        Drawable d = new BitmapDrawable(getResources(), rotatedBitmaps);
                        // The view now draws two layers: the unrotated file as its image source,
                        // on top of the rotated copy set as its background.
                        backgroundimg.setBackground(d);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Toast toast = Toast.makeText(this, "Background Image uploaded from Gallery ", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                }

            } else if (requestCode == START_CAMERA_REQUEST_CODE) {
                // Background from the camera: the capture is read back through fileUri and copied
                // unchanged into a new temp file under files/shared, which becomes
                // MainActivity.BGImage. Rotation then works as in the gallery branch, here reading
                // EXIF from the copy itself because the bytes are identical.
                imageUri = null;
                if (fileUri != null) {
                    try {
                        InputStream is = getContentResolver().openInputStream(fileUri);
                        byte[] inputData = MainActivity.getBytes(is);
                        File basedir = new File(getFilesDir(), SHARED_FOLDER);

                        basedir.mkdir();
                        File bitmapFile;
                        try {
                            // createTempFile adds a unique part to the name and creates the file
                            // already, so the following createNewFile returns false and changes
                            // nothing.
                            bitmapFile = File.createTempFile("IMG_", ".jpg", basedir);
                            bitmapFile.createNewFile();
                            FileOutputStream fos = new FileOutputStream(bitmapFile);
                            fos.write(inputData);
                            // BGImage is what onCreate reloads into backgroundimg on a later
                            // launch of this screen.
                            MainActivity.BGImage = bitmapFile;
                            if (MainActivity.BGImage != null) {
                                Uri bgimgfrmcam = Uri.fromFile(MainActivity.BGImage);
                                backgroundimg.setImageURI(bgimgfrmcam);
                            }

                            try {
                                Uri imageUri = Uri.fromFile(bitmapFile);
                                ContentResolver imageResolver = getContentResolver();
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(imageResolver, imageUri);
                                ExifInterface ei = new ExifInterface(bitmapFile.getAbsolutePath());
                                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                                Bitmap rotatedBitmaps = null;
                                switch (orientation) {

                                    case ExifInterface.ORIENTATION_ROTATE_90:
                                        rotatedBitmaps = rotateImage(bitmap, 90);
                                        break;

                                    case ExifInterface.ORIENTATION_ROTATE_180:
                                        rotatedBitmaps = rotateImage(bitmap, 180);
                                        break;

                                    case ExifInterface.ORIENTATION_ROTATE_270:
                                        rotatedBitmaps = rotateImage(bitmap, 270);
                                        break;

                                    case ExifInterface.ORIENTATION_NORMAL:
                                    default:
                                        rotatedBitmaps = bitmap;
                                }


                                Drawable d = new BitmapDrawable(getResources(), rotatedBitmaps);
                                backgroundimg.setBackground(d);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }


                            // The copy stream is closed only after the view work. An IOException
                            // thrown before this point skips the close and goes to the catch
                            // below.
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == SECOND_GALLERY_IMAGE) {
                // First photo from the gallery: after the same readability check, the path is sent
                // to image_activity under "gallerypathsecond" with a "secondediting" marker extra,
                // and this screen finishes.
                if (data != null) {
                    Uri uri = data.getData();
                    final String path = getPath(getApplicationContext(), uri);
                    if (!new File(path).canRead()) {
                        Toast.makeText(this, "Image could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    final Intent intent = new Intent(this, image_activity.class);
                    intent.putExtra("gallerypathsecond", path);
                    Log.d("picsentttttt", "onActivityResult: " + path);
                    intent.putExtra("secondediting", " extra");
                    startActivity(intent);
                    // finish() removes this screen from the back stack once the hand-off has
                    // started.
                    finish();
                }
            } else if (requestCode == SECOND_CAMERA_REQUEST_CODE) {
                Log.d("now", "onActivityResult: casmerastart");
                imageUri = null;
                if (fileUri != null) {
                    try {
                        InputStream is = getContentResolver().openInputStream(fileUri);
                        byte[] inputData = MainActivity.getBytes(is);
                        File basedir = new File(getFilesDir(), SHARED_FOLDER);

                        basedir.mkdir();
                        File bitmapFile = null;
                        try {
                            bitmapFile = File.createTempFile("IMG_", ".jpg", basedir);
                            bitmapFile.createNewFile();
                            FileOutputStream fos = new FileOutputStream(bitmapFile);
                            fos.write(inputData);
                            final Intent intent = new Intent(this, image_activity.class);
                            intent.putExtra("gallerypathsecond", bitmapFile.getAbsolutePath());
                            intent.putExtra("secondediting", "extra");
                            startActivity(intent);
                            // startActivity and finish only schedule work and return, so the
                            // stream is still written and closed after them.
                            finish();
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == THIRD_CAMERA_REQUEST_CODE) {
                Log.d("now", "onActivityResult: casmerastart");
                imageUri = null;
                if (fileUri != null) {
                    try {
                        InputStream is = getContentResolver().openInputStream(fileUri);
                        byte[] inputData = MainActivity.getBytes(is);
                        File basedir = new File(getFilesDir(), SHARED_FOLDER);

                        basedir.mkdir();
                        File bitmapFile = null;
                        try {
                            bitmapFile = File.createTempFile("IMG_", ".jpg", basedir);
                            bitmapFile.createNewFile();
                            FileOutputStream fos = new FileOutputStream(bitmapFile);
                            fos.write(inputData);
                            final Intent intent = new Intent(this, image_activity.class);
                            intent.putExtra("galleypaththird", bitmapFile.getAbsolutePath());
                            intent.putExtra("thirdediting", "extra");
                            startActivity(intent);
                            finish();
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == THIRD_GALLERY_IMAGE) {
                if (data != null) {
                    Uri uri = data.getData();
                    final String path = getPath(getApplicationContext(), uri);
                    if (!new File(path).canRead()) {
                        Toast.makeText(this, "Image could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    final Intent intent = new Intent(this, image_activity.class);
                    intent.putExtra("galleypaththird", path);
                    Log.d("picsentttttt1234", "onActivityResult: " + path);
                    intent.putExtra("thirdediting", " extra");
                    startActivity(intent);
                    finish();
                }
            }

            // Runs after any successful result that did not return early, including the branches
            // that just finished the screen. The button shows the change-background icon once
            // backgroundimg has any background drawable; the label is rewritten only in the
            // no-background case.
            if (backgroundimg.getBackground() != null) {
                backgroundimagebutton.setImageResource(R.drawable.changebackgroundimage);
            } else {
                backgroundimagebutton.setImageResource(R.drawable.backgroundimage);
                backgroundimagebuttontxt.setText(" Background Image");
            }
        }

    }

    /**
     * Saves the flattened composition as a JPEG in a folder named after the app at the root of
     * external storage. The bitmap is captured in onPreExecute on the UI thread, because views
     * must be drawn there, and only the file work runs in doInBackground. Its own fos field hides
     * the activity's, so a save never touches the stream shareImage uses.
     */
    public class SaveImage extends AsyncTask<String, String, String> {
        public FileOutputStream fos;
        public Bitmap bitmapToSave;

        /**
         * Runs on the UI thread before the background work, so the progress indicator is showing
         * and the snapshot is taken before any file work starts.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            prog.setVisibility(View.VISIBLE);
            bitmapToSave = getBitmapFromView(r2);
        }

        @Override
        public String doInBackground(String... strings) {

            try {
                // The folder is created on first use. If that fails, opening the stream below
                // throws an IOException, and the task returns null.
                File root = Environment.getExternalStorageDirectory();
                File cachePath = new File(root, getResources().getString(R.string.app_name));
                if (!cachePath.exists()) {
                    cachePath.mkdirs();
                }
                // A millisecond timestamp names each file, so successive saves do not overwrite
                // each other.
                File file = new File(cachePath, "IMG_" + System.currentTimeMillis() + ".jpg");
                fos = new FileOutputStream(file);
                bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                fos.flush();
                fos.close();
                // fos is nulled after a clean close, so the finally block only closes a stream
                // left open by an exception.
                fos = null;

            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                        fos = null;

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Returns "done" once the picture is written, and null above when the write failed.
            return "done";
        }

        /**
         * On success the task starts a new MainActivity, hides prog, finishes this screen and then
         * shows the full-page ad.
         */
        @Override
        public void onPostExecute(String s) {
            // A failed write keeps the user in the editor with the picture, so it can be saved again.
            if (s == null) {
                Toast.makeText(ArmyDress_Activity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                prog.setVisibility(View.GONE);
                return;
            }
            Toast.makeText(ArmyDress_Activity.this, "Image Successfully Saved in \"" + getResources().getString(R.string.app_name) + "\" Folder", Toast.LENGTH_SHORT).show();
            // No intent flags are set, so a new MainActivity is started on top of the stack rather
            // than an existing one being brought forward.
            Intent intent = new Intent(ArmyDress_Activity.this, MainActivity.class);
            startActivity(intent);
            prog.setVisibility(View.GONE);
            finish();
            showFullPageAd();
        }
    }

    /**
     * Back never leaves this screen directly because super is not called. Yes starts a new
     * MainActivity, finishes this screen and shows the full-page ad; No only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit? All changes will be discarded")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent exit = new Intent(ArmyDress_Activity.this, MainActivity.class);
                startActivity(exit);
                finish();
                showFullPageAd();
            }

        });
        builder.show();
    }

    /**
     * Builds the screen in a fixed order: refill the dress lists, bind views, restore the photos,
     * place the sticker, restore the background, then wire the dress list, tabs, seek bars, save,
     * share and ads. The tab listeners use save and share, which are assigned further down; this
     * works because the listeners only run after onCreate returns.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_army_dress_);

        // Cleared first because the lists are static and outlive each instance; without the clear
        // every launch would append another thirty entries.
        ICON.clear();
        ICON.add(R.drawable.couple2);
        ICON.add(R.drawable.couple3);
        ICON.add(R.drawable.couple4);
        ICON.add(R.drawable.couple1);
        ICON.add(R.drawable.couple6);
        ICON.add(R.drawable.couple7);
        ICON.add(R.drawable.couple10);
        ICON.add(R.drawable.couplq11);
        ICON.add(R.drawable.couple16);
        ICON.add(R.drawable.couple14);
        ICON.add(R.drawable.couplq15);
        ICON.add(R.drawable.couple5);
        ICON.add(R.drawable.couple8);
        ICON.add(R.drawable.couple9);
        ICON.add(R.drawable.couple12);
        ICON.add(R.drawable.couple13);
        ICON.add(R.drawable.couple17);
        ICON.add(R.drawable.couple18);
        ICON.add(R.drawable.couple19);
        ICON.add(R.drawable.couple20);
        ICON.add(R.drawable.couple22);
        ICON.add(R.drawable.couple21);
        ICON.add(R.drawable.couple23);
        ICON.add(R.drawable.couple24);
        ICON.add(R.drawable.couple25);
        ICON.add(R.drawable.couple26);
        ICON.add(R.drawable.couple27);
        ICON.add(R.drawable.couple28);
        ICON.add(R.drawable.couple29);
        ICON.add(R.drawable.couple30);

        Coupledress.clear();
        Coupledress.add(String.valueOf(R.drawable.couple2));
        Coupledress.add(String.valueOf(R.drawable.couple3));
        Coupledress.add(String.valueOf(R.drawable.couple4));
        Coupledress.add(String.valueOf(R.drawable.couple1));
        Coupledress.add(String.valueOf(R.drawable.couple6));
        Coupledress.add(String.valueOf(R.drawable.couple7));
        Coupledress.add(String.valueOf(R.drawable.couple10));
        Coupledress.add(String.valueOf(R.drawable.couplq11));
        Coupledress.add(String.valueOf(R.drawable.couple16));
        Coupledress.add(String.valueOf(R.drawable.couple14));
        Coupledress.add(String.valueOf(R.drawable.couplq15));
        Coupledress.add(String.valueOf(R.drawable.couple5));
        Coupledress.add(String.valueOf(R.drawable.couple8));
        Coupledress.add(String.valueOf(R.drawable.couple9));
        Coupledress.add(String.valueOf(R.drawable.couple12));
        Coupledress.add(String.valueOf(R.drawable.couple13));
        Coupledress.add(String.valueOf(R.drawable.couple17));
        Coupledress.add(String.valueOf(R.drawable.couple18));
        Coupledress.add(String.valueOf(R.drawable.couple19));
        Coupledress.add(String.valueOf(R.drawable.couple20));
        Coupledress.add(String.valueOf(R.drawable.couple22));
        Coupledress.add(String.valueOf(R.drawable.couple21));
        Coupledress.add(String.valueOf(R.drawable.couple23));
        Coupledress.add(String.valueOf(R.drawable.couple24));
        Coupledress.add(String.valueOf(R.drawable.couple25));
        Coupledress.add(String.valueOf(R.drawable.couple26));
        Coupledress.add(String.valueOf(R.drawable.couple27));
        Coupledress.add(String.valueOf(R.drawable.couple28));
        Coupledress.add(String.valueOf(R.drawable.couple29));
        Coupledress.add(String.valueOf(R.drawable.couple30));

        backgroundimagebuttonlayout = findViewById(R.id.backgroundimagebuttonlayout);
        backgroundimagebutton = findViewById(R.id.backgroundimagebuttonim);
        backgroundimagebuttontxt = findViewById(R.id.backgroundimagebuttontext);
        beautytoollayout = findViewById(R.id.beautytoollayout);
        seeklinear = findViewById(R.id.seeklinear);
        dreslinerlayout = findViewById(R.id.dreslinerlayout);
        dresslayout = findViewById(R.id.dresslayout);
        twoImgCapture = findViewById(R.id.twoimgcapture);
        stickerView = findViewById(R.id.sticker_view);
        imgcapture = findViewById(R.id.imgcapture);
        backgroundimg = findViewById(R.id.backgroundimg);
        stickerapply = findViewById(R.id.stickerapply);
        stickercancle = findViewById(R.id.stickercancle);
        list2 = findViewById(R.id.listone);
        list2.setHasFixedSize(true);
        specialimg1 = findViewById(R.id.specialimg1);
        firstImage = findViewById(R.id.firstimage);
        secondImage = findViewById(R.id.secondimage);
        RelativeLayout buttonlayout = findViewById(R.id.buttonlayout);

        // getimg uses beautytoollayout, imgcapture and twoImgCapture, so it must run after their
        // findViewById calls.
        getimg();

        stickerGet = getIntent().getStringExtra("stckerget");

        Log.d("gettingg", "onCreate: " + stickerGet);
        // The dress sticker comes from MainActivity.StickerBG when set, otherwise from the
        // "stckerget" extra, which is then saved into StickerBG so later launches reuse it. Both
        // hold a drawable id as text, and Integer.parseInt throws when neither is present.
        if (MainActivity.StickerBG != null) {
            Log.d("string123", "onCreate: " + MainActivity.StickerBG);
            stickerIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, Integer.parseInt(MainActivity.StickerBG)), 2);
            stickerView.addSticker(stickerIcon);
            Log.d("string123", "onCreate: stickericon");
        } else {
            stickerIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, Integer.parseInt(stickerGet)), 2);
            MainActivity.StickerBG = stickerGet;

            Log.d("imaging", "onCreate: " + MainActivity.StickerBG);
            stickerView.addSticker(stickerIcon);
        }

        // Shows the background saved by an earlier gallery or camera pick; only the image source
        // is restored here, not the rotated background drawable.
        if (MainActivity.BGImage != null) {
            Log.d("imagebg", "onCreate: " + MainActivity.BGImage);
            Uri bgImageUri = Uri.fromFile(MainActivity.BGImage);
            backgroundimg.setImageURI(bgImageUri);
        }
        // A horizontal strip of dresses backed by the shared Coupledress list.
        list2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        DressAdapter dressAdapter = new DressAdapter(this, Coupledress);
        list2.setAdapter(dressAdapter);
        // Two dividers are added, one for each orientation, each with its own drawable.
        DividerItemDecoration divider = new DividerItemDecoration(list2.getContext(), DividerItemDecoration.HORIZONTAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.vertical_divider));
        list2.addItemDecoration(divider);

        DividerItemDecoration divider2 = new DividerItemDecoration(list2.getContext(), DividerItemDecoration.VERTICAL);
        divider2.setDrawable(ContextCompat.getDrawable(this, R.drawable.horizontal_divider));
        list2.addItemDecoration(divider2);
        // Dress tab: highlights itself, shows the dress list, tools, save and share, hides the
        // seek bars, and toggles dresslayout between VISIBLE and GONE. If dresslayout is
        // INVISIBLE, the toggle leaves it unchanged.
        dreslinerlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundimagebuttonlayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                beautytoollayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                dreslinerlayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                list2.setVisibility(View.VISIBLE);
                backgroundimagebuttonlayout.setVisibility(View.VISIBLE);
                beautytoollayout.setVisibility(View.VISIBLE);
                save.setVisibility(View.VISIBLE);
                share.setVisibility(View.VISIBLE);
                seeklinear.setVisibility(View.GONE);
                backgroundimg.setVisibility(View.VISIBLE);
                if (dresslayout.getVisibility() == View.VISIBLE) {
                    dresslayout.setVisibility(View.GONE);
                } else if (dresslayout.getVisibility() == View.GONE) {
                    dresslayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Beauty tab: highlights itself, hides the dress panels and toggles the seek-bar row
        // between VISIBLE and GONE in the same way.
        beautytoollayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundimagebuttonlayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                beautytoollayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                dreslinerlayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                list2.setVisibility(View.GONE);
                dresslayout.setVisibility(View.GONE);
                backgroundimagebuttonlayout.setVisibility(View.VISIBLE);
                save.setVisibility(View.VISIBLE);
                share.setVisibility(View.VISIBLE);
                if (seeklinear.getVisibility() == View.VISIBLE) {
                    seeklinear.setVisibility(View.GONE);
                } else if (seeklinear.getVisibility() == View.GONE) {
                    seeklinear.setVisibility(View.VISIBLE);
                }
            }
        });

        // Each bar replaces the whole color filter on both photo views, so the three adjustments
        // do not combine: moving one bar discards the effect of the other two. The raw progress
        // value goes straight to ColorFilterGenerator.
        SeekBar hueSeekBar = findViewById(R.id.contrsrtseek);
        hueSeekBar.setProgress(0);
        hueSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                imgcapture.setColorFilter(ColorFilterGenerator.adjustHue(progress));
                twoImgCapture.setColorFilter(ColorFilterGenerator.adjustHue(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        SeekBar saturationSeekBar = findViewById(R.id.sharpseek);
        saturationSeekBar.setProgress(0);
        saturationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                imgcapture.setColorFilter(ColorFilterGenerator.adjustSaturation(progress));
                twoImgCapture.setColorFilter(ColorFilterGenerator.adjustSaturation(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        SeekBar brightnessSeekBar = findViewById(R.id.brightseek);
        brightnessSeekBar.setProgress(0);
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                imgcapture.setColorFilter(ColorFilterGenerator.adjustBrightness(progress));
                twoImgCapture.setColorFilter(ColorFilterGenerator.adjustBrightness(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Bound after the seek bars, but still before any listener can run, which is all the tab
        // and save handlers need.
        save = findViewById(R.id.save);
        share = findViewById(R.id.share);
        prog = findViewById(R.id.prog);
        r2 = findViewById(R.id.r2);

        // Background tab: highlights itself, hides every other panel and the sticker apply and
        // cancel icons, then opens the background picker dialog.
        backgroundimagebuttonlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundimagebuttonlayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                beautytoollayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                dreslinerlayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                list2.setVisibility(View.GONE);
                seeklinear.setVisibility(View.GONE);
                dresslayout.setVisibility(View.GONE);
                save.setVisibility(View.VISIBLE);
                share.setVisibility(View.VISIBLE);
                stickercancle.setVisibility(View.GONE);
                stickerapply.setVisibility(View.GONE);
                selectimgBox();
            }
        });


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Saving needs both photo views to hold a drawable. The background is not checked,
                // so a composition without one can still be saved.
                if (twoImgCapture.getDrawable() != null && imgcapture.getDrawable() != null) {
                    new SaveImage().execute();
                } else {
                    Toast.makeText(ArmyDress_Activity.this, "Please Select Image", Toast.LENGTH_SHORT).show();
                }

            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (twoImgCapture.getDrawable() != null && imgcapture.getDrawable() != null) {
                    shareImage();
                } else {
                    Toast.makeText(ArmyDress_Activity.this, "Please Select Image", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // The first photo button opens the dialog with the SECOND codes, and the second photo
        // button below opens the one with the THIRD codes.
        firstImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectimgBox1();
                Log.d("startcamera", "onClick: start");
            }
        });

        secondImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectimgBox2();
                Log.d("startsecond", "onClick: secondstart");
            }
        });

        // The interstitial is loaded once here and loaded again in onAdClosed, so a fresh one can
        // be ready for the next showFullPageAd. The unit id is read from Launcher_Activity.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Launcher_Activity.fullPageAdID);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // The banner gets a single request when the screen is created.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Hides prog whenever the screen comes back to the foreground, which clears the indicator
     * shareImage leaves on after opening the chooser.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (prog.getVisibility() == View.VISIBLE) {
            prog.setVisibility(View.GONE);
        }
    }

}
