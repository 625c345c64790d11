/*
 * Binds FansUser rows to item views and handles two taps per row. The relation button sends a
 * focus request from the current user to the row's user; on success it recreates the hosting
 * FansListActivity, which reloads the whole list from the server instead of patching the row.
 * Tapping the avatar opens that user's home page. The adapter only reads the list it is given;
 * FansListActivity owns and refills it.
 */
package com.quanoto.pet.ui.module.community.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.module.user.home.UserHomePageActivity
import com.quanoto.pet.ui.module.community.api.ApiResponse
import com.quanoto.pet.ui.module.community.api.NetworkService
import com.quanoto.pet.ui.module.community.model.FansUser
import com.quanoto.pet.ui.module.community.model.FocusUserRequest
import de.hdodenhof.circleimageview.CircleImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Held as a read-only List, but its contents change in FansListActivity, which must notify the
 * adapter afterwards.
 */
class FansListAdapter(private val data: List<FansUser>) : RecyclerView.Adapter<FansListAdapter.FansViewHolder>() {
    class FansViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: CircleImageView = view.findViewById(R.id.iv_avatar)
        val nickname: TextView = view.findViewById(R.id.tv_nickname)
        val intro: TextView = view.findViewById(R.id.tv_intro)
        val btnRelation: TextView = view.findViewById(R.id.btn_relation)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FansViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fans_user, parent, false)
        return FansViewHolder(view)
    }
    override fun getItemCount() = data.size
    override fun onBindViewHolder(holder: FansViewHolder, position: Int) {
        val user = data[position]
        Glide.with(holder.avatar.context)
            .load(user.profileUrl)
            .into(holder.avatar)
        holder.nickname.text = user.nickName
        // A null introduction is bound as empty text so a recycled row does not keep the previous
        // user's text.
        holder.intro.text = user.introduce ?: ""
        // 关注状态文案
        holder.btnRelation.text = when (user.isUserFocus) {
            1 -> "已关注"
            2 -> "回关"
            3 -> "互相关注"
            else -> ""
        }
        holder.btnRelation.setOnClickListener(null)
        holder.btnRelation.setOnClickListener {
            // With no signed-in user the request carries an empty current id.
            val currentUserId = AccountManager.getUserInfo()?.userId?.toString() ?: ""
            val toUserId = user.userId.toString()
            val api = NetworkService.getInstance(holder.itemView.context).apiService
            // The same focusUser request is sent whatever label the button shows. The user
            // captured at bind time is the target even if the holder is rebound before the reply.
            api.focusUser(FocusUserRequest(currentUserId, toUserId)).enqueue(object : Callback<ApiResponse<Any>> {
                override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
                    if (response.isSuccessful && response.body()?.code == 200) {
                        Toast.makeText(holder.itemView.context, "关注成功", Toast.LENGTH_SHORT).show()
                        
                        // Recreation happens only when the row's context is the FansListActivity
                        // itself; under any other host only the toast appears.
                        val activity = holder.itemView.context as? Activity
                        activity?.runOnUiThread {
                            // 重新创建Activity以刷新数据
                            holder.itemView.context.let { context ->
                                if (context is FansListActivity) {
                                    context.recreate()
                                }
                            }
                        }
                    } else {
                        // The server's own message is preferred and the generic text is used only
                        // when the body or message is null.
                        val errorMessage = response.body()?.message ?: "关注失败"
                        Toast.makeText(holder.itemView.context, errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
                override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                    Toast.makeText(holder.itemView.context, "网络错误: ${t.message}", Toast.LENGTH_SHORT).show()
                }
            })
        }
        holder.avatar.setOnClickListener {
            // The row's userId is passed as-is to the home page.
            UserHomePageActivity.start(holder.itemView.context, user.userId)
        }
    }
}
