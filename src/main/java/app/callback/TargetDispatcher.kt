/*
 * Adapts one stored target object to many callback interfaces. Each override casts target to the
 * type its callback needs, then calls a static helper or a method on it. A dispatcher therefore
 * works only for the callback that matches its target's type; any other call fails with
 * ClassCastException. Where several targets share an interface, kind chooses the branch, and each
 * method has its own default. Only the bottom-sheet accessibility command and the date picker
 * listener hold real logic: one toggles sheet state, the other rebuilds a calendar and clamps the
 * day.
 */
package app.callback

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart
import androidx.camera.core.impl.CameraRepository
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.os.CancellationSignal
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentKt
import androidx.fragment.app.FragmentResultListener
import androidx.media3.common.FlagSet
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.Tracks
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.mp4.Track
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.common.base.Function
import com.google.common.collect.ImmutableList
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.network.sse.EventSource
import com.quanoto.pet.infra.network.sse.EventSourceListener
import com.quanoto.pet.infra.network.sse.EventSources
import com.quanoto.pet.module.community.qa.viewholder.PetQaMoreQuestionsViewHolder
import com.quanoto.pet.module.community.qa.viewholder.PetQaRecommendQuestionsViewHolder
import com.quanoto.pet.module.conversation.list.ConversationPetListFragment
import com.quanoto.pet.module.pet.category.SelectPetCategoryFragment
import com.quanoto.pet.module.pet.tag.SetPetTagFragment
import com.quanoto.pet.module.pet.temp.AddPetTempFragment
import com.loper7.date_time_picker.controller.BaseDateTimeController
import com.loper7.date_time_picker.controller.DateTimeController
import com.loper7.date_time_picker.number_picker.NumberPicker
import java.util.Calendar
import kotlin.jvm.functions.Function2

