package com.quanoto.pet.infra.base.ui.loading

import android.content.Context

/**
 * 整页 loading：与 KLLoadingDialog 同样式，由 KLBaseViewModel.showPageLoading 单独持有。
 */
class klPageLoadingDialog(context: Context) : KLLoadingDialog(context)
