/*
 * Implements seven single-method callback interfaces in one class and routes most overrides to a
 * static helper picked by the constructor's kind. Only the number formatter computes its own
 * result. Nothing but kind is stored, so calls are independent and can come in any order. Each
 * interface reads its own set of kind values and sends every unlisted value to a default branch,
 * so one kind can select different targets in different methods.
 */
package app.bridge

import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.media3.common.Bundleable
import androidx.media3.common.DebugViewProvider
import com.loper7.date_time_picker.number_picker.NumberPicker
import java.text.DateFormatSymbols
import java.util.Locale

// One instance serves many small callbacks; kind selects what each call forwards to.
class KindDispatcher(val kind:Int):
    NumberPicker.Formatter,DoubleFunction,TextInclusionStrategy,androidx.compose.ui.text.input.VisualTransformation,Interpolator,
    Bundleable.Creator<Bundleable>,DebugViewProvider{
    /**
     * Kind 0 zero-pads values below 10, so 7 gives "07". Any other kind turns 1..12 into a US
     * month name cut to three letters, so 3 gives "Mar", and prints values outside that range as
     * plain digits.
     */
    override fun b(value:Int):String{
        val s=value.toString()
        return when(kind){
            0->if(value<10)"0$s"else s
            else->if(value in 1..12){val ms=DateFormatSymbols(Locale.US).months
                ms[value-1].let{if(it.length>3)it.substring(0,3)else it}}else s
        }
    }
    override fun filter(text:AnnotatedString)=androidx.compose.ui.text.input.VisualTransformation.a(text)
    /**
     * Kind 24 has no branch, so it and every value outside 20..28 fall through to the
     * ads-configuration creator.
     */
    override fun fromBundle(bundle:android.os.Bundle):androidx.media3.common.Bundleable=
        when(kind){20->androidx.media3.common.AdPlaybackState.a(bundle)
            21->androidx.media3.common.AdPlaybackState.AdGroup.a(bundle)
            22->androidx.media3.common.AudioAttributes.a(bundle)
            23->androidx.media3.common.ColorInfo.a(bundle)
            25->androidx.media3.common.DeviceInfo.a(bundle)
            26->androidx.media3.common.Format.a(bundle)
            27->androidx.media3.common.HeartRating.b(bundle)
            28->androidx.media3.common.MediaItem.a(bundle)
            else->androidx.media3.common.MediaItem.AdsConfiguration.a(bundle)}
    /**
     * Kinds 13..18 each pick their own Transition helper, and every other kind uses Transition.b.
     */
    override fun getInterpolation(v:Float):Float=
        when(kind){
            13->Transition.a(v);14->Transition.h(v);15->Transition.f(v);16->Transition.e(v)
            17->Transition.c(v);18->Transition.g(v);else->Transition.b(v)
        }
    /**
     * Kinds 2..7 go to ColorSpaces helpers, and any other kind goes to Rgb.e.
     */
    override fun invoke(value:Double):Double=
        when(kind){2->ColorSpaces.b(value);3->ColorSpaces.e(value);4->ColorSpaces.c(value)
            5->ColorSpaces.f(value);6->ColorSpaces.d(value);7->ColorSpaces.a(value)
            else->Rgb.e(value)}
    override fun getDebugPreviewSurfaceView(width:Int,height:Int):android.view.SurfaceView=
        DebugViewProvider.a(width,height)
    /**
     * Kinds 9 and 10 pick their own helpers, and every other kind uses Companion.b.
     */
    override fun isIncluded(sourceBounds:androidx.compose.ui.geometry.Rect,targetBounds:androidx.compose.ui.geometry.Rect)=
        when(kind){
            9->TextInclusionStrategy.Companion.c(sourceBounds,targetBounds)
            10->TextInclusionStrategy.Companion.a(sourceBounds,targetBounds)
            else->TextInclusionStrategy.Companion.b(sourceBounds,targetBounds)
        }
}
