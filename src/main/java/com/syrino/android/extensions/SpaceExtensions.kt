package com.syrino.android.extensions

import com.syrino.android.data.json.space.SpaceData

// Whether the space (a bundle's associated one, which may be missing) has a course.
fun SpaceData?.hasCourse(): Boolean = this?.hasCourse == true
