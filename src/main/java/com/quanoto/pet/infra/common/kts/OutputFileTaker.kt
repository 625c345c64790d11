/*
 * Holds one nullable, mutable File reference that can be set after construction.
 */
package com.quanoto.pet.infra.common.kts

import java.io.File

internal class OutputFileTaker(var file: File? = null)
