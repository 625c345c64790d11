package unnamed

import android.webkit.MimeTypeMap
import java.io.File

object MediaScannerHelper {
	fun getMimeType(file: File): String {
		return MimeTypeMap.getFileExtensionFromUrl(file.path)
			.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it!!.lowercase()) }
			?: "*/*"
	}
}
