/*
 * Drives the pet-training hub, QA answer rendering, the QA tile's improve-pet-info dialog and the
 * video post detail screen against a local BackendServer started once per class. Tests that need
 * an account call loginWithPet, which always creates a pet and stores the result in
 * AccountManager. The markdown tests need no account: they host a MarkdownView in a bare
 * AppCompatActivity and render a fixed answer through Markdown.get. Every asynchronous result is
 * awaited with waitUntil. Unlike a clock-advancing wait, it only runs tasks already due on the
 * main looper, then sleeps briefly so background threads can deliver.
 */
package com.quanoto.pet.module.community

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.request.RequestInitPetInfo
import com.quanoto.pet.deps.service.model.request.RequestUploadPost
import com.quanoto.pet.deps.service.model.request.RequestVerCodeLoginNoPet
import com.quanoto.pet.deps.service.model.request.UploadAttachment
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.markdown.Markdown
import com.quanoto.pet.infra.markdown.MarkdownView
import com.quanoto.pet.infra.markdown.ScrollTableView
import com.quanoto.pet.module.community.circle.detail.video.PostVideoDetailActivity
import com.quanoto.pet.module.community.circle.detail.video.PostVideoDetailFragment
import com.quanoto.pet.module.community.entrance.CommunityEntranceActivity
import com.quanoto.pet.module.pet.info.PetInfoActivity
import com.quanoto.pet.module.community.training.PetTrainingActivity
import com.quanoto.pet.module.community.training.PetTrainingFragment
import com.quanoto.pet.module.community.training.PetTrainingViewModel
import com.quanoto.pet.module.community.training.instruction.PetTrainingInstructionsFragment
import com.quanoto.pet.module.community.training.video.PetTrainingVideosFragment
import com.quanoto.pet.tapInWindow
import com.quanoto.pet.widdget.dialog.ImprovePetInfoDialog
import io.noties.markwon.image.AsyncDrawableSpan
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.noties.jlatexmath.JLatexMathDrawable

