/*
 * Works like its two-value counterpart but binds only one value, target, and selects the handler
 * by caseIndex. Cases 0 to 19 forward to UI or DAO helpers. Cases 20 to 27 hold logic inline:
 * self-referencing collection and map text, type-projection text, adapters for plain and indexed
 * lambdas, a null filter with shared state, and polymorphic serial descriptor assembly. The
 * secondary constructor stores a no-argument function under case 23, which is the branch that
 * calls it.
 */
package com.quanoto.pet.db

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.view.View
import com.quanoto.pet.databinding.FragmentCustomTakePhotoBinding
import com.quanoto.pet.databinding.FragmentHelpFeedbackBinding
import com.quanoto.pet.databinding.FragmentLoginByPhoneVerCode2Binding
import com.quanoto.pet.databinding.FragmentLoginByPhoneVerCodeBinding
import com.quanoto.pet.databinding.FragmentPetQaConversationBinding
import com.quanoto.pet.deps.service.model.Resource
import com.quanoto.pet.infra.markdown.MarkdownView
import com.quanoto.pet.module.account.login.LoginByVerCodeFragment
import com.quanoto.pet.module.account.login.LoginByVerCodeFragment2
import com.quanoto.pet.module.community.circle.message.comment.MessageCommentFragment
import com.quanoto.pet.module.community.circle.message.favorite.MessageFavoriteFragment
import com.quanoto.pet.module.community.circle.message.follow.MessageFansFollowFragment
import com.quanoto.pet.module.community.circle.message.like.MessageLikeFragment
import com.quanoto.pet.module.community.circle.tab.discover.PetCircleDiscoverFragment
import com.quanoto.pet.module.community.circle.tab.follow.FollowUserPostFragment
import com.quanoto.pet.module.community.qa.PetQaConversationFragment
import com.quanoto.pet.module.community.qa.viewholder.PetQaRecommendQuestionsViewHolder
import com.quanoto.pet.module.conversation.base.BaseConversationFragment
import com.quanoto.pet.module.conversation.base.viewholder.common.ReceiveTextMessageViewHolder
import com.quanoto.pet.module.photo.take.CustomTakePhotoActivity
import com.quanoto.pet.module.photo.take.CustomTakePhotoFragment
import com.quanoto.pet.module.settings.feedback.HelpFeedbackFragment
import com.quanoto.pet.module.settings.logtest.LogTestInfoFragment
import com.quanoto.pet.module.user.home.UserPostFragment
import kotlin.collections.AbstractCollection
import kotlin.collections.AbstractMap
import kotlin.collections.IndexedValue
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.internal.StringSerializer

