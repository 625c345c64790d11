/*
 * Shows the signed-in user's followed accounts in a vertical list, with an empty-state panel when
 * there are none. onCreate wires the views and adapter, then calls loadFocusList, which fetches
 * the list asynchronously and rewrites the shared data list in place. The adapter holds a
 * reference to that same list, so clearing and refilling it and then calling notifyDataSetChanged
 * is what updates the screen. When an unfollow succeeds, the adapter calls back into
 * loadFocusList, which reloads the whole list. Every outcome, whether success, server error or
 * network failure, ends in updateEmptyState.
 */
package com.quanoto.pet.ui.module.community.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.common.kts.statusBarTransparent
import com.quanoto.pet.ui.module.community.api.NetworkService
import com.quanoto.pet.ui.module.community.model.FocusListRequest
import com.quanoto.pet.ui.module.community.model.FocusListResponse
import com.quanoto.pet.ui.module.community.model.FocusUser
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FollowListActivity : AppCompatActivity() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutEmptyState: View
    /**
     * The adapter reads this list by reference, so only its contents change; it is a val and is
     * never replaced.
     */
    private val data = mutableListOf<FocusUser>()
    private lateinit var adapter: FollowListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBarTransparent()
        setContentView(R.layout.activity_follow_list)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }

        recyclerView = findViewById(R.id.rv_follow_list)
        layoutEmptyState = findViewById(R.id.layout_empty_state)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // After an unfollow, this callback reloads the full list from the server instead of
        // removing one row locally.
        adapter = FollowListAdapter(data) { loadFocusList() }
        recyclerView.adapter = adapter
        loadFocusList()
    }

    private fun loadFocusList() {
        // When no user info is stored, the request is still sent, with an empty id.
        val userId = AccountManager.getUserInfo()?.userId ?: ""
        val request = FocusListRequest(userId, 1, 20)
        NetworkService.getInstance(this).apiService.getFocusList(request).enqueue(object :
            Callback<FocusListResponse> {
            override fun onResponse(call: Call<FocusListResponse>, response: Response<FocusListResponse>) {
                // An HTTP success alone is not enough: the body's code must also be 200, and a
                // missing body counts as failure.
                if (response.isSuccessful && response.body()?.code == 200) {
                    // Null data or null rows become an empty list, which then shows the empty
                    // state.
                    val list = response.body()?.data?.rows ?: emptyList()
                    val users = list.map { FocusUser(it.userId, it.nickName, it.profileUrl, null, null) }
                    data.clear()
                    data.addAll(users)
                    adapter.notifyDataSetChanged()
                    updateEmptyState()
                } else {
                    Toast.makeText(this@FollowListActivity, "获取关注列表失败", Toast.LENGTH_SHORT).show()
                    // On failure the previous rows stay in data, so the empty panel appears only
                    // if nothing was loaded before.
                    updateEmptyState()
                }
            }
            override fun onFailure(call: Call<FocusListResponse>, t: Throwable) {
                Toast.makeText(this@FollowListActivity, "网络错误: ${t.message}", Toast.LENGTH_SHORT).show()
                updateEmptyState()
            }
        })
    }

    /**
     * Chooses between the list and the empty panel based only on whether data is empty.
     */
    private fun updateEmptyState() {
        if (data.isEmpty()) {
            recyclerView.visibility = View.GONE
            layoutEmptyState.visibility = View.VISIBLE
            val tv = layoutEmptyState.findViewById<TextView>(R.id.tv_empty_text)
            tv?.text = "暂无关注"
        } else {
            recyclerView.visibility = View.VISIBLE
            layoutEmptyState.visibility = View.GONE
        }
    }
}
