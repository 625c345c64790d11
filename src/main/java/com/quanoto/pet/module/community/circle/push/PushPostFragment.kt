/*
 * Builds a post editor that gathers photos or videos from several argument sources or from the
 * picker. It previews them in a pager kept in step with a thumbnail strip and lets the user move
 * topics between a selected list and an unselected list. The medias list is the single source
 * behind both media adapters, and refreshMedias must run after each change to it. Publishing
 * uploads medias to OSS, turns the upload results into attachments and sends one request with the
 * title, content, topics and scene. Drafts are stored as JSON in AppSp, with the media copied into
 * a private folder. A successful publish clears the draft, and the back handler offers to save
 * one.
 */
package com.quanoto.pet.module.community.circle.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.quanoto.pet.bean.chat.MessageItem
import com.quanoto.pet.cache.PushPostTemp
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.databinding.FragmentPushPostBinding
import com.quanoto.pet.deps.pic_selector.PicSelectorUtils
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.request.RequestUploadPost
import com.quanoto.pet.deps.service.model.request.UploadAttachment
import com.quanoto.pet.deps.service.model.response.TopicOutput
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.kts.visibleOrGone
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.storage.sp.AppSp
import com.quanoto.pet.third.oss.OssManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 发布帖子：预览所选图片/视频，填写标题、内容，选择话题，上传OSS后发布
 */
class PushPostFragment : KLBaseVBFragment<FragmentPushPostBinding>() {

    override val viewModel: KLBaseViewModel by viewModels()

