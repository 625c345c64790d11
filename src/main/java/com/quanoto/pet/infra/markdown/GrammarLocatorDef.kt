package com.quanoto.pet.infra.markdown

import io.noties.prism4j.GrammarLocator
import io.noties.prism4j.Prism4j

/**
 * 代码高亮语法定位器 (CodeVisitor 用): 未打包任何语法, 所有语言返回 null, 代码块按原文显示.
 */
class GrammarLocatorDef : GrammarLocator {

    override fun grammar(prism4j: Prism4j, language: String): Prism4j.Grammar? = null

    override fun languages(): Set<String> = emptySet()
}
