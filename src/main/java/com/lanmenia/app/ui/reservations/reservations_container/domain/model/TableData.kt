/*
 * Immutable table content made of row headers, column headers and a nested list of cells.
 */
package com.lanmenia.app.ui.reservations.reservations_container.domain.model

import unnamed.Cell
import unnamed.ColumnHeader
import unnamed.RowHeader

data class TableData(
    val rowHeaders: List<RowHeader>,
    val columnHeaders: List<ColumnHeader>,
    val cells: List<List<Cell>>
)
