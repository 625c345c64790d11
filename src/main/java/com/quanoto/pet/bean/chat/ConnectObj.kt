/*
 * Immutable data class holding a webSocketAddress string and a token, both required and non-null.
 */
package com.quanoto.pet.bean.chat

data class ConnectObj(val webSocketAddress:String,val token:String)
