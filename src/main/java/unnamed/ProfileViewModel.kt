/*
 * A ViewModel subclass that adds no state or behavior of its own.
 */
package unnamed

import androidx.lifecycle.ViewModel

class ProfileViewModel : ViewModel()