/**
 * 训宠中心从聊天(训宠指令页)和社区入口(视频教学页)都能打开; 问答回答里的公式块画得出来
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TrainingQaScreensTest {

    /**
     * The server URL is published as the "pet.server" system property before any test runs.
     */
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
     * Fails with the full Result when a repository call did not succeed, otherwise returns its
     * data.
     */
    private fun <T> Result<T>.ok(): T {
        assertTrue("request failed: $this", this is Result.Success)
        return (this as Result.Success).data
    }

    /**
     * Calls idle(), which runs only tasks already due and never moves the looper clock, so work
     * posted with a delay is never reached. Gives up after 15 s of real time with the given
     * description.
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

    /**
     * Unlike a login that checks for an existing pet, this always calls initPetInfo, so every call
     * adds a pet. It returns the user from initPetInfo, which is also the one left in
     * AccountManager.
     */
    private fun loginWithPet(phone: String) = runBlocking {
        val users = RepositoryFactory.userRepository
        users.requestVerCode(phone).ok()
        val user = users.verCodeLoginNoPet(RequestVerCodeLoginNoPet(phone, server.smsCode(phone))).ok()
        AccountManager.updateLoginUserInfo(user)
        val category = RepositoryFactory.petRepository.getPetCategoryList(1).ok().first()
        users.initPetInfo(RequestInitPetInfo(user.userId, category.categoryId, 1)).ok().also { AccountManager.updateLoginUserInfo(it) }
    }

    /**
     * Collects every TextView under a view depth-first, including the view itself. EditText and
     * Button are TextView subclasses, so they are included. Views that are neither a TextView nor
     * a ViewGroup contribute nothing.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun trainingHubOpensOnEitherTab() {
        loginWithPet("13900000401")
        // 聊天打开第二个tab(训宠指令), 社区入口打开第一个(视频教学)
        for ((index, page) in listOf(1 to PetTrainingInstructionsFragment::class.java, 0 to PetTrainingVideosFragment::class.java)) {
            val intent = Intent(RuntimeEnvironment.getApplication(), PetTrainingActivity::class.java)
                .putExtra(PetTrainingViewModel.KEY_SELECTED_PARENT_INDEX, index)
            val activity = Robolectric.buildActivity(PetTrainingActivity::class.java, intent).setup().get()
            val fragment = activity.supportFragmentManager.fragments.filterIsInstance<PetTrainingFragment>().single()
            // Runs pending main-looper work so the tabs and pager are set up before they are read.
            shadowOf(Looper.getMainLooper()).idle()
            // Tab titles are fixed in this order whichever index was requested, so only the
            // pager's current item depends on the extra.
            assertEquals(listOf("视频教学", "训宠指令"), (0 until 2).map { fragment.binding.tabTraining.getTabAt(it)!!.text.toString() })
            assertEquals(index, fragment.binding.vpTraining.currentItem)
            // A page is shown only once its fragment is resumed, which happens after the pager has
            // selected it.
            waitUntil("page $index shown") { fragment.childFragmentManager.fragments.any { page.isInstance(it) && it.isResumed } }
            // Each activity is finished before the next iteration builds another.
            activity.finish()
        }
    }

    @Test
    fun aQaAnswerHoldingLatexDrawsTheFormula() {
        // 问答回答的画法 (PetQaReceiveTextViewHolder.refreshMarkDownView): 回答经 Markdown 解析后由 MarkdownView 画出,
        // 其中的公式块异步加载出 jlatexmath 的图, 有大小
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = MarkdownView(activity).also { activity.setContentView(it) }
        // The $$ block stands on its own lines between blank lines, so it is parsed as a formula
        // block rather than inline text.
        view.renderSpanned(Markdown.get.toMarkdownSpanned("关于“狗狗每天的运动量”：\n\n\$\$\nx^2\n\$\$\n\n这是示例回答。"))
        waitUntil("formula drawn") {
            // Text that is not Spanned gives no spans through orEmpty. A formula counts as drawn
            // only when its async drawable has loaded a JLatexMathDrawable and has been given a
            // non-zero width.
            textViews(view).any { tv ->
                (tv.text as? Spanned)?.let { it.getSpans(0, it.length, AsyncDrawableSpan::class.java) }.orEmpty().any {
                    it.drawable.hasResult() && it.drawable.result is JLatexMathDrawable && it.drawable.bounds.width() > 0
                }
            }
        }
    }

    @Test
    fun aQaAnswerHoldingATablePriceDrawsTheTable() {
        // 回答里表格前只有一个换行 (TablePlugin 补换行), 单元格里有 "$" 价格: 仍画成表格, 价格原样显示
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = MarkdownView(activity).also { activity.setContentView(it) }
        // The table follows its intro line after a single newline, and one cell holds a literal
        // "$50".
        view.renderSpanned(Markdown.get.toMarkdownSpanned("洗护价格参考：\n| 项目 | 价格 |\n| --- | --- |\n| 洗澡 | \$50 |"))
        waitUntil("table drawn") {
            // allViews yields the view itself and all its descendants. Cell texts are trimmed
            // before comparing, so padding spaces from the markdown do not matter.
            view.allViews.filterIsInstance<ScrollTableView>().any { table ->
                table.height > 0 && textViews(table).map { it.text.toString().trim() }.containsAll(listOf("洗澡", "\$50"))
            }
        }
    }

    @Test
    fun qaTileAsksToImproveAnIncompletePet() {
        // The pet gets only a category, so the tile's tap is expected to open the improve dialog
        // rather than the QA screen.
        loginWithPet("13900000402") // 宠物没有昵称和生日: 资料不全
        val activity = Robolectric.buildActivity(CommunityEntranceActivity::class.java).setup().get()
        val tiles = activity.findViewById<RecyclerView>(R.id.rv_pet_qa)
        // Re-queried on every call, so it returns null once the dialog has been dismissed and
        // removed from the fragment manager.
        fun dialog() = activity.supportFragmentManager.fragments.filterIsInstance<ImprovePetInfoDialog>().singleOrNull()
        waitUntil("qa tiles") { tiles.childCount > 0 && tiles.getChildAt(0).height > 0 }
        tiles.getChildAt(0).tapInWindow()
        waitUntil("improve dialog") { dialog()?.dialog?.isShowing == true }
        with(dialog()!!.binding) { // 取消 | 确定 并排, 互不遮挡
            val x = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[0] }
            // Compares left edges in window coordinates. With 取消 at x=40 and 300 px wide, 确定 must
            // start at x=340 or later.
            assertTrue("确定 lies on 取消", x(tvConfirm) >= x(tvCancel) + tvCancel.width)
            tvCancel.tapInWindow()
        }
        waitUntil("dialog closed") { dialog() == null }
        // Tapping again after cancelling checks that the dialog can be shown a second time.
        tiles.getChildAt(0).tapInWindow()
        waitUntil("improve dialog again") { dialog()?.dialog?.isShowing == true }
        dialog()!!.binding.tvConfirm.tapInWindow()
        // 确定 must start PetInfoActivity. nextStartedActivity also consumes that intent from the
        // shadow's queue.
        assertEquals(PetInfoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun closingAVideoPostReleasesItsPlayers() {
        // 视频帖详情的每个列表项自带一个 ExoPlayer; 关掉页面后它们的播放线程都结束
        val user = loginWithPet("13900000403")
        val id = runBlocking {
            val repo = RepositoryFactory.communityRepository
            val video = UploadAttachment("${server.url()}/oss/a.mp4", 2, "", "", "a", 1, "", 640, 480, 0, "", "", "", "", "")
            repo.uploadPost(RequestUploadPost(user.userId, "遛狗视频", "内容", 2, 1, emptyList(), listOf(video), 640, 480)).ok()
            // The post is picked by its title rather than by position in the user's first page of
            // posts.
            repo.userPostList(user.userId, 1, 20).ok().rows!!.first { it.title == "遛狗视频" }.communityId
        }
        // Counts live threads by the fixed name of the player's playback thread.
        fun players() = Thread.getAllStackTraces().keys.count { it.name == "ExoPlayer:Playback" && it.isAlive }
        // The baseline is taken before the screen opens, so players still alive from elsewhere in
        // the process do not count against this screen.
        val before = players()
        val intent = Intent(RuntimeEnvironment.getApplication(), PostVideoDetailActivity::class.java).putExtra("community_id", id)
        val controller = Robolectric.buildActivity(PostVideoDetailActivity::class.java, intent).setup()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<PostVideoDetailFragment>().single()
        waitUntil("video post shown") { fragment.getCurrentViewHolder(0) != null }
        assertTrue("no player was made", players() > before)
        // Walks the activity through pause, stop and destroy, as closing the page would.
        controller.pause().stop().destroy()
        // The description is built once, when waitUntil is called, so a timeout reports how many
        // players were left right after destroy.
        waitUntil("players released, ${players() - before} left") { players() == before }
    }
}