// One-argument callback that dispatches to the handler selected by caseIndex.
class SwitchCallback(val target: Any?, val caseIndex: Int) :
    (Any?) -> Any? {

    // Wraps a no-argument function; the callback argument is ignored.
    constructor(function: () -> Any?) : this(function, 23)

    /**
     * caseIndex is read on every call, and target is cast to a type that depends on the case. A
     * mismatch throws ClassCastException only when invoke runs.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            // The Continuation passed in drives the DAO's delete-all as a coroutine step, and the
            // helper's result is returned as-is.
            0 -> return MessageItemDao_Impl.runDeleteAll(target as MessageItemDao_Impl, p1 as Continuation<*>)
            1 -> return MarkdownView.dispatchCodeCopy(target as MarkdownView, p1 as String)
            2 -> return LoginByVerCodeFragment.handleAgreementCheckClick(target as FragmentLoginByPhoneVerCodeBinding, p1 as View)
            3 -> return LoginByVerCodeFragment2.onAgreementCheckClicked(target as FragmentLoginByPhoneVerCode2Binding, p1 as View)
            // Cases 4 to 9 and 19 forward a Resource emission to the matching list screen.
            4 -> return MessageCommentFragment.onCommentResource(target as MessageCommentFragment, p1 as Resource)
            5 -> return MessageFavoriteFragment.onFavoriteResource(target as MessageFavoriteFragment, p1 as Resource)
            6 -> return MessageFansFollowFragment.onFansFollowResource(target as MessageFansFollowFragment, p1 as Resource)
            7 -> return MessageLikeFragment.onLikeResource(target as MessageLikeFragment, p1 as Resource)
            8 -> return PetCircleDiscoverFragment.onDiscoverResource(target as PetCircleDiscoverFragment, p1 as Resource)
            9 -> return FollowUserPostFragment.onFollowPostResource(target as FollowUserPostFragment, p1 as Resource)
            10 -> return PetQaConversationFragment.onInputTextChanged(target as FragmentPetQaConversationBinding, p1 as Editable)
            11 -> return PetQaRecommendQuestionsViewHolder.onRefreshClicked(target as PetQaRecommendQuestionsViewHolder, p1 as View)
            12 -> return BaseConversationFragment.onRefreshEnabledChanged(target as BaseConversationFragment, p1 as Boolean)
            13 -> return ReceiveTextMessageViewHolder.copyRawContent(target as ReceiveTextMessageViewHolder, p1 as View)
            // Cases 14 and 15 unbox p1 to Boolean, so a null argument throws before the activity
            // helper runs.
            14 -> return CustomTakePhotoActivity.launchFromContext(target as Context, p1 as Boolean)
            15 -> return CustomTakePhotoActivity.launchForResultFromActivity(target as Activity, p1 as Boolean)
            16 -> return CustomTakePhotoFragment.hidePreviewOnClick(target as FragmentCustomTakePhotoBinding, p1 as View)
            17 -> return HelpFeedbackFragment.onFeedbackTextChanged(target as FragmentHelpFeedbackBinding, p1 as Editable)
            18 -> return LogTestInfoFragment.onBackClick(target as LogTestInfoFragment, p1 as View)
            19 -> return UserPostFragment.onUserPostResource(target as UserPostFragment, p1 as Resource)
            // Prints the collection's placeholder instead of recursing when the collection
            // contains itself. A null element gives "null" through Kotlin's nullable toString.
            20 -> return if (p1 === target as AbstractCollection<*>) "(this Collection)" else p1.toString()
            21 -> {
                val p = p1 as Map.Entry<*, *>
                val container = target as AbstractMap<*, *>
                return buildString {
                    // Each side of the entry is checked by identity against the map. For example,
                    // key "a" mapped to the map itself renders as "a=(this Map)".
                    append(if (p.key === container) "(this Map)" else p.key.toString())
                    append('=')
                    append(if (p.value === container) "(this Map)" else p.value.toString())
                }
            }

            22 -> {
                val p = p1 as KTypeProjection
                // A null variance marks a star projection, which prints as "*" without looking at
                // the type.
                return when (p.variance) {
                    null -> "*"
                    else -> {
                        // A TypeReference is rendered through asString(true), and any other type
                        // through toString. INVARIANT leaves this text bare, while IN and OUT
                        // prefix it with "in " or "out ".
                        var str = (p.type as? TypeReference)?.asString(true) ?: p.type.toString()
                        when (p.variance) {
                            KVariance.INVARIANT -> {}
                            KVariance.IN -> str = "in $str"
                            KVariance.OUT -> str = "out $str"
                            else -> throw NoWhenBranchMatchedException()
                        }
                        str
                    }
                }
            }

            // This is the index the secondary constructor assigns, so the wrapped function runs
            // and p1 is never read.
            23 -> return (target as Function0<*>).invoke()
            // The IndexedValue is split into index and value for a two-argument predicate. For
            // example, IndexedValue(2, "x") calls target(2, "x") and returns its Boolean.
            24 -> return (target as Function2<Int, Any?, Boolean>).invoke(
                (p1 as IndexedValue<*>).component1(),
                p1.component2()
            )

            // Rejects only the first null element.
            25 -> {
                // The BooleanRef lives outside this instance and persists across calls, so the
                // input must be fed in order. For example, [a, null, null] yields true, false,
                // true.
                val seenNull = target as Ref.BooleanRef
                if (!seenNull.element && p1 == null) {
                    seenNull.element = true
                    return false
                }
                return true
            }

            // Adds a "type" string element and a contextual "value" element.
            26 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("type", StringSerializer.descriptor)
                // Names the value descriptor after the base class. For a base class whose simple
                // name is Animal, the result is "kotlinx.serialization.Polymorphic<Animal>", and a
                // null simple name prints as "null".
                val serialName =
                    "kotlinx.serialization.Polymorphic<" + (target as PolymorphicSerializer<*>).baseClass.simpleName + ">"
                val kind: SerialKind = SerialKind.CONTEXTUAL
                val typeParameters = emptyArray<SerialDescriptor>()
                // With the fixed non-blank prefix and the CONTEXTUAL kind, neither guard can throw
                // here. They mirror the checks of the library's descriptor builder.
                if (serialName.isBlank()) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                if (kind == StructureKind.CLASS) {
                    throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                }
                // A fresh builder with no elements added is created solely to build the contextual
                // descriptor for "value", which has an empty type parameter list.
                val elementsBuilder = ClassSerialDescriptorBuilder(serialName)
                builder.element(
                    "value",
                    SerialDescriptorImpl(
                        serialName,
                        kind, elementsBuilder.b.size, typeParameters.toList(), elementsBuilder
                    )
                )
                // Unit is the result the descriptor builder block is expected to return.
                return Unit
            }

            // p1 must be an Int that is a valid index for both lookups on target, otherwise the
            // lookup throws. The two parts are joined with ": ".
            27 -> return (target as SerialDescriptorImpl).e[p1 as Int] + ": " + target.f[p1].f()
            else -> {
                // Any caseIndex above 27 or below 0 returns Unit without reading target or p1.
                return Unit
            }
        }
    }
}
