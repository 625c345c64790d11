package com.quanoto.pet.infra.common.utils;

/**
 * Only onSuccess and onFailed are required; onPrepare and onProgress default to no-ops.
 * onProgress(0, 0, 0) means pending.
 */
public interface KLDownloadManagerListener {

    /**
     * 下载准备状态
     */
    default void onPrepare() {}

    /**
     * 下载进度
     * @param progress 当前进度（0-100）
     * @param current 当前已下载大小（byte）
     * @param total 总大小（byte）
     */
    default void onProgress(int progress, long current, long total) {}

    /**
     * 下载已完成
     * @param path 文件保存路径
     */
    void onSuccess(String path);

    /**
     * 下载失败
     * @param e 异常信息
     */
    void onFailed(Exception e);
}
