/*
 * Receives uCrop's crop outcome for a CropActivity and turns it into that activity's result before
 * closing it. On success the output Uri, the view's target aspect ratio, the reported width and
 * height and the input file's path go into a RESULT_OK intent; on failure the throwable goes to
 * setErrorResult. Both paths end in finish.
 */
package app.frame.task;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.minerex.frame.activity.CropActivity;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.util.FileUtils;

public final class CropResultCallback implements BitmapCropCallback {
    public final CropActivity cropActivity;

    public CropResultCallback(CropActivity cropActivity){
        this.cropActivity=cropActivity;
    }
    @Override
    public void onBitmapCropped(Uri uri, int imageWidth, int imageHeight) {
        float aspectRatio = this.cropActivity.cropImageView.getTargetAspectRatio();
        // The original input is read back from the launching intent and turned into a path by
        // FileUtils.getPath.
        Uri convertUri = this.cropActivity.getIntent().getParcelableExtra("com.yalantis.ucrop.InputUri");
        // This uCrop version reports no crop offsets.
        cropActivity.setResult(Activity.RESULT_OK, new Intent()
                .putExtra("com.yalantis.ucrop.OutputUri", uri)
                .putExtra("com.yalantis.ucrop.CropAspectRatio", aspectRatio)
                .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
                .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
                .putExtra("com.yalantis.ucrop.CropInputOriginal", FileUtils.getPath(cropActivity, convertUri)));
        this.cropActivity.finish();
    }

    @Override
    public void onCropFailure(Throwable th) {
        // setErrorResult runs before finish so the error result is already set when the activity
        // closes.
        this.cropActivity.setErrorResult(th);
        this.cropActivity.finish();
    }
}
