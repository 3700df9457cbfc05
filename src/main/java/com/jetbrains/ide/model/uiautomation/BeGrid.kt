package com.jetbrains.ide.model.uiautomation

/** Controls laid out in [rows], each row a list of cells. */
class BeGrid(val rows: List<List<BeControl>>) : BeControl()
