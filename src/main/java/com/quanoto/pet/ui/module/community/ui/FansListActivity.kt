/*
 * Lists the signed-in user's fans. onCreate hands the adapter the activity-owned data list, then
 * loadFansList fetches one batch and replaces that list's contents in place; because the adapter
 * holds the same list reference, notifyDataSetChanged is enough to show the new rows. Every
 * response path ends in updateEmptyState, which switches between the list and the empty panel.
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
import com.quanoto.pet.ui.module.community.model.FansListRequest
import com.quanoto.pet.ui.module.community.model.FansListResponse
import com.quanoto.pet.ui.module.community.model.FansUser
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FansListActivity : AppCompatActivity() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: FansListAdapter
    /**
     * Shared by reference with the adapter, so it must be mutated in place and never replaced.
     */
    private val data = mutableListOf<FansUser>()
    private lateinit var layoutEmptyState: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBarTransparent()
        setContentView(R.layout.activity_fans_list)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        recyclerView = findViewById(R.id.rv_fans_list)
        layoutEmptyState = findViewById(R.id.layout_empty_state)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = FansListAdapter(data)
        recyclerView.adapter = adapter
        loadFansList()
    }

    private fun loadFansList() {
        // With no signed-in user the request is sent with an empty id.
        val userId = AccountManager.getUserInfo()?.userId ?: ""
        // Arguments 1 and 20 are fixed; no later batches are requested here.
        val request = FansListRequest(userId, 1, 20)
        val call = NetworkService.getInstance(this).apiService.getFansList(request)
        call.enqueue(object : Callback<FansListResponse> {
            override fun onResponse(call: Call<FansListResponse>, response: Response<FansListResponse>) {
                if (response.isSuccessful && response.body()?.code == 200) {
                    // A missing data object or rows list becomes an empty list, so the clear below
                    // leaves the list empty and the empty panel shows.
                    val rows = response.body()?.data?.rows ?: emptyList()
                    data.clear()
                    data.addAll(rows)
                    adapter.notifyDataSetChanged()
                    updateEmptyState()
                } else {
                    // On failure the previous contents are kept; on the first load they are empty,
                    // so the empty panel appears beside the toast.
                    Toast.makeText(this@FansListActivity, "获取粉丝列表失败", Toast.LENGTH_SHORT).show()
                    updateEmptyState()
                }
            }
            override fun onFailure(call: Call<FansListResponse>, t: Throwable) {
                Toast.makeText(this@FansListActivity, "网络错误: ${t.message}", Toast.LENGTH_SHORT).show()
                updateEmptyState()
            }
        })
    }

    private fun updateEmptyState() {
        if (data.isEmpty()) {
            recyclerView.visibility = View.GONE
            layoutEmptyState.visibility = View.VISIBLE
            
            // The text is written each time the panel is shown.
            layoutEmptyState.findViewById<TextView>(R.id.tv_empty_text)?.text = "暂无粉丝"
        } else {
            recyclerView.visibility = View.VISIBLE
            layoutEmptyState.visibility = View.GONE
        }
    }
}
