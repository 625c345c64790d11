/*
 * Shows the community entrance screen: a two-column grid of pet-circle entries on top and a
 * vertical ask list below, both fed from the view model's entranceData. initListener sets the
 * layout managers, hides the title text and wires three header buttons to short toasts. It then
 * observes the LiveData; each emission builds fresh adapters and submits their lists, skipping any
 * part whose list is null.
 */
package com.quanoto.pet.ui.module.community.entrance

import android.content.Context
import android.content.Intent
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.quanoto.pet.databinding.ActivityCommunityEntranceBinding
import com.quanoto.pet.ui.base.BaseActivity
import com.quanoto.pet.util.ToastUtils

class CommunityEntranceActivity : BaseActivity<CommunityEntranceViewModel,ActivityCommunityEntranceBinding>(){

    /**
     * Assigned only inside the observer, so reading either adapter before an emission with a
     * non-null list throws UninitializedPropertyAccessException.
     */
    lateinit var topAdapter: CommunityPetCircleAdapter
    lateinit var bottomAdapter: CommunityAskAdapter

    companion object{
        fun start(context: Context){
            val intent = Intent(context,CommunityEntranceActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initListener() {
        super.initListener()

        binding.rvPetCircle.layoutManager = GridLayoutManager(this,2)
        binding.recycler.layoutManager = LinearLayoutManager(this)

        // tvTitle is hidden only when getTitleBar() returns non-null.
        getTitleBar()?.apply {
            binding.tvTitle.isVisible = false
        }

        binding.llRight1.setOnClickListener {
            ToastUtils.showShort(this@CommunityEntranceActivity,"宠圈模块")
        }

        binding.llRight2.setOnClickListener {
            ToastUtils.showShort(this@CommunityEntranceActivity,"问宠")
        }

        binding.llRight3.setOnClickListener {
            ToastUtils.showShort(this@CommunityEntranceActivity,"训宠")
        }
        
        // The observer is bound to this activity's lifecycle, and the view model already holds a
        // value from init, so the first delivery follows right after registration and comes again
        // after recreation.
        viewModel.entranceData.observe(this) { entrance ->

            //底部问宠
            entrance.ask?.let { askItems ->
                bottomAdapter = CommunityAskAdapter()
                binding.recycler.adapter = bottomAdapter
                bottomAdapter.submitList(askItems)
            }

            //顶部宠圈
            entrance.petCircle?.let { petCircleItems ->
                topAdapter = CommunityPetCircleAdapter( )
                binding.rvPetCircle.adapter = topAdapter
                topAdapter.submitList(petCircleItems)
            }
        }
    }
}
