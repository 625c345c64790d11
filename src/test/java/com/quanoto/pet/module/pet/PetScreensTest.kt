/*
 * Exercises the pet creation, pet profile and pet edit screens under Robolectric against a local
 * BackendServer shared by the class. Each test logs in with its own phone number, so each user
 * starts without a pet and their pet lists stay apart. The screens are driven by taps in the
 * window via tapInWindow, and waitUntil drains the main looper while server replies arrive.
 * petRepository then checks on the server what the screens saved. The form test chains three
 * helpers: tap scrolls a card into view and taps it, pickDate steps the year wheel of the date
 * dialog, and pickSecond plays out a picker activity started for a result and passes its result
 * back to the form.
 */
package com.quanoto.pet.module.pet

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.quanoto.pet.R
import com.quanoto.pet.tapInWindow
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.request.RequestInitPetInfo
import com.quanoto.pet.deps.service.model.request.RequestVerCodeLoginNoPet
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.common.utils.Json
import com.quanoto.pet.module.pet.category.SelectPetCategoryActivity
import com.quanoto.pet.module.pet.edit.EditPetInfoActivity
import com.quanoto.pet.module.pet.info.PetInfoActivity
import com.quanoto.pet.module.pet.init.InitPetActivity
import com.quanoto.pet.module.pet.tag.SetPetTagActivity
import com.quanoto.pet.util.KLTimeHelp
import com.quanoto.pet.widdget.dialog.PickerDateDialog
import java.time.Duration
import java.util.Calendar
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
 * 宠物: 新用户在 InitPetActivity 选猫、选品种创建宠物并进入聊天; 宠物档案页显示服务器上的宠物, 可打开编辑表单;
 * 在表单里选生日、品种添加的宠物, 档案页显示它的年龄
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

    /**
     * Puts the whole Result into the failure message, so a failed request is reported by the
     * assertion before the cast runs.
     */
    private fun <T> Result<T>.ok(): T {
        assertTrue("request failed: $this", this is Result.Success)
        return (this as Result.Success).data
    }

    /** 验证码登录(无宠物), 保存为当前用户 */
    private fun login(phone: String): UserInfo = runBlocking {
        val users = RepositoryFactory.userRepository
        users.requestVerCode(phone).ok()
        // The verification code is read back from the server's smsCode.
        val user = users.verCodeLoginNoPet(RequestVerCodeLoginNoPet(phone, server.smsCode(phone))).ok()
        AccountManager.updateLoginUserInfo(user)
        user
    }

    /**
     * Polls for up to 15 seconds, draining the paused main looper before each check and sleeping
     * 20 ms between rounds. It throws an AssertionError naming what was awaited.
     */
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
        // Only the user id is passed; the activity loads the category lists itself.
        val intent = Intent(RuntimeEnvironment.getApplication(), InitPetActivity::class.java)
            .putExtra("KEY_USER_ID", user.userId)
        val activity = Robolectric.buildActivity(InitPetActivity::class.java, intent).setup().get()

        // 猫、狗品种都加载后点"猫咪", 第一个品种已选中, 点"完成"
        waitUntil("categories") {
            activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_category_type).adapter!!.itemCount == 2
        }
        activity.findViewById<View>(R.id.ll_tab_cat).tapInWindow()
        // Drains the looper so the cat tab switch has settled before 完成 is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.tv_complete).tapInWindow()

        // peek leaves the intent in place, so the next line can pop it with nextStartedActivity.
        waitUntil("chat opened") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ChatActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The server must now hold exactly one pet for this user.
        val pets = runBlocking { RepositoryFactory.petRepository.petList(user.userId).ok() }
        assertEquals(1, pets.size)
        assertEquals(2, pets[0].petType)
        // The created pet also becomes the current pet of the user stored in AccountManager.
        assertEquals(pets[0].petId, AccountManager.getUserInfo()!!.petId)
    }

    @Test
    fun petInfoShowsTheServersPetAndOpensItsEditForm() {
        val user = login("13900000002")
        // Creates the pet directly through the repositories with the first category of
        // getPetCategoryList(1). The returned user is stored so AccountManager knows the pet.
        runBlocking {
            val category = RepositoryFactory.petRepository.getPetCategoryList(1).ok().first()
            AccountManager.updateLoginUserInfo(
                RepositoryFactory.userRepository.initPetInfo(RequestInitPetInfo(user.userId, category.categoryId, 1)).ok()
            )
        }
        val pet = runBlocking { RepositoryFactory.petRepository.petList(user.userId).ok().single() }

        // The pet_id extra selects which pet the profile screen loads.
        val activity: FragmentActivity = Robolectric.buildActivity(
            PetInfoActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PetInfoActivity::class.java).putExtra("pet_id", pet.petId)
        ).setup().get()

        // A matching name shows that the server reply has been bound to the views.
        waitUntil("pet shown") { activity.findViewById<TextView>(R.id.tv_name).text.toString() == pet.petName }
        // When categoryName is null, the screen is expected to show an empty string.
        assertEquals(pet.categoryName ?: "", activity.findViewById<TextView>(R.id.tv_category).text.toString())
        // 自己的宠物: 可编辑、可发消息
        assertEquals(android.view.View.VISIBLE, activity.findViewById<TextView>(R.id.tv_edit).visibility)

        // 首只宠物还没有昵称: 点"编辑"打开编辑表单, 昵称为空
        activity.findViewById<TextView>(R.id.tv_edit).performClick()
        // The edit screen is built from the intent that the edit tap started.
        val edit = Robolectric.buildActivity(EditPetInfoActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("", edit.findViewById<EditText>(R.id.et_nick).text.toString())
    }

    @Test
    fun petWhoseStoredNameHasASpaceOpensItsEditForm() {
        val user = login("13900000004")
        val pet = runBlocking {
            val category = RepositoryFactory.petRepository.getPetCategoryList(1).ok().first()
            RepositoryFactory.userRepository.initPetInfo(RequestInitPetInfo(user.userId, category.categoryId, 1)).ok()
            val pet = RepositoryFactory.petRepository.petList(user.userId).ok().single()
            // 服务器存的昵称带空格; 昵称输入框会滤掉空格, 比存的名字短
            RepositoryFactory.petRepository.updatePetInfo(pet.copy(petName = "团子 小")).ok()
            pet
        }
        val activity: FragmentActivity = Robolectric.buildActivity(
            PetInfoActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PetInfoActivity::class.java).putExtra("pet_id", pet.petId)
        ).setup().get()
        waitUntil("pet shown") { activity.findViewById<TextView>(R.id.tv_name).text.toString() == "团子 小" }

        activity.findViewById<TextView>(R.id.tv_edit).performClick()
        val edit = Robolectric.buildActivity(EditPetInfoActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The form is expected to drop the space: 团子 小 becomes 团子小.
        assertEquals("团子小", edit.findViewById<EditText>(R.id.et_nick).text.toString())
    }

    /** 滚到控件, 点它 */
    private fun Activity.tap(id: Int) = findViewById<View>(id).run {
        // Passing immediate=true asks scrolling parents to bring the whole view on screen at once,
        // so the tap lands even on cards below the fold. The looper is drained before the tap and
        // after it, so layout and click handlers run.
        requestRectangleOnScreen(Rect(0, 0, width, height), true)
        shadowOf(Looper.getMainLooper()).idle()
        tapInWindow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** 日期弹窗: 年份滚轮往回拨一格(点滚轮上方那一格, 让它滚完), 再点确定 */
    private fun pickDate(form: FragmentActivity, yearsBack: Int) {
        // last() takes the newest date dialog, because the form opens one for the birthday and
        // another for the adoption date.
        val dialog = form.supportFragmentManager.fragments.filterIsInstance<PickerDateDialog>().last()
        val root = dialog.dialog!!.window!!.decorView
        // The first child of R.id.picker is taken as the year wheel.
        val year = (root.findViewById<ViewGroup>(R.id.picker)).getChildAt(0) as NumberPicker
        // Each step taps near the top edge (y = 5) of the year wheel. NumberPicker treats that as
        // a tap on the value above and scrolls back by one.
        repeat(yearsBack) {
            // Down and up share one timestamp, so they count as a tap rather than a press.
            val t = SystemClock.uptimeMillis()
            for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                year.dispatchTouchEvent(MotionEvent.obtain(t, t, action, year.width / 2f, 5f, 0))
            }
            // NumberPicker advances its scroll in computeScroll during drawing. Ten rounds of 50
            // ms of clock plus a redraw (500 ms in all) let the scroll finish on the new year.
            repeat(10) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
            }
        }
        // Confirms after all steps. With yearsBack 0 the default date is confirmed unchanged.
        root.findViewById<View>(R.id.tv_confirm).tapInWindow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** 表单打开的选择页: 点第二项, 点完成, 结果交回表单 */
    private fun pickSecond(form: Activity, page: Class<out Activity>, list: Int, done: Int) {
        // Pops the request the form made. Its intent is needed to route the result back through
        // receiveResult.
        val started = shadowOf(form).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(page, started.intent).setup().get()
        val rows = picker.findViewById<RecyclerView>(list)
        // Waits until position 1, the second choice, has a bound view holder.
        waitUntil("choices") { rows.findViewHolderForAdapterPosition(1) != null }
        rows.findViewHolderForAdapterPosition(1)!!.itemView.tapInWindow()
        picker.tap(done)
        // Hands the picker's result code and intent to the form as its activity result, matched to
        // the original request intent.
        shadowOf(form).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    @Test
    fun petAddedWithBirthdayAndBreedShowsItsAge() {
        val user = login("13900000003")
        // Built without extras; the saved form ends up as the user's only pet, as checked below.
        val form = Robolectric.buildActivity(EditPetInfoActivity::class.java).setup().get()
        form.findViewById<EditText>(R.id.et_nick).setText("团子")
        form.tap(R.id.card_birthday)
        pickDate(form, 1)
        val birthday = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }
        // The expected age comes from KLTimeHelp.getAgeFromYMD for the date one year before today,
        // formatted by %tF as yyyy-MM-dd.
        val age = KLTimeHelp.getAgeFromYMD(String.format("%tF", birthday))
        assertEquals(age, form.findViewById<TextView>(R.id.tv_pet_age).text.toString())
        form.tap(R.id.card_breed)
        pickSecond(form, SelectPetCategoryActivity::class.java, R.id.rcy_pet_category, R.id.btn_next)
        form.tap(R.id.bt_neuter)
        form.tap(R.id.card_adoption_date)
        // Confirms the adoption date with its default value.
        pickDate(form, 0)
        form.tap(R.id.card_characteristic)
        pickSecond(form, SetPetTagActivity::class.java, R.id.rv_un_selected, R.id.bt_finish)
        form.tap(R.id.btn_save)
        // The form finishing marks the save as complete.
        waitUntil("saved") { form.isFinishing }

        val pet = runBlocking { RepositoryFactory.petRepository.petList(user.userId).ok().single() }
        // A non-empty categoryName shows that the breed picked from the list was saved.
        assertTrue(pet.categoryName!!.isNotEmpty())
        // 新增的宠物作为 KEY_RESULT_INFO 交回(会话宠物列表据此切换到它)
        val result = shadowOf(form).resultIntent?.getStringExtra("KEY_RESULT_INFO")
        // The result extra carries the pet as JSON, and its petId must match the server's.
        assertEquals(pet.petId, Json.fromJson(result, PetInfo::class.java)?.petId)
        val info = Robolectric.buildActivity(
            PetInfoActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PetInfoActivity::class.java).putExtra("pet_id", pet.petId)
        ).setup().get()
        // The profile screen must show the same age string the form computed.
        waitUntil("age shown") { info.findViewById<TextView>(R.id.tv_age).text.toString() == age }
    }
}