// Forwards each callback to the wrapped target; kind selects the target where one interface serves several.
class TargetDispatcher(val target:Any,val kind:Int):
    NumberPicker.OnValueChangeListener,CallbackToFutureAdapter.Resolver<Any?>,Interpolator,
    InputConnectionCompat.OnCommitContentListener,FragmentResultListener,
    CancellationSignal.OnCancelListener,ListenerSet.Event<Any?>,ListenerSet.IterationFinishedEvent<Any?>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,BinarySearchSeeker.SeekTimestampConverter,
    Function<Any?,Any?>,Consumer<Any?>,AccessibilityViewCommand,KLBaseAdapter.OnItemClickListener<Any?>,
    ActivityResultCallback<Any?>,EventSource.Factory {

    /**
     * Target must be the View that receives the committed content.
     */
    override fun onCommitContent(contentInfo:InputContentInfoCompat,flags:Int,opts:android.os.Bundle?):Boolean
        =InputConnectionCompat.a(target as android.view.View,contentInfo,flags,opts)
    /**
     * Kind 16 hands the cues to the extractor's helper; every other kind appends them to a list
     * builder that the caller owns and builds later.
     */
    override fun accept(t:Any?){
        when(kind){
            16->SubtitleExtractor.a(target as SubtitleExtractor,t as CuesWithTiming)
            else->(target as ImmutableList.Builder<Any?>).add(t as CuesWithTiming)}}
    /**
     * Ignores kind and always rewrites the track through the fragmented MP4 extractor.
     */
    override fun apply(input:Any?):Any?=(target as FragmentedMp4Extractor).modifyTrack(input as Track)
    /**
     * Kinds 1..4 resolve through camera helpers, and any other kind treats target as an
     * AudioSource. Each branch passes the completer on unchanged.
     */
    override fun attachCompleter(completer:CallbackToFutureAdapter.Completer<Any?>):Any?=
        when(kind){
            1->WaitForRepeatingRequestStart.b(target as WaitForRepeatingRequestStart,completer)
            2->CameraRepository.b(target as CameraRepository,completer)
            3->androidx.camera.core.impl.LiveDataObservable.a(target as androidx.camera.core.impl.LiveDataObservable,completer)
            4->androidx.camera.core.impl.utils.futures.Futures.a(target as com.google.common.util.concurrent.ListenableFuture<*>,completer)
            else->androidx.camera.video.internal.audio.AudioSource.a(target as androidx.camera.video.internal.audio.AudioSource,completer)}
    /**
     * The iteration-finished form of the listener event receives the player, the listener and the
     * accumulated flags.
     */
    override fun invoke(value:Any?,flags:FlagSet){
        SimpleBasePlayer.t(target as androidx.media3.common.SimpleBasePlayer,value as Player.Listener,flags)
    }
    /**
     * The per-listener event form: kind 10 reports Tracks, and every other kind reports
     * MediaMetadata to the listener.
     */
    override fun invoke(changed:Any?){
        when(kind){
            10->SimpleBasePlayer.d(target as Tracks,changed as Player.Listener)
            else->SimpleBasePlayer.G(target as MediaMetadata,changed as Player.Listener)
        }
    }
    override fun onFragmentResult(requestKey:String,result:android.os.Bundle)
        =FragmentKt.a(target as Function2<String,android.os.Bundle,Unit>,requestKey,result)
    override fun createAdaptiveTrackSelection(definition:ExoTrackSelection.Definition)
        =RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory,definition)
    /**
     * Here target is a String handed with the progress value to Transition.d.
     */
    override fun getInterpolation(v:Float):Float=Transition.d(target as String,v)
    override fun onCancel()=androidx.fragment.app.SpecialEffectsController.Operation.a(target as androidx.fragment.app.SpecialEffectsController.Operation)
    /**
     * Converts a time in microseconds into a FLAC sample number, which the binary search seeker
     * uses as its target.
     */
    override fun timeUsToTargetTime(timeUs:Long):Long=(target as FlacStreamMetadata).getSampleNumber(timeUs)
    /**
     * Kinds 19, 20 and 22 pick their screens, and every other kind, 21 included, goes to the tag
     * fragment.
     */
    override fun onClick(adapter:KLBaseAdapter<*>,view:android.view.View,position:Int){
        when(kind){
            19->PetQaMoreQuestionsViewHolder.onItemClick(target as PetQaMoreQuestionsViewHolder,adapter,view,position)
            20->PetQaRecommendQuestionsViewHolder.onItemClicked(target as PetQaRecommendQuestionsViewHolder,adapter,view,position)
            22->SelectPetCategoryFragment.onCategoryItemClick(target as SelectPetCategoryFragment,adapter,view,position)
            else->SetPetTagFragment.onTagItemClick(target as SetPetTagFragment,adapter,view,position)
        }
    }
    override fun perform(view:android.view.View,arguments:AccessibilityViewCommand.CommandArguments?):Boolean{
        val drag=target as BottomSheetDragHandleView
        // With drag.c false the command reports unhandled and leaves the sheet as it is.
        if(!drag.c)return false
        val behavior=drag.a;val allow=behavior.b
        // The local target shadows the property from here on, so the handle is reached only
        // through drag.
        val target=when(behavior.L){
            // From expanded or collapsed, allow true moves to the opposite state and false moves
            // to half-expanded. Any other current state goes to expanded if drag.d is set and to
            // collapsed otherwise.
            BottomSheetBehavior.STATE_EXPANDED->if(allow)BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_HALF_EXPANDED
            BottomSheetBehavior.STATE_COLLAPSED->if(allow)BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HALF_EXPANDED
            else->if(drag.d)BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        }
        // Returning true reports the accessibility command as performed.
        behavior.c(target);return true
    }
    override fun newEventSource(request:okhttp3.Request,listener:EventSourceListener):EventSource
        =EventSources.createEventSource(target as okhttp3.Call.Factory,request,listener)
    /**
     * Kind 21 delivers the result to the conversation list, and every other kind goes to the
     * add-pet screen.
     */
    override fun onActivityResult(result:Any?){
        when(kind){
            21->ConversationPetListFragment.onDataResult(target as ConversationPetListFragment,result as ActivityResult)
            else->AddPetTempFragment.onBreedResult(target as AddPetTempFragment,result as ActivityResult)
        }
    }
    override fun a(){
        // Clearing first leaves any field whose picker is absent unset, so no value survives from
        // an earlier selection.
        val dialog=target as DateTimeController;val cal=dialog.calendar;cal.clear()
        dialog.a?.let{cal.set(Calendar.YEAR,it.value)}
        // Month pickers count from 1 while Calendar.MONTH counts from 0, so May (5) is stored as
        // 4.
        dialog.b?.let{cal.set(Calendar.MONTH,it.value-1)}
        // Receives the same zero-based month. Without a month picker, (0 - 1) gives -1.
        val limit=BaseDateTimeController.b(dialog.a?.value,(dialog.b?.value?:0)-1)
        // Lowers the day when it is at or above limit. If the day is 31 and limit is 30, the
        // picker and calendar both get 30.
        if((dialog.c?.value?:0)>=limit)dialog.c?.value=limit
        // Runs after the clamp, so the calendar gets the corrected day.
        dialog.c?.let{cal.set(Calendar.DAY_OF_MONTH,it.value)}
        dialog.d?.let{cal.set(Calendar.HOUR_OF_DAY,it.value)}
        dialog.e?.let{cal.set(Calendar.MINUTE,it.value)}
        dialog.f?.let{cal.set(Calendar.SECOND,it.value)}
        // Called only after every field is set, so both see the finished calendar.
        dialog.c();dialog.d()
    }
}
