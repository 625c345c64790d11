/*
 * Maps the highlighter's short tag names to colors from one SyntaxColors palette, built once per
 * theme instance. Subclasses only choose the palette.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import com.quanoto.pet.infra.highlight.theme.SyntaxColors

/**
 * Looking up any tag not listed in colorsByTag returns null.
 */
abstract class CodeTheme(
	val syntaxColors: SyntaxColors,
) {
	// Colors keyed by the highlighter's syntax tag names
	val colorsByTag: HashMap<String, Color> =
		hashMapOf(
			"typ" to syntaxColors.type,
			"kwd" to syntaxColors.keyword,
			"lit" to syntaxColors.literal,
			"com" to syntaxColors.comment,
			"str" to syntaxColors.string,
			"pun" to syntaxColors.punctuation,
			"pln" to syntaxColors.plain,
			"tag" to syntaxColors.tag,
			"dec" to syntaxColors.declaration,
			"src" to syntaxColors.source,
			"atn" to syntaxColors.attrName,
			"atv" to syntaxColors.attrValue,
			"nocode" to syntaxColors.nocode,
		)
}
