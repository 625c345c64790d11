package com.quanoto.pet.infra.common.utils

import com.blankj.utilcode.util.ShellUtils as UtilShell

/** 执行 shell 命令：转给 utilcode 的 ShellUtils。 */
object ShellUtils {
    /**
     * JvmStatic lets Java callers write ShellUtils.execCmd without going through INSTANCE.
     */
    @JvmStatic
    fun execCmd(command: String, isRooted: Boolean): UtilShell.CommandResult = UtilShell.execCmd(command, isRooted)
}
