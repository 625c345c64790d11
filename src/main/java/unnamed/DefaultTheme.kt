/*
 * A CodeTheme whose tag colors come directly from the given palette.
 */
package unnamed

import com.quanoto.pet.infra.highlight.theme.SyntaxColors

class DefaultTheme(
	syntaxColors: SyntaxColors,
) : CodeTheme(syntaxColors)
