package com.quanoto.pet.module.pet

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.request.RequestInitPetInfo
import com.quanoto.pet.deps.service.model.request.RequestVerCodeLoginNoPet
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.module.pet.edit.EditPetInfoActivity
import com.quanoto.pet.module.pet.info.PetInfoActivity
import com.quanoto.pet.module.pet.init.InitPetActivity
import com.quanoto.pet.ui.module.chat.ChatActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * 宠物: 新用户在 InitPetActivity 选品种创建宠物并进入聊天; 宠物档案页显示服务器上的宠物, 可打开编辑表单
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PetScreensTest {

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = BackendServer()
            server.start()
            System.setProperty("pet.server", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.shutdown()
    }

    private fun <T> Result<T>.ok(): T {
        assertTrue("request failed: $this", this is Result.Success)
        return (this as Result.Success).data
    }

    /** 验证码登录(无宠物), 保存为当前用户 */
    private fun login(phone: String): UserInfo = runBlocking {
        val users = RepositoryFactory.userRepository
        users.requestVerCode(phone).ok()
        val user = users.verCodeLoginNoPet(RequestVerCodeLoginNoPet(phone, server.smsCode(phone))).ok()
        AccountManager.updateLoginUserInfo(user)
        user
    }

    private fun waitUntil(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun initPetCreatesThePetAndOpensTheChat() {
        val user = login("13900000001")
        val intent = Intent(RuntimeEnvironment.getApplication(), InitPetActivity::class.java)
            .putExtra("KEY_USER_ID", user.userId)
        val activity = Robolectric.buildActivity(InitPetActivity::class.java, intent).setup().get()

        // 品种加载后第一个品种已选中, 点"完成"
        waitUntil("categories") {
            activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_category_type).adapter!!.itemCount > 0
        }
        activity.findViewById<TextView>(R.id.tv_complete).performClick()

        waitUntil("chat opened") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ChatActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val pets = runBlocking { RepositoryFactory.petRepository.petList(user.userId).ok() }
        assertEquals(1, pets.size)
        assertEquals(pets[0].petId, AccountManager.getUserInfo()!!.petId)
    }

    @Test
    fun petInfoShowsTheServersPetAndOpensItsEditForm() {
        val user = login("13900000002")
        runBlocking {
            val category = RepositoryFactory.petRepository.getPetCategoryList(1).ok().first()
            AccountManager.updateLoginUserInfo(
                RepositoryFactory.userRepository.initPetInfo(RequestInitPetInfo(user.userId, category.categoryId, 1)).ok()
            )
        }
        val pet = runBlocking { RepositoryFactory.petRepository.petList(user.userId).ok().single() }

        val activity: FragmentActivity = Robolectric.buildActivity(
            PetInfoActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PetInfoActivity::class.java).putExtra("pet_id", pet.petId)
        ).setup().get()

        waitUntil("pet shown") { activity.findViewById<TextView>(R.id.tv_name).text.toString() == pet.petName }
        assertEquals(pet.categoryName ?: "", activity.findViewById<TextView>(R.id.tv_category).text.toString())
        // 自己的宠物: 可编辑、可发消息
        assertEquals(android.view.View.VISIBLE, activity.findViewById<TextView>(R.id.tv_edit).visibility)

        // 首只宠物还没有昵称: 点"编辑"打开编辑表单, 昵称为空
        activity.findViewById<TextView>(R.id.tv_edit).performClick()
        val edit = Robolectric.buildActivity(EditPetInfoActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("", edit.findViewById<EditText>(R.id.et_nick).text.toString())
    }
}
