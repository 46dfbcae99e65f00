package com.syrino.android.features.carousel.data

/** The item a discovery carousel shows when it has nothing to discover. */
class DiscoveryEmpty
