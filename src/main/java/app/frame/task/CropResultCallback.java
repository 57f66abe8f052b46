package app.frame.task;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.minerex.frame.activity.CropActivity;

import media.UriUtils;
import v8.a_2;

/**
 * Callbacks for the crop screen. Success and error both end by finishing the activity.
 */
public final class CropResultCallback implements a_2 {
    public final CropActivity cropActivity;

    public CropResultCallback(CropActivity cropActivity){
        this.cropActivity=cropActivity;
    }
    @Override
    public void b(Uri uri, int i, int i2, int i3, int i4) {
        float aspectRatio = this.cropActivity.cropImageView.getTargetAspectRatio();
        // The original input is read back from the launching intent and turned into a path by
        // UriUtils.toPath.
        Uri convertUri = this.cropActivity.getIntent().getParcelableExtra("com.yalantis.ucrop.InputUri");
        // The parameters map to extras as follows: i and i2 are offset X and Y, and i3 and i4 are
        // image width and height.
        cropActivity.setResult(Activity.RESULT_OK, new Intent()
                .putExtra("com.yalantis.ucrop.OutputUri", uri)
                .putExtra("com.yalantis.ucrop.CropAspectRatio", aspectRatio)
                .putExtra("com.yalantis.ucrop.ImageWidth", i3)
                .putExtra("com.yalantis.ucrop.ImageHeight", i4)
                .putExtra("com.yalantis.ucrop.OffsetX", i)
                .putExtra("com.yalantis.ucrop.OffsetY", i2)
                .putExtra("com.yalantis.ucrop.CropInputOriginal", UriUtils.toPath(convertUri)));
        this.cropActivity.finish();
    }

    @Override
    public void a(Throwable th) {
        // The error result is set before finish so that it is delivered.
        this.cropActivity.setErrorResult(th);
        this.cropActivity.finish();
    }
}
