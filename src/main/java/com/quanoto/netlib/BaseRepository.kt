package com.quanoto.netlib

/**
 * 基类数据仓库
 */
open class BaseRepository
