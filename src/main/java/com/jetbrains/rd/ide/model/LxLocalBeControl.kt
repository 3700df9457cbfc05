package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl

/** A control sent inside a LUX window. */
class LxLocalBeControl(val control: BeControl)
