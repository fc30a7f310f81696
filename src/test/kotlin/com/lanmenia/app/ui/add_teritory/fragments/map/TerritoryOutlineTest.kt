package com.lanmenia.app.ui.add_teritory.fragments.map

import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.ConvexHull
import unnamed.HullPoint
import unnamed.Simplifier

/** The outline of a drawn territory as the map step makes it: convex hull, then simplified in CoordinateScaler's units. */
class TerritoryOutlineTest {
    private fun hull(vararg p: Pair<Double, Double>) =
        ConvexHull.compute(p.map { HullPoint(it.first, it.second) }).map { it.latitude to it.longitude }

    private val simplifier = Simplifier(arrayOf<LatLng>(), CoordinateScaler())

    @Test
    fun hullDropsInnerEdgeAndRepeatedPointsCounterClockwise() {
        val square = hull(0.0 to 0.0, 0.0 to 2.0, 2.0 to 2.0, 2.0 to 0.0, 1.0 to 1.0, 0.0 to 1.0, 2.0 to 2.0, 0.0 to 0.0)
        assertEquals(listOf(0.0 to 0.0, 0.0 to 2.0, 2.0 to 2.0, 2.0 to 0.0), square)
        assertEquals(listOf(1.0 to 1.0, 3.0 to 3.0), hull(3.0 to 3.0, 1.0 to 1.0, 3.0 to 3.0))
    }

    @Test
    fun simplifierDropsPointsWithinToleranceInMillionthsOfADegree() {
        // 0.001° off the line is 1000 scaled units: gone at a tolerance of 5000, kept at 500.
        val line = arrayOf(LatLng(0.0, 0.0), LatLng(0.001, 0.05), LatLng(0.0, 0.1))
        assertEquals(listOf(line[0], line[2]), simplifier.simplify(line, 5000.0, false).toList())
        assertEquals(line.toList(), simplifier.simplify(line, 500.0, false).toList())
        // Points nearer than the tolerance to the last kept one go in the radial pass, unless highest quality.
        val close = arrayOf(LatLng(0.0, 0.0), LatLng(0.002, 0.0), LatLng(0.0, 0.003), LatLng(0.0, 0.1))
        assertEquals(listOf(close[0], close[3]), simplifier.simplify(close, 2500.0, false).toList())
        assertEquals(listOf(close[0], close[1], close[2], close[3]), simplifier.simplify(close, 1500.0, true).toList())
    }

    @Test
    fun closedRingKeepsItsCorners() {
        val ring = arrayOf(LatLng(0.0, 0.0), LatLng(0.0, 1.0), LatLng(0.5, 1.0001), LatLng(1.0, 1.0), LatLng(1.0, 0.0), LatLng(0.0, 0.0))
        assertEquals(listOf(ring[0], ring[1], ring[3], ring[4], ring[5]), simplifier.simplify(ring, 1000.0, false).toList())
    }
}
