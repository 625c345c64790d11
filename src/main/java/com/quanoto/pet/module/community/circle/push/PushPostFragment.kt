package com.quanoto.pet.module.community.circle.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.databinding.FragmentPushPostBinding
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.request.RequestUploadPost
import com.quanoto.pet.deps.service.model.request.UploadAttachment
import com.quanoto.pet.deps.service.model.response.TopicOutput
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.visibleOrGone
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.third.oss.OssManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 发布帖子：预览所选图片/视频，填写标题、内容，选择话题，上传OSS后发布
 */
class PushPostFragment : KLBaseVBFragment<FragmentPushPostBinding>() {

    override val viewModel: KLBaseViewModel by viewModels()

    private val medias = mutableListOf<LocalMedia>()
    private val previewAdapter by lazy { PreviewMediaRcyAdapter() }
    private val choiceAdapter by lazy {
        ChoiceMediaRcyAdapter { position, _ -> binding.vpImageViewer.setCurrentItem(position, true) }
    }
    private val selectedTopicAdapter by lazy { PushPostTopicSelectedAdapter() }
    private val unSelectedTopicAdapter by lazy { PushPostTopicUnSelectedAdapter() }
    private var fromScene: Int = 0

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPushPostBinding =
        FragmentPushPostBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        binding.llRoot.setPadding(0, statusBarHeight(), 0, 0)
        fromScene = arguments?.getInt("from_Scene", 0) ?: 0
        arguments?.getString("SELECTED_MEDIA_JSON")?.let { json ->
            runCatching {
                Gson().fromJson<List<LocalMedia>>(json, object : TypeToken<List<LocalMedia>>() {}.type)
            }.getOrNull()?.let { medias.addAll(it) }
        }
        arguments?.getString("TEMP_TITLE")?.let { binding.etTitle.setText(it) }
        initView()
        loadTopics()
    }

    private fun initView() = binding.let {
        it.vpImageViewer.adapter = previewAdapter
        previewAdapter.submitList(medias.toList())
        it.rvSelectedImg.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        it.rvSelectedImg.adapter = choiceAdapter
        choiceAdapter.submitList(medias.toList())
        it.rvSelectedImg.visibleOrGone(medias.size > 1)
        it.rvTopicSelected.layoutManager = FlexboxLayoutManager(requireContext())
        it.rvTopicSelected.adapter = selectedTopicAdapter
        it.rvTopicUnselected.layoutManager = FlexboxLayoutManager(requireContext())
        it.rvTopicUnselected.adapter = unSelectedTopicAdapter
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
        it.ivBack.clickNoRepeat { activity?.finish() }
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

    private fun isVideo(media: LocalMedia) = PictureMimeType.getMimeType(media.mimeType) == 2

    private fun pushPost() {
        val title = binding.etTitle.text.toString().trim()
        val content = binding.etDesc.text.toString().trim()
        if (title.isEmpty()) {
            showToast("请输入标题")
            return
        }
        if (medias.isEmpty()) {
            showToast("请选择图片或视频")
            return
        }
        val userId = AccountManager.checkUserId() ?: return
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
                val video = medias.any { isVideo(it) }
                val first = medias.first()
                val attachments = results.map { r ->
                    UploadAttachment(
                        r.attachmentsUrl ?: "", if (video) 2 else 1, r.urlEtag ?: "", r.urlRequestId ?: "",
                        r.fileName ?: "", (r.fileSize ?: 0L).toInt(), r.fileType ?: "", first.width, first.height,
                        (r.timeLength ?: 0L).toInt(), r.urlEtag ?: "", r.urlRequestId ?: "", "", "", "",
                    )
                }
                val topics: List<TopicOutput> = selectedTopicAdapter.items.toList()
                val request = RequestUploadPost(userId, title, content, if (video) 2 else 1, fromScene, topics, attachments, first.width, first.height)
                val rs = withContext(Dispatchers.Main) { RepositoryFactory.communityRepository.uploadPost(request) }
                viewModel.hideLoading()
                binding.tvPushPost.isEnabled = true
                when (rs) {
                    is Result.Success -> {
                        showToast("发布成功")
                        postEvent("POST_CREATE_SUCCESS_RESULT", userId)
                        activity?.finish()
                    }
                    is Result.Error -> showToast(rs.exception.message ?: "发布失败")
                    else -> {}
                }
            }
        }
    }
}
