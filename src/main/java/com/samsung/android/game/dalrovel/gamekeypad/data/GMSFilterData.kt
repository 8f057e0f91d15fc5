package com.samsung.android.game.dalrovel.gamekeypad.data

/**
 * Pairs a status code with its list of typed point parameters.
 */
data class GMSFilterData (
    val status : Int,
    val param : List<Param>
){
    data class Param (
        val typeParam : Int,
        val pointParam : String
    )
}
