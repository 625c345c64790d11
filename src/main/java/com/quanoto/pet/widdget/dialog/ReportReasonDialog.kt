/*
 * Shows a bottom-anchored dialog that loads report reasons from the network into a single-choice
 * list and passes the chosen reason to a caller-supplied callback when submit is pressed.
 * setupViews builds the list, ties the adapter's selection callback to the submit button's enabled
 * state, then starts the request. A successful reply whose body code is 200 replaces the list and
 * clears the selection. onStart styles the window on every start, docking it at the bottom over a
 * dimmed background with padding for the navigation bar.
 */
package com.quanoto.pet.widdget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanoto.pet.R
import com.quanoto.pet.databinding.DialogReportReasonBinding
import com.quanoto.pet.deps.service.model.response.ReportReason
import com.quanoto.pet.ui.module.community.api.NetworkService
import com.quanoto.pet.ui.module.community.model.ReportReasonListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportReasonDialog : BaseDialog<DialogReportReasonBinding>() {

    /**
     * Set through setOnSubmitClickListener; while it is null, pressing submit only dismisses the
     * dialog.
     */
    private var onSubmitClick: ((ReportReason?) -> Unit)? = null
    private var adapter: ReportReasonAdapter? = null

    override val dialogConfig = DialogConfig(
        layoutRes = R.layout.dialog_report_reason,
        widthRatio = 1f,
        animStyle = R.style.BottomDialogAnimation
    )

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): DialogReportReasonBinding {
        return DialogReportReasonBinding.inflate(inflater, container, false)
    }

    override fun setContentEnable(): Boolean {
        return false
    }

    /**
     * getIdentifier returns 0 when the dimension is not found, and a missing context gives null;
     * both cases yield 0, so no bottom padding is added.
     */
    private fun getNavigationBarHeight(): Int {
        val resources = context?.resources
        val resourceId = resources?.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resources != null && resourceId != null && resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is null before the dialog exists, and then all styling is skipped.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = attributes
            params.dimAmount = 0.5f
            // Full width with content height, so together with bottom gravity the panel sits at
            // the foot of the screen.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            // 让对话框位于导航栏上方，不覆盖导航栏
            decorView.setPadding(0, 0, 0, getNavigationBarHeight())
        }
    }

    fun setOnSubmitClickListener(listener: (ReportReason?) -> Unit) {
        this.onSubmitClick = listener
    }

    override fun setupViews() {
        binding.rvReportReason.layoutManager = LinearLayoutManager(context)
        adapter = ReportReasonAdapter()
        binding.rvReportReason.adapter = adapter
        // Starts disabled and becomes enabled only once the adapter reports a non-null reason.
        binding.btnSubmit.isEnabled = false

        adapter?.onCheckedChanged = { reason ->
            updateSubmitEnabled(binding, reason)
        }

        binding.btnSubmit.setOnClickListener {
            // Reads the selection at click time, then dismisses whether or not a listener is set.
            onSubmitClick?.invoke(adapter?.getSelectedReason())
            dismiss()
        }

        // The request runs asynchronously; context!! throws if the dialog is not attached when
        // setupViews runs.
        NetworkService.getInstance(context!!)
            .apiService.getReportReasonList()
            .enqueue(object : Callback<ReportReasonListResponse> {
                override fun onResponse(
                    call: Call<ReportReasonListResponse?>,
                    response: Response<ReportReasonListResponse?>
                ) {
                    // A missing body gives a null code, which fails the 200 check and leaves the
                    // list unchanged.
                    val resp = response.body()?.code

                    if (response.isSuccessful && resp == 200) {
                        // Null data becomes an empty list, which still resets the selection and
                        // disables submit through submitList.
                        val list = response.body()?.data ?: emptyList()
                        adapter?.submitList(list)
                    }
                }
                override fun onFailure(call: Call<ReportReasonListResponse?>, t: Throwable) {
                    // The dialog may already be detached when the failure arrives, and then no
                    // toast is shown.
                    val ctx = context ?: return
                    Toast.makeText(ctx, "获取举报原因失败: ${t.message}", Toast.LENGTH_SHORT).show()
                }
            })
    }

    companion object {
        /**
         * 根据举报原因选择情况更新提交按钮状态
         */
        private fun updateSubmitEnabled(
            binding: DialogReportReasonBinding,
            reason: ReportReason?
        ) {
            binding.btnSubmit.isEnabled = reason != null
        }
    }

    class ReportReasonAdapter : RecyclerView.Adapter<ReportReasonAdapter.VH>() {
        /**
         * -1 means nothing is selected; getOrNull turns it into a null reason.
         */
        private var selectedPos = -1

        private var reasons: List<ReportReason> = emptyList()

        fun getSelectedReason(): ReportReason? {
            return reasons.getOrNull(selectedPos)
        }

        var onCheckedChanged: ((ReportReason?) -> Unit)? = null

        /**
         * Replacing the list clears the selection and reports null, so the submit button goes back
         * to disabled.
         */
        fun submitList(list: List<ReportReason>) {
            reasons = list
            selectedPos = -1
            notifyDataSetChanged()
            onCheckedChanged?.invoke(null)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false)
            return VH(v)
        }

        override fun getItemCount(): Int {
            return reasons.size
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = reasons[position]
            val tv = holder.itemView.findViewById<CheckedTextView>(android.R.id.text1)
            tv.text = item.reportName
            tv.isChecked = position == selectedPos

            // Only the old and new rows are redrawn. For example, choosing row 2 after row 0
            // refreshes rows 0 and 2, so row 0 loses its check.
            holder.itemView.setOnClickListener {
                val old = selectedPos
                selectedPos = position
                notifyItemChanged(old)
                notifyItemChanged(selectedPos)
                onCheckedChanged?.invoke(getSelectedReason())
            }
        }

        class VH(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
