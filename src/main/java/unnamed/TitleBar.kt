package unnamed

/**
 * The empty companion object lets extension members be declared on TitleBar.Companion.
 */
class TitleBar {
	companion object
}
