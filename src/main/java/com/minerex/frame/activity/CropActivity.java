/*
 * Screen that crops one image to a square with the uCrop views. launch puts the source uri and a
 * new JPEG file uri into the intent under uCrop's extra keys; onCreate reads them back, styles the
 * overlay from optional extras and loads the image. The transform listener then either fades the
 * image in or turns a load error into a result. Any failure before or during loading sets a uCrop
 * error result carrying the Throwable and closes the screen, and a blocking view takes touches
 * until the image has loaded.
 */
package com.minerex.frame.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppContextHolder;
import app.util.FileUtils;
import app.util.StatusBarCompat;
import app.frame.task.ClickDispatcher;
import app.frame.task.ClickDispatcher2;
import app.frame.task.MultiClickListener;

import com.minerex.frame.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

public class CropActivity extends AppCompatActivity {

    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;

    /**
     * Only load results are acted on; rotate and scale updates are ignored.
     */
    public final TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {

        @Override
        public final void onRotate(float f) {
        }

        @Override
        public final void onLoadFailure(Exception e) {
            // The error result is set before finish so the caller receives the exception.
            setErrorResult(e);
            finish();
        }

        @Override
        public final void onScale(float f) {
        }

        @Override
        public final void onLoadComplete() {
            // Fades the crop view to full opacity over 300 ms.
            cropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            // Stops the blocking view from taking clicks now that the image is shown.
            blockingView.setClickable(false);
        }
    };

    public final int compressQuality = 90;
    public final Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;

    public UCropView cropView;
    public OverlayView overlayView;
    public GestureCropImageView cropImageView;
    public View blockingView;


    public static void launch(Activity activity, Uri uri,int requestCode) {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.putExtra("com.yalantis.ucrop.InputUri", uri);
        // The name is CROP_ followed by the current time in milliseconds, so repeated crops do not
        // reuse a name.
        String destinationFileName = "CROP_" + System.currentTimeMillis() + ".jpg";
        intent.putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(FileUtils.createExternalFile(AppContextHolder.context, "", destinationFileName)));
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_crop);
        StatusBarCompat.setStatusBarColor(this, StatusBarCompat.lightStatusBarColor);

        blockingView = this.findViewById(R.id.blocking_view);
        // Starts clickable so touches are taken until onLoadComplete clears it.
        blockingView.setClickable(true);

        cropView = findViewById(R.id.ucrop);
        cropImageView = cropView.getCropImageView();
        overlayView = cropView.getOverlayView();
        // Registered before the image is loaded below so load results reach transformListener.
        cropImageView.setTransformImageListener(transformListener);

        cropImageView.setScaleEnabled(true);
        cropImageView.setRotateEnabled(false);

        findViewById(R.id.back).setOnClickListener(new ClickDispatcher(this,3));
        findViewById(R.id.done).setOnClickListener(new ClickDispatcher2(3,this));
        findViewById(R.id.rotate).setOnClickListener(new MultiClickListener(this,1));

        //load info
        //获取传递的uri
        Intent intent = getIntent();
        //原图像Uri
        Uri inputUri = intent.getParcelableExtra("com.yalantis.ucrop.InputUri");
        Uri outputUri = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        // Defaults are black_60 dimming, a circular dimmed layer, no crop frame and no grid;
        // launch sets none of these extras, so a crop started through it always gets the defaults.
        overlayView.setDimmedColor(intent.getIntExtra("com.yalantis.ucrop.DimmedLayerColor", getResources().getColor(com.minerex.frame.R.color.black_60)));
        overlayView.setCircleDimmedLayer(intent.getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", true));
        overlayView.setShowCropFrame(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropFrame", false));
        overlayView.setShowCropGrid(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropGrid", false));

        // The 1:1 target ratio makes the crop square.
        cropImageView.setTargetAspectRatio(1f);
        Throwable error;
        // A missing uri on either side is reported as a NullPointerException with a readable
        // message, and nothing is loaded.
        if (inputUri == null || outputUri == null) {
            error = new NullPointerException(getString(R.string.ucrop_error_input_data_is_absent));
        } else {
            //用于保存获取到的uri
            try {
                cropImageView.setImageUri(inputUri, outputUri);
                // Success returns early and leaves the screen open; later load failures come
                // through onLoadFailure.
                return;
            } catch (Exception e) {
                error = e;
            }
        }
        setErrorResult(error);
        finish();
    }

    public final void setErrorResult(final Throwable th) {
        // Uses uCrop's error result code and error extra key, so the caller reads the Throwable as
        // it would from uCrop itself.
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra("com.yalantis.ucrop.Error", th));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Guards against the view never having been found, and stops any running image animation
        // once the screen is hidden.
        if (cropImageView != null) {
            cropImageView.cancelAllAnimations();
        }
    }
}
