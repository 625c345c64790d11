/*
 * Builds unique 64-bit IDs by packing the milliseconds since a fixed epoch, a datacenter ID, a
 * worker ID and a per-millisecond sequence into one Long. nextId is synchronized, so callers on
 * one instance share the sequence and the last timestamp, and a clock that moves backward makes it
 * throw.
 */
package com.quanoto.pet.util

class Snowflake(
    private val workerId: Long,
    private val datacenterId: Long
) {
    // 基准时间戳（毫秒）2020-04-01
    private val epoch = 1585699200000L

    // 各部分位数
    private val workerIdBits = 5L
    private val datacenterIdBits = 5L
    private val sequenceBits = 12L

    // 最大值
    private val maxWorkerId = (-1L shl workerIdBits.toInt()).inv()
    private val maxDatacenterId = (-1L shl datacenterIdBits.toInt()).inv()
    private val maxSequence = (-1L shl sequenceBits.toInt()).inv()

    // 位移
    private val workerIdShift = sequenceBits
    private val datacenterIdShift = sequenceBits + workerIdBits
    /**
     * The sequence takes bits 0-11, the worker bits 12-16 and the datacenter bits 17-21, with the
     * timestamp above bit 22.
     */
    private val timestampShift = sequenceBits + workerIdBits + datacenterIdBits

    // 序列号（0-4095）
    private var sequence = 0L

    // 上次ID生成的时间戳
    private var lastTimestamp = -1L

    init {
        // A value outside 0..31 throws IllegalArgumentException at construction.
        require(workerId in 0..maxWorkerId) {
            "Worker ID 必须在 0~$maxWorkerId 之间"
        }
        require(datacenterId in 0..maxDatacenterId) {
            "Datacenter ID 必须在 0~$maxDatacenterId 之间"
        }
    }

    // 等待直到下一个毫秒
    private fun waitNextMillis(timestamp: Long): Long {
        var ts = System.currentTimeMillis()
        while (ts <= timestamp) {
            Thread.sleep(1)
            ts = System.currentTimeMillis()
        }
        return ts
    }

    @Synchronized  // 确保线程安全
    fun nextId(): Long {
        var timestamp = System.currentTimeMillis()

        // 时钟回拨检查
        if (timestamp < lastTimestamp) {
            throw RuntimeException("时钟回拨，拒绝生成ID。差异：${lastTimestamp - timestamp}ms")
        }

        // 同一毫秒内
        if (timestamp == lastTimestamp) {
            // 序列号自增，最多到4095
            sequence = (sequence + 1) and maxSequence

            // 序列号用完，等待下一毫秒
            if (sequence == 0L) {
                // The 4096th ID in one millisecond wraps the sequence to 0, so this waits for the
                // next millisecond and uses sequence 0 there.
                timestamp = waitNextMillis(timestamp)
            }
        } else {
            // 新的毫秒，序列号重置为0
            sequence = 0L
        }

        // 更新上次时间戳
        lastTimestamp = timestamp

        // 组装ID
        return ((timestamp - epoch) shl timestampShift.toInt()) or
                (datacenterId shl datacenterIdShift.toInt()) or
                (workerId shl workerIdShift.toInt()) or
                // For example, 1000 ms past the epoch with datacenter 1, worker 2 and sequence 3
                // gives 1000<<22 | 1<<17 | 2<<12 | 3.
                sequence
    }
}
