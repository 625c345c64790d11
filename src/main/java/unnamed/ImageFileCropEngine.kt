/*
 * Plugs UCrop into the picture selector as its crop step. onStartCrop builds the UCrop options and
 * hands UCrop a Glide-based image loader. It then launches cropping from the fragment's activity
 * and sends the result back to that fragment.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.quanoto.pet.infra.common.utils.dp2px
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import java.util.ArrayList

/**
 * 图片裁剪引擎
 *
 */
class ImageFileCropEngine(
	val useCustomStyle: Boolean
) : CropFileEngine {

	override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>, requestCode: Int) {
		val options = UCrop.Options()
		// The custom style gives a square 1:1 crop shown through a dimmed circular overlay with a
		// 2 dp stroke, and hides the frame, grid and bottom controls.
		if (useCustomStyle) {
			options.isUseCustomLoaderBitmap(true)
			options.setShowCropFrame(false)
			options.setShowCropGrid(false)
			options.setHideBottomControls(true)
			options.setCircleStrokeWidth(dp2px(2))
			options.setCircleStrokeColor(android.graphics.Color.parseColor("#A254FF"))
			options.setCircleDimmedLayer(true)
			options.withAspectRatio(1f, 1f)
		}
		val uCrop = UCrop.of(srcUri, destinationUri, dataSource)
		uCrop.withOptions(options)
		uCrop.setImageEngine(object : UCropImageEngine {
			override fun loadImage(context: Context, url: String, imageView: ImageView) {
				// Skips loading when ActivityCompatHelper rejects the context.
				if (!ActivityCompatHelper.assertValidRequest(context)) {
					return
				}
				Glide.with(context)
					.load(url)
					.override(180, 180)
					.into(imageView)
			}

			override fun loadImage(context: Context, url: Uri, maxWidth: Int, maxHeight: Int, call: UCropImageEngine.OnCallbackListener) {
				val builder: RequestBuilder<Bitmap> = Glide.with(context)
					.asBitmap()
					.load(url)
					.override(maxWidth, maxHeight)
				// UCrop receives the decoded bitmap, sized by maxWidth and maxHeight, through its
				// callback.
				builder.into(object : CustomTarget<Bitmap>() {
						override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
							call.onCall(resource)
						}

						// If the load is cleared before it finishes, the callback receives null
						// instead.
						override fun onLoadCleared(placeholder: Drawable?) {
							call.onCall(null)
						}
					})
			}
		})
		// The crop result returns to the fragment under requestCode.
		uCrop.start(fragment.requireActivity(), fragment, requestCode)
	}
}
