/*
 * Collects help-and-feedback input: up to three images, free text and a contact phone number,
 * which are then handed to the view model. Tapping the upload tile asks for image-read permission,
 * then opens the picker. The picker result goes into the view model's selectedLocalMedias, and the
 * observer set up in subData redraws the thumbnail row from it. The adapter's delete callback
 * writes its remaining items back into the same LiveData, so the view model's list stays the
 * single source of the selection. Submitting checks the text and phone before calling
 * combinedData.
 */
package com.quanoto.pet.module.settings.feedback

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanoto.pet.R
import com.quanoto.pet.bean.setting.QuanoToConstants
import com.quanoto.pet.databinding.FragmentHelpFeedbackBinding
import com.quanoto.pet.deps.pic_selector.PicSelectorUtils
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.isChinaPhoneLegal
import com.quanoto.pet.infra.common.kts.onAfterTextChanged
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.permissions.RequestPermission
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.util.wx.WxUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class HelpFeedbackFragment : KLBaseVBFragment<FragmentHelpFeedbackBinding>() {

    override val viewModel: HelpFeedbackViewModel by viewModels()

    /**
     * The delete callback removes the row, then pushes the adapter's remaining items to the view
     * model so that the next picker launch and the visibility rules see the reduced list.
     */
    private val attachmentsAdapter: FeedbackAttachmentsAdapter by lazy {
        FeedbackAttachmentsAdapter { position, _ ->
            attachmentsAdapter.removeAt(position)
            viewModel.updateSelectedLocalMedias(attachmentsAdapter.items)
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHelpFeedbackBinding {
        return FragmentHelpFeedbackBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        // initView attaches the adapter before subData starts observing, so the first emitted list
        // is submitted to an adapter already bound to the RecyclerView.
        initView()
        subData()
        initListener()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.run {
            val statusBarHeight = statusBarHeight()
            // Top padding is applied only when a positive status bar height is reported; otherwise
            // the layout keeps its own padding.
            if (statusBarHeight > 0) {
                llSettings.setPadding(0, statusBarHeight, 0, 0)
            }
            rlToolbar.tvTitle.text = getString(R.string.help_and_feedback)
            tvVersion.text = "V${App._appVersion}"

            rvUploadedImages.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rvUploadedImages.adapter = attachmentsAdapter
            // Every thumbnail, including the last, gets a 10dp gap on its right side.
            rvUploadedImages.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) = outRect.set(0, 0, 10.dp2px(), 0)
            })
        }
    }

    private fun openImagePicker() {
        activity?.let {
            // The maximum is three images, matching the hide threshold in subData. The current
            // selection is also passed to the picker. onResult replaces the whole list rather than
            // appending, and cancelling leaves the selection as it was.
            PicSelectorUtils.chooseMultiplePhotoOriginal(
                it,
                3,
                object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        viewModel.updateSelectedLocalMedias(result)
                    }

                    override fun onCancel() {}

                },
                viewModel.selectedLocalMedias.value
            )
        }
    }


    private fun subData() {
        viewModel.selectedLocalMedias.observe(viewLifecycleOwner) {
            // With three images the upload tile is hidden; with one or two it stays visible beside
            // the thumbnails. A null or empty list clears the adapter and hides the row.
            if (!it.isNullOrEmpty()) {
                if (it.size >= 3) binding.llUploadPhoto.gone() else binding.llUploadPhoto.visible()
                attachmentsAdapter.submitList(it)
                binding.rvUploadedImages.visible()
            } else {
                binding.llUploadPhoto.visible()
                attachmentsAdapter.submitList(null)
                binding.rvUploadedImages.gone()
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.run {
            rlToolbar.ivBack.clickNoRepeat {
                activity?.finish()
            }
            etFeedback.onAfterTextChanged {
                // The counter shows the current length, for example 57 characters gives "57/200";
                // null text counts as 0.
                tvCharCount.text = "${it?.length ?: 0}/200"
            }
            llUploadPhoto.clickNoRepeat {
                checkPermission()
            }
            tvCommitFeedback.clickNoRepeat {
                checkCommitContent()
            }
            clWechatCs.clickNoRepeat {
                if (!WxUtils.isWXAppInstalled()) {
                    showToast("未检测到有安装微信!")
                } else {
                    WxUtils.openWeChatKF(QuanoToConstants.settings.weChatKFUrl)
                }
            }
        }
    }

    private fun checkPermission() {
        activity?.let {
            // Apps targeting API 33 or higher request READ_MEDIA_IMAGES, older targets
            // READ_EXTERNAL_STORAGE. The picker opens only after the permission is granted.
            RequestPermission.requestPermission(
                it,
                if (it.applicationInfo.targetSdkVersion >= 33)
                    Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE,
                onSuccess = {
                    openImagePicker()
                },
                onFailure = {
                    showToast("需要相关权限才能选择图片，请确保授权后再次使用")
                }
            )
        }
    }

    private fun checkCommitContent() {
        val content = binding.etFeedback.text.toString()
        val mobile = binding.etContactPhone.text.toString()
        // Content is checked before the phone, so only one toast appears at a time. Text made only
        // of spaces is not empty and passes this check.
        when {
            content.isEmpty() -> showToast("请输入反馈内容")
            !mobile.isChinaPhoneLegal() -> showToast("请输入有效的中国大陆手机号")
            else -> {
                viewModel.combinedData(content, mobile)
            }
        }
    }
}