    /**
     * Holds the chosen media in display order. The adapters get copies through refreshMedias, so
     * changes here only show after that call.
     */
    private val medias = mutableListOf<LocalMedia>()
    private val previewAdapter by lazy { PreviewMediaRcyAdapter() }
    private val choiceAdapter: ChoiceMediaRcyAdapter by lazy {
        // 缩略图上的删除按钮
        ChoiceMediaRcyAdapter { _, item ->
            medias.remove(item)
            // Deleting an item can shift or remove the highlighted thumbnail, so the highlight
            // returns to the first item before the lists are resubmitted.
            choiceAdapter.lastSelectedPos = 0
            refreshMedias()
        }
    }
    private val selectedTopicAdapter by lazy { PushPostTopicSelectedAdapter() }
    private val unSelectedTopicAdapter by lazy { PushPostTopicUnSelectedAdapter() }
    /**
     * Read from arguments and sent with the post. When its value is 3, the draft prompt is not
     * shown.
     */
    private var fromScene: Int = 0

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPushPostBinding =
        FragmentPushPostBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        binding.llRoot.setPadding(0, statusBarHeight(), 0, 0)
        fromScene = arguments?.getInt("from_Scene", 0) ?: 0
        // Missing or malformed JSON is swallowed by runCatching and leaves medias unchanged.
        arguments?.getString("SELECTED_MEDIA_JSON")?.let { json ->
            runCatching {
                Gson().fromJson<List<LocalMedia>>(json, object : TypeToken<List<LocalMedia>>() {}.type)
            }.getOrNull()?.let { medias.addAll(it) }
        }
        arguments?.getString("TEMP_TITLE")?.let { binding.etTitle.setText(it) }
        // 从聊天转发：消息的图片/视频和文字，宠物名作标题
        arguments?.getString("MESSAGE_ITEM_JSON")?.let { json ->
            runCatching { Gson().fromJson(json, MessageItem::class.java) }.getOrNull()?.let { item ->
                val path = item.mediaObj?.filePath ?: item.mediaObj?.imagePath
                // Only a file that still exists on disk is added, so a forwarded message whose
                // file is gone contributes only its text.
                if (path != null && File(path).exists()) {
                    medias.add(LocalMedia.generateLocalMedia(requireContext(), path))
                }
                item.content?.let { binding.etDesc.setText(it) }
            }
        }
        // This runs after TEMP_TITLE, so a non-empty pet name replaces that title. A draft loaded
        // below then replaces the title in every case, even with an empty string.
        arguments?.getString("PET_NAME")?.takeIf { it.isNotEmpty() }?.let { binding.etTitle.setText(it) }
        // 草稿：本地副本路径替换所选媒体的路径
        arguments?.getString("LAST_EDIT_TEMP_JSON")?.let { json ->
            runCatching { Gson().fromJson(json, PushPostTemp::class.java) }.getOrNull()?.let { temp ->
                temp.selectedMediaList.forEachIndexed { i, media ->
                    temp.localTempPathList.getOrNull(i)?.let { media.path = it; media.realPath = it }
                }
                // The loop above points each entry at its private copy, matched by index. Entries
                // whose file is gone are dropped here, and an entry with no path also fails this
                // check.
                medias.addAll(temp.selectedMediaList.filter { File(it.realPath ?: "").exists() })
                binding.etTitle.setText(temp.title ?: "")
                binding.etDesc.setText(temp.content ?: "")
            }
        }
        initView()
        loadTopics()
        // Any stored draft shows the resume prompt unless fromScene is 3. Choosing to continue
        // reopens the editor from that draft.
        if (fromScene != 3 && AppSp.lastPushPostEditTemp.isNotEmpty()) {
            showContinueTempDialog()
        }
    }

    private fun refreshMedias() {
        previewAdapter.submitList(medias.toList())
        choiceAdapter.submitList(medias.toList())
        // The thumbnail strip only shows for two or more items. A single item is shown by the
        // pager alone.
        binding.rvSelectedImg.visibleOrGone(medias.size > 1)
    }

    private fun chooseMedia() {
        PicSelectorUtils.chooseMultiplePhotoOrVideo(requireContext(), MAX_MEDIA_NUM, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // A null or empty result keeps the current selection. Any other result replaces
                // medias entirely instead of adding to it.
                if (result.isNullOrEmpty()) return
                medias.clear()
                medias.addAll(result)
                choiceAdapter.lastSelectedPos = 0
                refreshMedias()
            }

            override fun onCancel() {}
        }, medias.toList())
    }

    private fun showAddCustomTopicDialog() {
        // Compose state that holds the dialog text. Typed input is cut to 12 characters.
        val input = mutableStateOf("")
        KLAlertDialog.Builder(requireContext())
            .setTitle("添加话题")
            .setContentCompose {
                OutlinedTextField(
                    value = input.value,
                    onValueChange = { input.value = it.take(12) },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    placeholder = topicInputPlaceholder,
                    singleLine = true,
                )
            }
            .addButton("取消") { it.dismiss() }
            .addButton("确定") { dialog ->
                val name = input.value.trim().removePrefix("#").trim()
                // A leading '#' and the spaces around the name are removed first, so "  #cat "
                // becomes "cat" and a lone "#" counts as empty.
                if (name.isEmpty()) {
                    showToast("请输入话题")
                    return@addButton
                }
                dialog.dismiss()
                // A name that is already selected is ignored, which keeps the selected list free
                // of duplicates.
                if (selectedTopicAdapter.items.any { it.topicName == name }) return@addButton
                val index = unSelectedTopicAdapter.items.indexOfFirst { it.topicName == name }
                // A name that matches a loaded topic moves that topic object across. Otherwise, a
                // new TopicOutput built from 0 and the name is added.
                if (index >= 0) {
                    selectedTopicAdapter.add(unSelectedTopicAdapter.items[index])
                    unSelectedTopicAdapter.removeAt(index)
                } else {
                    selectedTopicAdapter.add(TopicOutput(0, name))
                }
            }.build().show()
    }

    /**
     * Whitespace-only text does not count as content, but any selected media does.
     */
    private fun hasUnsentContent() = binding.etTitle.text.toString().isNotBlank() ||
        binding.etDesc.text.toString().isNotBlank() || medias.isNotEmpty()

    override fun handleBackPress(): Boolean {
        // The save prompt is skipped when there is nothing to keep, or while a publish is in
        // progress, because pushPost disables tvPushPost until the upload or request ends.
        if (!hasUnsentContent() || !binding.tvPushPost.isEnabled) return super.handleBackPress()
        KLAlertDialog.Builder(requireActivity()).setTitle("温馨提示")
            .setMessage("是否保存草稿？")
            .addButton("不保存") { dialog ->
                dialog.dismiss()
                activity?.finish()
            }.addButton("保存") { dialog ->
                dialog.dismiss()
                // saveTemp suspends while it copies files, so the activity only finishes after the
                // draft JSON is stored.
                lifecycleScope.launch {
                    saveTemp()
                    showToast("草稿已保存")
                    activity?.finish()
                }
            }.build().show()
        return true
    }

    private fun showContinueTempDialog() {
        KLAlertDialog.Builder(requireActivity()).setTitle("温馨提示")
            .setMessage("您有未发布的草稿，是否继续编辑？")
            .addButton("取消") { it.dismiss() }
            .addButton("继续编辑") { dialog ->
                dialog.dismiss()
                // The stored draft JSON is handed to a fresh editor, and this screen then closes.
                PushPostActivity.startFromTemp(requireActivity(), AppSp.lastPushPostEditTemp)
                activity?.finish()
            }.build().show()
    }

    /**
     * A private folder for the draft's media copies. saveTemp prunes it to match the current
     * draft, and clearTemp removes it.
     */
    private fun tempDir() = File(requireContext().filesDir, "push_post_temp")

    /**
     * 草稿的媒体复制到私有目录，原文件被删除后草稿仍可用
     */
    private suspend fun saveTemp() {
        // Views are read here, before the switch to IO, so that no view is touched off the main
        // thread.
        val dir = tempDir()
        val title = binding.etTitle.text.toString()
        val content = binding.etDesc.text.toString()
        val selected = medias.toList()
        val json = withContext(Dispatchers.IO) {
            dir.mkdirs()
            val paths = selected.mapIndexed { i, media ->
                val src = File(media.realPath ?: media.path ?: "")
                // A file that is already inside the folder is reused, so saving a reloaded draft
                // again makes no new copies.
                if (src.parentFile == dir) src.absolutePath
                else runCatching {
                    // The time and index keep copies of files with the same name apart. If a copy
                    // fails, the original path is kept instead.
                    src.copyTo(File(dir, "${System.currentTimeMillis()}_${i}_${src.name}"), true).absolutePath
                }.getOrDefault(src.absolutePath)
            }
            // Files that this draft does not reference, such as copies from an earlier save, are
            // deleted.
            dir.listFiles()?.filter { it.absolutePath !in paths }?.forEach { it.delete() }
            // The paths are stored parallel to selected, index for index, which is how the draft
            // loader in onViewCreated matches them back.
            PushPostTemp(title, content, selected, paths.toMutableList()).toJson()
        }
        AppSp.lastPushPostEditTemp = json
    }

    /**
     * Called only after a successful publish. It removes both the JSON and every copied file.
     */
    private fun clearTemp() {
        AppSp.lastPushPostEditTemp = ""
        tempDir().deleteRecursively()
    }

    private fun initView() = binding.let {
        it.vpImageViewer.adapter = previewAdapter
        it.rvSelectedImg.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        it.rvSelectedImg.adapter = choiceAdapter
        refreshMedias()
        // Tapping a thumbnail scrolls the pager, and the page callback then moves the highlight,
        // so the two stay in step whichever one the user touches.
        choiceAdapter.setOnItemClickListener { _, _, position -> binding.vpImageViewer.setCurrentItem(position, true) }
        it.vpImageViewer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = choiceAdapter.updateSelectedPos(position)
        })
        it.rvTopicSelected.layoutManager = FlexboxLayoutManager(requireContext())
        it.rvTopicSelected.adapter = selectedTopicAdapter
        it.rvTopicUnselected.layoutManager = FlexboxLayoutManager(requireContext())
        it.rvTopicUnselected.adapter = unSelectedTopicAdapter
        // Tapping a topic moves it to the other list. If getItem returns null, nothing moves.
        unSelectedTopicAdapter.setOnItemClickListener { adapter, _, position ->
            adapter.getItem(position)?.let { topic ->
                adapter.removeAt(position)
                selectedTopicAdapter.add(topic)
            }
        }
        selectedTopicAdapter.setOnItemClickListener { adapter, _, position ->
            adapter.getItem(position)?.let { topic ->
                adapter.removeAt(position)
                unSelectedTopicAdapter.add(topic)
            }
        }
        it.etTitle.doAfterTextChanged { text -> binding.tvTitleCount.text = "${text?.length ?: 0}/20" }
        it.etDesc.doAfterTextChanged { text -> binding.tvDescCount.text = "${text?.length ?: 0}/1000" }
        it.tvTitleCount.text = "${it.etTitle.length()}/20"
        it.tvDescCount.text = "${it.etDesc.length()}/1000"
        // When handleBackPress returns false, no prompt was shown, so the back icon closes the
        // screen itself.
        it.ivBack.clickNoRepeat { if (!handleBackPress()) activity?.finish() }
        it.ivAddImage.clickNoRepeat { chooseMedia() }
        it.tvAddCustomTopic.clickNoRepeat { showAddCustomTopicDialog() }
        it.tvPushPost.clickNoRepeat { pushPost() }
    }

    private fun loadTopics() {
        val userId = AccountManager.checkUserId() ?: return
        lifecycleScope.launch {
            when (val rs = RepositoryFactory.communityRepository.topicList(userId)) {
                is Result.Success -> unSelectedTopicAdapter.submitList(rs.data)
                is Result.Error -> KLLog.e("PushPost topicList: ${rs.exception.message}")
                else -> {}
            }
        }
    }

    /**
     * A media item counts as video when the picker library maps its MIME type to 2.
     */
    private fun isVideo(media: LocalMedia) = PictureMimeType.getMimeType(media.mimeType) == 2

    private fun pushPost() {
        val title = binding.etTitle.text.toString().trim()
        val content = binding.etDesc.text.toString().trim()
        // A title and at least one media item are required. The content may be empty.
        if (title.isEmpty()) {
            showToast("请输入标题")
            return
        }
        if (medias.isEmpty()) {
            showToast("请选择图片或视频")
            return
        }
        val userId = AccountManager.checkUserId() ?: return
        // The button stays disabled until the upload fails or the request returns. This blocks a
        // second publish and makes handleBackPress skip its prompt.
        binding.tvPushPost.isEnabled = false
        viewModel.showLoading()
        OssManager.uploadLocalMediaToOss(medias, "community") { success, results ->
            lifecycleScope.launch {
                if (!success) {
                    viewModel.hideLoading()
                    binding.tvPushPost.isEnabled = true
                    showToast("上传失败，请重试")
                    return@launch
                }
                // If any of the media is a video, the post and every attachment get type 2;
                // otherwise they get type 1.
                val video = medias.any { isVideo(it) }
                val first = medias.first()
                val attachments = results.map { r ->
                    // Uploads finish in any order, so each result is paired with its media by file name.
                    val m = medias.firstOrNull { File(it.realPath ?: "").name == r.fileName } ?: first
                    UploadAttachment(
                        r.attachmentsUrl ?: "", if (video) 2 else 1, r.urlEtag ?: "", r.urlRequestId ?: "",
                        r.fileName ?: "", (r.fileSize ?: 0L).toInt(), r.fileType ?: "", m.width, m.height,
                        (r.timeLength ?: 0L).toInt(), r.urlEtag ?: "", r.urlRequestId ?: "", "", "", "",
                    )
                }
                val topics: List<TopicOutput> = selectedTopicAdapter.items.toList()
                // The post's width and height come from the first media item.
                val request = RequestUploadPost(userId, title, content, if (video) 2 else 1, fromScene, topics, attachments, first.width, first.height)
                val rs = withContext(Dispatchers.Main) { RepositoryFactory.communityRepository.uploadPost(request) }
                viewModel.hideLoading()
                binding.tvPushPost.isEnabled = true
                when (rs) {
                    is Result.Success -> {
                        showToast("发布成功")
                        // The draft is cleared only on success. On an error, the screen stays open
                        // with the button enabled again so the user can retry.
                        clearTemp()
                        postEvent("POST_CREATE_SUCCESS_RESULT", userId)
                        activity?.finish()
                    }
                    is Result.Error -> showToast(rs.exception.message ?: "发布失败")
                    else -> {}
                }
            }
        }
    }

    companion object {
        // 一次最多选择的图片数
        private const val MAX_MEDIA_NUM = 9
    }
}
