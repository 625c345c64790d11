/*
 * A container activity that hosts PushPostFragment, with starters for each way of opening the post
 * editor. Each starter puts its data into Intent extras under plain string keys, together with an
 * int under "from_Scene": a caller-chosen value for the album or sign path, 2 for chat and 3 for a
 * saved edit. Any reader must use exactly these key spellings, including the mixed-case
 * from_Scene.
 */
package com.quanoto.pet.module.community.circle.push

import android.content.Context
import android.content.Intent
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment
import com.quanoto.pet.infra.log.KLLog

class PushPostActivity : KLBaseContainerActivity() {

    /**
     * A new fragment instance is returned on each call.
     */
    override fun createFragment(): KLBaseFragment {
        return PushPostFragment()
    }

    companion object {

        /**
         * Here fromScene comes from the caller, unlike the other starters. The title extra is
         * omitted entirely when tempTitle is null.
         */
        fun startFromAlbumOrSign(
            context: Context,
            fromScene: Int,
            selectedLocalMediaJson: String,
            tempTitle: String? = null,
        ) {
            val intent = Intent(context, PushPostActivity::class.java)
            // Logs the full media JSON at debug level before it is attached.
            KLLog.d("selectedLocalMediaJson------------$selectedLocalMediaJson")
            intent.putExtra("SELECTED_MEDIA_JSON", selectedLocalMediaJson)
            intent.putExtra("from_Scene", fromScene)
            if (tempTitle != null) {
                intent.putExtra("TEMP_TITLE", tempTitle)
            }
            context.startActivity(intent)
        }

        /**
         * The scene is fixed at 2. The message JSON extra is added only when it is present.
         */
        fun startFromChat(context: Context, petName: String, messageItemJson: String?) {
            val intent = Intent(context, PushPostActivity::class.java)
            intent.putExtra("from_Scene", 2)
            intent.putExtra("PET_NAME", petName)
            if (messageItemJson != null) {
                KLLog.d("messageItemJson------------$messageItemJson")
                intent.putExtra("MESSAGE_ITEM_JSON", messageItemJson)
            }
            context.startActivity(intent)
        }

        /**
         * The scene is fixed at 3, and the saved edit JSON is always attached.
         */
        fun startFromTemp(context: Context, lastPushPostEditTemp: String) {
            val intent = Intent(context, PushPostActivity::class.java)
            KLLog.d("lastPushPostEditTemp------------$lastPushPostEditTemp")
            intent.putExtra("from_Scene", 3)
            intent.putExtra("LAST_EDIT_TEMP_JSON", lastPushPostEditTemp)
            context.startActivity(intent)
        }
    }
}
