/*
 * Empty view model that only satisfies the fragment's viewModel requirement.
 */
package com.quanoto.pet.module.settings.logtest

import com.quanoto.pet.infra.base.ui.KLBaseViewModel

class LogTestInfoViewModel : KLBaseViewModel()
