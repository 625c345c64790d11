/*
 * Declares a CodeTheme subclass that has only a protected, parameterless constructor.
 */
package unnamed

import com.quanoto.pet.infra.highlight.theme.SyntaxColors

class MonokaiTheme protected constructor() : CodeTheme(syntaxColors = null as SyntaxColors)
