/*
 * A Glide transformation that center-crops the image to the requested size and then paints it with
 * rounded corners of radius pixels, leaving the corner areas undrawn. transform draws through a
 * shader onto a bitmap taken from the pool or freshly allocated. The disk cache key, equals and
 * hashCode all depend only on the class name and radius, so Glide treats transformations with the
 * same radius as interchangeable.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.util.Util
import java.security.MessageDigest

class RoundedBitmapTransformation(/**
     * 半径
     */
    val radius: Int
) : BitmapTransformation() {
    
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // After cropping, the bitmap has exactly the size of the target, so the shader below maps
        // it one to one onto the canvas.
        val croppedBitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        
        // 创建结果bitmap
        var result: Bitmap ? = pool.get(croppedBitmap.width, croppedBitmap.height, Bitmap.Config.ARGB_8888)
        // A new bitmap is allocated when the pool returns none.
        if (result == null) {
            result = Bitmap.createBitmap(croppedBitmap.width, croppedBitmap.height, Bitmap.Config.ARGB_8888)
        }
        
        val canvas = Canvas(result)
        val paint = Paint().apply {
            shader = BitmapShader(croppedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            isAntiAlias = true
        }
        
        val rect = RectF(0f, 0f, croppedBitmap.width.toFloat(), croppedBitmap.height.toFloat())
        // The same value is used for the x and y corner radii; a radius of 0 draws a plain
        // rectangle.
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        
        return result
    }
    
    /**
     * The class name and the radius are written to the digest, so instances with different radii
     * yield different digests. equals and hashCode agree with it.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // 向缓存键写入类名和半径
        messageDigest.update("${javaClass.name}$radius".toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is RoundedBitmapTransformation && other.radius == radius

    /**
     * Built from the same two inputs as equals, so equal instances get equal hashes.
     */
    override fun hashCode(): Int = Util.hashCode(javaClass.name.hashCode(), Util.hashCode(radius))
}
