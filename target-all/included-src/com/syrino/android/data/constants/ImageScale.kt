package com.syrino.android.data.constants

/**
 * How the image server fits an image into the asked size, by its parameter value.
 */
enum class ImageScale(val value: String)
{
    CROP("crop"),
    FIT("fit"),
}
