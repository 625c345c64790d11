package com.quanoto.pet.infra.markdown;

import io.noties.prism4j.annotations.PrismBundle;

/**
 * 代码高亮的语法包: prism4j-bundler 由此生成 CodeVisitor 用的 GrammarLocatorDef.
 * 代码块的语言来自回答里 ``` 后的名字, 任何一种都可能出现, 所以带上全部语法.
 */
@PrismBundle(includeAll = true, grammarLocatorClassName = ".GrammarLocatorDef")
class GrammarLocatorBundle {
}
