/*
 * Declares an empty class with no properties or methods.
 */
package com.quanoto.pet.bean.chat

class BaseContent
