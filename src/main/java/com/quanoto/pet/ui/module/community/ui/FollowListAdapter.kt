/*
 * Binds followed users into rows and handles unfollowing. Each row loads its avatar with Glide and
 * opens the user's home page when the avatar is tapped. Tapping the followed button shows a
 * two-button confirmation dialog. Confirming calls unfollowUser, which sends the request and, on
 * success, dismisses the dialog and invokes onUnfollowSuccess so the owner can reload. The adapter
 * never changes data itself; the owner updates the list and must notify the adapter.
 */
package com.quanoto.pet.ui.module.community.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.module.user.home.UserHomePageActivity
import com.quanoto.pet.ui.module.community.api.ApiResponse
import com.quanoto.pet.ui.module.community.api.NetworkService
import com.quanoto.pet.ui.module.community.model.FocusUser
import com.quanoto.pet.ui.module.community.model.FocusUserRequest
import de.hdodenhof.circleimageview.CircleImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Both binding and getItemCount read data live, so it must be the same list instance the owner
 * updates.
 */
class FollowListAdapter(
    private val data: List<FocusUser>,
    private val onUnfollowSuccess: () -> Unit
) : RecyclerView.Adapter<FollowListAdapter.FollowViewHolder>() {

    /**
     * Looks up the row's child views once, when the holder is created, so binding does not repeat
     * findViewById.
     */
    class FollowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: CircleImageView = view.findViewById(R.id.iv_avatar)
        val nickname: TextView = view.findViewById(R.id.tv_nickname)
        val intro: TextView = view.findViewById(R.id.tv_intro)
        val btnFollowed: TextView = view.findViewById(R.id.btn_followed)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_follow_user, parent, false)
        return FollowViewHolder(view)
    }

    override fun onBindViewHolder(holder: FollowViewHolder, position: Int) {
        val user = data[position]
        Glide.with(holder.avatar.context).load(user.profileUrl).into(holder.avatar)
        holder.nickname.text = user.nickName
        // A null introduction sets empty text, so a recycled row does not keep the previous user's
        // introduction.
        holder.intro.text = user.introduce ?: ""
        holder.btnFollowed.text = "已关注"

        // 已关注按钮点击事件，弹出Dialog确认
        holder.btnFollowed.setOnClickListener {
            val context = holder.itemView.context
            // The listener is replaced on every bind, so it always captures the user now shown in
            // this row. The first button only closes the dialog. The second starts the request and
            // leaves the dialog open until the request succeeds.
            val dialog = KLAlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("确定不再关注\"${user.nickName}\"了吗？")
                .addButton(text = "我再想想") { it.dismiss() }
                .addButton(text = "取消关注") { dialogInterface ->
                    unfollowUser(user, context, dialogInterface)
                }
                .build()
            dialog.show()
        }

        // 点击头像跳转用户主页
        holder.avatar.setOnClickListener {
            // Uses the row's own userId, captured when the row was bound.
            UserHomePageActivity.start(holder.itemView.context, user.userId)
        }
    }

    override fun getItemCount(): Int = data.size

    // 取消关注网络请求
    private fun unfollowUser(user: FocusUser, context: Context, dialog: KLAlertDialog) {
        // When no user info is stored, the follower id is sent as an empty string.
        val followerUserId = AccountManager.getUserInfo()?.userId?.toString() ?: ""
        val followedUserId = user.userId.toString()
        NetworkService.getInstance(context).apiService.unfocusUser(
            FocusUserRequest(followerUserId, followedUserId)
        ).enqueue(object : Callback<ApiResponse<Any>> {
            override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
                if (response.isSuccessful && response.body()?.code == 200) {
                    Toast.makeText(context, "已取消关注", Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                    // The owner's callback triggers a full reload, which is what removes this user
                    // from the list.
                    onUnfollowSuccess() // 刷新列表
                } else {
                    // The dialog stays open here and in onFailure, so pressing the confirm button
                    // again retries the request.
                    Toast.makeText(context, "取消关注失败", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                Toast.makeText(context, "网络错误: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
