/*
 * Declares the config class, with an empty nested Builder and an empty companion.
 */
package com.tencent.tddiag

class TDDiagConfig {
    /**
     * 配置建造者
     */
    class Builder

    companion object
}
