package com.quanoto.baselib.view

/**
 * This class has no body and no members.
 */
class ShapeHelp
