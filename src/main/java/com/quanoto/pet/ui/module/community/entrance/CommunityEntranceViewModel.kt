/*
 * Holds the community entrance data in LiveData that outlives activity recreation. init builds
 * fixed lists of three ask items and two pet-circle items, so a value is already present before
 * any observer attaches, and each observer receives it on registration.
 */
package com.quanoto.pet.ui.module.community.entrance

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quanoto.pet.bean.community.CommunityAsk
import com.quanoto.pet.bean.community.CommunityEntrance
import com.quanoto.pet.bean.community.CommunityPetCircle

class CommunityEntranceViewModel : ViewModel() {

    private val _entranceData = MutableLiveData<CommunityEntrance>()
    /**
     * The getter returns the same MutableLiveData instance, so callers can also write to it.
     */
    val entranceData : MutableLiveData<CommunityEntrance>
        get() = _entranceData

    init {
        loadCommunityData()
    }

    private fun loadCommunityData() {

        val ask = listOf(
            CommunityAsk("url11","url22","我的狗狗总是不停地挠自己，是不是因为皮肤瘙痒？？","副标题副标题副标题"),
            CommunityAsk("url11","url22","如何判断我的狗狗是否有牙结石？","副标题副标题副标题"),
            CommunityAsk("url11","url22","打滚撒泼说你主子么？","副标题副标题副标题")
        )

        val petCircle = listOf(
            CommunityPetCircle("新手养狗指南","https://example.com/dog.jpg","https://example.com/dog.jpg"),
            CommunityPetCircle("新手养猫指南","https://example.com/dog.jpg","https://example.com/dog.jpg")
        )


        // Setting .value dispatches synchronously and requires the main thread.
        _entranceData.value = CommunityEntrance(petCircle,ask)
    }

}
