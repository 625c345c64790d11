/*
 * Renders the opening reply row of a Q&A conversation, with a loading text and an icon that can
 * orbit in a small circle. The base receive holder handles the common reply layout. This class
 * supplies its own layout, a Q&A avatar when hosted in PetQaConversationFragment, and a debug log
 * of the bound message.
 */
package com.quanoto.pet.module.community.qa.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.TextView
import com.quanoto.pet.R
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.module.community.qa.PetQaConversationFragment
import com.quanoto.pet.module.conversation.base.BaseConversationFragment
import com.quanoto.pet.module.conversation.base.viewholder.common.BaseReceiveMessageViewHolder
import kotlin.math.cos
import kotlin.math.sin

open class PetQaReceiveStartViewHolder(context: Context, parent: ViewGroup, fragment: BaseConversationFragment) : BaseReceiveMessageViewHolder(createView(parent), parent, fragment) {

    companion object {
        fun createView(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.item_pet_qa_receive_start, parent, false)
        }
    }

    val tvLoading = itemView.findViewById<TextView>(R.id.tv_loading)

    val ivLoading = itemView.findViewById<ImageView>(R.id.iv_loading)

    private var circleAnimation: Animation? = null

    /**
     * 开始画圆路径动画
     * 控制加载图标在圆形路径上移动
     */
    private fun startCirclePathAnimation() {
        // 创建圆周运动动画
        circleAnimation = object : Animation() {
            // The center is captured once, when the animation is created, from the icon's current
            // position and size, so the icon orbits around wherever it sat at that moment. width /
            // 2 is integer division, so a width of 25 px gives 12.
            private val centerX = ivLoading.x + ivLoading.width / 2
            private val centerY = ivLoading.y + ivLoading.height / 2
            private val radius = dp2px(5)

            public override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                super.applyTransformation(interpolatedTime, t)

                // 计算角度（从0到2π）
                val angle = 2 * Math.PI * interpolatedTime

                // 计算新的位置
                val newX = (centerX + radius * cos(angle)).toFloat()
                // At interpolatedTime 0 the icon's center lies one radius to the right of the
                // center point. At 0.25 the angle is π/2, so it lies one radius below, because
                // screen y grows downward.
                val newY = (centerY + radius * sin(angle)).toFloat()

                // 设置图标位置
                ivLoading.x = newX - ivLoading.width / 2
                // Half the width and height are subtracted because x and y set the view's top-left
                // corner, not its center.
                ivLoading.y = newY - ivLoading.height / 2
            }
        }
        circleAnimation?.apply {
            duration = 1000 // 1秒转完一圈
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE // 无限循环
            // With a linear interpolator and a 1000 ms duration, time maps evenly to angle, so the
            // icon covers a quarter circle every 250 ms and repeats without end.
            fillAfter = true // 保持动画结束位置
        }
        // 启动动画
        ivLoading.startAnimation(circleAnimation)
    }

    override fun customAvatarHeadRes(): Any? {

        // Only the Q&A fragment gets the fixed Q&A avatar drawable; other hosts fall back to the
        // base class's choice.
        if (fragment is PetQaConversationFragment) {
            return R.drawable.ic_pet_qa_avatar
        }
        return super.customAvatarHeadRes()
    }

    override fun onBind() {
        // Serializes the whole message to JSON on every bind, only for the debug log.
        KLLog.d("adapter:------------- ReceiveStartMessageViewHolder>> message:\n" + message.toJson())
    }
}
