package app.location

import com.syrino.android.data.json.LocationData

/** The label of a place in the location drilldown (index 0, its one use): its description. */
class LocationLabelLambda(val index: Int) : (Any) -> Any? {
    override fun invoke(p1: Any): Any? = (p1 as LocationData).location
}
